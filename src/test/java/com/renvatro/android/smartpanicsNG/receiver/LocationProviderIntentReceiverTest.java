/*
 * Opens Home and drives the GPS provider through Robolectric's ShadowLocationManager, waiting up
 * to 10 s after each switch. Turning it off must produce an SPGF event, then turning it back on
 * must produce SPGN, so the second check only passes if the off state was taken first.
 */
package com.renvatro.android.smartpanicsNG.receiver;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.location.LocationManager;

import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.home.HomeFlow;

import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLocationManager;

/** With Home open, the user turning the GPS off and on again tells the center each change. */
@RunWith(AppTestRunner.class)
public class LocationProviderIntentReceiverTest {

    @Test
    public void turningTheGpsOffAndOnSendsEachChange() {
        HomeActivity home = HomeFlow.openHome();
        // The shadow of Home's own location manager, so the provider switches reach the receivers
        // registered in this app.
        ShadowLocationManager gps = Shadows.shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertNotNull(HomeFlow.awaitEvent(home, "SPGF", 10000));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertNotNull(HomeFlow.awaitEvent(home, "SPGN", 10000));
    }
}
