/*
 * Holds the views of the item_fav layout: a LinearLayout root plus two image views, a nested
 * LinearLayout and a text view. Either inflate overload creates the hierarchy and passes it to
 * bind, and callers that already hold a hierarchy can call bind directly. bind looks up each child
 * by ID and builds the object only when all four are present, so the public fields are never null
 * after construction.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ItemFavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeleteFav;

  @NonNull
  public final ImageView ivEditFav;

  @NonNull
  public final LinearLayout llFav;

  @NonNull
  public final TextView tvNameFav;

  private ItemFavBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDeleteFav,
      @NonNull ImageView ivEditFav, @NonNull LinearLayout llFav, @NonNull TextView tvNameFav) {
    this.rootView = rootView;
    this.ivDeleteFav = ivDeleteFav;
    this.ivEditFav = ivEditFav;
    this.llFav = llFav;
    this.tvNameFav = tvNameFav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout parameters from, so the root's
    // layout_ attributes are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fav, parent, false);
    // A true value requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.ivDeleteFav;
      ImageView ivDeleteFav = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteFav == null) {
        break missingId;
      }

      id = R.id.ivEditFav;
      ImageView ivEditFav = ViewBindings.findChildViewById(rootView, id);
      if (ivEditFav == null) {
        break missingId;
      }

      id = R.id.llFav;
      LinearLayout llFav = ViewBindings.findChildViewById(rootView, id);
      if (llFav == null) {
        break missingId;
      }

      id = R.id.tvNameFav;
      TextView tvNameFav = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFav == null) {
        break missingId;
      }

      return new ItemFavBinding((LinearLayout) rootView, ivDeleteFav, ivEditFav, llFav, tvNameFav);
    }
    // Example: if ivDeleteFav is found but ivEditFav is missing, id stays at R.id.ivEditFav, so
    // the message names that view, and llFav and tvNameFav are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
