/*
 * Gives typed access to the name label, phone label and inner row of the item_smartpanic_cuenta
 * layout. inflate creates the views and bind finds the three children by id, returning an
 * immutable holder over the LinearLayout root or throwing with the name of the first missing
 * child.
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

public final class ItemSmartpanicCuentaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelPhone;

  @NonNull
  public final LinearLayout layoutFirstRow;

  private ItemSmartpanicCuentaBinding(@NonNull LinearLayout rootView, @NonNull TextView labelName,
      @NonNull TextView labelPhone, @NonNull LinearLayout layoutFirstRow) {
    this.rootView = rootView;
    this.labelName = labelName;
    this.labelPhone = labelPhone;
    this.layoutFirstRow = layoutFirstRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartpanicCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartpanicCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; attachment is left to addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_smartpanic_cuenta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartpanicCuentaBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so it names the failing child on break; with labelPhone
    // missing the message names labelPhone and layout_first_row is never looked up.
    missingId: {
      id = R.id.labelName;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.labelPhone;
      TextView labelPhone = ViewBindings.findChildViewById(rootView, id);
      if (labelPhone == null) {
        break missingId;
      }

      // The row is a LinearLayout child found by id, separate from the root, and a view of another
      // type under that id throws ClassCastException here.
      id = R.id.layout_first_row;
      LinearLayout layoutFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstRow == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ItemSmartpanicCuentaBinding((LinearLayout) rootView, labelName, labelPhone,
          layoutFirstRow);
    }
    // getResourceName turns the stored id into its full package:type/entry name and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
