/*
 * Binds the filtro_estado_moviles_cuenta layout, all inside a RelativeLayout root. It holds a
 * header with a logo and title, a separator view, a RecyclerView list and an accept button over a
 * background image. inflate builds the tree and passes its root to bind. bind looks up each child
 * by id and builds the binding only when all seven are present. Otherwise it throws with the first
 * absent id's resource name.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class FiltroEstadoMovilesCuentaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundLayout;

  @NonNull
  public final AppCompatButton buttonAccept;

  @NonNull
  public final RelativeLayout header;

  /**
   * The RecyclerView is exposed as found. Nothing here sets a layout manager or adapter on it.
   */
  @NonNull
  public final RecyclerView listMoviles;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * This field is typed as a plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View viewSeparadorTitle;

  private FiltroEstadoMovilesCuentaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundLayout, @NonNull AppCompatButton buttonAccept,
      @NonNull RelativeLayout header, @NonNull RecyclerView listMoviles, @NonNull ImageView logo,
      @NonNull TextView textViewTitle, @NonNull RelativeLayout vieContentPage,
      @NonNull View viewSeparadorTitle) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.buttonAccept = buttonAccept;
    this.header = header;
    this.listMoviles = listMoviles;
    this.logo = logo;
    this.textViewTitle = textViewTitle;
    this.vieContentPage = vieContentPage;
    this.viewSeparadorTitle = viewSeparadorTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltroEstadoMovilesCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltroEstadoMovilesCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the inflater returns this layout's root rather
    // than parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.filtro_estado_moviles_cuenta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltroEstadoMovilesCuentaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backgroundLayout;
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.buttonAccept;
      AppCompatButton buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.listMoviles;
      RecyclerView listMoviles = ViewBindings.findChildViewById(rootView, id);
      if (listMoviles == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // vieContentPage is the root itself, obtained by casting because the child search does not
      // return rootView. The cast runs after textViewTitle is found and before the separator
      // lookup, so a root that is not a RelativeLayout throws ClassCastException at this point.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // This is the last lookup. If only the separator is absent, the six earlier lookups and the
      // cast have already succeeded, and the message names view_separador_title.
      id = R.id.view_separador_title;
      View viewSeparadorTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparadorTitle == null) {
        break missingId;
      }

      return new FiltroEstadoMovilesCuentaBinding((RelativeLayout) rootView, backgroundLayout,
          buttonAccept, header, listMoviles, logo, textViewTitle, vieContentPage,
          viewSeparadorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
