package com.renvatro.android.smartpanicsNG.sharedpreferences.modulespref;

import static com.renvatro.android.smartpanicsNG.sharedpreferences.modulespref.ModulesSharedPreferenceManager.*;

/**
 * Which server modules the account may use (accounts/AWCC, video, vehicles; 0 = no), as the
 * modules request answered, and whether an alarm was left to start when the app comes back.
 */
public class ModulesSharedPreferenceRepository {

    public static int getAwccEnabled() {
        return getInstance().getInt(KEY_AWCC_ENABLED, 0);
    }

    public static void setAwccEnabled(int enabled) {
        getInstance().put(KEY_AWCC_ENABLED, enabled);
    }

    public static int getVideoModuleEnabled() {
        return getInstance().getInt(KEY_VIDEO_MODULE_ENABLED, 0);
    }

    public static void setVideoModuleEnabled(int enabled) {
        getInstance().put(KEY_VIDEO_MODULE_ENABLED, enabled);
    }

    public static int getMovilesModuleEnabled() {
        return getInstance().getInt(KEY_MOVILES_MODULE_ENABLED, 0);
    }

    public static void setMovilesModuleEnabled(int enabled) {
        getInstance().put(KEY_MOVILES_MODULE_ENABLED, enabled);
    }

    /**
     * True when the power button asked for an SOS while no screen of the app could open it.
     */
    public static boolean getAlarmModuleInBackground() {
        return getInstance().getBoolean(KEY_ALARM_MODULE_IN_BACKGROUND, false);
    }

    public static void setAlarmModuleInBackground(boolean inBackground) {
        getInstance().put(KEY_ALARM_MODULE_IN_BACKGROUND, inBackground);
    }

    public static void clear() {
        getInstance().clear();
    }
}
