/*
 * Static getters and setters for this phone's current tracking settings, each going through
 * TrackingSharedPreferenceManager.getInstance(), which throws until getInstance(Context) has run
 * once. Apart from the enabled state, a getter on a missing key falls back to the matching
 * AppParams.TRACKING_DEFAULT_ constant, not to the DEFAULT_TRACKING values that
 * ParametersSharedPreferenceRepository keeps.
 */
package com.renvatro.android.smartpanicsNG.sharedpreferences.trackingpref;

import com.renvatro.android.smartpanicsNG.utils.AppParams;

import static com.renvatro.android.smartpanicsNG.sharedpreferences.trackingpref.TrackingSharedPreferenceManager.*;

/**
 * Tracking settings of this phone: enabled (0 not available, 1 disabled, 2 enabled), minimum
 * distance (m), time between reports (min), maximum speed (0 = no limit), battery and heartbeat
 * reports, hidden mode.
 */
public class TrackingSharedPreferenceRepository {

    /**
     * A missing key gives 0, which means tracking is not available.
     */
    public static int getTrackingEnabled() {
        return getInstance().getInt(KEY_ENABLED, 0);
    }

    /**
     * No range check is done here, so a value outside 0, 1 and 2 is stored as given.
     */
    public static void setTrackingEnabled(int enabled) {
        getInstance().put(KEY_ENABLED, enabled);
    }

    /**
     * Read as metres; a value stored earlier wins over AppParams.TRACKING_DEFAULT_DISTANCE.
     */
    public static int getTrackingDistance() {
        return getInstance().getInt(KEY_DISTANCE, AppParams.TRACKING_DEFAULT_DISTANCE);
    }

    public static void setTrackingDistance(int distance) {
        getInstance().put(KEY_DISTANCE, distance);
    }

    public static int getTrackingTime() {
        return getInstance().getInt(KEY_TIME, AppParams.TRACKING_DEFAULT_TIME);
    }

    public static void setTrackingTime(int time) {
        getInstance().put(KEY_TIME, time);
    }

    public static int getTrackingSpeed() {
        return getInstance().getInt(KEY_SPEED, AppParams.TRACKING_DEFAULT_SPEED);
    }

    public static void setTrackingSpeed(int speed) {
        getInstance().put(KEY_SPEED, speed);
    }

    public static boolean getTrackingBattery() {
        return getInstance().getBoolean(KEY_BATTERY, AppParams.TRACKING_DEFAULT_BATTERY);
    }

    public static void setTrackingBattery(boolean battery) {
        getInstance().put(KEY_BATTERY, battery);
    }

    public static boolean getTrackingHeartBeat() {
        return getInstance().getBoolean(KEY_HEARTBEAT, AppParams.TRACKING_DEFAULT_HEARTBEAT);
    }

    public static void setTrackingHeartBeat(boolean heartBeat) {
        getInstance().put(KEY_HEARTBEAT, heartBeat);
    }

    /**
     * Unlike the enabled state, a missing hide-mode key gives AppParams.TRACKING_DEFAULT_HIDE_MODE
     * rather than false.
     */
    public static boolean getTrackingHideMode() {
        return getInstance().getBoolean(KEY_HIDE_MODE, AppParams.TRACKING_DEFAULT_HIDE_MODE);
    }

    public static void setTrackingHideMode(boolean hideMode) {
        getInstance().put(KEY_HIDE_MODE, hideMode);
    }

    /**
     * After clear, getTrackingEnabled returns 0 and the other getters return AppParams defaults
     * for every key that was removed.
     */
    public static void clear() {
        getInstance().clear();
    }
}
