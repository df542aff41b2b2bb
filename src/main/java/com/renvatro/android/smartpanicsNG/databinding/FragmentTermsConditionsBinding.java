/*
 * Binds the terms-and-conditions layout to typed fields. inflate turns the layout resource into a
 * view tree, then bind finds each required child by id and passes them all to the private
 * constructor at once. A binding exists only when every required view was found, so its public
 * fields are never null. The root returned by getRoot must be a RelativeLayout, and vieContentPage
 * points to that same root object.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class FragmentTermsConditionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView RenvaTroTerms;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final CardView cvServer;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView tvTitle;

  /**
   * Not looked up as a child: bind fills it with the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private, so instances come only from bind; it stores the references as given and checks
   * nothing.
   */
  private FragmentTermsConditionsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView RenvaTroTerms, @NonNull ImageView btnCerrar, @NonNull CardView cvServer,
      @NonNull LinearLayout llHeader, @NonNull TextView terms, @NonNull TextView tvTitle,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.RenvaTroTerms = RenvaTroTerms;
    this.btnCerrar = btnCerrar;
    this.cvServer = cvServer;
    this.llHeader = llHeader;
    this.terms = terms;
    this.tvTitle = tvTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's own layout attributes have no parent to build layout parameters
    // from until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, even when a parent is given, so the parent only supplies
    // layout parameters; attaching is done by hand below. When attachToParent is true the parent
    // must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.fragment_terms_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsConditionsBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // A break from this labeled block skips the return and lands on the throw below, with id still
    // holding the id whose lookup failed.
    missingId: {
      id = R.id.RenvaTroTerms;
      TextView RenvaTroTerms = ViewBindings.findChildViewById(rootView, id);
      if (RenvaTroTerms == null) {
        break missingId;
      }

      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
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

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, instead of the
      // missing-view error below.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new FragmentTermsConditionsBinding((RelativeLayout) rootView, RenvaTroTerms, btnCerrar,
          cvServer, llHeader, terms, tvTitle, vieContentPage);
    }
    // Turns the numeric id into its full resource name, so a missing title gives a message ending
    // in ":id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
