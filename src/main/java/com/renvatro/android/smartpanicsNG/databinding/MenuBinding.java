/*
 * Holds typed references to the views of the R.layout.menu hierarchy: fourteen child views plus
 * the RelativeLayout root. Both inflate overloads inflate that layout and pass the root to bind.
 * bind finds each child by id and either builds the holder or throws, naming the first id it could
 * not find. Callers then reach the views through the public final fields and the root through
 * getRoot.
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

/**
 * Every field is set once in the private constructor and never reassigned, so an instance stays
 * tied to the one view tree it was bound from.
 */
public final class MenuBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy. bind casts the incoming view to RelativeLayout, so a layout whose
   * root is another class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout botonera;

  @NonNull
  public final RelativeLayout contenedorConfiguracion;

  @NonNull
  public final RelativeLayout contenedorFlechas;

  @NonNull
  public final RelativeLayout contenedorGrupo;

  @NonNull
  public final RelativeLayout contenedorNumeros;

  @NonNull
  public final ImageView imageConf;

  @NonNull
  public final ImageView imageGrupo;

  @NonNull
  public final ImageView imageTel;

  @NonNull
  public final TextView labelConfiguration;

  @NonNull
  public final TextView labelGrupo;

  @NonNull
  public final RelativeLayout menuDivider1;

  @NonNull
  public final RelativeLayout menuDivider2;

  @NonNull
  public final ImageView sep;

  @NonNull
  public final TextView textViewTel;

  /**
   * Private, so bind is the only way to get an instance, and every instance has passed all
   * fourteen lookups.
   */
  private MenuBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout botonera,
      @NonNull RelativeLayout contenedorConfiguracion, @NonNull RelativeLayout contenedorFlechas,
      @NonNull RelativeLayout contenedorGrupo, @NonNull RelativeLayout contenedorNumeros,
      @NonNull ImageView imageConf, @NonNull ImageView imageGrupo, @NonNull ImageView imageTel,
      @NonNull TextView labelConfiguration, @NonNull TextView labelGrupo,
      @NonNull RelativeLayout menuDivider1, @NonNull RelativeLayout menuDivider2,
      @NonNull ImageView sep, @NonNull TextView textViewTel) {
    this.rootView = rootView;
    this.botonera = botonera;
    this.contenedorConfiguracion = contenedorConfiguracion;
    this.contenedorFlechas = contenedorFlechas;
    this.contenedorGrupo = contenedorGrupo;
    this.contenedorNumeros = contenedorNumeros;
    this.imageConf = imageConf;
    this.imageGrupo = imageGrupo;
    this.imageTel = imageTel;
    this.labelConfiguration = labelConfiguration;
    this.labelGrupo = labelGrupo;
    this.menuDivider1 = menuDivider1;
    this.menuDivider2 = menuDivider2;
    this.sep = sep;
    this.textViewTel = textViewTel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; attaching is done separately just below.
    View root = inflater.inflate(R.layout.menu, parent, false);
    // With attachToParent true, parent must be non-null, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the block.
    int id;
    // Each break skips the return and lands on the throw, and id still holds the id that failed.
    // Example: if imageConf is absent, the five lookups before it succeed, id equals
    // R.id.imageConf at the break, and the exception names that resource. Only the first missing
    // id in this order is ever reported.
    missingId: {
      id = R.id.botonera;
      // findChildViewById is generic, so the declared local type is enforced by a cast at
      // assignment; a view of another class under this id throws ClassCastException rather than
      // returning null.
      RelativeLayout botonera = ViewBindings.findChildViewById(rootView, id);
      if (botonera == null) {
        break missingId;
      }

      id = R.id.contenedorConfiguracion;
      RelativeLayout contenedorConfiguracion = ViewBindings.findChildViewById(rootView, id);
      if (contenedorConfiguracion == null) {
        break missingId;
      }

      id = R.id.contenedorFlechas;
      RelativeLayout contenedorFlechas = ViewBindings.findChildViewById(rootView, id);
      if (contenedorFlechas == null) {
        break missingId;
      }

      id = R.id.contenedorGrupo;
      RelativeLayout contenedorGrupo = ViewBindings.findChildViewById(rootView, id);
      if (contenedorGrupo == null) {
        break missingId;
      }

      id = R.id.contenedorNumeros;
      RelativeLayout contenedorNumeros = ViewBindings.findChildViewById(rootView, id);
      if (contenedorNumeros == null) {
        break missingId;
      }

      id = R.id.imageConf;
      ImageView imageConf = ViewBindings.findChildViewById(rootView, id);
      if (imageConf == null) {
        break missingId;
      }

      id = R.id.imageGrupo;
      ImageView imageGrupo = ViewBindings.findChildViewById(rootView, id);
      if (imageGrupo == null) {
        break missingId;
      }

      id = R.id.imageTel;
      ImageView imageTel = ViewBindings.findChildViewById(rootView, id);
      if (imageTel == null) {
        break missingId;
      }

      id = R.id.labelConfiguration;
      TextView labelConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (labelConfiguration == null) {
        break missingId;
      }

      id = R.id.labelGrupo;
      TextView labelGrupo = ViewBindings.findChildViewById(rootView, id);
      if (labelGrupo == null) {
        break missingId;
      }

      id = R.id.menu_divider_1;
      RelativeLayout menuDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (menuDivider1 == null) {
        break missingId;
      }

      id = R.id.menu_divider_2;
      RelativeLayout menuDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (menuDivider2 == null) {
        break missingId;
      }

      id = R.id.sep;
      ImageView sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.textViewTel;
      TextView textViewTel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTel == null) {
        break missingId;
      }

      // The root is cast here and not checked earlier, so a non-RelativeLayout root fails only
      // after every child lookup has succeeded.
      return new MenuBinding((RelativeLayout) rootView, botonera, contenedorConfiguracion,
          contenedorFlechas, contenedorGrupo, contenedorNumeros, imageConf, imageGrupo, imageTel,
          labelConfiguration, labelGrupo, menuDivider1, menuDivider2, sep, textViewTel);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
