/*
 * Binds the vehicle-detail layout to typed fields: a header with a close button, a card, a photo,
 * a RelativeLayout named loading, a scroll view and twelve text views. inflate turns the layout
 * into a view tree, and bind fetches all eighteen children by id in a fixed order. The constructor
 * runs only if every child is found, so no public field is ever null. vieContentPage is not looked
 * up; it is set to the root itself, which must be a RelativeLayout.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class FragmentVehicleDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; the same object is also published as vieContentPage.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final CardView cvConfView;

  @NonNull
  public final ImageView imagePhoto;

  @NonNull
  public final LinearLayout llHeader;

  /**
   * A child found by id, separate from the root, even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textAnio;

  @NonNull
  public final TextView textBateria;

  @NonNull
  public final TextView textColor;

  @NonNull
  public final TextView textCuenta;

  @NonNull
  public final TextView textFecha;

  @NonNull
  public final TextView textFechaUltimaAlarma;

  @NonNull
  public final TextView textMarca;

  @NonNull
  public final TextView textMatricula;

  @NonNull
  public final TextView textModelo;

  @NonNull
  public final TextView textOdometro;

  @NonNull
  public final TextView textTipo;

  @NonNull
  public final TextView textVelocidad;

  /**
   * Set to the root view, not a child, so it and getRoot always return the same object.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private, so instances come only from bind, which makes sure every argument was found. It only
   * stores references, with no copying or checks.
   */
  private FragmentVehicleDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCerrar, @NonNull CardView cvConfView, @NonNull ImageView imagePhoto,
      @NonNull LinearLayout llHeader, @NonNull RelativeLayout loading,
      @NonNull ScrollView scrollView, @NonNull TextView textAnio, @NonNull TextView textBateria,
      @NonNull TextView textColor, @NonNull TextView textCuenta, @NonNull TextView textFecha,
      @NonNull TextView textFechaUltimaAlarma, @NonNull TextView textMarca,
      @NonNull TextView textMatricula, @NonNull TextView textModelo, @NonNull TextView textOdometro,
      @NonNull TextView textTipo, @NonNull TextView textVelocidad,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.cvConfView = cvConfView;
    this.imagePhoto = imagePhoto;
    this.llHeader = llHeader;
    this.loading = loading;
    this.scrollView = scrollView;
    this.textAnio = textAnio;
    this.textBateria = textBateria;
    this.textColor = textColor;
    this.textCuenta = textCuenta;
    this.textFecha = textFecha;
    this.textFechaUltimaAlarma = textFechaUltimaAlarma;
    this.textMarca = textMarca;
    this.textMatricula = textMatricula;
    this.textModelo = textModelo;
    this.textOdometro = textOdometro;
    this.textTipo = textTipo;
    this.textVelocidad = textVelocidad;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehicleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes get no parent to build layout
    // parameters from; the caller adds the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching is done by hand
    // below. With attachToParent true the parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.fragment_vehicle_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child surfaces here as the exception from bind, so both inflate overloads can
    // throw it.
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // A break from this labeled block jumps past the return to the throw below, leaving id set to
    // the lookup that failed.
    missingId: {
      // Lookups follow this order, so when several views are missing the exception names the
      // earliest one, e.g. btnCerrar before textVelocidad.
      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.cvConfView;
      CardView cvConfView = ViewBindings.findChildViewById(rootView, id);
      if (cvConfView == null) {
        break missingId;
      }

      id = R.id.imagePhoto;
      ImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textAnio;
      TextView textAnio = ViewBindings.findChildViewById(rootView, id);
      if (textAnio == null) {
        break missingId;
      }

      id = R.id.textBateria;
      TextView textBateria = ViewBindings.findChildViewById(rootView, id);
      if (textBateria == null) {
        break missingId;
      }

      id = R.id.textColor;
      TextView textColor = ViewBindings.findChildViewById(rootView, id);
      if (textColor == null) {
        break missingId;
      }

      id = R.id.textCuenta;
      TextView textCuenta = ViewBindings.findChildViewById(rootView, id);
      if (textCuenta == null) {
        break missingId;
      }

      id = R.id.textFecha;
      TextView textFecha = ViewBindings.findChildViewById(rootView, id);
      if (textFecha == null) {
        break missingId;
      }

      id = R.id.textFechaUltimaAlarma;
      TextView textFechaUltimaAlarma = ViewBindings.findChildViewById(rootView, id);
      if (textFechaUltimaAlarma == null) {
        break missingId;
      }

      id = R.id.textMarca;
      TextView textMarca = ViewBindings.findChildViewById(rootView, id);
      if (textMarca == null) {
        break missingId;
      }

      id = R.id.textMatricula;
      TextView textMatricula = ViewBindings.findChildViewById(rootView, id);
      if (textMatricula == null) {
        break missingId;
      }

      id = R.id.textModelo;
      TextView textModelo = ViewBindings.findChildViewById(rootView, id);
      if (textModelo == null) {
        break missingId;
      }

      id = R.id.textOdometro;
      TextView textOdometro = ViewBindings.findChildViewById(rootView, id);
      if (textOdometro == null) {
        break missingId;
      }

      id = R.id.textTipo;
      TextView textTipo = ViewBindings.findChildViewById(rootView, id);
      if (textTipo == null) {
        break missingId;
      }

      id = R.id.textVelocidad;
      TextView textVelocidad = ViewBindings.findChildViewById(rootView, id);
      if (textVelocidad == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, instead of the
      // missing-view error below.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // Passes the eighteen children plus the root twice, once as rootView and once as
      // vieContentPage.
      return new FragmentVehicleDetailBinding((RelativeLayout) rootView, btnCerrar, cvConfView,
          imagePhoto, llHeader, loading, scrollView, textAnio, textBateria, textColor, textCuenta,
          textFecha, textFechaUltimaAlarma, textMarca, textMatricula, textModelo, textOdometro,
          textTipo, textVelocidad, vieContentPage);
    }
    // Maps the failing numeric id to its full resource name, so the message reads like
    // ":id/textOdometro" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
