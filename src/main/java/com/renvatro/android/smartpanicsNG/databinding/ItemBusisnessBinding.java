/*
 * Binds a layout with a ConstraintLayout root and one required ImageView. inflate creates the tree
 * unattached, optionally adds it to a parent, and passes it to bind. bind looks up the image and
 * throws a NullPointerException naming its id if the image is absent.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ItemBusisnessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  private ItemBusisnessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusisnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusisnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root; parent, if given, only sets its layout params
    // until addView below, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_busisness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusisnessBinding bind(@NonNull View rootView) {
    // id is set before the lookup so the error path can name the missing view; with a single
    // lookup, it always names image.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after the image is found, so a wrong root type
      // surfaces as ClassCastException instead.
      return new ItemBusisnessBinding((ConstraintLayout) rootView, image);
    }
    // Only reached when the image lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
