/*
 * Wraps the button_sos_demorado layout in typed, final view fields. It mirrors the plain SOS
 * button holder, with the same icon, text and semi_circulo ids, but its own label id and layout.
 * The inflate overloads create the hierarchy and delegate to bind. bind checks each required child
 * in a fixed order and fails on the first one that is absent.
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

public final class ButtonSosDemoradoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelSosDemorado;

  @NonNull
  public final RelativeLayout layoutIcon;

  @NonNull
  public final RelativeLayout layoutText;

  @NonNull
  public final ImageView semiCirculo;

  private ButtonSosDemoradoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelSosDemorado, @NonNull RelativeLayout layoutIcon,
      @NonNull RelativeLayout layoutText, @NonNull ImageView semiCirculo) {
    this.rootView = rootView;
    this.labelSosDemorado = labelSosDemorado;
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
  public static ButtonSosDemoradoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not resolved against any container, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonSosDemoradoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; adding it to the parent afterwards keeps the
    // returned root the inflated layout, not the parent.
    View root = inflater.inflate(R.layout.button_sos_demorado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonSosDemoradoBinding bind(@NonNull View rootView) {
    // Each branch records the id before searching, so the error path below always knows which view
    // was not found.
    int id;
    missingId: {
      id = R.id.labelSosDemorado;
      TextView labelSosDemorado = ViewBindings.findChildViewById(rootView, id);
      if (labelSosDemorado == null) {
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

      return new ButtonSosDemoradoBinding((RelativeLayout) rootView, labelSosDemorado, layoutIcon,
          layoutText, semiCirculo);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The throw
    // means no partly filled holder is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
