/*
 * Binds the bonuspack_bubble_constr layout, a LinearLayout root with title and description texts,
 * a street-view image, disclosure and share ImageViews, an inner LinearLayout and a
 * ConstraintLayout. Both inflate overloads end in bind. bind resolves nine child IDs one by one
 * and stops at the first absent one, throwing NullPointerException with its resource name. The
 * root needs no lookup and also fills bubbleLayout.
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

public final class BonuspackBubbleConstrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accessoryStreetview;

  @NonNull
  public final TextView bubbleDescription;

  @NonNull
  public final TextView bubbleDescription2;

  @NonNull
  public final LinearLayout bubbleLayout;

  @NonNull
  public final TextView bubbleSubdescription;

  @NonNull
  public final TextView bubbleTitle;

  /**
   * Unlike the plain bubble binding, this ID is bound as an ImageView, so the layout must declare
   * an ImageView or a subclass of it under disclosure_indicator.
   */
  @NonNull
  public final ImageView disclosureIndicator;

  @NonNull
  public final LinearLayout llBubbleDescription;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final ImageView shareIndicator;

  private BonuspackBubbleConstrBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accessoryStreetview, @NonNull TextView bubbleDescription,
      @NonNull TextView bubbleDescription2, @NonNull LinearLayout bubbleLayout,
      @NonNull TextView bubbleSubdescription, @NonNull TextView bubbleTitle,
      @NonNull ImageView disclosureIndicator, @NonNull LinearLayout llBubbleDescription,
      @NonNull ConstraintLayout relativeLayout, @NonNull ImageView shareIndicator) {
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
    this.shareIndicator = shareIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonuspackBubbleConstrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonuspackBubbleConstrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bonuspack_bubble_constr, parent, false);
    if (attachToParent) {
      // inflate passed false to the inflater, so this addView is the only attach step;
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonuspackBubbleConstrBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path,
    // with id set to the last ID tried.
    missingId: {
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

      // The root doubles as bubbleLayout; this cast and the one in the return both throw
      // ClassCastException if the root is not a LinearLayout.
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
      // The generic lookup casts at this assignment, so a view of another class under
      // relativeLayout throws ClassCastException, not the missing-ID error.
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.share_indicator;
      // This is the last check: reaching the return below means all nine lookups found a view.
      ImageView shareIndicator = ViewBindings.findChildViewById(rootView, id);
      if (shareIndicator == null) {
        break missingId;
      }

      return new BonuspackBubbleConstrBinding((LinearLayout) rootView, accessoryStreetview,
          bubbleDescription, bubbleDescription2, bubbleLayout, bubbleSubdescription, bubbleTitle,
          disclosureIndicator, llBubbleDescription, relativeLayout, shareIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if ll_bubble_description is missing, the six earlier lookups pass, id ends on
    // R.id.ll_bubble_description and the message ends with package:id/ll_bubble_description.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
