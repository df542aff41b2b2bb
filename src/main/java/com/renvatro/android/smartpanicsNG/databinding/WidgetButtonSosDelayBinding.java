/*
 * Binds the views of the widget_button_sos_delay layout to final fields, using the same
 * inflate-then-bind flow as the other widget button bindings. inflate optionally attaches the root
 * to a parent and then calls bind. bind resolves six child IDs in a fixed order and constructs the
 * binding only if none is missing. A missing view produces a NullPointerException naming the first
 * missing ID, so callers never get a partly filled binding.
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

public final class WidgetButtonSosDelayBinding implements ViewBinding {
  /**
   * The RelativeLayout root passed to bind. It is the only field not found by ID lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEnCamino;

  @NonNull
  public final ImageView ivEnCamino2;

  @NonNull
  public final RelativeLayout layoutIcon;

  @NonNull
  public final RelativeLayout layoutText;

  @NonNull
  public final ImageView semiCirculo;

  @NonNull
  public final TextView txtWidgetSosDelay;

  /**
   * Private, so bind is the only way to build an instance, and it passes only non-null views.
   */
  private WidgetButtonSosDelayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEnCamino, @NonNull ImageView ivEnCamino2,
      @NonNull RelativeLayout layoutIcon, @NonNull RelativeLayout layoutText,
      @NonNull ImageView semiCirculo, @NonNull TextView txtWidgetSosDelay) {
    this.rootView = rootView;
    this.ivEnCamino = ivEnCamino;
    this.ivEnCamino2 = ivEnCamino2;
    this.layoutIcon = layoutIcon;
    this.layoutText = layoutText;
    this.semiCirculo = semiCirculo;
    this.txtWidgetSosDelay = txtWidgetSosDelay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetButtonSosDelayBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetButtonSosDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater only uses parent to create layout params, and addView does the
    // attaching. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.widget_button_sos_delay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetButtonSosDelayBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // If ivEnCamino and ivEnCamino2 are both missing, the message names ivEnCamino, because
      // lookups stop at the first failure.
      id = R.id.ivEnCamino;
      ImageView ivEnCamino = ViewBindings.findChildViewById(rootView, id);
      if (ivEnCamino == null) {
        break missingId;
      }

      id = R.id.ivEnCamino2;
      ImageView ivEnCamino2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEnCamino2 == null) {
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

      id = R.id.txtWidgetSosDelay;
      TextView txtWidgetSosDelay = ViewBindings.findChildViewById(rootView, id);
      if (txtWidgetSosDelay == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new WidgetButtonSosDelayBinding((RelativeLayout) rootView, ivEnCamino, ivEnCamino2,
          layoutIcon, layoutText, semiCirculo, txtWidgetSosDelay);
    }
    // Converts the failing ID held in id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
