package com.renvatro.android.smartpanicsNG.features.polls;

import android.view.View;

/**
 * Called when a poll row is tapped, with the row's position in the adapter's list and its view.
 */
public interface OnPollsSelected {
    void onSelect(int position, View view);
}
