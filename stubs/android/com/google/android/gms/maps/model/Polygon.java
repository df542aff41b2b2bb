/*
 * Stand-in for Google Maps' Polygon (com.google.android.gms.maps.model): made by GoogleMap.addPolygon; getPoints
 * gives back its outline.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {

    private final List<LatLng> points;

    /** For GoogleMap.addPolygon. */
    public Polygon(PolygonOptions options) {
        points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }
}
