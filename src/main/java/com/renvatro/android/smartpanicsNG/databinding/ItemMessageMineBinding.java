/*
 * Holds the views of the item_message_mine layout: a LinearLayout root with three text views for
 * the message content, owner and owner time. The inflate overloads inflate without attaching, add
 * the root to the parent only when requested, and pass it to bind. bind finds the three text views
 * by ID in order and only then builds the binding, so its fields are all non-null.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ItemMessageMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtMessageContent;

  @NonNull
  public final TextView txtMessageOwner;

  @NonNull
  public final TextView txtMessageOwnerTime;

  /**
   * Private, so every instance comes from bind after all three lookups have succeeded.
   */
  private ItemMessageMineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtMessageContent, @NonNull TextView txtMessageOwner,
      @NonNull TextView txtMessageOwnerTime) {
    this.rootView = rootView;
    this.txtMessageContent = txtMessageContent;
    this.txtMessageOwner = txtMessageOwner;
    this.txtMessageOwnerTime = txtMessageOwnerTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, while false keeps the inflater from attaching and
    // leaves attachment to the addView call below.
    View root = inflater.inflate(R.layout.item_message_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageMineBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.txtMessageContent;
      TextView txtMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageContent == null) {
        break missingId;
      }

      id = R.id.txtMessageOwner;
      TextView txtMessageOwner = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageOwner == null) {
        break missingId;
      }

      id = R.id.txtMessageOwnerTime;
      TextView txtMessageOwnerTime = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageOwnerTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new ItemMessageMineBinding((LinearLayout) rootView, txtMessageContent, txtMessageOwner,
          txtMessageOwnerTime);
    }
    // Example: if txtMessageOwner is missing, id is R.id.txtMessageOwner and the owner time view
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
