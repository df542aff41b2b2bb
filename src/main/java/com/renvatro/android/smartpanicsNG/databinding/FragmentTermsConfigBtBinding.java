/*
 * Binds a layout holding two explanation text views. inflate builds the view tree, then bind looks
 * up both children by id and constructs the binding only when both exist. The root, which must be
 * a RelativeLayout, can be reached only through getRoot.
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

public final class FragmentTermsConfigBtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelExplicacion;

  @NonNull
  public final TextView textViewExplicacion;

  private FragmentTermsConfigBtBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelExplicacion, @NonNull TextView textViewExplicacion) {
    this.rootView = rootView;
    this.labelExplicacion = labelExplicacion;
    this.textViewExplicacion = textViewExplicacion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsConfigBtBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching; the caller places the returned root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsConfigBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens separately below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_terms_config_bt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsConfigBtBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // Lookups run in field order, so if both views are absent the error names labelExplicacion.
    missingId: {
      id = R.id.labelExplicacion;
      TextView labelExplicacion = ViewBindings.findChildViewById(rootView, id);
      if (labelExplicacion == null) {
        break missingId;
      }

      id = R.id.textViewExplicacion;
      TextView textViewExplicacion = ViewBindings.findChildViewById(rootView, id);
      if (textViewExplicacion == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the inflated root is not a RelativeLayout.
      return new FragmentTermsConfigBtBinding((RelativeLayout) rootView, labelExplicacion,
          textViewExplicacion);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
