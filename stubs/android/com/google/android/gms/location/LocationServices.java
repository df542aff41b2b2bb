/*
 * Stand-in for Play services' LocationServices (com.google.android.gms.location; fused location, settings and
 * geofencing need Play services on the device). The clients it hands out work on Android's own LocationManager.
 * LocationServices.API (for GoogleApiClient) is left out: its type, Api, is in play-services-base, which is not on
 * the class path.
 */
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }

    public static GeofencingClient getGeofencingClient(Context context) {
        return new GeofencingClient(context);
    }
}
