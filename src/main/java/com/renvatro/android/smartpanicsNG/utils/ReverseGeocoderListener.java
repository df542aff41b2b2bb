package com.renvatro.android.smartpanicsNG.utils;

/**
 * Result of a ReverseGeocoder lookup, on the main thread.
 */
public interface ReverseGeocoderListener {
    /**
     * address is the street address of the position, or "N/A" when none was found.
     */
    void onReverseGeocoderAsyncTaskFinished(String address);
}
