/*
 * Each request is posted onto a main-thread Handler, so the delegate set, the listening flag and
 * the best fix are read and changed only on the main thread. The first delegate of a round
 * registers for updates from every enabled provider and arms one timeout. Later delegates join the
 * running round. A round ends through finishWith, or through finishOff from onTimeout, which both
 * stop the updates and empty the delegate set before answering, so the next request starts a fresh
 * round.
 */
package com.renvatro.android.smartpanicsNG.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One-shot current position from Android's LocationManager (GPS and network providers). Each
 * delegate that asks gets one answer: the first fix accurate to ACCEPTED_ACCURACY meters, or when
 * the time is up the best fix seen (else the freshest last known position), or "OFF" when no
 * position can be had. All delegates waiting at that moment get the same answer, on the main
 * thread, and are then forgotten.
 */
public class CustomLocationManager implements LocationListener {
    private static final String TAG = "@-CustomLocationManager";

    /**
     * Used when timeoutMillis is null or not positive.
     */
    private static final long DEFAULT_TIMEOUT_MS = 30000;
    /**
     * In meters: a fix of 48 m ends the wait at once, while one of 51 m can only become the best
     * fix kept for the timeout.
     */
    private static final float ACCEPTED_ACCURACY = 50f;
    private static final String METHOD_OFF = "OFF";

    private static CustomLocationManager instance;

    private final Context context;
    private final LocationManager locationManager;
    /**
     * Posts requests, withdrawals and the timeout to the main thread, where the location callbacks
     * also arrive.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keeps delegates in the order they asked and drops duplicates, so a delegate that asks twice
     * in one round is answered once.
     */
    private final Set<LocationManagerDelegate> delegates = new LinkedHashSet<>();
    /**
     * A single Runnable instance, so removeCallbacks in stopListening can cancel the pending
     * timeout.
     */
    private final Runnable timeout = this::onTimeout;
    private boolean listening = false;
    private Location best;

