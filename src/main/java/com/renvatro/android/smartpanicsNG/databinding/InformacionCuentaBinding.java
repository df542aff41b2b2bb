/*
 * Binds the informacion_cuenta layout. inflate builds the view tree and bind resolves fourteen
 * required children by id, in declaration order, then passes them with the root to the private
 * constructor. bind stops at the first child it cannot find and throws a NullPointerException
 * naming that id, so a returned object has every field set. The root must be a RelativeLayout; it
 * is stored both as rootView and as vieContentPage, so these are one view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * Created only by bind, because the constructor is private; each instance refers to the views of a
 * single inflated tree.
 */
public final class InformacionCuentaBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot; it is the view given to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final AppCompatButton buttonReintentar;

  @NonNull
  public final TextView labelAccount;

  @NonNull
  public final RelativeLayout layoutReintentar;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textViewAccountCode;

  @NonNull
  public final TextView textViewAccountStatus;

  @NonNull
  public final TextView textViewAccountType;

  @NonNull
  public final TextView textViewAddress1;

  @NonNull
  public final TextView textViewCity;

  @NonNull
  public final TextView textViewPhone;

  /**
   * bind sets this to the root itself rather than looking it up, so it always equals getRoot.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Copies references without checking them; bind has already proven each one non-null.
   */
  private InformacionCuentaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCerrar,
      @NonNull AppCompatButton buttonReintentar, @NonNull TextView labelAccount,
      @NonNull RelativeLayout layoutReintentar, @NonNull LinearLayout llHeader,
      @NonNull RelativeLayout loading, @NonNull ScrollView scrollView, @NonNull TextView textTitle,
      @NonNull TextView textViewAccountCode, @NonNull TextView textViewAccountStatus,
      @NonNull TextView textViewAccountType, @NonNull TextView textViewAddress1,
      @NonNull TextView textViewCity, @NonNull TextView textViewPhone,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.buttonReintentar = buttonReintentar;
    this.labelAccount = labelAccount;
    this.layoutReintentar = layoutReintentar;
    this.llHeader = llHeader;
    this.loading = loading;
    this.scrollView = scrollView;
    this.textTitle = textTitle;
    this.textViewAccountCode = textViewAccountCode;
    this.textViewAccountStatus = textViewAccountStatus;
    this.textViewAccountType = textViewAccountType;
    this.textViewAddress1 = textViewAddress1;
    this.textViewCity = textViewCity;
    this.textViewPhone = textViewPhone;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformacionCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the new tree stands alone until the caller adds
    // getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformacionCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent is used only for layout params; attaching, if
    // requested, happens below.
    View root = inflater.inflate(R.layout.informacion_cuenta, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes addView throw a NullPointerException before
      // any lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformacionCuentaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // The order of these lookups decides which id is reported; with both btnCerrar and loading
    // missing, btnCerrar is named.
    missingId: {
      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.buttonReintentar;
      // The found view is assigned as AppCompatButton, so a view of another class under this id
      // throws ClassCastException instead of reaching the null check.
      AppCompatButton buttonReintentar = ViewBindings.findChildViewById(rootView, id);
      if (buttonReintentar == null) {
        break missingId;
      }

      id = R.id.labelAccount;
      TextView labelAccount = ViewBindings.findChildViewById(rootView, id);
      if (labelAccount == null) {
        break missingId;
      }

      id = R.id.layoutReintentar;
      RelativeLayout layoutReintentar = ViewBindings.findChildViewById(rootView, id);
      if (layoutReintentar == null) {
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

      // The resource id is text_title while the field is textTitle, so an error for this view
      // shows the underscore form.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textViewAccountCode;
      TextView textViewAccountCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccountCode == null) {
        break missingId;
      }

      id = R.id.textViewAccountStatus;
      TextView textViewAccountStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccountStatus == null) {
        break missingId;
      }

      id = R.id.textViewAccountType;
      TextView textViewAccountType = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccountType == null) {
        break missingId;
      }

      id = R.id.textViewAddress1;
      TextView textViewAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress1 == null) {
        break missingId;
      }

      id = R.id.textViewCity;
      TextView textViewCity = ViewBindings.findChildViewById(rootView, id);
      if (textViewCity == null) {
        break missingId;
      }

      id = R.id.textViewPhone;
      TextView textViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhone == null) {
        break missingId;
      }

      // The cast runs after all fourteen lookups, so a root that is not a RelativeLayout fails
      // with ClassCastException only once every child was found.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // Only reached when no lookup broke out, so every field of the new binding is non-null.
      return new InformacionCuentaBinding((RelativeLayout) rootView, btnCerrar, buttonReintentar,
          labelAccount, layoutReintentar, llHeader, loading, scrollView, textTitle,
          textViewAccountCode, textViewAccountStatus, textViewAccountType, textViewAddress1,
          textViewCity, textViewPhone, vieContentPage);
    }
    // Only a break reaches here, so id is the first id not found, for example
    // "com.renvatro.android.smartpanicsNG:id/loading".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
