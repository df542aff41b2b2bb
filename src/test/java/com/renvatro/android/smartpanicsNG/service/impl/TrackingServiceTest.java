package com.renvatro.android.smartpanicsNG.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;


/**
 * The platform-provider tracking service (declared in the manifest; nothing in the app starts it,
 * so it is started as the system starts a declared service) applies its own rules to each fix:
 * the first fix is reported, one close to the last report (under Ana's 500 m, within her time) is
 * dropped, a far one is reported; with the battery under 10 % one low-battery event is sent for
 * the low period, not one per fix.
 */
@RunWith(AppTestRunner.class)
public class TrackingServiceTest {

    private static final double LAT = -34.6011, LON = -58.3811;

    @Test
    public void closeFixesAreDroppedFarOnesReportedAndALowBatteryIsReportedOnce() {
        AppHost.login("Ana Gómez", "+5491160000001");
        Context app = RuntimeEnvironment.getApplication();
        String imei = ToolBox.getDeviceImei(app);
        ShadowLocationManager gps = Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        gps.setLocationEnabled(true);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        battery(app, 50);
        long lowBefore = lowBattery(imei);

        ContextCompat.startForegroundService(app, new Intent(app, TrackingService.class));
        assertTrue(AppHost.startServices().stream().anyMatch(s -> s instanceof TrackingService));

        fix(gps, LAT);
        assertTrue(AppHost.runUntil(null, 10000, () -> positions(imei, LAT) == 1));
        fix(gps, LAT + 0.0027); // about 300 m away: past the provider request's 100 m, short of the 500 m rule
        battery(app, 5);
        fix(gps, LAT + 0.0063); // about 700 m away
        assertTrue(AppHost.runUntil(null, 10000, () -> positions(imei, LAT + 0.0063) > 0));
        fix(gps, LAT + 0.0126);
        assertTrue(AppHost.runUntil(null, 10000, () -> positions(imei, LAT + 0.0126) > 0));

        assertEquals(0, positions(imei, LAT + 0.0027));
        assertTrue(AppHost.runUntil(null, 5000, () -> lowBattery(imei) == lowBefore + 1));
        AppHost.run(null, 1000);
        assertEquals(lowBefore + 1, lowBattery(imei));
    }

    private static void fix(ShadowLocationManager gps, double lat) {
        ShadowLooper.idleMainLooper(15, java.util.concurrent.TimeUnit.SECONDS);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(LON);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        gps.simulateLocation(fix);
        ShadowLooper.idleMainLooper();
    }

    private static void battery(Context app, int level) {
        Intent status = new Intent(Intent.ACTION_BATTERY_CHANGED);
        status.putExtra(BatteryManager.EXTRA_LEVEL, level);
        status.putExtra(BatteryManager.EXTRA_SCALE, 100);
        app.sendStickyBroadcast(status);
        ShadowLooper.idleMainLooper();
    }

    private static long positions(String imei, double lat) {
        return AppHost.serverRows("p_posicionessp").stream().filter(p -> imei.equals(text(p, "sp_cIMEI"))
                && Math.abs(p.get("sp_rLatitud").getAsDouble() - lat) < 1e-5).count();
    }

    private static long lowBattery(String imei) {
        return AppHost.serverRows("eventos").stream()
                .filter(e -> imei.equals(text(e, "rec_cimei")) && "SPLB".equals(text(e, "rec_calarma"))).count();
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
    }
}
