/*
 * Walks through the inbox reached from the side menu's notification center and judges the results
 * both on screen and in the test center's messages table. status() reads a message's status by Id
 * from the server rows, and openInbox() leads from Screens.home() through the menu to the message
 * list. One test opens a message linked to an event and then archives two messages. The other
 * checks that archive is not offered while nothing is selected.
 */
package com.renvatro.android.smartpanicsNG.features.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.JsonObject;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.iamheredetail.IamHereDetailFragment;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.taccount.Screens;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** The inbox: the server's messages, one opened (read on the server), then both archived at once. */
@RunWith(AppTestRunner.class)
public class InboxTest {

    /**
     * Linear scan of the messages rows; returns the status string of the row whose Id matches, or
     * null when none does.
     */
    private static String status(String id) {
        for (JsonObject m : AppHost.serverRows("messages"))
            if (id.equals(m.get("Id").getAsString())) return m.get("status").getAsString();
        return null;
    }

    /** Ana at Home opens the side menu, the notification center and her messages. */
    private static Activity openInbox() {
        Activity home = Screens.home();
        AppHost.tap(home, R.id.button_nav_view);
        AppHost.tap(home, R.id.llNotifCenter);
        AppHost.tap(home, R.id.llMessage);
        return home;
    }

    @Test
    public void listsMessagesOpensTheEventOneLinksToMarkingItReadAndArchivesTwoAtOnce() {
        Activity home = openInbox();
        // Waits up to 10 s for the list to load; the archived message must not be among the shown
        // texts.
        assertTrue(AppHost.runUntil(home, 10000, () -> AppHost.texts(home).contains("Alarma atendida")));
        assertTrue(AppHost.screen(home), AppHost.texts(home).contains("Bienvenida"));
        assertFalse(AppHost.texts(home).contains("Mensaje archivado"));

        // the unread one links to an event: it is read on the server, then its event opens
        AppHost.tapText(home, "Alarma atendida");
        // Opening must replace flFunciones with the event's IamHereDetailFragment, and message 2's
        // status on the server must then be "1".
        assertTrue(AppHost.runUntil(home, 10000, () -> ((HomeActivity) home).getSupportFragmentManager()
                .findFragmentById(R.id.flFunciones) instanceof IamHereDetailFragment));
        assertEquals("1", status("2"));

        // back in the list, both messages are selected and archived together
        ((HomeActivity) home).getSupportFragmentManager().popBackStackImmediate();
        // popBackStackImmediate returns to the list synchronously; the wait is for its rows to be
        // shown again.
        assertTrue(AppHost.runUntil(home, 10000, () -> AppHost.texts(home).contains("Bienvenida")));
        InboxMainFragment inbox = (InboxMainFragment) ((HomeActivity) home).getSupportFragmentManager().findFragmentById(R.id.flFunciones);
        androidx.recyclerview.widget.RecyclerView list = inbox.requireView().findViewById(R.id.rvInbox);
        // Only the rows currently attached to the RecyclerView are tapped; tapping a row's icon
        // selects that row.
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View row = list.getChildAt(i);
            AppHost.tap(row.findViewById(R.id.item_icon));
        }
        // Archiving goes through a confirmation dialog. Afterwards the list drops Bienvenida, and
        // messages 1 and 2 must both reach status "2" on the server.
        AppHost.tap(home, R.id.inbox_button_archive);
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppHost.tap(confirm.findViewById(R.id.btnConfirmDialog));
        assertTrue(AppHost.runUntil(home, 10000, () -> !AppHost.texts(home).contains("Bienvenida")));
        assertTrue(AppHost.runUntil(home, 10000, () -> "2".equals(status("1")) && "2".equals(status("2"))));
    }

    @Test
    public void archiveIsNotOfferedWithNothingSelected() {
        Activity home = openInbox();
        assertTrue(AppHost.runUntil(home, 10000, () -> AppHost.texts(home).contains("Bienvenida")));
        // confirming an archive of no selection crashed (InboxMainFragment.onDeleteClick): it is not offered
        assertFalse(com.renvatro.android.smartpanicsNG.features.notificationcenter.NotificationCenterTest.shown(home, R.id.inbox_button_archive));
    }
}
