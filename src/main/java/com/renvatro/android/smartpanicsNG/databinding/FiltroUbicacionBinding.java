/*
 * Inflates or binds the filtro_ubicacion layout and keeps typed references to its background
 * image, header, logo, scroll view, a type section, one text view, a title separator and a filter
 * button. The two inflate overloads differ only in whether a parent is given, and both hand the
 * inflated root to bind. bind looks up eight child ids in a fixed order and builds the binding
 * only if all of them resolve. Otherwise it throws with the name of the first id it could not
 * find.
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

public final class FiltroUbicacionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundLayout;

  @NonNull
  public final AppCompatButton buttonFilter;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout layoutType;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final RelativeLayout vieContentPage;

  @NonNull
  public final View viewSeparadorTitle;

  /**
   * Private, with bind as its only caller; every argument has already been checked for null there.
   */
  private FiltroUbicacionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundLayout, @NonNull AppCompatButton buttonFilter,
      @NonNull RelativeLayout header, @NonNull LinearLayout layoutType, @NonNull ImageView logo,
      @NonNull ScrollView scrollView1, @NonNull TextView textView5,
      @NonNull RelativeLayout vieContentPage, @NonNull View viewSeparadorTitle) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.buttonFilter = buttonFilter;
    this.header = header;
    this.layoutType = layoutType;
    this.logo = logo;
    this.scrollView1 = scrollView1;
    this.textView5 = textView5;
    this.vieContentPage = vieContentPage;
    this.viewSeparadorTitle = viewSeparadorTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltroUbicacionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root's layout_ attributes wait for the
    // caller to add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltroUbicacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the attach argument false, inflate returns the layout's own root rather than the
    // parent. That is what bind has to receive.
    View root = inflater.inflate(R.layout.filtro_ubicacion, parent, false);
    if (attachToParent) {
      // Adding the view here needs a non-null parent; a null parent with true throws on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltroUbicacionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Each assignment to id comes right before its lookup. For example, if textView5 is missing,
    // id holds R.id.textView5 when control leaves the block.
    missingId: {
      id = R.id.backgroundLayout;
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.button_filter;
      AppCompatButton buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layout_type;
      LinearLayout layoutType = ViewBindings.findChildViewById(rootView, id);
      if (layoutType == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The root is taken as this view without a lookup, so the layout must have a RelativeLayout
      // at its root. Otherwise the cast throws before view_separador_title is looked up.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      id = R.id.view_separador_title;
      View viewSeparadorTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparadorTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups have found their view.
      return new FiltroUbicacionBinding((RelativeLayout) rootView, backgroundLayout, buttonFilter,
          header, layoutType, logo, scrollView1, textView5, vieContentPage, viewSeparadorTitle);
    }
    // Only reached after a break. The numeric id becomes a package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