    private CustomLocationManager(Context context) {
        // Falls back to the given context when there is no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Binds the manager to the application; called once at start (SplashActivity). The other
     * methods call it themselves when needed.
     */
    public static synchronized void setup() {
        // The check is by identity, so a different application context object replaces the
        // instance.
        if (instance == null || instance.context != RenvaTroApplication.getAppContext()) {
            instance = new CustomLocationManager(RenvaTroApplication.getAppContext());
        }
    }

    /**
     * Asks for the current position; the delegate is answered once, through
     * locationManagerFinishedWithCoords, or locationManagerFinishedWithError when the app may not
     * read the location. timeoutMillis bounds the wait for a fix (null: 30 s). Asking again while
     * waiting changes nothing.
     */
    public static void startRetrievingCurrentLocationWithDelegate(final LocationManagerDelegate delegate, final Long timeoutMillis) {
        if (delegate == null) {
            return;
        }
        setup();
        // For example, null, 0 or -5 give 30000 ms, and 10000 stays 10000 ms.
        final long waitMs = timeoutMillis != null && timeoutMillis > 0 ? timeoutMillis : DEFAULT_TIMEOUT_MS;
        // Because start is posted, the delegate is never answered inside this call, even when the
        // permission is missing.
        instance.handler.post(() -> instance.start(delegate, waitMs));
    }

    /**
     * Withdraws the delegate's request; it gets no answer. The providers are released when no one
     * waits any more.
     */
    public static void stopRetrievingCurrentLocationWithDelegate(final LocationManagerDelegate delegate) {
        if (instance == null || delegate == null) {
            return;
        }
        instance.handler.post(() -> {
            instance.delegates.remove(delegate);
            if (instance.delegates.isEmpty()) {
                instance.stopListening();
            }
        });
    }

    private void start(LocationManagerDelegate delegate, long waitMs) {
        // The delegate is answered with an error and never added to the set, so other waiting
        // delegates are not affected.
        if (!hasPermission() || locationManager == null) {
            Log.w(TAG, "Location permission missing");
            delegate.locationManagerFinishedWithError();
            return;
        }
        List<String> providers = enabledProviders();
        if (providers.isEmpty()) {
            Log.i(TAG, "Location is off");
            // With no enabled provider, the delegate is answered "OFF" at once and not added to
            // the set.
            finishOff(singleton(delegate));
            return;
        }
        // A delegate that arrives while a round is running joins it and shares its timeout. If the
        // round started with 30 s and this delegate joins after 20 s, it is answered about 10 s
        // later.
        delegates.add(delegate);
        if (listening) {
            return;
        }
        // Clears the best fix left from any earlier round.
        best = null;
        try {
            RuntimeException failure = null;
            boolean requested = false;
            for (String provider : providers) {
                try {
                    // With a minimum time and distance of 0, every update is delivered, on the
                    // main looper.
                    locationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
                    requested = true;
                } catch (SecurityException | IllegalArgumentException e) {
                    Log.w(TAG, "Cannot request " + provider + " updates: " + e.getMessage());
                    failure = e;
                }
            }
            // If one provider fails but another registers, the round goes on. The round fails only
            // when no provider could be registered.
            if (!requested && failure != null) {
                throw failure;
            }
            listening = true;
            // The wait used is the one given by the delegate that started the round.
            handler.postDelayed(timeout, waitMs);
        } catch (SecurityException | IllegalArgumentException e) {
            Log.e(TAG, "Cannot request location updates: " + e.getMessage());
            // Resets the listening state, then gives every waiting delegate an error and empties
            // the set.
            stopListening();
            List<LocationManagerDelegate> waiting = takeDelegates();
            for (LocationManagerDelegate d : waiting) {
                d.locationManagerFinishedWithError();
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Drops updates that arrive after the round has ended.
        if (location == null || !listening) {
            return;
        }
        // The best fix is kept even when it is not accurate enough, for use at the timeout.
        if (isBetter(location, best)) {
            best = location;
        }
        // A fix without an accuracy never ends the wait early.
        if (location.hasAccuracy() && location.getAccuracy() <= ACCEPTED_ACCURACY) {
            finishWith(location);
        }
    }

    private void onTimeout() {
        if (!listening) {
            return;
        }
        // With no fix in this round, the newest last known position is used instead.
        Location location = best != null ? best : lastKnownLocation();
        if (location != null) {
            finishWith(location);
        } else {
            stopListening();
            finishOff(takeDelegates());
        }
    }

    private void finishWith(Location location) {
        // Updates are stopped and the set is emptied before any delegate is called, so each
        // delegate gets one answer, and a delegate that asks again from its callback starts a new
        // round.
        stopListening();
        List<LocationManagerDelegate> waiting = takeDelegates();
        for (LocationManagerDelegate delegate : waiting) {
            // Longitude is passed before latitude. The provider name goes through
            // MapsUtils.codePositionSource.
            delegate.locationManagerFinishedWithCoords(this, location.getLongitude(), location.getLatitude(),
                    location.getAccuracy(), MapsUtils.codePositionSource(location.getProvider()),
                    location.getBearing(), location.getSpeed());
        }
    }

    private void finishOff(List<LocationManagerDelegate> waiting) {
        for (LocationManagerDelegate delegate : waiting) {
            // The "OFF" answer carries zero coordinates, accuracy, bearing and speed.
            delegate.locationManagerFinishedWithCoords(this, 0d, 0d, 0f, METHOD_OFF, 0f, 0f);
        }
    }

    private List<LocationManagerDelegate> takeDelegates() {
        // Copies the set before clearing it, so the answering loop works on a list that the set
        // can no longer change.
        List<LocationManagerDelegate> waiting = new ArrayList<>(delegates);
        delegates.clear();
        return waiting;
    }

    private List<LocationManagerDelegate> singleton(LocationManagerDelegate delegate) {
        List<LocationManagerDelegate> list = new ArrayList<>();
        list.add(delegate);
        return list;
    }

    private void stopListening() {
        handler.removeCallbacks(timeout);
        // Updates are removed only if a round registered them. Even when removeUpdates throws, the
        // state below is still reset.
        if (listening && locationManager != null) {
            try {
                locationManager.removeUpdates(this);
            } catch (SecurityException ignored) {
            }
        }
        listening = false;
        best = null;
    }

    private boolean hasPermission() {
        // Either fine or coarse permission is enough.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private List<String> enabledProviders() {
        List<String> providers = new ArrayList<>();
        if (locationManager == null) {
            return providers;
        }
        // GPS is checked first. This order also settles ties in lastKnownLocation.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    providers.add(provider);
                }
            } catch (IllegalArgumentException ignored) {
                // the device has no such provider
            }
        }
        return providers;
    }

    /**
     * The most recent last known position of the GPS and network providers.
     */
    private Location lastKnownLocation() {
        Location last = null;
        for (String provider : enabledProviders()) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                // The comparison is strict, so with equal times the GPS position found first is
                // kept.
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            } catch (SecurityException ignored) {
            }
        }
        return last;
    }

    /**
     * A fix with an accuracy beats one without; between two, the more accurate wins.
     */
    private static boolean isBetter(Location location, Location current) {
        // With a current best of 30 m, a new 30 m fix wins, because ties go to the newer fix. A
        // new fix with no accuracy loses to a best that has one.
        if (current == null) {
            return true;
        }
        if (!location.hasAccuracy()) {
            return !current.hasAccuracy();
        }
        return !current.hasAccuracy() || location.getAccuracy() <= current.getAccuracy();
    }

    /**
     * Provider status changes are not followed. A round simply ends through a good fix or the
     * timeout.
     */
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
