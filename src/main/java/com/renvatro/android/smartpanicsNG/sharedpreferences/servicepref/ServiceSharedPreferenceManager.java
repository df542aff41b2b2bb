/*
 * Keeps one lazily created preferences store for service data, built on the application context
 * with the name held in SERVICE_PREFERENCES_NAME. The Context overload creates it on first call;
 * the no-argument overload only returns the existing object and throws until that has happened.
 */
package com.renvatro.android.smartpanicsNG.sharedpreferences.servicepref;

import android.content.Context;

import com.renvatro.android.smartpanicsNG.sharedpreferences.SharedPreferencesBase;

public class ServiceSharedPreferenceManager extends SharedPreferencesBase {
    /**
     * Not final, and read only when the instance is first built, so reassigning it afterwards does
     * not change the name of the store already created.
     */
    public static String SERVICE_PREFERENCES_NAME = "SERVICE";
    public static final String PREF_KEY_FIRST_ALARM = "ALARM";

    private static ServiceSharedPreferenceManager mSharedPreferencesManager;

    public ServiceSharedPreferenceManager(Context context, String name) {
        super(context, name);
    }

    public static SharedPreferencesBase getInstance(Context context) {
        if (mSharedPreferencesManager == null) {
            mSharedPreferencesManager = new ServiceSharedPreferenceManager(context.getApplicationContext(), SERVICE_PREFERENCES_NAME);
        }
        return mSharedPreferencesManager;
    }

    public static SharedPreferencesBase getInstance(){
        if(mSharedPreferencesManager != null){
            return mSharedPreferencesManager;
        }else{
            throw new IllegalArgumentException("Should use getInstance(Context) at least once before using this method.");
        }
    }
}
