/*
 * Binds the R.layout.moviles_custom_marker hierarchy, which has a ConstraintLayout root and three
 * children: two ImageViews and one TextView. inflate produces the root view, and bind looks up
 * ivCourse, ivPinIcon and tvName in that order. bind then returns a holder with those views or
 * throws a NullPointerException naming the first id it did not find.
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

public final class MovilesCustomMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCourse;

  @NonNull
  public final ImageView ivPinIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, after all three children have been found.
   */
  private MovilesCustomMarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCourse, @NonNull ImageView ivPinIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCourse = ivCourse;
    this.ivPinIcon = ivPinIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovilesCustomMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovilesCustomMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false; the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.moviles_custom_marker, parent, false);
    // attachToParent true with a null parent calls addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovilesCustomMarkerBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the block.
    int id;
    // Example: if ivPinIcon is missing, id is R.id.ivPinIcon at the break, so the message names
    // that id, even if tvName is missing as well.
    missingId: {
      id = R.id.ivCourse;
      ImageView ivCourse = ViewBindings.findChildViewById(rootView, id);
      if (ivCourse == null) {
        break missingId;
      }

      id = R.id.ivPinIcon;
      ImageView ivPinIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPinIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new MovilesCustomMarkerBinding((ConstraintLayout) rootView, ivCourse, ivPinIcon,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
