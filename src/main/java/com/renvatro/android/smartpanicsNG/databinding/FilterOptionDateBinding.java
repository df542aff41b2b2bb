/*
 * Binds the filter_option_date layout, a filter row with a check icon, a label, and a date area
 * holding from and to text views inside nested layouts. inflate builds the row and passes its root
 * to bind. bind finds all seven children by id in a fixed order and returns the binding, or throws
 * naming the first id that is absent. The constructor is private and is reached only after every
 * lookup succeeds, so no field of a returned binding is null.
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

public final class FilterOptionDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkedIcon;

  /**
   * These are the text views for the two ends of the date range. dateFrom and dateTo are separate
   * lookups, so either one missing alone still fails the whole bind.
   */
  @NonNull
  public final TextView dateFrom;

  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final TextView dateTo;

  @NonNull
  public final LinearLayout fraMovLayBarFilter;

  @NonNull
  public final TextView fragUbiTxtFilter;

  @NonNull
  public final LinearLayout layoutFrom;

  private FilterOptionDateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkedIcon,
      @NonNull TextView dateFrom, @NonNull RelativeLayout dateLayout, @NonNull TextView dateTo,
      @NonNull LinearLayout fraMovLayBarFilter, @NonNull TextView fragUbiTxtFilter,
      @NonNull LinearLayout layoutFrom) {
    this.rootView = rootView;
    this.checkedIcon = checkedIcon;
    this.dateFrom = dateFrom;
    this.dateLayout = dateLayout;
    this.dateTo = dateTo;
    this.fraMovLayBarFilter = fraMovLayBarFilter;
    this.fragUbiTxtFilter = fragUbiTxtFilter;
    this.layoutFrom = layoutFrom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterOptionDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterOptionDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the inflater returns the row itself rather than parent. addView below
    // does the attaching, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.filter_option_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterOptionDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checked_icon;
      ImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.date_from;
      TextView dateFrom = ViewBindings.findChildViewById(rootView, id);
      if (dateFrom == null) {
        break missingId;
      }

      // The container is checked after date_from but before date_to, so a layout lacking both
      // dateLayout and dateTo reports date_layout.
      id = R.id.date_layout;
      RelativeLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.date_to;
      TextView dateTo = ViewBindings.findChildViewById(rootView, id);
      if (dateTo == null) {
        break missingId;
      }

      id = R.id.fra_mov_lay_bar_filter;
      LinearLayout fraMovLayBarFilter = ViewBindings.findChildViewById(rootView, id);
      if (fraMovLayBarFilter == null) {
        break missingId;
      }

      id = R.id.frag_ubi_txt_filter;
      TextView fragUbiTxtFilter = ViewBindings.findChildViewById(rootView, id);
      if (fragUbiTxtFilter == null) {
        break missingId;
      }

      id = R.id.layout_from;
      LinearLayout layoutFrom = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrom == null) {
        break missingId;
      }

      return new FilterOptionDateBinding((RelativeLayout) rootView, checkedIcon, dateFrom,
          dateLayout, dateTo, fraMovLayBarFilter, fragUbiTxtFilter, layoutFrom);
    }
    // For example, if the first four lookups succeed and fra_mov_lay_bar_filter is absent, id
    // still holds that id, and the message ends with its package:id/fra_mov_lay_bar_filter
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
