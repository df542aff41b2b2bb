package com.renvatro.android.smartpanicsNG.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holder for a map placed inside a scrolling screen: while a finger is on the map, the parents
 * are asked not to intercept the gesture, so dragging pans the map instead of scrolling the page.
 */
public class MapViewScroll extends FrameLayout {

    public MapViewScroll(Context context) {
        super(context);
    }

    public MapViewScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapViewScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
