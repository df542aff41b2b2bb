/*
 * Pairs a simulated Flic button through the configuration wizard and chooses its action. It then
 * checks the phone's preferences and the p_spremotebtn and eventos rows that AppHost.serverRows
 * returns. A system property set before each scan decides which library's buttons are in range;
 * pairingScan leaves the wizard on the action screen and choose finishes it. Button presses are
 * simulated through each library's manager, and AppHost.startServices is called after them to
 * start any services they queued. The button's home is reached by popping the wizard off the back
 * stack and tapping the panic row again.
 */
package com.renvatro.android.smartpanicsNG.features.btbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.btbutton.service.FlicButtonService;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.taccount.Screens;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.receiver.BTAlarmReceiver;
import com.renvatro.android.smartpanicsNG.sharedpreferences.btbuttonpref.BtButtonSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.Constants;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import io.flic.flic2libandroid.Flic2Button;
import io.flic.flic2libandroid.Flic2Manager;
import io.flic.poiclib.FlicButton;
import io.flic.poiclib.FlicManager;

/**
 * The Bluetooth panic button: paired from the configuration wizard, its action chosen and stored
 * on the server, and a hold of the button sending that alarm with no screen open; the button's
 * home (test, change of action, forget) and Home's 15-minute check of the button's service.
 */
@RunWith(AppTestRunner.class)
public class FlicButtonTest {

    @Test
    public void aPairedFlic2ButtonIsStoredOnTheServerAndItsHoldSendsItsAlarm() {
        // Only the Flic 2 library sees a button, so the wizard pairs that one.
        HomeActivity home = pairingScan(FLIC2, "80:E4:DA:78:00:01|Flic 2");
        // Pairing ends on the action-choice screen within 15 s.
        Activity select = AppHost.next(home, 15000);
        assertTrue(AppHost.screen(home), select instanceof SelectActionBtActivity);
        AppHost.startServices();
        Flic2Button button = Flic2Manager.getInstance().getButtons().get(0);
        // Pairing has already stored the button's uuid as the action button, before any action is
        // chosen.
        assertEquals(button.getUuid(), BtButtonSharedPreferenceRepository.getBtButtonActionUuid());
        // A hold before an action is chosen starts nothing and leaves the button ready.
        assertTrue(Flic2Manager.getInstance().pressButton(button.getUuid(), true));
        ShadowLooper.idleMainLooper();

        Spinner actions = select.findViewById(R.id.sAlarmas);
        // The panic alarm is the spinner's first entry.
        assertEquals(select.getString(R.string.panic), String.valueOf(actions.getItemAtPosition(0)));
        actions.setSelection(0);
        AppHost.tap(select, R.id.btnFinish);
        // The screen finishes only after the server has answered, so the server row checked below
        // is already stored.
        assertTrue(AppHost.runUntil(select, 10000, select::isFinishing));

        String imei = ToolBox.getDeviceImei(home);
        // The server row for this device, found by its IMEI, must carry the paired button and the
        // SOS action.
        JsonObject row = AppHost.serverRows("p_spremotebtn").stream()
                .filter(r -> imei.equals(r.get("srb_spimei").getAsString())).findFirst().orElse(null);
        assertNotNull(row);
        assertEquals(button.getUuid(), row.get("srb_button_uuid").getAsString());
        assertEquals(Constants.BTN_NAME_SOS, row.get("srb_action").getAsString());

        // A hold of the button raises the panic alarm on the server.
        assertTrue(Flic2Manager.getInstance().pressButton(button.getUuid(), true));
        // The main looper is idled so the hold is handled, and then services are started so the
        // alarm can be sent.
        ShadowLooper.idleMainLooper();
        AppHost.startServices();
        String sos = RenvaTroApplication.getAppConfigData().getSosAlarmCode();
        // Waits up to 20 s for an event row with this IMEI and the configured SOS alarm code.
        assertTrue(AppHost.runUntil(home, 20000, () -> AppHost.serverRows("eventos").stream()
                .anyMatch(e -> imei.equals(text(e, "rec_cimei")) && sos.equals(text(e, "rec_calarma")))));
    }

