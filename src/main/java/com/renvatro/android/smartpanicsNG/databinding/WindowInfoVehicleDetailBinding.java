/*
 * Binds the views of the window_info_vehicle_detail layout, whose root is a LinearLayout, to typed
 * final fields. The inflate overloads inflate the layout, optionally attach the root to a parent,
 * and call bind. bind resolves eight child IDs in order. The ninth public field, bubbleLayout, is
 * the root itself and is taken from rootView rather than looked up. If any lookup fails, bind
 * throws a NullPointerException naming the first missing ID. Otherwise the constructor receives
 * the root twice: once as rootView and once as bubbleLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class WindowInfoVehicleDetailBinding implements ViewBinding {
  /**
   * Held privately for getRoot; bubbleLayout refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accessoryStreetview;

  @NonNull
  public final TextView bubbleDescription;

  @NonNull
  public final TextView bubbleDescription2;

  /**
   * Same object as rootView; bind assigns it by casting the root, not by an ID search.
   */
  @NonNull
  public final LinearLayout bubbleLayout;

  @NonNull
  public final TextView bubbleSubdescription;

  @NonNull
  public final TextView bubbleTitle;

  @NonNull
  public final ImageView disclosureIndicator;

  @NonNull
  public final LinearLayout llBubbleDescription;

  /**
   * Typed ConstraintLayout, so the view with this ID in the layout must be a ConstraintLayout for
   * bind's generic lookup to assign it.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  /**
   * Only bind calls this, after all eight lookups have succeeded; bubbleLayout and rootView arrive
   * as the same view.
   */
  private WindowInfoVehicleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accessoryStreetview, @NonNull TextView bubbleDescription,
      @NonNull TextView bubbleDescription2, @NonNull LinearLayout bubbleLayout,
      @NonNull TextView bubbleSubdescription, @NonNull TextView bubbleTitle,
      @NonNull ImageView disclosureIndicator, @NonNull LinearLayout llBubbleDescription,
      @NonNull ConstraintLayout relativeLayout) {
    this.rootView = rootView;
    this.accessoryStreetview = accessoryStreetview;
    this.bubbleDescription = bubbleDescription;
    this.bubbleDescription2 = bubbleDescription2;
    this.bubbleLayout = bubbleLayout;
    this.bubbleSubdescription = bubbleSubdescription;
    this.bubbleTitle = bubbleTitle;
    this.disclosureIndicator = disclosureIndicator;
    this.llBubbleDescription = llBubbleDescription;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowInfoVehicleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params applied to the LinearLayout root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowInfoVehicleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false gives the root layout params for that parent without attaching
    // it. addView attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.window_info_vehicle_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowInfoVehicleDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in this order, and the first missing ID is the one reported.
      id = R.id.accessory_streetview;
      ImageView accessoryStreetview = ViewBindings.findChildViewById(rootView, id);
      if (accessoryStreetview == null) {
        break missingId;
      }

      id = R.id.bubble_description;
      TextView bubbleDescription = ViewBindings.findChildViewById(rootView, id);
      if (bubbleDescription == null) {
        break missingId;
      }

      id = R.id.bubble_description_2;
      TextView bubbleDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (bubbleDescription2 == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView and skips the view itself, so the root's
      // own view is taken by casting. id is left unchanged here, so a later failure still reports
      // the ID of that later lookup.
      LinearLayout bubbleLayout = (LinearLayout) rootView;

      id = R.id.bubble_subdescription;
      TextView bubbleSubdescription = ViewBindings.findChildViewById(rootView, id);
      if (bubbleSubdescription == null) {
        break missingId;
      }

      id = R.id.bubble_title;
      TextView bubbleTitle = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTitle == null) {
        break missingId;
      }

      id = R.id.disclosure_indicator;
      ImageView disclosureIndicator = ViewBindings.findChildViewById(rootView, id);
      if (disclosureIndicator == null) {
        break missingId;
      }

      id = R.id.ll_bubble_description;
      LinearLayout llBubbleDescription = ViewBindings.findChildViewById(rootView, id);
      if (llBubbleDescription == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      // findChildViewById returns its result as the assigned type, so a view of another type under
      // this ID fails here with ClassCastException rather than being reported as missing.
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // Casting the root to LinearLayout here matches the bubbleLayout cast above; a root of
      // another type would already have thrown there.
      return new WindowInfoVehicleDetailBinding((LinearLayout) rootView, accessoryStreetview,
          bubbleDescription, bubbleDescription2, bubbleLayout, bubbleSubdescription, bubbleTitle,
          disclosureIndicator, llBubbleDescription, relativeLayout);
    }
    // Reached only on a break, with id set to the ID of the failed lookup; its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
