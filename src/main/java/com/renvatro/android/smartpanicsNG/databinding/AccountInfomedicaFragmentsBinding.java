/*
 * Binds the account_infomedica_fragments layout to typed view references: inflate loads the layout
 * and passes its root to bind, which looks up each required child by id and either builds the
 * binding or throws, naming the first missing view. The binding holds a close button, a retry
 * button inside a retry layout, a loading view, a header, a title, and a list inside a
 * swipe-refresh container, all fixed once built. getRoot and vieContentPage both return the same
 * root RelativeLayout.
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

public final class AccountInfomedicaFragmentsBinding implements ViewBinding {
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
   * Not looked up by id: bind fills this with the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  private AccountInfomedicaFragmentsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCerrar, @NonNull AppCompatButton buttonReintentar,
      @NonNull TextView labelAccount, @NonNull RelativeLayout layoutReintentar,
      @NonNull ListView list, @NonNull LinearLayout llHeader, @NonNull RelativeLayout loading,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView textTitle,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.buttonReintentar = buttonReintentar;
    this.labelAccount = labelAccount;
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
  public static AccountInfomedicaFragmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInfomedicaFragmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view; parent only supplies layout
    // params, and the view is added below only when the caller asks.
    View root = inflater.inflate(R.layout.account_infomedica_fragments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountInfomedicaFragmentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so a break leaves id holding the missing view's id. The
    // checks run in field order and stop at the first miss, so when several views are missing only
    // the first is reported.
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

      // The layout id is text_title while the field is textTitle, so renaming the id in the layout
      // means changing this line.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout, before any
      // binding is built.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new AccountInfomedicaFragmentsBinding((RelativeLayout) rootView, btnCerrar,
          buttonReintentar, labelAccount, layoutReintentar, list, llHeader, loading, swipeContainer,
          textTitle, vieContentPage);
    }
    // Reached only through a break. For example, if btnCerrar is found but buttonReintentar is
    // not, id is R.id.buttonReintentar and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
