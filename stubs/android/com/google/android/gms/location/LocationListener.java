/*
 * Stand-in for Play services' LocationListener (com.google.android.gms.location.LocationListener), the fused
 * provider's listener type (not android.location.LocationListener).
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

    void onLocationChanged(Location location);
}
