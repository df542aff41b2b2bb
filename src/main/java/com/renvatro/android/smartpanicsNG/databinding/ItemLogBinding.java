/*
 * Holds the views of the item_log layout: a RelativeLayout root with alarm and map icons, action,
 * day and hour labels, and a nested RelativeLayout named numerosUtilesItem. The inflate overloads
 * create the hierarchy, attach it to the parent only when asked, and delegate to bind. bind runs
 * six lookups in a fixed order and stops at the first missing view, so the binding is created only
 * with every field present.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ItemLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alarmIcon;

  @NonNull
  public final TextView labelAction;

  @NonNull
  public final TextView labelDay;

  @NonNull
  public final TextView labelHour;

  @NonNull
  public final ImageView mapIcon;

  /**
   * Looked up by ID among the root's children like the other views, rather than taken from the
   * root, so it can be missing even though the root is also a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout numerosUtilesItem;

  private ItemLogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView alarmIcon,
      @NonNull TextView labelAction, @NonNull TextView labelDay, @NonNull TextView labelHour,
      @NonNull ImageView mapIcon, @NonNull RelativeLayout numerosUtilesItem) {
    this.rootView = rootView;
    this.alarmIcon = alarmIcon;
    this.labelAction = labelAction;
    this.labelDay = labelDay;
    this.labelHour = labelHour;
    this.mapIcon = mapIcon;
    this.numerosUtilesItem = numerosUtilesItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching is done by addView below, which
    // requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.alarmIcon;
      ImageView alarmIcon = ViewBindings.findChildViewById(rootView, id);
      if (alarmIcon == null) {
        break missingId;
      }

      id = R.id.labelAction;
      TextView labelAction = ViewBindings.findChildViewById(rootView, id);
      if (labelAction == null) {
        break missingId;
      }

      id = R.id.labelDay;
      TextView labelDay = ViewBindings.findChildViewById(rootView, id);
      if (labelDay == null) {
        break missingId;
      }

      id = R.id.labelHour;
      TextView labelHour = ViewBindings.findChildViewById(rootView, id);
      if (labelHour == null) {
        break missingId;
      }

      id = R.id.mapIcon;
      ImageView mapIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapIcon == null) {
        break missingId;
      }

      id = R.id.numerosUtilesItem;
      RelativeLayout numerosUtilesItem = ViewBindings.findChildViewById(rootView, id);
      if (numerosUtilesItem == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a LinearLayout or any other root throws
      // ClassCastException even after all six lookups succeed.
      return new ItemLogBinding((RelativeLayout) rootView, alarmIcon, labelAction, labelDay,
          labelHour, mapIcon, numerosUtilesItem);
    }
    // Example: with alarmIcon and labelAction present but labelDay missing, the message names
    // labelDay and the last three views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
