/*
 * The test builds WorkerTrackingLocation through the app's configured worker factory, as
 * WorkManager would, and runs doWork directly, requiring success. It then records the phone's
 * speed events, feeds a fast fix on every poll until the server stores it as a position, and
 * finally waits for the speed-event count to grow. text and speedEvents read the test server's
 * rows, treating absent or JSON-null fields as null.
 */
package com.renvatro.android.smartpanicsNG.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.gson.JsonObject;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.home.HomeFlow;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Tracking through WorkManager: the worker made by the app's injected Hilt worker factory starts
 * the injected LocationManager, whose fixes go to the center as the phone's positions; one over
 * Ana's speed limit (100 km/h) also raises the speed event.
 */
@RunWith(AppTestRunner.class)
public class WorkerTrackingLocationTest {

    @Test
    public void theInjectedWorkerStartsTrackingAndAFixBecomesAPosition() {
        HomeFlow.enter();
        Context app = RuntimeEnvironment.getApplication();
        String imei = ToolBox.getDeviceImei(app);

        // Parameters are built by hand with empty input data and no tags, since no WorkManager
        // schedules this worker.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, Executors.newSingleThreadExecutor(), null, null, null, null);
        ListenableWorker worker = RenvaTroApplication.getAppContext().getWorkManagerConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(app, WorkerTrackingLocation.class.getName(), params);
        // Confirms the factory returned this class before the cast below calls doWork on it.
        assertTrue(worker instanceof WorkerTrackingLocation);
        assertEquals(ListenableWorker.Result.success(), ((WorkerTrackingLocation) worker).doWork());
        // Counted before any fix is fed, so only events raised after this point can make the count
        // grow.
        long speeding = speedEvents(imei);

        assertTrue(AppHost.runUntil(null, 15000, () -> {
            // The fix is repeated on each poll, so one arrives whenever tracking is listening; a
            // speed of 33 m/s is 33 × 3.6 = 118.8 km/h, over the 100 km/h limit.
            HomeFlow.fix(-34.5701, -58.4101, 33); // 119 km/h
            return AppHost.serverRows("p_posicionessp").stream().anyMatch(p -> imei.equals(text(p, "sp_cIMEI"))
                    && Math.abs(p.get("sp_rLatitud").getAsDouble() + 34.5701) < 1e-4);
        }));
        // Compared with the earlier count rather than a fixed number, so speed events already
        // stored for this phone don't decide the result.
        assertTrue(AppHost.runUntil(null, 10000, () -> speedEvents(imei) > speeding));
    }

    private static long speedEvents(String imei) {
        return AppHost.serverRows("eventos").stream()
                .filter(e -> imei.equals(text(e, "rec_cimei")) && "SPEV".equals(text(e, "rec_calarma"))).count();
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
    }
}
