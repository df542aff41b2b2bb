/*
 * Binds the views of activity_terms and hands them out as final typed fields. Both inflate methods
 * inflate the layout and pass its root to bind, which searches for nineteen descendant views by id
 * in a fixed order and throws NullPointerException naming the first id not found. Once an instance
 * exists nothing is looked up again, and vieContentPage and getRoot both yield the root
 * RelativeLayout. header is a LinearLayout here, unlike the RelativeLayout of the same name in the
 * other bindings, so code shared between screens cannot assume one type.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

/**
 * Typed handles to the views of activity_terms. Each field is non-null once an instance exists,
 * because bind throws on a missing view. Field names follow the ids as written, so snake_case ids
 * become camelCase while RenvaTroTerms keeps its capital initial.
 */
public final class ActivityTermsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as RelativeLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView RenvaTroTerms;

  @NonNull
  public final CardView actTermsBtnAccept;

  @NonNull
  public final CardView actTermsBtnDecline;

  @NonNull
  public final ImageView backgroundLayout;

  /**
   * An AppCompatButton, so it offers AppCompat-specific methods beyond those of a plain Button.
   */
  @NonNull
  public final AppCompatButton btnSendLog;

  @NonNull
  public final CardView cv1;

  @NonNull
  public final LinearLayout header;

  /**
   * Declared as plain View, so only View methods are reachable without a cast by the caller.
   */
  @NonNull
  public final View initialSetup;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout llTerm;

  @NonNull
  public final LinearLayout llTermCond;

  @NonNull
  public final LinearLayout llTermSuccess;

  @NonNull
  public final ImageView logo;

  /**
   * Only located here; scrolling behaviour is whatever the layout defines.
   */
  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvTermCond;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Only stores references; bind has already checked each one, so none arrives null.
   */
  private ActivityTermsBinding(@NonNull RelativeLayout rootView, @NonNull TextView RenvaTroTerms,
      @NonNull CardView actTermsBtnAccept, @NonNull CardView actTermsBtnDecline,
      @NonNull ImageView backgroundLayout, @NonNull AppCompatButton btnSendLog,
      @NonNull CardView cv1, @NonNull LinearLayout header, @NonNull View initialSetup,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout llTerm,
      @NonNull LinearLayout llTermCond, @NonNull LinearLayout llTermSuccess,
      @NonNull ImageView logo, @NonNull ScrollView scrollView2, @NonNull TextView terms,
      @NonNull TextView tv1, @NonNull TextView tvAppVersion, @NonNull TextView tvTermCond,
      @NonNull TextView tvTitle, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.RenvaTroTerms = RenvaTroTerms;
    this.actTermsBtnAccept = actTermsBtnAccept;
    this.actTermsBtnDecline = actTermsBtnDecline;
    this.backgroundLayout = backgroundLayout;
    this.btnSendLog = btnSendLog;
    this.cv1 = cv1;
    this.header = header;
    this.initialSetup = initialSetup;
    this.linearLayout1 = linearLayout1;
    this.llTerm = llTerm;
    this.llTermCond = llTermCond;
    this.llTermSuccess = llTermSuccess;
    this.logo = logo;
    this.scrollView2 = scrollView2;
    this.terms = terms;
    this.tv1 = tv1;
    this.tvAppVersion = tvAppVersion;
    this.tvTermCond = tvTermCond;
    this.tvTitle = tvTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout held in vieContentPage.
    return rootView;
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so nothing is added to any view and the root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so LayoutInflater returns the new root instead of the parent, which bind
    // needs; the parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_terms, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate methods end here, so they require exactly the same views as a direct bind.
    return bind(root);
  }

  @NonNull
  public static ActivityTermsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow this fixed order, so if both RenvaTroTerms and tvTitle were absent the
      // exception would name RenvaTroTerms and tvTitle would never be searched.
      id = R.id.RenvaTroTerms;
      // findChildViewById searches the root's children and their subtrees, never the root itself,
      // and returns null when no view carries the id; a root that is not a ViewGroup fails at this
      // first step.
      TextView RenvaTroTerms = ViewBindings.findChildViewById(rootView, id);
      if (RenvaTroTerms == null) {
        break missingId;
      }

      id = R.id.act_terms_btn_accept;
      CardView actTermsBtnAccept = ViewBindings.findChildViewById(rootView, id);
      if (actTermsBtnAccept == null) {
        break missingId;
      }

      id = R.id.act_terms_btn_decline;
      CardView actTermsBtnDecline = ViewBindings.findChildViewById(rootView, id);
      if (actTermsBtnDecline == null) {
        break missingId;
      }

      id = R.id.backgroundLayout;
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.btnSendLog;
      AppCompatButton btnSendLog = ViewBindings.findChildViewById(rootView, id);
      if (btnSendLog == null) {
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
      // The lookup is typed as View to match the field, so any view class with this id satisfies
      // bind.
      View initialSetup = ViewBindings.findChildViewById(rootView, id);
      if (initialSetup == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.ll_term;
      LinearLayout llTerm = ViewBindings.findChildViewById(rootView, id);
      if (llTerm == null) {
        break missingId;
      }

      id = R.id.ll_term_cond;
      LinearLayout llTermCond = ViewBindings.findChildViewById(rootView, id);
      if (llTermCond == null) {
        break missingId;
      }

      id = R.id.ll_term_success;
      LinearLayout llTermSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llTermSuccess == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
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

      id = R.id.tvTermCond;
      TextView tvTermCond = ViewBindings.findChildViewById(rootView, id);
      if (tvTermCond == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, since findChildViewById cannot match the root;
      // a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // The root is cast again for rootView, so both fields hold the same object.
      return new ActivityTermsBinding((RelativeLayout) rootView, RenvaTroTerms, actTermsBtnAccept,
          actTermsBtnDecline, backgroundLayout, btnSendLog, cv1, header, initialSetup, linearLayout1,
          llTerm, llTermCond, llTermSuccess, logo, scrollView2, terms, tv1, tvAppVersion, tvTermCond,
          tvTitle, vieContentPage);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName gives
    // its package:type/entry name, for example one ending in id/btnSendLog.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull result of bind and inflate, so a
    // layout lacking any required view fails immediately.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
