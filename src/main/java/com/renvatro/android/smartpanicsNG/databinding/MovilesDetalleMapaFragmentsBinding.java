/*
 * Binds the R.layout.moviles_detalle_mapa_fragments hierarchy, which has a RelativeLayout root.
 * The two inflate overloads inflate that layout and delegate to bind. bind looks up seventeen
 * child views in a fixed order and stops at the first one it cannot find. It then throws with that
 * view's resource name, or returns a holder whose fields also expose the root a second time as
 * vieContentPage.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * All fields are final and set only by the private constructor, so a holder keeps the same view
 * references for its lifetime.
 */
public final class MovilesDetalleMapaFragmentsBinding implements ViewBinding {
  /**
   * The bound root; bind casts the incoming view to RelativeLayout, so a root of any other class
   * fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final CardView btnComenzar;

  @NonNull
  public final CardView btnInfo;

  @NonNull
  public final TextView buttonDateFrom;

  @NonNull
  public final TextView buttonDateTo;

  @NonNull
  public final CardView cvAllPositions;

  @NonNull
  public final CardView cvConfPos;

  @NonNull
  public final CardView cvMapa;

  @NonNull
  public final CardView cvPause;

  @NonNull
  public final CardView cvPlay;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llMenuConf;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final TextView positionIndicatorText;

  @NonNull
  public final AppCompatSeekBar seekBarPosition;

  @NonNull
  public final TextView tvFechas;

  /**
   * Refers to the same object as rootView, so it and getRoot() return the same view.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private; bind is the only caller, and it passes the root twice, as rootView and as
   * vieContentPage.
   */
  private MovilesDetalleMapaFragmentsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCerrar, @NonNull CardView btnComenzar, @NonNull CardView btnInfo,
      @NonNull TextView buttonDateFrom, @NonNull TextView buttonDateTo,
      @NonNull CardView cvAllPositions, @NonNull CardView cvConfPos, @NonNull CardView cvMapa,
      @NonNull CardView cvPause, @NonNull CardView cvPlay, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llMenuConf,
      @NonNull RelativeLayout loading, @NonNull TextView positionIndicatorText,
      @NonNull AppCompatSeekBar seekBarPosition, @NonNull TextView tvFechas,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.btnComenzar = btnComenzar;
    this.btnInfo = btnInfo;
    this.buttonDateFrom = buttonDateFrom;
    this.buttonDateTo = buttonDateTo;
    this.cvAllPositions = cvAllPositions;
    this.cvConfPos = cvConfPos;
    this.cvMapa = cvMapa;
    this.cvPause = cvPause;
    this.cvPlay = cvPlay;
    this.llHeader = llHeader;
    this.llInfo = llInfo;
    this.llMenuConf = llMenuConf;
    this.loading = loading;
    this.positionIndicatorText = positionIndicatorText;
    this.seekBarPosition = seekBarPosition;
    this.tvFechas = tvFechas;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovilesDetalleMapaFragmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovilesDetalleMapaFragmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given; parent then only supplies layout params,
    // and attaching is left to the check below.
    View root = inflater.inflate(R.layout.moviles_detalle_mapa_fragments, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovilesDetalleMapaFragmentsBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the block.
    int id;
    // A break leaves the block before the return, so control reaches the throw with id still
    // holding the lookup that failed. Example: if cvMapa is missing, the seven lookups before it
    // succeed, id equals R.id.cvMapa, and the message names that id even when later views are also
    // missing.
    missingId: {
      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.btnComenzar;
      // findChildViewById infers its return type from the local, so a view under btnComenzar that
      // is not a CardView throws ClassCastException here instead of reaching the null check.
      CardView btnComenzar = ViewBindings.findChildViewById(rootView, id);
      if (btnComenzar == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      CardView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      // Layout ids keep their underscores while the fields are camelCase, for example
      // button_dateFrom becomes buttonDateFrom and seek_bar_position becomes seekBarPosition.
      id = R.id.button_dateFrom;
      TextView buttonDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (buttonDateFrom == null) {
        break missingId;
      }

      id = R.id.button_dateTo;
      TextView buttonDateTo = ViewBindings.findChildViewById(rootView, id);
      if (buttonDateTo == null) {
        break missingId;
      }

      id = R.id.cvAllPositions;
      CardView cvAllPositions = ViewBindings.findChildViewById(rootView, id);
      if (cvAllPositions == null) {
        break missingId;
      }

      id = R.id.cvConfPos;
      CardView cvConfPos = ViewBindings.findChildViewById(rootView, id);
      if (cvConfPos == null) {
        break missingId;
      }

      id = R.id.cvMapa;
      CardView cvMapa = ViewBindings.findChildViewById(rootView, id);
      if (cvMapa == null) {
        break missingId;
      }

      id = R.id.cvPause;
      CardView cvPause = ViewBindings.findChildViewById(rootView, id);
      if (cvPause == null) {
        break missingId;
      }

      id = R.id.cvPlay;
      CardView cvPlay = ViewBindings.findChildViewById(rootView, id);
      if (cvPlay == null) {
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

      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.position_indicator_text;
      TextView positionIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (positionIndicatorText == null) {
        break missingId;
      }

      id = R.id.seek_bar_position;
      // The view under this id must be an AppCompatSeekBar or one of its subclasses for this
      // assignment to succeed.
      AppCompatSeekBar seekBarPosition = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPosition == null) {
        break missingId;
      }

      id = R.id.tvFechas;
      TextView tvFechas = ViewBindings.findChildViewById(rootView, id);
      if (tvFechas == null) {
        break missingId;
      }

      // Taken from the root, not found by id, so it can never trigger the missing-view path.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // The root is cast to RelativeLayout twice in bind, once here and once for vieContentPage;
      // either cast fails for any other root class.
      return new MovilesDetalleMapaFragmentsBinding((RelativeLayout) rootView, btnCerrar,
          btnComenzar, btnInfo, buttonDateFrom, buttonDateTo, cvAllPositions, cvConfPos, cvMapa,
          cvPause, cvPlay, llHeader, llInfo, llMenuConf, loading, positionIndicatorText,
          seekBarPosition, tvFechas, vieContentPage);
    }
    // getResourceName converts the int id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
