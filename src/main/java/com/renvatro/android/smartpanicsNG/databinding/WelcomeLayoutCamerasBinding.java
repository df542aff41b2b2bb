/*
 * Wraps the welcome_layout_cameras layout, a ConstraintLayout root with three TextViews, as typed
 * fields. Both inflate overloads inflate detached, optionally attach to parent, and end in bind.
 * bind searches below the root for description1, description2 and description3 in that order. It
 * builds the object only once all three are found.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class WelcomeLayoutCamerasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description1;

  @NonNull
  public final TextView description2;

  @NonNull
  public final TextView description3;

  private WelcomeLayoutCamerasBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description1, @NonNull TextView description2,
      @NonNull TextView description3) {
    this.rootView = rootView;
    this.description1 = description1;
    this.description2 = description2;
    this.description3 = description3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeLayoutCamerasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeLayoutCamerasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. A true attachToParent with a null parent fails at
    // addView below.
    View root = inflater.inflate(R.layout.welcome_layout_cameras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeLayoutCamerasBinding bind(@NonNull View rootView) {
    // Reports the ID of the first required view that is missing.
    int id;
    // Each failed lookup sets id and leaves the block. With description2 and description3 both
    // absent, the exception names description2 only.
    missingId: {
      TextView description1 = ViewBindings.findChildViewById(rootView, R.id.description1);
      if (description1 == null) {
        id = R.id.description1;
        break missingId;
      }

      TextView description2 = ViewBindings.findChildViewById(rootView, R.id.description2);
      if (description2 == null) {
        id = R.id.description2;
        break missingId;
      }

      TextView description3 = ViewBindings.findChildViewById(rootView, R.id.description3);
      if (description3 == null) {
        id = R.id.description3;
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other type throws ClassCastException here, after
      // all three TextViews were found.
      return new WelcomeLayoutCamerasBinding((ConstraintLayout) rootView, description1, description2,
          description3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
