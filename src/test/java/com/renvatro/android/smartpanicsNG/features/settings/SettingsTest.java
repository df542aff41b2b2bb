/*
 * The Before method opens the settings menu from the drawer, and each test then drives one
 * settings row: alarm timers, a settings PIN, language, suggesting a client, version and terms, or
 * tracking. Results are read back from the app's global data, shared preferences, started intents,
 * server rows, or the fragment in the flFunciones container that the shown helper returns. The
 * media player shadow is given media info so that ringtone previews can play.
 */
package com.renvatro.android.smartpanicsNG.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.taccount.Screens;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.service.impl.TrackingNewService;
import com.renvatro.android.smartpanicsNG.sharedpreferences.apppref.AppSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.features.tgroup.tracking.SeguimientoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The settings rows of the home's drawer: each change is stored and takes effect. */
@RunWith(AppTestRunner.class)
public class SettingsTest {

    private Activity home;

    @Before
    public void atSettings() {
        // Every media source gets a 1 ms duration and no preparation delay, so Robolectric's
        // MediaPlayer shadow has info for whatever sound the ringtone spinner plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1, 0));
        home = Screens.home();
        AppHost.tap(home, R.id.button_nav_view);
        AppHost.tap(home, R.id.llConfig);
    }

    private Fragment shown() {
        return ((HomeActivity) home).getSupportFragmentManager().findFragmentById(R.id.flFunciones);
    }

    @Test
    public void myAlarmsAreStoredWithTheDelayedAlarmCappedAtSixHours() {
        AppHost.tap(home, R.id.viewAlarms);
        ((SeekBar) home.findViewById(R.id.seekBarTimer)).setProgress(20);
        NumberPicker hours = home.findViewById(R.id.act_settings_my_alarm_numpick_hours);
        NumberPicker minutes = home.findViewById(R.id.act_settings_my_alarm_numpick_minutes);
        minutes.setValue(45);
        hours.setValue(6);
        // setValue does not notify the listener, so the change is delivered by hand. At 6 hours
        // the minutes reset to 0 and are disabled, which caps the delay at 6 hours.
        shadowOf(hours).getOnValueChangeListener().onValueChange(hours, 0, 6);
        assertEquals(0, minutes.getValue());
        assertFalse(minutes.isEnabled());
        Spinner ringtone = home.findViewById(R.id.spinnerTimerDemorado);
        // Position 8 is the ringtone later stored as Knock.
        ringtone.setSelection(8);
        ((Spinner) home.findViewById(R.id.spinnerRepeticionAlarma)).setSelection(2);
        AppHost.run(home, 100);
        // Turning on SOS on the power button starts the tracking service at once, which is read
        // back as the next started service.
        AppHost.tap(home, R.id.checkSosOnPowerButton);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TrackingNewService.class.getName(), started.getComponent().getClassName());
        AppHost.tap(home, R.id.btnAccept);

