/*
 * Binds the bonuspack_bubble layout, a LinearLayout root holding a title, three description texts,
 * a street-view ImageView, a disclosure TextView and an inner LinearLayout. Inflation and binding
 * share one path through bind. bind checks seven child IDs in a fixed order and returns only when
 * all are found. The root is exposed both by getRoot and as bubbleLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.smartpanicsNG.R;

public final class BonuspackBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accessoryStreetview;

  @NonNull
  public final TextView bubbleDescription;

  @NonNull
  public final TextView bubbleDescription2;

  /**
   * Same object as the root; it is never looked up, so it can never be the cause of a missing-ID
   * failure.
   */
  @NonNull
  public final LinearLayout bubbleLayout;

  @NonNull
  public final TextView bubbleSubdescription;

  @NonNull
  public final TextView bubbleTitle;

  /**
   * A TextView here, whereas the constrained bubble binding reads the same disclosure_indicator ID
   * as an ImageView.
   */
  @NonNull
  public final TextView disclosureIndicator;

  @NonNull
  public final LinearLayout layoutBubbleDescription;

  private BonuspackBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accessoryStreetview, @NonNull TextView bubbleDescription,
      @NonNull TextView bubbleDescription2, @NonNull LinearLayout bubbleLayout,
      @NonNull TextView bubbleSubdescription, @NonNull TextView bubbleTitle,
      @NonNull TextView disclosureIndicator, @NonNull LinearLayout layoutBubbleDescription) {
    this.rootView = rootView;
    this.accessoryStreetview = accessoryStreetview;
    this.bubbleDescription = bubbleDescription;
    this.bubbleDescription2 = bubbleDescription2;
    this.bubbleLayout = bubbleLayout;
    this.bubbleSubdescription = bubbleSubdescription;
    this.bubbleTitle = bubbleTitle;
    this.disclosureIndicator = disclosureIndicator;
    this.layoutBubbleDescription = layoutBubbleDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonuspackBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout attributes have no container to resolve against
    // and the binding is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonuspackBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bonuspack_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonuspackBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so on a break id names the view just
      // missed. Because lookups run in this order, only the first absent ID is reported even when
      // several are missing.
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

      // Taken from rootView directly; id is not updated because this step cannot miss.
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
      TextView disclosureIndicator = ViewBindings.findChildViewById(rootView, id);
      if (disclosureIndicator == null) {
        break missingId;
      }

      id = R.id.layout_bubble_description;
      // The result is typed LinearLayout at the call site, so a different view class under this ID
      // throws ClassCastException instead of the missing-ID error.
      LinearLayout layoutBubbleDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutBubbleDescription == null) {
        break missingId;
      }

      return new BonuspackBubbleBinding((LinearLayout) rootView, accessoryStreetview,
          bubbleDescription, bubbleDescription2, bubbleLayout, bubbleSubdescription, bubbleTitle,
          disclosureIndicator, layoutBubbleDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For instance, a layout lacking bubble_title yields a message ending in
    // package:id/bubble_title, even if disclosure_indicator is also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
