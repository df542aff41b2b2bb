/*
 * Gives typed access to the views of activity_show_web_view: a WebView, the RelativeLayout around
 * it, a Button, a TextView and header images. Both inflate methods inflate the layout and pass its
 * root to bind, which finds seven required descendants by id in a fixed order and throws
 * NullPointerException naming the first one missing. vieContentPage is the root itself, the same
 * object getRoot returns.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * The private constructor leaves bind as the only way to obtain an instance, so no field is ever
 * null.
 */
public final class ActivityShowWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actEventEstaquiTxtTitle;

  @NonNull
  public final ImageView backgroundLayout;

  @NonNull
  public final Button fraAlertsBtnCloseWebview;

  @NonNull
  public final RelativeLayout fraAlertsViewWeb;

  /**
   * Only located here; no settings, client or URL are applied by this binding, so any setup has to
   * happen after bind returns.
   */
  @NonNull
  public final WebView fraAlertsWebview;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout vieContentPage;

  private ActivityShowWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actEventEstaquiTxtTitle, @NonNull ImageView backgroundLayout,
      @NonNull Button fraAlertsBtnCloseWebview, @NonNull RelativeLayout fraAlertsViewWeb,
      @NonNull WebView fraAlertsWebview, @NonNull RelativeLayout header, @NonNull ImageView logo,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.actEventEstaquiTxtTitle = actEventEstaquiTxtTitle;
    this.backgroundLayout = backgroundLayout;
    this.fraAlertsBtnCloseWebview = fraAlertsBtnCloseWebview;
    this.fraAlertsViewWeb = fraAlertsViewWeb;
    this.fraAlertsWebview = fraAlertsWebview;
    this.header = header;
    this.logo = logo;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the new root rather than the parent, while the parent
    // still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_show_web_view, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so when several ids are absent the error always names this one.
      id = R.id.act_event_estaqui_txt_title;
      TextView actEventEstaquiTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (actEventEstaquiTxtTitle == null) {
        break missingId;
      }

      id = R.id.backgroundLayout;
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.fra_alerts_btn_close_webview;
      Button fraAlertsBtnCloseWebview = ViewBindings.findChildViewById(rootView, id);
      if (fraAlertsBtnCloseWebview == null) {
        break missingId;
      }

      id = R.id.fra_alerts_view_web;
      RelativeLayout fraAlertsViewWeb = ViewBindings.findChildViewById(rootView, id);
      if (fraAlertsViewWeb == null) {
        break missingId;
      }

      id = R.id.fra_alerts_webview;
      WebView fraAlertsWebview = ViewBindings.findChildViewById(rootView, id);
      if (fraAlertsWebview == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Taken from the root because findChildViewById never matches the root itself; a root that
      // is not a RelativeLayout throws ClassCastException here.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new ActivityShowWebViewBinding((RelativeLayout) rootView, actEventEstaquiTxtTitle,
          backgroundLayout, fraAlertsBtnCloseWebview, fraAlertsViewWeb, fraAlertsWebview, header,
          logo, vieContentPage);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
