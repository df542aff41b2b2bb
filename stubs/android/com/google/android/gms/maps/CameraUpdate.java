/*
 * Stand-in for Google Maps' CameraUpdate (com.google.android.gms.maps): a change of camera made by
 * CameraUpdateFactory, applied by GoogleMap.moveCamera / animateCamera.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Change {
        /** The new position from the current one and the map view's size in pixels. */
        CameraPosition apply(CameraPosition current, int widthPx, int heightPx);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
