/*
 * Binds the fragment_command layout, whose root is a RelativeLayout, to seventeen public view
 * fields. Both inflate overloads produce a root and pass it to bind, which also accepts a view
 * inflated elsewhere. bind searches for sixteen children by id and fills the remaining field,
 * vieContentPage, with the root itself. An instance exists only when all sixteen lookups succeed;
 * otherwise bind throws naming the failing id, so removing or renaming any of these ids in the
 * layout makes bind fail.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentCommandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonReintentarDispositivos;

  @NonNull
  public final CardView cvFilter;

  @NonNull
  public final LinearLayout filtroCandado;

  @NonNull
  public final LinearLayout filtroOrden;

  @NonNull
  public final RelativeLayout fraMovLayModuledisabled;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView ivCandadoAbierto;

  @NonNull
  public final ImageView ivCandadoCerrado;

  @NonNull
  public final ImageView ivCerrarFiltro;

  @NonNull
  public final ImageView ivFiltroOrden;

  @NonNull
  public final RelativeLayout layoutReintentarDispositivos;

  @NonNull
  public final AppCompatRadioButton rbFiltroFecha;

  @NonNull
  public final AppCompatRadioButton rbFiltroNombre;

  @NonNull
  public final RecyclerView rvCuentas;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView textViewTitle;

  /**
   * The root itself, not a child; bind assigns it without a lookup, so it never triggers the
   * missing-view error.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Argument order must match the call at the end of bind. Many parameters share a type (four
   * ImageViews, four RelativeLayouts besides the root, two LinearLayouts, two radio buttons), so a
   * swapped pair would still compile.
   */
  private FragmentCommandBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonReintentarDispositivos, @NonNull CardView cvFilter,
      @NonNull LinearLayout filtroCandado, @NonNull LinearLayout filtroOrden,
      @NonNull RelativeLayout fraMovLayModuledisabled, @NonNull RelativeLayout header,
      @NonNull ImageView ivCandadoAbierto, @NonNull ImageView ivCandadoCerrado,
      @NonNull ImageView ivCerrarFiltro, @NonNull ImageView ivFiltroOrden,
      @NonNull RelativeLayout layoutReintentarDispositivos,
      @NonNull AppCompatRadioButton rbFiltroFecha, @NonNull AppCompatRadioButton rbFiltroNombre,
      @NonNull RecyclerView rvCuentas, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView textViewTitle, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.buttonReintentarDispositivos = buttonReintentarDispositivos;
    this.cvFilter = cvFilter;
    this.filtroCandado = filtroCandado;
    this.filtroOrden = filtroOrden;
    this.fraMovLayModuledisabled = fraMovLayModuledisabled;
    this.header = header;
    this.ivCandadoAbierto = ivCandadoAbierto;
    this.ivCandadoCerrado = ivCandadoCerrado;
    this.ivCerrarFiltro = ivCerrarFiltro;
    this.ivFiltroOrden = ivFiltroOrden;
    this.layoutReintentarDispositivos = layoutReintentarDispositivos;
    this.rbFiltroFecha = rbFiltroFecha;
    this.rbFiltroNombre = rbFiltroNombre;
    this.rvCuentas = rvCuentas;
    this.swipeContainer = swipeContainer;
    this.textViewTitle = textViewTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's RelativeLayout root, not parent; that
    // root is what bind casts and searches.
    View root = inflater.inflate(R.layout.fragment_command, parent, false);
    if (attachToParent) {
      // Attaching here rather than in inflate keeps root pointing at the layout root; a null
      // parent with attachToParent true throws at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommandBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so with several ids absent
      // only the earliest is reported; e.g. if both header and rvCuentas are missing, the error
      // names header.
      id = R.id.buttonReintentarDispositivos;
      AppCompatButton buttonReintentarDispositivos = ViewBindings.findChildViewById(rootView, id);
      if (buttonReintentarDispositivos == null) {
        break missingId;
      }

      id = R.id.cvFilter;
      CardView cvFilter = ViewBindings.findChildViewById(rootView, id);
      if (cvFilter == null) {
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

      // The XML id is fra_mov_lay_moduledisabled; the error text uses this resource name, not the
      // field name.
      id = R.id.fra_mov_lay_moduledisabled;
      RelativeLayout fraMovLayModuledisabled = ViewBindings.findChildViewById(rootView, id);
      if (fraMovLayModuledisabled == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      id = R.id.layoutReintentarDispositivos;
      RelativeLayout layoutReintentarDispositivos = ViewBindings.findChildViewById(rootView, id);
      if (layoutReintentarDispositivos == null) {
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

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast runs only after all sixteen lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException rather than the missing-view error.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new FragmentCommandBinding((RelativeLayout) rootView, buttonReintentarDispositivos,
          cvFilter, filtroCandado, filtroOrden, fraMovLayModuledisabled, header, ivCandadoAbierto,
          ivCandadoCerrado, ivCerrarFiltro, ivFiltroOrden, layoutReintentarDispositivos,
          rbFiltroFecha, rbFiltroNombre, rvCuentas, swipeContainer, textViewTitle, vieContentPage);
    }
    // getResourceName turns the int held in id into its package:type/entry name, giving a message
    // of Missing required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
