/*
 * Logs in as Ana, starts the splash screen and requires BatteryService among the services it
 * started. Low-battery broadcasts are then counted as SPLB rows for this phone's IMEI in the
 * server's eventos table. The first low gives 1, a second low with no okay between still gives 1,
 * and okay followed by low gives 2.
 */
package com.renvatro.android.smartpanicsNG.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.renvatro.android.smartpanicsNG.features.flowinit.SplashActivity;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Battery control, on for Ana: the start screen starts the battery watch, and the phone's battery
 * going low sends one low-battery event per low period (again only after it was okay).
 */
@RunWith(AppTestRunner.class)
public class BatteryServiceTest {

    @Test
    public void oneLowBatteryEventIsSentPerLowPeriod() {
        AppHost.enter("Ana Gómez", "+5491160000001");
        Context app = RuntimeEnvironment.getApplication();
        String imei = ToolBox.getDeviceImei(app);
        // The splash screen is what starts the battery watch; startServices then runs the services
        // it started.
        AppHost.start(SplashActivity.class, new Intent());
        assertTrue(AppHost.startServices().stream().anyMatch(s -> s instanceof BatteryService));

        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
        assertTrue(AppHost.runUntil(null, 10000, () -> lowBattery(imei) == 1));
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
        // A fixed 2 s run, not runUntil, because the expected count does not change: the check
        // only holds if nothing more was sent in that time.
        AppHost.run(null, 2000);
        assertEquals(1, lowBattery(imei));
        // Okay ends the low period, so the low sent right after it starts a new one and may send
        // again.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_OKAY));
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
        assertTrue(AppHost.runUntil(null, 10000, () -> lowBattery(imei) == 2));
    }

    /**
     * Counts rather than tests for presence, so a duplicate event for the same period shows as a
     * higher number.
     */
    private static long lowBattery(String imei) {
        return AppHost.serverRows("eventos").stream()
                .filter(e -> imei.equals(text(e, "rec_cimei")) && "SPLB".equals(text(e, "rec_calarma"))).count();
    }

    /**
     * Yields null for a missing or JSON-null field, so such rows fail the equals checks instead of
     * throwing.
     */
    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
    }
}
