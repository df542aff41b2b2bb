package com.renvatro.android.smartpanicsNG.receiver;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.home.HomeFlow;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone's geofences, fetched from the center and registered when the app comes to the
 * foreground, report entering one as a SPGI event of the phone.
 */
@RunWith(AppTestRunner.class)
public class GeofenceReceiverTest {

    @Test
    public void enteringTheGeofenceTheCenterSetSendsTheEnterEvent() {
        HomeFlow.enter();
        String imei = ToolBox.getDeviceImei(RuntimeEnvironment.getApplication());

        RenvaTroApplication.shouldGetGeoFences();
        assertTrue(AppHost.runUntil(null, 10000, () -> !RenvaTroApplication.getAppContext().getGeocercas().isEmpty()));
        // Outside "Casa" (300 m around -34.6037,-58.3816), then inside it.
        HomeFlow.fix(-34.62, HomeFlow.LON, 0);
        AppHost.run(null, 6000);
        HomeFlow.fix();
        assertTrue(AppHost.runUntil(null, 15000, () -> AppHost.serverRows("eventos").stream()
                .anyMatch(e -> imei.equals(text(e, "rec_cimei")) && "SPGI".equals(text(e, "rec_calarma")))));
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
    }
}
