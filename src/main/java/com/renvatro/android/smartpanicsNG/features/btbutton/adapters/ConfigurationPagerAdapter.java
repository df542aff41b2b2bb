/*
 * Feeds a fixed, ordered list of wizard fragments to a ViewPager: getCount is the list size and
 * getItem(n) is the nth fragment passed in, so the caller's list order is the page order.
 */
package com.renvatro.android.smartpanicsNG.features.btbutton.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the button configuration wizard, in the order given (ConfigurationActivity relies on
 * 0 terms, 1 pre-pairing, 2 pairing).
 */
public class ConfigurationPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;

    public ConfigurationPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state; the pages next to it stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
