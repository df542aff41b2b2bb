package com.renvatro.android.smartpanicsNG.service.impl;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.google.gson.JsonObject;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Tracking, on as the center set it for the phone: each fix goes to the center's positions, and
 * one over the speed limit (100 km/h) also raises the speed event.
 */
@RunWith(AppTestRunner.class)
public class TrackingNewServiceTest {

    @Test
    public void aFixIsStoredAsThePhonesPositionAndSpeedingRaisesTheSpeedEvent() {
        AppHost.login("Ana Gómez", "+5491160000001");
        Context app = RuntimeEnvironment.getApplication();
        String imei = ToolBox.getDeviceImei(app);
        ShadowLocationManager gps = Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        gps.setLocationEnabled(true);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // As the terms screen does once accepted.
        RenvaTroApplication.getAppContext().checkStartGeoLocationReportService();
        assertTrue(AppHost.startServices().stream().anyMatch(s -> s instanceof TrackingNewService));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-34.5811);
        fix.setLongitude(-58.4211);
        fix.setAccuracy(8);
        fix.setSpeed(33); // 119 km/h
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        gps.simulateLocation(fix);

        assertTrue(AppHost.runUntil(null, 10000, () -> AppHost.serverRows("p_posicionessp").stream()
                .anyMatch(p -> imei.equals(text(p, "sp_cIMEI")) && Math.abs(p.get("sp_rLatitud").getAsDouble() + 34.5811) < 1e-4)));
        assertTrue(AppHost.runUntil(null, 10000, () -> AppHost.serverRows("eventos").stream()
                .anyMatch(e -> imei.equals(text(e, "rec_cimei")) && "SPEV".equals(text(e, "rec_calarma")))));
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
    }
}
