/*
 * Binds the request_service_form layout, whose views include an AutoCompleteTextView, two
 * Spinners, an EditText, an AppCompatButton, two CardViews and the TextViews and layouts around
 * them. Callers get an instance through either inflate overload, both of which finish in bind, or
 * call bind on a root they already hold. bind looks up twenty-one children by id in a fixed order
 * and takes the root itself as vieContentPage. It then passes the root and all twenty-two views to
 * the private constructor. If any lookup returns null, no binding is built and a
 * NullPointerException names the first missing id.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * Every public field is final and non-null once bind returns, so a caller holding a binding can
 * use any view without a null check.
 */
public final class RequestServiceFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextContact;

  @NonNull
  public final ImageView btnCerrar;

  /**
   * Typed as CardView, so code using buttonOk gets CardView and View methods, not button methods.
   */
  @NonNull
  public final CardView buttonOk;

  @NonNull
  public final AppCompatButton buttonReintentarDispositivos;

  @NonNull
  public final CardView cvSelectService;

  @NonNull
  public final EditText editTextObser;

  @NonNull
  public final RelativeLayout layoutReintentarDispositivos;

  @NonNull
  public final LinearLayout llFormServicio;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llServicioSolicitado;

  @NonNull
  public final Spinner spinnerService;

  @NonNull
  public final Spinner spinnerTypeService;

  @NonNull
  public final TextView textViewContact;

  @NonNull
  public final TextView textViewObser;

  @NonNull
  public final TextView textViewService;

  @NonNull
  public final TextView textViewTypeService;

  @NonNull
  public final TextView tvTitle;

  /**
   * Refers to the same RelativeLayout as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  @NonNull
  public final RelativeLayout viewContact;

  @NonNull
  public final RelativeLayout viewObser;

  @NonNull
  public final RelativeLayout viewService;

  @NonNull
  public final RelativeLayout viewTypeService;

  /**
   * Parameter order matches the field order and the argument list in bind. Adding or removing a
   * view means changing all three together, because many parameters share a type and a swapped
   * argument would still compile.
   */
  private RequestServiceFormBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextContact, @NonNull ImageView btnCerrar,
      @NonNull CardView buttonOk, @NonNull AppCompatButton buttonReintentarDispositivos,
      @NonNull CardView cvSelectService, @NonNull EditText editTextObser,
      @NonNull RelativeLayout layoutReintentarDispositivos, @NonNull LinearLayout llFormServicio,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llServicioSolicitado,
      @NonNull Spinner spinnerService, @NonNull Spinner spinnerTypeService,
      @NonNull TextView textViewContact, @NonNull TextView textViewObser,
      @NonNull TextView textViewService, @NonNull TextView textViewTypeService,
      @NonNull TextView tvTitle, @NonNull RelativeLayout vieContentPage,
      @NonNull RelativeLayout viewContact, @NonNull RelativeLayout viewObser,
      @NonNull RelativeLayout viewService, @NonNull RelativeLayout viewTypeService) {
    this.rootView = rootView;
    this.autoCompleteTextContact = autoCompleteTextContact;
    this.btnCerrar = btnCerrar;
    this.buttonOk = buttonOk;
    this.buttonReintentarDispositivos = buttonReintentarDispositivos;
    this.cvSelectService = cvSelectService;
    this.editTextObser = editTextObser;
    this.layoutReintentarDispositivos = layoutReintentarDispositivos;
    this.llFormServicio = llFormServicio;
    this.llHeader = llHeader;
    this.llServicioSolicitado = llServicioSolicitado;
    this.spinnerService = spinnerService;
    this.spinnerTypeService = spinnerTypeService;
    this.textViewContact = textViewContact;
    this.textViewObser = textViewObser;
    this.textViewService = textViewService;
    this.textViewTypeService = textViewTypeService;
    this.tvTitle = tvTitle;
    this.vieContentPage = vieContentPage;
    this.viewContact = viewContact;
    this.viewObser = viewObser;
    this.viewService = viewService;
    this.viewTypeService = viewTypeService;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestServiceFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestServiceFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root instead of parent while still
    // using parent for layout parameters; with attachToParent true the view is added below, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.request_service_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestServiceFormBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Each step sets id before it searches, so at any break id names exactly the view that failed,
    // and the later lookups never run.
    missingId: {
      id = R.id.autoCompleteTextContact;
      // findChildViewById is generic in its return type, so the declared type here decides the
      // cast; a view of another class under this id throws ClassCastException rather than giving
      // null.
      AutoCompleteTextView autoCompleteTextContact = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextContact == null) {
        break missingId;
      }

      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      // buttonOk and cvSelectService are both CardViews and only their ids tell them apart, so
      // each id constant must stay paired with its own variable and constructor slot.
      CardView buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.buttonReintentarDispositivos;
      AppCompatButton buttonReintentarDispositivos = ViewBindings.findChildViewById(rootView, id);
      if (buttonReintentarDispositivos == null) {
        break missingId;
      }

      id = R.id.cvSelectService;
      CardView cvSelectService = ViewBindings.findChildViewById(rootView, id);
      if (cvSelectService == null) {
        break missingId;
      }

      id = R.id.editTextObser;
      EditText editTextObser = ViewBindings.findChildViewById(rootView, id);
      if (editTextObser == null) {
        break missingId;
      }

      id = R.id.layoutReintentarDispositivos;
      RelativeLayout layoutReintentarDispositivos = ViewBindings.findChildViewById(rootView, id);
      if (layoutReintentarDispositivos == null) {
        break missingId;
      }

      id = R.id.llFormServicio;
      LinearLayout llFormServicio = ViewBindings.findChildViewById(rootView, id);
      if (llFormServicio == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llServicioSolicitado;
      LinearLayout llServicioSolicitado = ViewBindings.findChildViewById(rootView, id);
      if (llServicioSolicitado == null) {
        break missingId;
      }

      // spinnerService is resolved before spinnerTypeService, so when both ids are absent the
      // error names spinnerService.
      id = R.id.spinnerService;
      Spinner spinnerService = ViewBindings.findChildViewById(rootView, id);
      if (spinnerService == null) {
        break missingId;
      }

      id = R.id.spinnerTypeService;
      Spinner spinnerTypeService = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTypeService == null) {
        break missingId;
      }

      id = R.id.textViewContact;
      TextView textViewContact = ViewBindings.findChildViewById(rootView, id);
      if (textViewContact == null) {
        break missingId;
      }

      id = R.id.textViewObser;
      TextView textViewObser = ViewBindings.findChildViewById(rootView, id);
      if (textViewObser == null) {
        break missingId;
      }

      id = R.id.textViewService;
      TextView textViewService = ViewBindings.findChildViewById(rootView, id);
      if (textViewService == null) {
        break missingId;
      }

      id = R.id.textViewTypeService;
      TextView textViewTypeService = ViewBindings.findChildViewById(rootView, id);
      if (textViewTypeService == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root doubles as vieContentPage, so there is no lookup or null check and id keeps
      // R.id.tvTitle; the cast throws ClassCastException if the layout root is not a
      // RelativeLayout.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      id = R.id.viewContact;
      RelativeLayout viewContact = ViewBindings.findChildViewById(rootView, id);
      if (viewContact == null) {
        break missingId;
      }

      id = R.id.viewObser;
      RelativeLayout viewObser = ViewBindings.findChildViewById(rootView, id);
      if (viewObser == null) {
        break missingId;
      }

      id = R.id.viewService;
      RelativeLayout viewService = ViewBindings.findChildViewById(rootView, id);
      if (viewService == null) {
        break missingId;
      }

      id = R.id.viewTypeService;
      RelativeLayout viewTypeService = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeService == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null views.
      return new RequestServiceFormBinding((RelativeLayout) rootView, autoCompleteTextContact,
          btnCerrar, buttonOk, buttonReintentarDispositivos, cvSelectService, editTextObser,
          layoutReintentarDispositivos, llFormServicio, llHeader, llServicioSolicitado,
          spinnerService, spinnerTypeService, textViewContact, textViewObser, textViewService,
          textViewTypeService, tvTitle, vieContentPage, viewContact, viewObser, viewService,
          viewTypeService);
    }
    // Example: with every view present except viewObser, the lookups through viewContact succeed,
    // the viewObser check breaks out, and the message ends with its full resource name in the form
    // package:id/viewObser.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
