/*
 * Maps the account_calls_fragments layout onto typed fields: two RecyclerView lists, a
 * SwipeRefreshLayout, text headers, a retry button and its panel, and a loading panel. inflate
 * creates the tree and passes it to bind. bind looks up each required child by ID and either
 * returns a complete binding or throws, naming the first absent ID. The root view doubles as
 * vieContentPage.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class AccountCallsFragmentsBinding implements ViewBinding {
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

  /**
   * list and listGrabadas are separate RecyclerViews, and bind requires both, so a layout missing
   * either one makes bind throw.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView listGrabadas;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final TextView outboundCalls;

  @NonNull
  public final TextView recordedCalls;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Reachable only through bind, so every field is non-null by the time any caller sees the
   * binding.
   */
  private AccountCallsFragmentsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCerrar, @NonNull AppCompatButton buttonReintentar,
      @NonNull TextView labelAccount, @NonNull RelativeLayout layoutReintentar,
      @NonNull RecyclerView list, @NonNull RecyclerView listGrabadas,
      @NonNull LinearLayout llHeader, @NonNull RelativeLayout loading,
      @NonNull TextView outboundCalls, @NonNull TextView recordedCalls,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView textTitle,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.buttonReintentar = buttonReintentar;
    this.labelAccount = labelAccount;
    this.layoutReintentar = layoutReintentar;
    this.list = list;
    this.listGrabadas = listGrabadas;
    this.llHeader = llHeader;
    this.loading = loading;
    this.outboundCalls = outboundCalls;
    this.recordedCalls = recordedCalls;
    this.swipeContainer = swipeContainer;
    this.textTitle = textTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, leaving the inflated root detached.
   */
  @NonNull
  public static AccountCallsFragmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCallsFragmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that it returns the layout's own root, which
    // bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.account_calls_fragments, parent, false);
    // Calling this with attachToParent true and a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves twelve children in the order they are declared below and stops at the first one that
   * is missing.
   */
  @NonNull
  public static AccountCallsFragmentsBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path can report the ID that failed.
    int id;
    // Any break leaves this block and skips the constructor call; control reaches the return only
    // when all twelve lookups succeed.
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
      // A view found under this ID but of another class fails with ClassCastException on
      // assignment instead of taking the null path.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listGrabadas;
      RecyclerView listGrabadas = ViewBindings.findChildViewById(rootView, id);
      if (listGrabadas == null) {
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

      id = R.id.outbound_calls;
      TextView outboundCalls = ViewBindings.findChildViewById(rootView, id);
      if (outboundCalls == null) {
        break missingId;
      }

      id = R.id.recorded_calls;
      TextView recordedCalls = ViewBindings.findChildViewById(rootView, id);
      if (recordedCalls == null) {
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

      // vieContentPage is the root cast to RelativeLayout, not a separate child, so it and getRoot
      // return the same view.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new AccountCallsFragmentsBinding((RelativeLayout) rootView, btnCerrar, buttonReintentar,
          labelAccount, layoutReintentar, list, listGrabadas, llHeader, loading, outboundCalls,
          recordedCalls, swipeContainer, textTitle, vieContentPage);
    }
    // Example: with btnCerrar through listGrabadas all present but llHeader absent, id is
    // R.id.llHeader and the exception text names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
