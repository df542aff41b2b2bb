/*
 * Binds the conctacts_activity layout to typed final fields, so callers reach its views without
 * repeated lookups. Both inflate overloads end in bind, and bind can also be called on a tree that
 * is already inflated. bind finds each required child by ID in a fixed order and builds the object
 * only when all of them are present. Otherwise it throws, naming the first ID it could not find.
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

/**
 * Represents the main layout for a contacts activity.
 * This layout includes elements such as a header, an add contact button and a contacts
 * container.
 */
public final class ConctactsActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundLayout;

  @NonNull
  public final AppCompatButton btnAgregar;

  @NonNull
  public final LinearLayout contactosLista;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RelativeLayout layoutAddContact;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final RelativeLayout vieContentPage;

  private ConctactsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundLayout, @NonNull AppCompatButton btnAgregar,
      @NonNull LinearLayout contactosLista, @NonNull RelativeLayout header,
      @NonNull RelativeLayout layoutAddContact, @NonNull ImageView logo,
      @NonNull ScrollView scrollView1, @NonNull TextView textView1, @NonNull TextView textView5,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.btnAgregar = btnAgregar;
    this.contactosLista = contactosLista;
    this.header = header;
    this.layoutAddContact = layoutAddContact;
    this.logo = logo;
    this.scrollView1 = scrollView1;
    this.textView1 = textView1;
    this.textView5 = textView5;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConctactsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConctactsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root; attaching is
    // done separately below. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.conctacts_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConctactsActivityBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and control breaks out of the labelled
    // block, it still holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.backgroundLayout;
      // findChildViewById searches the children of rootView but not rootView itself, and returns
      // null when no view has the ID.
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.btnAgregar;
      AppCompatButton btnAgregar = ViewBindings.findChildViewById(rootView, id);
      if (btnAgregar == null) {
        break missingId;
      }

      id = R.id.contactosLista;
      LinearLayout contactosLista = ViewBindings.findChildViewById(rootView, id);
      if (contactosLista == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layoutAddContact;
      RelativeLayout layoutAddContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddContact == null) {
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

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The root itself is used here, not a searched child, so no null check is needed.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new ConctactsActivityBinding((RelativeLayout) rootView, backgroundLayout, btnAgregar,
          contactosLista, header, layoutAddContact, logo, scrollView1, textView1, textView5,
          vieContentPage);
    }
    // Reached only through a break. For example, if backgroundLayout exists but btnAgregar does
    // not, id equals R.id.btnAgregar and the message ends with a resource name of the form
    // package:id/btnAgregar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
