/*
 * Wraps the account_zone_fragment layout so callers get typed references to its views instead of
 * looking each one up. Either inflate call builds the view tree and passes its root to bind. bind
 * finds nine child views by id, treats the root itself as vieContentPage, and only then calls the
 * private constructor. The finished object just holds those references and never reassigns them.
 * If any child is missing, bind stops at that lookup and throws with the resource name of the id,
 * so a mismatch between layout and class fails when the binding is created rather than on later
 * use.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class AccountZoneFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind passes the same object here and to vieContentPage.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final AppCompatButton buttonReintentar;

  @NonNull
  public final TextView labelAccount;

  @NonNull
  public final RelativeLayout layoutReintentar;

  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView textTitle;

  /**
   * Not found among the children: bind casts the root view itself into this field, so it and
   * getRoot refer to one view.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private, so an instance comes only from bind, which has already checked that every argument is
   * non-null.
   */
  private AccountZoneFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCerrar,
      @NonNull AppCompatButton buttonReintentar, @NonNull TextView labelAccount,
      @NonNull RelativeLayout layoutReintentar, @NonNull ListView list,
      @NonNull LinearLayout llHeader, @NonNull RelativeLayout loading,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView textTitle,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.buttonReintentar = buttonReintentar;
    this.labelAccount = labelAccount;
    this.layoutReintentar = layoutReintentar;
    this.list = list;
    this.llHeader = llHeader;
    this.loading = loading;
    this.swipeContainer = swipeContainer;
    this.textTitle = textTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountZoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root's XML layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountZoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach set it would return the
    // parent instead of the layout root that bind needs. A non-null parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.account_zone_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountZoneFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labelled block: a failed lookup breaks out to the error path below and skips the
    // constructor, with id still holding the id that was not found.
    missingId: {
      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.buttonReintentar;
      AppCompatButton buttonReintentar = ViewBindings.findChildViewById(rootView, id);
      if (buttonReintentar == null) {
        break missingId;
      }

      id = R.id.labelAccount;
      TextView labelAccount = ViewBindings.findChildViewById(rootView, id);
      if (labelAccount == null) {
        break missingId;
      }

      id = R.id.layoutReintentar;
      RelativeLayout layoutReintentar = ViewBindings.findChildViewById(rootView, id);
      if (layoutReintentar == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast here and in the return below throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new AccountZoneFragmentBinding((RelativeLayout) rootView, btnCerrar, buttonReintentar,
          labelAccount, layoutReintentar, list, llHeader, loading, swipeContainer, textTitle,
          vieContentPage);
    }
    // Only the first missing view in lookup order is reported. For example, if btnCerrar is found
    // but buttonReintentar is absent, id is R.id.buttonReintentar, and the message ends in the
    // package name followed by ":id/buttonReintentar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
