package com.renvatro.android.smartpanicsNG.sharedpreferences.configuregrouppref;

import android.content.Context;

import com.renvatro.android.smartpanicsNG.sharedpreferences.SharedPreferencesBase;

public class GroupConfigSharedPreferenceManager extends SharedPreferencesBase {
    public static final String PREFERENCES_NAME = "CONFIGURE_GROUP";
    public static final String KEY_ENABLED = "CONFIGURE_GROUP_ENABLED";
    public static final String KEY_LIMIT = "CONFIGURE_GROUP_LIMIT";
    public static final String KEY_TOTAL = "CONFIGURE_GROUP_TOTAL";

    private static GroupConfigSharedPreferenceManager mSharedPreferencesManager;

    public GroupConfigSharedPreferenceManager(Context context, String name) {
        super(context, name);
    }

    /**
     * Creates the single instance on first call, with the application context. Later calls
     * ignore their context argument.
     */
    public static SharedPreferencesBase getInstance(Context context) {
        if (mSharedPreferencesManager == null) {
            mSharedPreferencesManager = new GroupConfigSharedPreferenceManager(context.getApplicationContext(), PREFERENCES_NAME);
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
