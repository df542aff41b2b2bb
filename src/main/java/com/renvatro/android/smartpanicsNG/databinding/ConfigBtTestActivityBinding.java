/*
 * Holds typed references to the views of the config_bt_test_activity layout, which is the smallest
 * of these bindings with six looked-up children plus the root. inflate creates the tree and bind
 * checks that each required child exists before building the binding. A missing child produces an
 * exception naming it.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * Represents the layout for the Bluetooth test activity.
 * This layout contains various UI elements related to Bluetooth configuration and testing,
 * such as buttons and text views, along with a card view.
 */
public final class ConfigBtTestActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final ImageView buttonSimulationTest;

  @NonNull
  public final CardView cvBt;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView textViewExplicacionPair;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout vieContentPage;

  private ConfigBtTestActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCerrar, @NonNull ImageView buttonSimulationTest,
      @NonNull CardView cvBt, @NonNull LinearLayout llHeader,
      @NonNull TextView textViewExplicacionPair, @NonNull TextView tvTitle,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.buttonSimulationTest = buttonSimulationTest;
    this.cvBt = cvBt;
    this.llHeader = llHeader;
    this.textViewExplicacionPair = textViewExplicacionPair;
    this.tvTitle = tvTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigBtTestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigBtTestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. A true attachToParent adds the root afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.config_bt_test_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigBtTestActivityBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before every lookup, a break leaves it holding the child that was not
    // found, for example R.id.cvBt if only the card is missing.
    missingId: {
      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.buttonSimulationTest;
      ImageView buttonSimulationTest = ViewBindings.findChildViewById(rootView, id);
      if (buttonSimulationTest == null) {
        break missingId;
      }

      id = R.id.cvBt;
      CardView cvBt = ViewBindings.findChildViewById(rootView, id);
      if (cvBt == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.textViewExplicacionPair;
      TextView textViewExplicacionPair = ViewBindings.findChildViewById(rootView, id);
      if (textViewExplicacionPair == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById searches only below the
      // root view.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new ConfigBtTestActivityBinding((RelativeLayout) rootView, btnCerrar,
          buttonSimulationTest, cvBt, llHeader, textViewExplicacionPair, tvTitle, vieContentPage);
    }
    // Converts the failing ID into its full resource name and reports it in a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
