/*
 * Holds typed references to the three required views of the fragment_pair_bt layout (an ImageView
 * and two TextViews) under a RelativeLayout root. Either inflate method builds the tree and passes
 * it to bind. bind looks the views up in a fixed order and throws on the first one that is absent,
 * so a holder exists only with every field non-null.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class FragmentPairBtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWaiting;

  @NonNull
  public final TextView textPairing;

  @NonNull
  public final TextView textViewPresioneUnaVez;

  /**
   * The constructor is private, so bind is the only way to get an instance, and each field has
   * already been checked as non-null.
   */
  private FragmentPairBtBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivWaiting,
      @NonNull TextView textPairing, @NonNull TextView textViewPresioneUnaVez) {
    this.rootView = rootView;
    this.ivWaiting = ivWaiting;
    this.textPairing = textPairing;
    this.textViewPresioneUnaVez = textViewPresioneUnaVez;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPairBtBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to derive layout params from. The root keeps
    // no layout params until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPairBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pair_bt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairBtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so after a break, id names the first missing view.
    // For example, if textPairing is absent: ivWaiting has already been found, id holds
    // R.id.textPairing, and textViewPresioneUnaVez is never searched.
    missingId: {
      id = R.id.ivWaiting;
      ImageView ivWaiting = ViewBindings.findChildViewById(rootView, id);
      if (ivWaiting == null) {
        break missingId;
      }

      id = R.id.textPairing;
      TextView textPairing = ViewBindings.findChildViewById(rootView, id);
      if (textPairing == null) {
        break missingId;
      }

      id = R.id.textViewPresioneUnaVez;
      TextView textViewPresioneUnaVez = ViewBindings.findChildViewById(rootView, id);
      if (textViewPresioneUnaVez == null) {
        break missingId;
      }

      return new FragmentPairBtBinding((RelativeLayout) rootView, ivWaiting, textPairing,
          textViewPresioneUnaVez);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
