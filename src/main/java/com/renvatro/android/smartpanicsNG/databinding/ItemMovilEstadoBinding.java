/*
 * Wraps the item_movil_estado layout, whose only view is a radio button at the root. inflate
 * creates the tree and bind casts it, so the returned holder exposes that one button through two
 * fields.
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

public final class ItemMovilEstadoBinding implements ViewBinding {
  @NonNull
  private final AppCompatRadioButton rootView;

  @NonNull
  public final AppCompatRadioButton itemStatus;

  private ItemMovilEstadoBinding(@NonNull AppCompatRadioButton rootView,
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
  public static ItemMovilEstadoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovilEstadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_movil_estado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovilEstadoBinding bind(@NonNull View rootView) {
    // With no child lookup to fail on, this is the one validation of the argument; null gives a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view is stored as both root and itemStatus; the cast throws ClassCastException
    // unless the inflated root is an AppCompatRadioButton.
    AppCompatRadioButton itemStatus = (AppCompatRadioButton) rootView;

    return new ItemMovilEstadoBinding((AppCompatRadioButton) rootView, itemStatus);
  }
}
