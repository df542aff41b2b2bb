/*
 * Binds the views of the button_sos layout to typed fields so callers need no repeated lookups.
 * Either inflate overload builds the hierarchy and passes its root to bind. bind finds the four
 * required children and throws if any is absent. On success it stores them with the root in an
 * immutable holder, and a view inflated elsewhere can also be passed straight to bind.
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

public final class ButtonSosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelSos;

  @NonNull
  public final RelativeLayout layoutIcon;

  @NonNull
  public final RelativeLayout layoutText;

  @NonNull
  public final ImageView semiCirculo;

  private ButtonSosBinding(@NonNull RelativeLayout rootView, @NonNull TextView labelSos,
      @NonNull RelativeLayout layoutIcon, @NonNull RelativeLayout layoutText,
      @NonNull ImageView semiCirculo) {
    this.rootView = rootView;
    this.labelSos = labelSos;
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
  public static ButtonSosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than the parent, which bind needs. Passing the parent still lets its layout parameters apply
    // to the root. Attaching is then done by hand, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.button_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonSosBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null and the block is left, id names
    // the first missing view in this order.
    int id;
    missingId: {
      id = R.id.labelSos;
      TextView labelSos = ViewBindings.findChildViewById(rootView, id);
      if (labelSos == null) {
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

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ButtonSosBinding((RelativeLayout) rootView, labelSos, layoutIcon, layoutText,
          semiCirculo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
