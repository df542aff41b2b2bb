/*
 * Holds the single preferences file for first-run setup, named by PREFERENCES_NAME, with keys for
 * terms, setup finished, language set, accepted license version, dealer and geofence setup.
 * getInstance(Context) must run once before getInstance() is used; the first call creates the
 * instance on the application context.
 */
package com.renvatro.android.smartpanicsNG.sharedpreferences.firstconfigpref;

import android.content.Context;

import com.renvatro.android.smartpanicsNG.sharedpreferences.SharedPreferencesBase;

public class FirstConfigSharedPreferenceManager extends SharedPreferencesBase {
    public static final String PREFERENCES_NAME = "CONFIG";
    public static final String KEY_TERMS = "TERMS";
    public static final String KEY_CONFIG_FINISHED = "CONFIG_FINISHED";
    public static final String KEY_LANGUAGE_SETTED = "LANGUAGE_SETTED";
    public static final String KEY_LICENSE_VERSION_ACCEPTED = "LICENSE_VERSION_ACCEPTED";
    public static final String KEY_DEALER = "DEALER";
    public static final String KEY_CONFIGURE_GEOFENCE = "CONFIGURE_GEOFENCE";

    /**
     * Static, so the process has one instance, which every later call reuses.
     */
    private static FirstConfigSharedPreferenceManager mSharedPreferencesManager;

    public FirstConfigSharedPreferenceManager(Context context, String name) {
        super(context, name);
    }

    /**
     * Creates the single instance on first call, with the application context. Later calls
     * ignore their context argument.
     */
    public static SharedPreferencesBase getInstance(Context context) {
        if (mSharedPreferencesManager == null) {
            // Stores the application context, so the instance does not keep the caller's activity
            // alive.
            mSharedPreferencesManager = new FirstConfigSharedPreferenceManager(context.getApplicationContext(), PREFERENCES_NAME);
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
