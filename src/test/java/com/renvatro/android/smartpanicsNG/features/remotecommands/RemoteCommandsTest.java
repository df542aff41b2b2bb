/*
 * Opens an account on the accounts tab, waits for its command button to turn on, and sends the
 * second listed command through the confirm dialog. It then checks that the server recorded a new
 * row holding the command name, account id and user. Finally it reopens the account and checks
 * that the sent-history list holds both commands. The server's row count is taken before sending,
 * so the new row is recognized by the count going up by one.
 */
package com.renvatro.android.smartpanicsNG.features.remotecommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonObject;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.home.fragments.account.AccountsFragment;
import com.renvatro.android.smartpanicsNG.features.taccount.Screens;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** An account's remote commands: the commands it takes, one sent, and the sent history. */
@RunWith(AppTestRunner.class)
public class RemoteCommandsTest {

    @Test
    public void commandSentFromAnAccountIsStoredByTheServerAndListedInTheHistory() {
        HomeActivity home = Screens.home();
        Screens.tab(home, R.string.accounts);
        AccountsFragment tab = Screens.find(home, AccountsFragment.class);
        View accounts = tab.getView().findViewById(R.id.rvCuentas);
        Screens.awaitRows(home, accounts);
        Screens.tapRow(accounts, Screens.position(accounts, "Casa Pérez"));
        View send = tab.getView().findViewById(R.id.btnComandos);
        // The button turns on when the account has commands (getComandosRemotos).
        assertTrue(AppHost.runUntil(home, 8000, send::isEnabled));
        // Counted before sending, so the new row is recognized as before + 1 rather than by an
        // absolute number.
        int before = AppHost.serverRows("comandos_enviados").size();

        AppHost.tap(send);
        AppHost.run(home, 300);
        View list = tab.getView().findViewById(R.id.list_comandos);
        // The commands are expected in this order, so row 1 is Desarmar.
        assertEquals(Arrays.asList("Armar", "Desarmar"), Screens.awaitRows(home, list));
        Screens.tapRow(list, 1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The latest dialog is the confirmation opened by the row tap, and confirming it is what
        // sends the command.
        AppHost.tap(confirm.findViewById(R.id.btnConfirmDialog));
        assertTrue(AppHost.runUntil(home, 8000, () -> AppHost.serverRows("comandos_enviados").size() == before + 1));
        List<JsonObject> sent = AppHost.serverRows("comandos_enviados");
        // The newest row is taken to be the last one, so the check relies on the server appending
        // rows.
        JsonObject row = sent.get(sent.size() - 1);
        assertEquals("Desarmar", row.get("name").getAsString());
        assertEquals(1, row.get("cuentaId").getAsInt());
        assertEquals("Ana Gómez", row.get("username").getAsString());

        // After the "sent" panel the account list is shown again; the account, tapped again, shows
        // its history, which holds both commands.
        assertTrue(AppHost.runUntil(home, 8000, () -> accounts.isShown() && Screens.count(accounts) > 0));
        Screens.tapRow(accounts, Screens.position(accounts, "Casa Pérez"));
        assertTrue(AppHost.runUntil(home, 8000, () -> tab.getView().findViewById(R.id.btnHistorialComandosEnviados).getVisibility() == View.VISIBLE));
        AppHost.tap(tab.getView().findViewById(R.id.btnHistorialComandosEnviados));
        AppHost.run(home, 300);
        List<String> history = Screens.awaitRows(home, tab.getView().findViewById(R.id.list_comandos));
        // containsAll ignores order and extra rows; the list is the failure message.
        assertTrue(history.toString(), history.containsAll(Arrays.asList("Desarmar", "Armar")));
    }
}
