/*
 * Binds the account_observations layout to a retry button inside a retry layout, a loading view,
 * and a scroll view containing the observations text view. inflate loads the layout and passes its
 * root to bind. bind checks these five children in order and throws on the first one missing, or
 * builds the binding with the root serving as both getRoot and vieContentPage. Unlike the list
 * bindings, no close button, header, title or swipe container is required.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class AccountObservationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonReintentar;

  @NonNull
  public final RelativeLayout layoutReintentar;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewObservations;

  /**
   * Same object as rootView; bind casts the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  private AccountObservationsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonReintentar, @NonNull RelativeLayout layoutReintentar,
      @NonNull RelativeLayout loading, @NonNull ScrollView scrollView,
      @NonNull TextView textViewObservations, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.buttonReintentar = buttonReintentar;
    this.layoutReintentar = layoutReintentar;
    this.loading = loading;
    this.scrollView = scrollView;
    this.textViewObservations = textViewObservations;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountObservationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountObservationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent contributes only layout params, and
    // the view is added to it below only on request.
    View root = inflater.inflate(R.layout.account_observations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountObservationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. For example, if
    // scrollView is absent, the fourth check breaks with id equal to R.id.scrollView, and
    // textViewObservations is never searched.
    missingId: {
      id = R.id.buttonReintentar;
      AppCompatButton buttonReintentar = ViewBindings.findChildViewById(rootView, id);
      if (buttonReintentar == null) {
        break missingId;
      }

      id = R.id.layoutReintentar;
      RelativeLayout layoutReintentar = ViewBindings.findChildViewById(rootView, id);
      if (layoutReintentar == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textViewObservations;
      TextView textViewObservations = ViewBindings.findChildViewById(rootView, id);
      if (textViewObservations == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new AccountObservationsBinding((RelativeLayout) rootView, buttonReintentar,
          layoutReintentar, loading, scrollView, textViewObservations, vieContentPage);
    }
    // getResourceName converts the id left by the break into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
