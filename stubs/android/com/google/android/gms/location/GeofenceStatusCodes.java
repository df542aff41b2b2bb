/*
 * Stand-in for Play services' GeofenceStatusCodes (com.google.android.gms.location): error codes of geofencing
 * (in the ApiException of a failed GeofencingClient Task, and in GeofencingEvent.getErrorCode).
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class GeofenceStatusCodes extends CommonStatusCodes {

    /** Location is off: no geofences can be added, and registered ones are dropped. */
    public static final int GEOFENCE_NOT_AVAILABLE = 1000;
    public static final int GEOFENCE_TOO_MANY_GEOFENCES = 1001;
    public static final int GEOFENCE_INSUFFICIENT_LOCATION_PERMISSION = 1004;

    private GeofenceStatusCodes() {
    }
}
