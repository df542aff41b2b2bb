package com.renvatro.android.smartpanicsNG.sharedpreferences.apppref;

import android.content.Context;

import com.renvatro.android.smartpanicsNG.sharedpreferences.SharedPreferencesBase;

public class AppSharedPreferenceManager extends SharedPreferencesBase {
    public static final String PREFERENCES_NAME = "APP_SETTINGS";
    public static final String KEY_LANGUAGE = "LANGUAGE";

    private static AppSharedPreferenceManager mSharedPreferencesManager;

    public AppSharedPreferenceManager(Context context, String name) {
        super(context, name);
    }

    /**
     * Creates the single instance on first call, with the application context. Later calls
     * ignore their context argument.
     */
    public static SharedPreferencesBase getInstance(Context context) {
        if (mSharedPreferencesManager == null) {
            mSharedPreferencesManager = new AppSharedPreferenceManager(context.getApplicationContext(), PREFERENCES_NAME);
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
