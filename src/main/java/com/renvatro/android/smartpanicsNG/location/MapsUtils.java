package com.renvatro.android.smartpanicsNG.location;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;

import java.util.List;
import java.util.Locale;

/**
 * Position checks shared by the alarm, tracking and geofence code.
 */
public class MapsUtils {

    /**
     * Geo flag of a position that is inside the dealer's coverage area (or when no area is set).
     */
    private static final String VALID = "V";
    /**
     * Geo flag of a position outside the dealer's coverage area.
     */
    private static final String INVALID = "I";

    /**
     * The geo flag sent with events: "V" when the position lies inside the dealer's coverage
     * polygon (AppGlobalData.getGeocercaDealer()) or within accuracy meters of its border, "I"
     * when it lies outside. A polygon of fewer than three points covers everything ("V").
     */
    public static String isValidLocation(double latitude, double longitude, float accuracy) {
        List<LatLng> polygon = RenvaTroApplication.getAppGlobalData().getGeocercaDealer().getGeocercaCoords();
        if (polygon == null || polygon.size() < 3) {
            return VALID;
        }
        LatLng point = new LatLng(latitude, longitude);
        if (PolyUtil.containsLocation(point, polygon, true)) {
            return VALID;
        }
        // The fix may be off by its accuracy radius, so a position that close to the border is
        // given the benefit of the doubt.
        if (accuracy > 0 && PolyUtil.isLocationOnEdge(point, polygon, true, accuracy)) {
            return VALID;
        }
        return INVALID;
    }

    /**
     * The position method sent with events for an Android location provider: "GPS", "NETWORK",
     * "FUSED", "PASSIVE" (the provider name in upper case); "NULL" when there is no provider.
     */
    public static String codePositionSource(String provider) {
        if (provider == null || provider.trim().isEmpty()) {
            return "NULL";
        }
        return provider.trim().toUpperCase(Locale.US);
    }
}
