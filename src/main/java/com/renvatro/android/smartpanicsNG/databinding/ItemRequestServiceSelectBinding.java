/*
 * Binds the item_request_service_select layout, an icon next to a type label inside a
 * LinearLayout, to two typed fields. inflate creates the tree and bind resolves both children by
 * id, so callers get an immutable holder or an exception naming the missing child.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ItemRequestServiceSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvItemType;

  private ItemRequestServiceSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvItemType) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvItemType = tvItemType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRequestServiceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRequestServiceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation; attachToParent true makes addView run
    // on it, so it must then be non-null.
    View root = inflater.inflate(R.layout.item_request_service_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRequestServiceSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both ids here come from another package's R class instead of the imported one, so the
      // layout's children must carry those exact id values to be found.
      id = com.smartpanics.android.codigovioleta.R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = com.smartpanics.android.codigovioleta.R.id.tv_item_type;
      // A view found under tv_item_type is typed as TextView at this assignment, so a view of
      // another type there throws ClassCastException.
      TextView tvItemType = ViewBindings.findChildViewById(rootView, id);
      if (tvItemType == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new ItemRequestServiceSelectBinding((LinearLayout) rootView, ivIcon, tvItemType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