    @Test
    public void aPairedFlic1ButtonIsStoredItsServiceStartedAndOnlyAHoldOutsideAnAlarmSendsIt() {
        // The Flic 1 library this time, so its known buttons and its service are checked instead.
        HomeActivity home = pairingScan(FLIC1, "80:E4:DA:70:00:01|Flic 1");
        Activity select = AppHost.next(home, 15000);
        assertTrue(AppHost.screen(home), select instanceof SelectActionBtActivity);
        FlicButton button = FlicManager.getManager().getKnownButtons().get(0);
        assertEquals(button.getButtonUuid(), BtButtonSharedPreferenceRepository.getBtButtonActionUuid());
        // Pairing a Flic 1 button starts FlicButtonService.
        assertTrue(AppHost.startServices().stream().anyMatch(s -> s instanceof FlicButtonService));
        choose(select, select.getString(R.string.panic));
        String imei = ToolBox.getDeviceImei(home);
        // row(imei) finds the same server row as the inline search in the Flic 2 test, by IMEI.
        assertEquals(Constants.BTN_NAME_SOS, row(imei).get("srb_action").getAsString());

        // A click is not a hold; a hold sends the alarm once; a hold while it runs sends nothing.
        String sos = RenvaTroApplication.getAppConfigData().getSosAlarmCode();
        // false is a click and true is a hold; the 1.5 s run gives any alarm the click wrongly
        // sent time to show.
        assertTrue(FlicManager.getManager().pressButton(button.getButtonUuid(), false));
        AppHost.run(home, 1500);
        assertEquals(0, alarms(imei, sos));
        assertTrue(FlicManager.getManager().pressButton(button.getButtonUuid(), true));
        ShadowLooper.idleMainLooper();
        AppHost.startServices();
        // Exactly one event, since alarms counts every matching row.
        assertTrue(AppHost.runUntil(home, 20000, () -> alarms(imei, sos) == 1));
        // A second hold while the first alarm runs; 3 s later the count must still be 1.
        FlicManager.getManager().pressButton(button.getButtonUuid(), true);
        AppHost.startServices();
        AppHost.run(home, 3000);
        assertEquals(1, alarms(imei, sos));

        // The system stopped the button's service: Home's 15-minute button check starts it again.
        home.stopService(new Intent(home, FlicButtonService.class));
        // After stopService, startServices no longer lists the service, so the check fired below
        // is what brings it back.
        assertFalse(AppHost.startServices().stream().anyMatch(s -> s instanceof FlicButtonService));
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ShadowAlarmManager alarmManager = Shadows.shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        // The check is the scheduled alarm whose PendingIntent targets BTAlarmReceiver; the test
        // fails if there is none.
        ShadowAlarmManager.ScheduledAlarm check = alarmManager.getScheduledAlarms().stream()
                .filter(a -> a.operation != null && BTAlarmReceiver.class.getName().equals(
                        Shadows.shadowOf(a.operation).getSavedIntent().getComponent().getClassName()))
                .findFirst().orElseThrow(AssertionError::new);
        // 15 * 60 * 1000 ms is 900000 ms, a repeat every 15 minutes.
        assertEquals(15 * 60 * 1000, check.interval);
        alarmManager.fireAlarm(check);
        // Idling lets the receiver run before the services are listed.
        ShadowLooper.idleMainLooper();
        assertTrue(AppHost.startServices().stream().anyMatch(s -> s instanceof FlicButtonService));
    }

    @Test
    public void theButtonsHomeTestsItChangesItsActionOnTheServerAndForgetsIt() {
        HomeActivity home = pairingScan(FLIC1, "80:E4:DA:70:00:02|Flic 1");
        // choose takes the action screen that pairing opened.
        choose(AppHost.next(home, 15000), home.getString(R.string.panic));
        FlicButton button = FlicManager.getManager().getKnownButtons().get(0);
        String imei = ToolBox.getDeviceImei(home);
        // Kept to show that the later change updates this server record rather than adding
        // another.
        String id = BtButtonSharedPreferenceRepository.getBtButtonServerId();
        // Pops the wizard so that Home's panic row, now that a button is configured, opens the
        // button's home.
        home.getSupportFragmentManager().popBackStackImmediate();
        AppHost.tap(home, R.id.viewPanicBtn);
        AppHost.run(home, 2000);

        // Test: the test screen hears the button's hold.
        AppHost.tap(home, R.id.buttonPanicTest);
        AppHost.run(home, 500);
        AppHost.startServices();
        assertTrue(FlicManager.getManager().pressButton(button.getButtonUuid(), true));
        ShadowLooper.idleMainLooper();
        ImageView image = home.findViewById(R.id.buttonSimulationTest);
        // The success image shows that the test screen received the hold.
        assertEquals(R.drawable.ic_asistente_tb_exito, Shadows.shadowOf(image.getDrawable()).getCreatedFromResId());
        AppHost.tap(home, R.id.btnCerrar);
        AppHost.run(home, 500);

        // Change: the same server record gets the new action, still for this button.
        AppHost.tap(home, R.id.viewBtActions);
        // The fire alarm appears in the spinner as its configured name in upper case.
        choose(AppHost.next(home, 5000), RenvaTroApplication.getAppConfigData().getBtnHomeFuegoNombre().toUpperCase());
        JsonObject row = row(imei);
        // The Id is unchanged, so the record was updated in place.
        assertEquals(id, row.get("Id").getAsString());
        assertEquals(Constants.BTN_NAME_FIRE, row.get("srb_action").getAsString());
        assertEquals(button.getButtonUuid(), row.get("srb_button_uuid").getAsString());

        // Forget, confirmed: deleted on the server, unpaired, the phone back to no button.
        AppHost.tap(home, R.id.buttonPanicEliminar);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming the dialog should delete the server row, unpair the button and clear the
        // preferences.
        AppHost.tap(confirm.findViewById(R.id.btnConfirmDialog));
        // row(imei) is null once no server row has this IMEI.
        assertTrue(AppHost.runUntil(home, 10000, () -> row(imei) == null));
        assertTrue(AppHost.runUntil(home, 5000, () -> !BtButtonSharedPreferenceRepository.isPanicButtonConfigured()));
        // The button is gone from the library's known buttons, and its service is no longer
        // started.
        assertTrue(FlicManager.getManager().getKnownButtons().isEmpty());
        assertFalse(AppHost.startServices().stream().anyMatch(s -> s instanceof FlicButtonService));
    }

