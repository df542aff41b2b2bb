/*
 * Opens the environment screen from the home menu after injecting a last known GPS position. It
 * waits for the map's markers, compares the set of drawn positions with the expected phone and
 * event positions, and checks that each marker lies on the screen at the camera's zoom. The
 * on-screen check projects each marker relative to the camera target with Web Mercator pixel math,
 * using the mercator and map helpers below.
 */
package com.renvatro.android.smartpanicsNG.features.environment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import android.util.DisplayMetrics;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.taccount.Screens;
import com.renvatro.android.smartpanicsNG.features.tvehicles.VehiclesTest;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.TreeSet;

/** "My environment" from the home's menu: the events the server finds around the phone, on the map. */
@RunWith(AppTestRunner.class)
public class EnvironmentTest {

    @Test
    public void environmentShowsTheNearbyEventsOfTheServer() throws Exception {
        HomeActivity home = Screens.home();
        // The phone's own marker stands at its GPS position.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-34.6);
        here.setLongitude(-58.30);
        // The fix is set as the last known GPS position before the screen opens, so the phone's
        // marker has a position without a live update.
        Shadows.shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        AppHost.tap(home, R.id.button_nav_view);
        AppHost.tap(home, R.id.llEntorno);
        EnvironmentFragment env = Screens.find(home, EnvironmentFragment.class);
        // Two markers means at least the phone's and one event's have appeared.
        assertTrue(AppHost.runUntil(home, 10000, () -> VehiclesTest.markers(env).size() >= 2));
        // A condition that is never true simply runs the app for 3 s, letting the remaining
        // markers arrive before the set is read.
        AppHost.runUntil(home, 3000, () -> false);
        // A sorted set makes the comparison independent of marker order. Note that -58.30 prints
        // as -58.3.
        TreeSet<String> drawn = new TreeSet<>();
        for (Marker m : VehiclesTest.markers(env)) {
            drawn.add(m.getPosition().latitude + ","+ m.getPosition().longitude);
        }
        // the phone, then the events with a position within DISTANCIAENTORNO (5 km) of Ana's last position (not event 9)
        assertEquals("[-34.588,-58.3935, -34.595,-58.375, -34.6,-58.3, -34.6037,-58.3816, -34.6083,-58.3712]", drawn.toString());
        // The camera frames them all on the phone's (portrait) screen: the phone lies far east of the events.
        GoogleMap map = map(env);
        CameraPosition camera = map.getCameraPosition();
        DisplayMetrics screen = home.getResources().getDisplayMetrics();
        // World width in pixels at this zoom is 256 * 2^zoom, for example 65536 at zoom 8.
        double scale = 256 * Math.pow(2, camera.zoom);
        for (Marker m : VehiclesTest.markers(env)) {
            // Longitude maps linearly: each degree is scale/360 pixels from the target.
            double dx = (m.getPosition().longitude - camera.target.longitude) / 360 * scale;
            // Latitude goes through the Mercator y, whose full range of 2π spans the world's
            // height in pixels.
            double dy = (mercator(m.getPosition().latitude) - mercator(camera.target.latitude)) / (2 * Math.PI) * scale;
            assertTrue(m.getPosition() + " off screen at zoom " + camera.zoom,
                    Math.abs(dx) <= screen.widthPixels / 2.0 && Math.abs(dy) <= screen.heightPixels / 2.0);
        }
    }

    private static double mercator(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        // Gives 0 at the equator and negative values to the south, for example about -0.644 at
        // -34.6°.
        return 0.5 * Math.log((1 + sin) / (1 - sin));
    }

    private static GoogleMap map(EnvironmentFragment env) {
        // getMapAsync answers through a callback, so a one-slot array receives the map. Idling the
        // main looper lets the callback run, and map[0] stays null if it has not fired.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) env.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        ShadowLooper.idleMainLooper();
        return map[0];
    }
}
