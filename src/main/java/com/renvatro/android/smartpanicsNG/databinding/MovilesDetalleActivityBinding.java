/*
 * Binds the R.layout.moviles_detalle_activity hierarchy, which has a RelativeLayout root. bind
 * finds five child views by id. It also stores the root a second time as vieContentPage, then
 * returns the holder or throws, naming the first missing id. inflate is a thin wrapper that
 * inflates the layout, optionally attaches it to a parent, and delegates to bind.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class MovilesDetalleActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundLayout;

  /**
   * Exposed as a FrameLayout; bind's lookup of R.id.container throws ClassCastException if the
   * view under that id is not one.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView textTitle;

  /**
   * Same object as rootView and getRoot(), not a separate child view.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private, so each instance comes from bind with all five lookups already passed.
   */
  private MovilesDetalleActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundLayout, @NonNull FrameLayout container,
      @NonNull RelativeLayout header, @NonNull ImageView logo, @NonNull TextView textTitle,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.container = container;
    this.header = header;
    this.logo = logo;
    this.textTitle = textTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovilesDetalleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovilesDetalleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so the inflater can derive layout params; attaching happens in the next
    // step when requested.
    View root = inflater.inflate(R.layout.moviles_detalle_activity, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovilesDetalleActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the block.
    int id;
    // id is updated before each lookup, so after a break it still holds the failing id, for
    // example R.id.header if backgroundLayout and container were found and header was not.
    missingId: {
      id = R.id.backgroundLayout;
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The field textTitle is found under the id text_title.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Needs no lookup and no null check, since it is the root itself; this cast and the one in
      // the return both fail if the root is not a RelativeLayout.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new MovilesDetalleActivityBinding((RelativeLayout) rootView, backgroundLayout,
          container, header, logo, textTitle, vieContentPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
