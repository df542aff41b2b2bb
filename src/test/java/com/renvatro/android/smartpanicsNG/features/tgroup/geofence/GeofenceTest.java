/*
 * Exercises the geofence screens from two entry points: a group member's detail screen and a
 * vehicle's card on the vehicles tab. Each test reaches the list through taps, works through the
 * wizard fragment, and checks the outcome in the server rows read through AppHost.serverRows, in
 * the latest toast and in the list's row texts. click idles the main looper after each tap.
 * listener reaches the map's gesture listeners by reflection, and geofence finds a server row by
 * name or fails. The dealer coverage list is app-wide state, so the test that fills it empties it
 * again in a finally block.
 */
package com.renvatro.android.smartpanicsNG.features.tgroup.geofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.awcc.Movil;
import com.renvatro.android.smartpanicsNG.features.home.fragments.MovilesFragment;
import com.renvatro.android.smartpanicsNG.features.tvehicles.VehiclesTest;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.home.fragments.group.GroupFragment;
import com.renvatro.android.smartpanicsNG.features.home.fragments.group.GroupListFragment;
import com.renvatro.android.smartpanicsNG.features.taccount.Screens;
import com.renvatro.android.smartpanicsNG.features.tgroup.GroupMemberActivity;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;


/**
 * Geofences. A member's (Ana, the group's admin, looks after Bruno's): the list, a new one made in
 * the three steps from his last position (confirmed when outside the dealer's coverage), switching
 * one on, renaming it (it stays on) and deleting it (his phone is told through the push queue);
 * Carla's polygon renamed, and her login with it on reaching Home. A vehicle's: made in the same
 * steps and given to its account.
 */
@RunWith(AppTestRunner.class)
public class GeofenceTest {
    /**
     * This device id seeds geofences through the center's REST call, and it is compared with the
     * Imei of the geofence the wizard saves.
     */
    private static final String BRUNO = "356938035643810";

