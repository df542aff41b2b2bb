package com.renvatro.android.smartpanicsNG.features.tvehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.awcc.Movil;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.home.fragments.MovilesFragment;
import com.renvatro.android.smartpanicsNG.features.taccount.Screens;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/** The vehicles tab: the server's vehicles drawn on the map at their last positions. */
@RunWith(AppTestRunner.class)
public class VehiclesTest {

    @Test
    public void vehiclesTabDrawsEachVehicleOfTheServerAtItsPosition() throws Exception {
        HomeActivity home = Screens.home();
        Screens.tab(home, R.string.my_vehicles);
        MovilesFragment tab = Screens.find(home, MovilesFragment.class);
        assertTrue(AppHost.runUntil(home, 10000, () -> markers(tab).size() == 2));
        TreeSet<String> drawn = new TreeSet<>();
        for (Marker m : markers(tab)) {
            drawn.add(((Movil) m.getTag()).getNombre() + " " + m.getPosition().latitude + "," + m.getPosition().longitude);
        }
        // vehicle rows of tip_nTipo other than 3 (the pet Firulais stays off this map)
        assertEquals("[Auto Gerencia -34.595,-58.375, Camioneta Reparto -34.615,-58.43]", drawn.toString());
    }

    /** The markers on the maps the fragment shows (the map stand-in keeps them). */
    @SuppressWarnings("unchecked")
    public static List<Marker> markers(Fragment root) {
        List<Marker> out = new ArrayList<>();
        for (Fragment f : root.getChildFragmentManager().getFragments()) {
            if (f instanceof SupportMapFragment) {
                GoogleMap[] map = new GoogleMap[1];
                ((SupportMapFragment) f).getMapAsync(m -> map[0] = m);
                ShadowLooper.idleMainLooper();
                if (map[0] == null) continue;
                try {
                    java.lang.reflect.Field field = GoogleMap.class.getDeclaredField("markers");
                    field.setAccessible(true);
                    for (Marker m : (List<Marker>) field.get(map[0])) if (!m.isRemoved() && m.isVisible()) out.add(m);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            out.addAll(markers(f));
        }
        return out;
    }
}
