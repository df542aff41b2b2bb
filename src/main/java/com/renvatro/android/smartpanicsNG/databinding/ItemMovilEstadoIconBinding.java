/*
 * Holds typed references to the item_movil_estado_icon layout. The LinearLayout root is also
 * exposed as itemMovil, and an icon, a radio button and a state label are found by id. inflate
 * builds the tree and delegates to bind. bind checks the children in a fixed order, stops at the
 * first one it cannot find and throws with that id's name.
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
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ItemMovilEstadoIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemMovil;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final TextView tvEstado;

  private ItemMovilEstadoIconBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemMovil, @NonNull ImageView ivIcon,
      @NonNull AppCompatRadioButton radioButton, @NonNull TextView tvEstado) {
    this.rootView = rootView;
    this.itemMovil = itemMovil;
    this.ivIcon = ivIcon;
    this.radioButton = radioButton;
    this.tvEstado = tvEstado;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovilEstadoIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovilEstadoIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used to produce matching layout params; the view is attached only through
    // addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_movil_estado_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovilEstadoIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // itemMovil is the root itself, cast before any lookup, so a root of another type throws
      // ClassCastException before any id is checked.
      LinearLayout itemMovil = (LinearLayout) rootView;

      // This id is read from another package's R class rather than the imported one used for the
      // next two ids, so the lookup succeeds only if the layout's icon carries that same id value.
      id = com.smartpanics.android.codigovioleta.R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // id is reassigned before every search so a break reports this id; if radioButton is
      // missing, tvEstado is never looked up.
      id = R.id.radioButton;
      AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tvEstado;
      TextView tvEstado = ViewBindings.findChildViewById(rootView, id);
      if (tvEstado == null) {
        break missingId;
      }

      return new ItemMovilEstadoIconBinding((LinearLayout) rootView, itemMovil, ivIcon,
          radioButton, tvEstado);
    }
    // getResourceName converts the remembered id into its package:type/entry name for the message
    // and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