    @Test
    public void geofenceCreatedForAMemberIsSavedAndListed() throws Exception {
        HomeActivity home = Screens.home();
        GeocercasFragment geofences = geofencesOf(home, "Bruno Gómez");
        View list = geofences.getView().findViewById(R.id.listGeocercas);
        // Bruno's own.
        int before = Screens.awaitRows(home, list).size();
        click(geofences.getView(), R.id.buttonAgregarGeocerca);

        CrearGeocercaFragment create = Screens.find(home, CrearGeocercaFragment.class);
        // The wizard's map starts at Bruno's last reported position.
        assertTrue(AppHost.runUntil(home, 10000, () -> create.getLocation() != null));
        assertEquals(new LatLng(-34.6059, -58.3694), create.getLocation());
        View screen = create.getView();
        ((EditText) screen.findViewById(R.id.inputName)).setText("Escuela");
        click(screen, R.id.btnSiguiente);
        // The long press is sent straight to the listener registered on the map. The point becomes
        // the circle's center, which the MetaData check below expects.
        listener(create, "onMapLongClickListener", GoogleMap.OnMapLongClickListener.class).onMapLongClick(new LatLng(-34.6035, -58.3815));
        ShadowLooper.idleMainLooper();
        click(screen, R.id.btnSiguiente);
        // The inclusion choice is what ends up as GeoType "I" on the server.
        click(screen, R.id.rbInclucion);
        // The dealer's coverage area (which nothing here loads) lies east of the point: the user is asked first.
        List<LatLng> coverage = RenvaTroApplication.getAppGlobalData().getGeocercaDealer().getGeocercaCoords();
        // The rectangle spans longitudes -58.37 to -58.355. The chosen center at -58.3815 lies
        // west of -58.37, so it falls outside the coverage and the confirmation dialog appears.
        coverage.addAll(java.util.Arrays.asList(new LatLng(-34.62, -58.37), new LatLng(-34.59, -58.37), new LatLng(-34.59, -58.355), new LatLng(-34.62, -58.355)));
        try {
            click(screen, R.id.btnAccept);
            android.app.Dialog ask = ShadowDialog.getLatestDialog();
            assertEquals(home.getString(R.string.geofence_out_of_coverage_area), ((TextView) ask.findViewById(R.id.label)).getText().toString());
            // Before the dialog is confirmed, no geofence with this name exists on the server, so
            // the dialog comes before the save.
            assertTrue(AppHost.serverRows("smarttrackgeofense").stream().noneMatch(g -> g.get("Name").getAsString().equals("Escuela")));
            AppHost.tap(ask.findViewById(R.id.btnConfirmDialog));
        } finally {
            // The list is emptied even when an assertion fails, so later tests sharing the app's
            // global data do not see the rectangle.
            coverage.clear();
        }

        // Waiting for both conditions together avoids reading the list while the wizard is still
        // open or before the new row arrives.
        assertTrue(AppHost.runUntil(home, 10000, () -> Screens.find(home, CrearGeocercaFragment.class) == null
                && Screens.rows(Screens.find(home, GeocercasFragment.class).getView().findViewById(R.id.listGeocercas)).size() == before + 1));
        assertEquals(home.getString(R.string.create_geofence_ok), ShadowToast.getTextOfLatestToast());
        // The new geofence is expected as the first row of the list.
        assertEquals("Escuela", Screens.rows(Screens.find(home, GeocercasFragment.class).getView().findViewById(R.id.listGeocercas)).get(0));
        JsonObject saved = geofence("Escuela");
        assertEquals(BRUNO, saved.get("Imei").getAsString());
        assertEquals("I", saved.get("GeoType").getAsString());
        // Member geofences store the circle inside a "data" object with a radius of 200, although
        // the test never sets a radius. The vehicle geofence check near the end of this file
        // expects the same fields without the wrapper and in another key order.
        assertEquals("{\"data\":{\"CenterLat\":-34.6035,\"CenterLng\":-58.3815,\"Radius\":200,\"Type\":\"circle\"}}",
                saved.get("MetaData").getAsString());
    }

