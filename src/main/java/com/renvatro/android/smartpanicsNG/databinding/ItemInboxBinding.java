/*
 * Holds the views of the item_inbox layout, whose root is a RelativeLayout, with an icon, date and
 * name labels and a left-hand LinearLayout. The inflate overloads and bind share one path:
 * inflation never attaches directly, and bind turns the hierarchy into a binding only when all
 * four children are found by ID. getRoot returns the RelativeLayout type, so callers can use it
 * without casting.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ItemInboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final LinearLayout layoutLeft;

  private ItemInboxBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemIcon,
      @NonNull TextView labelDate, @NonNull TextView labelName,
      @NonNull LinearLayout layoutLeft) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.labelDate = labelDate;
    this.labelName = labelName;
    this.layoutLeft = layoutLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInboxBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The resource ID is item_icon while the field is itemIcon, so a missing icon is reported
      // under the name item_icon.
      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.labelDate;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.layoutLeft;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails this cast with ClassCastException, even
      // when every child was found.
      return new ItemInboxBinding((RelativeLayout) rootView, itemIcon, labelDate, labelName,
          layoutLeft);
    }
    // Example: if labelName is absent, id was last set to R.id.labelName, so the exception names
    // it and layoutLeft is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
