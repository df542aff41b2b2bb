/*
 * Part of the stand-in for Play services' geofencing (com.google.android.gms.location): the process-wide store of
 * registered geofences and the transition logic.
 *
 * For each geofence and each position: the first position after it is added reports the initial triggers of its
 * request (inside: ENTER if asked, DWELL after the loitering delay if asked; outside: EXIT if asked); later, going
 * from outside to inside reports ENTER and starts the DWELL timer, going from inside to outside reports EXIT and stops
 * it; each only if the geofence's transition types include it. A geofence added again with the same request id
 * replaces the old one. Expired geofences are dropped. When every location provider is turned off, each PendingIntent
 * gets an error event GEOFENCE_NOT_AVAILABLE and the geofences are dropped. Events are sent on the main thread.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the registered geofences in entries, each with its own inside or outside state and dwell
 * timer, guarded by this object's lock. Positions come from its own LocationManager listener and
 * from FusedLocationProviderClient. Events are collected under the lock and posted to the main
 * thread afterwards. Entries live only in this process and are lost with it, unlike Play services,
 * which keeps geofences after the app's process ends.
 */
final class GeofenceEngine implements android.location.LocationListener {

    private static final int MAX_GEOFENCES = 100;
    private static final long UPDATE_INTERVAL_MS = 5000;
    private static final int UNKNOWN = 0;
    private static final int INSIDE = 1;
    private static final int OUTSIDE = 2;

    private static GeofenceEngine instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Entry> entries = new ArrayList<>();
    private boolean listening;

    private static final class Entry {
        final CircularGeofence geofence;
        final PendingIntent pendingIntent;
        final int initialTrigger;
        final long expiresAt;
        int state = UNKNOWN;
        Runnable dwellTimer;

        Entry(CircularGeofence geofence, PendingIntent pendingIntent, int initialTrigger) {
            this.geofence = geofence;
            this.pendingIntent = pendingIntent;
            this.initialTrigger = initialTrigger;
            this.expiresAt = geofence.expirationDurationMs < 0 ? Long.MAX_VALUE
                    : SystemClock.elapsedRealtime() + geofence.expirationDurationMs;
        }
    }

    private GeofenceEngine(Context context) {
        this.context = context;
    }

