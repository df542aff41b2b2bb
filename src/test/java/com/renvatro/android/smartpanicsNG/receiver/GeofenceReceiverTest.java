package com.renvatro.android.smartpanicsNG.receiver;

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
 * The phone's geofences, fetched from the center and registered when the app comes to the
 * foreground, report entering one as a SPGI event of the phone.
 */
@RunWith(AppTestRunner.class)
public class GeofenceReceiverTest {

    @Test
    public void enteringTheGeofenceTheCenterSetSendsTheEnterEvent() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowLocationManager gps = Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        gps.setLocationEnabled(true);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AppHost.login("Ana Gómez", "+5491160000001");
        String imei = ToolBox.getDeviceImei(app);

        RenvaTroApplication.shouldGetGeoFences();
        assertTrue(AppHost.runUntil(null, 10000, () -> !RenvaTroApplication.getAppContext().getGeocercas().isEmpty()));
        // Outside "Casa" (300 m around -34.6037,-58.3816), then inside it.
        gps.simulateLocation(fix(-34.62, -58.3816));
        AppHost.run(null, 6000);
        gps.simulateLocation(fix(-34.6037, -58.3816));
        assertTrue(AppHost.runUntil(null, 15000, () -> AppHost.serverRows("eventos").stream()
                .anyMatch(e -> imei.equals(text(e, "rec_cimei")) && "SPGI".equals(text(e, "rec_calarma")))));
    }

    private static Location fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(10);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return l;
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
    }
}
