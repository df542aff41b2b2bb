/*
 * Binds the config_seguimiento_activity layout, holding a retry button and its layout, a
 * FrameLayout, a header, images, a text view and a plain View as public final fields. Either
 * inflate overload inflates the layout, optionally attaches it, then calls bind. bind finds each
 * child in order and throws a NullPointerException naming the first missing id, so a binding
 * exists only when every child is present.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * Built only by bind through the private constructor, so every field of an instance is non-null.
 */
public final class ConfigSeguimientoActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundLayout;

  @NonNull
  public final AppCompatButton buttonReintentarDispositivos;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RelativeLayout layoutReintentarDispositivos;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Typed as plain View, so whatever view class carries this id is accepted.
   */
  @NonNull
  public final View viewSeparadorTracking;

  private ConfigSeguimientoActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundLayout, @NonNull AppCompatButton buttonReintentarDispositivos,
      @NonNull FrameLayout container, @NonNull RelativeLayout header,
      @NonNull RelativeLayout layoutReintentarDispositivos, @NonNull ImageView logo,
      @NonNull TextView textView5, @NonNull RelativeLayout vieContentPage,
      @NonNull View viewSeparadorTracking) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.buttonReintentarDispositivos = buttonReintentarDispositivos;
    this.container = container;
    this.header = header;
    this.layoutReintentarDispositivos = layoutReintentarDispositivos;
    this.logo = logo;
    this.textView5 = textView5;
    this.vieContentPage = vieContentPage;
    this.viewSeparadorTracking = viewSeparadorTracking;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigSeguimientoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigSeguimientoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off so the returned view is the layout's root; parent must be
    // non-null if attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.config_seguimiento_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The typed locals narrow each found view, so an id matched by a view of another class throws
   * ClassCastException instead of reaching the missing-id message.
   */
  @NonNull
  public static ConfigSeguimientoActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backgroundLayout;
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.buttonReintentarDispositivos;
      AppCompatButton buttonReintentarDispositivos = ViewBindings.findChildViewById(rootView, id);
      if (buttonReintentarDispositivos == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layoutReintentarDispositivos;
      RelativeLayout layoutReintentarDispositivos = ViewBindings.findChildViewById(rootView, id);
      if (layoutReintentarDispositivos == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The root is reused as this field through a cast rather than found as a child, so a
      // non-RelativeLayout root fails here.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // The id resource uses the underscored name view_separador_tracking, and that name, not the
      // field name, appears in the error if this view is missing.
      id = R.id.view_separador_tracking;
      View viewSeparadorTracking = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparadorTracking == null) {
        break missingId;
      }

      return new ConfigSeguimientoActivityBinding((RelativeLayout) rootView, backgroundLayout,
          buttonReintentarDispositivos, container, header, layoutReintentarDispositivos, logo,
          textView5, vieContentPage, viewSeparadorTracking);
    }
    // id still holds the id that was not found; its resource name, in package:id/entry form, is
    // put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
