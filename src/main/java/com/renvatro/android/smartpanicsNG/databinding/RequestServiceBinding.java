/*
 * Binds the request_service layout to typed fields: an ImageView btnCerrar, a header LinearLayout
 * with its title TextView, and four LinearLayout sections (viewComptesFixes, viewComptesMobiles,
 * viewSmartPanics, viewVideo). Callers inflate through either overload or hand an existing root to
 * bind. bind fetches seven children by id in a fixed order and reuses the root as vieContentPage.
 * It then either returns a binding with every field set or throws NullPointerException naming the
 * first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * Built only through bind; the root is kept private and reached through getRoot, which returns it
 * typed as RelativeLayout.
 */
public final class RequestServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout vieContentPage;

  @NonNull
  public final LinearLayout viewComptesFixes;

  @NonNull
  public final LinearLayout viewComptesMobiles;

  @NonNull
  public final LinearLayout viewSmartPanics;

  @NonNull
  public final LinearLayout viewVideo;

  /**
   * Takes views that bind has already checked for null; the constructor itself does no checks.
   */
  private RequestServiceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCerrar,
      @NonNull LinearLayout llHeader, @NonNull TextView tvTitle,
      @NonNull RelativeLayout vieContentPage, @NonNull LinearLayout viewComptesFixes,
      @NonNull LinearLayout viewComptesMobiles, @NonNull LinearLayout viewSmartPanics,
      @NonNull LinearLayout viewVideo) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.llHeader = llHeader;
    this.tvTitle = tvTitle;
    this.vieContentPage = vieContentPage;
    this.viewComptesFixes = viewComptesFixes;
    this.viewComptesMobiles = viewComptesMobiles;
    this.viewSmartPanics = viewSmartPanics;
    this.viewVideo = viewVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attachToParent is true, because inflating with attach true
    // would return the parent instead of the layout root that bind expects; the addView below does
    // the attaching, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.request_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestServiceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vieContentPage is the root itself, so it needs no lookup and leaves id unchanged; the cast
      // throws ClassCastException if the root is another kind of view.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      id = R.id.viewComptesFixes;
      LinearLayout viewComptesFixes = ViewBindings.findChildViewById(rootView, id);
      if (viewComptesFixes == null) {
        break missingId;
      }

      id = R.id.viewComptesMobiles;
      LinearLayout viewComptesMobiles = ViewBindings.findChildViewById(rootView, id);
      if (viewComptesMobiles == null) {
        break missingId;
      }

      id = R.id.viewSmartPanics;
      LinearLayout viewSmartPanics = ViewBindings.findChildViewById(rootView, id);
      if (viewSmartPanics == null) {
        break missingId;
      }

      id = R.id.viewVideo;
      LinearLayout viewVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewVideo == null) {
        break missingId;
      }

      return new RequestServiceBinding((RelativeLayout) rootView, btnCerrar, llHeader, tvTitle,
          vieContentPage, viewComptesFixes, viewComptesMobiles, viewSmartPanics, viewVideo);
    }
    // Reached only through a break. id names the first view found missing, for example
    // R.id.viewSmartPanics when btnCerrar through viewComptesMobiles all resolved but that one did
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
