/*
 * Binds the views of the widget_button_fire layout to final fields, following the same
 * inflate-then-bind path as the other widget button bindings. bind resolves six child IDs below
 * the root in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. The layoutIcon, layoutText and semi_circulo IDs also appear
 * in other bindings here, and each binding resolves them only inside its own root.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class WidgetButtonFireBinding implements ViewBinding {
  /**
   * The same RelativeLayout that bind received. getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconFireWidget;

  @NonNull
  public final ImageView iconFireWidget2;

  @NonNull
  public final RelativeLayout layoutIcon;

  @NonNull
  public final RelativeLayout layoutText;

  @NonNull
  public final ImageView semiCirculo;

  @NonNull
  public final TextView txtWidgetFire;

  /**
   * Called only from bind, after all six lookups have returned non-null views.
   */
  private WidgetButtonFireBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconFireWidget, @NonNull ImageView iconFireWidget2,
      @NonNull RelativeLayout layoutIcon, @NonNull RelativeLayout layoutText,
      @NonNull ImageView semiCirculo, @NonNull TextView txtWidgetFire) {
    this.rootView = rootView;
    this.iconFireWidget = iconFireWidget;
    this.iconFireWidget2 = iconFireWidget2;
    this.layoutIcon = layoutIcon;
    this.layoutText = layoutText;
    this.semiCirculo = semiCirculo;
    this.txtWidgetFire = txtWidgetFire;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetButtonFireBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload: the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetButtonFireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still shapes the layout params. A true
    // attachToParent with a null parent cannot reach bind, because addView needs the parent.
    View root = inflater.inflate(R.layout.widget_button_fire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetButtonFireBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Order matters only for error reporting: with icon_fire_widget and txtWidgetFire both
      // absent, the message names icon_fire_widget.
      id = R.id.icon_fire_widget;
      ImageView iconFireWidget = ViewBindings.findChildViewById(rootView, id);
      if (iconFireWidget == null) {
        break missingId;
      }

      id = R.id.icon_fire_widget2;
      ImageView iconFireWidget2 = ViewBindings.findChildViewById(rootView, id);
      if (iconFireWidget2 == null) {
        break missingId;
      }

      id = R.id.layoutIcon;
      RelativeLayout layoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.layoutText;
      RelativeLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.semi_circulo;
      ImageView semiCirculo = ViewBindings.findChildViewById(rootView, id);
      if (semiCirculo == null) {
        break missingId;
      }

      id = R.id.txtWidgetFire;
      TextView txtWidgetFire = ViewBindings.findChildViewById(rootView, id);
      if (txtWidgetFire == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new WidgetButtonFireBinding((RelativeLayout) rootView, iconFireWidget, iconFireWidget2,
          layoutIcon, layoutText, semiCirculo, txtWidgetFire);
    }
    // id holds the ID of the failed lookup, because each step assigns id before searching. That ID
    // becomes a readable resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
