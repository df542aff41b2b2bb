/*
 * Wraps the view_loading_text layout: the RelativeLayout root, which doubles as viewLoadingText,
 * plus a TextView and a ProgressBar found beneath it. Callers inflate through either overload or
 * bind an existing root. bind checks each required child and constructs the object only when all
 * are present. Otherwise it throws with the missing view's resource name.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ViewLoadingTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout viewLoadingText;

  @NonNull
  public final TextView viewLoadingTextTxt;

  @NonNull
  public final ProgressBar vltLoading;

  private ViewLoadingTextBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout viewLoadingText, @NonNull TextView viewLoadingTextTxt,
      @NonNull ProgressBar vltLoading) {
    this.rootView = rootView;
    this.viewLoadingText = viewLoadingText;
    this.viewLoadingTextTxt = viewLoadingTextTxt;
    this.vltLoading = vltLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when asked. A true attachToParent
    // with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.view_loading_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingTextBinding bind(@NonNull View rootView) {
    // Reports the ID of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when the children are missing.
      RelativeLayout view_loading_text = (RelativeLayout) rootView;

      // The search covers the root's descendants but not the root itself. That is why the
      // root-level view is cast above instead of looked up.
      TextView viewLoadingTextTxt = ViewBindings.findChildViewById(rootView, R.id.view_loading_text_txt);
      if (viewLoadingTextTxt == null) {
        id = R.id.view_loading_text_txt;
        break missingId;
      }

      // This line is reached only when the text view exists. If both children are missing, the
      // reported ID is view_loading_text_txt.
      ProgressBar vltLoading = ViewBindings.findChildViewById(rootView, R.id.vlt_loading);
      if (vltLoading == null) {
        id = R.id.vlt_loading;
        break missingId;
      }

      return new ViewLoadingTextBinding((RelativeLayout) rootView, view_loading_text,
          viewLoadingTextTxt, vltLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
