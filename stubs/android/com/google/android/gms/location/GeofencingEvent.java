/*
 * Stand-in for Play services' GeofencingEvent (com.google.android.gms.location): reads back the extras GeofenceEngine
 * puts on the Intent it sends to the app's PendingIntent:
 *   "gms_error_code" (int, -1 = none), "com.google.android.location.intent.extra.transition" (int),
 *   "...geofence_ids" (String list), "...geofence_latitudes"/"...geofence_longitudes" (double[]),
 *   "...geofence_radii" (float[]), "...triggering_location" (Location) (all under the same prefix).
 */
package com.google.android.gms.location;

import android.content.Intent;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds an event from the extras that GeofenceEngine puts on the Intent, for a transition or
 * for the provider-off error. A missing int extra gives -1 and a missing id list gives null
 * geofences. Missing or short region arrays give geofences at 0, 0 with radius 0.
 */
public class GeofencingEvent {

    static final String EXTRA_ERROR_CODE = "gms_error_code";
    static final String PREFIX = "com.google.android.location.intent.extra.";
    static final String EXTRA_TRANSITION = PREFIX + "transition";
    static final String EXTRA_IDS = PREFIX + "geofence_ids";
    static final String EXTRA_LATITUDES = PREFIX + "geofence_latitudes";
    static final String EXTRA_LONGITUDES = PREFIX + "geofence_longitudes";
    static final String EXTRA_RADII = PREFIX + "geofence_radii";
    static final String EXTRA_LOCATION = PREFIX + "triggering_location";

    private final int errorCode;
    private final int transition;
    private final List<Geofence> triggeringGeofences;
    private final Location triggeringLocation;

    private GeofencingEvent(int errorCode, int transition, List<Geofence> triggeringGeofences, Location triggeringLocation) {
        this.errorCode = errorCode;
        this.transition = transition;
        this.triggeringGeofences = triggeringGeofences;
        this.triggeringLocation = triggeringLocation;
    }

    public static GeofencingEvent fromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, -1);
        int transition = intent.getIntExtra(EXTRA_TRANSITION, -1);
        List<Geofence> geofences = null;
        ArrayList<String> ids = intent.getStringArrayListExtra(EXTRA_IDS);
        double[] lats = intent.getDoubleArrayExtra(EXTRA_LATITUDES);
        double[] lngs = intent.getDoubleArrayExtra(EXTRA_LONGITUDES);
        float[] radii = intent.getFloatArrayExtra(EXTRA_RADII);
        if (ids != null) {
            geofences = new ArrayList<>();
            for (int i = 0; i < ids.size(); i++) {
                boolean hasRegion = lats != null && lngs != null && radii != null && i < lats.length && i < lngs.length && i < radii.length;
                geofences.add(new CircularGeofence(ids.get(i), hasRegion ? lats[i] : 0, hasRegion ? lngs[i] : 0,
                        hasRegion ? radii[i] : 0, transition, 0, Geofence.NEVER_EXPIRE));
            }
        }
        Location location = intent.getParcelableExtra(EXTRA_LOCATION);
        return new GeofencingEvent(errorCode, transition, geofences, location);
    }

    public boolean hasError() {
        return errorCode != -1;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getGeofenceTransition() {
        return transition;
    }

    /** The geofences the transition is about; null for an error event. */
    public List<Geofence> getTriggeringGeofences() {
        return triggeringGeofences;
    }

    public Location getTriggeringLocation() {
        return triggeringLocation;
    }
}