    @Test
    public void geofenceSwitchedOnStaysOnWhenRenamedAndIsDeleted() throws Exception {
        HomeActivity home = Screens.home();
        // "Vivero" is seeded directly on the server as an exclusion geofence with Status 0. The
        // end of this test switches it on after the list's reload has failed.
        AppHost.centerCall("POST", "/rest/smarttrackgeofense/", "{\"Name\":\"Vivero\",\"Imei\":\"" + BRUNO + "\",\"GeoType\":\"E\",\"Status\":0,"
                + "\"MetaData\":\"{\\\"data\\\":{\\\"Type\\\":\\\"circle\\\",\\\"CenterLat\\\":-34.6,\\\"CenterLng\\\":-58.4,\\\"Radius\\\":100}}\"}", "YOUR_OAUTH_TOKEN");
        GeocercasFragment geofences = geofencesOf(home, "Bruno Gómez");
        RecyclerView list = geofences.getView().findViewById(R.id.listGeocercas);
        Screens.awaitRows(home, list);
        // The test relies on an "Oficina" geofence already on the server and switched off.
        assertEquals(0, geofence("Oficina").get("Status").getAsInt());

        // The position is computed once and reused for the row tap below, because the list does
        // not change in between.
        int oficina = Screens.position(list, "Oficina");
        AppHost.tap(list.findViewHolderForAdapterPosition(oficina).itemView.findViewById(R.id.scEnabled));
        // The switch tap has to reach the server as Status 1. The wait polls the server row, not
        // the switch.
        assertTrue(AppHost.runUntil(home, 10000, () -> geofence("Oficina").get("Status").getAsInt() == 1));

        // The row's menu: new name.
        Screens.tapRow(list, oficina);
        click(geofences.getView(), R.id.llEditName);
        CrearGeocercaFragment edit = Screens.find(home, CrearGeocercaFragment.class);
        ((EditText) edit.getView().findViewById(R.id.inputName)).setText("Trabajo");
        click(edit.getView(), R.id.btnAccept);
        assertTrue(AppHost.runUntil(home, 10000, () -> Screens.find(home, CrearGeocercaFragment.class) == null
                && Screens.rows(Screens.find(home, GeocercasFragment.class).getView().findViewById(R.id.listGeocercas)).contains("Trabajo")));
        JsonObject renamed = geofence("Trabajo");
        // The rename must keep the enabled state, the exclusion type and the circle's radius of
        // 200.
        assertEquals(1, renamed.get("Status").getAsInt());
        assertEquals("E", renamed.get("GeoType").getAsString());
        assertTrue(renamed.get("MetaData").getAsString(), renamed.get("MetaData").getAsString().contains("\"Radius\":200"));

        // The row's menu: delete. Bruno's phone is asked to reload its login (and its geofences).
        int pushes = AppHost.serverRows("p_push_queue").size();
        // The center meanwhile holds one of his geofences in a form the app cannot read.
        AppHost.centerCall("POST", "/rest/smarttrackgeofense/", "{\"Name\":\"Sin tipo\",\"Imei\":\"" + BRUNO + "\",\"Status\":0}", "YOUR_OAUTH_TOKEN");
        // The list fragment is looked up again after the edit screen closed, rather than reusing
        // the earlier reference.
        GeocercasFragment again = Screens.find(home, GeocercasFragment.class);
        RecyclerView rows = again.getView().findViewById(R.id.listGeocercas);
        Screens.tapRow(rows, Screens.position(rows, "Trabajo"));
        click(again.getView(), R.id.llDelGeo);
        // The wait is on the push queue, and the deletion itself is checked just after.
        assertTrue(AppHost.runUntil(home, 10000, () -> AppHost.serverRows("p_push_queue").size() > pushes));
        assertFalse(AppHost.serverRows("smarttrackgeofense").stream().anyMatch(g -> g.get("Name").getAsString().equals("Trabajo")));
        List<JsonObject> queue = AppHost.serverRows("p_push_queue");
        // The last queue entry is the one just added. Its message must carry the login-update kind
        // and this member's push address.
        String push = queue.get(queue.size() - 1).get("ppq_msg").getAsString();
        assertTrue(push, push.contains("UPDATE_LOGIN") && push.contains("\"to\":\"push-bruno\""));
        assertEquals(home.getString(R.string.delete_geofence_ok), ShadowToast.getTextOfLatestToast());

        // Its reload fails: the rows shown stay, and a row's switch still reaches its geofence.
        assertTrue(AppHost.runUntil(home, 10000, () -> again.getView().findViewById(R.id.view_retry).isShown()));
        // The tap uses the rows still shown after the failed reload, and its effect is checked on
        // the server row.
        AppHost.tap(rows.findViewHolderForAdapterPosition(Screens.position(rows, "Vivero")).itemView.findViewById(R.id.scEnabled));
        assertTrue(AppHost.runUntil(home, 10000, () -> geofence("Vivero").get("Status").getAsInt() == 1));
    }

