package com.renvatro.android.smartpanicsNG.sharedpreferences.firstconfigpref;

import static com.renvatro.android.smartpanicsNG.sharedpreferences.firstconfigpref.FirstConfigSharedPreferenceManager.*;

/**
 * State of the first configuration, in the "CONFIG" file that the connection screens also write
 * directly (TERMS true = terms still to accept, CONFIG_FINISHED, CONFIGURE_GEOFENCE).
 */
public class FirstConfigSharedPreferenceRepository {

    /**
     * True until the terms were accepted (also when nothing was stored yet).
     */
    public static boolean isTermsAppNotSetted() {
        return getInstance().getBoolean(KEY_TERMS, true);
    }

    public static void setTermsAppNotSetted(boolean notSetted) {
        getInstance().put(KEY_TERMS, notSetted);
    }

    public static void setFirstConfigAppFinished(boolean finished) {
        getInstance().put(KEY_CONFIG_FINISHED, finished);
    }

    public static boolean isLanguageAppSetted() {
        return getInstance().getBoolean(KEY_LANGUAGE_SETTED, false);
    }

    public static void setLanguageAppSetted(boolean setted) {
        getInstance().put(KEY_LANGUAGE_SETTED, setted);
    }

    /**
     * The license (terms) version the user accepted; "" when none.
     */
    public static String getLicenseVersionAccepted() {
        return getInstance().getString(KEY_LICENSE_VERSION_ACCEPTED, "");
    }

    public static void setLicenseVersionAccepted(String version) {
        getInstance().put(KEY_LICENSE_VERSION_ACCEPTED, version == null ? "" : version);
    }

    /**
     * Dealer of the provider chosen on the first connection; "" when none.
     */
    public static String getDealer() {
        return getInstance().getString(KEY_DEALER, "");
    }

    public static void setDealer(String dealer) {
        getInstance().put(KEY_DEALER, dealer == null ? "" : dealer);
    }

    /**
     * True while the local geofences must be registered again.
     */
    public static boolean isFirstConfigGeofence() {
        return getInstance().getBoolean(KEY_CONFIGURE_GEOFENCE, false);
    }

    public static void setFirstConfigGeofence(boolean configure) {
        getInstance().put(KEY_CONFIGURE_GEOFENCE, configure);
    }

    public static void clear() {
        getInstance().clear();
    }
}
