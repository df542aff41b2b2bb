/*
 * Inflates or binds the filtro_eventos_cuenta layout and keeps typed references to its views,
 * including a background image, a header with logo, a scroll view, date and type sections, three
 * text views, a separator and a filter button. Both inflate overloads end in bind, which looks up
 * each child by id in a fixed order and stops at the first id it cannot find. A binding is
 * therefore returned only when every field can be filled. The fields are final and set once by the
 * private constructor, so callers get instances only from inflate or bind.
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

public final class FiltroEventosCuentaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundLayout;

  @NonNull
  public final AppCompatButton buttonFilter;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final LinearLayout layoutType;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textViewEvent;

  @NonNull
  public final TextView textViewEventType;

  @NonNull
  public final RelativeLayout vieContentPage;

  @NonNull
  public final View viewSeparador;

  /**
   * Private, and only bind calls it, after every lookup has succeeded, so none of the arguments
   * that reach it are null.
   */
  private FiltroEventosCuentaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundLayout, @NonNull AppCompatButton buttonFilter,
      @NonNull RelativeLayout header, @NonNull LinearLayout layoutDate,
      @NonNull LinearLayout layoutType, @NonNull ImageView logo, @NonNull ScrollView scrollView1,
      @NonNull TextView textView5, @NonNull TextView textViewEvent,
      @NonNull TextView textViewEventType, @NonNull RelativeLayout vieContentPage,
      @NonNull View viewSeparador) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.buttonFilter = buttonFilter;
    this.header = header;
    this.layoutDate = layoutDate;
    this.layoutType = layoutType;
    this.logo = logo;
    this.scrollView1 = scrollView1;
    this.textView5 = textView5;
    this.textViewEvent = textViewEvent;
    this.textViewEventType = textViewEventType;
    this.vieContentPage = vieContentPage;
    this.viewSeparador = viewSeparador;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltroEventosCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the root's own
    // layout_ attributes are not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltroEventosCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is forced to false, so the parent only supplies LayoutParams. With true,
    // inflate would return the parent instead of the layout root, and bind would search the wrong
    // view.
    View root = inflater.inflate(R.layout.filtro_eventos_cuenta, parent, false);
    if (attachToParent) {
      // When the flag is true, parent must be non-null, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltroEventosCuentaBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if layout_date is absent, the three views found before it are dropped and the
    // message names layout_date.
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

      id = R.id.layout_date;
      LinearLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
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

      id = R.id.textViewEvent;
      TextView textViewEvent = ViewBindings.findChildViewById(rootView, id);
      if (textViewEvent == null) {
        break missingId;
      }

      id = R.id.textViewEventType;
      TextView textViewEventType = ViewBindings.findChildViewById(rootView, id);
      if (textViewEventType == null) {
        break missingId;
      }

      // This view is not looked up; it is the root itself. The cast throws ClassCastException if
      // the layout's root is not a RelativeLayout, and that happens before view_separador is
      // checked.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      id = R.id.view_separador;
      View viewSeparador = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparador == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root is cast again for the
      // rootView field.
      return new FiltroEventosCuentaBinding((RelativeLayout) rootView, backgroundLayout,
          buttonFilter, header, layoutDate, layoutType, logo, scrollView1, textView5, textViewEvent,
          textViewEventType, vieContentPage, viewSeparador);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/name
    // form, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so a layout that lacks one of these ids fails at runtime
    // inside inflate or bind, not at the call site of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