    @Test
    public void polygonGeofenceRenamedKeepsItsShapeOwnerAndState() throws Exception {
        HomeActivity home = Screens.home();
        GeocercasFragment geofences = geofencesOf(home, "Carla Gómez");
        RecyclerView list = geofences.getView().findViewById(R.id.listGeocercas);
        Screens.awaitRows(home, list);
        // Shape and owner are captured before the rename so they can be compared afterward. path
        // also asserts that the geofence is a polygon.
        String shape = path(geofence("Colegio")), owner = geofence("Colegio").get("Imei").getAsString();
        Screens.tapRow(list, Screens.position(list, "Colegio"));
        click(geofences.getView(), R.id.llEditName);
        CrearGeocercaFragment edit = Screens.find(home, CrearGeocercaFragment.class);
        ((EditText) edit.getView().findViewById(R.id.inputName)).setText("Escuela de Carla");
        click(edit.getView(), R.id.btnAccept);

        // The wait is on the server row, since the rename's result is read there and not from the
        // list.
        assertTrue(AppHost.runUntil(home, 10000, () -> AppHost.serverRows("smarttrackgeofense").stream()
                .anyMatch(g -> g.get("Name").getAsString().equals("Escuela de Carla"))));
        JsonObject renamed = geofence("Escuela de Carla");
        // still her phone's
        assertEquals(owner, renamed.get("Imei").getAsString());
        // The polygon is expected enabled and of inclusion type after the rename, and the login
        // test below relies on an enabled polygon.
        assertEquals(1, renamed.get("Status").getAsInt());
        assertEquals("I", renamed.get("GeoType").getAsString());
        assertEquals(shape, path(renamed));
    }

    @Test
    public void aPhoneWithAnEnabledPolygonGeofenceLogsInToHome() {
        // The login goes through the phone number and lands on Home.
        HomeActivity home = (HomeActivity) AppHost.enter("Carla Gómez", "+5491160000003");
        // Home loads her geofences (her polygon "Colegio" among them) and registers them.
        assertTrue(AppHost.runUntil(home, 10000, () -> RenvaTroApplication.getAppContext().getGeocercas().stream()
                .anyMatch(g -> g.getType().equals("polygon") && g.getEnabled() == 1)));
        // Running one more second gives Home time to act on the loaded geofences. It must still
        // not be finishing afterward.
        AppHost.run(home, 1000);
        assertFalse(home.isFinishing());
    }

    private static String path(JsonObject geofence) {
        // MetaData is a JSON text inside the row, so it is parsed and then its "data" object is
        // taken.
        JsonObject data = com.google.gson.JsonParser.parseString(geofence.get("MetaData").getAsString()).getAsJsonObject().getAsJsonObject("data");
        assertEquals("polygon", data.get("Type").getAsString());
        // Path is returned as raw text, so the comparison after the rename is exact, character for
        // character.
        return data.get("Path").getAsString();
    }

    @Test
    public void geofenceCreatedForAVehicleIsGivenToItsAccountAndListed() throws Exception {
        HomeActivity home = Screens.home();
        Screens.tab(home, R.string.my_vehicles);
        MovilesFragment tab = Screens.find(home, MovilesFragment.class);
        // Markers arrive asynchronously. The extra second lets pending work settle before a marker
        // is tapped.
        assertTrue(AppHost.runUntil(home, 10000, () -> VehiclesTest.markers(tab).size() > 0));
        AppHost.run(home, 1000);
        for (Marker m : VehiclesTest.markers(tab)) {
            // The marker tap goes through the map's click listener. Every marker with this name is
            // passed to it, because the loop does not stop at the first.
            if (((Movil) m.getTag()).getNombre().equals("Camioneta Reparto")) listener(tab, "onMarkerClickListener", GoogleMap.OnMarkerClickListener.class).onMarkerClick(m);
        }
        // The card's menu opens first. Its geofence entry then opens the vehicle's geofence list.
        click(tab.getView(), R.id.cvConf);
        click(tab.getView(), R.id.llGeocerca);
        GeocercasFragment geofences = Screens.find(home, GeocercasFragment.class);
        assertTrue(Screens.awaitRows(home, geofences.getView().findViewById(R.id.listGeocercas)).contains("Depósito central"));
        click(geofences.getView(), R.id.buttonAgregarGeocerca);

        CrearGeocercaFragment create = Screens.find(home, CrearGeocercaFragment.class);
        View screen = create.getView();
        ((EditText) screen.findViewById(R.id.inputName)).setText("Taller");
        click(screen, R.id.btnSiguiente);
        listener(create, "onMapLongClickListener", GoogleMap.OnMapLongClickListener.class).onMapLongClick(new LatLng(-34.62, -58.44));
        ShadowLooper.idleMainLooper();
        click(screen, R.id.btnSiguiente);
        // The exclusion choice becomes GeoType "E" on the server.
        click(screen, R.id.rbExclucion);
        click(screen, R.id.btnAccept);

        assertTrue(AppHost.runUntil(home, 10000, () -> Screens.find(home, CrearGeocercaFragment.class) == null
                && Screens.rows(Screens.find(home, GeocercasFragment.class).getView().findViewById(R.id.listGeocercas)).contains("Taller")));
        // Vehicle geofences live in the "geofense" table, not in the members' table.
        // findFirst().get() throws if no row is named "Taller".
        JsonObject saved = AppHost.serverRows("geofense").stream().filter(g -> g.get("Name").getAsString().equals("Taller")).findFirst().get();
        // The geofence is tied to an account id rather than to a device Imei.
        assertEquals(201, saved.get("cuentaId").getAsInt());
        assertEquals("E", saved.get("GeoType").getAsString());
        assertEquals("{\"Type\":\"circle\",\"CenterLat\":-34.62,\"CenterLng\":-58.44,\"Radius\":200}", saved.get("MetaData").getAsString());
    }

