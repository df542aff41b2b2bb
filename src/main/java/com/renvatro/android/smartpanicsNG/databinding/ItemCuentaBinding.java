/*
 * Binds item_cuenta, whose root is a CardView, to nine typed child views: a nested CardView, two
 * images, four text views and two container layouts. inflate passes the new tree to bind, and bind
 * can also wrap a tree created elsewhere. bind checks all nine children in a set order and builds
 * the binding only if none is missing, so every public field is non-null once constructed.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ItemCuentaBinding implements ViewBinding {
  /**
   * The outer CardView, returned by getRoot; cvLocking is a different view looked up among its
   * descendants.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvLocking;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView ivLocking;

  @NonNull
  public final TextView labelAdress;

  @NonNull
  public final TextView labelEvent;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelStatus;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout llContent;

  private ItemCuentaBinding(@NonNull CardView rootView, @NonNull CardView cvLocking,
      @NonNull ImageView imageView1, @NonNull ImageView ivLocking, @NonNull TextView labelAdress,
      @NonNull TextView labelEvent, @NonNull TextView labelName, @NonNull TextView labelStatus,
      @NonNull RelativeLayout layoutTitle, @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.cvLocking = cvLocking;
    this.imageView1 = imageView1;
    this.ivLocking = ivLocking;
    this.labelAdress = labelAdress;
    this.labelEvent = labelEvent;
    this.labelName = labelName;
    this.labelStatus = labelStatus;
    this.layoutTitle = layoutTitle;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false here, so the parent only shapes layout parameters; the later
    // addView does the attaching, and bind gets the card itself on both paths.
    View root = inflater.inflate(R.layout.item_cuenta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCuentaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Example: with cvLocking, imageView1 and ivLocking present but labelAdress absent, id
      // equals R.id.labelAdress when the block is left, so the exception names labelAdress and the
      // later ids are never checked.
      id = R.id.cvLocking;
      CardView cvLocking = ViewBindings.findChildViewById(rootView, id);
      if (cvLocking == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.ivLocking;
      ImageView ivLocking = ViewBindings.findChildViewById(rootView, id);
      if (ivLocking == null) {
        break missingId;
      }

      id = R.id.labelAdress;
      TextView labelAdress = ViewBindings.findChildViewById(rootView, id);
      if (labelAdress == null) {
        break missingId;
      }

      id = R.id.labelEvent;
      TextView labelEvent = ViewBindings.findChildViewById(rootView, id);
      if (labelEvent == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.labelStatus;
      TextView labelStatus = ViewBindings.findChildViewById(rootView, id);
      if (labelStatus == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The root of item_cuenta must be a CardView; any other root type throws ClassCastException
      // here.
      return new ItemCuentaBinding((CardView) rootView, cvLocking, imageView1, ivLocking,
          labelAdress, labelEvent, labelName, labelStatus, layoutTitle, llContent);
    }
    // getResourceName converts the last id tried into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
