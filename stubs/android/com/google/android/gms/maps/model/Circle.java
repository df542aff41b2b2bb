/*
 * Stand-in for Google Maps' Circle (com.google.android.gms.maps.model): made by GoogleMap.addCircle; remove() takes
 * it off the map.
 */
package com.google.android.gms.maps.model;

public final class Circle {

    private final LatLng center;
    private final double radius;
    private boolean removed;

    /** For GoogleMap.addCircle. */
    public Circle(CircleOptions options) {
        if (options.center == null) throw new IllegalArgumentException("center cannot be null");
        if (options.radius < 0) throw new IllegalArgumentException("radius must be >= 0");
        center = options.center;
        radius = options.radius;
    }

    public void remove() {
        removed = true;
    }

    /** For GoogleMap: removed circles are dropped from the map. */
    public boolean isRemoved() {
        return removed;
    }
}
