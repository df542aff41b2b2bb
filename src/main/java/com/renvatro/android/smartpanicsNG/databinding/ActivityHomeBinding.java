/*
 * Gives typed access to the home screen layout's header, tab pager, tracking options, license and
 * terms panels, and footer views. inflate builds the view tree and passes it to bind. bind finds
 * each required child by id in a fixed order and, only if every lookup succeeds, passes them all
 * to the private constructor. The first failed lookup skips construction and throws a
 * NullPointerException naming that view's resource. The layout root must be a RelativeLayout, and
 * it is exposed both through getRoot and as vieContentPage.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.view.CustomSwipeViewPager;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundLayout;

  /**
   * btnCancel, btnOk and btnUpdatePos are typed as CardView, so callers get CardView methods on
   * them, not Button ones.
   */
  @NonNull
  public final CardView btnCancel;

  @NonNull
  public final ImageView btnCerrar;

  /**
   * The layout must hold a SwitchCompat, or a subclass of it, under this id, or the cast in bind
   * fails.
   */
  @NonNull
  public final SwitchCompat btnHideMode;

  @NonNull
  public final CardView btnOk;

  @NonNull
  public final CardView btnUpdatePos;

  @NonNull
  public final ImageView buttonNavView;

  @NonNull
  public final CardView cvMember;

  @NonNull
  public final CardView cvTabs;

  @NonNull
  public final FrameLayout flFunciones;

  @NonNull
  public final ImageView footerCustom;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imgNotifCenter;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivTracking;

  @NonNull
  public final ImageView ivTrackingDistance;

  @NonNull
  public final LinearLayout layoutTrackingOptions;

  @NonNull
  public final LinearLayout llBtnsLicense;

  @NonNull
  public final LinearLayout llConfig;

  @NonNull
  public final LinearLayout llEntorno;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llLogo;

  @NonNull
  public final LinearLayout llMenuH;

  @NonNull
  public final LinearLayout llNotifCenter;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llServicioTecnico;

  @NonNull
  public final LinearLayout llTermsView;

  @NonNull
  public final LinearLayout llTrackOptHide;

  @NonNull
  public final ImageView logo;

  /**
   * Typed as the app's own pager class; a view under this id that is not a CustomSwipeViewPager
   * fails the cast in bind.
   */
  @NonNull
  public final CustomSwipeViewPager pager;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RelativeLayout rlTerms;

  /**
   * Material TabLayout, paired in the layout with the pager above.
   */
  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final TextView tvEntorno;

  @NonNull
  public final TextView tvHeaderLicense;

  @NonNull
  public final TextView tvLicense;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvServicioTecnico;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Not looked up: it is the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Arguments must follow the field order. Many parameters share a type, such as LinearLayout,
   * TextView and ImageView, so swapping two of them would still compile but bind the wrong views.
   */
  private ActivityHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundLayout, @NonNull CardView btnCancel,
      @NonNull ImageView btnCerrar, @NonNull SwitchCompat btnHideMode, @NonNull CardView btnOk,
      @NonNull CardView btnUpdatePos, @NonNull ImageView buttonNavView,
      @NonNull CardView cvMember, @NonNull CardView cvTabs,
      @NonNull FrameLayout flFunciones, @NonNull ImageView footerCustom,
      @NonNull RelativeLayout header, @NonNull ImageView imgNotifCenter,
      @NonNull ImageView ivBluetooth, @NonNull ImageView ivImage, @NonNull ImageView ivTracking,
      @NonNull ImageView ivTrackingDistance, @NonNull LinearLayout layoutTrackingOptions,
      @NonNull LinearLayout llBtnsLicense, @NonNull LinearLayout llConfig,
      @NonNull LinearLayout llEntorno, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout llLogo, @NonNull LinearLayout llMenuH,
      @NonNull LinearLayout llNotifCenter, @NonNull LinearLayout llProgress,
      @NonNull LinearLayout llServicioTecnico, @NonNull LinearLayout llTermsView,
      @NonNull LinearLayout llTrackOptHide, @NonNull ImageView logo,
      @NonNull CustomSwipeViewPager pager, @NonNull ProgressBar progressBar2,
      @NonNull RelativeLayout rlTerms, @NonNull TabLayout slidingTabs, @NonNull TextView tvEntorno,
      @NonNull TextView tvHeaderLicense, @NonNull TextView tvLicense, @NonNull TextView tvName,
      @NonNull TextView tvServicioTecnico, @NonNull TextView tvTel, @NonNull TextView tvTitle,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.btnCancel = btnCancel;
    this.btnCerrar = btnCerrar;
    this.btnHideMode = btnHideMode;
    this.btnOk = btnOk;
    this.btnUpdatePos = btnUpdatePos;
    this.buttonNavView = buttonNavView;
    this.cvMember = cvMember;
    this.cvTabs = cvTabs;
    this.flFunciones = flFunciones;
    this.footerCustom = footerCustom;
    this.header = header;
    this.imgNotifCenter = imgNotifCenter;
    this.ivBluetooth = ivBluetooth;
    this.ivImage = ivImage;
    this.ivTracking = ivTracking;
    this.ivTrackingDistance = ivTrackingDistance;
    this.layoutTrackingOptions = layoutTrackingOptions;
    this.llBtnsLicense = llBtnsLicense;
    this.llConfig = llConfig;
    this.llEntorno = llEntorno;
    this.llHeader = llHeader;
    this.llLogo = llLogo;
    this.llMenuH = llMenuH;
    this.llNotifCenter = llNotifCenter;
    this.llProgress = llProgress;
    this.llServicioTecnico = llServicioTecnico;
    this.llTermsView = llTermsView;
    this.llTrackOptHide = llTrackOptHide;
    this.logo = logo;
    this.pager = pager;
    this.progressBar2 = progressBar2;
    this.rlTerms = rlTerms;
    this.slidingTabs = slidingTabs;
    this.tvEntorno = tvEntorno;
    this.tvHeaderLicense = tvHeaderLicense;
    this.tvLicense = tvLicense;
    this.tvName = tvName;
    this.tvServicioTecnico = tvServicioTecnico;
    this.tvTel = tvTel;
    this.tvTitle = tvTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed as RelativeLayout rather than View, so callers can use RelativeLayout methods without
    // casting.
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no layout params from a parent; it is
    // meant to be set as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows the parent for layout params. The view is
    // added separately below when the flag asks for it.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // Requires a non-null parent when the flag is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to the exception below.
    int id;
    // Lookups run in the same order as the constructor's parameters. Moving one changes only which
    // missing view is reported first, not the result on success.
    missingId: {
      id = R.id.backgroundLayout;
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      // Ids with underscores map to camelCase fields. R.id.btn_cancel fills btnCancel, and a
      // failure here names btn_cancel, not the field.
      id = R.id.btn_cancel;
      CardView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.btnHideMode;
      // The inferred type makes this an unchecked cast. A non-SwitchCompat view with this id
      // throws ClassCastException at the assignment instead of breaking to the missing-view
      // exception.
      SwitchCompat btnHideMode = ViewBindings.findChildViewById(rootView, id);
      if (btnHideMode == null) {
        break missingId;
      }

      id = R.id.btnOk;
      CardView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnUpdatePos;
      CardView btnUpdatePos = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatePos == null) {
        break missingId;
      }

      // button_nav_view is bound to buttonNavView, an ImageView, despite the button in its id.
      id = R.id.button_nav_view;
      ImageView buttonNavView = ViewBindings.findChildViewById(rootView, id);
      if (buttonNavView == null) {
        break missingId;
      }

      id = R.id.cvMember;
      CardView cvMember = ViewBindings.findChildViewById(rootView, id);
      if (cvMember == null) {
        break missingId;
      }

      // cv_tabs fills cvTabs, the CardView that frames the tabs.
      id = R.id.cv_tabs;
      CardView cvTabs = ViewBindings.findChildViewById(rootView, id);
      if (cvTabs == null) {
        break missingId;
      }

      id = R.id.flFunciones;
      FrameLayout flFunciones = ViewBindings.findChildViewById(rootView, id);
      if (flFunciones == null) {
        break missingId;
      }

      // footer_custom maps to footerCustom by the same underscore-to-camelCase rule.
      id = R.id.footer_custom;
      ImageView footerCustom = ViewBindings.findChildViewById(rootView, id);
      if (footerCustom == null) {
        break missingId;
      }

      // Nested header container, distinct from llHeader and from the root.
      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgNotifCenter;
      ImageView imgNotifCenter = ViewBindings.findChildViewById(rootView, id);
      if (imgNotifCenter == null) {
        break missingId;
      }

      id = R.id.ivBluetooth;
      ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivTracking;
      ImageView ivTracking = ViewBindings.findChildViewById(rootView, id);
      if (ivTracking == null) {
        break missingId;
      }

      id = R.id.ivTrackingDistance;
      ImageView ivTrackingDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivTrackingDistance == null) {
        break missingId;
      }

      // The tracking options panel and llTrackOptHide are looked up separately; both must exist
      // for binding to succeed.
      id = R.id.layoutTrackingOptions;
      LinearLayout layoutTrackingOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrackingOptions == null) {
        break missingId;
      }

      id = R.id.llBtnsLicense;
      LinearLayout llBtnsLicense = ViewBindings.findChildViewById(rootView, id);
      if (llBtnsLicense == null) {
        break missingId;
      }

      id = R.id.llConfig;
      LinearLayout llConfig = ViewBindings.findChildViewById(rootView, id);
      if (llConfig == null) {
        break missingId;
      }

      id = R.id.llEntorno;
      LinearLayout llEntorno = ViewBindings.findChildViewById(rootView, id);
      if (llEntorno == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llLogo;
      LinearLayout llLogo = ViewBindings.findChildViewById(rootView, id);
      if (llLogo == null) {
        break missingId;
      }

      id = R.id.llMenuH;
      LinearLayout llMenuH = ViewBindings.findChildViewById(rootView, id);
      if (llMenuH == null) {
        break missingId;
      }

      id = R.id.llNotifCenter;
      LinearLayout llNotifCenter = ViewBindings.findChildViewById(rootView, id);
      if (llNotifCenter == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.llServicioTecnico;
      LinearLayout llServicioTecnico = ViewBindings.findChildViewById(rootView, id);
      if (llServicioTecnico == null) {
        break missingId;
      }

      id = R.id.llTermsView;
      LinearLayout llTermsView = ViewBindings.findChildViewById(rootView, id);
      if (llTermsView == null) {
        break missingId;
      }

      id = R.id.llTrackOptHide;
      LinearLayout llTrackOptHide = ViewBindings.findChildViewById(rootView, id);
      if (llTrackOptHide == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.pager;
      // The lookup can succeed while the assignment throws, if the view under R.id.pager is some
      // other class.
      CustomSwipeViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The trailing 2 is part of the id name and carries over to the field unchanged.
      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.rlTerms;
      RelativeLayout rlTerms = ViewBindings.findChildViewById(rootView, id);
      if (rlTerms == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      // sliding_tabs becomes slidingTabs; its type must be TabLayout or a subclass.
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.tvEntorno;
      TextView tvEntorno = ViewBindings.findChildViewById(rootView, id);
      if (tvEntorno == null) {
        break missingId;
      }

      id = R.id.tvHeaderLicense;
      TextView tvHeaderLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderLicense == null) {
        break missingId;
      }

      id = R.id.tvLicense;
      TextView tvLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvLicense == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvServicioTecnico;
      TextView tvServicioTecnico = ViewBindings.findChildViewById(rootView, id);
      if (tvServicioTecnico == null) {
        break missingId;
      }

      id = R.id.tvTel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      // Last child lookup. Reaching the next line means every required view was found.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is reused under this name instead of being searched for, since the child search
      // never matches the root itself.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // The root is cast twice, once for getRoot and once for vieContentPage. A root that is not a
      // RelativeLayout throws ClassCastException here, after all lookups have passed.
      return new ActivityHomeBinding((RelativeLayout) rootView, backgroundLayout, btnCancel,
          btnCerrar, btnHideMode, btnOk, btnUpdatePos, buttonNavView, cvMember, cvTabs, flFunciones,
          footerCustom, header, imgNotifCenter, ivBluetooth, ivImage, ivTracking, ivTrackingDistance,
          layoutTrackingOptions, llBtnsLicense, llConfig, llEntorno, llHeader, llLogo, llMenuH,
          llNotifCenter, llProgress, llServicioTecnico, llTermsView, llTrackOptHide, logo, pager,
          progressBar2, rlTerms, slidingTabs, tvEntorno, tvHeaderLicense, tvLicense, tvName,
          tvServicioTecnico, tvTel, tvTitle, vieContentPage);
    }
    // id still holds the failed lookup's value. If btnHideMode were absent, the message would end
    // in id/btnHideMode, and none of the views found earlier would be kept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
