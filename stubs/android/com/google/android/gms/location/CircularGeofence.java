/*
 * Part of the stand-in for Play services' geofencing (com.google.android.gms.location): the Geofence that
 * Geofence.Builder builds and GeofencingEvent gives back.
 */
package com.google.android.gms.location;

import android.location.Location;

/**
 * Holds one circle as it was built. contains counts a position as inside when its straight
 * distance from the center is at most the radius, edge included.
 */
final class CircularGeofence implements Geofence {

    final String requestId;
    final double latitude;
    final double longitude;
    final float radius;
    final int transitionTypes;
    final int loiteringDelayMs;
    final long expirationDurationMs;

    CircularGeofence(String requestId, double latitude, double longitude, float radius, int transitionTypes,
                     int loiteringDelayMs, long expirationDurationMs) {
        this.requestId = requestId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.transitionTypes = transitionTypes;
        this.loiteringDelayMs = loiteringDelayMs;
        this.expirationDurationMs = expirationDurationMs;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    boolean contains(Location location) {
        float[] distance = new float[1];
        Location.distanceBetween(latitude, longitude, location.getLatitude(), location.getLongitude(), distance);
        return distance[0] <= radius;
    }

    @Override
    public String toString() {
        return "Geofence[CIRCLE id:" + requestId + " transitions:" + transitionTypes + " " + latitude + ", " + longitude
                + " " + radius + "m]";
    }
}
