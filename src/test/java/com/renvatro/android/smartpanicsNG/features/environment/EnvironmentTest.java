package com.renvatro.android.smartpanicsNG.features.environment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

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
        here.setLongitude(-58.38);
        Shadows.shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        AppHost.tap(home, R.id.llEntorno);
        EnvironmentFragment env = Screens.find(home, EnvironmentFragment.class);
        assertTrue(AppHost.runUntil(home, 10000, () -> VehiclesTest.markers(env).size() >= 2));
        AppHost.runUntil(home, 3000, () -> false);
        TreeSet<String> drawn = new TreeSet<>();
        for (Marker m : VehiclesTest.markers(env)) {
            drawn.add(m.getPosition().latitude + ","+ m.getPosition().longitude);
        }
        // the phone, then the events with a position within DISTANCIAENTORNO (5 km) of Ana's last position (not event 9)
        assertEquals("[-34.588,-58.3935, -34.595,-58.375, -34.6,-58.38, -34.6037,-58.3816, -34.6083,-58.3712]", drawn.toString());
    }
}
