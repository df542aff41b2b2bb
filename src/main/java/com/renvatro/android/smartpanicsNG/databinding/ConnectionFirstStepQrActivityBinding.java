/*
 * Gives typed access to the views of the connection_first_step_qr_activity layout, so callers do
 * not have to look each one up themselves. A caller either inflates the layout through one of the
 * inflate methods, which always finish in bind, or passes a root it has already inflated straight
 * to bind. bind checks each required view in a fixed order and stops at the first one that is
 * absent, reporting its resource name. An instance is built only when all are present, so every
 * field is then non-null and final. The root RelativeLayout is reachable both through getRoot and
 * as vieContentPage.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * Immutable once built. Its fields point at the live views inside one inflated hierarchy and share
 * that hierarchy's lifetime.
 */
public final class ConnectionFirstStepQrActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. The same object is also published as
   * vieContentPage.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundLayout;

  @NonNull
  public final CardView buttonCancel;

  @NonNull
  public final AppCompatButton buttonServerNext;

  @NonNull
  public final CardView buttonTest;

  @NonNull
  public final LinearLayout contenedor;

  @NonNull
  public final LinearLayout header;

  /**
   * Declared as plain View, so any view class that carries this id in the layout is accepted
   * without a type check.
   */
  @NonNull
  public final View initialSetup;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelPhone;

  @NonNull
  public final RelativeLayout layoutConfig;

  @NonNull
  public final RelativeLayout layoutName;

  @NonNull
  public final RelativeLayout layoutPhone;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout llSteps;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView txNoAccount;

  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private so that instances come only from bind, after every reference has been checked as
   * non-null.
   */
  private ConnectionFirstStepQrActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundLayout, @NonNull CardView buttonCancel,
      @NonNull AppCompatButton buttonServerNext, @NonNull CardView buttonTest,
      @NonNull LinearLayout contenedor, @NonNull LinearLayout header, @NonNull View initialSetup,
      @NonNull TextView labelName, @NonNull TextView labelPhone,
      @NonNull RelativeLayout layoutConfig, @NonNull RelativeLayout layoutName,
      @NonNull RelativeLayout layoutPhone, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout llSteps, @NonNull ImageView logo, @NonNull TextView textName,
      @NonNull TextView textPhone, @NonNull TextView tv1, @NonNull TextView tvAppVersion,
      @NonNull TextView txNoAccount, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.buttonCancel = buttonCancel;
    this.buttonServerNext = buttonServerNext;
    this.buttonTest = buttonTest;
    this.contenedor = contenedor;
    this.header = header;
    this.initialSetup = initialSetup;
    this.labelName = labelName;
    this.labelPhone = labelPhone;
    this.layoutConfig = layoutConfig;
    this.layoutName = layoutName;
    this.layoutPhone = layoutPhone;
    this.linearLayout1 = linearLayout1;
    this.llSteps = llSteps;
    this.logo = logo;
    this.textName = textName;
    this.textPhone = textPhone;
    this.tv1 = tv1;
    this.tvAppVersion = tvAppVersion;
    this.txNoAccount = txNoAccount;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionFirstStepQrActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root. No parent supplies layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectionFirstStepQrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but always with attach set to false. Parent can then supply layout
    // params while the returned view is still the layout's own root and not parent. Attaching,
    // when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.connection_first_step_qr_activity, parent, false);
    // Setting attachToParent to true requires a non-null parent; with a null parent, addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Resolves each required child by id. The labelled block lets any failed lookup jump straight to
   * the error path, with id still holding the id that failed. Example: if tv1 is absent, every
   * earlier lookup succeeded, id equals R.id.tv1, and the exception names that resource.
   */
  @NonNull
  public static ConnectionFirstStepQrActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backgroundLayout;
      // findChildViewById searches beneath rootView and returns null when nothing matches. If the
      // view found under this id has a different class, the typed assignment throws
      // ClassCastException instead of breaking out.
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      CardView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonServerNext;
      AppCompatButton buttonServerNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonServerNext == null) {
        break missingId;
      }

      id = R.id.buttonTest;
      CardView buttonTest = ViewBindings.findChildViewById(rootView, id);
      if (buttonTest == null) {
        break missingId;
      }

      id = R.id.contenedor;
      LinearLayout contenedor = ViewBindings.findChildViewById(rootView, id);
      if (contenedor == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.initialSetup;
      View initialSetup = ViewBindings.findChildViewById(rootView, id);
      // Because the field type is View, only absence can fail this check; a type mismatch cannot.
      if (initialSetup == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.labelPhone;
      TextView labelPhone = ViewBindings.findChildViewById(rootView, id);
      if (labelPhone == null) {
        break missingId;
      }

      id = R.id.layoutConfig;
      RelativeLayout layoutConfig = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfig == null) {
        break missingId;
      }

      id = R.id.layoutName;
      RelativeLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      RelativeLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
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

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textPhone;
      TextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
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

      id = R.id.txNoAccount;
      TextView txNoAccount = ViewBindings.findChildViewById(rootView, id);
      if (txNoAccount == null) {
        break missingId;
      }

      // vieContentPage is taken from rootView itself rather than looked up, since
      // findChildViewById searches only beneath the root. A root that is not a RelativeLayout
      // throws ClassCastException here, after all the lookups above have passed.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // rootView and vieContentPage receive the same cast object, so getRoot() == vieContentPage.
      return new ConnectionFirstStepQrActivityBinding((RelativeLayout) rootView, backgroundLayout,
          buttonCancel, buttonServerNext, buttonTest, contenedor, header, initialSetup, labelName,
          labelPhone, layoutConfig, layoutName, layoutPhone, linearLayout1, llSteps, logo,
          textName, textPhone, tv1, tvAppVersion, txNoAccount, vieContentPage);
    }
    // Reached only through break missingId. getResourceName turns the failing id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate do not declare or catch it. No
    // partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
