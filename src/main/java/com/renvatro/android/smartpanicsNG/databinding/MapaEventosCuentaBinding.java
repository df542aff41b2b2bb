/*
 * Binds the views of the mapa_eventos_cuenta layout. inflate builds the tree from
 * R.layout.mapa_eventos_cuenta and hands its root to bind, which finds nine required children by
 * id, aliases the root as vieContentPage, and passes all of them to the private constructor. A
 * returned binding always has every field set; a missing child instead makes bind throw with that
 * child's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

import org.osmdroid.views.MapView;

/** View Binding para vista Mapa eventos cuenta  **/

/** Contiene el botón para reintentar cargar eventos y el mapa **/

public final class MapaEventosCuentaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView; // Layout principal

  @NonNull
  public final AppCompatButton buttonReintentarEventos; // Botón para reintentar cargar los eventos

  @NonNull
  public final LinearLayout fraMovLayBarFilter;

  /**
   * Bound from fra_mov_lay_main as a RelativeLayout, while MapBinding binds the same id as a
   * CardView, so code shared between the two cannot treat this field as one type.
   */
  @NonNull
  public final RelativeLayout fraMovLayMain;
  /**
   * osmdroid MapView bound from fra_mov_mapview, the same id MapDialogBinding uses. Each binding
   * holds whatever view its own bind call found in the tree it was given.
   */
  @NonNull
  public final MapView fraMovMapview;

  @NonNull
  public final TextView fragUbiTxtFilter;
  @NonNull
  public final ImageView iconMap;
  @NonNull
  public final TextView labelNoLocations; // Etiqueta para cuando no existen ubicaciones
  @NonNull
  public final RelativeLayout layoutReintentarEventos; // Contiene al botón para reintentar cargar los eventos
  @NonNull
  public final RelativeLayout loading; // Indicador de carga

  /**
   * Refers to the same object as rootView: bind casts the root into it instead of looking it up by
   * id.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  private MapaEventosCuentaBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonReintentarEventos,
      @NonNull LinearLayout fraMovLayBarFilter, @NonNull RelativeLayout fraMovLayMain,
      @NonNull MapView fraMovMapview, @NonNull TextView fragUbiTxtFilter,
      @NonNull ImageView iconMap, @NonNull TextView labelNoLocations,
      @NonNull RelativeLayout layoutReintentarEventos, @NonNull RelativeLayout loading,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.buttonReintentarEventos = buttonReintentarEventos;
    this.fraMovLayBarFilter = fraMovLayBarFilter;
    this.fraMovLayMain = fraMovLayMain;
    this.fraMovMapview = fraMovMapview;
    this.fragUbiTxtFilter = fragUbiTxtFilter;
    this.iconMap = iconMap;
    this.labelNoLocations = labelNoLocations;
    this.layoutReintentarEventos = layoutReintentarEventos;
    this.loading = loading;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapaEventosCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapaEventosCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout's root rather than parent. parent, if
    // given, only supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mapa_eventos_cuenta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapaEventosCuentaBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.buttonReintentarEventos;
      AppCompatButton buttonReintentarEventos = ViewBindings.findChildViewById(rootView, id);
      if (buttonReintentarEventos == null) {
        break missingId;
      }

      id = R.id.fra_mov_lay_bar_filter;
      LinearLayout fraMovLayBarFilter = ViewBindings.findChildViewById(rootView, id);
      if (fraMovLayBarFilter == null) {
        break missingId;
      }

      id = R.id.fra_mov_lay_main;
      RelativeLayout fraMovLayMain = ViewBindings.findChildViewById(rootView, id);
      if (fraMovLayMain == null) {
        break missingId;
      }

      // The generic lookup takes its type from this assignment. A view with this id that is not an
      // osmdroid MapView throws ClassCastException here instead of taking the missing-view path.
      id = R.id.fra_mov_mapview;
      MapView fraMovMapview = ViewBindings.findChildViewById(rootView, id);
      if (fraMovMapview == null) {
        break missingId;
      }

      id = R.id.frag_ubi_txt_filter;
      TextView fragUbiTxtFilter = ViewBindings.findChildViewById(rootView, id);
      if (fragUbiTxtFilter == null) {
        break missingId;
      }

      id = R.id.iconMap;
      ImageView iconMap = ViewBindings.findChildViewById(rootView, id);
      if (iconMap == null) {
        break missingId;
      }

      id = R.id.labelNoLocations;
      TextView labelNoLocations = ViewBindings.findChildViewById(rootView, id);
      if (labelNoLocations == null) {
        break missingId;
      }

      id = R.id.layoutReintentarEventos;
      RelativeLayout layoutReintentarEventos = ViewBindings.findChildViewById(rootView, id);
      if (layoutReintentarEventos == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches only below the root. A root
      // that is not a RelativeLayout gives ClassCastException, not the missing-view error.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new MapaEventosCuentaBinding((RelativeLayout) rootView, buttonReintentarEventos,
          fraMovLayBarFilter, fraMovLayMain, fraMovMapview, fragUbiTxtFilter, iconMap,
          labelNoLocations, layoutReintentarEventos, loading, vieContentPage);
    }
    // For example, if loading was missing, the message ends in :id/loading. id holds the last
    // lookup tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
