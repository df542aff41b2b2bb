/*
 * Gives typed handles to the views of the account_smartpanic_detail_fragment layout: a
 * RelativeLayout root holding a header, a scroll view, a close image and many text views. Both
 * inflate overloads end in bind, and callers can also call bind directly on a root they inflated
 * themselves. bind looks up each child by ID in a fixed order and passes the results to the
 * private constructor. If any child is missing, bind throws instead, so an instance only exists
 * once every looked-up view has been found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the same
 * view objects for as long as it is held.
 */
public final class AccountSmartpanicDetailFragmentBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns it, and vieContentPage refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final TextView groups;

  @NonNull
  public final TextView labelAccount;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView mainScreen;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textViewAssistance;

  @NonNull
  public final TextView textViewAwccUser;

  @NonNull
  public final TextView textViewFire;

  @NonNull
  public final TextView textViewGrupoCantidad;

  @NonNull
  public final TextView textViewGrupoDisponible;

  @NonNull
  public final TextView textViewImei;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewOnMyWay;

  @NonNull
  public final TextView textViewPanic;

  @NonNull
  public final TextView textViewSegDisponible;

  @NonNull
  public final TextView textViewSegDistancia;

  @NonNull
  public final TextView textViewSegTiempo;

  @NonNull
  public final TextView textViewTelefono;

  @NonNull
  public final TextView tracking;

  /**
   * Not a separate child: bind sets it to the root view itself, so this field and getRoot() give
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private, so instances come only from bind, which has already checked each view for null; the
   * arguments are stored without further checks.
   */
  private AccountSmartpanicDetailFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCerrar, @NonNull TextView groups, @NonNull TextView labelAccount,
      @NonNull LinearLayout llHeader, @NonNull TextView mainScreen, @NonNull ScrollView scrollView,
      @NonNull TextView textTitle, @NonNull TextView textViewAssistance,
      @NonNull TextView textViewAwccUser, @NonNull TextView textViewFire,
      @NonNull TextView textViewGrupoCantidad, @NonNull TextView textViewGrupoDisponible,
      @NonNull TextView textViewImei, @NonNull TextView textViewName,
      @NonNull TextView textViewOnMyWay, @NonNull TextView textViewPanic,
      @NonNull TextView textViewSegDisponible, @NonNull TextView textViewSegDistancia,
      @NonNull TextView textViewSegTiempo, @NonNull TextView textViewTelefono,
      @NonNull TextView tracking, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.groups = groups;
    this.labelAccount = labelAccount;
    this.llHeader = llHeader;
    this.mainScreen = mainScreen;
    this.scrollView = scrollView;
    this.textTitle = textTitle;
    this.textViewAssistance = textViewAssistance;
    this.textViewAwccUser = textViewAwccUser;
    this.textViewFire = textViewFire;
    this.textViewGrupoCantidad = textViewGrupoCantidad;
    this.textViewGrupoDisponible = textViewGrupoDisponible;
    this.textViewImei = textViewImei;
    this.textViewName = textViewName;
    this.textViewOnMyWay = textViewOnMyWay;
    this.textViewPanic = textViewPanic;
    this.textViewSegDisponible = textViewSegDisponible;
    this.textViewSegDistancia = textViewSegDistancia;
    this.textViewSegTiempo = textViewSegTiempo;
    this.textViewTelefono = textViewTelefono;
    this.tracking = tracking;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSmartpanicDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSmartpanicDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_smartpanic_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static AccountSmartpanicDetailFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Labelled block: a failed lookup breaks out with id still holding the ID just searched,
    // skipping the return and reaching the throw. Lookups run in a fixed order, so if both groups
    // and tracking are absent, only groups is reported.
    missingId: {
      id = R.id.btnCerrar;
      // findChildViewById searches the children of rootView, not rootView itself. The view it
      // finds is cast to the variable's type, so a view of the wrong kind fails here with
      // ClassCastException rather than the missing-view error.
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.groups;
      TextView groups = ViewBindings.findChildViewById(rootView, id);
      if (groups == null) {
        break missingId;
      }

      id = R.id.labelAccount;
      TextView labelAccount = ViewBindings.findChildViewById(rootView, id);
      if (labelAccount == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      // Field names are the resource names in camel case, so main_screen becomes mainScreen and
      // text_title becomes textTitle.
      id = R.id.main_screen;
      TextView mainScreen = ViewBindings.findChildViewById(rootView, id);
      if (mainScreen == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textViewAssistance;
      TextView textViewAssistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewAssistance == null) {
        break missingId;
      }

      id = R.id.textViewAwccUser;
      TextView textViewAwccUser = ViewBindings.findChildViewById(rootView, id);
      if (textViewAwccUser == null) {
        break missingId;
      }

      id = R.id.textViewFire;
      TextView textViewFire = ViewBindings.findChildViewById(rootView, id);
      if (textViewFire == null) {
        break missingId;
      }

      id = R.id.textViewGrupoCantidad;
      TextView textViewGrupoCantidad = ViewBindings.findChildViewById(rootView, id);
      if (textViewGrupoCantidad == null) {
        break missingId;
      }

      id = R.id.textViewGrupoDisponible;
      TextView textViewGrupoDisponible = ViewBindings.findChildViewById(rootView, id);
      if (textViewGrupoDisponible == null) {
        break missingId;
      }

      id = R.id.textViewImei;
      TextView textViewImei = ViewBindings.findChildViewById(rootView, id);
      if (textViewImei == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewOnMyWay;
      TextView textViewOnMyWay = ViewBindings.findChildViewById(rootView, id);
      if (textViewOnMyWay == null) {
        break missingId;
      }

      id = R.id.textViewPanic;
      TextView textViewPanic = ViewBindings.findChildViewById(rootView, id);
      if (textViewPanic == null) {
        break missingId;
      }

      id = R.id.textViewSegDisponible;
      TextView textViewSegDisponible = ViewBindings.findChildViewById(rootView, id);
      if (textViewSegDisponible == null) {
        break missingId;
      }

      id = R.id.textViewSegDistancia;
      TextView textViewSegDistancia = ViewBindings.findChildViewById(rootView, id);
      if (textViewSegDistancia == null) {
        break missingId;
      }

      id = R.id.textViewSegTiempo;
      TextView textViewSegTiempo = ViewBindings.findChildViewById(rootView, id);
      if (textViewSegTiempo == null) {
        break missingId;
      }

      id = R.id.textViewTelefono;
      TextView textViewTelefono = ViewBindings.findChildViewById(rootView, id);
      if (textViewTelefono == null) {
        break missingId;
      }

      id = R.id.tracking;
      TextView tracking = ViewBindings.findChildViewById(rootView, id);
      if (tracking == null) {
        break missingId;
      }

      // The root is used directly rather than searched for, because the child search never matches
      // the root's own ID.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new AccountSmartpanicDetailFragmentBinding((RelativeLayout) rootView, btnCerrar, groups,
          labelAccount, llHeader, mainScreen, scrollView, textTitle, textViewAssistance,
          textViewAwccUser, textViewFire, textViewGrupoCantidad, textViewGrupoDisponible,
          textViewImei, textViewName, textViewOnMyWay, textViewPanic, textViewSegDisponible,
          textViewSegDistancia, textViewSegTiempo, textViewTelefono, tracking, vieContentPage);
    }
    // getResourceName turns the numeric ID into its full package:type/name form, so the message
    // names the missing view. For example, a layout without btnCerrar yields a message ending in
    // the resource name for btnCerrar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
