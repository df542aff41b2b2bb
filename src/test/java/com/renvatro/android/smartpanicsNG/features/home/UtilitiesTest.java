/*
 * Tests the utilities tab, which lays out the alerts from the login config in twelve fixed slots.
 * Each test builds alert objects with alert() and passes them through utilities() into the center
 * config before the home opens. It then taps a slot with tap(). An alert with a format code opens
 * a compose screen whose message reaches the center as an event with that code. A page alert opens
 * either the browser or the in-app WebView, and the placeholders in its URL are filled from the
 * device, account, user and position.
 */
package com.renvatro.android.smartpanicsNG.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.taccount.Screens;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

/** The utilities tab: the center's alerts, each a compose screen or a web page. */
@RunWith(AppTestRunner.class)
public class UtilitiesTest {
    /**
     * Slot ids in display order; tap() indexes this array with slot - 1, so slot 1 is option1 and
     * slot 12 is option12.
     */
    private static final int[] SLOTS = {R.id.option1, R.id.option2, R.id.option3, R.id.option4, R.id.option5, R.id.option6,
            R.id.option7, R.id.option8, R.id.option9, R.id.option10, R.id.option11, R.id.option12};

    /**
     * Base URL of the test server, so page alerts point at pages it serves.
     */
    private final String base = AppTestRunner.server().base();

    @Test
    public void twelveAlertsAtMostAndAnAlertWithACodeIsComposedAndSentWithIt() throws Exception {
        JsonArray alerts = new JsonArray();
        alerts.add(alert("Robo", "robo", "", 0));
        // Thirteen alerts in all, the code alert plus Aviso 2 to Aviso 13. That is one more than
        // the slots, so Aviso 13 must be dropped.
        for (int i = 2; i <= 13; i++) alerts.add(alert("Aviso " + i, "", base + "/images/aviso" + i + ".html", 1));
        HomeActivity home = utilities(alerts);

        java.util.List<String> shown = AppHost.texts(home);
        assertTrue(shown.toString(), shown.contains("Robo") && shown.contains("Aviso 12"));
        assertFalse(shown.contains("Aviso 13"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.option12).getVisibility());

        // Slot 12 holds Aviso 12 with target 1, which must start ACTION_VIEW on its URL outside
        // the app.
        tap(home, 12);
        Intent browser = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(base + "/images/aviso12.html", browser.getDataString());

        tap(home, 1);
        // sendAlert sends the message from the compose screen; the event is then looked up by the
        // alert's format, robo, as its code.
        Activity compose = HomeFlow.sendAlert(home, "Entraron al garaje");
        JsonObject sent = HomeFlow.awaitEvent(compose, "robo", 15000);
        assertNotNull("alert stored", sent);
        assertEquals("Entraron al garaje", sent.get("Message").getAsString());
    }

    @Test
    public void aPageAlertFillsInThePhoneAccountUserTokenKeyAndPosition() throws Exception {
        JsonArray alerts = new JsonArray();
        // The braced names are placeholders. The expected URL below shows them replaced by the
        // device IMEI, account 100, the user's name, token and key.
        alerts.add(alert("Datos", "", base + "/images/datos.html?i={imei}&c={iduenta}&u={username}&t={token}&k={tel_idKey}", 0));
        alerts.add(alert("Cerca", "", base + "/images/cerca.html?lat={latitud}&lon={longitud}", 0));
        HomeActivity home = utilities(alerts);
        WebView page = home.findViewById(R.id.wvPage);

        tap(home, 1);
        // With target 0, the page opens in the in-app card instead of the browser.
        assertTrue(home.findViewById(R.id.cvWv).isShown());
        String loaded = Shadows.shadowOf(page).getLastLoadedUrl();
        // Compared by prefix because the value after _dc= is not fixed by the test.
        assertTrue(loaded, loaded.startsWith(base + "/images/datos.html?i=" + ToolBox.getDeviceImei(home)
                + "&c=100&u=Ana Gómez&t=tok-ana-7f3a&k=tel-ana&_dc="));

        AppHost.tap(home, R.id.btnCerrar);
        tap(home, 2);
        // The position page needs a fix, so fix() is fed on each poll until the WebView has loaded
        // the cerca URL.
        AppHost.runUntil(home, 5000, () -> {
            HomeFlow.fix();
            return Shadows.shadowOf(page).getLastLoadedUrl().contains("cerca");
        });
        // The digits after _dc= are blanked so the rest can be compared exactly; for example
        // "...&_dc=1712" becomes "...&_dc=".
        assertEquals(base + "/images/cerca.html?lat=" + HomeFlow.LAT + "&lon=" + HomeFlow.LON + "&_dc=",
                Shadows.shadowOf(page).getLastLoadedUrl().replaceFirst("_dc=\\d+$", "_dc="));
    }

    @Test
    public void withTheGpsOffAPositionPageWaitsForTheSettingsAndThenLoadsWithThePosition() throws Exception {
        JsonArray alerts = new JsonArray();
        alerts.add(alert("Cerca", "", base + "/images/cerca.html?lat={latitud}&lon={longitud}", 0));
        HomeActivity home = utilities(alerts);
        android.location.LocationManager lm = (android.location.LocationManager) home.getSystemService(android.content.Context.LOCATION_SERVICE);
        // With the GPS provider off, the position page cannot load straight away.
        Shadows.shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);

        tap(home, 1);
        // The tap shows a confirm dialog, and confirming must open the location source settings.
        AppHost.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirmDialog));
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, Shadows.shadowOf(home).getNextStartedActivity().getAction());
        // GPS is switched back on before the lifecycle calls, so the resumed home finds it
        // enabled.
        Shadows.shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        // back from the settings: the home pauses and resumes as the system does it
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        // onPostResume is protected on Activity, so it is invoked by reflection to finish the
        // resume sequence.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(home, "onPostResume");

        WebView page = home.findViewById(R.id.wvPage);
        assertTrue(AppHost.runUntil(home, 5000, () -> {
            HomeFlow.fix();
            String url = Shadows.shadowOf(page).getLastLoadedUrl();
            return url != null && url.contains("lat=" + HomeFlow.LAT);
        }));
    }

    /**
     * Builds one alert as the config carries it. An empty format means no code, and target is
     * stored as a string: 0 opens the in-app page, 1 the browser.
     */
    private static JsonObject alert(String name, String format, String url, int target) {
        JsonObject a = new JsonObject();
        a.addProperty("name", name);
        a.addProperty("format", format);
        a.addProperty("url", url);
        a.addProperty("target", String.valueOf(target));
        return a;
    }

    /** The center sends these alerts; Ana logs in and opens the utilities tab. */
    private static HomeActivity utilities(JsonArray alerts) throws Exception {
        // The config's alerts array is replaced before login, so the shown alerts are exactly
        // these.
        AppHost.configureCenter(login -> login.getAsJsonObject("Config").add("alerts", alerts));
        HomeActivity home = HomeFlow.openHome();
        Screens.tab(home, R.string.utilities);
        AppHost.run(home, 500);
        return home;
    }

    /** Taps the alert in this slot (1 to 12). */
    private static void tap(HomeActivity home, int slot) {
        // The tap goes to the slot's first child, and the 300 ms run lets the resulting screen or
        // page start.
        AppHost.tap(((ViewGroup) home.findViewById(SLOTS[slot - 1])).getChildAt(0));
        AppHost.run(home, 300);
    }
}
