/*
 * Holds the views of the item_geocerca layout, whose LinearLayout root also serves as layoutLeft,
 * together with an image, a name label, a title layout and a SwitchCompat. The inflate overloads
 * build the hierarchy without attaching it, add it to the parent only on request, and pass it to
 * bind. bind resolves the children in field order and builds the binding only once every one is
 * present.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class ItemGeocercaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView labelName;

  /**
   * Same object as rootView rather than a separate child, so layoutLeft and getRoot() refer to one
   * view.
   */
  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final SwitchCompat scEnabled;

  private ItemGeocercaBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView1,
      @NonNull TextView labelName, @NonNull LinearLayout layoutLeft,
      @NonNull LinearLayout layoutTitle, @NonNull SwitchCompat scEnabled) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.labelName = labelName;
    this.layoutLeft = layoutLeft;
    this.layoutTitle = layoutTitle;
    this.scEnabled = scEnabled;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGeocercaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGeocercaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout parameters can be computed; attaching is left to the
    // addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_geocerca, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGeocercaBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      // The root is used directly instead of being searched for, so this step cannot fail as
      // missing. A root that is not a LinearLayout throws ClassCastException here, before
      // layoutTitle and scEnabled are looked up.
      LinearLayout layoutLeft = (LinearLayout) rootView;

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.scEnabled;
      SwitchCompat scEnabled = ViewBindings.findChildViewById(rootView, id);
      if (scEnabled == null) {
        break missingId;
      }

      return new ItemGeocercaBinding((LinearLayout) rootView, imageView1, labelName, layoutLeft,
          layoutTitle, scEnabled);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
