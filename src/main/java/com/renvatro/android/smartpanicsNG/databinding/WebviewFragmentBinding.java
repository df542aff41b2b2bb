/*
 * Wraps the webview_fragment layout: a RelativeLayout root, exposed again as vieContentPage, with
 * a WebView and two RelativeLayouts found beneath it. inflate builds the tree detached, adds it to
 * parent only on request, and hands it to bind. bind looks the children up in a fixed order. It
 * returns a fully populated object or throws with the resource name of the first view missing.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class WebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fraAlertsViewWeb;

  @NonNull
  public final WebView fraAlertsWebview;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RelativeLayout vieContentPage;

  private WebviewFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fraAlertsViewWeb, @NonNull WebView fraAlertsWebview,
      @NonNull RelativeLayout header, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.fraAlertsViewWeb = fraAlertsViewWeb;
    this.fraAlertsWebview = fraAlertsWebview;
    this.header = header;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root as the returned view. With attachToParent true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewFragmentBinding bind(@NonNull View rootView) {
    // Reports the ID of the first required view that is missing.
    int id;
    // The order decides the reported ID. If fra_alerts_view_web is present but both
    // fra_alerts_webview and header are missing, the message names fra_alerts_webview.
    missingId: {
      RelativeLayout fraAlertsViewWeb = ViewBindings.findChildViewById(rootView, R.id.fra_alerts_view_web);
      if (fraAlertsViewWeb == null) {
        id = R.id.fra_alerts_view_web;
        break missingId;
      }

      WebView fraAlertsWebview = ViewBindings.findChildViewById(rootView, R.id.fra_alerts_webview);
      if (fraAlertsWebview == null) {
        id = R.id.fra_alerts_webview;
        break missingId;
      }

      RelativeLayout header = ViewBindings.findChildViewById(rootView, R.id.header);
      if (header == null) {
        id = R.id.header;
        break missingId;
      }

      // The root holds the vie_content_page ID, so it is cast instead of searched for, and only
      // after all child checks have passed.
      RelativeLayout vie_content_page = (RelativeLayout) rootView;

      return new WebviewFragmentBinding((RelativeLayout) rootView, fraAlertsViewWeb,
          fraAlertsWebview, header, vie_content_page);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
