package com.renvatro.android.smartpanicsNG.domain;

/**
 * A saved ("favourite") destination of the on-my-way mode: the name the user gave it and its
 * position.
 */
public class DestinationAddress {

    private String name;
    private double latitude;
    private double longitude;

    public DestinationAddress(String name, double latitude, double longitude) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
