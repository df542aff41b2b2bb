/*
 * Binds the moviles_fragments layout to final, typed references for the views it looks up by id,
 * so callers reach them without their own findViewById calls. Callers either inflate the layout
 * through an inflate overload, which always ends in bind, or pass an already inflated tree
 * straight to bind. bind looks each required view up in a fixed order, stops at the first one
 * absent and throws NullPointerException naming that id; otherwise it passes every reference to
 * the private constructor. The layout's top view must be a RelativeLayout, and it is exposed both
 * through getRoot and as vieContentPage.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class MovilesFragmentsBinding implements ViewBinding {
    /**
     * Top of the inflated tree, returned by getRoot; bind stores this same object in
     * vieContentPage as well.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnCerrarConf;

    @NonNull
    public final ImageView btnCerrarInfo;

    @NonNull
    public final ImageView btnCompartir;

    @NonNull
    public final CardView cvConf;

    @NonNull
    public final CardView cvConfView;

    @NonNull
    public final CardView cvFilter;

    @NonNull
    public final CardView cvInfo;

    @NonNull
    public final FrameLayout flMoviles;

    @NonNull
    public final AppCompatButton fraMovBtnMaptype;

    @NonNull
    public final AppCompatButton fraMovBtnRefresh;

    @NonNull
    public final RelativeLayout fraMovLayMain;

    @NonNull
    public final RelativeLayout fraMovLayModuledisabled;

    @NonNull
    public final ImageView ivCerrarFiltro;

    @NonNull
    public final ImageView ivCerrarFiltroMoviles;

    @NonNull
    public final ImageView ivFiltro;

    @NonNull
    public final ImageView ivFiltroMoviles;

    @NonNull
    public final RecyclerView listMoviles;

    @NonNull
    public final RecyclerView listMovilesParking;

    @NonNull
    public final RecyclerView listStatusMoviles;

    @NonNull
    public final LinearLayout llEventos;

    @NonNull
    public final LinearLayout llFiltro;

    @NonNull
    public final LinearLayout llFiltroLista;

    @NonNull
    public final LinearLayout llFiltroMoviles;

    @NonNull
    public final LinearLayout llGeocerca;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final LinearLayout llMenuConf;

    @NonNull
    public final LinearLayout llPosiciones;

    @NonNull
    public final TextView tvNombre;

    @NonNull
    public final TextView tvPosicion;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVelocidad;

    /**
     * Not a separate child view: bind assigns the cast root here, so this field and getRoot()
     * return one and the same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout vieContentPage;

    /**
     * Private, so bind is the only way to get an instance; it receives views bind has already
     * checked as non-null and only stores them, each final field being set exactly once.
     */
    private MovilesFragmentsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCerrarConf,
        @NonNull ImageView btnCerrarInfo, @NonNull ImageView btnCompartir, @NonNull CardView cvConf,
        @NonNull CardView cvConfView, @NonNull CardView cvFilter, @NonNull CardView cvInfo,
        @NonNull FrameLayout flMoviles, @NonNull AppCompatButton fraMovBtnMaptype,
        @NonNull AppCompatButton fraMovBtnRefresh, @NonNull RelativeLayout fraMovLayMain,
        @NonNull RelativeLayout fraMovLayModuledisabled, @NonNull ImageView ivCerrarFiltro,
        @NonNull ImageView ivCerrarFiltroMoviles, @NonNull ImageView ivFiltro,
        @NonNull ImageView ivFiltroMoviles, @NonNull RecyclerView listMoviles,
        @NonNull RecyclerView listMovilesParking, @NonNull RecyclerView listStatusMoviles,
        @NonNull LinearLayout llEventos, @NonNull LinearLayout llFiltro,
        @NonNull LinearLayout llFiltroLista, @NonNull LinearLayout llFiltroMoviles,
        @NonNull LinearLayout llGeocerca, @NonNull LinearLayout llHeader,
        @NonNull LinearLayout llInfo, @NonNull LinearLayout llMenuConf,
        @NonNull LinearLayout llPosiciones, @NonNull TextView tvNombre, @NonNull TextView tvPosicion,
        @NonNull TextView tvTitle, @NonNull TextView tvVelocidad,
        @NonNull RelativeLayout vieContentPage) {
      this.rootView = rootView;
      this.btnCerrarConf = btnCerrarConf;
      this.btnCerrarInfo = btnCerrarInfo;
      this.btnCompartir = btnCompartir;
      this.cvConf = cvConf;
      this.cvConfView = cvConfView;
      this.cvFilter = cvFilter;
      this.cvInfo = cvInfo;
      this.flMoviles = flMoviles;
      this.fraMovBtnMaptype = fraMovBtnMaptype;
      this.fraMovBtnRefresh = fraMovBtnRefresh;
      this.fraMovLayMain = fraMovLayMain;
      this.fraMovLayModuledisabled = fraMovLayModuledisabled;
      this.ivCerrarFiltro = ivCerrarFiltro;
      this.ivCerrarFiltroMoviles = ivCerrarFiltroMoviles;
      this.ivFiltro = ivFiltro;
      this.ivFiltroMoviles = ivFiltroMoviles;
      this.listMoviles = listMoviles;
      this.listMovilesParking = listMovilesParking;
      this.listStatusMoviles = listStatusMoviles;
      this.llEventos = llEventos;
      this.llFiltro = llFiltro;
      this.llFiltroLista = llFiltroLista;
      this.llFiltroMoviles = llFiltroMoviles;
      this.llGeocerca = llGeocerca;
      this.llHeader = llHeader;
      this.llInfo = llInfo;
      this.llMenuConf = llMenuConf;
      this.llPosiciones = llPosiciones;
      this.tvNombre = tvNombre;
      this.tvPosicion = tvPosicion;
      this.tvTitle = tvTitle;
      this.tvVelocidad = tvVelocidad;
      this.vieContentPage = vieContentPage;
    }

    /**
     * Returns the RelativeLayout that bind was given, which is the layout's top view as the
     * ViewBinding contract expects.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    /**
     * With no parent, the inflater gives the root no layout params from a container and leaves it
     * detached, so the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static MovilesFragmentsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static MovilesFragmentsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false so the inflater returns the layout's own root, which bind
      // needs; a non-null parent is used only to generate the root's layout params.
      View root = inflater.inflate(R.layout.moviles_fragments, parent, false);
      // addView is called on parent with no null check, so attachToParent true requires a non-null
      // parent.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Works on any already inflated tree of this layout; lookups run in a fixed order and id
     * always holds the id currently searched, so if both cvInfo and tvTitle were absent the
     * exception would name cvInfo only, as it is checked earlier.
     */
    @NonNull
    public static MovilesFragmentsBinding bind(@NonNull View rootView) {
      // Any missing child view breaks out to the exception below with its id.
      int id;
      // A labeled block rather than a loop: each break jumps past the return to the code after the
      // block, and the return inside is the only way out on success.
      missingId: {
        id = R.id.btnCerrarConf;
        // findChildViewById searches the root's children and their descendants and yields null
        // when the id is absent; the cast to the local variable's type means a view of another
        // class under this id fails with ClassCastException here instead of breaking out.
        ImageView btnCerrarConf = ViewBindings.findChildViewById(rootView, id);
        if (btnCerrarConf == null) {
          break missingId;
        }

        id = R.id.btnCerrarInfo;
        ImageView btnCerrarInfo = ViewBindings.findChildViewById(rootView, id);
        if (btnCerrarInfo == null) {
          break missingId;
        }

        id = R.id.btnCompartir;
        ImageView btnCompartir = ViewBindings.findChildViewById(rootView, id);
        if (btnCompartir == null) {
          break missingId;
        }

        id = R.id.cvConf;
        CardView cvConf = ViewBindings.findChildViewById(rootView, id);
        if (cvConf == null) {
          break missingId;
        }

        id = R.id.cvConfView;
        CardView cvConfView = ViewBindings.findChildViewById(rootView, id);
        if (cvConfView == null) {
          break missingId;
        }

        id = R.id.cvFilter;
        CardView cvFilter = ViewBindings.findChildViewById(rootView, id);
        if (cvFilter == null) {
          break missingId;
        }

        id = R.id.cvInfo;
        CardView cvInfo = ViewBindings.findChildViewById(rootView, id);
        if (cvInfo == null) {
          break missingId;
        }

        id = R.id.flMoviles;
        FrameLayout flMoviles = ViewBindings.findChildViewById(rootView, id);
        if (flMoviles == null) {
          break missingId;
        }

        // Layout ids in snake_case map to camelCase fields, so fra_mov_btn_maptype is held in
        // fraMovBtnMaptype.
        id = R.id.fra_mov_btn_maptype;
        AppCompatButton fraMovBtnMaptype = ViewBindings.findChildViewById(rootView, id);
        if (fraMovBtnMaptype == null) {
          break missingId;
        }

        id = R.id.fra_mov_btn_refresh;
        AppCompatButton fraMovBtnRefresh = ViewBindings.findChildViewById(rootView, id);
        if (fraMovBtnRefresh == null) {
          break missingId;
        }

        id = R.id.fra_mov_lay_main;
        RelativeLayout fraMovLayMain = ViewBindings.findChildViewById(rootView, id);
        if (fraMovLayMain == null) {
          break missingId;
        }

        id = R.id.fra_mov_lay_moduledisabled;
        RelativeLayout fraMovLayModuledisabled = ViewBindings.findChildViewById(rootView, id);
        if (fraMovLayModuledisabled == null) {
          break missingId;
        }

        id = R.id.ivCerrarFiltro;
        ImageView ivCerrarFiltro = ViewBindings.findChildViewById(rootView, id);
        if (ivCerrarFiltro == null) {
          break missingId;
        }

        id = R.id.ivCerrarFiltroMoviles;
        ImageView ivCerrarFiltroMoviles = ViewBindings.findChildViewById(rootView, id);
        if (ivCerrarFiltroMoviles == null) {
          break missingId;
        }

        id = R.id.ivFiltro;
        ImageView ivFiltro = ViewBindings.findChildViewById(rootView, id);
        if (ivFiltro == null) {
          break missingId;
        }

        id = R.id.ivFiltroMoviles;
        ImageView ivFiltroMoviles = ViewBindings.findChildViewById(rootView, id);
        if (ivFiltroMoviles == null) {
          break missingId;
        }

        // bind only checks that each list exists; it sets no adapter or layout manager on any of
        // them.
        id = R.id.listMoviles;
        RecyclerView listMoviles = ViewBindings.findChildViewById(rootView, id);
        if (listMoviles == null) {
          break missingId;
        }

        id = R.id.listMovilesParking;
        RecyclerView listMovilesParking = ViewBindings.findChildViewById(rootView, id);
        if (listMovilesParking == null) {
          break missingId;
        }

        id = R.id.listStatusMoviles;
        RecyclerView listStatusMoviles = ViewBindings.findChildViewById(rootView, id);
        if (listStatusMoviles == null) {
          break missingId;
        }

        id = R.id.llEventos;
        LinearLayout llEventos = ViewBindings.findChildViewById(rootView, id);
        if (llEventos == null) {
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

        id = R.id.llFiltroMoviles;
        LinearLayout llFiltroMoviles = ViewBindings.findChildViewById(rootView, id);
        if (llFiltroMoviles == null) {
          break missingId;
        }

        id = R.id.llGeocerca;
        LinearLayout llGeocerca = ViewBindings.findChildViewById(rootView, id);
        if (llGeocerca == null) {
          break missingId;
        }

        id = R.id.llHeader;
        LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
        if (llHeader == null) {
          break missingId;
        }

        id = R.id.llInfo;
        LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
        if (llInfo == null) {
          break missingId;
        }

        id = R.id.llMenuConf;
        LinearLayout llMenuConf = ViewBindings.findChildViewById(rootView, id);
        if (llMenuConf == null) {
          break missingId;
        }

        id = R.id.llPosiciones;
        LinearLayout llPosiciones = ViewBindings.findChildViewById(rootView, id);
        if (llPosiciones == null) {
          break missingId;
        }

        id = R.id.tvNombre;
        TextView tvNombre = ViewBindings.findChildViewById(rootView, id);
        if (tvNombre == null) {
          break missingId;
        }

        id = R.id.tvPosicion;
        TextView tvPosicion = ViewBindings.findChildViewById(rootView, id);
        if (tvPosicion == null) {
          break missingId;
        }

        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
          break missingId;
        }

        id = R.id.tvVelocidad;
        TextView tvVelocidad = ViewBindings.findChildViewById(rootView, id);
        if (tvVelocidad == null) {
          break missingId;
        }

        // The root itself is cast rather than looked up, so a layout whose top element is not a
        // RelativeLayout fails here with ClassCastException, not with the missing-view exception.
        RelativeLayout vieContentPage = (RelativeLayout) rootView;

        // Reached only after every lookup above returned non-null, so all constructor arguments
        // honour their @NonNull annotations.
        return new MovilesFragmentsBinding((RelativeLayout) rootView, btnCerrarConf, btnCerrarInfo,
            btnCompartir, cvConf, cvConfView, cvFilter, cvInfo, flMoviles, fraMovBtnMaptype,
            fraMovBtnRefresh, fraMovLayMain, fraMovLayModuledisabled, ivCerrarFiltro,
            ivCerrarFiltroMoviles, ivFiltro, ivFiltroMoviles, listMoviles, listMovilesParking,
            listStatusMoviles, llEventos, llFiltro, llFiltroLista, llFiltroMoviles, llGeocerca,
            llHeader, llInfo, llMenuConf, llPosiciones, tvNombre, tvPosicion, tvTitle, tvVelocidad,
            vieContentPage);
      }
      // getResourceName turns the numeric id into its package:type/entry name, so a missing
      // tvTitle is reported as "<package>:id/tvTitle" rather than as a number.
      String missingId = rootView.getResources().getResourceName(id);
      // Throwing here keeps the @NonNull return true on every path, so callers never receive a
      // partly bound object.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
