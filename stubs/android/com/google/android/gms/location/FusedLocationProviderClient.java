/*
 * Stand-in for Play services' FusedLocationProviderClient (com.google.android.gms.location). Positions come from
 * Android's LocationManager: high accuracy listens to the GPS and network providers, balanced and low power to the
 * network provider, no power to the passive one (whichever of them the device has). Updates closer together than the
 * request's fastest interval are dropped. Each position also goes to the geofences registered through
 * GeofencingClient. Without location permission the returned Task fails with the SecurityException.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves fused-provider requests from Android's LocationManager. Each request becomes one
 * Registration listener on the providers its priority maps to. Registrations are stored
 * process-wide by callback, so a repeated request for the same callback replaces the earlier one.
 * LocationListener requests go through a LocationCallback kept for each listener.
 */
public class FusedLocationProviderClient {

    /** Process-wide, as in Play services: a callback can be removed through any client. */
    private static final Map<LocationCallback, Registration> REGISTRATIONS = new HashMap<>();
    private static final Map<LocationListener, LocationCallback> LISTENERS = new HashMap<>();

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The newest last known position of the device's providers; null when there is none. */
    public Task<Location> getLastLocation() {
        LocationManager lm = locationManager();
        if (lm == null) {
            return Tasks.forResult(null);
        }
        try {
            Location best = null;
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getElapsedRealtimeNanos() > best.getElapsedRealtimeNanos())) {
                    best = l;
                }
            }
            return Tasks.forResult(best);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationManager lm = locationManager();
        if (lm == null) {
            return Tasks.forException(new IllegalStateException("No LocationManager"));
        }
        if (looper == null) {
            looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        }
        Registration registration = new Registration(request, callback);
        try {
            // With high accuracy, GPS and network fixes both reach the same Registration, each
            // provider at the request's interval. The callback can therefore get a coarse network
            // fix right after a GPS one, spaced only by fastestInterval, unlike Play services,
            // which fuses its sources into one position stream.
            for (String provider : providersFor(lm, request.priority)) {
                lm.requestLocationUpdates(provider, request.interval, request.smallestDisplacement, registration, looper);
            }
        } catch (SecurityException e) {
            lm.removeUpdates(registration);
            return Tasks.forException(e);
        }
        synchronized (REGISTRATIONS) {
            REGISTRATIONS.put(callback, registration);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        Registration registration;
        synchronized (REGISTRATIONS) {
            registration = REGISTRATIONS.remove(callback);
        }
        LocationManager lm = locationManager();
        if (registration != null && lm != null) {
            lm.removeUpdates(registration);
        }
        return Tasks.forResult(null);
    }

    /** The same updates for a LocationListener, through a callback kept for it. */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper) {
        LocationCallback callback;
        synchronized (LISTENERS) {
            callback = LISTENERS.get(listener);
            if (callback == null) {
                callback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult result) {
                        listener.onLocationChanged(result.getLastLocation());
                    }
                };
                LISTENERS.put(listener, callback);
            }
        }
        return requestLocationUpdates(request, callback, looper);
    }

    public Task<Void> removeLocationUpdates(LocationListener listener) {
        LocationCallback callback;
        synchronized (LISTENERS) {
            callback = LISTENERS.remove(listener);
        }
        return callback != null ? removeLocationUpdates(callback) : Tasks.forResult(null);
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private static List<String> providersFor(LocationManager lm, int priority) {
        List<String> wanted = new ArrayList<>();
        if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            wanted.add(LocationManager.GPS_PROVIDER);
            wanted.add(LocationManager.NETWORK_PROVIDER);
        } else if (priority == LocationRequest.PRIORITY_NO_POWER) {
            wanted.add(LocationManager.PASSIVE_PROVIDER);
        } else {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        }
        List<String> all = lm.getAllProviders();
        wanted.retainAll(all);
        if (wanted.isEmpty() && all.contains(LocationManager.PASSIVE_PROVIDER)) {
            wanted.add(LocationManager.PASSIVE_PROVIDER);
        }
        return wanted;
    }

    private final class Registration implements android.location.LocationListener {
        private final LocationRequest request;
        private final LocationCallback callback;
        private long lastDelivered = Long.MIN_VALUE;

        Registration(LocationRequest request, LocationCallback callback) {
            this.request = request;
            this.callback = callback;
        }

        @Override
        public void onLocationChanged(Location location) {
            GeofenceEngine.get(context).onLocation(location);
            long now = SystemClock.elapsedRealtime();
            if (lastDelivered != Long.MIN_VALUE && now - lastDelivered < request.fastestInterval) {
                return;
            }
            lastDelivered = now;
            callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
