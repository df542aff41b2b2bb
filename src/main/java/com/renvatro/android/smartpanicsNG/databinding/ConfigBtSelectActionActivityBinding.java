/*
 * Binds the config_bt_select_action_activity layout, which includes a Spinner and two CardView
 * children, to final typed fields. Either inflate overload inflates the tree and delegates to
 * bind, which can also be given an existing root. bind looks up each child in turn, breaks out at
 * the first one that is absent, and throws with that ID's resource name. When every lookup
 * succeeds, it passes the views, with the root as vieContentPage, to the private constructor.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * Layout for configuring Bluetooth action activity. This layout includes UI components for 
 * configuring a panic button and selecting an alarm.
 */
public final class ConfigBtSelectActionActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundLayout;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final CardView btnFinish;

  @NonNull
  public final CardView cvAlarm;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Spinner sAlarmas;

  @NonNull
  public final TextView textViewPanicBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout vieContentPage;

  private ConfigBtSelectActionActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundLayout, @NonNull ImageView btnCerrar,
      @NonNull CardView btnFinish, @NonNull CardView cvAlarm, @NonNull RelativeLayout header,
      @NonNull LinearLayout llHeader, @NonNull ImageView logo, @NonNull Spinner sAlarmas,
      @NonNull TextView textViewPanicBtn, @NonNull TextView tvTitle,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.btnCerrar = btnCerrar;
    this.btnFinish = btnFinish;
    this.cvAlarm = cvAlarm;
    this.header = header;
    this.llHeader = llHeader;
    this.logo = logo;
    this.sAlarmas = sAlarmas;
    this.textViewPanicBtn = textViewPanicBtn;
    this.tvTitle = tvTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigBtSelectActionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigBtSelectActionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only shapes the layout params. If attachToParent is
    // true, the root is added explicitly, and parent must then be non-null.
    View root = inflater.inflate(R.layout.config_bt_select_action_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigBtSelectActionActivityBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return, so control reaches the exception with id
    // holding the failed lookup's ID.
    missingId: {
      id = R.id.backgroundLayout;
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      CardView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.cvAlarm;
      CardView cvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (cvAlarm == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.sAlarmas;
      // The Spinner is found like the other children; if no view has this ID, id is R.id.sAlarmas
      // when the break leaves the block.
      Spinner sAlarmas = ViewBindings.findChildViewById(rootView, id);
      if (sAlarmas == null) {
        break missingId;
      }

      id = R.id.textViewPanicBtn;
      TextView textViewPanicBtn = ViewBindings.findChildViewById(rootView, id);
      if (textViewPanicBtn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is not searched for, because findChildViewById only looks below it; it is cast
      // directly instead.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new ConfigBtSelectActionActivityBinding((RelativeLayout) rootView, backgroundLayout,
          btnCerrar, btnFinish, cvAlarm, header, llHeader, logo, sAlarmas, textViewPanicBtn, tvTitle,
          vieContentPage);
    }
    // For example, if cvAlarm is absent, the lookups before it succeed, id equals R.id.cvAlarm,
    // and the message names it in the form package:id/cvAlarm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
