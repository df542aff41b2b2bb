/*
 * Binds the views of the connection_first_step_activity layout to typed final fields, so callers
 * reach each view without looking it up themselves. A caller gets an instance in one of two ways.
 * The inflate methods build the layout and pass the new tree to bind, or a caller passes an
 * already inflated tree to bind directly. bind looks up each required view by resource ID in a
 * fixed order and stops at the first one it cannot find, throwing an exception that names that ID.
 * Only when every lookup succeeds does it build the binding through the private constructor, with
 * the RelativeLayout root exposed both by getRoot and as the vieContentPage field.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the tree it was
 * built from; a new tree needs a new call to bind.
 */
public final class ConnectionFirstStepActivityBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; the public vieContentPage field refers to this same
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundLayout;

  @NonNull
  public final CardView btnComenzar;

  @NonNull
  public final CardView btnManual;

  @NonNull
  public final AppCompatButton btnProvider;

  @NonNull
  public final AppCompatButton btnSendLog;

  @NonNull
  public final CardView btnVolver;

  @NonNull
  public final CardView buttonReadQR;

  @NonNull
  public final CardView buttonTest;

  @NonNull
  public final LinearLayout header;

  /**
   * Declared as plain View, so bind accepts any view type carrying this ID, and callers must cast
   * it before using subclass methods.
   */
  @NonNull
  public final View initialSetup;

  @NonNull
  public final AppCompatEditText inputIp;

  @NonNull
  public final AppCompatEditText inputPuerto;

  @NonNull
  public final ImageView ivFlecha;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout llConnError;

  @NonNull
  public final LinearLayout llConnManual;

  @NonNull
  public final LinearLayout llConnSuccess;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llManualInfo;

  @NonNull
  public final LinearLayout llOtherProvider;

  @NonNull
  public final LinearLayout llPermInfo;

  @NonNull
  public final LinearLayoutCompat llProvider;

  @NonNull
  public final LinearLayoutCompat llQr;

  @NonNull
  public final LinearLayout llSelectProvider;

  @NonNull
  public final LinearLayout llSelectTypeConn;

  @NonNull
  public final LinearLayout llSelectTypeConnInfo;

  @NonNull
  public final LinearLayout llStep1;

  @NonNull
  public final LinearLayout llSteps;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final AppCompatRadioButton rbProvider;

  @NonNull
  public final AppCompatRadioButton rbQr;

  @NonNull
  public final RelativeLayout rlButtonTest;

  @NonNull
  public final TextView selectProviderBtnLabel;

  @NonNull
  public final ScrollView svStep1;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvNombre;

  @NonNull
  public final TextView txChoiseOpt;

  @NonNull
  public final TextView txSelectBtn;

  /**
   * Typed as a radio button, not a TextView, so the view carrying the tx_select_provider_label ID
   * must be an AppCompatRadioButton or a subclass.
   */
  @NonNull
  public final AppCompatRadioButton txSelectProviderLabel;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by a lookup, so it can
   * never cause a missing-ID failure.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private, so instances come only from bind, which has already checked every view for null; the
   * constructor itself only stores references and checks nothing.
   */
  private ConnectionFirstStepActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundLayout, @NonNull CardView btnComenzar,
      @NonNull CardView btnManual, @NonNull AppCompatButton btnProvider,
      @NonNull AppCompatButton btnSendLog, @NonNull CardView btnVolver,
      @NonNull CardView buttonReadQR, @NonNull CardView buttonTest, @NonNull LinearLayout header,
      @NonNull View initialSetup, @NonNull AppCompatEditText inputIp,
      @NonNull AppCompatEditText inputPuerto, @NonNull ImageView ivFlecha,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout llConnError,
      @NonNull LinearLayout llConnManual, @NonNull LinearLayout llConnSuccess,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llManualInfo,
      @NonNull LinearLayout llOtherProvider, @NonNull LinearLayout llPermInfo,
      @NonNull LinearLayoutCompat llProvider, @NonNull LinearLayoutCompat llQr,
      @NonNull LinearLayout llSelectProvider, @NonNull LinearLayout llSelectTypeConn,
      @NonNull LinearLayout llSelectTypeConnInfo, @NonNull LinearLayout llStep1,
      @NonNull LinearLayout llSteps, @NonNull ImageView logo,
      @NonNull AppCompatRadioButton rbProvider, @NonNull AppCompatRadioButton rbQr,
      @NonNull RelativeLayout rlButtonTest, @NonNull TextView selectProviderBtnLabel,
      @NonNull ScrollView svStep1, @NonNull TextView tv1, @NonNull TextView tvAppVersion,
      @NonNull TextView tvNombre, @NonNull TextView txChoiseOpt, @NonNull TextView txSelectBtn,
      @NonNull AppCompatRadioButton txSelectProviderLabel,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.btnComenzar = btnComenzar;
    this.btnManual = btnManual;
    this.btnProvider = btnProvider;
    this.btnSendLog = btnSendLog;
    this.btnVolver = btnVolver;
    this.buttonReadQR = buttonReadQR;
    this.buttonTest = buttonTest;
    this.header = header;
    this.initialSetup = initialSetup;
    this.inputIp = inputIp;
    this.inputPuerto = inputPuerto;
    this.ivFlecha = ivFlecha;
    this.linearLayout1 = linearLayout1;
    this.llConnError = llConnError;
    this.llConnManual = llConnManual;
    this.llConnSuccess = llConnSuccess;
    this.llInfo = llInfo;
    this.llManualInfo = llManualInfo;
    this.llOtherProvider = llOtherProvider;
    this.llPermInfo = llPermInfo;
    this.llProvider = llProvider;
    this.llQr = llQr;
    this.llSelectProvider = llSelectProvider;
    this.llSelectTypeConn = llSelectTypeConn;
    this.llSelectTypeConnInfo = llSelectTypeConnInfo;
    this.llStep1 = llStep1;
    this.llSteps = llSteps;
    this.logo = logo;
    this.rbProvider = rbProvider;
    this.rbQr = rbQr;
    this.rlButtonTest = rlButtonTest;
    this.selectProviderBtnLabel = selectProviderBtnLabel;
    this.svStep1 = svStep1;
    this.tv1 = tv1;
    this.tvAppVersion = tvAppVersion;
    this.tvNombre = tvNombre;
    this.txChoiseOpt = txChoiseOpt;
    this.txSelectBtn = txSelectBtn;
    this.txSelectProviderLabel = txSelectProviderLabel;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the tree's top view, the one a caller sets as content or adds to a container.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is returned
   * detached for the caller to attach.
   */
  @NonNull
  public static ConnectionFirstStepActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it; when
   * false, parent may be null and only the inflater uses it.
   */
  @NonNull
  public static ConnectionFirstStepActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // matching layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.connection_first_step_activity, parent, false);
    if (attachToParent) {
      // Attaching comes before bind, so if bind then throws for a missing view, the root stays
      // added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast at the end throws ClassCastException after all
   * lookups succeed; a missing view instead gives a NullPointerException naming its ID.
   */
  @NonNull
  public static ConnectionFirstStepActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    // Each lookup sets id first, and a null result breaks to the error path after this block.
    // Reaching the block's end means every view was found. Because the order is fixed, when
    // several views are missing only the first one in this order is reported.
    missingId: {
      id = R.id.backgroundLayout;
      // findChildViewById searches rootView's descendants and returns null when none has this ID.
      // Its generic result is cast at assignment, so a view of the wrong type throws
      // ClassCastException here instead of breaking out.
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.btn_comenzar;
      CardView btnComenzar = ViewBindings.findChildViewById(rootView, id);
      if (btnComenzar == null) {
        break missingId;
      }

      id = R.id.btn_manual;
      // Example: if the layout lacks btn_manual, the two lookups above succeed, id becomes
      // R.id.btn_manual, this result is null, and the exception that follows names btn_manual.
      CardView btnManual = ViewBindings.findChildViewById(rootView, id);
      if (btnManual == null) {
        break missingId;
      }

      id = R.id.btnProvider;
      AppCompatButton btnProvider = ViewBindings.findChildViewById(rootView, id);
      if (btnProvider == null) {
        break missingId;
      }

      id = R.id.btnSendLog;
      AppCompatButton btnSendLog = ViewBindings.findChildViewById(rootView, id);
      if (btnSendLog == null) {
        break missingId;
      }

      id = R.id.btn_volver;
      CardView btnVolver = ViewBindings.findChildViewById(rootView, id);
      if (btnVolver == null) {
        break missingId;
      }

      id = R.id.buttonReadQR;
      CardView buttonReadQR = ViewBindings.findChildViewById(rootView, id);
      if (buttonReadQR == null) {
        break missingId;
      }

      id = R.id.buttonTest;
      CardView buttonTest = ViewBindings.findChildViewById(rootView, id);
      if (buttonTest == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.initialSetup;
      View initialSetup = ViewBindings.findChildViewById(rootView, id);
      if (initialSetup == null) {
        break missingId;
      }

      id = R.id.inputIp;
      AppCompatEditText inputIp = ViewBindings.findChildViewById(rootView, id);
      if (inputIp == null) {
        break missingId;
      }

      id = R.id.inputPuerto;
      AppCompatEditText inputPuerto = ViewBindings.findChildViewById(rootView, id);
      if (inputPuerto == null) {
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

      id = R.id.ll_conn_error;
      LinearLayout llConnError = ViewBindings.findChildViewById(rootView, id);
      if (llConnError == null) {
        break missingId;
      }

      id = R.id.ll_conn_manual;
      LinearLayout llConnManual = ViewBindings.findChildViewById(rootView, id);
      if (llConnManual == null) {
        break missingId;
      }

      id = R.id.ll_conn_success;
      LinearLayout llConnSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llConnSuccess == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_manual_info;
      LinearLayout llManualInfo = ViewBindings.findChildViewById(rootView, id);
      if (llManualInfo == null) {
        break missingId;
      }

      id = R.id.llOtherProvider;
      LinearLayout llOtherProvider = ViewBindings.findChildViewById(rootView, id);
      if (llOtherProvider == null) {
        break missingId;
      }

      id = R.id.ll_perm_info;
      LinearLayout llPermInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPermInfo == null) {
        break missingId;
      }

      id = R.id.ll_provider;
      // ll_provider and ll_qr are read as LinearLayoutCompat, unlike the plain LinearLayout
      // containers around them, so the layout must use that type for these two IDs.
      LinearLayoutCompat llProvider = ViewBindings.findChildViewById(rootView, id);
      if (llProvider == null) {
        break missingId;
      }

      id = R.id.ll_qr;
      LinearLayoutCompat llQr = ViewBindings.findChildViewById(rootView, id);
      if (llQr == null) {
        break missingId;
      }

      id = R.id.ll_select_provider;
      LinearLayout llSelectProvider = ViewBindings.findChildViewById(rootView, id);
      if (llSelectProvider == null) {
        break missingId;
      }

      id = R.id.ll_select_type_conn;
      LinearLayout llSelectTypeConn = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTypeConn == null) {
        break missingId;
      }

      id = R.id.ll_select_type_conn_info;
      LinearLayout llSelectTypeConnInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTypeConnInfo == null) {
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

      id = R.id.rb_provider;
      AppCompatRadioButton rbProvider = ViewBindings.findChildViewById(rootView, id);
      if (rbProvider == null) {
        break missingId;
      }

      id = R.id.rb_qr;
      AppCompatRadioButton rbQr = ViewBindings.findChildViewById(rootView, id);
      if (rbQr == null) {
        break missingId;
      }

      id = R.id.rl_buttonTest;
      RelativeLayout rlButtonTest = ViewBindings.findChildViewById(rootView, id);
      if (rlButtonTest == null) {
        break missingId;
      }

      id = R.id.select_provider_btn_label;
      TextView selectProviderBtnLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectProviderBtnLabel == null) {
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

      id = R.id.tx_choiseOpt;
      TextView txChoiseOpt = ViewBindings.findChildViewById(rootView, id);
      if (txChoiseOpt == null) {
        break missingId;
      }

      id = R.id.tx_select_btn;
      TextView txSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (txSelectBtn == null) {
        break missingId;
      }

      id = R.id.tx_select_provider_label;
      AppCompatRadioButton txSelectProviderLabel = ViewBindings.findChildViewById(rootView, id);
      if (txSelectProviderLabel == null) {
        break missingId;
      }

      // Not looked up: the root itself is used, so this cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // The root is passed twice, as rootView and as vieContentPage, so both fields refer to one
      // view.
      return new ConnectionFirstStepActivityBinding((RelativeLayout) rootView, backgroundLayout,
          btnComenzar, btnManual, btnProvider, btnSendLog, btnVolver, buttonReadQR, buttonTest,
          header, initialSetup, inputIp, inputPuerto, ivFlecha, linearLayout1, llConnError,
          llConnManual, llConnSuccess, llInfo, llManualInfo, llOtherProvider, llPermInfo,
          llProvider, llQr, llSelectProvider, llSelectTypeConn, llSelectTypeConnInfo, llStep1,
          llSteps, logo, rbProvider, rbQr, rlButtonTest, selectProviderBtnLabel, svStep1, tv1,
          tvAppVersion, tvNombre, txChoiseOpt, txSelectBtn, txSelectProviderLabel, vieContentPage);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full name of the
    // form package:type/entry, so the message names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with unset fields.
    // The exception is unchecked and also propagates out of both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
