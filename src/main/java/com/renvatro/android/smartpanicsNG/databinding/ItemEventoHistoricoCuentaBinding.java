/*
 * Binds item_evento_historico_cuenta, whose RelativeLayout root holds five text views and two
 * container layouts, into final fields. Either inflate overload builds the tree and passes it to
 * bind, which can also take a tree inflated elsewhere. bind looks up all seven children in a fixed
 * order and only then constructs the binding, so a created instance has no null field. The first
 * missing child ends the lookups with an exception.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ItemEventoHistoricoCuentaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelDateTime;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelOrigen;

  @NonNull
  public final TextView labelUser;

  @NonNull
  public final TextView labelZona;

  @NonNull
  public final LinearLayout layoutFirstRow;

  @NonNull
  public final RelativeLayout layoutTitle;

  private ItemEventoHistoricoCuentaBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelDateTime, @NonNull TextView labelName, @NonNull TextView labelOrigen,
      @NonNull TextView labelUser, @NonNull TextView labelZona,
      @NonNull LinearLayout layoutFirstRow, @NonNull RelativeLayout layoutTitle) {
    this.rootView = rootView;
    this.labelDateTime = labelDateTime;
    this.labelName = labelName;
    this.labelOrigen = labelOrigen;
    this.labelUser = labelUser;
    this.labelZona = labelZona;
    this.layoutFirstRow = layoutFirstRow;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventoHistoricoCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container derives layout parameters, so the root's layout_ attributes are
    // not applied; the three-argument form avoids this when a parent exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventoHistoricoCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields layout parameters that match parent;
    // attachment happens only through the addView below.
    View root = inflater.inflate(R.layout.item_evento_historico_cuenta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventoHistoricoCuentaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.labelDateTime;
      TextView labelDateTime = ViewBindings.findChildViewById(rootView, id);
      if (labelDateTime == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.labelOrigen;
      TextView labelOrigen = ViewBindings.findChildViewById(rootView, id);
      if (labelOrigen == null) {
        break missingId;
      }

      id = R.id.labelUser;
      TextView labelUser = ViewBindings.findChildViewById(rootView, id);
      if (labelUser == null) {
        break missingId;
      }

      id = R.id.labelZona;
      TextView labelZona = ViewBindings.findChildViewById(rootView, id);
      if (labelZona == null) {
        break missingId;
      }

      // The resource entry is layout_first_row while the field is layoutFirstRow, so a miss here
      // leaves id as R.id.layout_first_row and the message shows that snake_case entry. Example:
      // all five labels found and this one absent means layoutTitle is never searched.
      id = R.id.layout_first_row;
      LinearLayout layoutFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstRow == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // The root of item_evento_historico_cuenta must be a RelativeLayout for this cast, or it
      // throws ClassCastException.
      return new ItemEventoHistoricoCuentaBinding((RelativeLayout) rootView, labelDateTime,
          labelName, labelOrigen, labelUser, labelZona, layoutFirstRow, layoutTitle);
    }
    // getResourceName maps the last id tried back to its resource name, which is reported after
    // the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
