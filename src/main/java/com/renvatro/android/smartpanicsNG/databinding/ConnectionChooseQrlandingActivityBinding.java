/*
 * Binds the views of the connection_choose_qrlanding_activity layout to typed fields. inflate
 * creates the view tree and passes its root to bind, which finds each required child by resource
 * id in a fixed order and hands them, with the root, to the private constructor. An instance
 * exists only when every lookup succeeds, so no field is left null. The first id missing from the
 * layout stops binding with an exception naming that id. Several ids use underscores
 * (btn_comenzar, btn_volver, ll_perm_info) while their fields are camelCase.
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

public final class ConnectionChooseQrlandingActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; vieContentPage refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundLayout;

  /**
   * Looked up by R.id.btn_comenzar, so renaming this field does not change which view it gets;
   * only the id in bind decides that.
   */
  @NonNull
  public final CardView btnComenzar;

  @NonNull
  public final CardView btnForm;

  /**
   * A CardView in this layout, though the country binding declares a field of the same name as an
   * AppCompatButton; code shared between the two screens cannot treat them as one type.
   */
  @NonNull
  public final CardView btnReadQR;

  @NonNull
  public final CardView btnVolver;

  @NonNull
  public final ImageView ivFlecha;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llPermInfo;

  @NonNull
  public final LinearLayout llStep1;

  @NonNull
  public final LinearLayout llSteps;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ScrollView svStep1;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvNombre;

  /**
   * Filled from the root rather than by a child lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Used only by bind once all lookups have returned views; the arguments are stored as given with
   * no checks.
   */
  private ConnectionChooseQrlandingActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundLayout, @NonNull CardView btnComenzar,
      @NonNull CardView btnForm, @NonNull CardView btnReadQR, @NonNull CardView btnVolver,
      @NonNull ImageView ivFlecha, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llPermInfo,
      @NonNull LinearLayout llStep1, @NonNull LinearLayout llSteps, @NonNull ImageView logo,
      @NonNull ScrollView svStep1, @NonNull TextView tv1, @NonNull TextView tvAppVersion,
      @NonNull TextView tvNombre, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.btnComenzar = btnComenzar;
    this.btnForm = btnForm;
    this.btnReadQR = btnReadQR;
    this.btnVolver = btnVolver;
    this.ivFlecha = ivFlecha;
    this.linearLayout1 = linearLayout1;
    this.llInfo = llInfo;
    this.llPermInfo = llPermInfo;
    this.llStep1 = llStep1;
    this.llSteps = llSteps;
    this.logo = logo;
    this.svStep1 = svStep1;
    this.tv1 = tv1;
    this.tvAppVersion = tvAppVersion;
    this.tvNombre = tvNombre;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionChooseQrlandingActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectionChooseQrlandingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from attaching, so it returns the layout's root and uses parent
    // only for layout params. The manual addView below needs a non-null parent whenever
    // attachToParent is true, or it throws a NullPointerException.
    View root = inflater.inflate(R.layout.connection_choose_qrlanding_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All child lookups happen in bind, so attaching first does not change what it finds.
    return bind(root);
  }

  @NonNull
  public static ConnectionChooseQrlandingActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup jumps out of this block, and falling off its end means all of them
    // succeeded. Because id is updated before each lookup, it holds the id that failed when the
    // break happens.
    missingId: {
      id = R.id.backgroundLayout;
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.btn_comenzar;
      CardView btnComenzar = ViewBindings.findChildViewById(rootView, id);
      if (btnComenzar == null) {
        break missingId;
      }

      id = R.id.btnForm;
      CardView btnForm = ViewBindings.findChildViewById(rootView, id);
      if (btnForm == null) {
        break missingId;
      }

      id = R.id.btnReadQR;
      CardView btnReadQR = ViewBindings.findChildViewById(rootView, id);
      if (btnReadQR == null) {
        break missingId;
      }

      id = R.id.btn_volver;
      CardView btnVolver = ViewBindings.findChildViewById(rootView, id);
      if (btnVolver == null) {
        break missingId;
      }

      id = R.id.ivFlecha;
      ImageView ivFlecha = ViewBindings.findChildViewById(rootView, id);
      if (ivFlecha == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      // Worked example: if this view is absent, id keeps R.id.ll_perm_info, the later lookups from
      // llStep1 onward never run, and the message names the ll_perm_info resource entry, not the
      // field name llPermInfo.
      id = R.id.ll_perm_info;
      LinearLayout llPermInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPermInfo == null) {
        break missingId;
      }

      id = R.id.llStep1;
      LinearLayout llStep1 = ViewBindings.findChildViewById(rootView, id);
      if (llStep1 == null) {
        break missingId;
      }

      id = R.id.llSteps;
      LinearLayout llSteps = ViewBindings.findChildViewById(rootView, id);
      if (llSteps == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.svStep1;
      ScrollView svStep1 = ViewBindings.findChildViewById(rootView, id);
      if (svStep1 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvNombre;
      TextView tvNombre = ViewBindings.findChildViewById(rootView, id);
      if (tvNombre == null) {
        break missingId;
      }

      // The root cast directly; a layout whose root is not a RelativeLayout fails here with
      // ClassCastException instead of the missing-view error.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new ConnectionChooseQrlandingActivityBinding((RelativeLayout) rootView,
          backgroundLayout, btnComenzar, btnForm, btnReadQR, btnVolver, ivFlecha, linearLayout1,
          llInfo, llPermInfo, llStep1, llSteps, logo, svStep1, tv1, tvAppVersion, tvNombre,
          vieContentPage);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see it as an unchecked exception from inflate or
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
