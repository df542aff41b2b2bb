/*
 * Binds the moviles_vehicle_detail_activity layout, whose top view must be a RelativeLayout, to
 * final view references. The inflate overloads feed bind, which checks each id in order and throws
 * NullPointerException naming the first one missing, or else hands all views to the private
 * constructor. The tab strip is the app's own SlidingTabLayout, found by id like any platform
 * view, and the root is exposed both through getRoot and as vieContentPage.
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
import androidx.viewpager.widget.ViewPager;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.common.tabs.SlidingTabLayout;

public final class MovilesVehicleDetailActivityBinding implements ViewBinding {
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

    @NonNull
    public final TextView textTitle;

    /**
     * Same object as rootView, since bind assigns the cast root rather than a looked-up child.
     */
    @NonNull
    public final RelativeLayout vieContentPage;

    /**
     * Private; bind is the only caller, and only after every lookup succeeded.
     */
    private MovilesVehicleDetailActivityBinding(@NonNull RelativeLayout rootView,
        @NonNull ImageView backgroundLayout, @NonNull RelativeLayout header, @NonNull ImageView logo,
        @NonNull ViewPager pager, @NonNull SlidingTabLayout slidingTabs,
        @NonNull TextView textTitle, @NonNull RelativeLayout vieContentPage) {
      this.rootView = rootView;
      this.backgroundLayout = backgroundLayout;
      this.header = header;
      this.logo = logo;
      this.pager = pager;
      this.slidingTabs = slidingTabs;
      this.textTitle = textTitle;
      this.vieContentPage = vieContentPage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    /**
     * Leaves the root detached and without layout params from any parent.
     */
    @NonNull
    public static MovilesVehicleDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static MovilesVehicleDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so the result is this layout's root, which bind needs; parent only
      // supplies layout params, and must be non-null when attachToParent is true because addView
      // is called on it.
      View root = inflater.inflate(R.layout.moviles_vehicle_detail_activity, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static MovilesVehicleDetailActivityBinding bind(@NonNull View rootView) {
      // Any missing child view breaks out to the exception below with its id.
      int id;
      // Checks run top to bottom, so if both pager and text_title were absent the message names
      // pager only.
      missingId: {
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
        // The inferred SlidingTabLayout cast means a different view class under sliding_tabs
        // throws ClassCastException here rather than breaking to the missing-view path.
        SlidingTabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
        if (slidingTabs == null) {
          break missingId;
        }

        id = R.id.text_title;
        TextView textTitle = ViewBindings.findChildViewById(rootView, id);
        if (textTitle == null) {
          break missingId;
        }

        // A top element other than RelativeLayout fails here with ClassCastException.
        RelativeLayout vieContentPage = (RelativeLayout) rootView;

        return new MovilesVehicleDetailActivityBinding((RelativeLayout) rootView, backgroundLayout,
            header, logo, pager, slidingTabs, textTitle, vieContentPage);
      }
      // Reports the id's full resource name, for example "<package>:id/logo", not its number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
