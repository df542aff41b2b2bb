/*
 * Stand-in for Play services' LocationCallback (com.google.android.gms.location): receives the positions of
 * FusedLocationProviderClient.requestLocationUpdates.
 */
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
