/*
 * Stand-in for Google Maps' StreetViewPanorama (com.google.android.gms.maps): keeps the position it is asked to show
 * (no imagery here).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class StreetViewPanorama {

    private LatLng position;

    StreetViewPanorama() {
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