    /** Group tab → members → this member → his geofences. */
    private static GeocercasFragment geofencesOf(HomeActivity home, String member) {
        Screens.tab(home, R.string.groups);
        click(Screens.find(home, GroupFragment.class).getView(), R.id.btnGrupos);
        GroupListFragment group = Screens.find(home, GroupListFragment.class);
        View members = group.getView().findViewById(R.id.listDispositivos);
        // Rows load asynchronously, so the test waits for them before searching for the member.
        Screens.awaitRows(home, members);
        // row returns the index of the matching child among the list's attached children, and that
        // index is used as the row position.
        Screens.tapRow(members, row((ViewGroup) members, member));
        click(Screens.find(home, GroupMemberActivity.class).getView(), R.id.btnGeocerca);
        return Screens.find(home, GeocercasFragment.class);
    }

    private static JsonObject geofence(String name) {
        // The scan is linear and returns the first row with that name. If none matches, it throws
        // an AssertionError naming the missing geofence.
        for (JsonObject g : AppHost.serverRows("smarttrackgeofense")) {
            if (g.get("Name").getAsString().equals(name)) return g;
        }
        throw new AssertionError("no geofence " + name + " on the server");
    }

    private static int row(ViewGroup list, String text) {
        // A row matches when any text inside it equals the given text. The first match wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) return i;
        }
        throw new AssertionError("no row " + text + " in " + Screens.rows(list));
    }

    private static void click(View root, int id) {
        AppHost.tap(root.findViewById(id));
        // Idling after the tap runs posted work, such as fragment transactions and dialogs, before
        // the caller looks for views.
        ShadowLooper.idleMainLooper();
    }

    /** The listener the fragment's map was given (the map stand-in keeps it), as a user's gesture reaches it. */
    private static <T> T listener(Fragment owner, String name, Class<T> type) throws Exception {
        // Only the direct child fragments are searched, so the map must belong to the owner
        // fragment itself.
        for (Fragment f : owner.getChildFragmentManager().getFragments()) {
            if (f instanceof SupportMapFragment) {
                GoogleMap[] map = new GoogleMap[1];
                ((SupportMapFragment) f).getMapAsync(m -> map[0] = m);
                ShadowLooper.idleMainLooper();
                // The listener is read from GoogleMap's private field of that name, because the
                // map records the registered listener there.
                java.lang.reflect.Field field = GoogleMap.class.getDeclaredField(name);
                field.setAccessible(true);
                return type.cast(field.get(map[0]));
            }
        }
        throw new AssertionError("no map in " + owner);
    }
}
