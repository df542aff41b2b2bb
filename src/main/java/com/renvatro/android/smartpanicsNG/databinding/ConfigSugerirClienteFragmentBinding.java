/*
 * Wraps the config_sugerir_cliente_fragment layout in one object whose final fields hold its four
 * text inputs for mail, name, surname and phone, plus a suggest card, a server card, a close image
 * and a header. Both inflate overloads hand the inflated view to bind. bind looks up the eight
 * children in order and either builds the binding with all of them or throws naming the first one
 * absent. The root RelativeLayout is cast directly and serves as both rootView and vieContentPage.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ConfigSugerirClienteFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; same object as vieContentPage.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final CardView buttonSuggest;

  @NonNull
  public final CardView cvServer;

  @NonNull
  public final AppCompatEditText inputMail;

  @NonNull
  public final AppCompatEditText inputName;

  @NonNull
  public final AppCompatEditText inputSurname;

  @NonNull
  public final AppCompatEditText inputTel;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private so instances only come from bind, after every view has been found.
   */
  private ConfigSugerirClienteFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCerrar, @NonNull CardView buttonSuggest, @NonNull CardView cvServer,
      @NonNull AppCompatEditText inputMail, @NonNull AppCompatEditText inputName,
      @NonNull AppCompatEditText inputSurname, @NonNull AppCompatEditText inputTel,
      @NonNull LinearLayout llHeader, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.buttonSuggest = buttonSuggest;
    this.cvServer = cvServer;
    this.inputMail = inputMail;
    this.inputName = inputName;
    this.inputSurname = inputSurname;
    this.inputTel = inputTel;
    this.llHeader = llHeader;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; attaching getRoot to a hierarchy is left to the caller.
   */
  @NonNull
  public static ConfigSugerirClienteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigSugerirClienteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching happens through addView,
    // which throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.config_sugerir_cliente_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigSugerirClienteFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // After a break, id still holds the id of the view not found; the code past this block uses it
    // for the error.
    missingId: {
      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.buttonSuggest;
      CardView buttonSuggest = ViewBindings.findChildViewById(rootView, id);
      if (buttonSuggest == null) {
        break missingId;
      }

      id = R.id.cvServer;
      CardView cvServer = ViewBindings.findChildViewById(rootView, id);
      if (cvServer == null) {
        break missingId;
      }

      id = R.id.inputMail;
      // Null means no view with this id exists; a view of a different class here throws
      // ClassCastException at this assignment.
      AppCompatEditText inputMail = ViewBindings.findChildViewById(rootView, id);
      if (inputMail == null) {
        break missingId;
      }

      id = R.id.inputName;
      AppCompatEditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.inputSurname;
      AppCompatEditText inputSurname = ViewBindings.findChildViewById(rootView, id);
      if (inputSurname == null) {
        break missingId;
      }

      id = R.id.inputTel;
      AppCompatEditText inputTel = ViewBindings.findChildViewById(rootView, id);
      if (inputTel == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      // The root itself, cast rather than searched for, so a root that is not a RelativeLayout
      // throws here.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // inputMail, inputName, inputSurname and inputTel are adjacent parameters of one type, so
      // reordering them would compile but bind each field to the wrong input.
      return new ConfigSugerirClienteFragmentBinding((RelativeLayout) rootView, btnCerrar,
          buttonSuggest, cvServer, inputMail, inputName, inputSurname, inputTel, llHeader,
          vieContentPage);
    }
    // getResourceName gives the id as package:id/name, and the exception names the missing view
    // with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
