package com.renvatro.android.smartpanicsNG.features.btbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.sharedpreferences.btbuttonpref.BtButtonSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.Constants;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import io.flic.flic2libandroid.Flic2Button;
import io.flic.flic2libandroid.Flic2Manager;

/**
 * The Bluetooth panic button: paired from the configuration wizard, its action chosen and stored
 * on the server, and a hold of the button sending that alarm with no screen open.
 */
@RunWith(AppTestRunner.class)
public class FlicButtonTest {

    @Test
    public void aPairedFlic2ButtonIsStoredOnTheServerAndItsHoldSendsItsAlarm() {
        System.setProperty("io.flic.flic2libandroid.scan_buttons", "80:E4:DA:78:00:01|Flic 2");
        AppHost.login("Ana Gómez", "+5491160000001");
        HomeActivity home = AppHost.start(HomeActivity.class, new Intent());
        // Menu > settings, then its "panic button" row with no button configured, Flic mode.
        AppHost.tap(home, R.id.llConfig);
        AppHost.run(home, 500);
        AppHost.tap(home, R.id.viewPanicBtn);
        AppHost.run(home, 1000);
        AppHost.startServices();

        AppHost.tap(home, R.id.buttonSettingsNext);
        Activity select = AppHost.next(home, 15000);
        assertTrue(AppHost.screen(home), select instanceof SelectActionBtActivity);
        AppHost.startServices();
        Flic2Button button = Flic2Manager.getInstance().getButtons().get(0);
        assertEquals(button.getUuid(), BtButtonSharedPreferenceRepository.getBtButtonActionUuid());

        Spinner actions = select.findViewById(R.id.sAlarmas);
        assertEquals(select.getString(R.string.panic), String.valueOf(actions.getItemAtPosition(0)));
        actions.setSelection(0);
        AppHost.tap(select, R.id.btnFinish);
        assertTrue(AppHost.runUntil(select, 10000, select::isFinishing));

        String imei = ToolBox.getDeviceImei(home);
        JsonObject row = AppHost.serverRows("p_spremotebtn").stream()
                .filter(r -> imei.equals(r.get("srb_spimei").getAsString())).findFirst().orElse(null);
        assertNotNull(row);
        assertEquals(button.getUuid(), row.get("srb_button_uuid").getAsString());
        assertEquals(Constants.BTN_NAME_SOS, row.get("srb_action").getAsString());

        // A hold of the button raises the panic alarm on the server.
        assertTrue(Flic2Manager.getInstance().pressButton(button.getUuid(), true));
        ShadowLooper.idleMainLooper();
        AppHost.startServices();
        String sos = RenvaTroApplication.getAppConfigData().getSosAlarmCode();
        assertTrue(AppHost.runUntil(home, 20000, () -> AppHost.serverRows("eventos").stream()
                .anyMatch(e -> imei.equals(text(e, "rec_cimei")) && sos.equals(text(e, "rec_calarma")))));
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
    }
}
