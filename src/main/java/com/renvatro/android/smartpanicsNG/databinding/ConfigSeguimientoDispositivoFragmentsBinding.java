/*
 * Wraps the config_seguimiento_dispositivo_fragments layout in one object whose final fields point
 * straight at its toggles, speed seek bar, frequency spinner, buttons, labels and container
 * layouts. Both inflate overloads and any caller holding an already inflated view end up in bind.
 * bind looks up every required child by id in a fixed order and calls the private constructor only
 * when all of them were found. As a result, a binding either comes back with every field filled or
 * is never created, because bind throws on the first absent view. The root RelativeLayout is not
 * looked up: bind casts it and stores it twice, as rootView and as vieContentPage.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ConfigSeguimientoDispositivoFragmentsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind passes the same root object here and into
   * vieContentPage, so both always refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat HBToggle;

  @NonNull
  public final SwitchCompat bateriaToggle;

  @NonNull
  public final CardView btnAceptar;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final AppCompatButton buttonReintentarSeguimiento;

  @NonNull
  public final CardView cvOptions;

  @NonNull
  public final AppCompatButton fraMovBtnRefresh;

  @NonNull
  public final TextView labelSpeedMax;

  @NonNull
  public final LinearLayout layFreqReport;

  @NonNull
  public final LinearLayout layoutMaxSpeed;

  @NonNull
  public final RelativeLayout layoutNoDisponible;

  @NonNull
  public final RelativeLayout layoutReintentarSeguimiento;

  @NonNull
  public final TextView lblReportingFreq;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final LinearLayout llInfoAccount;

  @NonNull
  public final LinearLayout llOptionControl;

  @NonNull
  public final LinearLayout llOptionTracking;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final LinearLayout llTracking;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final Spinner sFrecuencias;

  @NonNull
  public final AppCompatSeekBar seekBarSpeedMax;

  @NonNull
  public final SwitchCompat seguimientoToggle;

  @NonNull
  public final TextView textviewActive;

  @NonNull
  public final TextView textviewActivityControl;

  @NonNull
  public final TextView textviewBaterryControl;

  @NonNull
  public final TextView textviewMaxSpeed;

  @NonNull
  public final TextView textviewServiceTrakingNoAvaible;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Not found by id like the other fields: bind fills it by casting the root itself, so it is
   * identical to what getRoot returns.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself only stores references and validates nothing.
   */
  private ConfigSeguimientoDispositivoFragmentsBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat HBToggle, @NonNull SwitchCompat bateriaToggle,
      @NonNull CardView btnAceptar, @NonNull ImageView btnCerrar,
      @NonNull AppCompatButton buttonReintentarSeguimiento, @NonNull CardView cvOptions,
      @NonNull AppCompatButton fraMovBtnRefresh, @NonNull TextView labelSpeedMax,
      @NonNull LinearLayout layFreqReport, @NonNull LinearLayout layoutMaxSpeed,
      @NonNull RelativeLayout layoutNoDisponible,
      @NonNull RelativeLayout layoutReintentarSeguimiento, @NonNull TextView lblReportingFreq,
      @NonNull LinearLayout llControl, @NonNull LinearLayout llInfoAccount,
      @NonNull LinearLayout llOptionControl, @NonNull LinearLayout llOptionTracking,
      @NonNull LinearLayout llOptions, @NonNull LinearLayout llTracking,
      @NonNull RelativeLayout loading, @NonNull Spinner sFrecuencias,
      @NonNull AppCompatSeekBar seekBarSpeedMax, @NonNull SwitchCompat seguimientoToggle,
      @NonNull TextView textviewActive, @NonNull TextView textviewActivityControl,
      @NonNull TextView textviewBaterryControl, @NonNull TextView textviewMaxSpeed,
      @NonNull TextView textviewServiceTrakingNoAvaible, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.HBToggle = HBToggle;
    this.bateriaToggle = bateriaToggle;
    this.btnAceptar = btnAceptar;
    this.btnCerrar = btnCerrar;
    this.buttonReintentarSeguimiento = buttonReintentarSeguimiento;
    this.cvOptions = cvOptions;
    this.fraMovBtnRefresh = fraMovBtnRefresh;
    this.labelSpeedMax = labelSpeedMax;
    this.layFreqReport = layFreqReport;
    this.layoutMaxSpeed = layoutMaxSpeed;
    this.layoutNoDisponible = layoutNoDisponible;
    this.layoutReintentarSeguimiento = layoutReintentarSeguimiento;
    this.lblReportingFreq = lblReportingFreq;
    this.llControl = llControl;
    this.llInfoAccount = llInfoAccount;
    this.llOptionControl = llOptionControl;
    this.llOptionTracking = llOptionTracking;
    this.llOptions = llOptions;
    this.llTracking = llTracking;
    this.loading = loading;
    this.sFrecuencias = sFrecuencias;
    this.seekBarSpeedMax = seekBarSpeedMax;
    this.seguimientoToggle = seguimientoToggle;
    this.textviewActive = textviewActive;
    this.textviewActivityControl = textviewActivityControl;
    this.textviewBaterryControl = textviewBaterryControl;
    this.textviewMaxSpeed = textviewMaxSpeed;
    this.textviewServiceTrakingNoAvaible = textviewServiceTrakingNoAvaible;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vieContentPage = vieContentPage;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete layout
   * class without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached to nothing and its layout params are not
   * built for any container; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ConfigSeguimientoDispositivoFragmentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params are created for that
   * container. Attaching is done by addView below instead, because inflating with attach set to
   * true would return the parent rather than the new root.
   */
  @NonNull
  public static ConfigSeguimientoDispositivoFragmentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.config_seguimiento_dispositivo_fragments, parent, false);
    // With attachToParent true and a null parent, this line fails with a NullPointerException; a
    // null parent is only usable when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is absent the exception is thrown while
    // the root is already a child of parent.
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere, provided it has this layout's children. rootView must
   * be a RelativeLayout, or the casts at the end of the block throw ClassCastException.
   */
  @NonNull
  public static ConfigSeguimientoDispositivoFragmentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup. When a lookup returns null, the break leaves this block
    // with id still naming that view, and the code after the block reports it. Lookups run in
    // field order, so if both btnCerrar and tvTitle are absent, only btnCerrar is reported.
    missingId: {
      id = R.id.HBToggle;
      // findChildViewById returns null when no view has this id. Its generic return type is
      // checked at this assignment, so a view with the right id but another class throws
      // ClassCastException here instead of breaking out.
      SwitchCompat HBToggle = ViewBindings.findChildViewById(rootView, id);
      if (HBToggle == null) {
        break missingId;
      }

      id = R.id.bateriaToggle;
      SwitchCompat bateriaToggle = ViewBindings.findChildViewById(rootView, id);
      if (bateriaToggle == null) {
        break missingId;
      }

      id = R.id.btnAceptar;
      CardView btnAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btnAceptar == null) {
        break missingId;
      }

      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.buttonReintentarSeguimiento;
      AppCompatButton buttonReintentarSeguimiento = ViewBindings.findChildViewById(rootView, id);
      if (buttonReintentarSeguimiento == null) {
        break missingId;
      }

      id = R.id.cvOptions;
      CardView cvOptions = ViewBindings.findChildViewById(rootView, id);
      if (cvOptions == null) {
        break missingId;
      }

      id = R.id.fra_mov_btn_refresh;
      AppCompatButton fraMovBtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fraMovBtnRefresh == null) {
        break missingId;
      }

      id = R.id.labelSpeedMax;
      TextView labelSpeedMax = ViewBindings.findChildViewById(rootView, id);
      if (labelSpeedMax == null) {
        break missingId;
      }

      id = R.id.lay_freq_report;
      LinearLayout layFreqReport = ViewBindings.findChildViewById(rootView, id);
      if (layFreqReport == null) {
        break missingId;
      }

      id = R.id.layoutMaxSpeed;
      LinearLayout layoutMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaxSpeed == null) {
        break missingId;
      }

      id = R.id.layoutNoDisponible;
      RelativeLayout layoutNoDisponible = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoDisponible == null) {
        break missingId;
      }

      id = R.id.layoutReintentarSeguimiento;
      RelativeLayout layoutReintentarSeguimiento = ViewBindings.findChildViewById(rootView, id);
      if (layoutReintentarSeguimiento == null) {
        break missingId;
      }

      id = R.id.lbl_reporting_freq;
      TextView lblReportingFreq = ViewBindings.findChildViewById(rootView, id);
      if (lblReportingFreq == null) {
        break missingId;
      }

      id = R.id.llControl;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.llInfoAccount;
      LinearLayout llInfoAccount = ViewBindings.findChildViewById(rootView, id);
      if (llInfoAccount == null) {
        break missingId;
      }

      id = R.id.llOptionControl;
      LinearLayout llOptionControl = ViewBindings.findChildViewById(rootView, id);
      if (llOptionControl == null) {
        break missingId;
      }

      id = R.id.llOptionTracking;
      LinearLayout llOptionTracking = ViewBindings.findChildViewById(rootView, id);
      if (llOptionTracking == null) {
        break missingId;
      }

      id = R.id.llOptions;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.llTracking;
      LinearLayout llTracking = ViewBindings.findChildViewById(rootView, id);
      if (llTracking == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The spinner is only looked up here; its adapter and entries are not set by this class, so
      // whoever holds the binding must supply them.
      id = R.id.sFrecuencias;
      Spinner sFrecuencias = ViewBindings.findChildViewById(rootView, id);
      if (sFrecuencias == null) {
        break missingId;
      }

      id = R.id.seekBarSpeedMax;
      AppCompatSeekBar seekBarSpeedMax = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSpeedMax == null) {
        break missingId;
      }

      id = R.id.seguimientoToggle;
      SwitchCompat seguimientoToggle = ViewBindings.findChildViewById(rootView, id);
      if (seguimientoToggle == null) {
        break missingId;
      }

      id = R.id.textview_active;
      TextView textviewActive = ViewBindings.findChildViewById(rootView, id);
      if (textviewActive == null) {
        break missingId;
      }

      id = R.id.textview_activity_control;
      TextView textviewActivityControl = ViewBindings.findChildViewById(rootView, id);
      if (textviewActivityControl == null) {
        break missingId;
      }

      id = R.id.textview_baterry_control;
      TextView textviewBaterryControl = ViewBindings.findChildViewById(rootView, id);
      if (textviewBaterryControl == null) {
        break missingId;
      }

      id = R.id.textview_max_speed;
      TextView textviewMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textviewMaxSpeed == null) {
        break missingId;
      }

      id = R.id.textview_service_traking_no_avaible;
      TextView textviewServiceTrakingNoAvaible = ViewBindings.findChildViewById(rootView, id);
      if (textviewServiceTrakingNoAvaible == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root needs no lookup and is cast directly, which makes vieContentPage and rootView the
      // same object.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // Argument order must follow the constructor exactly. There are nine TextView and eight
      // LinearLayout parameters, so swapping two of the same type would compile but wire the wrong
      // views.
      return new ConfigSeguimientoDispositivoFragmentsBinding((RelativeLayout) rootView, HBToggle,
          bateriaToggle, btnAceptar, btnCerrar, buttonReintentarSeguimiento, cvOptions,
          fraMovBtnRefresh, labelSpeedMax, layFreqReport, layoutMaxSpeed, layoutNoDisponible,
          layoutReintentarSeguimiento, lblReportingFreq, llControl, llInfoAccount, llOptionControl,
          llOptionTracking, llOptions, llTracking, loading, sFrecuencias, seekBarSpeedMax,
          seguimientoToggle, textviewActive, textviewActivityControl, textviewBaterryControl,
          textviewMaxSpeed, textviewServiceTrakingNoAvaible, tvSubTitle, tvTitle, vieContentPage);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:id/name, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever gets a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
