/*
 * Exercises the home's main screen under the default test login config: the tab titles and alarm
 * buttons it builds, the side menu's notification center, and what long-pressing an alarm button
 * does. The alarm tests set the alarm configuration and long-press a button through HomeFlow. They
 * then follow the CancelAlarmDialog either into MapAlarmsActivity, where events are awaited on the
 * center by their code, or back out by cancelling. The assistance button instead starts a phone
 * call intent.
 */
package com.renvatro.android.smartpanicsNG.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.MapAlarmsActivity;
import com.renvatro.android.smartpanicsNG.features.notificationcenter.NotificationCenterFragment;
import com.renvatro.android.smartpanicsNG.features.view.CancelAlarmDialog;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(AppTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsTheTabsAndAlarmButtonsOfTheLoginConfigAndTheMenuOpensItsPanels() {
        HomeActivity home = HomeFlow.openHome();

        TabLayout tabs = home.findViewById(R.id.sliding_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        // The whole list is compared, so a change in the order of the tabs also fails the test.
        assertEquals(Arrays.asList("MY ALARMS", "ACCOUNTS", "MY VEHICLES", "GROUPS", "UTILITIES", "VIDEOS"), titles);
        assertTrue(AppHost.texts(home).containsAll(Arrays.asList("Mis alarmas", "SOS", "Fuego", "Asistencia", "En camino", "Estoy aquí")));
        // Each button is drawn in its config colour, an opaque ARGB int.
        int sos = ((CardView) HomeFlow.button(home, "SOS").findViewById(R.id.cardView)).getCardBackgroundColor().getDefaultColor();
        // The colour is compared as an int with the config value. The alpha check separately
        // catches a colour whose alpha byte is 0, which would draw the card transparent.
        assertEquals(RenvaTroApplication.getAppConfigData().getBtnHomePanicoColor(), sos);
        assertEquals(0xFF, Color.alpha(sos));

        AppHost.tap(home, R.id.button_nav_view);
        assertTrue(home.findViewById(R.id.llMenuH).isShown());
        AppHost.tap(home, R.id.llNotifCenter);
        // The short run lets the fragment transaction commit before checking that flFunciones has
        // taken the pager's place.
        AppHost.run(home, 500);
        assertTrue(home.findViewById(R.id.flFunciones).isShown());
        assertEquals(View.GONE, home.findViewById(R.id.pager).getVisibility());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.flFunciones) instanceof NotificationCenterFragment);
        assertTrue(AppHost.texts(home).contains("Notification center"));
    }

    @Test
    public void sosCountsDownThenTheAlarmServiceSendsItWithPositionAndCancelSendsTheCancelCode() {
        HomeActivity home = HomeFlow.openHome();
        // The second value, 2000, is the countdown that the waits below outlast; the cancel test
        // uses 3000.
        RenvaTroApplication.getAppContext().setAlarmConfiguration("", 2000, 0, 0, 0, 0);

        HomeFlow.longPress(home, "SOS");
        // The long press first shows CancelAlarmDialog; AppHost.next then waits up to 10 s for the
        // next started activity, which must be the alarm map.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CancelAlarmDialog);
        Activity map = AppHost.next(home, 10000);
        assertEquals(MapAlarmsActivity.class, map.getClass());

        // The SPSO event must carry the name SOS and the HomeFlow fix within 1e-6 degrees, after
        // which the map shows Sent.
        JsonObject sos = HomeFlow.awaitEvent(map, "SPSO", 15000);
        assertNotNull("SOS event stored", sos);
        assertEquals("SOS", sos.get("Name").getAsString());
        assertEquals(HomeFlow.LAT, sos.get("Latitude").getAsDouble(), 1e-6);
        assertEquals(HomeFlow.LON, sos.get("Longitude").getAsDouble(), 1e-6);
        assertTrue(AppHost.runUntil(map, 5000, () -> AppHost.texts(map).contains("Sent")));

        // Long-pressing cancel on the map must store an SPSC event named SOS RESTORATION and
        // finish the map.
        AppHost.longPress(map.findViewById(R.id.buttonCancel));
        JsonObject cancel = HomeFlow.awaitEvent(map, "SPSC", 10000);
        assertNotNull("cancel event stored", cancel);
        assertEquals("SOS RESTORATION", cancel.get("Name").getAsString());
        assertTrue(map.isFinishing());
    }

    @Test
    public void cancellingTheCountdownSendsNoAlarm() {
        HomeActivity home = HomeFlow.openHome();
        RenvaTroApplication.getAppContext().setAlarmConfiguration("", 3000, 0, 0, 0, 0);

        HomeFlow.longPress(home, "Fuego");
        CancelAlarmDialog countdown = (CancelAlarmDialog) ShadowDialog.getLatestDialog();
        AppHost.longPress(countdown.findViewById(R.id.buttonCancel));

        // No activity may start within 5 s, which outlasts the 3000 countdown, so a late send
        // would have shown. The dialog must be closed and no SPFU event may arrive within a
        // further second.
        assertNull(AppHost.next(home, 5000));
        assertFalse(countdown.isShowing());
        assertNull(HomeFlow.awaitEvent(home, "SPFU", 1000));
    }

    @Test
    public void assistanceConfiguredAsACallDialsItsPhone() {
        HomeActivity home = HomeFlow.openHome();

        HomeFlow.longPress(home, "Asistencia");

        // In the test config, assistance is a call: the next started intent is ACTION_CALL with
        // the configured tel: URI.
        Intent call = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+5491140000107", call.getDataString());
    }
}
