/*
 * Binds the group layout, rooted at a RelativeLayout, to typed fields for two ImageViews, a
 * RelativeLayout header, a ViewPager and a SlidingTabLayout. inflate builds the view tree and
 * hands it to bind. bind finds the five children by id, stops at the first absent one, and
 * otherwise builds the binding in a single constructor call. vieContentPage is not looked up: it
 * is the root view itself, so it and getRoot return the same object.
 */
package com.renvatro.android.smartpanicsNG.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.common.tabs.SlidingTabLayout;

public final class GroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundLayout;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final SlidingTabLayout slidingTabs;

  /**
   * Filled from the cast root rather than by an id lookup, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  private GroupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backgroundLayout,
      @NonNull RelativeLayout header, @NonNull ImageView logo, @NonNull ViewPager pager,
      @NonNull SlidingTabLayout slidingTabs, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.header = header;
    this.logo = logo;
    this.pager = pager;
    this.slidingTabs = slidingTabs;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params here. Any attaching happens on the next
    // lines, so bind always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // A lookup returns null when no view has that id, which jumps to the error below. The
      // generic result is cast to the declared type on assignment, so a view with the right id but
      // another class throws ClassCastException instead.
      id = R.id.backgroundLayout;
      ImageView backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      SlidingTabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, and this can only happen
      // once every child has been found.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new GroupBinding((RelativeLayout) rootView, backgroundLayout, header, logo, pager,
          slidingTabs, vieContentPage);
    }
    // Reached only through a break. If logo and pager are both absent, the message names logo,
    // because logo is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
