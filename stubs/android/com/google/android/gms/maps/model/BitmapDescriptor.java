/*
 * Stand-in for Google Maps' BitmapDescriptor (com.google.android.gms.maps.model): the image of a marker, a bitmap or
 * a drawable resource (see BitmapDescriptorFactory). Nothing is drawn; the descriptor is only kept on the marker.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
