package com.renvatro.android.smartpanicsNG.sharedpreferences.loginpref;

import android.content.Context;

import com.renvatro.android.smartpanicsNG.sharedpreferences.SharedPreferencesBase;

public class LoginSharedPreferenceManager extends SharedPreferencesBase {
    public static final String PREFERENCES_NAME = "LOGIN";
    public static final String KEY_IP = "IP";
    public static final String KEY_PORT = "PORT";
    public static final String KEY_USER = "USER";
    public static final String KEY_NUMBER = "NUMBER";

    private static LoginSharedPreferenceManager mSharedPreferencesManager;

    public LoginSharedPreferenceManager(Context context, String name) {
        super(context, name);
    }

    /**
     * Creates the single instance on first call, with the application context. Later calls
     * ignore their context argument.
     */
    public static SharedPreferencesBase getInstance(Context context) {
        if (mSharedPreferencesManager == null) {
            mSharedPreferencesManager = new LoginSharedPreferenceManager(context.getApplicationContext(), PREFERENCES_NAME);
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
