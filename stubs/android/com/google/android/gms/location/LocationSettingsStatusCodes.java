/*
 * Stand-in for Play services' LocationSettingsStatusCodes (com.google.android.gms.location): the status codes of
 * SettingsClient.checkLocationSettings failures (RESOLUTION_REQUIRED = 6 comes from CommonStatusCodes).
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class LocationSettingsStatusCodes extends CommonStatusCodes {

    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private LocationSettingsStatusCodes() {
    }
}
