package com.renvatro.android.smartpanicsNG.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.BatteryManager;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.renvatro.android.smartpanicsNG.features.home.HomeFlow;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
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

    /** North of Ana's geofence "Casa" (300 m around -34.6037,-58.3816): no fix enters or leaves it. */
    private static final double LAT = -34.5611, LON = -58.3811;

    @Test
    public void closeFixesAreDroppedFarOnesReportedAndALowBatteryIsReportedOnce() {
        HomeFlow.enter();
        Context app = RuntimeEnvironment.getApplication();
        // The accepted terms started the app's own tracking; the system stops it, so what is reported is this service's.
        AppHost.startServices();
        app.stopService(new Intent(app, TrackingNewService.class));
        String imei = ToolBox.getDeviceImei(app);
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        battery(app, 50);
        long lowBefore = lowBattery(imei);

        ContextCompat.startForegroundService(app, new Intent(app, TrackingService.class));
        assertTrue(AppHost.startServices().stream().anyMatch(s -> s instanceof TrackingService));

        fix(LAT);
        assertTrue(AppHost.runUntil(null, 10000, () -> positions(imei, LAT) == 1));
        fix(LAT + 0.0027); // about 300 m away: past the provider request's 100 m, short of the 500 m rule
        battery(app, 5);
        fix(LAT + 0.0063); // about 700 m away
        assertTrue(AppHost.runUntil(null, 10000, () -> positions(imei, LAT + 0.0063) > 0));
        fix(LAT + 0.0126);
        assertTrue(AppHost.runUntil(null, 10000, () -> positions(imei, LAT + 0.0126) > 0));

        assertEquals(0, positions(imei, LAT + 0.0027));
        assertTrue(AppHost.runUntil(null, 5000, () -> lowBattery(imei) == lowBefore + 1));
        AppHost.run(null, 1000);
        assertEquals(lowBefore + 1, lowBattery(imei));
    }

    private static void fix(double lat) {
        ShadowLooper.idleMainLooper(15, java.util.concurrent.TimeUnit.SECONDS);
        HomeFlow.fix(lat, LON, 0);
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
