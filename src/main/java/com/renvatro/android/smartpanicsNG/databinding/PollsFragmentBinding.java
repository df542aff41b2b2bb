/*
 * Binds the polls_fragment layout to typed fields. bind performs fourteen child lookups in a fixed
 * order. Two of the found views, layout_loading and layout_retry, are wrapped in their own binding
 * classes rather than stored as plain views. The root itself is exposed a second time as
 * vieContentPage. Any missing child stops bind and throws with its resource name, so a returned
 * instance has every field set.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class PollsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final CardView btnVolver;

  @NonNull
  public final CardView cvNoPolls;

  @NonNull
  public final CardView cvWebView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout layoutLeft;

  /**
   * Holds a nested binding built from the view with id layout_loading, so that layout's children
   * are reached through this object.
   */
  @NonNull
  public final ViewLoadingBinding layoutLoading;

  /**
   * Nested binding built from the view with id layout_retry, in the same way as layoutLoading.
   */
  @NonNull
  public final ViewUpdateBinding layoutRetry;

  @NonNull
  public final RecyclerView listPolls;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView tvNoPolls;

  /**
   * The same object as rootView, so this field and getRoot() refer to one view.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  @NonNull
  public final WebView wbEncuestas;

  private PollsFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCerrar,
      @NonNull CardView btnVolver, @NonNull CardView cvNoPolls, @NonNull CardView cvWebView,
      @NonNull ImageView icon, @NonNull LinearLayout layoutLeft,
      @NonNull ViewLoadingBinding layoutLoading, @NonNull ViewUpdateBinding layoutRetry,
      @NonNull RecyclerView listPolls, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView text1, @NonNull TextView text3, @NonNull TextView tvNoPolls,
      @NonNull RelativeLayout vieContentPage, @NonNull WebView wbEncuestas) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.btnVolver = btnVolver;
    this.cvNoPolls = cvNoPolls;
    this.cvWebView = cvWebView;
    this.icon = icon;
    this.layoutLeft = layoutLeft;
    this.layoutLoading = layoutLoading;
    this.layoutRetry = layoutRetry;
    this.listPolls = listPolls;
    this.swipeContainer = swipeContainer;
    this.text1 = text1;
    this.text3 = text3;
    this.tvNoPolls = tvNoPolls;
    this.vieContentPage = vieContentPage;
    this.wbEncuestas = wbEncuestas;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root. parent only supplies layout
    // params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.polls_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in this order, and id keeps the last one tried, so a break reports the first
    // missing view.
    missingId: {
      id = R.id.btnCerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.btnVolver;
      CardView btnVolver = ViewBindings.findChildViewById(rootView, id);
      if (btnVolver == null) {
        break missingId;
      }

      id = R.id.cvNoPolls;
      CardView cvNoPolls = ViewBindings.findChildViewById(rootView, id);
      if (cvNoPolls == null) {
        break missingId;
      }

      id = R.id.cvWebView;
      CardView cvWebView = ViewBindings.findChildViewById(rootView, id);
      if (cvWebView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layoutLeft;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      // Found as a plain View because its children are bound by ViewLoadingBinding.bind on the
      // next step, which runs only after this null check passes.
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // If this nested bind throws, the exception leaves this method before any later id is
      // checked.
      ViewLoadingBinding binding_layoutLoading = ViewLoadingBinding.bind(layoutLoading);

      id = R.id.layout_retry;
      View layoutRetry = ViewBindings.findChildViewById(rootView, id);
      if (layoutRetry == null) {
        break missingId;
      }
      // Same pattern as layoutLoading: the null check runs first, then ViewUpdateBinding.bind
      // takes over.
      ViewUpdateBinding binding_layoutRetry = ViewUpdateBinding.bind(layoutRetry);

      id = R.id.listPolls;
      RecyclerView listPolls = ViewBindings.findChildViewById(rootView, id);
      if (listPolls == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.tvNoPolls;
      TextView tvNoPolls = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPolls == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById skips the view it is given. The root is cast and
      // reused instead, and a non-RelativeLayout root throws ClassCastException here, before
      // wbEncuestas is checked.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // Checked last, so a message naming wbEncuestas means every other lookup succeeded.
      id = R.id.wbEncuestas;
      WebView wbEncuestas = ViewBindings.findChildViewById(rootView, id);
      if (wbEncuestas == null) {
        break missingId;
      }

      return new PollsFragmentBinding((RelativeLayout) rootView, btnCerrar, btnVolver, cvNoPolls,
          cvWebView, icon, layoutLeft, binding_layoutLoading, binding_layoutRetry, listPolls,
          swipeContainer, text1, text3, tvNoPolls, vieContentPage, wbEncuestas);
    }
    // Reached only via a break. The resource name of the first missing id becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
