/*
 * Holds the single preferences file for the paired Bluetooth button, named by PREFERENCES_NAME,
 * and the keys its repository reads and writes. Code must call getInstance(Context), usually from
 * the Application, before calling getInstance() anywhere; both return the same object.
 */
package com.renvatro.android.smartpanicsNG.sharedpreferences.btbuttonpref;

import android.content.Context;

import com.renvatro.android.smartpanicsNG.sharedpreferences.SharedPreferencesBase;

public class BtButtonSharedPreferenceManager extends SharedPreferencesBase {
    public static final String PREFERENCES_NAME = "BT_BUTTON";
    public static final String KEY_ACTION = "BT_BUTTON_ACTION";
    public static final String KEY_ACTION_UUID = "BT_BUTTON_ACTION_UUID";
    public static final String KEY_NAME = "BT_BUTTON_NAME";
    public static final String KEY_SERVER_ID = "BT_BUTTON_SERVER_ID";
    /**
     * The only boolean key here; the other keys hold strings.
     */
    public static final String KEY_PANIC_BUTTON_CONFIGURED = "PANIC_BUTTON_CONFIGURED";

    private static BtButtonSharedPreferenceManager mSharedPreferencesManager;

    public BtButtonSharedPreferenceManager(Context context, String name) {
        super(context, name);
    }

    /**
     * Creates the single instance on first call, with the application context. Later calls
     * ignore their context argument.
     */
    public static SharedPreferencesBase getInstance(Context context) {
        if (mSharedPreferencesManager == null) {
            // Stores the application context, so the instance does not keep an activity alive.
            mSharedPreferencesManager = new BtButtonSharedPreferenceManager(context.getApplicationContext(), PREFERENCES_NAME);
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
