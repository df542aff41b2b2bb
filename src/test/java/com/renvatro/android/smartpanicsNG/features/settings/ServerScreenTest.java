/*
 * Opens the connection screen in settings, checks the name and IP it shows, and runs the login
 * test; on success the ok toast appears and the screen leaves the container. The center then
 * renames the phone on the server, and the same login test reports no account. After that the
 * stored server IP and login response are cleared, and accepting the dialog finishes the activity.
 * The rename must come before the second test tap.
 */
package com.renvatro.android.smartpanicsNG.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.connection.ServerFragment;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/** The server screen of the settings logs in again; a phone the center no longer knows loses its data. */
@RunWith(AppTestRunner.class)
public class ServerScreenTest {

    @Test
    public void serverScreenLogsInAgainAndAnUnknownPhoneClearsTheData() throws Exception {
        FragmentActivity home = (FragmentActivity) AppHost.enter("Ana Gómez", "+5491160000001");

        AppHost.tap(home, R.id.button_nav_view);
        AppHost.tap(home, R.id.llConfig);
        AppHost.tap(home, R.id.viewConexion);
        AppHost.run(home, 300);
        assertEquals(home.getString(R.string.name_android) + ": Ana Gómez", ((TextView) home.findViewById(R.id.labelName)).getText().toString());
        // The screen shows the loopback address the test server answers on, scheme included.
        assertEquals("IP: http://127.0.0.1", ((TextView) home.findViewById(R.id.labelIp)).getText().toString());
        AppHost.tap(home, R.id.buttonTest);
        assertTrue(AppHost.runUntil(home, 10000, () -> home.getString(R.string.login_ok).equals(ShadowToast.getTextOfLatestToast())));
        AppHost.run(home, 300);
        // After a successful login the server fragment is no longer in the flFunciones container.
        assertFalse(home.getSupportFragmentManager().findFragmentById(R.id.flFunciones) instanceof ServerFragment);

        // The center renames the phone: the same login now finds no account.
        rename("Ana G.");
        AppHost.tap(home, R.id.viewConexion);
        AppHost.run(home, 300);
        AppHost.tap(home, R.id.buttonTest);
        assertTrue(AppHost.runUntil(home, 10000, () -> home.getString(R.string.no_account).equals(ShadowToast.getTextOfLatestToast())));
        // Both values are null only after the failed login, which shows the data was cleared and
        // not only that a toast was shown.
        assertNull(RenvaTroApplication.getAppServerData().getIp());
        assertNull(RenvaTroApplication.getmAppLoginResponse());
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.nak_message), Shadows.shadowOf(dialog).getMessage().toString());
        AppHost.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Accepting the dialog finishes the activity; the wait allows up to 3 seconds.
        assertTrue(AppHost.runUntil(home, 3000, home::isFinishing));
    }

    /** What the center's operator does: the phone's name changes on the server. */
    private static void rename(String name) throws Exception {
        // Sends a PUT on the phone's resource with a new Nombre, authorized with a fixed token;
        // the name is placed between quotes in the JSON as given, so it must not contain quotes
        // itself.
        AppHost.centerCall("PUT", "/rest/smartpanic/1", "{\"Nombre\":\"" + name + "\"}", "tok-ana-7f3a");
    }
}
