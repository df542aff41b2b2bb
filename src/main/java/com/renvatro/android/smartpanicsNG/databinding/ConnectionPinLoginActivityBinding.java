/*
 * Gives typed access to the views of the connection_pin_login_activity layout, among them a PIN
 * text field, an error label and two CardViews. Both inflate methods end in bind, which can also
 * be called directly on an existing root. bind resolves each required view in order and throws on
 * the first one absent, so any instance it returns has all fields non-null. The root
 * RelativeLayout is returned by getRoot and also held as vieContentPage.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * Holds references only. Reading inputPin's text or showing labelClaveError is left to whoever
 * owns the binding.
 */
public final class ConnectionPinLoginActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundLayout;

  @NonNull
  public final CardView buttonCancelar;

  @NonNull
  public final CardView buttonIngresar;

  @NonNull
  public final CardView cvInputPin;

  /**
   * Typed as AppCompatEditText. A plain EditText under this id would make bind throw
   * ClassCastException at the assignment.
   */
  @NonNull
  public final AppCompatEditText inputPin;

  @NonNull
  public final TextView labelClaveError;

  @NonNull
  public final TextView labelPin;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private, so only bind creates instances, after every argument has been checked.
   */
  private ConnectionPinLoginActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundLayout, @NonNull CardView buttonCancelar,
      @NonNull CardView buttonIngresar, @NonNull CardView cvInputPin,
      @NonNull AppCompatEditText inputPin, @NonNull TextView labelClaveError,
      @NonNull TextView labelPin, @NonNull TextView tvAppVersion,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.buttonCancelar = buttonCancelar;
    this.buttonIngresar = buttonIngresar;
    this.cvInputPin = cvInputPin;
    this.inputPin = inputPin;
    this.labelClaveError = labelClaveError;
    this.labelPin = labelPin;
    this.tvAppVersion = tvAppVersion;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionPinLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectionPinLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the layout's root is what comes back. Parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.connection_pin_login_activity, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the eight child views in order. On the first null it breaks out with id set to that
   * view's id. Example: if inputPin is absent, id equals R.id.inputPin and the exception names it.
   */
  @NonNull
  public static ConnectionPinLoginActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backgroundLayout;
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.buttonCancelar;
      CardView buttonCancelar = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelar == null) {
        break missingId;
      }

      id = R.id.buttonIngresar;
      CardView buttonIngresar = ViewBindings.findChildViewById(rootView, id);
      if (buttonIngresar == null) {
        break missingId;
      }

      id = R.id.cvInputPin;
      CardView cvInputPin = ViewBindings.findChildViewById(rootView, id);
      if (cvInputPin == null) {
        break missingId;
      }

      id = R.id.inputPin;
      AppCompatEditText inputPin = ViewBindings.findChildViewById(rootView, id);
      if (inputPin == null) {
        break missingId;
      }

      id = R.id.labelClaveError;
      TextView labelClaveError = ViewBindings.findChildViewById(rootView, id);
      if (labelClaveError == null) {
        break missingId;
      }

      id = R.id.labelPin;
      TextView labelPin = ViewBindings.findChildViewById(rootView, id);
      if (labelPin == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      // Taken from the root itself, since findChildViewById searches only beneath rootView. A root
      // of another class throws ClassCastException here.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new ConnectionPinLoginActivityBinding((RelativeLayout) rootView, backgroundLayout,
          buttonCancelar, buttonIngresar, cvInputPin, inputPin, labelClaveError, labelPin,
          tvAppVersion, vieContentPage);
    }
    // Reached only through break missingId. The message carries the package:type/entry name of the
    // failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
