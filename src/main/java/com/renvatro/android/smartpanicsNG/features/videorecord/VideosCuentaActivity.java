/*
 * Activity that hosts a VideosFragment in R.id.container and reapplies the background image
 * through setBackgroundImage on every onPostResume.
 */
package com.renvatro.android.smartpanicsNG.features.videorecord;

import android.os.Bundle;
import android.util.Log;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.base.RenvaTroActivity;

public class VideosCuentaActivity extends RenvaTroActivity {
    static final String TAG = VideosCuentaActivity.class.getSimpleName();

    private boolean redraw = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_cuenta_activity);

        Log.d(TAG, "onCreate");

        findAndInitViews();

        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one and a second add would duplicate it.
        if (savedInstanceState == null) {
            VideosFragment mFragment = new VideosFragment();
            mFragment.setArguments(new Bundle());
            getSupportFragmentManager().beginTransaction().add(R.id.container, mFragment).commit();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        setBackgroundImage();
    }


    /**
     * Left empty, as this activity has no views of its own to set up.
     */
    @Override
    protected void findAndInitViews() {

    }
}
