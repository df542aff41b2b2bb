package com.renvatro.android.smartpanicsNG.location;

/**
 * Receives the answer of CustomLocationManager.startRetrievingCurrentLocationWithDelegate, on the
 * main thread.
 */
public interface LocationManagerDelegate {

    /**
     * A position was found, or location is off. longitude and latitude are in degrees, accuracy in
     * meters, bearing in degrees, speed in m/s. method is the provider code of
     * MapsUtils.codePositionSource ("GPS", "NETWORK"...), or "OFF" when no location provider is
     * enabled; then the coordinates are 0.
     */
    void locationManagerFinishedWithCoords(CustomLocationManager manager, Double longitude, Double latitude,
                                           float accuracy, String method, float bearing, float speed);

    /**
     * No position can be read: the app lacks the location permission.
     */
    void locationManagerFinishedWithError();
}
