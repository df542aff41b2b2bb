/*
 * Binds the children of the fragment_accounts layout to typed final fields, so callers reach each
 * view without searching by id. A caller either inflates the layout through inflate, which ends in
 * bind, or passes an already inflated root straight to bind. bind looks up each required child by
 * id, casts the root to RelativeLayout and passes every reference to the private constructor. A
 * call either yields a binding whose fields are all non-null, or throws before any binding exists.
 * The binding keeps only these references and no other state.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class FragmentAccountsBinding implements ViewBinding {
  /**
   * The inflated layout root handed to bind; bind passes the same object again as vieContentPage,
   * so both fields point at one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCerrarInfo;

  @NonNull
  public final CardView btnComandos;

  @NonNull
  public final LinearLayout btnDatosCuenta;

  @NonNull
  public final ImageView btnHistorialComandosEnviados;

  @NonNull
  public final ImageView btnHistorialEventos;

  @NonNull
  public final AppCompatButton buttonReintentarDispositivos;

  @NonNull
  public final CardView cvFilter;

  @NonNull
  public final CardView cvLocking;

  @NonNull
  public final LinearLayout filtroCandado;

  @NonNull
  public final LinearLayout filtroOrden;

  @NonNull
  public final FrameLayout flDataAccount;

  @NonNull
  public final RelativeLayout fraMovLayModuledisabled;

  @NonNull
  public final ImageView ivCandadoAbierto;

  @NonNull
  public final ImageView ivCandadoCerrado;

  @NonNull
  public final ImageView ivCerrarFiltro;

  @NonNull
  public final ImageView ivFiltroOrden;

  @NonNull
  public final ImageView ivLocking;

  @NonNull
  public final TextView labelAccount;

  @NonNull
  public final TextView labelAddress;

  @NonNull
  public final TextView labelEvent;

  @NonNull
  public final RelativeLayout layoutReintentarDispositivos;

  @NonNull
  public final LinearLayout llComandoEnviado;

  @NonNull
  public final LinearLayout llInfoAccount;

  @NonNull
  public final AppCompatRadioButton rbFiltroFecha;

  @NonNull
  public final AppCompatRadioButton rbFiltroNombre;

  @NonNull
  public final RelativeLayout rlAccounts;

  @NonNull
  public final RelativeLayout rlInfoAccount;

  @NonNull
  public final RecyclerView rvCuentas;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Not found by id: bind fills this field with the root itself, so it and getRoot() return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private, so bind is the only way to build an instance. Many parameters share a type, so a
   * swapped argument in bind would still compile and silently bind the wrong view; the call must
   * follow this order exactly.
   */
  private FragmentAccountsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCerrarInfo,
      @NonNull CardView btnComandos, @NonNull LinearLayout btnDatosCuenta,
      @NonNull ImageView btnHistorialComandosEnviados, @NonNull ImageView btnHistorialEventos,
      @NonNull AppCompatButton buttonReintentarDispositivos, @NonNull CardView cvFilter,
      @NonNull CardView cvLocking, @NonNull LinearLayout filtroCandado,
      @NonNull LinearLayout filtroOrden, @NonNull FrameLayout flDataAccount,
      @NonNull RelativeLayout fraMovLayModuledisabled, @NonNull ImageView ivCandadoAbierto,
      @NonNull ImageView ivCandadoCerrado, @NonNull ImageView ivCerrarFiltro,
      @NonNull ImageView ivFiltroOrden, @NonNull ImageView ivLocking, @NonNull TextView labelAccount,
      @NonNull TextView labelAddress, @NonNull TextView labelEvent,
      @NonNull RelativeLayout layoutReintentarDispositivos, @NonNull LinearLayout llComandoEnviado,
      @NonNull LinearLayout llInfoAccount, @NonNull AppCompatRadioButton rbFiltroFecha,
      @NonNull AppCompatRadioButton rbFiltroNombre, @NonNull RelativeLayout rlAccounts,
      @NonNull RelativeLayout rlInfoAccount, @NonNull RecyclerView rvCuentas,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.btnCerrarInfo = btnCerrarInfo;
    this.btnComandos = btnComandos;
    this.btnDatosCuenta = btnDatosCuenta;
    this.btnHistorialComandosEnviados = btnHistorialComandosEnviados;
    this.btnHistorialEventos = btnHistorialEventos;
    this.buttonReintentarDispositivos = buttonReintentarDispositivos;
    this.cvFilter = cvFilter;
    this.cvLocking = cvLocking;
    this.filtroCandado = filtroCandado;
    this.filtroOrden = filtroOrden;
    this.flDataAccount = flDataAccount;
    this.fraMovLayModuledisabled = fraMovLayModuledisabled;
    this.ivCandadoAbierto = ivCandadoAbierto;
    this.ivCandadoCerrado = ivCandadoCerrado;
    this.ivCerrarFiltro = ivCerrarFiltro;
    this.ivFiltroOrden = ivFiltroOrden;
    this.ivLocking = ivLocking;
    this.labelAccount = labelAccount;
    this.labelAddress = labelAddress;
    this.labelEvent = labelEvent;
    this.layoutReintentarDispositivos = layoutReintentarDispositivos;
    this.llComandoEnviado = llComandoEnviado;
    this.llInfoAccount = llInfoAccount;
    this.rbFiltroFecha = rbFiltroFecha;
    this.rbFiltroNombre = rbFiltroNombre;
    this.rlAccounts = rlAccounts;
    this.rlInfoAccount = rlInfoAccount;
    this.rvCuentas = rvCuentas;
    this.swipeContainer = swipeContainer;
    this.vieContentPage = vieContentPage;
  }

  /**
   * Returns the root stored at construction, the top of the view tree that every other field lies
   * inside.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container;
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent still supplies layout
    // params, and the new root comes back rather than the parent, which the RelativeLayout cast in
    // bind relies on; the addView below then does the attaching.
    View root = inflater.inflate(R.layout.fragment_accounts, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // A child missing from the freshly inflated layout shows up here as the NullPointerException
    // thrown by bind.
    return bind(root);
  }

  /**
   * Works on a root from any source. rootView must be a RelativeLayout and must hold every id
   * below it; otherwise a ClassCastException or NullPointerException is thrown.
   */
  @NonNull
  public static FragmentAccountsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any break jumps to the code after this labeled block with id still holding the id being
    // tried, which is how the exception can name the view that was not found.
    missingId: {
      id = R.id.btnCerrarInfo;
      // findChildViewById returns null when no view below rootView has the id. The result is cast
      // to the declared type without a check, so a view with this id but another class fails with
      // ClassCastException here.
      ImageView btnCerrarInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrarInfo == null) {
        break missingId;
      }

      id = R.id.btnComandos;
      CardView btnComandos = ViewBindings.findChildViewById(rootView, id);
      if (btnComandos == null) {
        break missingId;
      }

      id = R.id.btnDatosCuenta;
      LinearLayout btnDatosCuenta = ViewBindings.findChildViewById(rootView, id);
      if (btnDatosCuenta == null) {
        break missingId;
      }

      id = R.id.btnHistorialComandosEnviados;
      ImageView btnHistorialComandosEnviados = ViewBindings.findChildViewById(rootView, id);
      if (btnHistorialComandosEnviados == null) {
        break missingId;
      }

      id = R.id.btnHistorialEventos;
      ImageView btnHistorialEventos = ViewBindings.findChildViewById(rootView, id);
      if (btnHistorialEventos == null) {
        break missingId;
      }

      id = R.id.buttonReintentarDispositivos;
      AppCompatButton buttonReintentarDispositivos = ViewBindings.findChildViewById(rootView, id);
      if (buttonReintentarDispositivos == null) {
        break missingId;
      }

      // Example: if the layout lacks cvFilter, the six lookups above succeed, id becomes
      // R.id.cvFilter, the null result breaks out, and the message ends with the resource name of
      // cvFilter.
      id = R.id.cvFilter;
      CardView cvFilter = ViewBindings.findChildViewById(rootView, id);
      if (cvFilter == null) {
        break missingId;
      }

      id = R.id.cvLocking;
      CardView cvLocking = ViewBindings.findChildViewById(rootView, id);
      if (cvLocking == null) {
        break missingId;
      }

      id = R.id.filtroCandado;
      LinearLayout filtroCandado = ViewBindings.findChildViewById(rootView, id);
      if (filtroCandado == null) {
        break missingId;
      }

      id = R.id.filtroOrden;
      LinearLayout filtroOrden = ViewBindings.findChildViewById(rootView, id);
      if (filtroOrden == null) {
        break missingId;
      }

      id = R.id.flDataAccount;
      FrameLayout flDataAccount = ViewBindings.findChildViewById(rootView, id);
      if (flDataAccount == null) {
        break missingId;
      }

      // This id uses underscores, unlike its neighbours, so the field name does not match the id
      // text; search the layout for fra_mov_lay_moduledisabled when editing it.
      id = R.id.fra_mov_lay_moduledisabled;
      RelativeLayout fraMovLayModuledisabled = ViewBindings.findChildViewById(rootView, id);
      if (fraMovLayModuledisabled == null) {
        break missingId;
      }

      id = R.id.ivCandadoAbierto;
      ImageView ivCandadoAbierto = ViewBindings.findChildViewById(rootView, id);
      if (ivCandadoAbierto == null) {
        break missingId;
      }

      id = R.id.ivCandadoCerrado;
      ImageView ivCandadoCerrado = ViewBindings.findChildViewById(rootView, id);
      if (ivCandadoCerrado == null) {
        break missingId;
      }

      id = R.id.ivCerrarFiltro;
      ImageView ivCerrarFiltro = ViewBindings.findChildViewById(rootView, id);
      if (ivCerrarFiltro == null) {
        break missingId;
      }

      id = R.id.ivFiltroOrden;
      ImageView ivFiltroOrden = ViewBindings.findChildViewById(rootView, id);
      if (ivFiltroOrden == null) {
        break missingId;
      }

      id = R.id.ivLocking;
      ImageView ivLocking = ViewBindings.findChildViewById(rootView, id);
      if (ivLocking == null) {
        break missingId;
      }

      id = R.id.labelAccount;
      TextView labelAccount = ViewBindings.findChildViewById(rootView, id);
      if (labelAccount == null) {
        break missingId;
      }

      id = R.id.labelAddress;
      TextView labelAddress = ViewBindings.findChildViewById(rootView, id);
      if (labelAddress == null) {
        break missingId;
      }

      id = R.id.labelEvent;
      TextView labelEvent = ViewBindings.findChildViewById(rootView, id);
      if (labelEvent == null) {
        break missingId;
      }

      id = R.id.layoutReintentarDispositivos;
      RelativeLayout layoutReintentarDispositivos = ViewBindings.findChildViewById(rootView, id);
      if (layoutReintentarDispositivos == null) {
        break missingId;
      }

      id = R.id.llComandoEnviado;
      LinearLayout llComandoEnviado = ViewBindings.findChildViewById(rootView, id);
      if (llComandoEnviado == null) {
        break missingId;
      }

      id = R.id.llInfoAccount;
      LinearLayout llInfoAccount = ViewBindings.findChildViewById(rootView, id);
      if (llInfoAccount == null) {
        break missingId;
      }

      id = R.id.rbFiltroFecha;
      AppCompatRadioButton rbFiltroFecha = ViewBindings.findChildViewById(rootView, id);
      if (rbFiltroFecha == null) {
        break missingId;
      }

      id = R.id.rbFiltroNombre;
      AppCompatRadioButton rbFiltroNombre = ViewBindings.findChildViewById(rootView, id);
      if (rbFiltroNombre == null) {
        break missingId;
      }

      id = R.id.rlAccounts;
      RelativeLayout rlAccounts = ViewBindings.findChildViewById(rootView, id);
      if (rlAccounts == null) {
        break missingId;
      }

      id = R.id.rlInfoAccount;
      RelativeLayout rlInfoAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlInfoAccount == null) {
        break missingId;
      }

      id = R.id.rvCuentas;
      RecyclerView rvCuentas = ViewBindings.findChildViewById(rootView, id);
      if (rvCuentas == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // This cast, and the one in the constructor call below, both require rootView to be a
      // RelativeLayout.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // Arguments follow the constructor's parameter order one for one; only the names guard
      // against a swap between views of the same type.
      return new FragmentAccountsBinding((RelativeLayout) rootView, btnCerrarInfo, btnComandos,
          btnDatosCuenta, btnHistorialComandosEnviados, btnHistorialEventos,
          buttonReintentarDispositivos, cvFilter, cvLocking, filtroCandado, filtroOrden,
          flDataAccount, fraMovLayModuledisabled, ivCandadoAbierto, ivCandadoCerrado,
          ivCerrarFiltro, ivFiltroOrden, ivLocking, labelAccount, labelAddress, labelEvent,
          layoutReintentarDispositivos, llComandoEnviado, llInfoAccount, rbFiltroFecha,
          rbFiltroNombre, rlAccounts, rlInfoAccount, rvCuentas, swipeContainer, vieContentPage);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never get a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
