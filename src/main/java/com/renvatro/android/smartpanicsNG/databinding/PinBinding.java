/*
 * Binds the pin layout to typed fields: three CardView containers, an AppCompatEditText and two
 * labels, all required. inflate builds the tree and passes its root to bind. bind checks the six
 * ids in a fixed order and constructs the binding only when all are found. Otherwise it throws
 * with the resource name of the first absent one, so callers can use every field without null
 * checks.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class PinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView buttonBack;

  @NonNull
  public final CardView buttonCancel;

  @NonNull
  public final CardView cvInputPin;

  @NonNull
  public final AppCompatEditText inputPin;

  @NonNull
  public final TextView labelIncorrecto;

  @NonNull
  public final TextView labelPin;

  /**
   * Private, so instances come only from bind, after all six lookups have returned non-null.
   */
  private PinBinding(@NonNull RelativeLayout rootView, @NonNull CardView buttonBack,
      @NonNull CardView buttonCancel, @NonNull CardView cvInputPin,
      @NonNull AppCompatEditText inputPin, @NonNull TextView labelIncorrecto,
      @NonNull TextView labelPin) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonCancel = buttonCancel;
    this.cvInputPin = cvInputPin;
    this.inputPin = inputPin;
    this.labelIncorrecto = labelIncorrecto;
    this.labelPin = labelPin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, so bind gets the layout root rather
    // than parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The three CardViews are checked first, then the edit field and the two labels. If buttonBack
    // and labelPin are both missing, only buttonBack is named.
    missingId: {
      id = R.id.buttonBack;
      CardView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      CardView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.cvInputPin;
      CardView cvInputPin = ViewBindings.findChildViewById(rootView, id);
      if (cvInputPin == null) {
        break missingId;
      }

      id = R.id.inputPin;
      // If the view with this id exists but is not an AppCompatEditText, the assignment throws
      // ClassCastException rather than taking the missing-view path.
      AppCompatEditText inputPin = ViewBindings.findChildViewById(rootView, id);
      if (inputPin == null) {
        break missingId;
      }

      id = R.id.labelIncorrecto;
      TextView labelIncorrecto = ViewBindings.findChildViewById(rootView, id);
      if (labelIncorrecto == null) {
        break missingId;
      }

      id = R.id.labelPin;
      TextView labelPin = ViewBindings.findChildViewById(rootView, id);
      if (labelPin == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new PinBinding((RelativeLayout) rootView, buttonBack, buttonCancel, cvInputPin,
          inputPin, labelIncorrecto, labelPin);
    }
    // id still holds the id of the failed lookup, which is turned into its package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
