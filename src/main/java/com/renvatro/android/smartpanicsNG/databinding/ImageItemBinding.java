/*
 * Binds the image_item layout to two required children, a SquareImageView preview and a TextView,
 * under a RelativeLayout root. inflate creates the tree and calls bind. bind finds imagePreview
 * first and name second, then passes both, with the root, to the private constructor. The first
 * child that cannot be found is named in the NullPointerException that bind throws, so a returned
 * binding never has a null field.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.view.SquareImageView;

public final class ImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as SquareImageView, so the layout's view under this id must be that class or a subclass,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final SquareImageView imagePreview;

  @NonNull
  public final TextView name;

  private ImageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SquareImageView imagePreview, @NonNull TextView name) {
    this.rootView = rootView;
    this.imagePreview = imagePreview;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller is responsible for adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false; parent, when given, only supplies layout params, and
    // attaching is handled by the check below.
    View root = inflater.inflate(R.layout.image_item, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.imagePreview;
      SquareImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      // Reached only after imagePreview was found, so this id is reported only when name alone is
      // absent.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Both children are confirmed non-null here; the root cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ImageItemBinding((RelativeLayout) rootView, imagePreview, name);
    }
    // If both children are missing, id still holds the imagePreview id, because the break happens
    // before name is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
