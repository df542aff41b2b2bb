/*
 * Holds the views of the item_llamada_grabada_cuenta layout: a LinearLayout root with date-time,
 * duration and name labels and a RelativeLayout title. Either inflate overload creates the
 * hierarchy and hands it to bind, and bind can also take a hierarchy inflated elsewhere. A binding
 * is built only when bind finds all four children, so the fields can be used without null checks.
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

public final class ItemLlamadaGrabadaCuentaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelDateTime;

  @NonNull
  public final TextView labelDuration;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final RelativeLayout layoutTitle;

  private ItemLlamadaGrabadaCuentaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelDateTime, @NonNull TextView labelDuration,
      @NonNull TextView labelName, @NonNull RelativeLayout layoutTitle) {
    this.rootView = rootView;
    this.labelDateTime = labelDateTime;
    this.labelDuration = labelDuration;
    this.labelName = labelName;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLlamadaGrabadaCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into layout
    // parameters until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLlamadaGrabadaCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_llamada_grabada_cuenta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLlamadaGrabadaCuentaBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.labelDateTime;
      TextView labelDateTime = ViewBindings.findChildViewById(rootView, id);
      if (labelDateTime == null) {
        break missingId;
      }

      // Each lookup overwrites id before searching, so after a break id identifies the view that
      // was not found.
      id = R.id.labelDuration;
      TextView labelDuration = ViewBindings.findChildViewById(rootView, id);
      if (labelDuration == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the hierarchy passed to bind
      // has a different root type.
      return new ItemLlamadaGrabadaCuentaBinding((LinearLayout) rootView, labelDateTime,
          labelDuration, labelName, layoutTitle);
    }
    // Example: if labelDuration is missing, the message names labelDuration, and labelName and
    // layoutTitle are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
