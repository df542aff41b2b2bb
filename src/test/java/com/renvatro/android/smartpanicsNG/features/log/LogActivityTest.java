/*
 * Runs the settings' test screen end to end and checks what it does to the map, the center and the
 * log viewer. The first test opens the test fragment in flFunciones and feeds a GPS fix. It reads
 * the map camera and the accuracy label, sends the test and waits for an SPTE row with this
 * device's IMEI on the center. It then opens LogActivity and looks for the code in its list. The
 * second test starts a test, closes the screen straight away and expects no SPTE row.
 */
package com.renvatro.android.smartpanicsNG.features.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.taccount.Screens;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The settings' test sends a TEST event to the center; the log viewer lists it with its code. */
@RunWith(AppTestRunner.class)
public class LogActivityTest {

    @Test
    public void testEventReachesTheServerAndTheLogListsIt() {
        Activity home = Screens.home();
        // The IMEI is read first so that the server row can be matched to this device.
        String imei = RenvaTroApplication.getAppGlobalData().getImei();
        AppHost.tap(home, R.id.button_nav_view);
        AppHost.tap(home, R.id.llConfig);
        AppHost.tap(home, R.id.viewTest);
        AppHost.run(home, 500);
        // the GPS fix is shown on the test screen's map, with its accuracy
        com.renvatro.android.smartpanicsNG.features.home.HomeFlow.fix();
        AppHost.run(home, 500);
        androidx.fragment.app.Fragment test = ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.flFunciones);
        // The map is a child fragment of the test fragment, so it is found through the child
        // fragment manager.
        com.google.android.gms.maps.SupportMapFragment map = (com.google.android.gms.maps.SupportMapFragment) test.getChildFragmentManager().findFragmentById(R.id.testMap);
        // Lambdas can only capture effectively final locals, so the async callback stores the map
        // in a one-element array. The 300 ms run gives the callback time to fire.
        com.google.android.gms.maps.GoogleMap[] google = new com.google.android.gms.maps.GoogleMap[1];
        map.getMapAsync(g -> google[0] = g);
        AppHost.run(home, 300);
        // The camera target must equal the HomeFlow fix within 1e-6 degrees, and the label must
        // show accuracy 8.
        assertEquals(com.renvatro.android.smartpanicsNG.features.home.HomeFlow.LAT, google[0].getCameraPosition().target.latitude, 1e-6);
        assertEquals(com.renvatro.android.smartpanicsNG.features.home.HomeFlow.LON, google[0].getCameraPosition().target.longitude, 1e-6);
        assertTrue(AppHost.screen(home), ((android.widget.TextView) test.getView().findViewById(R.id.textView)).getText().toString()
                .contains(home.getString(R.string.accuracy) + ": 8"));
        // A row counts only with alarm code SPTE, this IMEI and a latitude starting with -34.6037.
        // Up to 20 s is allowed, then the login_ok toast must appear.
        AppHost.tap(home, R.id.buttonTest);
        // the TEST event reaches the center with that position
        assertTrue(AppHost.screen(home), AppHost.runUntil(home, 20000, () -> AppHost.serverRows("eventos").stream()
                .anyMatch(e -> "SPTE".equals(e.get("rec_calarma").getAsString()) && imei.equals(e.get("rec_cimei").getAsString())
                        && e.get("gps_rLatitud").getAsString().startsWith("-34.6037"))));
        // the answer is shown and the test screen closes
        assertTrue(AppHost.runUntil(home, 10000, () -> home.getString(R.string.login_ok).equals(ShadowToast.getTextOfLatestToast())));

        // The menu is opened again to reach the log viewer, which starts as a separate activity.
        AppHost.tap(home, R.id.button_nav_view);
        AppHost.tap(home, R.id.llConfig);
        AppHost.tap(home, R.id.viewLog);
        Activity log = AppHost.next(home, 5000);
        assertEquals(LogActivity.class, log.getClass());
        // Log lines show the code after " - ", so a line containing "- SPTE" is this test's entry.
        assertTrue(AppHost.screen(log), AppHost.runUntil(log, 5000,
                () -> AppHost.texts(log).stream().anyMatch(t -> t.contains("- SPTE"))));
    }

    @Test
    public void aTestLeftWhileItRunsStopsAndSendsNothing() {
        androidx.fragment.app.FragmentActivity home = Screens.home();
        AppHost.tap(home, R.id.button_nav_view);
        AppHost.tap(home, R.id.llConfig);
        AppHost.tap(home, R.id.viewTest);
        AppHost.run(home, 500);
        androidx.fragment.app.Fragment test = home.getSupportFragmentManager().findFragmentById(R.id.flFunciones);
        AppHost.tap(home, R.id.buttonTest);
        // The fragment's own btnCerrar is tapped right after buttonTest, while the test is still
        // running.
        AppHost.tap(test.getView().findViewById(R.id.btnCerrar));
        // The 5 s run gives any send that outlives the close time to reach the center before its
        // absence is checked.
        AppHost.run(home, 5000);
        assertTrue(AppHost.serverRows("eventos").stream().noneMatch(e -> "SPTE".equals(e.get("rec_calarma").getAsString())));
    }
}
