/*
 * Holds the process-wide SharedPreferencesBase for the "PARAMETERS" file and the key names
 * ParametersSharedPreferenceRepository uses for what the login returned. getInstance(Context)
 * creates the instance once with the application context. The no-argument getInstance, which the
 * repository calls, only hands that instance back, so it must come second.
 */
package com.renvatro.android.smartpanicsNG.sharedpreferences.parameterspref;

import android.content.Context;

import com.renvatro.android.smartpanicsNG.sharedpreferences.SharedPreferencesBase;

public class ParametersSharedPreferenceManager extends SharedPreferencesBase {
    public static final String PREFERENCES_NAME = "PARAMETERS";
    /**
     * Holds the whole login response as Gson JSON; the repository removes this key instead of
     * storing null.
     */
    public static final String KEY_LOGIN_RESPONSE = "LOGIN_RESPONSE";
    public static final String KEY_USER_TOKEN = "USER_TOKEN";
    public static final String KEY_IMAGE_BASE_URL = "IMAGE_BASE_URL";
    public static final String KEY_MODO_VECINAL = "MODO_VECINAL";
    public static final String KEY_BTN_EXTRAS = "BTN_EXTRAS";
    public static final String KEY_BTN_ENCUESTAS = "BTN_ENCUESTAS";
    public static final String KEY_TEL_ID_KEY = "TEL_ID_KEY";
    /**
     * These DEFAULT_TRACKING keys live in PARAMETERS, apart from the TRACKING file's own TRACKING_
     * keys, though both are read with the same AppParams fallbacks.
     */
    public static final String KEY_DEFAULT_TRACKING_ENABLED = "DEFAULT_TRACKING_ENABLED";
    public static final String KEY_DEFAULT_TRACKING_DISTANCE = "DEFAULT_TRACKING_DISTANCE";
    public static final String KEY_DEFAULT_TRACKING_TIME = "DEFAULT_TRACKING_TIME";
    public static final String KEY_DEFAULT_TRACKING_SPEED = "DEFAULT_TRACKING_SPEED";
    public static final String KEY_DEFAULT_TRACKING_BATTERY = "DEFAULT_TRACKING_BATTERY";
    public static final String KEY_DEFAULT_TRACKING_HEARTBEAT = "DEFAULT_TRACKING_HEARTBEAT";

    /**
     * Null until the first getInstance(Context) call; never reset here.
     */
    private static ParametersSharedPreferenceManager mSharedPreferencesManager;

    public ParametersSharedPreferenceManager(Context context, String name) {
        super(context, name);
    }

    /**
     * Creates the single instance on first call, with the application context. Later calls
     * ignore their context argument.
     */
    public static SharedPreferencesBase getInstance(Context context) {
        if (mSharedPreferencesManager == null) {
            // The application context is kept so the singleton does not hold an Activity alive.
            mSharedPreferencesManager = new ParametersSharedPreferenceManager(context.getApplicationContext(), PREFERENCES_NAME);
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
