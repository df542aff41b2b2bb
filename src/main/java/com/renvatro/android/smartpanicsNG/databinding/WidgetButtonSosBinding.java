/*
 * Binds the views of the widget_button_sos layout to typed final fields. Callers either inflate,
 * which builds the tree and may attach it to a parent before calling bind, or call bind directly
 * on an existing root. bind checks six child IDs in order and returns a binding only when all
 * resolve. The first missing ID ends binding with a NullPointerException whose message carries
 * that ID's resource name.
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

public final class WidgetButtonSosBinding implements ViewBinding {
  /**
   * Root view given to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPanic;

  @NonNull
  public final ImageView ivPanic2;

  @NonNull
  public final RelativeLayout layoutIcon;

  @NonNull
  public final RelativeLayout layoutText;

  @NonNull
  public final ImageView semiCirculo;

  @NonNull
  public final TextView txtWidgetSos;

  /**
   * Reached only from bind once every lookup has succeeded, so no field can be null.
   */
  private WidgetButtonSosBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPanic,
      @NonNull ImageView ivPanic2, @NonNull RelativeLayout layoutIcon,
      @NonNull RelativeLayout layoutText, @NonNull ImageView semiCirculo,
      @NonNull TextView txtWidgetSos) {
    this.rootView = rootView;
    this.ivPanic = ivPanic;
    this.ivPanic2 = ivPanic2;
    this.layoutIcon = layoutIcon;
    this.layoutText = layoutText;
    this.semiCirculo = semiCirculo;
    this.txtWidgetSos = txtWidgetSos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetButtonSosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetButtonSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-appropriate layout params.
    // The explicit addView then attaches it, and this needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_button_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetButtonSosBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The first failed lookup in this sequence decides which ID the exception reports.
      id = R.id.ivPanic;
      ImageView ivPanic = ViewBindings.findChildViewById(rootView, id);
      if (ivPanic == null) {
        break missingId;
      }

      id = R.id.ivPanic2;
      ImageView ivPanic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPanic2 == null) {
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

      id = R.id.txtWidgetSos;
      TextView txtWidgetSos = ViewBindings.findChildViewById(rootView, id);
      if (txtWidgetSos == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException even when
      // all children were found.
      return new WidgetButtonSosBinding((RelativeLayout) rootView, ivPanic, ivPanic2, layoutIcon,
          layoutText, semiCirculo, txtWidgetSos);
    }
    // id was set just before the failed lookup, so it names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
