/*
 * Wraps the view_loading_no_background layout, whose root RelativeLayout also serves as the
 * viewLoading field, so rootView and viewLoading refer to one object. Either inflate overload
 * inflates without attaching, optionally adds the root to parent, and passes it to bind.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvatro.android.smartpanicsNG.R;

public final class ViewLoadingNoBackgroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout viewLoading;

  private ViewLoadingNoBackgroundBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout viewLoading) {
    this.rootView = rootView;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingNoBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingNoBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_loading_no_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingNoBackgroundBinding bind(@NonNull View rootView) {
    // Despite the NonNull annotation, a null root is rejected here with an exception naming the
    // parameter, before the cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the view is the root. The cast fails with
    // ClassCastException if the root is not a RelativeLayout.
    RelativeLayout view_loading = (RelativeLayout) rootView;
    return new ViewLoadingNoBackgroundBinding((RelativeLayout) rootView, view_loading);
  }
}
