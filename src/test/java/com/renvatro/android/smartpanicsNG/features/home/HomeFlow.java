package com.renvatro.android.smartpanicsNG.features.home;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.host.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The steps the home, alarm and service tests share: Ana logged in with the GPS on, on Home, a
 * long press on one of its alarm buttons, a GPS fix, and waiting for an event the stub server stored.
 */
public final class HomeFlow {
    public static final double LAT = -34.6037, LON = -58.3816;

    /** Packets stored before this test's Home opened (the server lives as long as the JVM). */
    private static int before;

    private HomeFlow() {
    }

    /** The GPS on, Ana enters the app (see AppHost.enter): the screen that opened. */
    public static Activity enter() {
        Shadows.shadowOf(locationManager()).setLocationEnabled(true);
        Shadows.shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return AppHost.enter("Ana Gómez", "+5491160000001");
    }

    /** Ana enters (see enter) and reaches Home with its alarm grid. */
    public static HomeActivity openHome() {
        before = AppHost.serverRows("events_sp").size();
        HomeActivity home = (HomeActivity) enter();
        RecyclerView grid = home.findViewById(R.id.list_alarm_frag);
        AppHost.runUntil(home, 5000, () -> grid.getChildCount() > 0);
        // The alarm screen's title pulses for ever: frames run only as the clock moves on.
        ShadowChoreographer.setPaused(true);
        return home;
    }

    /** Holds the home alarm button with this title until it fires. */
    public static void longPress(HomeActivity home, String title) {
        AppHost.longPress(button(home, title));
        AppHost.run(home, 300);
    }

    /** The home alarm button with this title. */
    public static View button(HomeActivity home, String title) {
        RecyclerView grid = home.findViewById(R.id.list_alarm_frag);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (title.equals(((TextView) item.findViewById(R.id.txt_item_alarm)).getText().toString())) return item;
        }
        throw new AssertionError("no alarm button " + title + " on " + AppHost.screen(home));
    }

    /**
     * The alert screen the tapped button opened: the message typed and sent with a GPS fix.
     * Returns that screen.
     */
    public static Activity sendAlert(Activity home, String message) {
        Activity compose = AppHost.next(home, 5000);
        org.junit.Assert.assertEquals(com.renvatro.android.smartpanicsNG.features.talerts.AlertaComposeActivity.class, compose.getClass());
        AppHost.type(compose, R.id.messageEditText, message);
        fix();
        AppHost.tap(compose, R.id.sendButton);
        return compose;
    }

    /** The GPS reports the phone in Buenos Aires. */
    public static void fix() {
        fix(LAT, LON, 0);
    }

    /** The GPS reports the phone here, moving at this speed (m/s). */
    public static void fix(double lat, double lon, float speed) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(8);
        location.setSpeed(speed);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        Shadows.shadowOf(locationManager()).simulateLocation(location);
    }

    /**
     * Runs the app (its started services too, with the GPS reporting) until the stub server
     * stored a packet with this event code since Home opened; returns it, or null.
     */
    public static JsonObject awaitEvent(Activity screen, String code, long ms) {
        JsonObject[] found = new JsonObject[1];
        AppHost.runUntil(screen, ms, () -> {
            AppHost.startServices();
            fix();
            java.util.List<JsonObject> rows = AppHost.serverRows("events_sp");
            for (JsonObject row : rows.subList(Math.min(before, rows.size()), rows.size())) {
                if (row.has("Code") && code.equals(row.get("Code").getAsString())) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }
}
