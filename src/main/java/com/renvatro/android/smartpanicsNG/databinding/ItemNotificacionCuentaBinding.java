/*
 * Maps the item_notificacion_cuenta layout onto three typed labels, for a date-time, a description
 * and a state. Either inflate overload builds the view tree and hands it to bind. bind looks up
 * each label by id in order and returns an immutable holder, or throws naming the first absent
 * label.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ItemNotificacionCuentaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelDateTime;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final TextView labelEstado;

  private ItemNotificacionCuentaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelDateTime, @NonNull TextView labelDescription,
      @NonNull TextView labelEstado) {
    this.rootView = rootView;
    this.labelDateTime = labelDateTime;
    this.labelDescription = labelDescription;
    this.labelEstado = labelEstado;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificacionCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificacionCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here only shapes the layout params; when attachToParent is true the parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_notificacion_cuenta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificacionCuentaBinding bind(@NonNull View rootView) {
    int id;
    // The search runs labelDateTime, labelDescription, labelEstado; if both labelDescription and
    // labelEstado are missing, only labelDescription is reported because the first failed lookup
    // breaks out of the block.
    missingId: {
      id = R.id.labelDateTime;
      TextView labelDateTime = ViewBindings.findChildViewById(rootView, id);
      if (labelDateTime == null) {
        break missingId;
      }

      id = R.id.labelDescription;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.labelEstado;
      TextView labelEstado = ViewBindings.findChildViewById(rootView, id);
      if (labelEstado == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException after all three labels were found.
      return new ItemNotificacionCuentaBinding((LinearLayout) rootView, labelDateTime,
          labelDescription, labelEstado);
    }
    // The message is built from the id left by the failed step, resolved to its full resource
    // name, which throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
