/*
 * Drives the home screen through the side menu into the notification center and waits until the
 * unread-message, pending-poll and chat indicators are all visible. It then taps each tile label
 * in turn and checks that the matching fragment lands in the flFunciones container, popping back
 * after each one. The static shown helper is also used by PollsTest to check view visibility.
 */
package com.renvatro.android.smartpanicsNG.features.notificationcenter;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.EventosEstoyAquiFragment;
import com.renvatro.android.smartpanicsNG.features.chat.ChatListFragment;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.inbox.InboxMainFragment;
import com.renvatro.android.smartpanicsNG.features.polls.PollsFragment;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The drawer's notification center: its tiles marked where the server holds something unread, each opened by its label. */
@RunWith(AppTestRunner.class)
public class NotificationCenterTest {

    @Test
    public void tilesShowUnreadMessagePendingPollAndTheirLabelsOpenTheirScreens() {
        Activity home = AppHost.enter("Ana Gómez", "+5491160000001");
        AppHost.tap(home, R.id.button_nav_view);
        AppHost.tap(home, R.id.llNotifCenter);
        // Polls for up to 10 seconds, because the indicators appear only after the server's
        // answers arrive; all three must be visible in the same check.
        assertTrue(AppHost.runUntil(home, 10000, () -> shown(home, R.id.tvMessageAvailable)
                && shown(home, R.id.tvSurveyAvailable) && shown(home, R.id.tvChatAvailable)));
        opens(home, home.getString(R.string.my_messages), InboxMainFragment.class);
        opens(home, home.getString(R.string.encuestas), PollsFragment.class);
        opens(home, "Chat", ChatListFragment.class);
        opens(home, "Estoy aquí", EventosEstoyAquiFragment.class);
    }

    /** Taps the tile's label as a user would; its screen opens, then back to the notification center. */
    private static void opens(Activity home, String label, Class<?> screen) {
        FragmentManager fragments = ((HomeActivity) home).getSupportFragmentManager();
        AppHost.tapText(home, label);
        // The label is the assertion message, so a failure names the tile whose screen did not
        // open.
        assertTrue(label, AppHost.runUntil(home, 10000, () -> screen.isInstance(fragments.findFragmentById(R.id.flFunciones))));
        // Popping synchronously returns to the notification center before the next label is
        // tapped; otherwise the next tapText would search the screen just opened.
        fragments.popBackStackImmediate();
    }

    /**
     * A view counts as shown only if it exists in the activity's hierarchy and its own visibility
     * is VISIBLE; parents are not checked, so a VISIBLE child of a GONE parent still returns true.
     */
    public static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
