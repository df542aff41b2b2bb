/*
 * Gives typed access to the views of the connection_landing_page_activity layout, including a
 * WebView and two CardViews. Callers inflate through either inflate method, which both end in
 * bind, or call bind on a root they already hold. bind resolves the required views one by one and
 * throws on the first one absent, so a returned instance has every field non-null. The root
 * RelativeLayout is exposed through getRoot and again as vieContentPage.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * Holds references only. It creates no listeners and loads nothing into webView.
 */
public final class ConnectionLandingPageActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundLayout;

  @NonNull
  public final CardView btnTryConn;

  @NonNull
  public final CardView btnVolver;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout llStep1;

  @NonNull
  public final LinearLayout llSteps;

  @NonNull
  public final LinearLayout llWebView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout relativelayoutTryCon;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * The WebView found inside the inflated layout. The binding does nothing to configure or load
   * it.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private so that only bind, after all lookups succeed, can create an instance.
   */
  private ConnectionLandingPageActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundLayout, @NonNull CardView btnTryConn,
      @NonNull CardView btnVolver, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout llStep1, @NonNull LinearLayout llSteps, @NonNull LinearLayout llWebView,
      @NonNull ImageView logo, @NonNull RelativeLayout relativelayoutTryCon, @NonNull TextView tv1,
      @NonNull TextView tvAppVersion, @NonNull RelativeLayout vieContentPage,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.btnTryConn = btnTryConn;
    this.btnVolver = btnVolver;
    this.linearLayout1 = linearLayout1;
    this.llStep1 = llStep1;
    this.llSteps = llSteps;
    this.llWebView = llWebView;
    this.logo = logo;
    this.relativelayoutTryCon = relativelayoutTryCon;
    this.tv1 = tv1;
    this.tvAppVersion = tvAppVersion;
    this.vieContentPage = vieContentPage;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionLandingPageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached and has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectionLandingPageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the result is the layout's root even when parent is given.
    // Parent only influences the root's layout params.
    View root = inflater.inflate(R.layout.connection_landing_page_activity, parent, false);
    // Requires a non-null parent when true; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view is reported by bind after the root may already sit in parent.
    return bind(root);
  }

  /**
   * Checks views in declaration order and stops at the first absent one, with id holding its
   * resource id for the message. Example: with btnTryConn missing, backgroundLayout passed, id is
   * R.id.btnTryConn, and webView is never searched.
   */
  @NonNull
  public static ConnectionLandingPageActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backgroundLayout;
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.btnTryConn;
      CardView btnTryConn = ViewBindings.findChildViewById(rootView, id);
      if (btnTryConn == null) {
        break missingId;
      }

      // The resource id is btn_volver while the field is btnVolver. Renaming either side changes
      // which name appears in a missing-view message.
      id = R.id.btn_volver;
      CardView btnVolver = ViewBindings.findChildViewById(rootView, id);
      if (btnVolver == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.llStep1;
      LinearLayout llStep1 = ViewBindings.findChildViewById(rootView, id);
      if (llStep1 == null) {
        break missingId;
      }

      id = R.id.llSteps;
      LinearLayout llSteps = ViewBindings.findChildViewById(rootView, id);
      if (llSteps == null) {
        break missingId;
      }

      id = R.id.llWebView;
      LinearLayout llWebView = ViewBindings.findChildViewById(rootView, id);
      if (llWebView == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.relativelayoutTryCon;
      RelativeLayout relativelayoutTryCon = ViewBindings.findChildViewById(rootView, id);
      if (relativelayoutTryCon == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      // Cast before webView is looked up, so a non-RelativeLayout root throws ClassCastException
      // even when webView is missing.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView and vieContentPage are the same object.
      return new ConnectionLandingPageActivityBinding((RelativeLayout) rootView, backgroundLayout,
          btnTryConn, btnVolver, linearLayout1, llStep1, llSteps, llWebView, logo,
          relativelayoutTryCon, tv1, tvAppVersion, vieContentPage, webView);
    }
    // Runs only after a break. getResourceName gives the package:type/entry name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
