/*
 * Makes the app log a failed connection, then taps the logo. The send button stays hidden after
 * each of the first three taps and shows after the fourth. Pressing it starts a chooser wrapping
 * an ACTION_SEND intent whose stream is a content URI of the app's provider. The file, read
 * through the content resolver, holds the line logged for the failed attempt.
 */
package com.renvatro.android.smartpanicsNG.features.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.connection.connectionfirststep.ConnectionFirstStepActivity;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The hidden log export: four taps on the logo, then the log is shared as a file of the app's FileProvider. */
@RunWith(AppTestRunner.class)
public class LogExportTest {

    @Test
    public void fourTapsOnTheLogoShareTheLogFile() throws Exception {
        AppHost.grantPermissions();
        Activity first = AppHost.start(ConnectionFirstStepActivity.class, new Intent());
        // Something to log: a server that does not answer.
        AppHost.tap(first, R.id.btn_manual);
        AppHost.type(first, R.id.inputIp, "127.0.0.1");
        AppHost.type(first, R.id.inputPuerto, "1");
        AppHost.tap(first, R.id.buttonTest);
        // The error panel shows only once the attempt has failed, so the connection line is
        // already in the log before it is shared.
        assertTrue(AppHost.runUntil(first, 10000, () -> first.findViewById(R.id.ll_conn_error).isShown()));

        View send = first.findViewById(R.id.btnSendLog);
        // Each of the first three taps is checked, so the button must not appear early.
        for (int i = 0; i < 3; i++) {
            AppHost.tap(first, R.id.logo);
            assertFalse(send.isShown());
        }
        AppHost.tap(first, R.id.logo);
        assertTrue(send.isShown());
        AppHost.tap(first, R.id.btnSendLog);

        // The one-element array lets the lambda keep the intent it polled; getNextStartedActivity
        // removes the intent from the queue, so it can be read only once.
        Intent[] chooser = new Intent[1];
        assertTrue(AppHost.runUntil(first, 10000, () -> (chooser[0] = Shadows.shadowOf(first).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri file = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", file.getScheme());
        assertEquals("com.smartpanics.android.codigovioleta.provider", file.getAuthority());
        // read as the receiving app does (left open: closing it under Robolectric needs java.io opened to reflection)
        InputStream in = first.getContentResolver().openInputStream(file);
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("Connecting to : 127.0.0.1:1"));
    }
}
