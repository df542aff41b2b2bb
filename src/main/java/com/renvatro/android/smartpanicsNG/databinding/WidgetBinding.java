/*
 * Wraps the widget layout: a RelativeLayout root with two LinearLayout rows, an ImageView, a title
 * RelativeLayout and five button views. Each button is wrapped in its own binding class rather
 * than exposed as a raw view. bind walks the required views in a fixed order. For each button it
 * first finds the view below the root, then passes that view to the matching binding's bind. Any
 * missing view stops the walk and throws with its resource name, so callers get every field filled
 * or no object at all.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class WidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final ImageView icono;

  @NonNull
  public final LinearLayout secondRow;

  /**
   * Holds a binding for the included assistance button, so its inner views are reached through
   * that object's fields rather than by looking them up again.
   */
  @NonNull
  public final WidgetButtonAssistanceBinding widgetAssistanceButton;

  @NonNull
  public final WidgetButtonFireBinding widgetFireButton;

  @NonNull
  public final WidgetButtonIAmHereBinding widgetIAmHereButton;

  @NonNull
  public final WidgetButtonSosBinding widgetSosButton;

  /**
   * This field is bound from the widget_sos_timer_button view, though its binding type is
   * WidgetButtonSosDelayBinding.
   */
  @NonNull
  public final WidgetButtonSosDelayBinding widgetSosTimerButton;

  @NonNull
  public final RelativeLayout widgetTitle;

  private WidgetBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout firstRow,
      @NonNull ImageView icono, @NonNull LinearLayout secondRow,
      @NonNull WidgetButtonAssistanceBinding widgetAssistanceButton,
      @NonNull WidgetButtonFireBinding widgetFireButton,
      @NonNull WidgetButtonIAmHereBinding widgetIAmHereButton,
      @NonNull WidgetButtonSosBinding widgetSosButton,
      @NonNull WidgetButtonSosDelayBinding widgetSosTimerButton,
      @NonNull RelativeLayout widgetTitle) {
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.icono = icono;
    this.secondRow = secondRow;
    this.widgetAssistanceButton = widgetAssistanceButton;
    this.widgetFireButton = widgetFireButton;
    this.widgetIAmHereButton = widgetIAmHereButton;
    this.widgetSosButton = widgetSosButton;
    this.widgetSosTimerButton = widgetSosTimerButton;
    this.widgetTitle = widgetTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is always inflated detached, and parent only lends layout parameters. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBinding bind(@NonNull View rootView) {
    // Reports the ID of the first required view that is missing.
    int id;
    // Views are checked in field order, so the first missing one decides the message. If icono and
    // widget_title are both absent, only icono is reported.
    missingId: {
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, R.id.firstRow);
      if (firstRow == null) {
        id = R.id.firstRow;
        break missingId;
      }

      ImageView icono = ViewBindings.findChildViewById(rootView, R.id.icono);
      if (icono == null) {
        id = R.id.icono;
        break missingId;
      }

      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, R.id.secondRow);
      if (secondRow == null) {
        id = R.id.secondRow;
        break missingId;
      }

      // The included button is first found as a plain View. It is handed to its own binding's bind
      // only when it exists.
      View widgetAssistanceButton = ViewBindings.findChildViewById(rootView, R.id.widget_assistance_button);
      if (widgetAssistanceButton == null) {
        id = R.id.widget_assistance_button;
        break missingId;
      }
      // This nested bind runs before the next lookup. If it throws, the later buttons and
      // widget_title are never checked.
      WidgetButtonAssistanceBinding binding_widgetAssistanceButton = WidgetButtonAssistanceBinding.bind(widgetAssistanceButton);

      View widgetFireButton = ViewBindings.findChildViewById(rootView, R.id.widget_fire_button);
      if (widgetFireButton == null) {
        id = R.id.widget_fire_button;
        break missingId;
      }
      WidgetButtonFireBinding binding_widgetFireButton = WidgetButtonFireBinding.bind(widgetFireButton);

      View widgetIAmHereButton = ViewBindings.findChildViewById(rootView, R.id.widget_i_am_here_button);
      if (widgetIAmHereButton == null) {
        id = R.id.widget_i_am_here_button;
        break missingId;
      }
      WidgetButtonIAmHereBinding binding_widgetIAmHereButton = WidgetButtonIAmHereBinding.bind(widgetIAmHereButton);

      View widgetSosButton = ViewBindings.findChildViewById(rootView, R.id.widget_sos_button);
      if (widgetSosButton == null) {
        id = R.id.widget_sos_button;
        break missingId;
      }
      WidgetButtonSosBinding binding_widgetSosButton = WidgetButtonSosBinding.bind(widgetSosButton);

      View widgetSosTimerButton = ViewBindings.findChildViewById(rootView, R.id.widget_sos_timer_button);
      if (widgetSosTimerButton == null) {
        id = R.id.widget_sos_timer_button;
        break missingId;
      }
      WidgetButtonSosDelayBinding binding_widgetSosTimerButton = WidgetButtonSosDelayBinding.bind(widgetSosTimerButton);

      RelativeLayout widgetTitle = ViewBindings.findChildViewById(rootView, R.id.widget_title);
      if (widgetTitle == null) {
        id = R.id.widget_title;
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. widget_title is
      // the last view checked before this point.
      return new WidgetBinding((RelativeLayout) rootView, firstRow, icono, secondRow,
          binding_widgetAssistanceButton, binding_widgetFireButton, binding_widgetIAmHereButton,
          binding_widgetSosButton, binding_widgetSosTimerButton, widgetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
