/*
 * Builds a horizontally scrollable row of text tabs from a ViewPager's adapter and keeps the
 * current page's tab highlighted. setViewPager rebuilds the strip with one TextView per page,
 * titled by getPageTitle. It wires each tab's tap to setCurrentItem and registers a page-change
 * listener that calls markSelected, which recolours every tab from the pager's current item. The
 * layout mode is only read while tabs are built, so setFixed must be called before setViewPager to
 * take effect.
 */
package com.renvatro.android.smartpanicsNG.features.common.tabs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs, one for each page of a ViewPager, titled by the adapter's page titles. Tapping a
 * tab shows its page; the tab of the current page is marked with the divider colour.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabStrip;
    private ViewPager viewPager;
    /**
     * Colours for the selected tab, picked by tab index modulo the array length; the default makes
     * every selected tab white.
     */
    private int[] dividerColors = {Color.WHITE};
    private boolean fixed;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets the single child strip stretch to the scroll view's width, so fixed tabs with
        // weight 1 fill the whole row.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDividerColors(int... colors) {
        dividerColors = colors;
        markSelected();
    }

    /** Fixed tabs share the width equally instead of scrolling. */
    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The strip is cleared before the null check, so passing null or a pager without an
        // adapter leaves no tabs.
        tabStrip.removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markSelected();
            }
        });
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabStrip.addView(tab, fixed
                    ? new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        markSelected();
    }

    private void markSelected() {
        if (viewPager == null) {
            return;
        }
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            boolean selected = i == viewPager.getCurrentItem();
            tab.setSelected(selected);
            // Selected text takes the colour at i % length with its alpha forced to opaque, e.g.
            // colours {RED, BLUE} with tab 3 selected gives BLUE; every other tab is dark grey.
            tab.setTextColor(selected ? dividerColors[i % dividerColors.length] | 0xFF000000 : Color.DKGRAY);
        }
    }
}
