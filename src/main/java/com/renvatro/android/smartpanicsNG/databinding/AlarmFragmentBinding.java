/*
 * Gives typed access to the alarm_fragment layout, a LinearLayout root with a RelativeLayout and a
 * RecyclerView inside. Both inflate overloads build the tree and hand it to bind. bind looks up
 * each required child and either returns a binding holding them or throws, naming the first absent
 * ID.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class AlarmFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layAlarm;

  @NonNull
  public final RecyclerView listAlarmFrag;

  private AlarmFragmentBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout layAlarm,
      @NonNull RecyclerView listAlarmFrag) {
    this.rootView = rootView;
    this.layAlarm = layAlarm;
    this.listAlarmFrag = listAlarmFrag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and applied by hand below, so the parent only
    // supplies layout params; passing true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.alarm_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it on the view that was
    // not found.
    missingId: {
      id = R.id.lay_alarm;
      RelativeLayout layAlarm = ViewBindings.findChildViewById(rootView, id);
      if (layAlarm == null) {
        break missingId;
      }

      id = R.id.list_alarm_frag;
      RecyclerView listAlarmFrag = ViewBindings.findChildViewById(rootView, id);
      if (listAlarmFrag == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the bound tree's root is not a LinearLayout.
      return new AlarmFragmentBinding((LinearLayout) rootView, layAlarm, listAlarmFrag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if list_alarm_frag is absent, the message ends with that ID's full resource
    // name, in the form package:id/list_alarm_frag.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
