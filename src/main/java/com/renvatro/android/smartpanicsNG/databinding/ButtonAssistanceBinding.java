/*
 * Binds the button_assistance layout, a RelativeLayout root with a label, two inner
 * RelativeLayouts and a semicircle image. The binding can be built by inflate, or by bind on an
 * included view, as AlarmasFragmentBinding does. In the second case lookups stay inside the
 * included view, so its layoutIcon, layoutText and semi_circulo IDs do not clash with the same IDs
 * in other buttons.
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

public final class ButtonAssistanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelEmergency;

  @NonNull
  public final RelativeLayout layoutIcon;

  @NonNull
  public final RelativeLayout layoutText;

  @NonNull
  public final ImageView semiCirculo;

  private ButtonAssistanceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelEmergency, @NonNull RelativeLayout layoutIcon,
      @NonNull RelativeLayout layoutText, @NonNull ImageView semiCirculo) {
    this.rootView = rootView;
    this.labelEmergency = labelEmergency;
    this.layoutIcon = layoutIcon;
    this.layoutText = layoutText;
    this.semiCirculo = semiCirculo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonAssistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonAssistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_assistance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be a RelativeLayout holding all four IDs. Checks run labelEmergency,
   * layoutIcon, layoutText, then semi_circulo, and the first one not found is the one reported.
   */
  @NonNull
  public static ButtonAssistanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.labelEmergency;
      TextView labelEmergency = ViewBindings.findChildViewById(rootView, id);
      if (labelEmergency == null) {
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

      // rootView is cast only here, after every lookup, so a root of the wrong class fails with
      // ClassCastException only once all children were found.
      return new ButtonAssistanceBinding((RelativeLayout) rootView, labelEmergency, layoutIcon,
          layoutText, semiCirculo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException propagates through any enclosing bind, such as
    // AlarmasFragmentBinding's, and names labelEmergency or another inner ID rather than
    // viewEmergency.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
