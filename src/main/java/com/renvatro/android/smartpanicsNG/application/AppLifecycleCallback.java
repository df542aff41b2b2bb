package com.renvatro.android.smartpanicsNG.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks whether one of the app's activities is on screen. Registered by RenvaTroApplication;
 * appIsInTop is true between an activity's onResume and its onPause (PowerButtonReceiver may only
 * open an alarm screen while it is true on Android 10+).
 */
public class AppLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    public static boolean appIsInTop = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        appIsInTop = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        appIsInTop = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
