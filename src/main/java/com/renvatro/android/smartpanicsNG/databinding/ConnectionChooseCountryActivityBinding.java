/*
 * Binds the views of the connection_choose_country_activity layout to typed fields. inflate builds
 * the view tree and hands its root to bind, which looks up each required child by resource id and
 * passes them, with the root, to the private constructor. bind is the only way to get an instance,
 * so every field is set once and holds a found view. A layout missing any looked-up id makes bind
 * throw rather than return a partial binding.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ConnectionChooseCountryActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores the same object again as
   * vieContentPage.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundLayout;

  /**
   * Typed as AppCompatButton here, while the same id is a CardView in the QR landing binding, so
   * each field's type follows its own layout.
   */
  @NonNull
  public final AppCompatButton btnReadQR;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView ivSep1;

  @NonNull
  public final ImageView ivSep2;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final AppCompatSpinner spnCountry;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvTitleConn;

  /**
   * Not found by lookup: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Called only from bind after every lookup has succeeded; it stores the references without
   * checking them.
   */
  private ConnectionChooseCountryActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundLayout, @NonNull AppCompatButton btnReadQR,
      @NonNull RelativeLayout header, @NonNull ImageView imageView5, @NonNull ImageView ivSep1,
      @NonNull ImageView ivSep2, @NonNull ImageView logo, @NonNull ScrollView scrollView1,
      @NonNull AppCompatSpinner spnCountry, @NonNull TextView textView5,
      @NonNull TextView tvTitleConn, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.btnReadQR = btnReadQR;
    this.header = header;
    this.imageView5 = imageView5;
    this.ivSep1 = ivSep1;
    this.ivSep2 = ivSep2;
    this.logo = logo;
    this.scrollView1 = scrollView1;
    this.spnCountry = spnCountry;
    this.textView5 = textView5;
    this.tvTitleConn = tvTitleConn;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionChooseCountryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectionChooseCountryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than the parent, and
    // parent only supplies layout params. Attaching is done by hand just below, so a true
    // attachToParent needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.connection_choose_country_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectionChooseCountryActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the error path, and reaching its end means
    // every lookup succeeded. Lookups run in declaration order, so if both btnReadQR and logo are
    // absent the break happens at btnReadQR, id still holds R.id.btnReadQR, and only that name is
    // reported.
    missingId: {
      id = R.id.backgroundLayout;
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.btnReadQR;
      AppCompatButton btnReadQR = ViewBindings.findChildViewById(rootView, id);
      if (btnReadQR == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.ivSep1;
      ImageView ivSep1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSep1 == null) {
        break missingId;
      }

      id = R.id.ivSep2;
      ImageView ivSep2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSep2 == null) {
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

      id = R.id.spnCountry;
      AppCompatSpinner spnCountry = ViewBindings.findChildViewById(rootView, id);
      if (spnCountry == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tvTitleConn;
      TextView tvTitleConn = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleConn == null) {
        break missingId;
      }

      // The root itself, not a child; this cast throws ClassCastException if the layout's root is
      // not a RelativeLayout.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new ConnectionChooseCountryActivityBinding((RelativeLayout) rootView, backgroundLayout,
          btnReadQR, header, imageView5, ivSep1, ivSep2, logo, scrollView1, spnCountry, textView5,
          tvTitleConn, vieContentPage);
    }
    // Reached only through a break; getResourceName turns the int still held in id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
