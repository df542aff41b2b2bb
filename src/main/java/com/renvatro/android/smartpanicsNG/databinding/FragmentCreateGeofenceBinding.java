/*
 * Gives typed access to the views of the fragment_create_geofence layout: buttons, step
 * containers, a name field, three radio buttons and a seek bar. inflate builds the layout from its
 * resource and passes the root to bind. bind looks up each required child in a fixed order and
 * either constructs the object or throws, naming the first missing ID. The root layout is exposed
 * twice, through getRoot and through the public vieContentPage field, and both refer to the same
 * object.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * Holds one reference per required view of the layout; every field is assigned once in the
 * constructor and is never null afterwards.
 */
public final class FragmentCreateGeofenceBinding implements ViewBinding {
  /**
   * The same object that vieContentPage refers to, exposed through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actCreaGeofenceBtnSatelite;

  @NonNull
  public final ImageButton actCreaGeofenceBtnSearchAddress;

  @NonNull
  public final CardView btnAccept;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final CardView btnInfo;

  @NonNull
  public final CardView btnSiguiente;

  @NonNull
  public final CardView btnVolver;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatEditText inputName;

  @NonNull
  public final TextView labelDistance;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llStep1;

  @NonNull
  public final LinearLayout llStep2;

  @NonNull
  public final LinearLayout llStep3;

  @NonNull
  public final RelativeLayout radio;

  @NonNull
  public final AppCompatRadioButton rbExclucion;

  @NonNull
  public final AppCompatRadioButton rbInclucion;

  @NonNull
  public final AppCompatRadioButton rbMixed;

  @NonNull
  public final AppCompatSeekBar seekBarDistance;

  @NonNull
  public final TextView tvTitle;

  /**
   * Not a separate child: bind sets it to the root view itself, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private; bind is the only caller and passes views it has already null-checked, with the root
   * given twice, as rootView and as vieContentPage.
   */
  private FragmentCreateGeofenceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actCreaGeofenceBtnSatelite,
      @NonNull ImageButton actCreaGeofenceBtnSearchAddress, @NonNull CardView btnAccept,
      @NonNull ImageView btnCerrar, @NonNull CardView btnInfo, @NonNull CardView btnSiguiente,
      @NonNull CardView btnVolver, @NonNull FrameLayout flContainer,
      @NonNull AppCompatEditText inputName, @NonNull TextView labelDistance,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llInfo, @NonNull LinearLayout llStep1,
      @NonNull LinearLayout llStep2, @NonNull LinearLayout llStep3, @NonNull RelativeLayout radio,
      @NonNull AppCompatRadioButton rbExclucion, @NonNull AppCompatRadioButton rbInclucion,
      @NonNull AppCompatRadioButton rbMixed, @NonNull AppCompatSeekBar seekBarDistance,
      @NonNull TextView tvTitle, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.actCreaGeofenceBtnSatelite = actCreaGeofenceBtnSatelite;
    this.actCreaGeofenceBtnSearchAddress = actCreaGeofenceBtnSearchAddress;
    this.btnAccept = btnAccept;
    this.btnCerrar = btnCerrar;
    this.btnInfo = btnInfo;
    this.btnSiguiente = btnSiguiente;
    this.btnVolver = btnVolver;
    this.flContainer = flContainer;
    this.inputName = inputName;
    this.labelDistance = labelDistance;
    this.llHeader = llHeader;
    this.llInfo = llInfo;
    this.llStep1 = llStep1;
    this.llStep2 = llStep2;
    this.llStep3 = llStep3;
    this.radio = radio;
    this.rbExclucion = rbExclucion;
    this.rbInclucion = rbInclucion;
    this.rbMixed = rbMixed;
    this.seekBarDistance = seekBarDistance;
    this.tvTitle = tvTitle;
    this.vieContentPage = vieContentPage;
  }

  /**
   * Returns the root passed to bind, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateGeofenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateGeofenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so root stays the inflated layout; attaching, if
    // requested, is done next with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_geofence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateGeofenceBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break the error path knows which view was
    // absent.
    int id;
    // Any failed lookup breaks to the exception below, skipping construction entirely; the object
    // is therefore never built partly filled.
    missingId: {
      // The layout uses underscore IDs here while the fields are camelCase, so an error for this
      // view reports the underscore name, ending in id/act_crea_geofence_btn_satelite, not the
      // field name.
      id = R.id.act_crea_geofence_btn_satelite;
      ImageView actCreaGeofenceBtnSatelite = ViewBindings.findChildViewById(rootView, id);
      if (actCreaGeofenceBtnSatelite == null) {
        break missingId;
      }

      id = R.id.act_crea_geofence_btn_search_address;
      ImageButton actCreaGeofenceBtnSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (actCreaGeofenceBtnSearchAddress == null) {
        break missingId;
      }

      id = R.id.btnAccept;
      CardView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      CardView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btnSiguiente;
      CardView btnSiguiente = ViewBindings.findChildViewById(rootView, id);
      if (btnSiguiente == null) {
        break missingId;
      }

      id = R.id.btnVolver;
      CardView btnVolver = ViewBindings.findChildViewById(rootView, id);
      if (btnVolver == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.inputName;
      AppCompatEditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.labelDistance;
      TextView labelDistance = ViewBindings.findChildViewById(rootView, id);
      if (labelDistance == null) {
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

      id = R.id.llStep1;
      LinearLayout llStep1 = ViewBindings.findChildViewById(rootView, id);
      if (llStep1 == null) {
        break missingId;
      }

      id = R.id.llStep2;
      LinearLayout llStep2 = ViewBindings.findChildViewById(rootView, id);
      if (llStep2 == null) {
        break missingId;
      }

      id = R.id.llStep3;
      LinearLayout llStep3 = ViewBindings.findChildViewById(rootView, id);
      if (llStep3 == null) {
        break missingId;
      }

      id = R.id.radio;
      RelativeLayout radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      // The three radio buttons are looked up one by one, and each one must be present; if only
      // rbMixed is missing, the error names rbMixed after the other two have passed.
      id = R.id.rbExclucion;
      AppCompatRadioButton rbExclucion = ViewBindings.findChildViewById(rootView, id);
      if (rbExclucion == null) {
        break missingId;
      }

      id = R.id.rbInclucion;
      AppCompatRadioButton rbInclucion = ViewBindings.findChildViewById(rootView, id);
      if (rbInclucion == null) {
        break missingId;
      }

      id = R.id.rbMixed;
      AppCompatRadioButton rbMixed = ViewBindings.findChildViewById(rootView, id);
      if (rbMixed == null) {
        break missingId;
      }

      // Only the view is found here; the binding does not read or change its progress or range.
      id = R.id.seekBarDistance;
      AppCompatSeekBar seekBarDistance = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDistance == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // There is no lookup for this view because it is the root itself; since rootView is
      // non-null, no null check is needed. A root of another type fails this cast with a
      // ClassCastException.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new FragmentCreateGeofenceBinding((RelativeLayout) rootView,
          actCreaGeofenceBtnSatelite, actCreaGeofenceBtnSearchAddress, btnAccept, btnCerrar,
          btnInfo, btnSiguiente, btnVolver, flContainer, inputName, labelDistance, llHeader, llInfo,
          llStep1, llStep2, llStep3, radio, rbExclucion, rbInclucion, rbMixed, seekBarDistance,
          tvTitle, vieContentPage);
    }
    // Turns the failed ID into its full resource name for the message; it runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
