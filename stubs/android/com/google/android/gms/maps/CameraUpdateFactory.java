/*
 * Stand-in for Google Maps' CameraUpdateFactory (com.google.android.gms.maps). newLatLngBounds picks the largest zoom
 * at which the bounds fit inside the map view less the padding (Web Mercator, 256 px tiles), as the library does.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(latLng, zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(current.target, current.zoom + amount, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // w and h come from GoogleMap.apply, which falls back to the screen size when the map view
        // has no size yet; the library throws an IllegalStateException in that case.
        return new CameraUpdate((current, w, h) -> fit(bounds, w, h, padding));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate((current, w, h) -> fit(bounds, width, height, padding));
    }

    private static CameraPosition fit(LatLngBounds bounds, int width, int height, int padding) {
        double usableW = width - 2.0 * padding;
        double usableH = height - 2.0 * padding;
        if (usableW <= 0 || usableH <= 0) {
            throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be smaller than padding");
        }
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        if (lngSpan < 0) lngSpan += 360;
        double ySpan = mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude);
        // World width at zoom z is 256 * 2^z px; x spans lngSpan/360 of it, y spans ySpan/(2*PI) of it.
        double zoomX = lngSpan <= 0 ? Double.POSITIVE_INFINITY : log2(usableW * 360.0 / (256.0 * lngSpan));
        double zoomY = ySpan <= 0 ? Double.POSITIVE_INFINITY : log2(usableH * 2 * Math.PI / (256.0 * ySpan));
        double zoom = Math.min(zoomX, zoomY);
        if (Double.isInfinite(zoom)) zoom = 21;
        return new CameraPosition(bounds.getCenter(), (float) zoom, 0f, 0f);
    }

    private static double mercatorY(double latitude) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 * Math.log((1 + sin) / (1 - sin));
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }
}
