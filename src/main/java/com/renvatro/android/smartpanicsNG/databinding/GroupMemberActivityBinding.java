/*
 * Binds the group_member_activity layout. inflate builds the tree and calls bind, which looks up
 * seventeen required child views by id in the order the fields are declared. bind then passes
 * them, with the root, to the private constructor. Any lookup that returns null stops bind and
 * raises a NullPointerException naming that id, so a returned binding has every field set. The
 * root is cast to RelativeLayout and also serves as vieContentPage, so getRoot and that field
 * return the same view.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * bind is the only way to get an instance, because the constructor is private, and each instance
 * refers only to the one view tree it was bound to.
 */
public final class GroupMemberActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCerrar;

  /**
   * btnControles, btnEditar, btnEventos and btnGeocerca are held as LinearLayout, not as a button
   * type, because bind assigns them with that type.
   */
  @NonNull
  public final LinearLayout btnControles;

  @NonNull
  public final LinearLayout btnEditar;

  @NonNull
  public final LinearLayout btnEventos;

  @NonNull
  public final LinearLayout btnGeocerca;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivAdmin;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelPhone;

  @NonNull
  public final LinearLayout llContenido;

  @NonNull
  public final LinearLayout llInfoAccount;

  @NonNull
  public final LinearLayout llTelefonoMiembro;

  @NonNull
  public final TextView tvBateria;

  @NonNull
  public final TextView tvDireccion;

  @NonNull
  public final TextView tvFecha;

  @NonNull
  public final TextView tvVelocidad;

  /**
   * Same object as rootView: bind assigns the root here instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Stores each reference as given, with no null checks; bind has already verified every lookup
   * before calling it.
   */
  private GroupMemberActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCerrar,
      @NonNull LinearLayout btnControles, @NonNull LinearLayout btnEditar,
      @NonNull LinearLayout btnEventos, @NonNull LinearLayout btnGeocerca,
      @NonNull FrameLayout flContent, @NonNull ImageView ivAdmin, @NonNull ImageView ivGroup,
      @NonNull TextView labelName, @NonNull TextView labelPhone, @NonNull LinearLayout llContenido,
      @NonNull LinearLayout llInfoAccount, @NonNull LinearLayout llTelefonoMiembro,
      @NonNull TextView tvBateria, @NonNull TextView tvDireccion, @NonNull TextView tvFecha,
      @NonNull TextView tvVelocidad, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.btnControles = btnControles;
    this.btnEditar = btnEditar;
    this.btnEventos = btnEventos;
    this.btnGeocerca = btnGeocerca;
    this.flContent = flContent;
    this.ivAdmin = ivAdmin;
    this.ivGroup = ivGroup;
    this.labelName = labelName;
    this.labelPhone = labelPhone;
    this.llContenido = llContenido;
    this.llInfoAccount = llInfoAccount;
    this.llTelefonoMiembro = llTelefonoMiembro;
    this.tvBateria = tvBateria;
    this.tvDireccion = tvDireccion;
    this.tvFecha = tvFecha;
    this.tvVelocidad = tvVelocidad;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemberActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that passes no parent and no attachment, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMemberActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so parent only provides layout params during inflation;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.group_member_activity, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMemberActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // The checks run top to bottom, so when btnCerrar and tvFecha are both missing, only
      // btnCerrar's id appears in the exception.
      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.btnControles;
      // The found view is assigned as LinearLayout, so if the layout uses another class under this
      // id, bind throws ClassCastException here instead of the NullPointerException below.
      LinearLayout btnControles = ViewBindings.findChildViewById(rootView, id);
      if (btnControles == null) {
        break missingId;
      }

      id = R.id.btnEditar;
      LinearLayout btnEditar = ViewBindings.findChildViewById(rootView, id);
      if (btnEditar == null) {
        break missingId;
      }

      id = R.id.btnEventos;
      LinearLayout btnEventos = ViewBindings.findChildViewById(rootView, id);
      if (btnEventos == null) {
        break missingId;
      }

      id = R.id.btnGeocerca;
      LinearLayout btnGeocerca = ViewBindings.findChildViewById(rootView, id);
      if (btnGeocerca == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivAdmin;
      ImageView ivAdmin = ViewBindings.findChildViewById(rootView, id);
      if (ivAdmin == null) {
        break missingId;
      }

      id = R.id.ivGroup;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.labelPhone;
      TextView labelPhone = ViewBindings.findChildViewById(rootView, id);
      if (labelPhone == null) {
        break missingId;
      }

      id = R.id.llContenido;
      LinearLayout llContenido = ViewBindings.findChildViewById(rootView, id);
      if (llContenido == null) {
        break missingId;
      }

      id = R.id.llInfoAccount;
      LinearLayout llInfoAccount = ViewBindings.findChildViewById(rootView, id);
      if (llInfoAccount == null) {
        break missingId;
      }

      id = R.id.llTelefonoMiembro;
      LinearLayout llTelefonoMiembro = ViewBindings.findChildViewById(rootView, id);
      if (llTelefonoMiembro == null) {
        break missingId;
      }

      id = R.id.tvBateria;
      TextView tvBateria = ViewBindings.findChildViewById(rootView, id);
      if (tvBateria == null) {
        break missingId;
      }

      id = R.id.tvDireccion;
      TextView tvDireccion = ViewBindings.findChildViewById(rootView, id);
      if (tvDireccion == null) {
        break missingId;
      }

      id = R.id.tvFecha;
      TextView tvFecha = ViewBindings.findChildViewById(rootView, id);
      if (tvFecha == null) {
        break missingId;
      }

      id = R.id.tvVelocidad;
      TextView tvVelocidad = ViewBindings.findChildViewById(rootView, id);
      if (tvVelocidad == null) {
        break missingId;
      }

      // The root cast comes after all seventeen lookups, so a root that is not a RelativeLayout
      // throws ClassCastException only when every child was found.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // Only reached when no lookup broke out, so every argument here is non-null.
      return new GroupMemberActivityBinding((RelativeLayout) rootView, btnCerrar, btnControles,
          btnEditar, btnEventos, btnGeocerca, flContent, ivAdmin, ivGroup, labelName, labelPhone,
          llContenido, llInfoAccount, llTelefonoMiembro, tvBateria, tvDireccion, tvFecha,
          tvVelocidad, vieContentPage);
    }
    // id still holds the value from the failed step, so the message names that view, for example
    // "com.renvatro.android.smartpanicsNG:id/tvFecha".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
