/*
 * Holds the views of the item_imagen_evento_cuenta layout: a LinearLayout root with two text
 * labels and a RelativeLayout named layoutColor. The inflate overloads create the hierarchy, add
 * it to the parent only on request, and hand it to bind. bind checks the three children by ID in
 * order before calling the private constructor, so a binding exists only when all three views were
 * found.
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

public final class ItemImagenEventoCuentaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelFecha;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final RelativeLayout layoutColor;

  /**
   * Private, so instances come only from bind, after every view has been checked.
   */
  private ItemImagenEventoCuentaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelFecha, @NonNull TextView labelName,
      @NonNull RelativeLayout layoutColor) {
    this.rootView = rootView;
    this.labelFecha = labelFecha;
    this.labelName = labelName;
    this.layoutColor = layoutColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagenEventoCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagenEventoCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is attached by addView instead, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_imagen_evento_cuenta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagenEventoCuentaBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.labelFecha;
      TextView labelFecha = ViewBindings.findChildViewById(rootView, id);
      if (labelFecha == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.layoutColor;
      RelativeLayout layoutColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutColor == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated or supplied root is not a LinearLayout.
      return new ItemImagenEventoCuentaBinding((LinearLayout) rootView, labelFecha, labelName,
          layoutColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
