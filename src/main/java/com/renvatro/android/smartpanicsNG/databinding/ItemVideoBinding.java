/*
 * Holds typed references to the item_video layout, whose ConstraintLayout root contains two images
 * and two labels. inflate builds the tree and delegates to bind. bind finds the four children by
 * id in a fixed order and exposes the root a second time as llContent. A child that cannot be
 * found ends binding with an exception naming that id, so layout and field names must stay in
 * step.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView ivCamIcon;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final ConstraintLayout llContent;

  private ItemVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView ivCamIcon, @NonNull TextView labelDescription,
      @NonNull TextView labelName, @NonNull ConstraintLayout llContent) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.ivCamIcon = ivCamIcon;
    this.labelDescription = labelDescription;
    this.labelName = labelName;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params only; the view is attached through addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // Search order is imageView1, ivCamIcon, labelDescription, labelName; if ivCamIcon and
    // labelName are both missing, the error names ivCamIcon because the block is left at the first
    // failed lookup.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.ivCamIcon;
      ImageView ivCamIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCamIcon == null) {
        break missingId;
      }

      // Each found view is typed at its assignment, so a child of another type under one of these
      // ids throws ClassCastException rather than the missing-view error.
      id = R.id.labelDescription;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      // The content layout is the root view itself.
      ConstraintLayout llContent = (ConstraintLayout) rootView;

      // rootView and llContent refer to one ConstraintLayout, and this cast throws
      // ClassCastException if the inflated root is another layout type.
      return new ItemVideoBinding((ConstraintLayout) rootView, imageView1, ivCamIcon,
          labelDescription, labelName, llContent);
    }
    // getResourceName resolves the stored id to its package:type/entry name for the message and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
