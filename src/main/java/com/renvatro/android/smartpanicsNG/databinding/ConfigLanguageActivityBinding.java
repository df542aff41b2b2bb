/*
 * Binds the config_language_activity layout, keeping its radio buttons, RadioGroup, CardViews and
 * image, text and layout children as public final fields found once. The one-argument inflate
 * delegates to the three-argument one, which inflates without attaching, may add the root to a
 * parent and then calls bind. bind stops at the first child it cannot find and throws a
 * NullPointerException carrying that child's resource name. Otherwise it returns a binding with
 * every field set, and the root is a RelativeLayout.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * The private constructor leaves bind as the only way to get an instance, and bind builds one only
 * after all lookups succeed.
 */
public final class ConfigLanguageActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundLayout;

  @NonNull
  public final CardView buttonNext;

  @NonNull
  public final AppCompatRadioButton checkArabic;

  @NonNull
  public final AppCompatRadioButton checkCatalan;

  @NonNull
  public final AppCompatRadioButton checkFrench;

  @NonNull
  public final AppCompatRadioButton checkInglish;

  @NonNull
  public final AppCompatRadioButton checkItalian;

  @NonNull
  public final AppCompatRadioButton checkPortuguese;

  @NonNull
  public final AppCompatRadioButton checkSpanish;

  @NonNull
  public final CardView cv1;

  @NonNull
  public final LinearLayout header;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup and no cast to a
   * narrower type can fail.
   */
  @NonNull
  public final View initialSetup;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAppVersion;

  /**
   * Holds the root itself, the same object getRoot returns, not a separately found child.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Stores the views as bind found them; it performs no lookups or null checks.
   */
  private ConfigLanguageActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundLayout, @NonNull CardView buttonNext,
      @NonNull AppCompatRadioButton checkArabic, @NonNull AppCompatRadioButton checkCatalan,
      @NonNull AppCompatRadioButton checkFrench, @NonNull AppCompatRadioButton checkInglish,
      @NonNull AppCompatRadioButton checkItalian, @NonNull AppCompatRadioButton checkPortuguese,
      @NonNull AppCompatRadioButton checkSpanish, @NonNull CardView cv1, @NonNull LinearLayout header,
      @NonNull View initialSetup, @NonNull LinearLayout linearLayout1, @NonNull ImageView logo,
      @NonNull RadioGroup radioGroup1, @NonNull TextView tv1, @NonNull TextView tvAppVersion,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.buttonNext = buttonNext;
    this.checkArabic = checkArabic;
    this.checkCatalan = checkCatalan;
    this.checkFrench = checkFrench;
    this.checkInglish = checkInglish;
    this.checkItalian = checkItalian;
    this.checkPortuguese = checkPortuguese;
    this.checkSpanish = checkSpanish;
    this.cv1 = cv1;
    this.header = header;
    this.initialSetup = initialSetup;
    this.linearLayout1 = linearLayout1;
    this.logo = logo;
    this.radioGroup1 = radioGroup1;
    this.tv1 = tv1;
    this.tvAppVersion = tvAppVersion;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigLanguageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigLanguageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at this call so that the inflater returns the layout's root and
    // not the parent; with attachToParent true and a null parent, addView below fails.
    View root = inflater.inflate(R.layout.config_language_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each id up among rootView's descendants in the order below. The generic lookup casts to
   * the local's type, so a matching id on a view of another class throws ClassCastException.
   */
  @NonNull
  public static ConfigLanguageActivityBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps to the code after this block with id still naming the view just searched for.
    missingId: {
      id = R.id.backgroundLayout;
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      CardView buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      // Example: with backgroundLayout and buttonNext present but checkArabic absent, id ends as
      // the checkArabic id, the thrown message names checkArabic, and the other radio buttons are
      // not checked.
      id = R.id.checkArabic;
      AppCompatRadioButton checkArabic = ViewBindings.findChildViewById(rootView, id);
      if (checkArabic == null) {
        break missingId;
      }

      id = R.id.checkCatalan;
      AppCompatRadioButton checkCatalan = ViewBindings.findChildViewById(rootView, id);
      if (checkCatalan == null) {
        break missingId;
      }

      id = R.id.checkFrench;
      AppCompatRadioButton checkFrench = ViewBindings.findChildViewById(rootView, id);
      if (checkFrench == null) {
        break missingId;
      }

      id = R.id.checkInglish;
      AppCompatRadioButton checkInglish = ViewBindings.findChildViewById(rootView, id);
      if (checkInglish == null) {
        break missingId;
      }

      id = R.id.checkItalian;
      AppCompatRadioButton checkItalian = ViewBindings.findChildViewById(rootView, id);
      if (checkItalian == null) {
        break missingId;
      }

      id = R.id.checkPortuguese;
      AppCompatRadioButton checkPortuguese = ViewBindings.findChildViewById(rootView, id);
      if (checkPortuguese == null) {
        break missingId;
      }

      id = R.id.checkSpanish;
      AppCompatRadioButton checkSpanish = ViewBindings.findChildViewById(rootView, id);
      if (checkSpanish == null) {
        break missingId;
      }

      id = R.id.cv1;
      CardView cv1 = ViewBindings.findChildViewById(rootView, id);
      if (cv1 == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.initialSetup;
      View initialSetup = ViewBindings.findChildViewById(rootView, id);
      if (initialSetup == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      // Taken from the root by a cast, not a lookup; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new ConfigLanguageActivityBinding((RelativeLayout) rootView, backgroundLayout,
          buttonNext, checkArabic, checkCatalan, checkFrench, checkInglish, checkItalian,
          checkPortuguese, checkSpanish, cv1, header, initialSetup, linearLayout1, logo, radioGroup1,
          tv1, tvAppVersion, vieContentPage);
    }
    // Converts the failing id to its package:id/entry name for the message; the method never
    // returns in this case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
