package com.renvatro.android.smartpanicsNG.domain.awcc;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The parking mode of a vehicle's device (/rest/dispositivomovil/{id}): the record id and whether
 * parking mode is on. It is sent back (PUT) with parkingLot changed.
 */
public class MovilParkinglot implements Serializable {

    @SerializedName("Id")
    private String id;
    @SerializedName("parkingLot")
    private Boolean parkingLot;

    public String getId() {
        return id;
    }

    public void setParkingLot(Boolean parkingLot) {
        this.parkingLot = parkingLot;
    }
}
