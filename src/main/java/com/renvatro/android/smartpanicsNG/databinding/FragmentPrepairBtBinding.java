/*
 * Wraps the fragment_prepair_bt layout: a RelativeLayout root and the single required TextView
 * textViewExplicacion. The holder is obtained either by inflating the layout or by binding a tree
 * that already exists.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class FragmentPrepairBtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textViewExplicacion;

  private FragmentPrepairBtBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textViewExplicacion) {
    this.rootView = rootView;
    this.textViewExplicacion = textViewExplicacion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrepairBtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrepairBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params. Attaching is done separately, so the
    // view is added once, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_prepair_bt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrepairBtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.textViewExplicacion;
      TextView textViewExplicacion = ViewBindings.findChildViewById(rootView, id);
      if (textViewExplicacion == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root class throws
      // ClassCastException here, even though the child lookup has already succeeded.
      return new FragmentPrepairBtBinding((RelativeLayout) rootView, textViewExplicacion);
    }
    // getResourceName returns the full package:type/entry name of the id, so the exception message
    // names the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
