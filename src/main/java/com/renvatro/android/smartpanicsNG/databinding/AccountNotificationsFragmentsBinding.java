/*
 * Binds the account_notifications_fragments layout to typed view references. It has the same close
 * button, retry layout, loading view, header, title and swipe-refreshed list as the infomedica
 * binding, plus three more labels and a detail LinearLayout. inflate loads the layout and passes
 * its root to bind, which checks every child in field order. It throws on the first missing one or
 * builds the binding, and the root is returned both by getRoot and as vieContentPage.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class AccountNotificationsFragmentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final AppCompatButton buttonReintentar;

  @NonNull
  public final TextView labelAccount;

  @NonNull
  public final TextView labelAsunto;

  @NonNull
  public final TextView labelClose;

  @NonNull
  public final TextView labelDestino;

  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final RelativeLayout layoutReintentar;

  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView textTitle;

  /**
   * Filled with the root view itself, not found by id, so it always refers to the same
   * RelativeLayout as rootView.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  private AccountNotificationsFragmentsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCerrar, @NonNull AppCompatButton buttonReintentar,
      @NonNull TextView labelAccount, @NonNull TextView labelAsunto, @NonNull TextView labelClose,
      @NonNull TextView labelDestino, @NonNull LinearLayout layoutDetail,
      @NonNull RelativeLayout layoutReintentar, @NonNull ListView list,
      @NonNull LinearLayout llHeader, @NonNull RelativeLayout loading,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView textTitle,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.buttonReintentar = buttonReintentar;
    this.labelAccount = labelAccount;
    this.labelAsunto = labelAsunto;
    this.labelClose = labelClose;
    this.labelDestino = labelDestino;
    this.layoutDetail = layoutDetail;
    this.layoutReintentar = layoutReintentar;
    this.list = list;
    this.llHeader = llHeader;
    this.loading = loading;
    this.swipeContainer = swipeContainer;
    this.textTitle = textTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountNotificationsFragmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountNotificationsFragmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the view; when attachToParent is true
    // it is added to parent explicitly just below, after inflation is complete.
    View root = inflater.inflate(R.layout.account_notifications_fragments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountNotificationsFragmentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id assignment comes before its lookup, so a break out of this block leaves id on the
    // first view not found. Views after that one are never searched, so a layout missing several
    // views reports them one at a time, in field order.
    missingId: {
      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.buttonReintentar;
      AppCompatButton buttonReintentar = ViewBindings.findChildViewById(rootView, id);
      if (buttonReintentar == null) {
        break missingId;
      }

      id = R.id.labelAccount;
      TextView labelAccount = ViewBindings.findChildViewById(rootView, id);
      if (labelAccount == null) {
        break missingId;
      }

      id = R.id.labelAsunto;
      TextView labelAsunto = ViewBindings.findChildViewById(rootView, id);
      if (labelAsunto == null) {
        break missingId;
      }

      id = R.id.labelClose;
      TextView labelClose = ViewBindings.findChildViewById(rootView, id);
      if (labelClose == null) {
        break missingId;
      }

      id = R.id.labelDestino;
      TextView labelDestino = ViewBindings.findChildViewById(rootView, id);
      if (labelDestino == null) {
        break missingId;
      }

      // The id is layout_detail while the field is layoutDetail; a rename on either side has to
      // keep this pairing.
      id = R.id.layout_detail;
      LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.layoutReintentar;
      RelativeLayout layoutReintentar = ViewBindings.findChildViewById(rootView, id);
      if (layoutReintentar == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The id text_title maps to the field textTitle, so the layout id and the Java name differ.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Casting fails with ClassCastException when the root is not a RelativeLayout, so the
      // layout's top element must stay one.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new AccountNotificationsFragmentsBinding((RelativeLayout) rootView, btnCerrar,
          buttonReintentar, labelAccount, labelAsunto, labelClose, labelDestino, layoutDetail,
          layoutReintentar, list, llHeader, loading, swipeContainer, textTitle, vieContentPage);
    }
    // For example, if the first five lookups succeed and labelDestino is missing, id is
    // R.id.labelDestino here and getResourceName puts its resource name after the fixed message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
