/*
 * Shows the remote-commands screen as swipeable tabs: onCreate sets the layout, then
 * findAndInitViews titles the screen and gives a ViewPager an adapter built from the launching
 * intent's extras, binds the SlidingTabLayout to that pager, and setBackgroundImage runs last.
 */
package com.renvatro.android.smartpanicsNG.features.remotecommands;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.base.RenvaTroActivity;
import com.renvatro.android.smartpanicsNG.features.common.tabs.SlidingTabLayout;

public class ComandosRemotosActivity extends RenvaTroActivity {

    private static final String TAG = ComandosRemotosActivity.class.getSimpleName();

    ComandosRemotosViewPagerAdapter adapter;
    SlidingTabLayout mSlidingTabLayout;
    TextView labelTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.account_comandos_remotos_activity);
        Log.d(TAG, "onCreate");

        findAndInitViews();
        setBackgroundImage();
    }

    @Override
    protected void findAndInitViews() {
        labelTitle = findViewById(R.id.act_event_estaqui_txt_title);
        mSlidingTabLayout = findViewById(R.id.sliding_tabs);
        ViewPager mViewPager = findViewById(R.id.pager);

        labelTitle.setText(getString(R.string.remote_commands));
        // Color.parseColor throws IllegalArgumentException if the text_color string is not a
        // colour such as #RRGGBB.
        labelTitle.setTextColor(Color.parseColor(getString(R.string.text_color)));

        adapter = new ComandosRemotosViewPagerAdapter(getSupportFragmentManager(), this, getIntent().getExtras());
        mViewPager.setAdapter(adapter);

        mSlidingTabLayout.setBackgroundColor(0xFFABABAB);
        // 0xFFFFFF has no alpha byte, so as an ARGB int it is white with alpha 0, unlike the
        // opaque 0xFFABABAB above.
        mSlidingTabLayout.setDividerColors(0xFFFFFF);
        mSlidingTabLayout.setViewPager(mViewPager);
    }


}
