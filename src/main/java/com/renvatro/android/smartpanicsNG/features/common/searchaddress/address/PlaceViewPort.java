package com.renvatro.android.smartpanicsNG.features.common.searchaddress.address;

import com.google.gson.annotations.SerializedName;

/**
 * The box that frames a place: its south-west and north-east corners.
 */
public class PlaceViewPort {

    @SerializedName("southwest")
    private PlaceLocation southwest;
    @SerializedName("northeast")
    private PlaceLocation northeast;

    public PlaceLocation getSouthwest() {
        return southwest;
    }

    public PlaceLocation getNortheast() {
        return northeast;
    }
}
