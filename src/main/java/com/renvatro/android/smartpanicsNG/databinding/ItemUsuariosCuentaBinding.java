/*
 * Binds the item_usuarios_cuenta layout, a LinearLayout with a name label, a type label and an
 * inner row, to typed fields. Both inflate overloads hand the new tree to bind. bind looks up the
 * three children by id in order and returns an immutable holder, or throws naming the first child
 * not found.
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

public final class ItemUsuariosCuentaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelType;

  @NonNull
  public final LinearLayout layoutFirstRow;

  private ItemUsuariosCuentaBinding(@NonNull LinearLayout rootView, @NonNull TextView labelName,
      @NonNull TextView labelType, @NonNull LinearLayout layoutFirstRow) {
    this.rootView = rootView;
    this.labelName = labelName;
    this.labelType = labelType;
    this.layoutFirstRow = layoutFirstRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUsuariosCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUsuariosCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the inflated root matching layout params; since attaching is done
    // by addView, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_usuarios_cuenta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsuariosCuentaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run labelName, labelType, layout_first_row; if labelName is missing, binding stops
    // there and the message names labelName even when the others exist.
    missingId: {
      id = R.id.labelName;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.labelType;
      TextView labelType = ViewBindings.findChildViewById(rootView, id);
      if (labelType == null) {
        break missingId;
      }

      // The row found here is a LinearLayout distinct from the root; another view type under this
      // id throws ClassCastException on assignment.
      id = R.id.layout_first_row;
      LinearLayout layoutFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstRow == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ItemUsuariosCuentaBinding((LinearLayout) rootView, labelName, labelType,
          layoutFirstRow);
    }
    // The id left by the failed step becomes its package:type/entry name, and getResourceName
    // throws Resources.NotFoundException if it is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
