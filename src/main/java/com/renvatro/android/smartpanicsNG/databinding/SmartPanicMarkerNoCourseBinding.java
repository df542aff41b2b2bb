/*
 * Wraps the smart_panic_marker_no_course layout, a ConstraintLayout root with two image views and
 * a name label, in a holder. Unlike SmartPanicMarkerBinding it has no guideline or iv_course
 * child. inflate builds the tree and bind resolves the three children or throws naming the missing
 * id.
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

public final class SmartPanicMarkerNoCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImageIcon;

  @NonNull
  public final ImageView ivPinIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind with all three views non-null.
   */
  private SmartPanicMarkerNoCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImageIcon, @NonNull ImageView ivPinIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivImageIcon = ivImageIcon;
    this.ivPinIcon = ivPinIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartPanicMarkerNoCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the marker is built detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartPanicMarkerNoCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false so root is the marker itself; the explicit addView attaches
    // it on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_panic_marker_no_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartPanicMarkerNoCourseBinding bind(@NonNull View rootView) {
    int id;
    // ivImageIcon is checked first, then ivPinIcon, then tvName, so if ivPinIcon and tvName are
    // both absent the message names ivPinIcon.
    missingId: {
      id = R.id.ivImageIcon;
      ImageView ivImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivImageIcon == null) {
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

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SmartPanicMarkerNoCourseBinding((ConstraintLayout) rootView, ivImageIcon,
          ivPinIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
