/*
 * Holds typed references to the sixteen required child views of the group_configure_activity
 * layout, whose root is a RelativeLayout: two ImageViews, five CardViews, two AppCompatEditTexts,
 * four TextViews, a LinearLayout and two NestedScrollViews. inflate creates the tree and passes it
 * to bind, which looks each view up by id in a fixed order and constructs the binding only when
 * all sixteen exist. The first absent id ends the lookup with a NullPointerException naming it.
 * Callers use the views through the public final fields; the binding keeps no other state.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class GroupConfigureActivityBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; this is the view callers place in a window or
   * parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCerrar;

  /**
   * Like the other four CardView fields, this is filled only if the view under its id is a
   * CardView or a subclass. A view of any other class fails the cast in bind.
   */
  @NonNull
  public final CardView btnComenzar;

  @NonNull
  public final CardView btnSiguiente;

  @NonNull
  public final CardView btnVolver;

  @NonNull
  public final CardView buttonContact;

  @NonNull
  public final CardView cvMember;

  /**
   * Typed as AppCompatEditText, so the view under this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText inputName;

  @NonNull
  public final AppCompatEditText inputTelefono;

  @NonNull
  public final ImageView ivQR;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final LinearLayout llData;

  /**
   * An androidx NestedScrollView, not the platform ScrollView. The two scroll views are separate
   * fields found under separate ids.
   */
  @NonNull
  public final NestedScrollView nsvData;

  @NonNull
  public final NestedScrollView nsvQRMember;

  @NonNull
  public final TextView tvIndications;

  @NonNull
  public final TextView tvTitleButton;

  @NonNull
  public final TextView txtPending;

  private GroupConfigureActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCerrar, @NonNull CardView btnComenzar, @NonNull CardView btnSiguiente,
      @NonNull CardView btnVolver, @NonNull CardView buttonContact, @NonNull CardView cvMember,
      @NonNull AppCompatEditText inputName, @NonNull AppCompatEditText inputTelefono,
      @NonNull ImageView ivQR, @NonNull TextView labelName, @NonNull LinearLayout llData,
      @NonNull NestedScrollView nsvData, @NonNull NestedScrollView nsvQRMember,
      @NonNull TextView tvIndications, @NonNull TextView tvTitleButton, @NonNull TextView txtPending) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.btnComenzar = btnComenzar;
    this.btnSiguiente = btnSiguiente;
    this.btnVolver = btnVolver;
    this.buttonContact = buttonContact;
    this.cvMember = cvMember;
    this.inputName = inputName;
    this.inputTelefono = inputTelefono;
    this.ivQR = ivQR;
    this.labelName = labelName;
    this.llData = llData;
    this.nsvData = nsvData;
    this.nsvQRMember = nsvQRMember;
    this.tvIndications = tvIndications;
    this.tvTitleButton = tvTitleButton;
    this.txtPending = txtPending;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupConfigureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets layout params only when the caller later adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupConfigureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept apart from inflation so the inflater always returns the layout's own root,
    // which bind casts to RelativeLayout. When asked to attach, the inflater returns the parent
    // instead. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.group_configure_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupConfigureActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, and id is reassigned before each one so that after a break it
      // still holds the id that failed.
      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.btnComenzar;
      CardView btnComenzar = ViewBindings.findChildViewById(rootView, id);
      if (btnComenzar == null) {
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

      id = R.id.buttonContact;
      CardView buttonContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonContact == null) {
        break missingId;
      }

      id = R.id.cvMember;
      CardView cvMember = ViewBindings.findChildViewById(rootView, id);
      if (cvMember == null) {
        break missingId;
      }

      id = R.id.inputName;
      AppCompatEditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.inputTelefono;
      AppCompatEditText inputTelefono = ViewBindings.findChildViewById(rootView, id);
      if (inputTelefono == null) {
        break missingId;
      }

      id = R.id.ivQR;
      ImageView ivQR = ViewBindings.findChildViewById(rootView, id);
      if (ivQR == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.llData;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.nsvData;
      NestedScrollView nsvData = ViewBindings.findChildViewById(rootView, id);
      if (nsvData == null) {
        break missingId;
      }

      id = R.id.nsvQRMember;
      NestedScrollView nsvQRMember = ViewBindings.findChildViewById(rootView, id);
      if (nsvQRMember == null) {
        break missingId;
      }

      id = R.id.tvIndications;
      TextView tvIndications = ViewBindings.findChildViewById(rootView, id);
      if (tvIndications == null) {
        break missingId;
      }

      id = R.id.tvTitleButton;
      TextView tvTitleButton = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleButton == null) {
        break missingId;
      }

      id = R.id.txtPending;
      TextView txtPending = ViewBindings.findChildViewById(rootView, id);
      if (txtPending == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups succeed, so a root of the wrong class
      // surfaces as ClassCastException rather than as the missing-view error.
      return new GroupConfigureActivityBinding((RelativeLayout) rootView, btnCerrar, btnComenzar,
          btnSiguiente, btnVolver, buttonContact, cvMember, inputName, inputTelefono, ivQR,
          labelName, llData, nsvData, nsvQRMember, tvIndications, tvTitleButton, txtPending);
    }
    // For example, if ivQR and txtPending are both absent, the lookups stop at ivQR and id still
    // equals R.id.ivQR. getResourceName then gives its full name in package:id/entry form, which
    // the message ends with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
