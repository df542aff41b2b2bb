/*
 * Holds one latitude/longitude point that Gson reads from the "lat" and "lng" members of a place
 * reply; a missing member leaves its value at 0.
 */
package com.renvatro.android.smartpanicsNG.features.common.searchaddress.address;

import com.google.gson.annotations.SerializedName;

/**
 * A point of the Places replies ({"lat":..,"lng":..}).
 */
public class PlaceLocation {

    @SerializedName("lat")
    private double latitude;
    @SerializedName("lng")
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
