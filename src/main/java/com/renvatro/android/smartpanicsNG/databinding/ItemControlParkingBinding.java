/*
 * Binds item_control_parking, whose LinearLayout root holds a single SwitchCompat, the only child
 * this binding checks. inflate creates the tree and delegates to bind, which returns an instance
 * only when that switch is found.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ItemControlParkingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchParkingMode;

  private ItemControlParkingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat switchParkingMode) {
    this.rootView = rootView;
    this.switchParkingMode = switchParkingMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemControlParkingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout parameters are derived from a container, so the root's layout_
    // attributes go unused in this form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemControlParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_control_parking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemControlParkingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // With one lookup, a break here can only mean switchParkingMode is absent, and id holds its
      // resource id for the message.
      id = R.id.switchParkingMode;
      SwitchCompat switchParkingMode = ViewBindings.findChildViewById(rootView, id);
      if (switchParkingMode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ItemControlParkingBinding((LinearLayout) rootView, switchParkingMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
