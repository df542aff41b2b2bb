/*
 * Edits the center's login response through AppHost.configureCenter before HomeFlow.openHome logs
 * in, so home alarm buttons take another action than their alarm. Type 2 opens a web page, type 3
 * sends a one-off alert from the compose screen, and type 4 opens the screen picked by its
 * activity value. Buttons are found and long-pressed by their title, then the resulting screen or
 * the event the stub server stored is checked.
 */
package com.renvatro.android.smartpanicsNG.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.home.fragments.command.CommandFragment;
import com.renvatro.android.smartpanicsNG.features.home.fragments.group.GroupFragment;
import com.renvatro.android.smartpanicsNG.features.taccount.Screens;
import com.renvatro.android.smartpanicsNG.features.talerts.ShowWebViewActivity;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

/** The home alarm buttons the center configures as another action than their alarm. */
@RunWith(AppTestRunner.class)
public class HomeButtonsTest {

    @Test
    public void buttonsOpenTheirWebPageSendAOneOffAlertAndOpenTheCommandScreen() throws Exception {
        String page = AppTestRunner.server().base() + "/images/panico.html?imei={imei}";
        AppHost.configureCenter(login -> {
            login.addProperty("btnHomePanicoTipo", 2);
            login.addProperty("btnHomePanicoUrl", page);
            login.addProperty("btnHomeFuegoTipo", 3);
            login.addProperty("btnHomeAsistenciaTipo", 4);
            login.addProperty("btnHomeAsistenciaActividad", "5");
        });
        HomeActivity home = HomeFlow.openHome();

        HomeFlow.longPress(home, "SOS");
        Activity web = AppHost.next(home, 5000);
        assertEquals(ShowWebViewActivity.class, web.getClass());
        String loaded = Shadows.shadowOf((WebView) web.findViewById(R.id.fra_alerts_webview)).getLastLoadedUrl();
        // The "{imei}" placeholder must be filled with the device IMEI and a "&_dc=" parameter
        // appended, so only that prefix is compared.
        assertTrue(loaded, loaded.startsWith(page.replace("{imei}", ToolBox.getDeviceImei(home)) + "&_dc="));

        HomeFlow.longPress(home, "Asistencia");
        assertTrue(Screens.find(home, CommandFragment.class) != null);
        assertTrue(home.findViewById(R.id.flFunciones).isShown());

        // the command screen covers the alarm buttons: Back, as a user presses it, until they show again
        for (int i = 0; i < 3 && home.findViewById(R.id.flFunciones).isShown(); i++) {
            home.onBackPressed();
            AppHost.run(home, 300);
        }
        HomeFlow.longPress(home, "Fuego");
        Activity compose = HomeFlow.sendAlert(home, "Humo en la cocina");
        // awaitEvent keeps the GPS reporting and services running, and only looks at rows stored
        // since home opened, so earlier tests' events are not matched.
        JsonObject fire = HomeFlow.awaitEvent(compose, "SPFU", 15000);
        assertNotNull("one-off alert stored", fire);
        assertEquals("Humo en la cocina", fire.get("Message").getAsString());
        // The compose screen finishes itself once the alert is sent.
        assertTrue(AppHost.runUntil(compose, 5000, compose::isFinishing));
    }

    @Test
    public void aButtonSetToATabOpensThatTab() throws Exception {
        AppHost.configureCenter(login -> {
            login.addProperty("btnHomeFuegoTipo", 4);
            login.addProperty("btnHomeFuegoActividad", "2");
        });
        HomeActivity home = HomeFlow.openHome();

        HomeFlow.longPress(home, "Fuego");
        // The tab opens after the long press, so the app runs 500 ms before the fragment is looked
        // up.
        AppHost.run(home, 500);
        assertTrue(AppHost.screen(home), Screens.find(home, GroupFragment.class) != null);
        // Activity value "2" is expected to open the group screen, titled "Mi grupo".
        assertEquals("Mi grupo", ((TextView) home.findViewById(R.id.tvTitle)).getText().toString());
    }
}
