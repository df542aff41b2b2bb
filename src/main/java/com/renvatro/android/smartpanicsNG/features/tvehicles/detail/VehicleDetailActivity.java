/*
 * Shows one vehicle's detail screen. onCreate reads the vehicle and two integer timing values from
 * the launching Intent and sets the layout. findAndInitViews then builds the title and a tab strip
 * over a ViewPager whose pages come from VehicleDetailViewPagerAdapter, which is given the
 * vehicle. findAndInitViews needs movil to be read already, so the extras must be loaded before it
 * runs.
 */
package com.renvatro.android.smartpanicsNG.features.tvehicles.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.awcc.Movil;
import com.renvatro.android.smartpanicsNG.features.base.RenvaTroActivity;
import com.renvatro.android.smartpanicsNG.features.common.tabs.SlidingTabLayout;

public class VehicleDetailActivity extends RenvaTroActivity {
    private static final String TAG = VehicleDetailActivity.class.getSimpleName();

    public static final String EXTRA_MOVIL = "MOVIL_DATA";
    public static final String EXTRA_TIEMPO_GPS = "TIEMPO_GPS";
    public static final String EXTRA_TIEMPO_ALARMA = "TIEMPO_ALARMA";

    protected Movil movil;
    protected int tiempoGPS;
    protected int tiempoVidaAlarma;

    VehicleDetailViewPagerAdapter adapter;
    SlidingTabLayout mSlidingTabLayout;

    String activityTitle;

    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moviles_vehicle_detail_activity);
        Log.d(TAG, "onCreate");

        Intent i = getIntent();
        // The Intent must carry a Movil under EXTRA_MOVIL, because findAndInitViews dereferences
        // it with no null check.
        movil = (Movil) i.getSerializableExtra(EXTRA_MOVIL);
        // If the timing extras are missing, they default to 0.
        tiempoGPS = i.getIntExtra(EXTRA_TIEMPO_GPS, 0);
        tiempoVidaAlarma = i.getIntExtra(EXTRA_TIEMPO_ALARMA, 0);

        activityTitle = getString(R.string.my_vehicles);

        // This call must come after the extras are read, because both the title and the pager
        // adapter use movil.
        findAndInitViews();
        setBackgroundImage();
    }

    @Override
    protected void findAndInitViews() {
        title = findViewById(R.id.text_title);
        // The title is built as "<name> - <plate>", so a vehicle named "Truck" with plate "AB123"
        // shows "Truck - AB123".
        title.setText(movil.getNombre() + " - " + movil.getPatente());

        ViewPager pager = findViewById(R.id.pager);
        adapter = new VehicleDetailViewPagerAdapter(movil, getSupportFragmentManager(), this);
        pager.setAdapter(adapter);

        mSlidingTabLayout = findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setBackgroundColor(0xffababab);
        mSlidingTabLayout.setDividerColors(Color.WHITE);
        mSlidingTabLayout.setFixed(true);
        // Linking the pager makes the tab strip draw one tab per adapter page and follow swipes.
        mSlidingTabLayout.setViewPager(pager);
    }
}
