/*
 * Binds the fragment_events layout, whose RelativeLayout root holds the main list, a header, a
 * filter panel with a radio group and date fields, a loading view, a retry layout and a
 * SwipeRefreshLayout. inflate always inflates without attaching and may then add the root to a
 * parent itself, so the root passed to bind is always the layout's own top view. bind runs
 * thirty-two lookups in the same order as the constructor parameters, and the first one that
 * returns null aborts the whole binding. When all are found, the private constructor stores them
 * alongside the root, which fills both rootView and vieContentPage. Callers reach every view
 * through these final fields instead of calling findViewById.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * Immutable after construction: each field is final and set once, from a lookup that bind has
 * already confirmed returned a view.
 */
public final class FragmentEventsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final AppCompatButton buttonReintentarEventos;

  @NonNull
  public final CardView cvAceptarEntreFechas;

  @NonNull
  public final CardView cvFilter;

  @NonNull
  public final TextView dateFrom;

  @NonNull
  public final TextView dateTo;

  @NonNull
  public final ImageView ivAdmin;

  @NonNull
  public final ImageView ivCerrarFiltro;

  @NonNull
  public final ImageView ivEmergencia;

  @NonNull
  public final ImageView ivFiltro;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final ImageView ivNoEmergencia;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelNoEvents;

  @NonNull
  public final TextView labelPhone;

  @NonNull
  public final RelativeLayout layoutReintentarEventos;

  @NonNull
  public final ListView listEventos;

  @NonNull
  public final LinearLayout llDatos;

  @NonNull
  public final LinearLayout llEntreFechas;

  @NonNull
  public final LinearLayout llFiltroEmergencia;

  @NonNull
  public final LinearLayout llFiltroLista;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final AppCompatRadioButton rb100eventos;

  @NonNull
  public final AppCompatRadioButton rb20eventos;

  @NonNull
  public final AppCompatRadioButton rbEntreFechas;

  @NonNull
  public final AppCompatRadioButton rbMesCurso;

  @NonNull
  public final RadioGroup rgFiltro;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleEvent;

  /**
   * Declared as plain View, so the lookup accepts whatever widget type carries this id; only its
   * presence is checked.
   */
  @NonNull
  public final View vSeparador;

  /**
   * Set from the root itself, not from a child lookup, so it is the same object getRoot() returns.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Parameter order matches both the field order and the lookup order in bind, which keeps the
   * long argument list in the final constructor call aligned position by position.
   */
  private FragmentEventsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCerrar,
      @NonNull AppCompatButton buttonReintentarEventos, @NonNull CardView cvAceptarEntreFechas,
      @NonNull CardView cvFilter, @NonNull TextView dateFrom, @NonNull TextView dateTo,
      @NonNull ImageView ivAdmin, @NonNull ImageView ivCerrarFiltro, @NonNull ImageView ivEmergencia,
      @NonNull ImageView ivFiltro, @NonNull ImageView ivGroup, @NonNull ImageView ivNoEmergencia,
      @NonNull TextView labelName, @NonNull TextView labelNoEvents, @NonNull TextView labelPhone,
      @NonNull RelativeLayout layoutReintentarEventos, @NonNull ListView listEventos,
      @NonNull LinearLayout llDatos, @NonNull LinearLayout llEntreFechas,
      @NonNull LinearLayout llFiltroEmergencia, @NonNull LinearLayout llFiltroLista,
      @NonNull LinearLayout llHeader, @NonNull RelativeLayout loading,
      @NonNull AppCompatRadioButton rb100eventos, @NonNull AppCompatRadioButton rb20eventos,
      @NonNull AppCompatRadioButton rbEntreFechas, @NonNull AppCompatRadioButton rbMesCurso,
      @NonNull RadioGroup rgFiltro, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleEvent, @NonNull View vSeparador,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.buttonReintentarEventos = buttonReintentarEventos;
    this.cvAceptarEntreFechas = cvAceptarEntreFechas;
    this.cvFilter = cvFilter;
    this.dateFrom = dateFrom;
    this.dateTo = dateTo;
    this.ivAdmin = ivAdmin;
    this.ivCerrarFiltro = ivCerrarFiltro;
    this.ivEmergencia = ivEmergencia;
    this.ivFiltro = ivFiltro;
    this.ivGroup = ivGroup;
    this.ivNoEmergencia = ivNoEmergencia;
    this.labelName = labelName;
    this.labelNoEvents = labelNoEvents;
    this.labelPhone = labelPhone;
    this.layoutReintentarEventos = layoutReintentarEventos;
    this.listEventos = listEventos;
    this.llDatos = llDatos;
    this.llEntreFechas = llEntreFechas;
    this.llFiltroEmergencia = llFiltroEmergencia;
    this.llFiltroLista = llFiltroLista;
    this.llHeader = llHeader;
    this.loading = loading;
    this.rb100eventos = rb100eventos;
    this.rb20eventos = rb20eventos;
    this.rbEntreFechas = rbEntreFechas;
    this.rbMesCurso = rbMesCurso;
    this.rgFiltro = rgFiltro;
    this.swipeContainer = swipeContainer;
    this.tvTitle = tvTitle;
    this.tvTitleEvent = tvTitleEvent;
    this.vSeparador = vSeparador;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is created detached and without
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root itself rather than the parent,
    // which is what bind needs to find its children.
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; parent must then be non-null, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first missing view instead of collecting all of them, so fixing one missing
   * id can reveal the next one on the following run.
   */
  @NonNull
  public static FragmentEventsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error code after it,
    // skipping the constructor call.
    missingId: {
      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.buttonReintentarEventos;
      AppCompatButton buttonReintentarEventos = ViewBindings.findChildViewById(rootView, id);
      if (buttonReintentarEventos == null) {
        break missingId;
      }

      id = R.id.cvAceptarEntreFechas;
      CardView cvAceptarEntreFechas = ViewBindings.findChildViewById(rootView, id);
      if (cvAceptarEntreFechas == null) {
        break missingId;
      }

      id = R.id.cvFilter;
      CardView cvFilter = ViewBindings.findChildViewById(rootView, id);
      if (cvFilter == null) {
        break missingId;
      }

      // The resource id here is date_from while the field is dateFrom; the error message prints
      // the resource name, so a maintainer searching the XML should look for date_from.
      id = R.id.date_from;
      TextView dateFrom = ViewBindings.findChildViewById(rootView, id);
      if (dateFrom == null) {
        break missingId;
      }

      id = R.id.date_to;
      TextView dateTo = ViewBindings.findChildViewById(rootView, id);
      if (dateTo == null) {
        break missingId;
      }

      id = R.id.ivAdmin;
      ImageView ivAdmin = ViewBindings.findChildViewById(rootView, id);
      if (ivAdmin == null) {
        break missingId;
      }

      id = R.id.ivCerrarFiltro;
      ImageView ivCerrarFiltro = ViewBindings.findChildViewById(rootView, id);
      if (ivCerrarFiltro == null) {
        break missingId;
      }

      id = R.id.ivEmergencia;
      ImageView ivEmergencia = ViewBindings.findChildViewById(rootView, id);
      if (ivEmergencia == null) {
        break missingId;
      }

      id = R.id.ivFiltro;
      ImageView ivFiltro = ViewBindings.findChildViewById(rootView, id);
      if (ivFiltro == null) {
        break missingId;
      }

      id = R.id.ivGroup;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.ivNoEmergencia;
      ImageView ivNoEmergencia = ViewBindings.findChildViewById(rootView, id);
      if (ivNoEmergencia == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.labelNoEvents;
      TextView labelNoEvents = ViewBindings.findChildViewById(rootView, id);
      if (labelNoEvents == null) {
        break missingId;
      }

      id = R.id.labelPhone;
      TextView labelPhone = ViewBindings.findChildViewById(rootView, id);
      if (labelPhone == null) {
        break missingId;
      }

      // Lookups keep going in constructor-parameter order; e.g. if both layoutReintentarEventos
      // and tvTitle are absent, the break happens here and only layoutReintentarEventos is
      // reported.
      id = R.id.layoutReintentarEventos;
      RelativeLayout layoutReintentarEventos = ViewBindings.findChildViewById(rootView, id);
      if (layoutReintentarEventos == null) {
        break missingId;
      }

      id = R.id.listEventos;
      ListView listEventos = ViewBindings.findChildViewById(rootView, id);
      if (listEventos == null) {
        break missingId;
      }

      id = R.id.llDatos;
      LinearLayout llDatos = ViewBindings.findChildViewById(rootView, id);
      if (llDatos == null) {
        break missingId;
      }

      id = R.id.llEntreFechas;
      LinearLayout llEntreFechas = ViewBindings.findChildViewById(rootView, id);
      if (llEntreFechas == null) {
        break missingId;
      }

      id = R.id.llFiltroEmergencia;
      LinearLayout llFiltroEmergencia = ViewBindings.findChildViewById(rootView, id);
      if (llFiltroEmergencia == null) {
        break missingId;
      }

      id = R.id.llFiltroLista;
      LinearLayout llFiltroLista = ViewBindings.findChildViewById(rootView, id);
      if (llFiltroLista == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rb100eventos;
      AppCompatRadioButton rb100eventos = ViewBindings.findChildViewById(rootView, id);
      if (rb100eventos == null) {
        break missingId;
      }

      id = R.id.rb20eventos;
      AppCompatRadioButton rb20eventos = ViewBindings.findChildViewById(rootView, id);
      if (rb20eventos == null) {
        break missingId;
      }

      id = R.id.rbEntreFechas;
      AppCompatRadioButton rbEntreFechas = ViewBindings.findChildViewById(rootView, id);
      if (rbEntreFechas == null) {
        break missingId;
      }

      id = R.id.rbMesCurso;
      AppCompatRadioButton rbMesCurso = ViewBindings.findChildViewById(rootView, id);
      if (rbMesCurso == null) {
        break missingId;
      }

      id = R.id.rgFiltro;
      RadioGroup rgFiltro = ViewBindings.findChildViewById(rootView, id);
      if (rgFiltro == null) {
        break missingId;
      }

      // Found by searching the root's subtree like the others, so a match anywhere below the root
      // counts, not only a direct child.
      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleEvent;
      TextView tvTitleEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEvent == null) {
        break missingId;
      }

      // The last lookup; passing this check means all thirty-two views were found and construction
      // can no longer fail for a missing id.
      id = R.id.vSeparador;
      View vSeparador = ViewBindings.findChildViewById(rootView, id);
      if (vSeparador == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // child id was found.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new FragmentEventsBinding((RelativeLayout) rootView, btnCerrar,
          buttonReintentarEventos, cvAceptarEntreFechas, cvFilter, dateFrom, dateTo, ivAdmin,
          ivCerrarFiltro, ivEmergencia, ivFiltro, ivGroup, ivNoEmergencia, labelName, labelNoEvents,
          labelPhone, layoutReintentarEventos, listEventos, llDatos, llEntreFechas,
          llFiltroEmergencia, llFiltroLista, llHeader, loading, rb100eventos, rb20eventos,
          rbEntreFechas, rbMesCurso, rgFiltro, swipeContainer, tvTitle, tvTitleEvent, vSeparador,
          vieContentPage);
    }
    // id still holds the value from the failed step, because each step assigns id before its
    // lookup and none changes it after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, e.g. "Missing required view
    // with ID: " followed by the name of the first missing id, such as the one for listEventos.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
