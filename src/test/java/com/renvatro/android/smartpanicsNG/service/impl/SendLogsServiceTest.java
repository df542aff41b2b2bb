/*
 * Each test logs in through HomeFlow.enter, runs one of the two remote-request workers once
 * through the app's own WorkManager worker factory, then polls the test server's tables until the
 * expected row appears. run builds WorkerParameters by hand and calls doWork synchronously on the
 * test thread, requiring success. text reads a row field as a string, or null when it is absent or
 * JSON null, so comparisons are written as constant.equals(text(...)).
 */
package com.renvatro.android.smartpanicsNG.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.google.gson.JsonObject;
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
 * The center's remote requests (pushes queue them as work): the phone's log is
 * uploaded and then named by a PLOG event of the phone's alarm packet, and the phone's location
 * is sent as one of its positions.
 */
@RunWith(AppTestRunner.class)
public class SendLogsServiceTest {

    @Test
    public void aLogRequestUploadsTheLogThenSendsItsPlogEvent() {
        HomeFlow.enter();
        String imei = ToolBox.getDeviceImei(RuntimeEnvironment.getApplication());
        run(SendLogsService.class);
        // A one-element array lets the polling lambda keep the row it finds; each poll overwrites
        // plog[0].
        JsonObject[] plog = new JsonObject[1];
        assertTrue(AppHost.runUntil(null, 20000, () -> (plog[0] = AppHost.serverRows("events_sp").stream()
                .filter(e -> imei.equals(text(e, "Imei")) && "PLOG".equals(text(e, "Code"))).findFirst().orElse(null)) != null));
        // The PLOG event's AudioFile names the uploaded log; any uploads row whose JSON text
        // contains that name counts.
        String file = text(plog[0], "AudioFile");
        assertNotNull(AppHost.serverRows("uploads").stream().filter(u -> u.toString().contains(file)).findFirst().orElse(null));
        // A nonzero PacketId ties the event to one of the phone's alarm packets.
        assertNotEquals(0, plog[0].get("PacketId").getAsInt());
    }

    @Test
    public void aLocationRequestSendsTheCurrentFixAsAPosition() {
        HomeFlow.enter();
        String imei = ToolBox.getDeviceImei(RuntimeEnvironment.getApplication());
        run(SendMyLocationService.class);
        assertTrue(AppHost.runUntil(null, 20000, () -> {
            // The fix is fed on every poll, so one is available whenever the worker is listening
            // for it.
            HomeFlow.fix(-34.5922, -58.4433, 0);
            // Adding 34.5922 to the stored latitude gives its distance from -34.5922, which must
            // be under 1e-4.
            return AppHost.serverRows("p_posicionessp").stream().anyMatch(p -> imei.equals(text(p, "sp_cIMEI"))
                    && Math.abs(p.get("sp_rLatitud").getAsDouble() + 34.5922) < 1e-4);
        }));
    }

    /** Runs the request's work as WorkManager does, with a worker from the app's worker factory. */
    private static void run(Class<?> work) {
        Context app = RuntimeEnvironment.getApplication();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, Executors.newSingleThreadExecutor(), null, null, null, null);
        ListenableWorker worker = RenvaTroApplication.getAppContext().getWorkManagerConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(app, work.getName(), params);
        // The cast assumes the factory made a synchronous Worker; doWork then runs on this thread
        // and must report success.
        assertEquals(ListenableWorker.Result.success(), ((Worker) worker).doWork());
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
    }
}
