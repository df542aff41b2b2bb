/*
 * Checks what the first connection refuses. The first test uses the manual form: with the address
 * alone the test button stays disabled, and a blank address is refused with a toast. A port nobody
 * answers shows the error panel and stores no server. An address with a scheme and a port padded
 * with a blank and a letter is accepted, keeping the scheme and parsing the port. The second test
 * leaves the phone empty, then tries an unknown name and phone and expects the no-account notice,
 * no saved login and no next screen.
 */
package com.renvatro.android.smartpanicsNG.features.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.connection.connectionfirststep.ConnectionFirstStepActivity;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.sharedpreferences.parameterspref.ParametersSharedPreferenceRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The rules of the first connection: what the address and login screens refuse. */
@RunWith(AppTestRunner.class)
public class ConnectionTest {

    @Test
    public void typedAddressNeedsBothFieldsAndAServerThatAnswers() {
        AppHost.grantPermissions();
        Activity first = AppHost.start(ConnectionFirstStepActivity.class, new Intent());
        AppHost.tap(first, R.id.btn_manual);
        AppHost.type(first, R.id.inputIp, "127.0.0.1");
        // Only the address is filled, so the test button stays disabled.
        assertFalse(first.findViewById(R.id.buttonTest).isEnabled());
        // Blanks fill the field but are no address.
        AppHost.type(first, R.id.inputIp, "  ");
        // With a port given and only blanks as the address, the press ends in the check_fields
        // toast rather than a connection attempt.
        AppHost.type(first, R.id.inputPuerto, "80");
        AppHost.tap(first, R.id.buttonTest);
        assertEquals(first.getString(R.string.check_fields), ShadowToast.getTextOfLatestToast());
        AppHost.type(first, R.id.inputIp, "127.0.0.1");

        // Nothing listens there: the error panel, and no server is kept.
        AppHost.type(first, R.id.inputPuerto, "1");
        AppHost.tap(first, R.id.buttonTest);
        // Waits until the manual panel hides, then checks that the error panel shows instead and
        // that no IP was stored.
        assertTrue(AppHost.runUntil(first, 10000, () -> !first.findViewById(R.id.ll_conn_manual).isShown()));
        assertTrue(first.findViewById(R.id.ll_conn_error).isShown());
        assertNull(RenvaTroApplication.getAppServerData().getIp());

        // Back to the form; letters in the port are dropped and a scheme given is kept.
        AppHost.tap(first, R.id.btn_volver);
        AppHost.type(first, R.id.inputIp, "http://127.0.0.1");
        // The stub server's port arrives wrapped as a leading blank plus a trailing x; the stored
        // port equals the plain number, so both extras are dropped.
        AppHost.type(first, R.id.inputPuerto, " " + AppTestRunner.server().port() + "x");
        AppHost.tap(first, R.id.buttonTest);
        assertTrue(AppHost.runUntil(first, 10000, () -> RenvaTroApplication.getAppServerData().getIp() != null));
        assertTrue(first.findViewById(R.id.ll_conn_success).isShown());
        // The stored address keeps the http scheme exactly as typed.
        assertEquals("http://127.0.0.1", RenvaTroApplication.getAppServerData().getIp());
        assertEquals(AppTestRunner.server().port(), RenvaTroApplication.getAppServerData().getPort());
    }

    @Test
    public void loginNeedsBothFieldsAndTellsAnUnknownPhoneHasNoAccount() {
        // The phone is left empty, so the button stays disabled and no login response exists yet.
        Activity step = AppHost.typeLogin("Ana Gómez", "");
        assertFalse(step.findViewById(R.id.buttonTest).isEnabled());
        assertNull(ParametersSharedPreferenceRepository.getLoginResponse());

        AppHost.type(step, R.id.inputName, "Nadie Conocido");
        AppHost.type(step, R.id.inputTelefono, "+5491100000000");
        AppHost.tap(step, R.id.buttonTest);
        assertTrue(AppHost.runUntil(step, 10000, () -> step.findViewById(R.id.txNoAccount).isShown()));
        assertEquals(step.getString(R.string.no_account), ShadowToast.getTextOfLatestToast());
        assertNull(ParametersSharedPreferenceRepository.getLoginResponse());
        // next returns null when no activity starts within 1000 ms, so the app stays on this step
        // after the refusal.
        assertNull(AppHost.next(step, 1000));
    }
}
