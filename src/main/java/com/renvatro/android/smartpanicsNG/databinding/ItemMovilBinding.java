/*
 * Wraps the item_movil layout, whose root is itself a radio button, so nothing is searched by id.
 * Both inflate overloads feed bind, which only checks and casts the root.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.renvatro.android.smartpanicsNG.R;

public final class ItemMovilBinding implements ViewBinding {
  @NonNull
  private final AppCompatRadioButton rootView;

  @NonNull
  public final AppCompatRadioButton itemStatus;

  private ItemMovilBinding(@NonNull AppCompatRadioButton rootView,
      @NonNull AppCompatRadioButton itemStatus) {
    this.rootView = rootView;
    this.itemStatus = itemStatus;
  }

  @Override
  @NonNull
  public AppCompatRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater fit layout params to it; with attachToParent true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_movil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovilBinding bind(@NonNull View rootView) {
    // Because the root is used directly rather than searched, this check makes a null argument
    // fail at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // itemStatus and rootView end up as the same object, so both fields reach one radio button; a
    // root of any other type throws ClassCastException.
    AppCompatRadioButton itemStatus = (AppCompatRadioButton) rootView;

    return new ItemMovilBinding((AppCompatRadioButton) rootView, itemStatus);
  }
}
