/*
 * Supplies the two tabs of a single vehicle's detail pager: position 1 builds the route map
 * fragment, and any other position builds the data fragment. Both fragments are created from the
 * same Movil given to the constructor. The context is kept only to read the map tab's title.
 */
package com.renvatro.android.smartpanicsNG.features.tvehicles.detail;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.awcc.Movil;

/**
 * Tabs of one vehicle: its data and its route map.
 */
public class VehicleDetailViewPagerAdapter extends FragmentStatePagerAdapter {

    private static final int PAGE_DETAIL = 0;
    private static final int PAGE_MAP = 1;

    private final Movil movil;
    private final Context context;

    public VehicleDetailViewPagerAdapter(Movil movil, FragmentManager fm, Context context) {
        // With this behaviour only the visible tab's fragment is moved to the resumed state.
        // Fragments of other tabs stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.movil = movil;
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == PAGE_MAP) {
            return VehicleDetailMapFragment.newInstance(movil);
        }
        // Any position other than PAGE_MAP lands here, so position 0 gives the data tab.
        return VehicleDetailFragment.newInstance(movil);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == PAGE_MAP) {
            return context.getString(R.string.group_map);
        }
        // The data tab is titled with the vehicle's own name rather than a fixed string.
        return movil.getNombre();
    }
}
