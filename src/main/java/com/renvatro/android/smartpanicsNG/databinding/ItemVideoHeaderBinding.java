/*
 * Binds the item_video_header layout, a RelativeLayout with a group label and a nested separator
 * layout, to typed fields. Either inflate overload creates the views and calls bind. bind resolves
 * both children by id, returning an immutable holder or throwing with the first missing id's name.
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

public final class ItemVideoHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelGroup;

  @NonNull
  public final RelativeLayout layoutSeparator;

  private ItemVideoHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView labelGroup,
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
  public static ItemVideoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; addView below does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so a break reports the child that failed; with labelGroup
    // missing the separator is never looked up.
    missingId: {
      id = R.id.labelGroup;
      TextView labelGroup = ViewBindings.findChildViewById(rootView, id);
      if (labelGroup == null) {
        break missingId;
      }

      id = R.id.layoutSeparator;
      // The separator is a nested RelativeLayout separate from the root; a view of another type
      // under this id throws ClassCastException here.
      RelativeLayout layoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeparator == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout or this cast throws ClassCastException.
      return new ItemVideoHeaderBinding((RelativeLayout) rootView, labelGroup, layoutSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
