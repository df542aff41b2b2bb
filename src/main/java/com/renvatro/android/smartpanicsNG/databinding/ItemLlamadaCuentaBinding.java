/*
 * Holds the views of the item_llamada_cuenta layout: a LinearLayout root with date-time, info and
 * name labels, a first-row LinearLayout and a RelativeLayout title. The inflate overloads produce
 * a detached hierarchy, add it to the parent only when attachToParent is true, and then call bind.
 * bind searches the five children by ID in a fixed order and fails on the first one absent, so a
 * returned binding has every field set.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ItemLlamadaCuentaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelDateTime;

  @NonNull
  public final TextView labelInfo;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final LinearLayout layoutFirstRow;

  @NonNull
  public final RelativeLayout layoutTitle;

  /**
   * Private, so bind is the only place that creates instances, and it does so only after every
   * lookup has succeeded.
   */
  private ItemLlamadaCuentaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelDateTime, @NonNull TextView labelInfo, @NonNull TextView labelName,
      @NonNull LinearLayout layoutFirstRow, @NonNull RelativeLayout layoutTitle) {
    this.rootView = rootView;
    this.labelDateTime = labelDateTime;
    this.labelInfo = labelInfo;
    this.labelName = labelName;
    this.layoutFirstRow = layoutFirstRow;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLlamadaCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLlamadaCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_llamada_cuenta, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with attachToParent true and parent null, addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLlamadaCuentaBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.labelDateTime;
      TextView labelDateTime = ViewBindings.findChildViewById(rootView, id);
      if (labelDateTime == null) {
        break missingId;
      }

      id = R.id.labelInfo;
      TextView labelInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelInfo == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      // The ID is layout_first_row, not the field name, so a failure here is reported under that
      // underscore name.
      id = R.id.layout_first_row;
      LinearLayout layoutFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstRow == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      return new ItemLlamadaCuentaBinding((LinearLayout) rootView, labelDateTime, labelInfo,
          labelName, layoutFirstRow, layoutTitle);
    }
    // Example: if layoutTitle is the only missing view, the four earlier lookups succeed and the
    // message names layoutTitle, the last ID assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
