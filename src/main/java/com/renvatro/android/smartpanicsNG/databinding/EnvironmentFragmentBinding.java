/*
 * Binds the environment_fragment layout, whose only exposed view is its RelativeLayout root,
 * reachable both from getRoot and as vieContentPage.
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

public final class EnvironmentFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vieContentPage;

  private EnvironmentFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnvironmentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnvironmentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root, not parent, must reach bind, so attaching is done by hand below. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.environment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnvironmentFragmentBinding bind(@NonNull View rootView) {
    // No child lookup runs, so a null root is rejected here explicitly. The same view is then cast
    // once for vieContentPage and again for rootView, and any root that is not a RelativeLayout
    // fails with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout vieContentPage = (RelativeLayout) rootView;

    return new EnvironmentFragmentBinding((RelativeLayout) rootView, vieContentPage);
  }
}
