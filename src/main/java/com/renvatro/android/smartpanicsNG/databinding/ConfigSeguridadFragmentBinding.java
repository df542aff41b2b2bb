/*
 * Wraps the config_seguridad_fragment layout in one object whose final fields hold its four
 * switches, the show-PIN checkbox, the PIN input, the accept and server cards, the close image,
 * the header and a title label. Both inflate overloads create the view and pass it to bind. bind
 * resolves the eleven child views by id in order and throws on the first one absent, so a returned
 * binding always has every field set. The root RelativeLayout is cast rather than looked up and
 * fills both rootView and vieContentPage.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ConfigSeguridadFragmentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it holds the same object as vieContentPage.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView btnAccept;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final SwitchCompat checkAlarmRestoration;

  @NonNull
  public final SwitchCompat checkAlarmStarts;

  @NonNull
  public final SwitchCompat checkApplicationStarts;

  @NonNull
  public final SwitchCompat checkConfiguration;

  @NonNull
  public final AppCompatCheckBox checkShowPin;

  @NonNull
  public final CardView cvServer;

  @NonNull
  public final AppCompatEditText inputPin;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView tvTitleButton;

  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private so every instance goes through the null checks in bind.
   */
  private ConfigSeguridadFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView btnAccept, @NonNull ImageView btnCerrar,
      @NonNull SwitchCompat checkAlarmRestoration, @NonNull SwitchCompat checkAlarmStarts,
      @NonNull SwitchCompat checkApplicationStarts, @NonNull SwitchCompat checkConfiguration,
      @NonNull AppCompatCheckBox checkShowPin, @NonNull CardView cvServer,
      @NonNull AppCompatEditText inputPin, @NonNull LinearLayout llHeader,
      @NonNull TextView tvTitleButton, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCerrar = btnCerrar;
    this.checkAlarmRestoration = checkAlarmRestoration;
    this.checkAlarmStarts = checkAlarmStarts;
    this.checkApplicationStarts = checkApplicationStarts;
    this.checkConfiguration = checkConfiguration;
    this.checkShowPin = checkShowPin;
    this.cvServer = cvServer;
    this.inputPin = inputPin;
    this.llHeader = llHeader;
    this.tvTitleButton = tvTitleButton;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached from any parent; the caller must attach getRoot to a hierarchy itself.
   */
  @NonNull
  public static ConfigSeguridadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigSeguridadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params for that container
    // while still returning the root itself. A null parent combined with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.config_seguridad_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to parent when bind runs, so a missing view throws after the
    // attach.
    return bind(root);
  }

  @NonNull
  public static ConfigSeguridadFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always names the lookup in progress. A break out of this block leaves it on the first
    // view not found, which the message below reports.
    missingId: {
      id = R.id.btnAccept;
      // Returns null if no view carries this id. A view with this id but another class fails the
      // implicit cast with ClassCastException instead of breaking out.
      CardView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.checkAlarmRestoration;
      SwitchCompat checkAlarmRestoration = ViewBindings.findChildViewById(rootView, id);
      if (checkAlarmRestoration == null) {
        break missingId;
      }

      id = R.id.checkAlarmStarts;
      SwitchCompat checkAlarmStarts = ViewBindings.findChildViewById(rootView, id);
      if (checkAlarmStarts == null) {
        break missingId;
      }

      id = R.id.checkApplicationStarts;
      SwitchCompat checkApplicationStarts = ViewBindings.findChildViewById(rootView, id);
      if (checkApplicationStarts == null) {
        break missingId;
      }

      id = R.id.checkConfiguration;
      SwitchCompat checkConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (checkConfiguration == null) {
        break missingId;
      }

      id = R.id.checkShowPin;
      AppCompatCheckBox checkShowPin = ViewBindings.findChildViewById(rootView, id);
      if (checkShowPin == null) {
        break missingId;
      }

      id = R.id.cvServer;
      CardView cvServer = ViewBindings.findChildViewById(rootView, id);
      if (cvServer == null) {
        break missingId;
      }

      id = R.id.inputPin;
      // Only the field is bound here; reading the PIN text and wiring checkShowPin to its
      // visibility are left to the code that holds the binding.
      AppCompatEditText inputPin = ViewBindings.findChildViewById(rootView, id);
      if (inputPin == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tvTitleButton;
      TextView tvTitleButton = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleButton == null) {
        break missingId;
      }

      // Cast instead of looked up; rootView must be a RelativeLayout or this throws.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // The four SwitchCompat arguments share a type, so their order must match the constructor or
      // the switches would be swapped without any compile error.
      return new ConfigSeguridadFragmentBinding((RelativeLayout) rootView, btnAccept, btnCerrar,
          checkAlarmRestoration, checkAlarmStarts, checkApplicationStarts, checkConfiguration,
          checkShowPin, cvServer, inputPin, llHeader, tvTitleButton, vieContentPage);
    }
    // getResourceName renders the id as package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
