package com.renvatro.android.smartpanicsNG.features.notificationcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.flowinit.SplashActivity;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The drawer's notification center: its tiles marked where the server holds something unread. */
@RunWith(AppTestRunner.class)
public class NotificationCenterTest {

    /**
     * The app started from the launcher (its splash takes the device's identity), then logged in
     * as Ana on the connection screen; returns the screen the login opened.
     */
    public static Activity loggedIn() {
        AppHost.grantPermissions();
        Activity splash = AppHost.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertNotNull(AppHost.next(splash, 10000)); // the first start's language screen, then the connection screens
        return AppHost.login("Ana Gómez", "+5491160000001");
    }

    /** Logged in (see loggedIn), the terms accepted: the home screen. */
    public static Activity home() {
        Activity terms = loggedIn();
        if (terms instanceof HomeActivity) return terms;
        AppHost.tap(terms, R.id.act_terms_btn_accept);
        AppHost.tap(terms, R.id.act_terms_btn_accept);
        Activity home = AppHost.next(terms, 10000);
        assertEquals(HomeActivity.class, home.getClass());
        return home;
    }

    @Test
    public void tilesShowUnreadMessagePendingPollAndOpenChat() {
        Activity home = home();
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
