/*
 * Wraps the view_update layout with the same shape and view IDs as the retry binding: a
 * RelativeLayout root exposed as viewRetry and an AppCompatButton exposed as btnRetry. Only the
 * inflated layout resource differs, so code written against btnRetry and viewRetry works on both.
 * bind throws with the resource name when btn_retry is not below the root.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ViewUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final RelativeLayout viewRetry;

  private ViewUpdateBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnRetry,
      @NonNull RelativeLayout viewRetry) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.viewRetry = viewRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, and parent supplies layout parameters.
    // parent is added to only when attachToParent is true, which then requires it to be non-null.
    View root = inflater.inflate(R.layout.view_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateBinding bind(@NonNull View rootView) {
    // Reports the ID of the first required view that is missing.
    int id;
    missingId: {
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, R.id.btn_retry);
      if (btnRetry == null) {
        id = R.id.btn_retry;
        break missingId;
      }

      // The root itself is the view_retry view, so rootView and viewRetry hold one object. A root
      // of another type throws ClassCastException here.
      RelativeLayout view_retry = (RelativeLayout) rootView;

      return new ViewUpdateBinding((RelativeLayout) rootView, btnRetry, view_retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