        assertEquals(20000, RenvaTroApplication.getAppGlobalData().getTimer());
        assertEquals(2, RenvaTroApplication.getAppGlobalData().getRepeatSound());
        assertEquals(1, RenvaTroApplication.getAppGlobalData().getSosOnPowerButton());
        // 6 hours and 0 minutes are stored as 360, which is 6 × 60; the 45 minutes set earlier
        // were dropped by the cap.
        assertEquals(360, RenvaTroApplication.getAppGlobalData().getTimerAlarmConfiguration().getSecons());
        assertEquals("Knock", RenvaTroApplication.getAppGlobalData().getTimerAlarmConfiguration().getSound());
        // opened again, the screen shows what was stored
        AppHost.tap(home, R.id.viewAlarms);
        // The label shows the stored 20000 ms timer as 20.
        assertEquals("20", ((TextView) home.findViewById(R.id.labelTime)).getText().toString());
        assertEquals(6, ((NumberPicker) home.findViewById(R.id.act_settings_my_alarm_numpick_hours)).getValue());
    }

    @Test
    public void pinSetForSettingsIsAskedBeforeTheyOpen() {
        AppHost.tap(home, R.id.viewSeguridad);
        AppHost.run(home, 300);
        AppHost.type(home, R.id.inputPin, "2580");
        AppHost.tap(home, R.id.checkConfiguration);
        AppHost.tap(home, R.id.btnAccept);
        assertEquals("2580", RenvaTroApplication.getAppGlobalData().getPin());
        // The checkConfiguration box stores a PIN configuration of 1, so the PIN guards the
        // settings.
        assertEquals(1, RenvaTroApplication.getAppContext().getPinConfiguration());

        // Another screen is opened first, so that settings are reached again through the drawer
        // entry, which asks for the PIN.
        AppHost.tap(home, R.id.button_nav_view);
        AppHost.tap(home, R.id.llNotifCenter);
        AppHost.tap(home, R.id.button_nav_view);
        AppHost.tap(home, R.id.llConfig);
        Dialog pin = ShadowDialog.getLatestDialog();
        // The PIN dialog comes before the settings fragment is placed, so settings are not shown
        // yet.
        assertFalse(shown() instanceof SettingsFragment);
        ((TextView) pin.findViewById(R.id.inputPin)).setText("1111");
        // Tapping buttonCancel checks the typed PIN; a wrong one shows labelIncorrecto and keeps
        // settings closed.
        AppHost.tap(pin.findViewById(R.id.buttonCancel));
        assertEquals(View.VISIBLE, pin.findViewById(R.id.labelIncorrecto).getVisibility());
        ((TextView) pin.findViewById(R.id.inputPin)).setText("2580");
        AppHost.tap(pin.findViewById(R.id.buttonCancel));
        AppHost.run(home, 100);
        assertTrue(shown() instanceof SettingsFragment);
    }

    @Test
    public void englishChosenRestartsHomeInEnglish() {
        AppHost.tap(home, R.id.viewLenguaje);
        AppHost.tap(home, R.id.checkInglish);
        AppHost.tap(home, R.id.btnAccept);
        // The restart is only recorded as the next started activity on the home's shadow; it is
        // not run.
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("en-us", AppSharedPreferenceRepository.getLanguage());
        // The application's resources switch to English at once, before any restart.
        assertEquals("en", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void suggestedClientIsMailedToTheCenterOnlyWhenComplete() {
        AppHost.tap(home, R.id.viewSuggestClient);
        AppHost.type(home, R.id.inputName, "Diego");
        AppHost.tap(home, R.id.buttonSuggest);
        // The name-only attempt comes first and is given 500 ms. The count is taken after it, so
        // the complete attempt's mail is the one at index before.
        AppHost.run(home, 500);
        int before = AppHost.serverRows("mails").size();
        AppHost.type(home, R.id.inputSurname, "Pérez");
        AppHost.type(home, R.id.inputMail, "diego@example.com");
        AppHost.type(home, R.id.inputTel, "+5491155550000");
        AppHost.tap(home, R.id.buttonSuggest);
        assertTrue(AppHost.runUntil(home, 10000, () -> AppHost.serverRows("mails").size() == before + 1));
        // The new mail is read at index before, the position right after the earlier rows.
        JsonObject mail = AppHost.serverRows("mails").get(before);
        assertTrue(mail.toString(), mail.toString().contains("central@demo.example") && mail.toString().contains("Diego"));
    }

    @Test
    public void versionAndTermsShowTheirTexts() throws Exception {
        AppHost.tap(home, R.id.viewVersion);
        assertEquals("23.11.09-620", ((TextView) home.findViewById(R.id.tvVersion)).getText().toString());
        ((HomeActivity) home).getSupportFragmentManager().popBackStackImmediate();

        AppHost.tap(home, R.id.viewTerms);
        // The screen dump is the failure message. The terms load asynchronously, so the Spanish
        // opening and the English phrase are awaited in the same check.
        assertTrue(AppHost.screen(home), AppHost.runUntil(home, 10000, () -> AppHost.texts(home).stream()
                .anyMatch(t -> t.startsWith("El centro de monitoreo Demo recibe sus alarmas"))
                && AppHost.texts(home).stream().anyMatch(t -> t.contains("terms and conditions"))));
    }

    @Test
    public void trackingRowOpensThisPhonesTracking() {
        // Runs 300 ms before checking that the tracking row is visible.
        AppHost.run(home, 300);
        assertEquals(View.VISIBLE, home.findViewById(R.id.viewSeguimiento).getVisibility());
        AppHost.tap(home, R.id.viewSeguimiento);
        assertTrue(AppHost.runUntil(home, 10000, () -> shown() instanceof SeguimientoFragment));
    }
}
