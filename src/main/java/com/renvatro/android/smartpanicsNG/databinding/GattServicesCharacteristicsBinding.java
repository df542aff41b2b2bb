/*
 * Wraps the gatt_services_characteristics layout, whose root is a LinearLayout, in typed
 * references to a ScrollView and three TextViews. Both inflate overloads end in bind, which looks
 * each child up by id once and passes all four to the private constructor, so a binding exists
 * only when every view was found.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class GattServicesCharacteristicsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView SCROLLERID;

  @NonNull
  public final TextView connectionState;

  @NonNull
  public final TextView dataValue;

  @NonNull
  public final TextView deviceAddress;

  /**
   * Private, so bind is the only caller, and it passes only views it has already checked against
   * null.
   */
  private GattServicesCharacteristicsBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView SCROLLERID, @NonNull TextView connectionState,
      @NonNull TextView dataValue, @NonNull TextView deviceAddress) {
    this.rootView = rootView;
    this.SCROLLERID = SCROLLERID;
    this.connectionState = connectionState;
    this.dataValue = dataValue;
    this.deviceAddress = deviceAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GattServicesCharacteristicsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GattServicesCharacteristicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it always returns the layout's own root and never
    // the parent. The parent is still used to build the root's layout params. If attachToParent is
    // true and parent is null, addView is called on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.gatt_services_characteristics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GattServicesCharacteristicsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the id that failed; with
      // connection_state and data_value both absent, the error names connection_state.
      id = R.id.SCROLLER_ID;
      ScrollView SCROLLERID = ViewBindings.findChildViewById(rootView, id);
      if (SCROLLERID == null) {
        break missingId;
      }

      id = R.id.connection_state;
      TextView connectionState = ViewBindings.findChildViewById(rootView, id);
      if (connectionState == null) {
        break missingId;
      }

      id = R.id.data_value;
      TextView dataValue = ViewBindings.findChildViewById(rootView, id);
      if (dataValue == null) {
        break missingId;
      }

      id = R.id.device_address;
      TextView deviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, but only after all four
      // lookups have succeeded.
      return new GattServicesCharacteristicsBinding((LinearLayout) rootView, SCROLLERID,
          connectionState, dataValue, deviceAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
