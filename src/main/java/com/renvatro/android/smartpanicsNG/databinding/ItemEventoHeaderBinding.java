/*
 * Binds item_evento_header, a RelativeLayout root with a text view and a nested RelativeLayout, as
 * final fields. inflate creates the tree and delegates to bind, which requires both children
 * before it builds the binding.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ItemEventoHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelGroup;

  @NonNull
  public final RelativeLayout layoutSeparator;

  private ItemEventoHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView labelGroup,
      @NonNull RelativeLayout layoutSeparator) {
    this.rootView = rootView;
    this.labelGroup = labelGroup;
    this.layoutSeparator = layoutSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false in this call, so parent only supplies layout parameters; the
    // addView below attaches the view when asked.
    View root = inflater.inflate(R.layout.item_evento_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventoHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Example: if labelGroup is found but layoutSeparator is not, id is R.id.layoutSeparator at
      // the break and the message names it; a missing labelGroup stops the lookups before
      // layoutSeparator is searched.
      id = R.id.labelGroup;
      TextView labelGroup = ViewBindings.findChildViewById(rootView, id);
      if (labelGroup == null) {
        break missingId;
      }

      id = R.id.layoutSeparator;
      RelativeLayout layoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeparator == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, or it throws
      // ClassCastException.
      return new ItemEventoHeaderBinding((RelativeLayout) rootView, labelGroup, layoutSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
