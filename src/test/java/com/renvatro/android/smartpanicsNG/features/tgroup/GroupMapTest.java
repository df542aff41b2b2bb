/*
 * Checks the group tab's map and its configure-member button. With this phone's last known
 * location set, the map must draw three members at fixed positions. Each marker is read through
 * VehiclesTest.markers and named from the CuentaModel in its tag: the pet's name when there is
 * one, otherwise the name from getCuentasegumiento(). The labels and positions are compared as one
 * sorted string.
 */
package com.renvatro.android.smartpanicsNG.features.tgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.Marker;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.CuentaModel;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.home.fragments.group.GroupMapFragment;
import com.renvatro.android.smartpanicsNG.features.taccount.Screens;
import com.renvatro.android.smartpanicsNG.features.tvehicles.VehiclesTest;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.util.TreeSet;

/** The group tab: the members of Ana's group drawn on the map at their last positions, and its member form. */
@RunWith(AppTestRunner.class)
public class GroupMapTest {

    @Test
    public void groupTabDrawsEachMemberAtItsPositionAndConfigureMemberOpensTheMemberForm() throws Exception {
        HomeActivity home = Screens.home();
        // This phone's own position comes from its GPS, the others' from the server.
        Location here = new Location(LocationManager.PASSIVE_PROVIDER);
        here.setLatitude(-34.6);
        here.setLongitude(-58.38);
        // Set before the tab is opened, so the position is already there when the map asks for it.
        Shadows.shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, here);
        Screens.tab(home, R.string.groups);
        GroupMapFragment map = Screens.find(home, GroupMapFragment.class);
        // At least three markers must appear within ten seconds.
        assertTrue(AppHost.runUntil(home, 10000, () -> VehiclesTest.markers(map).size() >= 3));
        // A condition that is never true just lets two more seconds of app time pass, so later
        // redraws finish before the positions are read.
        AppHost.runUntil(home, 2000, () -> false);
        // A TreeSet sorts the labels, so the expected string does not depend on the order in which
        // markers were drawn.
        TreeSet<String> drawn = new TreeSet<>();
        for (Marker m : VehiclesTest.markers(map)) {
            CuentaModel c = (CuentaModel) m.getTag();
            drawn.add((c.getPet() != null ? c.getPet().getNombre() : c.getCuentasegumiento().getNombre()) + " " + m.getPosition().latitude + "," + m.getPosition().longitude);
        }
        assertEquals("[Ana Gómez -34.6,-58.38, Bruno Gómez -34.6059,-58.3694, Firulais -34.604,-58.382]", drawn.toString());

        // Configure member opens the member form in the group's frame, as Add member does.
        AppHost.tap(home, R.id.fra_group_map_btn_config_member);
        AppHost.run(home, 500);
        // The form's start button shows while llButtons is hidden, so the form has taken the place
        // of the map's buttons.
        assertTrue(Screens.find(home, ConfigureGroupActivity.class).requireView().findViewById(R.id.btnComenzar).isShown());
        assertFalse(home.findViewById(R.id.llButtons).isShown());
    }
}
