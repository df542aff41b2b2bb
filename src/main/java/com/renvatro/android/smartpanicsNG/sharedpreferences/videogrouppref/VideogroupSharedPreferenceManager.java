/*
 * Keeps one lazily created preferences store for video group data, built on the application
 * context under a fixed private name, and declares the two keys its repository uses. Access works
 * in two steps, as in the service manager: call the Context overload once, after which the
 * no-argument overload returns that same object instead of throwing.
 */
package com.renvatro.android.smartpanicsNG.sharedpreferences.videogrouppref;

import android.content.Context;

import com.renvatro.android.smartpanicsNG.sharedpreferences.SharedPreferencesBase;

public class VideogroupSharedPreferenceManager extends SharedPreferencesBase {
    private static final String VG_PREFERENCES_NAME = "VIDEOGROUPS";
    public static final String VG_GROUP = "VIDEOGROUP_GROUPS";
    public static final String ALL_VIDEOS = "ALL_VIDEOS";


    private static VideogroupSharedPreferenceManager mSharedPreferencesManager;

    public VideogroupSharedPreferenceManager(Context context, String name) {
        super(context, name);
    }

    public static SharedPreferencesBase getInstance(Context context) {
        if (mSharedPreferencesManager == null) {
            mSharedPreferencesManager = new VideogroupSharedPreferenceManager(context.getApplicationContext(), VG_PREFERENCES_NAME);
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
