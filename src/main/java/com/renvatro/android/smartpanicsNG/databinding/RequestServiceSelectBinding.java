/*
 * Binds the request_service_select layout to typed fields for an ImageView btnCerrar, an
 * AppCompatButton, a RelativeLayout, a header LinearLayout and a RecyclerView, with the root also
 * exposed as vieContentPage. inflate creates the view tree, and bind collects five children by id
 * in order. Any missing child stops the remaining lookups and raises a NullPointerException that
 * names it. A successful bind returns a binding whose views are all non-null.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * Only bind creates instances; rootView is private and returned by getRoot.
 */
public final class RequestServiceSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final AppCompatButton buttonReintentarDispositivos;

  @NonNull
  public final RelativeLayout layoutReintentarDispositivos;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RecyclerView rvItemsList;

  @NonNull
  public final RelativeLayout vieContentPage;

  private RequestServiceSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCerrar, @NonNull AppCompatButton buttonReintentarDispositivos,
      @NonNull RelativeLayout layoutReintentarDispositivos, @NonNull LinearLayout llHeader,
      @NonNull RecyclerView rvItemsList, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.buttonReintentarDispositivos = buttonReintentarDispositivos;
    this.layoutReintentarDispositivos = layoutReintentarDispositivos;
    this.llHeader = llHeader;
    this.rvItemsList = rvItemsList;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestServiceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestServiceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root rather than parent while parent
    // still supplies layout parameters; attachment happens once below, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.request_service_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestServiceSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.buttonReintentarDispositivos;
      AppCompatButton buttonReintentarDispositivos = ViewBindings.findChildViewById(rootView, id);
      if (buttonReintentarDispositivos == null) {
        break missingId;
      }

      id = R.id.layoutReintentarDispositivos;
      RelativeLayout layoutReintentarDispositivos = ViewBindings.findChildViewById(rootView, id);
      if (layoutReintentarDispositivos == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = com.smartpanics.android.codigovioleta.R.id.rv_items_list;
      // RecyclerView is the declared type, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      RecyclerView rvItemsList = ViewBindings.findChildViewById(rootView, id);
      if (rvItemsList == null) {
        break missingId;
      }

      // vieContentPage is the cast root itself, found without any lookup, so it can never trigger
      // the missing-view error.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new RequestServiceSelectBinding((RelativeLayout) rootView, btnCerrar,
          buttonReintentarDispositivos, layoutReintentarDispositivos, llHeader, rvItemsList,
          vieContentPage);
    }
    // For example, if btnCerrar, buttonReintentarDispositivos and layoutReintentarDispositivos
    // resolve but llHeader does not, id is R.id.llHeader here and the RecyclerView lookup never
    // runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
