/*
 * Gives typed references to the views of the fragment_location layout, so callers reach them
 * without their own id lookups. Callers either inflate the layout through one of the two inflate
 * methods or pass an existing root to bind. Both paths end in bind, which looks up each required
 * child by id, throws naming the first one it cannot find, and passes them all to the private
 * constructor. The root must be a RelativeLayout because bind casts it. That same root object is
 * returned by getRoot and also stored as vieContentPage. Every reference is final, so one binding
 * stays tied to one inflated view tree.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class FragmentLocationBinding implements ViewBinding {
  /**
   * The top of the inflated tree. It is returned by getRoot and is the same object as
   * vieContentPage.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public view fields are non-null once a binding exists, because bind throws before
   * construction if any of their lookups returns null.
   */
  @NonNull
  public final AppCompatButton buttonReintentarEventos;

  @NonNull
  public final CardView cvAceptarEntreFechas;

  @NonNull
  public final CardView cvContentMap;

  @NonNull
  public final TextView dateFrom;

  @NonNull
  public final TextView dateTo;

  @NonNull
  public final CardView fraMovLayBarFilter;

  @NonNull
  public final RelativeLayout fraMovLayMain;

  @NonNull
  public final TextView fragUbiTxtFilter;

  @NonNull
  public final TextView fragUbiTxtRightlefttext;

  @NonNull
  public final ImageView iconExpand;

  @NonNull
  public final ImageView ivActualizarUbicacion;

  @NonNull
  public final ImageView ivCerrarFiltro;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivStreetView;

  @NonNull
  public final ImageView ivUbicacionPropia;

  @NonNull
  public final LinearLayout labelNoLocations;

  @NonNull
  public final RelativeLayout layoutReintentarEventos;

  @NonNull
  public final LinearLayout llEntreFechas;

  @NonNull
  public final LinearLayout llFiltro;

  @NonNull
  public final LinearLayout llFiltroLista;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final ProgressBar pbActualizandoUbicacion;

  @NonNull
  public final AppCompatRadioButton rbEntreFechas;

  @NonNull
  public final AppCompatRadioButton rbUltimaHora;

  @NonNull
  public final AppCompatRadioButton rbUltimaPos;

  @NonNull
  public final AppCompatRadioButton rbUltimas10Horas;

  @NonNull
  public final AppCompatRadioButton rbUltimo30Pos;

  @NonNull
  public final AppCompatRadioButton rbUltimoDia;

  @NonNull
  public final AppCompatRadioButton rbUltimos10Min;

  @NonNull
  public final RadioGroup rgFiltro;

  @NonNull
  public final RelativeLayout rlContentMap;

  @NonNull
  public final AppCompatSeekBar seekBarPos;

  @NonNull
  public final TextView tvNoLocations;

  /**
   * Not a child lookup: bind fills this with the root itself cast to RelativeLayout, so it is
   * identical to rootView.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found. The
   * constructor stores the references as given and does no checks of its own.
   */
  private FragmentLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonReintentarEventos, @NonNull CardView cvAceptarEntreFechas,
      @NonNull CardView cvContentMap, @NonNull TextView dateFrom, @NonNull TextView dateTo,
      @NonNull CardView fraMovLayBarFilter, @NonNull RelativeLayout fraMovLayMain,
      @NonNull TextView fragUbiTxtFilter, @NonNull TextView fragUbiTxtRightlefttext,
      @NonNull ImageView iconExpand, @NonNull ImageView ivActualizarUbicacion,
      @NonNull ImageView ivCerrarFiltro, @NonNull ImageView ivFilter,
      @NonNull ImageView ivStreetView, @NonNull ImageView ivUbicacionPropia,
      @NonNull LinearLayout labelNoLocations, @NonNull RelativeLayout layoutReintentarEventos,
      @NonNull LinearLayout llEntreFechas, @NonNull LinearLayout llFiltro,
      @NonNull LinearLayout llFiltroLista, @NonNull RelativeLayout loading,
      @NonNull ProgressBar pbActualizandoUbicacion, @NonNull AppCompatRadioButton rbEntreFechas,
      @NonNull AppCompatRadioButton rbUltimaHora, @NonNull AppCompatRadioButton rbUltimaPos,
      @NonNull AppCompatRadioButton rbUltimas10Horas, @NonNull AppCompatRadioButton rbUltimo30Pos,
      @NonNull AppCompatRadioButton rbUltimoDia, @NonNull AppCompatRadioButton rbUltimos10Min,
      @NonNull RadioGroup rgFiltro, @NonNull RelativeLayout rlContentMap,
      @NonNull AppCompatSeekBar seekBarPos, @NonNull TextView tvNoLocations,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.buttonReintentarEventos = buttonReintentarEventos;
    this.cvAceptarEntreFechas = cvAceptarEntreFechas;
    this.cvContentMap = cvContentMap;
    this.dateFrom = dateFrom;
    this.dateTo = dateTo;
    this.fraMovLayBarFilter = fraMovLayBarFilter;
    this.fraMovLayMain = fraMovLayMain;
    this.fragUbiTxtFilter = fragUbiTxtFilter;
    this.fragUbiTxtRightlefttext = fragUbiTxtRightlefttext;
    this.iconExpand = iconExpand;
    this.ivActualizarUbicacion = ivActualizarUbicacion;
    this.ivCerrarFiltro = ivCerrarFiltro;
    this.ivFilter = ivFilter;
    this.ivStreetView = ivStreetView;
    this.ivUbicacionPropia = ivUbicacionPropia;
    this.labelNoLocations = labelNoLocations;
    this.layoutReintentarEventos = layoutReintentarEventos;
    this.llEntreFechas = llEntreFechas;
    this.llFiltro = llFiltro;
    this.llFiltroLista = llFiltroLista;
    this.loading = loading;
    this.pbActualizandoUbicacion = pbActualizandoUbicacion;
    this.rbEntreFechas = rbEntreFechas;
    this.rbUltimaHora = rbUltimaHora;
    this.rbUltimaPos = rbUltimaPos;
    this.rbUltimas10Horas = rbUltimas10Horas;
    this.rbUltimo30Pos = rbUltimo30Pos;
    this.rbUltimoDia = rbUltimoDia;
    this.rbUltimos10Min = rbUltimos10Min;
    this.rgFiltro = rgFiltro;
    this.rlContentMap = rlContentMap;
    this.seekBarPos = seekBarPos;
    this.tvNoLocations = tvNoLocations;
    this.vieContentPage = vieContentPage;
  }

  /**
   * Satisfies ViewBinding by returning the root stored at construction. It is the view a fragment
   * would hand back as its content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no layout params
   * from a container.
   */
  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_location and binds it. If attachToParent is true, parent must be non-null,
   * because the code calls parent.addView on it directly.
   */
  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it. Attachment is
    // always false here and is done separately below, so that root is the layout's own top view
    // and not the parent.
    View root = inflater.inflate(R.layout.fragment_location, parent, false);
    // Manual attach. Adding root to parent happens before bind, so a missing child view still
    // throws after the view is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates all lookups and checks to bind, so inflated and pre-existing roots are validated
    // the same way.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated view tree. It throws NullPointerException if any
   * required child id is absent. It throws ClassCastException if rootView is not a RelativeLayout.
   */
  @NonNull
  public static FragmentLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block replaces a flag. Each step sets id before its lookup, so a break leaves id
    // holding the view that was not found. Only the success path returns from inside the block.
    missingId: {
      // Lookups run in this fixed order, and only the first absent view is reported. For example,
      // if buttonReintentarEventos is found but cvAceptarEntreFechas is not, the break happens
      // with id equal to R.id.cvAceptarEntreFechas. Later lookups are never tried.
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

      id = R.id.cvContentMap;
      CardView cvContentMap = ViewBindings.findChildViewById(rootView, id);
      if (cvContentMap == null) {
        break missingId;
      }

      // Some resource ids here use underscores (date_from, date_to, fra_mov_lay_bar_filter,
      // iv_filter and others) while their fields are camel case. When renaming in the layout,
      // match the R.id constant, not the field name.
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

      id = R.id.fra_mov_lay_bar_filter;
      CardView fraMovLayBarFilter = ViewBindings.findChildViewById(rootView, id);
      if (fraMovLayBarFilter == null) {
        break missingId;
      }

      id = R.id.fra_mov_lay_main;
      RelativeLayout fraMovLayMain = ViewBindings.findChildViewById(rootView, id);
      if (fraMovLayMain == null) {
        break missingId;
      }

      id = R.id.frag_ubi_txt_filter;
      TextView fragUbiTxtFilter = ViewBindings.findChildViewById(rootView, id);
      if (fragUbiTxtFilter == null) {
        break missingId;
      }

      id = R.id.frag_ubi_txt_rightlefttext;
      TextView fragUbiTxtRightlefttext = ViewBindings.findChildViewById(rootView, id);
      if (fragUbiTxtRightlefttext == null) {
        break missingId;
      }

      id = R.id.iconExpand;
      ImageView iconExpand = ViewBindings.findChildViewById(rootView, id);
      if (iconExpand == null) {
        break missingId;
      }

      id = R.id.ivActualizarUbicacion;
      ImageView ivActualizarUbicacion = ViewBindings.findChildViewById(rootView, id);
      if (ivActualizarUbicacion == null) {
        break missingId;
      }

      id = R.id.ivCerrarFiltro;
      ImageView ivCerrarFiltro = ViewBindings.findChildViewById(rootView, id);
      if (ivCerrarFiltro == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ivStreetView;
      ImageView ivStreetView = ViewBindings.findChildViewById(rootView, id);
      if (ivStreetView == null) {
        break missingId;
      }

      id = R.id.ivUbicacionPropia;
      ImageView ivUbicacionPropia = ViewBindings.findChildViewById(rootView, id);
      if (ivUbicacionPropia == null) {
        break missingId;
      }

      id = R.id.labelNoLocations;
      LinearLayout labelNoLocations = ViewBindings.findChildViewById(rootView, id);
      if (labelNoLocations == null) {
        break missingId;
      }

      id = R.id.layoutReintentarEventos;
      RelativeLayout layoutReintentarEventos = ViewBindings.findChildViewById(rootView, id);
      if (layoutReintentarEventos == null) {
        break missingId;
      }

      id = R.id.llEntreFechas;
      LinearLayout llEntreFechas = ViewBindings.findChildViewById(rootView, id);
      if (llEntreFechas == null) {
        break missingId;
      }

      id = R.id.llFiltro;
      LinearLayout llFiltro = ViewBindings.findChildViewById(rootView, id);
      if (llFiltro == null) {
        break missingId;
      }

      id = R.id.llFiltroLista;
      LinearLayout llFiltroLista = ViewBindings.findChildViewById(rootView, id);
      if (llFiltroLista == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pbActualizandoUbicacion;
      ProgressBar pbActualizandoUbicacion = ViewBindings.findChildViewById(rootView, id);
      if (pbActualizandoUbicacion == null) {
        break missingId;
      }

      id = R.id.rbEntreFechas;
      AppCompatRadioButton rbEntreFechas = ViewBindings.findChildViewById(rootView, id);
      if (rbEntreFechas == null) {
        break missingId;
      }

      id = R.id.rbUltimaHora;
      AppCompatRadioButton rbUltimaHora = ViewBindings.findChildViewById(rootView, id);
      if (rbUltimaHora == null) {
        break missingId;
      }

      id = R.id.rbUltimaPos;
      AppCompatRadioButton rbUltimaPos = ViewBindings.findChildViewById(rootView, id);
      if (rbUltimaPos == null) {
        break missingId;
      }

      id = R.id.rbUltimas10Horas;
      AppCompatRadioButton rbUltimas10Horas = ViewBindings.findChildViewById(rootView, id);
      if (rbUltimas10Horas == null) {
        break missingId;
      }

      id = R.id.rbUltimo30Pos;
      AppCompatRadioButton rbUltimo30Pos = ViewBindings.findChildViewById(rootView, id);
      if (rbUltimo30Pos == null) {
        break missingId;
      }

      id = R.id.rbUltimoDia;
      AppCompatRadioButton rbUltimoDia = ViewBindings.findChildViewById(rootView, id);
      if (rbUltimoDia == null) {
        break missingId;
      }

      id = R.id.rbUltimos10Min;
      AppCompatRadioButton rbUltimos10Min = ViewBindings.findChildViewById(rootView, id);
      if (rbUltimos10Min == null) {
        break missingId;
      }

      id = R.id.rgFiltro;
      RadioGroup rgFiltro = ViewBindings.findChildViewById(rootView, id);
      if (rgFiltro == null) {
        break missingId;
      }

      id = R.id.rlContentMap;
      RelativeLayout rlContentMap = ViewBindings.findChildViewById(rootView, id);
      if (rlContentMap == null) {
        break missingId;
      }

      id = R.id.seekBarPos;
      AppCompatSeekBar seekBarPos = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPos == null) {
        break missingId;
      }

      id = R.id.tvNoLocations;
      TextView tvNoLocations = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLocations == null) {
        break missingId;
      }

      // The root needs no lookup. The cast succeeds only when the layout's top element is a
      // RelativeLayout.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // Reached only when all lookups above succeeded, so every argument is non-null. Argument
      // order must match the constructor parameters exactly, since several share a type.
      return new FragmentLocationBinding((RelativeLayout) rootView, buttonReintentarEventos,
          cvAceptarEntreFechas, cvContentMap, dateFrom, dateTo, fraMovLayBarFilter, fraMovLayMain,
          fragUbiTxtFilter, fragUbiTxtRightlefttext, iconExpand, ivActualizarUbicacion,
          ivCerrarFiltro, ivFilter, ivStreetView, ivUbicacionPropia, labelNoLocations,
          layoutReintentarEventos, llEntreFechas, llFiltro, llFiltroLista, loading,
          pbActualizandoUbicacion, rbEntreFechas, rbUltimaHora, rbUltimaPos, rbUltimas10Horas,
          rbUltimo30Pos, rbUltimoDia, rbUltimos10Min, rgFiltro, rlContentMap, seekBarPos,
          tvNoLocations, vieContentPage);
    }
    // Turns the numeric id left by the break into its full resource name (package, type and
    // entry), which makes the failure readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, with the message joining the fixed prefix and the resource
    // name, such as one ending in id/cvAceptarEntreFechas.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
