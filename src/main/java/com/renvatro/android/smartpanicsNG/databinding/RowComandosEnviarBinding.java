/*
 * Wraps the two-child row_comandos_enviar layout, an image and a text under a LinearLayout root,
 * in a holder with typed final fields. Inflating goes through bind, which finds both children or
 * throws.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class RowComandosEnviarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCmd;

  @NonNull
  public final TextView txtCmd;

  /**
   * Reached only from bind, so both fields are non-null once built.
   */
  private RowComandosEnviarBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCmd,
      @NonNull TextView txtCmd) {
    this.rootView = rootView;
    this.imgCmd = imgCmd;
    this.txtCmd = txtCmd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowComandosEnviarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowComandosEnviarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the row root comes back, then adds it to parent itself
    // only when asked; a null parent with true fails there.
    View root = inflater.inflate(R.layout.row_comandos_enviar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowComandosEnviarBinding bind(@NonNull View rootView) {
    int id;
    // img_cmd is checked before txt_cmd, so if both are absent the exception names img_cmd.
    missingId: {
      id = R.id.img_cmd;
      ImageView imgCmd = ViewBindings.findChildViewById(rootView, id);
      if (imgCmd == null) {
        break missingId;
      }

      id = R.id.txt_cmd;
      TextView txtCmd = ViewBindings.findChildViewById(rootView, id);
      if (txtCmd == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RowComandosEnviarBinding((LinearLayout) rootView, imgCmd, txtCmd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
