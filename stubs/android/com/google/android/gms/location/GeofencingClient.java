/*
 * Stand-in for Play services' GeofencingClient (com.google.android.gms.location). Geofences are kept in this process
 * (see GeofenceEngine) per PendingIntent. While any exist, the device's positions are taken from Android's
 * LocationManager (GPS and network providers, every 5 s) and from FusedLocationProviderClient updates; each position
 * raises the enter / exit / dwell transitions the geofences ask for, sent to their PendingIntent with the extras that
 * GeofencingEvent.fromIntent reads. addGeofences fails with an ApiException: GEOFENCE_INSUFFICIENT_LOCATION_PERMISSION
 * without fine location permission, GEOFENCE_NOT_AVAILABLE when location is off, GEOFENCE_TOO_MANY_GEOFENCES past 100.
 */
package com.google.android.gms.location;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GeofencingClient {

    private final Context context;

    GeofencingClient(Context context) {
        this.context = context;
    }

    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        if (pendingIntent == null) {
            return Tasks.forException(new IllegalArgumentException("PendingIntent not specified."));
        }
        if (context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid())
                != PackageManager.PERMISSION_GRANTED) {
            return Tasks.forException(new ApiException(new Status(GeofenceStatusCodes.GEOFENCE_INSUFFICIENT_LOCATION_PERMISSION)));
        }
        int code = GeofenceEngine.get(context).add(request, pendingIntent);
        if (code != GeofenceStatusCodes.SUCCESS) {
            return Tasks.forException(new ApiException(new Status(code)));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        if (pendingIntent == null) {
            return Tasks.forException(new IllegalArgumentException("PendingIntent not specified."));
        }
        GeofenceEngine.get(context).remove(pendingIntent);
        return Tasks.forResult(null);
    }
}
