/*
 * Holds the views of the item_info_medica_cuenta layout: a LinearLayout root containing a
 * RelativeLayout arrow area, an image, name and number labels and a first-row LinearLayout. Either
 * inflate overload leads into bind, which resolves the five children in declaration order and
 * builds the binding only when none is missing. The root is reached through getRoot, while the
 * children are public final fields that do not change after construction.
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

public final class ItemInfoMedicaCuentaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout arrowLayout;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelNumber;

  @NonNull
  public final LinearLayout layoutFirstRow;

  private ItemInfoMedicaCuentaBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout arrowLayout, @NonNull ImageView imageView1,
      @NonNull TextView labelName, @NonNull TextView labelNumber,
      @NonNull LinearLayout layoutFirstRow) {
    this.rootView = rootView;
    this.arrowLayout = arrowLayout;
    this.imageView1 = imageView1;
    this.labelName = labelName;
    this.labelNumber = labelNumber;
    this.layoutFirstRow = layoutFirstRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoMedicaCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the result is a detached view that
    // the caller must add to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoMedicaCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout parameters apply, while false keeps the inflater from
    // attaching; attachment happens through addView below.
    View root = inflater.inflate(R.layout.item_info_medica_cuenta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoMedicaCuentaBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Some IDs here use underscores (arrow_layout, layout_first_row) while the fields are
      // camelCase, and error messages show the underscore names.
      id = R.id.arrow_layout;
      RelativeLayout arrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrowLayout == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.labelNumber;
      TextView labelNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelNumber == null) {
        break missingId;
      }

      id = R.id.layout_first_row;
      LinearLayout layoutFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstRow == null) {
        break missingId;
      }

      return new ItemInfoMedicaCuentaBinding((LinearLayout) rootView, arrowLayout, imageView1,
          labelName, labelNumber, layoutFirstRow);
    }
    // Example: with arrow_layout, imageView1 and labelName present but labelNumber absent, id is
    // R.id.labelNumber here and layout_first_row was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
