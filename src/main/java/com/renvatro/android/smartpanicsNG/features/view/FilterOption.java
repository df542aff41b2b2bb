package com.renvatro.android.smartpanicsNG.features.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvatro.android.smartpanicsNG.R;

/**
 * One choice of a filter list (layout filter_option): its title, with a check mark shown while
 * it is selected. The screen that adds it keeps the selection (one per group) through
 * setSelected and reads the choice back through getFilterId.
 */
public class FilterOption extends LinearLayout {

    private final String title;
    private final int filterId;
    private final ImageView checkedIcon;

    public FilterOption(Context context, String title, int filterId) {
        this(context, title, filterId, R.layout.filter_option);
    }

    /**
     * For subclasses with their own layout, which must hold the views checked_icon and
     * frag_ubi_txt_filter.
     */
    protected FilterOption(Context context, String title, int filterId, int layoutId) {
        super(context);
        this.title = title;
        this.filterId = filterId;
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setClickable(true);
        LayoutInflater.from(context).inflate(layoutId, this, true);

        TextView titleView = findViewById(R.id.frag_ubi_txt_filter);
        titleView.setText(title);
        checkedIcon = findViewById(R.id.checked_icon);
        checkedIcon.setVisibility(View.INVISIBLE);
    }

    public int getFilterId() {
        return filterId;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The view's own constructor runs before checkedIcon is found.
        if (checkedIcon != null) {
            checkedIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
