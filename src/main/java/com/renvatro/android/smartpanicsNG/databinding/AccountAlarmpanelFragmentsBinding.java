/*
 * Binds the views of the account_alarmpanel_fragments layout to typed fields, so fragment code can
 * reach each widget without its own lookups. inflate builds the view tree and hands it to bind.
 * bind resolves every required child by ID in a fixed order and either returns a fully populated
 * binding or throws on the first ID it cannot find. Once built, the binding only holds references
 * to the views.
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

public final class AccountAlarmpanelFragmentsBinding implements ViewBinding {
  /**
   * Same object as vieContentPage; kept private and returned through getRoot as ViewBinding
   * requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final AppCompatButton buttonReintentar;

  @NonNull
  public final TextView cellPhoneConnection;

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
  public final TextView textViewCelullarId;

  @NonNull
  public final TextView textViewEmpresa1;

  @NonNull
  public final TextView textViewEmpresa2;

  @NonNull
  public final TextView textViewEquipo;

  @NonNull
  public final TextView textViewPanel;

  @NonNull
  public final TextView textViewSim1;

  @NonNull
  public final TextView textViewSim2;

  @NonNull
  public final TextView textViewUbicacion;

  /**
   * Not a child lookup: bind fills it with the root view itself, so it is always the same
   * RelativeLayout that getRoot returns.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private AccountAlarmpanelFragmentsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCerrar, @NonNull AppCompatButton buttonReintentar,
      @NonNull TextView cellPhoneConnection, @NonNull TextView labelAccount,
      @NonNull RelativeLayout layoutReintentar, @NonNull LinearLayout llHeader,
      @NonNull RelativeLayout loading, @NonNull ScrollView scrollView,
      @NonNull TextView textTitle, @NonNull TextView textViewCelullarId,
      @NonNull TextView textViewEmpresa1, @NonNull TextView textViewEmpresa2,
      @NonNull TextView textViewEquipo, @NonNull TextView textViewPanel,
      @NonNull TextView textViewSim1, @NonNull TextView textViewSim2,
      @NonNull TextView textViewUbicacion, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.buttonReintentar = buttonReintentar;
    this.cellPhoneConnection = cellPhoneConnection;
    this.labelAccount = labelAccount;
    this.layoutReintentar = layoutReintentar;
    this.llHeader = llHeader;
    this.loading = loading;
    this.scrollView = scrollView;
    this.textTitle = textTitle;
    this.textViewCelullarId = textViewCelullarId;
    this.textViewEmpresa1 = textViewEmpresa1;
    this.textViewEmpresa2 = textViewEmpresa2;
    this.textViewEquipo = textViewEquipo;
    this.textViewPanel = textViewPanel;
    this.textViewSim1 = textViewSim1;
    this.textViewSim2 = textViewSim2;
    this.textViewUbicacion = textViewUbicacion;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout params from a
   * container and is left detached.
   */
  @NonNull
  public static AccountAlarmpanelFragmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountAlarmpanelFragmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so layout params can be resolved, but never attaches here; attaching
    // separately below means bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.account_alarmpanel_fragments, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks seventeen children in declaration order, and the first one that cannot be found ends
   * the search.
   */
  @NonNull
  public static AccountAlarmpanelFragmentsBinding bind(@NonNull View rootView) {
    // Always holds the ID currently being looked up, so after a break it names exactly the view
    // that was missing.
    int id;
    // Labeled block: a break skips the return and falls through to the throw below, and only a
    // complete set of views leaves by the return.
    missingId: {
      id = R.id.btnCerrar;
      // A null result sends control to the error path; a view with this ID but a different class
      // instead fails with ClassCastException at this assignment.
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.buttonReintentar;
      AppCompatButton buttonReintentar = ViewBindings.findChildViewById(rootView, id);
      if (buttonReintentar == null) {
        break missingId;
      }

      id = R.id.cell_phone_connection;
      TextView cellPhoneConnection = ViewBindings.findChildViewById(rootView, id);
      if (cellPhoneConnection == null) {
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

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textViewCelullarId;
      TextView textViewCelullarId = ViewBindings.findChildViewById(rootView, id);
      if (textViewCelullarId == null) {
        break missingId;
      }

      id = R.id.textViewEmpresa1;
      TextView textViewEmpresa1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpresa1 == null) {
        break missingId;
      }

      id = R.id.textViewEmpresa2;
      TextView textViewEmpresa2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpresa2 == null) {
        break missingId;
      }

      id = R.id.textViewEquipo;
      TextView textViewEquipo = ViewBindings.findChildViewById(rootView, id);
      if (textViewEquipo == null) {
        break missingId;
      }

      id = R.id.textViewPanel;
      TextView textViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (textViewPanel == null) {
        break missingId;
      }

      id = R.id.textViewSim1;
      TextView textViewSim1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSim1 == null) {
        break missingId;
      }

      id = R.id.textViewSim2;
      TextView textViewSim2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSim2 == null) {
        break missingId;
      }

      id = R.id.textViewUbicacion;
      TextView textViewUbicacion = ViewBindings.findChildViewById(rootView, id);
      if (textViewUbicacion == null) {
        break missingId;
      }

      // Casts the root itself, so a layout whose top element is not a RelativeLayout fails here
      // with ClassCastException even after every child was found.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new AccountAlarmpanelFragmentsBinding((RelativeLayout) rootView, btnCerrar,
          buttonReintentar, cellPhoneConnection, labelAccount, layoutReintentar, llHeader, loading,
          scrollView, textTitle, textViewCelullarId, textViewEmpresa1, textViewEmpresa2,
          textViewEquipo, textViewPanel, textViewSim1, textViewSim2, textViewUbicacion,
          vieContentPage);
    }
    // Worked case: if the first eight lookups succeed and text_title is missing, id still holds
    // R.id.text_title and the message ends with its full resource name in package:id/text_title
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returned as null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
