/*
 * Wraps the smart_panic_marker layout, a ConstraintLayout root, in a holder with references to a
 * guideline, three image views and a name label. It covers the same children as
 * SmartPanicMarkerNoCourseBinding plus guideline and iv_course. inflate builds the tree and bind
 * resolves all five children in order or throws naming the first missing id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class SmartPanicMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper view; it is still looked up and required like the other
   * children.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivCourse;

  @NonNull
  public final ImageView ivImageIcon;

  @NonNull
  public final ImageView ivPinIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances exist only after bind has found all five views.
   */
  private SmartPanicMarkerBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView ivCourse, @NonNull ImageView ivImageIcon, @NonNull ImageView ivPinIcon,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivCourse = ivCourse;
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
  public static SmartPanicMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the marker is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartPanicMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the marker's own ConstraintLayout; addView
    // below attaches it when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_panic_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartPanicMarkerBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so the exception names the first id that failed. For
    // example, with guideline present but iv_course missing, the three later ids are not checked
    // and the message ends in id/iv_course.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_course;
      ImageView ivCourse = ViewBindings.findChildViewById(rootView, id);
      if (ivCourse == null) {
        break missingId;
      }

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

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException.
      return new SmartPanicMarkerBinding((ConstraintLayout) rootView, guideline, ivCourse,
          ivImageIcon, ivPinIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
