package com.renvatro.android.smartpanicsNG.features.common.searchaddress.address;

import com.google.gson.annotations.SerializedName;

/**
 * Where a place is: its location and, for an area, the viewport that frames it (may be absent).
 */
public class Geometry {

    @SerializedName("location")
    private PlaceLocation location;
    @SerializedName("viewport")
    private PlaceViewPort viewport;

    public PlaceLocation getLocation() {
        return location;
    }

    public PlaceViewPort getViewport() {
        return viewport;
    }
}
