/*
 * Holds the process-wide SharedPreferencesBase for the "TRACKING" file and the key names
 * TrackingSharedPreferenceRepository reads and writes. getInstance(Context) creates the instance
 * once with the application context. The no-argument getInstance only returns it and throws before
 * that.
 */
package com.renvatro.android.smartpanicsNG.sharedpreferences.trackingpref;

import android.content.Context;

import com.renvatro.android.smartpanicsNG.sharedpreferences.SharedPreferencesBase;

public class TrackingSharedPreferenceManager extends SharedPreferencesBase {
    public static final String PREFERENCES_NAME = "TRACKING";
    public static final String KEY_ENABLED = "TRACKING_ENABLED";
    public static final String KEY_DISTANCE = "TRACKING_DISTANCE";
    public static final String KEY_TIME = "TRACKING_TIME";
    public static final String KEY_SPEED = "TRACKING_SPEED";
    public static final String KEY_BATTERY = "TRACKING_BATTERY";
    public static final String KEY_HEARTBEAT = "TRACKING_HEARTBEAT";
    /**
     * Every key carries the TRACKING_ prefix, unlike the DEFAULT_TRACKING_ keys of the PARAMETERS
     * file.
     */
    public static final String KEY_HIDE_MODE = "TRACKING_HIDE_MODE";

    /**
     * Null until the first getInstance(Context) call; nothing here resets it.
     */
    private static TrackingSharedPreferenceManager mSharedPreferencesManager;

    public TrackingSharedPreferenceManager(Context context, String name) {
        super(context, name);
    }

    /**
     * Creates the single instance on first call, with the application context. Later calls
     * ignore their context argument.
     */
    public static SharedPreferencesBase getInstance(Context context) {
        if (mSharedPreferencesManager == null) {
            // The application context is kept so this long-lived instance does not hold an
            // Activity.
            mSharedPreferencesManager = new TrackingSharedPreferenceManager(context.getApplicationContext(), PREFERENCES_NAME);
        }
        return mSharedPreferencesManager;
    }

    /**
     * Throws until getInstance(Context) has run once in this process (the Application does it).
     */
    public static SharedPreferencesBase getInstance() {
        if (mSharedPreferencesManager != null) {
            return mSharedPreferencesManager;
        } else {
            throw new IllegalArgumentException("Should use getInstance(Context) at least once before using this method.");
        }
    }
}
