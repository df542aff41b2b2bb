/*
 * Wraps the test_fragment layout so callers reach its views through typed fields instead of
 * repeated id lookups. A caller either calls inflate, which builds the view tree and passes its
 * root to bind, or calls bind directly on a view that already exists. bind checks every required
 * child and then either builds the binding or throws. The binding holds no state beyond the view
 * references fixed at construction.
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

public final class TestFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final CardView buttonTest;

  @NonNull
  public final CardView cvTest;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvTitleButton;

  /**
   * This is the same object as rootView, not a separate child; bind gets it by casting the root.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private, so instances come only from bind, after every reference has been checked to be
   * non-null.
   */
  private TestFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCerrar,
      @NonNull CardView buttonTest, @NonNull CardView cvTest, @NonNull LinearLayout llHeader,
      @NonNull TextView textView, @NonNull TextView tvTitleButton,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.buttonTest = buttonTest;
    this.cvTest = cvTest;
    this.llHeader = llHeader;
    this.textView = textView;
    this.tvTitleButton = tvTitleButton;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand makes inflate return the inflated root itself, not
    // the parent. bind therefore always receives the layout's own root.
    View root = inflater.inflate(R.layout.test_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path, with
    // id still naming the absent view. Lookups run in field order, so if both cvTest and textView
    // are missing, the message names cvTest and textView is never checked.
    missingId: {
      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.buttonTest;
      CardView buttonTest = ViewBindings.findChildViewById(rootView, id);
      if (buttonTest == null) {
        break missingId;
      }

      id = R.id.cvTest;
      CardView cvTest = ViewBindings.findChildViewById(rootView, id);
      if (cvTest == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvTitleButton;
      TextView tvTitleButton = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a RelativeLayout fails here
      // with ClassCastException instead of the missing-view error.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new TestFragmentBinding((RelativeLayout) rootView, btnCerrar, buttonTest, cvTest,
          llHeader, textView, tvTitleButton, vieContentPage);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
