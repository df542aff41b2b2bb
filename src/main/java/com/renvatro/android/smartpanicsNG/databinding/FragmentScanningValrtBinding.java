/*
 * Gives typed access to seven required views of the fragment_scanning_valrt layout, among them a
 * ListView, a ScrollView and a LinearLayout, all found under a RelativeLayout root. Callers either
 * inflate the layout (optionally adding the result to a parent) or bind an existing tree. Both
 * paths end in bind, which checks every view in declaration order before building the holder. The
 * holder keeps no state beyond these final references, so it is only as current as the views it
 * points to.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class FragmentScanningValrtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * This field is bound from the snake_case id managedevices_scanning_device_listview. The field
   * name is the camel-case form, so searching the layout for the field name will not find the id.
   */
  @NonNull
  public final ListView managedevicesScanningDeviceListview;

  @NonNull
  public final ScrollView scrollViewAsistente;

  @NonNull
  public final TextView stateValrt;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textViewExplicacionPair;

  private FragmentScanningValrtBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView5, @NonNull LinearLayout llTitle,
      @NonNull ListView managedevicesScanningDeviceListview,
      @NonNull ScrollView scrollViewAsistente, @NonNull TextView stateValrt,
      @NonNull TextView textView5, @NonNull TextView textViewExplicacionPair) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.llTitle = llTitle;
    this.managedevicesScanningDeviceListview = managedevicesScanningDeviceListview;
    this.scrollViewAsistente = scrollViewAsistente;
    this.stateValrt = stateValrt;
    this.textView5 = textView5;
    this.textViewExplicacionPair = textViewExplicacionPair;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanningValrtBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching. The caller must place getRoot() into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanningValrtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scanning_valrt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanningValrtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow the field order, so when several views are missing, only the first is
    // reported (imageView5 before llTitle, and so on). Fixing one missing view may expose the next
    // one on the following run.
    missingId: {
      id = R.id.imageView5;
      // findChildViewById returns whatever type the assignment asks for. A view with this id but a
      // different class therefore fails with ClassCastException at this assignment, rather than
      // producing null.
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.managedevices_scanning_device_listview;
      ListView managedevicesScanningDeviceListview = ViewBindings.findChildViewById(rootView, id);
      if (managedevicesScanningDeviceListview == null) {
        break missingId;
      }

      id = R.id.scrollViewAsistente;
      ScrollView scrollViewAsistente = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewAsistente == null) {
        break missingId;
      }

      id = R.id.stateValrt;
      TextView stateValrt = ViewBindings.findChildViewById(rootView, id);
      if (stateValrt == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textViewExplicacionPair;
      TextView textViewExplicacionPair = ViewBindings.findChildViewById(rootView, id);
      if (textViewExplicacionPair == null) {
        break missingId;
      }

      // This point is reached only when all seven lookups returned non-null. The root itself is
      // never matched by a lookup, only its descendants, so the root reaches the holder through
      // the cast alone.
      return new FragmentScanningValrtBinding((RelativeLayout) rootView, imageView5, llTitle,
          managedevicesScanningDeviceListview, scrollViewAsistente, stateValrt, textView5,
          textViewExplicacionPair);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
