/*
 * A ViewPager whose touch hooks both return false, so it neither intercepts touches meant for its
 * children nor consumes any itself; pages therefore change only from code. It also keeps a list of
 * per-tab enabled flags, and isSwipeAllowed checks whether a drag toward a neighbouring page would
 * land on an enabled tab.
 */
package com.renvatro.android.smartpanicsNG.features.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class CustomSwipeViewPager extends ViewPager {
    private float initialXValue;
    ArrayList<Boolean> listTabsEnabled;

    public CustomSwipeViewPager(Context context) {
        super(context);
    }

    public CustomSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * ACTION_DOWN records the start x. On ACTION_MOVE, a positive delta (a drag to the right)
     * checks the previous tab and a negative delta checks the next tab. Example: with current page
     * 2 and list [true,false,true,true], a drag left checks index 3 and gives true, while a drag
     * right checks index 1 and gives false. On the first page a right drag is allowed; on the last
     * page a left drag returns that page's own flag. listTabsEnabled must be set before any move
     * event.
     */
    private boolean isSwipeAllowed(MotionEvent event) {

        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            this.initialXValue = event.getX();
            return true;
        }

        if(event.getAction() == MotionEvent.ACTION_MOVE) {
            float diffX = event.getX() - initialXValue;
            if (diffX > 0) {
                return getCurrentItem()!=0?listTabsEnabled.get(getCurrentItem()-1):true;

            } else if (diffX < 0) {
                return getCurrentItem()!=listTabsEnabled.size()-1?listTabsEnabled.get(getCurrentItem()+1):listTabsEnabled.get(getCurrentItem());
            }
        }

        return true;
    }

    public void setListTabsEnabled(ArrayList<Boolean> listTabsEnabled) {
        this.listTabsEnabled = listTabsEnabled;
    }
}
