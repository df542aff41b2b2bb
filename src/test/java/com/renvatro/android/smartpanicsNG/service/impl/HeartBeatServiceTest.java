/*
 * Enters Home, then moves three settings away from the center's values and empties the geofence
 * list, so only the heartbeat's reply can restore them. The heartbeat alarm the login scheduled is
 * found by its PendingIntent's target class and fired, and the started service runs. The waits and
 * checks that follow run in this order: tracking distance back at 500, a heartbeat row for this
 * IMEI in events_sp, group limit 5, modoVecinal still 1 and a single geofence "Casa". Then
 * tracking must run, a new heartbeat must be scheduled, and moving from outside "Casa" to inside
 * must store an SPGI event.
 */
package com.renvatro.android.smartpanicsNG.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.home.HomeFlow;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.sharedpreferences.configuregrouppref.GroupConfigSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.parameterspref.ParametersSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.trackingpref.TrackingSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;

/**
 * The heartbeat: scheduled by the login, sent to the center when its alarm goes off, and the
 * center's answer (the phone's Config and geofences) applied to the phone, its geofences registered again.
 */
@RunWith(AppTestRunner.class)
public class HeartBeatServiceTest {

    @Test
    public void theScheduledHeartbeatIsSentAndTheCentersConfigAndGeofencesApplied() {
        HomeFlow.enter();
        Context app = RuntimeEnvironment.getApplication();
        String imei = ToolBox.getDeviceImei(app);
        // Settings that drifted from the center's since the login, and one the reply doesn't hold.
        TrackingSharedPreferenceRepository.setTrackingDistance(50);
        // Limit 1 here against the center's 5, checked below.
        GroupConfigSharedPreferenceRepository.setConfigureGroupLimit(1);
        // The setting the reply does not hold: it must still be 1 afterwards.
        ParametersSharedPreferenceRepository.setModoVecinal(1);
        // Empty, so the one geofence found later can only come from the reply.
        RenvaTroApplication.getAppContext().setGeocercas(new ArrayList<>());

        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Alarms without a PendingIntent are skipped. The others match when their saved intent
        // targets HeartBeatService, and the first match is taken.
        ShadowAlarmManager.ScheduledAlarm heartbeat = alarms.getScheduledAlarms().stream()
                .filter(a -> a.operation != null && HeartBeatService.class.getName().equals(
                        Shadows.shadowOf(a.operation).getSavedIntent().getComponent().getClassName()))
                .findFirst().orElse(null);
        assertNotNull("the login schedules the heartbeat", heartbeat);
        // Firing sends the alarm's intent; startServices then runs the service that intent
        // started.
        alarms.fireAlarm(heartbeat);
        AppHost.startServices();

        // Waits on the tracking distance going from 50 to 500, so the reply is applied before the
        // checks below read the other settings.
        assertTrue(AppHost.runUntil(null, 10000, () -> TrackingSharedPreferenceRepository.getTrackingDistance() == 500));
        assertTrue(AppHost.serverRows("events_sp").stream().anyMatch(e -> e.get("heartbeat").getAsBoolean()
                && imei.equals(e.get("imei").getAsString())));
        assertEquals(5, GroupConfigSharedPreferenceRepository.getConfigureGroupLimit());
        assertEquals(1, ParametersSharedPreferenceRepository.getModoVecinal());
        assertEquals(1, RenvaTroApplication.getAppContext().getGeocercas().size());
        assertEquals("Casa", RenvaTroApplication.getAppContext().getGeocercas().get(0).getNombre());
        // The new geofences are registered again, tracking (enabled by the center) runs, and the
        // next heartbeat is scheduled.
        assertTrue(AppHost.startServices().stream().anyMatch(s -> s instanceof TrackingNewService));
        // The same match as above, now after the reply, so the heartbeat is scheduled again.
        assertTrue(alarms.getScheduledAlarms().stream().anyMatch(a -> a.operation != null && HeartBeatService.class.getName().equals(
                Shadows.shadowOf(a.operation).getSavedIntent().getComponent().getClassName())));
        // The play-services restart registered "Casa" (300 m around -34.6037,-58.3816): entering it is reported.
        HomeFlow.fix(-34.62, HomeFlow.LON, 0);
        // 6 s at the outside fix lets the app take that position before the next fix moves it.
        AppHost.run(null, 6000);
        // The no-argument fix is the point inside "Casa".
        HomeFlow.fix();
        // Fields are checked with has before get, so rows without an IMEI or alarm code are
        // skipped instead of throwing.
        assertTrue(AppHost.runUntil(null, 15000, () -> AppHost.serverRows("eventos").stream()
                .anyMatch(e -> e.has("rec_cimei") && imei.equals(e.get("rec_cimei").getAsString())
                        && e.has("rec_calarma") && "SPGI".equals(e.get("rec_calarma").getAsString()))));
    }
}
