/*
 * Gson target for the place details reply, read down to the place geometry through Result.
 */
package com.renvatro.android.smartpanicsNG.features.common.searchaddress.address;

import com.google.gson.annotations.SerializedName;

/**
 * Google Places details reply: {"status":..,"result":{"geometry":Geometry}}.
 */
public class PlaceDetailResult {

    /**
     * Null when the reply has no result key, so check before calling getGeometry.
     */
    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * The place: its geometry.
     */
    public static class Result {
        @SerializedName("geometry")
        private Geometry geometry;

        public Geometry getGeometry() {
            return geometry;
        }
    }
}