    @Test
    public void theButtonsHomeShowsAFailedLookupAndForgetsAButtonThePhoneNoLongerKnows() {
        HomeActivity home = pairingScan(FLIC1, "80:E4:DA:70:00:03|Flic 1");
        choose(AppHost.next(home, 15000), home.getString(R.string.panic));
        String imei = ToolBox.getDeviceImei(home);
        home.getSupportFragmentManager().popBackStackImmediate();

        // A lookup that cannot reach the server takes the loader away and says so.
        RenvaTroApplication.getAppServerData().setPort(1);
        AppHost.tap(home, R.id.viewPanicBtn);
        ButtonHomeActivity buttonHome = Screens.find(home, ButtonHomeActivity.class);
        // Waits until the loading view is no longer shown.
        assertTrue(AppHost.runUntil(home, 10000, () -> !buttonHome.getView().findViewById(R.id.view_loading).isShown()));
        assertEquals(home.getString(R.string.connection_error_android), ShadowToast.getTextOfLatestToast());
        // The stub server's port is restored so the forget step below can reach it.
        RenvaTroApplication.getAppServerData().setPort(AppTestRunner.server().port());

        // Forget, confirmed, with the button already gone from the phone's pairings.
        FlicManager.getManager().forgetButton(FlicManager.getManager().getKnownButtons().get(0));
        AppHost.tap(home, R.id.buttonPanicEliminar);
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirmDialog));
        assertTrue(AppHost.runUntil(home, 10000, () -> row(imei) == null));
        // Screens.find returns null once the button's home has closed.
        assertTrue(AppHost.runUntil(home, 5000, () -> Screens.find(home, ButtonHomeActivity.class) == null));
        assertFalse(BtButtonSharedPreferenceRepository.isPanicButtonConfigured());
    }

    /**
     * System property names that set which library's buttons are in range.
     */
    private static final String FLIC1 = "io.flic.poiclib.scan_buttons", FLIC2 = "io.flic.flic2libandroid.scan_buttons";

    /**
     * Logged in, these buttons of one library (FLIC1 or FLIC2) in range, the wizard's scan started
     * from Settings' panic button row (no button configured, Flic mode).
     */
    private static HomeActivity pairingScan(String library, String inRange) {
        // Both are cleared first so that a property left by another test cannot put a second
        // library's button in range.
        System.clearProperty(FLIC1);
        System.clearProperty(FLIC2);
        System.setProperty(library, inRange);
        HomeActivity home = Screens.home();
        AppHost.tap(home, R.id.button_nav_view);
        AppHost.tap(home, R.id.llConfig);
        AppHost.run(home, 500);
        // With no button configured, the panic row opens the wizard rather than the button's home.
        AppHost.tap(home, R.id.viewPanicBtn);
        AppHost.run(home, 1000);
        AppHost.startServices();
        // Next starts the scan, and callers then wait for the action screen that follows.
        AppHost.tap(home, R.id.buttonSettingsNext);
        return home;
    }

    /** Picks the alarm on the action screen and finishes it once the server answered. */
    private static void choose(Activity select, String alarm) {
        Spinner actions = select.findViewById(R.id.sAlarmas);
        // A linear search over the spinner's text: for the panic label at position 0 it stops at i
        // = 0.
        int i = 0;
        while (!alarm.equals(String.valueOf(actions.getItemAtPosition(i)))) {
            i++;
        }
        actions.setSelection(i);
        AppHost.tap(select, R.id.btnFinish);
        // Waits up to 10 s for the screen to finish after the server answers.
        assertTrue(AppHost.runUntil(select, 10000, select::isFinishing));
    }

    /**
     * Returns the first server button row for this IMEI, or null when none is left.
     */
    private static JsonObject row(String imei) {
        return AppHost.serverRows("p_spremotebtn").stream()
                .filter(r -> imei.equals(text(r, "srb_spimei"))).findFirst().orElse(null);
    }

    /**
     * Counts the event rows for this IMEI and alarm code, which lets a test prove that a hold sent
     * exactly one alarm.
     */
    private static long alarms(String imei, String code) {
        return AppHost.serverRows("eventos").stream()
                .filter(e -> imei.equals(text(e, "rec_cimei")) && code.equals(text(e, "rec_calarma"))).count();
    }

    private static String text(JsonObject row, String key) {
        // A missing or JSON-null field gives null, so the equals checks in the filters simply
        // return false instead of throwing.
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
    }
}
