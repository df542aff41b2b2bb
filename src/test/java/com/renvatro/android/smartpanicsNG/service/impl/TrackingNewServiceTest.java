package com.renvatro.android.smartpanicsNG.service.impl;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.renvatro.android.smartpanicsNG.features.home.HomeFlow;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Tracking, on as the center set it for the phone: each fix goes to the center's positions, and
 * one over the speed limit (100 km/h) also raises the speed event.
 */
@RunWith(AppTestRunner.class)
public class TrackingNewServiceTest {

    @Test
    public void aFixIsStoredAsThePhonesPositionAndSpeedingRaisesTheSpeedEvent() {
        HomeFlow.enter();
        String imei = ToolBox.getDeviceImei(RuntimeEnvironment.getApplication());
        // The accepted terms started it.
        assertTrue(AppHost.startServices().stream().anyMatch(s -> s instanceof TrackingNewService));

        HomeFlow.fix(-34.5811, -58.4211, 33); // 119 km/h

        assertTrue(AppHost.runUntil(null, 10000, () -> AppHost.serverRows("p_posicionessp").stream()
                .anyMatch(p -> imei.equals(text(p, "sp_cIMEI")) && Math.abs(p.get("sp_rLatitud").getAsDouble() + 34.5811) < 1e-4)));
        assertTrue(AppHost.runUntil(null, 10000, () -> AppHost.serverRows("eventos").stream()
                .anyMatch(e -> imei.equals(text(e, "rec_cimei")) && "SPEV".equals(text(e, "rec_calarma")))));
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
    }
}
