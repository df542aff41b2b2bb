/*
 * Wraps the row_comandos_enviados layout in a holder whose final fields point at its six required
 * child views, so callers do not repeat id lookups. Both inflate overloads end in bind. bind
 * resolves each child by id in a fixed order and either builds the holder or throws a
 * NullPointerException that names the first id it could not find.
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

public final class RowComandosEnviadosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView email;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView txtCmd;

  @NonNull
  public final TextView txtDatetime;

  /**
   * Private, so an instance can only come from bind, after every argument has been found.
   */
  private RowComandosEnviadosBinding(@NonNull LinearLayout rootView, @NonNull TextView email,
      @NonNull View separator, @NonNull TextView tvHour, @NonNull TextView tvStatus,
      @NonNull TextView txtCmd, @NonNull TextView txtDatetime) {
    this.rootView = rootView;
    this.email = email;
    this.separator = separator;
    this.tvHour = tvHour;
    this.tvStatus = tvStatus;
    this.txtCmd = txtCmd;
    this.txtDatetime = txtDatetime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowComandosEnviadosBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is inflated detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowComandosEnviadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so parent only supplies layout params and the returned
    // view is the row root, not the parent; attaching happens by hand below. Passing true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.row_comandos_enviados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowComandosEnviadosBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so a break leaves id holding the first missing
    // one. For example, if email resolves but separator does not, the message ends in id/separator
    // and the last four ids are never checked.
    missingId: {
      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.txt_cmd;
      TextView txtCmd = ViewBindings.findChildViewById(rootView, id);
      if (txtCmd == null) {
        break missingId;
      }

      id = R.id.txt_datetime;
      TextView txtDatetime = ViewBindings.findChildViewById(rootView, id);
      if (txtDatetime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new RowComandosEnviadosBinding((LinearLayout) rootView, email, separator, tvHour,
          tvStatus, txtCmd, txtDatetime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
