package com.renvatro.android.smartpanicsNG.features.notificationcenter;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The drawer's notification center: its tiles marked where the server holds something unread. */
@RunWith(AppTestRunner.class)
public class NotificationCenterTest {

    @Test
    public void tilesShowUnreadMessagePendingPollAndOpenChat() {
        Activity home = AppHost.enter("Ana Gómez", "+5491160000001");
        AppHost.tap(home, R.id.llNotifCenter);
        assertTrue(AppHost.runUntil(home, 10000, () -> shown(home, R.id.tvMessageAvailable)
                && shown(home, R.id.tvSurveyAvailable) && shown(home, R.id.tvChatAvailable)));
        assertTrue(shown(home, R.id.llMessage) && shown(home, R.id.llSurveys) && shown(home, R.id.llChat));
    }

    public static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
