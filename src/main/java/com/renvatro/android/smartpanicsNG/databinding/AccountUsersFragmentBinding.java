/*
 * Binds the views of the account_users_fragment layout: a RelativeLayout root with a header, a
 * close image, an icon, a ListView inside a swipe-refresh container, and loading and retry
 * layouts. Both inflate overloads reach bind, which looks up each child by ID in order. It
 * constructs the binding only when all of them are present; otherwise it throws with the first
 * missing resource name.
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

/**
 * All fields are final and non-null and are set once by the private constructor.
 */
public final class AccountUsersFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as vieContentPage.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final AppCompatButton buttonReintentar;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView labelAccount;

  @NonNull
  public final RelativeLayout layoutReintentar;

  /**
   * A ListView, so it is filled through a ListAdapter.
   */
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

  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Reachable only from bind, which has already rejected any missing view.
   */
  private AccountUsersFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCerrar, @NonNull AppCompatButton buttonReintentar,
      @NonNull ImageView ivIcon, @NonNull TextView labelAccount,
      @NonNull RelativeLayout layoutReintentar, @NonNull ListView list,
      @NonNull LinearLayout llHeader, @NonNull RelativeLayout loading,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView textTitle,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.buttonReintentar = buttonReintentar;
    this.ivIcon = ivIcon;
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
  public static AccountUsersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountUsersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_users_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountUsersFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id set to that lookup's ID. For example, a layout
    // missing both list and loading reports list, since it is searched first.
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

      id = com.smartpanics.android.codigovioleta.R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root itself stands in for this field, because the child search never matches the root.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new AccountUsersFragmentBinding((RelativeLayout) rootView, btnCerrar, buttonReintentar,
          ivIcon, labelAccount, layoutReintentar, list, llHeader, loading, swipeContainer, textTitle,
          vieContentPage);
    }
    // getResourceName resolves the ID to its package:type/name form, so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