    /** One per process; a new Application (a test's fresh app in the same JVM) is a new process. */
    static synchronized GeofenceEngine get(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            if (instance != null) {
                synchronized (instance) {
                    instance.entries.clear();
                    instance.stopListening();
                }
            }
            instance = new GeofenceEngine(app);
        }
        return instance;
    }

    /** Returns a GeofenceStatusCodes code: SUCCESS, or why nothing was added. */
    synchronized int add(GeofencingRequest request, PendingIntent pendingIntent) {
        if (!anyProviderEnabled()) {
            return GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE;
        }
        List<String> ids = new ArrayList<>();
        for (Geofence g : request.geofences) ids.add(g.getRequestId());
        int remaining = 0;
        for (Entry e : entries) if (!ids.contains(e.geofence.requestId)) remaining++;
        // Ids already registered are not counted twice, since they will be replaced. With 98
        // entries and a request of 3 geofences, one of them already present, remaining is 97 and
        // 97 + 3 = 100 passes. A request of 4 new ids gives 98 + 4 = 102 and fails.
        if (remaining + ids.size() > MAX_GEOFENCES) {
            return GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES;
        }
        removeWhere(e -> ids.contains(e.geofence.requestId));
        for (Geofence g : request.geofences) {
            entries.add(new Entry((CircularGeofence) g, pendingIntent, request.initialTrigger));
        }
        startListening();
        return GeofenceStatusCodes.SUCCESS;
    }

    synchronized void remove(PendingIntent pendingIntent) {
        removeWhere(e -> e.pendingIntent.equals(pendingIntent));
        if (entries.isEmpty()) stopListening();
    }

    /** A position of the device, from LocationManager or from the fused client. */
    void onLocation(Location location) {
        if (location == null) return;
        Map<PendingIntent, Map<Integer, List<CircularGeofence>>> events = new LinkedHashMap<>();
        synchronized (this) {
            long now = SystemClock.elapsedRealtime();
            removeWhere(e -> e.expiresAt <= now);
            for (Entry e : entries) {
                boolean inside = e.geofence.contains(location);
                int types = e.geofence.transitionTypes;
                if (e.state == UNKNOWN) {
                    if (inside) {
                        if ((e.initialTrigger & GeofencingRequest.INITIAL_TRIGGER_ENTER) != 0) {
                            addEvent(events, e, Geofence.GEOFENCE_TRANSITION_ENTER);
                        }
                        if ((e.initialTrigger & GeofencingRequest.INITIAL_TRIGGER_DWELL) != 0) {
                            startDwell(e, location);
                        }
                    } else if ((e.initialTrigger & GeofencingRequest.INITIAL_TRIGGER_EXIT) != 0) {
                        addEvent(events, e, Geofence.GEOFENCE_TRANSITION_EXIT);
                    }
                } else if (inside && e.state == OUTSIDE) {
                    addEvent(events, e, Geofence.GEOFENCE_TRANSITION_ENTER);
                    startDwell(e, location);
                } else if (!inside && e.state == INSIDE) {
                    cancelDwell(e);
                    addEvent(events, e, Geofence.GEOFENCE_TRANSITION_EXIT);
                }
                e.state = inside ? INSIDE : OUTSIDE;
            }
            if (entries.isEmpty()) stopListening();
        }
        for (Map.Entry<PendingIntent, Map<Integer, List<CircularGeofence>>> perIntent : events.entrySet()) {
            for (Map.Entry<Integer, List<CircularGeofence>> perTransition : perIntent.getValue().entrySet()) {
                send(perIntent.getKey(), perTransition.getKey(), perTransition.getValue(), location);
            }
        }
    }

    private static void addEvent(Map<PendingIntent, Map<Integer, List<CircularGeofence>>> events, Entry e, int transition) {
        if ((e.geofence.transitionTypes & transition) == 0) return;
        Map<Integer, List<CircularGeofence>> perTransition = events.get(e.pendingIntent);
        if (perTransition == null) {
            perTransition = new LinkedHashMap<>();
            events.put(e.pendingIntent, perTransition);
        }
        List<CircularGeofence> list = perTransition.get(transition);
        if (list == null) {
            list = new ArrayList<>();
            perTransition.put(transition, list);
        }
        list.add(e.geofence);
    }

    private void startDwell(Entry e, Location location) {
        cancelDwell(e);
        if ((e.geofence.transitionTypes & Geofence.GEOFENCE_TRANSITION_DWELL) == 0) return;
        // The timer keeps the position that started it, so the DWELL event reports where the
        // device entered, not where it is when the loitering delay ends.
        Runnable timer = () -> {
            synchronized (this) {
                if (!entries.contains(e) || e.state != INSIDE) return;
                e.dwellTimer = null;
            }
            List<CircularGeofence> list = new ArrayList<>();
            list.add(e.geofence);
            send(e.pendingIntent, Geofence.GEOFENCE_TRANSITION_DWELL, list, location);
        };
        e.dwellTimer = timer;
        mainHandler.postDelayed(timer, e.geofence.loiteringDelayMs);
    }

    private void cancelDwell(Entry e) {
        if (e.dwellTimer != null) {
            mainHandler.removeCallbacks(e.dwellTimer);
            e.dwellTimer = null;
        }
    }

    private void send(PendingIntent pendingIntent, int transition, List<CircularGeofence> geofences, Location location) {
        Intent fillIn = new Intent();
        ArrayList<String> ids = new ArrayList<>();
        double[] lats = new double[geofences.size()];
        double[] lngs = new double[geofences.size()];
        float[] radii = new float[geofences.size()];
        for (int i = 0; i < geofences.size(); i++) {
            CircularGeofence g = geofences.get(i);
            ids.add(g.requestId);
            lats[i] = g.latitude;
            lngs[i] = g.longitude;
            radii[i] = g.radius;
        }
        fillIn.putExtra(GeofencingEvent.EXTRA_TRANSITION, transition);
        fillIn.putStringArrayListExtra(GeofencingEvent.EXTRA_IDS, ids);
        fillIn.putExtra(GeofencingEvent.EXTRA_LATITUDES, lats);
        fillIn.putExtra(GeofencingEvent.EXTRA_LONGITUDES, lngs);
        fillIn.putExtra(GeofencingEvent.EXTRA_RADII, radii);
        fillIn.putExtra(GeofencingEvent.EXTRA_LOCATION, location);
        deliver(pendingIntent, fillIn);
    }

    private void deliver(PendingIntent pendingIntent, Intent fillIn) {
        mainHandler.post(() -> {
            try {
                pendingIntent.send(context, 0, fillIn);
            } catch (PendingIntent.CanceledException e) {
                remove(pendingIntent);
            }
        });
    }

    private void removeWhere(java.util.function.Predicate<Entry> condition) {
        for (Iterator<Entry> it = entries.iterator(); it.hasNext(); ) {
            Entry e = it.next();
            if (condition.test(e)) {
                cancelDwell(e);
                it.remove();
            }
        }
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private boolean anyProviderEnabled() {
        LocationManager lm = locationManager();
        if (lm == null) return false;
        for (String provider : lm.getAllProviders()) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider) && lm.isProviderEnabled(provider)) return true;
        }
        return false;
    }

    private void startListening() {
        LocationManager lm = locationManager();
        if (listening || lm == null) return;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (lm.getAllProviders().contains(provider)) {
                    lm.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, 0f, this, Looper.getMainLooper());
                    listening = true;
                }
            }
        } catch (SecurityException e) {
            lm.removeUpdates(this);
            listening = false;
        }
    }

    private void stopListening() {
        LocationManager lm = locationManager();
        if (listening && lm != null) {
            lm.removeUpdates(this);
        }
        listening = false;
    }

    @Override
    public void onLocationChanged(Location location) {
        onLocation(location);
    }

    @Override
    public void onProviderDisabled(String provider) {
        List<PendingIntent> notify = new ArrayList<>();
        synchronized (this) {
            if (anyProviderEnabled()) return;
            for (Entry e : entries) if (!notify.contains(e.pendingIntent)) notify.add(e.pendingIntent);
            removeWhere(e -> true);
            stopListening();
        }
        for (PendingIntent pendingIntent : notify) {
            Intent fillIn = new Intent();
            fillIn.putExtra(GeofencingEvent.EXTRA_ERROR_CODE, GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE);
            deliver(pendingIntent, fillIn);
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
