/*
 * Binds the filter_option layout, a RelativeLayout row holding a check icon and a label text view.
 * inflate builds the row and hands its root to bind. bind finds both children by id and returns
 * the binding, or throws naming the first one missing.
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

public final class FilterOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkedIcon;

  @NonNull
  public final TextView fragUbiTxtFilter;

  private FilterOptionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkedIcon,
      @NonNull TextView fragUbiTxtFilter) {
    this.rootView = rootView;
    this.checkedIcon = checkedIcon;
    this.fragUbiTxtFilter = fragUbiTxtFilter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. Attachment happens below, so bind always gets the
    // row's root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.filter_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // checked_icon is looked up first, so when both children are absent the error names
      // checked_icon, not frag_ubi_txt_filter.
      id = R.id.checked_icon;
      ImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.frag_ubi_txt_filter;
      TextView fragUbiTxtFilter = ViewBindings.findChildViewById(rootView, id);
      if (fragUbiTxtFilter == null) {
        break missingId;
      }

      // The root is cast without a check. A root that is not a RelativeLayout throws
      // ClassCastException after both lookups succeed.
      return new FilterOptionBinding((RelativeLayout) rootView, checkedIcon, fragUbiTxtFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
