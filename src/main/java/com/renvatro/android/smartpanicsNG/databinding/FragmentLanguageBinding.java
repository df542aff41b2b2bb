/*
 * Holds typed references to the views of the fragment_language layout, including seven radio
 * buttons and the radio group. inflate builds the layout and calls bind, and bind can also wrap an
 * already inflated tree. bind resolves thirteen child views by id in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find, and otherwise passes every view to the
 * private constructor. The root goes in twice, as rootView and as vieContentPage.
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

public final class FragmentLanguageBinding implements ViewBinding {
  /**
   * Root of the inflated tree, which getRoot returns typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView btnAccept;

  @NonNull
  public final ImageView btnCerrar;

  /**
   * Each language radio button is looked up by its own id. bind does not check that it sits inside
   * radioGroup1, so the layout alone decides how the buttons exclude each other.
   */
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
  public final CardView cvServer;

  @NonNull
  public final LinearLayout llHeader;

  /**
   * Found by id like any other view. Which button is checked is left to callers reading this group
   * or the buttons.
   */
  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final TextView tvTitle;

  /**
   * bind fills this with the root view itself, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private so that every instance comes from bind after all thirteen lookups have succeeded.
   */
  private FragmentLanguageBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnAccept,
      @NonNull ImageView btnCerrar, @NonNull AppCompatRadioButton checkArabic,
      @NonNull AppCompatRadioButton checkCatalan, @NonNull AppCompatRadioButton checkFrench,
      @NonNull AppCompatRadioButton checkInglish, @NonNull AppCompatRadioButton checkItalian,
      @NonNull AppCompatRadioButton checkPortuguese, @NonNull AppCompatRadioButton checkSpanish,
      @NonNull CardView cvServer, @NonNull LinearLayout llHeader, @NonNull RadioGroup radioGroup1,
      @NonNull TextView tvTitle, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCerrar = btnCerrar;
    this.checkArabic = checkArabic;
    this.checkCatalan = checkCatalan;
    this.checkFrench = checkFrench;
    this.checkInglish = checkInglish;
    this.checkItalian = checkItalian;
    this.checkPortuguese = checkPortuguese;
    this.checkSpanish = checkSpanish;
    this.cvServer = cvServer;
    this.llHeader = llHeader;
    this.radioGroup1 = radioGroup1;
    this.tvTitle = tvTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflater returns the layout root. A non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block, with id holding the id just tried, and
    // skips the return. Lookups run in field order, so only the first absent view is reported. If
    // both checkFrench and checkSpanish are missing, the message names checkFrench and
    // checkSpanish is never searched for.
    missingId: {
      id = R.id.btnAccept;
      // Searches under rootView. The cast to the declared type happens at this assignment, so a
      // view of another class under this id throws ClassCastException here and not a
      // NullPointerException.
      CardView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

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

      id = R.id.cvServer;
      CardView cvServer = ViewBindings.findChildViewById(rootView, id);
      if (cvServer == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes the layout root is a RelativeLayout. The lookups above only searched its children,
      // so another root type fails here with ClassCastException.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new FragmentLanguageBinding((RelativeLayout) rootView, btnAccept, btnCerrar,
          checkArabic, checkCatalan, checkFrench, checkInglish, checkItalian, checkPortuguese,
          checkSpanish, cvServer, llHeader, radioGroup1, tvTitle, vieContentPage);
    }
    // Turns the numeric id into its resource name, ending in id/radioGroup1 for example, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so inflate passes it straight on to its caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
