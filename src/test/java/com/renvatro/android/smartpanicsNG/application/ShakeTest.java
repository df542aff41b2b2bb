/*
 * Robolectric test of the shake-to-alarm path. It registers a fake accelerometer and turns on
 * shake detection through the settings screens. It then feeds acceleration events through the
 * shadow sensor manager and checks which shake first launches an activity with an SOS request.
 * Finally it follows the chain of started activities to the alarm map and waits for the server to
 * store the SOS event.
 */
package com.renvatro.android.smartpanicsNG.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.MapAlarmsActivity;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.home.HomeFlow;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * Shaking the phone, once turned on in the alarm settings with high sensitivity: four strong shakes
 * start an SOS without countdown; three do not.
 */
@RunWith(AppTestRunner.class)
public class ShakeTest {

    @Test
    public void fourShakesSendAnSosThreeDoNot() {
        // Robolectric's SensorManager starts with no sensors, so the accelerometer is added before
        // the app is asked to use it.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = Shadows.shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowSensors.addSensor(accelerometer);
        // The phone has an accelerometer, as the app found when it started.
        RenvaTroApplication.mAccelerometer = accelerometer;
        // Opens the side navigation, then its configuration entry.
        HomeActivity home = HomeFlow.openHome();
        AppHost.tap(home, R.id.button_nav_view);
        AppHost.tap(home, R.id.llConfig);
        // the side menu closes as the clock moves on (Home's frames are paused), then Settings opens
        AppHost.run(home, 500);
        AppHost.tap(home, R.id.viewAlarms);
        // Settings is shown asynchronously, so the clock is advanced for up to 3 s until the shake
        // switch exists.
        assertTrue(AppHost.runUntil(home, 3000, () -> home.findViewById(R.id.switchShake) != null));
        AppHost.tap(home, R.id.switchShake);
        AppHost.tap(home, R.id.shakeRadioButton1);
        // Turning the switch on and picking the first sensitivity must register the application's
        // shared listener; otherwise the events below would reach no one.
        assertTrue(shadowSensors.hasListener(RenvaTroApplication.shakeEventListener));

        // Three shakes, each followed by 600 ms of app time.
        for (int i = 0; i < 3; i++) {
            shake(home, shadowSensors, accelerometer);
        }
        // getNextStartedActivity also removes the intent from the queue, so null here means the
        // first three shakes launched nothing.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shake(home, shadowSensors, accelerometer);

        // The fourth shake launches a screen whose alarm_to_send extra asks for an SOS.
        Intent splash = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("shake alarm started", splash);
        assertEquals("SOS", splash.getStringExtra("alarm_to_send"));
        Activity screen = AppHost.start(com.renvatro.android.smartpanicsNG.features.flowinit.SplashActivity.class, splash);
        // Starts each screen and waits up to 10 s for the one it opens next, until the alarm map
        // appears or the chain ends in null.
        while (screen != null && !(screen instanceof MapAlarmsActivity)) {
            screen = AppHost.next(screen, 10000);
        }
        assertNotNull("alarm screen opened", screen);
        // Waits up to 15 s for the server to store the SPSO packet, the code the alarm tests
        // expect for an SOS.
        assertNotNull("SOS stored", HomeFlow.awaitEvent(screen, "SPSO", 15000));
    }

    /** One strong shake (about 3.5 g), then the hand comes back after 0.6 s. */
    private static void shake(HomeActivity home, ShadowSensorManager sensors, Sensor accelerometer) {
        // Values are m/s² on x, y and z: sqrt(30² + 15² + 9.8²) = sqrt(1221.04) ≈ 34.9 m/s², about
        // 3.56 g. The timestamp comes from the real nanosecond clock.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{30f, 15f, 9.8f}).setTimestamp(System.nanoTime()).build());
        // Advances the app's clock by 600 ms after each shake.
        AppHost.run(home, 600);
    }
}
