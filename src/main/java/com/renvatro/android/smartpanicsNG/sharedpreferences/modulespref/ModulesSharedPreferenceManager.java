/*
 * Holds the process-wide SharedPreferencesBase for the "MODULES" file and the key names
 * ModulesSharedPreferenceRepository reads and writes. The instance is created lazily by
 * getInstance(Context) and then returned by both overloads. The repository uses only the
 * no-argument overload, so getInstance(Context) must run first.
 */
package com.renvatro.android.smartpanicsNG.sharedpreferences.modulespref;

import android.content.Context;

import com.renvatro.android.smartpanicsNG.sharedpreferences.SharedPreferencesBase;

public class ModulesSharedPreferenceManager extends SharedPreferencesBase {
    public static final String PREFERENCES_NAME = "MODULES";
    public static final String KEY_AWCC_ENABLED = "AWCC_ENABLED";
    public static final String KEY_VIDEO_MODULE_ENABLED = "VIDEO_MODULE_ENABLED";
    public static final String KEY_MOVILES_MODULE_ENABLED = "MOVILES_MODULE_ENABLED";
    public static final String KEY_ALARM_MODULE_IN_BACKGROUND = "ALARM_MODULE_IN_BACKGROUND";

    /**
     * Null until the first getInstance(Context); nothing here resets it, so the first instance
     * lasts for the process.
     */
    private static ModulesSharedPreferenceManager mSharedPreferencesManager;

    public ModulesSharedPreferenceManager(Context context, String name) {
        super(context, name);
    }

    /**
     * Creates the single instance on first call, with the application context. Later calls
     * ignore their context argument.
     */
    public static SharedPreferencesBase getInstance(Context context) {
        if (mSharedPreferencesManager == null) {
            // Keeping the application context rather than the caller's stops this long-lived
            // singleton from holding on to an Activity.
            mSharedPreferencesManager = new ModulesSharedPreferenceManager(context.getApplicationContext(), PREFERENCES_NAME);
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
