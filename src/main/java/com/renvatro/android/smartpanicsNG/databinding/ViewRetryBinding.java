/*
 * Wraps the view_retry layout: a RelativeLayout root that also fills viewRetry, and an
 * AppCompatButton found beneath it. Both inflate overloads inflate detached, optionally attach to
 * parent, and delegate to bind. bind throws with the button's resource name when the button is
 * absent.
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

public final class ViewRetryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final RelativeLayout viewRetry;

  private ViewRetryBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnRetry,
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
  public static ViewRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRetryBinding bind(@NonNull View rootView) {
    // Reports the ID of the first required view that is missing.
    int id;
    // Here the child lookup comes before the root cast, so a missing btn_retry is reported even if
    // the root has the wrong type.
    missingId: {
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, R.id.btn_retry);
      if (btnRetry == null) {
        id = R.id.btn_retry;
        break missingId;
      }

      // viewRetry and rootView end up as the same object. The cast throws ClassCastException for a
      // root that is not a RelativeLayout.
      RelativeLayout view_retry = (RelativeLayout) rootView;

      return new ViewRetryBinding((RelativeLayout) rootView, btnRetry, view_retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
