/*
 * Drives the vehicles tab: markers drawn from the server's vehicles, the state and vehicle
 * filters, and a vehicle's card with its menu entries for detail, events, geofences, route,
 * sharing and parking mode. open waits until the markers carry a moving state, and select then
 * taps a marker through the marker-click listener read from the map by reflection. menu and back
 * move through the card's menu. markers searches child fragments recursively and reads each map's
 * marker list by reflection, keeping only visible, unremoved markers. It is public because
 * GeofenceTest uses it too.
 */
package com.renvatro.android.smartpanicsNG.features.tvehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.awcc.Movil;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.home.fragments.MovilesFragment;
import com.renvatro.android.smartpanicsNG.features.tgroup.geofence.CrearGeocercaFragment;
import com.renvatro.android.smartpanicsNG.features.tgroup.geofence.GeocercasFragment;
import com.renvatro.android.smartpanicsNG.features.tvehicles.detail.VehicleDetailFragment;
import com.renvatro.android.smartpanicsNG.features.tvehicles.detail.VehicleDetailMapFragment;
import com.renvatro.android.smartpanicsNG.features.tvehicles.events.EventsFragment;
import com.renvatro.android.smartpanicsNG.features.taccount.Screens;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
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
        // The test waits until exactly two markers are drawn, not just any.
        assertTrue(AppHost.runUntil(home, 10000, () -> markers(tab).size() == 2));
        TreeSet<String> drawn = new TreeSet<>();
        for (Marker m : markers(tab)) {
            // The key is name plus position, for example "Auto Gerencia -34.595,-58.375". The
            // sorted set makes the string independent of marker order.
            drawn.add(((Movil) m.getTag()).getNombre() + " " + m.getPosition().latitude + "," + m.getPosition().longitude);
        }
        // vehicle rows of tip_nTipo other than 3 (the pet Firulais stays off this map)
        assertEquals("[Auto Gerencia -34.595,-58.375, Camioneta Reparto -34.615,-58.43]", drawn.toString());
    }

    @Test
    public void stateAndVehicleFiltersChooseTheVehiclesDrawn() throws Exception {
        HomeActivity home = Screens.home();
        MovilesFragment tab = open(home);
        View root = tab.getView();
        // states: moving, stopped, old, alarm; Auto Gerencia stands still, Camioneta Reparto moves
        RecyclerView states = root.findViewById(R.id.listStatusMoviles);
        AppHost.tap(root.findViewById(R.id.ivFiltro));
        // Tapping a state row hides the vehicles in that state. Row 1 is stopped, so the still
        // vehicle disappears, and the second tap brings it back.
        Screens.tapRow(states, 1);
        assertEquals("[Camioneta Reparto]", names(tab));
        Screens.tapRow(states, 1);
        assertEquals("[Auto Gerencia, Camioneta Reparto]", names(tab));
        AppHost.tap(root.findViewById(R.id.ivCerrarFiltro));
        // the vehicle filter hides Auto Gerencia (sorted by line and number: Camioneta 0201 first)
        RecyclerView vehicles = root.findViewById(R.id.listMoviles);
        AppHost.tap(root.findViewById(R.id.ivFiltroMoviles));
        Screens.tapRow(vehicles, 1);
        assertEquals("[Camioneta Reparto]", names(tab));
        AppHost.tap(root.findViewById(R.id.ivCerrarFiltroMoviles));
        // both filters together: no moving vehicle left
        AppHost.tap(root.findViewById(R.id.ivFiltro));
        // Row 0 is moving. With the vehicle filter already hiding the other car, hiding moving
        // vehicles leaves no marker, so names gives "[]".
        Screens.tapRow(states, 0);
        assertEquals("[]", names(tab));
    }

    @Test
    public void aVehiclesCardOpensItsDetailEventsAndGeofences() throws Exception {
        HomeActivity home = Screens.home();
        MovilesFragment tab = select(home, "Camioneta Reparto");
        View root = tab.getView();
        assertEquals("Camioneta Reparto", ((TextView) root.findViewById(R.id.tvNombre)).getText().toString());
        // The speed label must end with the vehicle's speed of 42 km/h.
        assertTrue(((TextView) root.findViewById(R.id.tvVelocidad)).getText().toString().endsWith(": 42 km/h"));

        menu(root, R.id.llInfo);
        VehicleDetailFragment detail = Screens.find(home, VehicleDetailFragment.class);
        List<String> data = Screens.texts(detail.getView());
        // Each value must appear at the end of some label after ": ", so the label prefixes do not
        // matter.
        for (String shown : new String[]{"AB123CD", "Ford", "Ranger", "2019", "Blanco", "42", "95", "125400"}) {
            assertTrue(shown + " in " + data, data.stream().anyMatch(t -> t.endsWith(": " + shown)));
        }
        // the photo from the server's gallery
        View photo = detail.getView().findViewById(R.id.imagePhoto);
        // The photo loads asynchronously, so the test waits for the image view to become visible.
        assertTrue(AppHost.runUntil(home, 10000, () -> photo.getVisibility() == View.VISIBLE));

        // the detail's close button goes back to the card's menu, where the next entry is
        back(detail, root, R.id.llEventos);
        EventsFragment events = Screens.find(home, EventsFragment.class);
        View list = events.getView().findViewById(R.id.listEventos);
        List<String> shown = Screens.awaitRows(home, list);
        assertTrue(shown.toString(), shown.contains("Event: Exceso de velocidad"));
        // under the day it happened (20 hours ago)
        assertEquals(new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.US)
                .format(new java.util.Date(System.currentTimeMillis() - 20 * 3600_000L)), shown.get(0));

        back(events, root, R.id.llGeocerca);
        GeocercasFragment fences = Screens.find(home, GeocercasFragment.class);
        View fenceList = fences.getView().findViewById(R.id.listGeocercas);
        List<String> rows = Screens.awaitRows(home, fenceList);
        assertTrue(rows.toString(), rows.contains("Depósito central"));
        // Only this vehicle's geofences are listed. Zona Microcentro, which the next test opens
        // from the other car, must not be in the list.
        assertFalse(rows.toString(), rows.contains("Zona Microcentro"));
    }

    @Test
    public void aVehiclesPolygonGeofenceIsRenamedInTheTab() throws Exception {
        HomeActivity home = Screens.home();
        MovilesFragment tab = select(home, "Auto Gerencia");
        menu(tab.getView(), R.id.llGeocerca);
        GeocercasFragment fences = Screens.find(home, GeocercasFragment.class);
        View list = fences.getView().findViewById(R.id.listGeocercas);
        Screens.awaitRows(home, list);
        Screens.tapRow(list, Screens.position(list, "Zona Microcentro"));
        AppHost.tap(fences.getView().findViewById(R.id.llEditName));
        // No click helper exists in this file, so the looper is idled by hand after the tap.
        ShadowLooper.idleMainLooper();
        CrearGeocercaFragment edit = Screens.find(home, CrearGeocercaFragment.class);
        ((TextView) edit.getView().findViewById(R.id.inputName)).setText("Zona Centro");
        AppHost.tap(edit.getView().findViewById(R.id.btnAccept));
        // After the rename, the server row must keep its polygon shape, not just take the new
        // name.
        assertTrue(AppHost.runUntil(home, 10000, () -> AppHost.serverRows("geofense").stream()
                .anyMatch(g -> g.get("Name").getAsString().equals("Zona Centro") && g.get("MetaData").getAsString().contains("polygon"))));
    }

    @Test
    public void aVehiclesRouteIsDrawnBetweenTheChosenDates() throws Exception {
        HomeActivity home = Screens.home();
        MovilesFragment tab = select(home, "Camioneta Reparto");
        menu(tab.getView(), R.id.llPosiciones);
        VehicleDetailMapFragment route = Screens.find(home, VehicleDetailMapFragment.class);
        // from half an hour ago until now: the last three of its eight positions
        Calendar from = Calendar.getInstance();
        from.add(Calendar.MINUTE, -30);
        AppHost.tap(route.getView().findViewById(R.id.button_dateFrom));
        AppHost.pickDateTime(home, from.getTimeInMillis());
        AppHost.tap(route.getView().findViewById(R.id.btnComenzar));
        assertTrue(AppHost.runUntil(home, 10000, () -> markers(route).size() > 0));
        TreeSet<String> drawn = new TreeSet<>();
        for (Marker m : markers(route)) drawn.add(m.getPosition().latitude + "," + m.getPosition().longitude);
        // Sorted positions make the comparison independent of the order the markers were drawn.
        assertEquals("[-34.615,-58.43, -34.617,-58.427, -34.619,-58.424]", drawn.toString());
    }

    @Test
    public void sharingAVehicleSendsItsGoogleMapsAndWazeLinks() throws Exception {
        HomeActivity home = Screens.home();
        MovilesFragment tab = select(home, "Auto Gerencia");
        AppHost.tap(tab.getView().findViewById(R.id.btnCompartir));
        // Sharing starts a chooser that wraps the actual send intent, which is taken from
        // EXTRA_INTENT.
        Intent chooser = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Both links use the vehicle's position -34.595,-58.375, the one its marker is drawn at in
        // the first test.
        assertEquals("Google Maps: https://www.google.com/maps?q=-34.595,-58.375\n"
                + "Waze: https://waze.com/ul?q=-34.595,-58.375&navigate=yes", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void parkingModeIsTurnedOnAndOffOnTheServer() throws Exception {
        HomeActivity home = Screens.home();
        MovilesFragment tab = select(home, "Camioneta Reparto");
        RecyclerView list = tab.getView().findViewById(R.id.listMovilesParking);
        // The loop turns parking mode on, then off. Each pass checks the server value and the
        // redrawn switch against the same flag.
        for (boolean on : new boolean[]{true, false}) {
            // The call is made for its effect of laying out the rows, so a view holder exists at
            // position 0. Its result is ignored.
            Screens.rows(list);
            View parking = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switchParkingMode);
            AppHost.tap(parking);
            ShadowLooper.idleMainLooper();
            // The change only happens after the confirmation dialog's button is tapped.
            AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirmDialog));
            assertTrue(AppHost.runUntil(home, 10000, () -> parkingLot(301) == on));
            // the row drawn again shows the vehicle's mode as stored
            list.getAdapter().notifyItemChanged(0);
            Screens.rows(list);
            assertEquals(on, ((android.widget.Checkable) list.findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.switchParkingMode)).isChecked());
        }
    }

    /** The vehicles tab once the server's vehicles are drawn with their states (after t_parametros). */
    private static MovilesFragment open(HomeActivity home) {
        Screens.tab(home, R.string.my_vehicles);
        MovilesFragment tab = Screens.find(home, MovilesFragment.class);
        // Waiting for a marker in state 0 means the states have already been computed, so the
        // filters see them.
        assertTrue(AppHost.runUntil(home, 10000, () -> markers(tab).stream()
                .anyMatch(m -> ((Movil) m.getTag()).getState() == 0))); // moving: tiempogps applied
        // The extra second lets pending work settle before callers tap markers or filters.
        AppHost.run(home, 1000);
        return tab;
    }

    /** Opens the tab and taps this vehicle's marker (through the map's marker listener, as a tap does). */
    private static MovilesFragment select(HomeActivity home, String name) throws Exception {
        MovilesFragment tab = open(home);
        for (Marker m : markers(tab)) {
            if (((Movil) m.getTag()).getNombre().equals(name)) {
                java.lang.reflect.Field field = GoogleMap.class.getDeclaredField("onMarkerClickListener");
                field.setAccessible(true);
                ((GoogleMap.OnMarkerClickListener) field.get(map(tab))).onMarkerClick(m);
                ShadowLooper.idleMainLooper();
                return tab;
            }
        }
        throw new AssertionError("no marker " + name);
    }

    /** Opens the card's menu and taps one of its entries. */
    private static void menu(View root, int entry) {
        // Both taps run before a single idle: the menu opens, then the entry is tapped.
        AppHost.tap(root.findViewById(R.id.cvConf));
        AppHost.tap(root.findViewById(entry));
        ShadowLooper.idleMainLooper();
    }

    /** Closes the screen an entry opened (back to the card's menu) and taps another entry. */
    private static void back(Fragment opened, View root, int entry) {
        // Closing the opened screen returns to the card, where another menu entry can be tapped
        // directly.
        AppHost.tap(opened.getView().findViewById(R.id.btnCerrar));
        AppHost.tap(root.findViewById(entry));
        ShadowLooper.idleMainLooper();
    }

    private static String names(MovilesFragment tab) {
        // The names are sorted, so the result does not depend on marker order. With no visible
        // marker it is "[]".
        TreeSet<String> names = new TreeSet<>();
        for (Marker m : markers(tab)) names.add(((Movil) m.getTag()).getNombre());
        return names.toString();
    }

    private static boolean parkingLot(int id) {
        // The scan goes through the server's vehicle rows and returns the parkingLot flag of the
        // row with that Id. It throws if there is none.
        for (com.google.gson.JsonObject row : AppHost.serverRows("vehicle")) {
            if (row.get("Id").getAsInt() == id) return row.get("parkingLot").getAsBoolean();
        }
        throw new AssertionError("no vehicle " + id);
    }

    private static GoogleMap map(Fragment root) {
        // The first direct child map fragment is used. Its GoogleMap reaches the array through the
        // async callback once the looper idles.
        for (Fragment f : root.getChildFragmentManager().getFragments()) {
            if (f instanceof SupportMapFragment) {
                GoogleMap[] map = new GoogleMap[1];
                ((SupportMapFragment) f).getMapAsync(m -> map[0] = m);
                ShadowLooper.idleMainLooper();
                return map[0];
            }
        }
        throw new AssertionError("no map");
    }

    /** The markers on the maps the fragment shows (the map stand-in keeps them). */
    @SuppressWarnings("unchecked")
    public static List<Marker> markers(Fragment root) {
        List<Marker> out = new ArrayList<>();
        // Each child fragment is also searched recursively, so maps inside nested fragments are
        // counted too.
        for (Fragment f : root.getChildFragmentManager().getFragments()) {
            if (f instanceof SupportMapFragment) {
                GoogleMap[] map = new GoogleMap[1];
                ((SupportMapFragment) f).getMapAsync(m -> map[0] = m);
                ShadowLooper.idleMainLooper();
                // A map fragment whose callback has not delivered a map is skipped rather than
                // failing.
                if (map[0] == null) continue;
                try {
                    java.lang.reflect.Field field = GoogleMap.class.getDeclaredField("markers");
                    field.setAccessible(true);
                    // Removed or invisible markers are left out, so a vehicle a filter hides drops
                    // out of names and of the counts the tests wait on.
                    for (Marker m : (List<Marker>) field.get(map[0])) if (!m.isRemoved() && m.isVisible()) out.add(m);
                } catch (ReflectiveOperationException e) {
                    // A missing or inaccessible field is rethrown unchecked, so callers and
                    // lambdas need not handle it.
                    throw new IllegalStateException(e);
                }
            }
            out.addAll(markers(f));
        }
        return out;
    }
}
