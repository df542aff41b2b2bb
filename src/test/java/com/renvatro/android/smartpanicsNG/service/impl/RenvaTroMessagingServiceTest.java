/*
 * Each test logs the phone in, builds the messaging service with Robolectric and hands it a
 * RemoteMessage whose data comes from the key and value pairs given to push, as Firebase would. It
 * then checks what the service left behind: posted notifications and the Intents they open,
 * application broadcasts, inbox preferences, WorkManager work or the test server's state. push
 * drains the main looper for 100 ms after each delivery, so work the service posts runs before any
 * assertion. titled and opens find a notification by its title and read back the Intent its
 * content PendingIntent was made from.
 */
package com.renvatro.android.smartpanicsNG.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.flowinit.SplashActivity;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.utils.AppParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Push messages handed to the app's messaging service as Firebase does, on a logged-in phone. */
@RunWith(AppTestRunner.class)
public class RenvaTroMessagingServiceTest {

    /**
     * The Robolectric application, used to reach the notification manager, shared preferences and
     * recorded broadcasts.
     */
    private Application app;
    private RenvaTroMessagingService service;

    /**
     * Runs before each test, so every test starts logged in and with its own freshly created
     * service.
     */
    @Before
    public void loggedIn() {
        // The login happens before the service is built, so the service is created on a phone that
        // is already logged in.
        AppHost.enter("Ana Gómez", "+5491160000001");
        app = RuntimeEnvironment.getApplication();
        // the device plays the app's sounds: each lasts 1 ms
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1, 0));
        // create() runs the service's onCreate and get() returns the instance, so tests can call
        // onMessageReceived on it directly.
        service = Robolectric.buildService(RenvaTroMessagingService.class).create().get();
    }

    /**
     * Arguments alternate key and value: push("action", "SENDLOG") adds one data pair, and push()
     * sends a message with no data; an odd count fails on keyValues[i + 1] for the last key.
     */
    private void push(String... keyValues) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("push-ana@fcm.googleapis.com");
        for (int i = 0; i < keyValues.length; i += 2) message.addData(keyValues[i], keyValues[i + 1]);
        service.onMessageReceived(message.build());
        // Idling 100 ms of main-looper time runs what the service posted, such as the end of a 1
        // ms sound, before the caller asserts.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /**
     * Every notification posted so far in this test, as the shadow NotificationManager recorded
     * them.
     */
    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Titles go through String.valueOf, so a notification with no title reads as "null"; the first
     * match wins, and no match fails the test with an AssertionError.
     */
    private Notification titled(String title) {
        for (Notification n : notifications())
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) return n;
        throw new AssertionError("no notification " + title);
    }

    /**
     * The shadow returns the Intent the content PendingIntent was built from, so tests can check
     * its target and extras.
     */
    private static Intent opens(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void surveyPushNotifiesWithThePollPageOfThisPhone() throws Exception {
        // The survey id enc-1 must come back as the Id parameter of the poll page's URL.
        push("action", "SURVEY", "id_survey", "enc-1", "title", "Encuesta nueva", "body", "Satisfacción del servicio");

        Intent open = opens(titled("Encuesta nueva"));
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("act_notification_poll", open.getStringExtra("from_activity"));
        String url = open.getStringExtra("EXTRA_URL");
        // startsWith lets parameters after the token pass; the prefix joins the test server's
        // base, the survey id, this phone's IMEI and the login token.
        assertTrue(url, url.startsWith(AppTestRunner.server().base() + "/handler/EncuestaHTML?Id=enc-1&imei="
                + RenvaTroApplication.getAppGlobalData().getImei() + "&oauth_token=tok-ana-7f3a"));
        // the page it opens is that poll of this phone
        try (InputStream in = new URL(url).openStream()) {
            // The page is read whole and decoded as UTF-8, so the accented heading compares
            // exactly.
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("<h1>Satisfacción del servicio</h1>"));
        }
    }

    @Test
    public void chatStartAndEndNotifyAndCloseTheRoom() {
        // This push carries no title; "Nuevo chat" is the title the service supplies.
        push("action", "START_CHAT");
        Intent open = opens(titled("Nuevo chat"));
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("START_CHAT", open.getStringExtra("action"));

        // Closing the chat both posts a notice and broadcasts the END_CHAT action, checked in that
        // order.
        push("action", "END_CHAT");
        titled("Chat Cerrado");
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> RenvaTroMessagingService.END_CHAT.equals(i.getAction())));
    }

    @Test
    public void inboxMessageCountsUnreadPlaysItsSoundThenNotifies() {
        // The count is read before the push, so the test holds whatever count earlier steps left;
        // a missing key counts as 0.
        int before = app.getSharedPreferences("PREF_INBOX", 0).getInt("INBOX_UNREAD", 0);
        push("action", "INBOX_MESSAGE", "title", "Corte programado", "sound", "");

        assertEquals(before + 1, app.getSharedPreferences("PREF_INBOX", 0).getInt("INBOX_UNREAD", 0));
        // Passes for any toast text containing the digit 1, such as the new count of 1 when the
        // inbox started empty.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("1"));
        // The inbox title arrives as the notification's text rather than its title, so the match
        // is on EXTRA_TEXT.
        Notification n = notifications().stream().filter(x -> "Corte programado".equals(String.valueOf(
                x.extras.getCharSequence(Notification.EXTRA_TEXT)))).findFirst().orElseThrow(AssertionError::new);
        assertEquals("INBOX_MESSAGE", opens(n).getStringExtra("action"));

        // a sound the server names but the app lacks still delivers the notice
        push("action", "INBOX_MESSAGE", "title", "Otro aviso", "sound", "sirena.mp3");
        // The count still rises, to before + 2, although that sound file is not among the app's
        // sounds.
        assertEquals(before + 2, app.getSharedPreferences("PREF_INBOX", 0).getInt("INBOX_UNREAD", 0));
    }

    @Test
    public void iAmHereEventLightsTheBadgeAndNotifies() {
        push("action", "EVENT_IM_HERE", "title", "Bruno está aquí", "body", "Bruno Gómez llegó a Casa");

        // The service marks the here-notification as unread in the inbox preferences.
        assertTrue(app.getSharedPreferences(AppParams.PREFFERENCE_INBOX, Context.MODE_PRIVATE)
                .getBoolean(AppParams.PARAMETER_HERE_NOTIFICATION_UNREAD, false));
        // Any broadcast counts if its action is NOTIFICATION_FILTER and its showBadge extra is
        // true.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "NOTIFICATION_FILTER".equals(i.getAction()) && i.getBooleanExtra("showBadge", false)));
        assertEquals("EVENT_IM_HERE", opens(titled("Bruno está aquí")).getStringExtra("action"));
    }

    @Test
    public void locationAndLogRequestsQueueTheirWork() throws Exception {
        // Both requests are pushed before WorkManager is queried, so each must leave its own
        // tagged work.
        push("action", "UPDATE_LOCATION");
        push("action", "SENDLOG");

        WorkManager work = WorkManager.getInstance(app);
        // Work is looked up by tags equal to the worker class names; get() blocks on the returned
        // future.
        List<WorkInfo> location = work.getWorkInfosByTag(SendMyLocationService.class.getName()).get();
        List<WorkInfo> log = work.getWorkInfosByTag(SendLogsService.class.getName()).get();
        // Only checks that work was queued, not its state or that it ran.
        assertFalse(location.isEmpty());
        assertFalse(log.isEmpty());
    }

    @Test
    public void serverAddressChangeMovesTheAppAndLogsInThere() {
        // The test server's own port, so the moved address still points at a server that answers.
        int port = AppTestRunner.server().port();
        push("action", "UPDATE_IP_PORT", "ConfigIP", "http://localhost:" + port);

        assertEquals("http://localhost", RenvaTroApplication.getAppServerData().getIp());
        assertEquals(port, RenvaTroApplication.getAppServerData().getPort());
        // the login there answers: the configuration now names that host
        assertTrue(AppHost.runUntil(null, 10000, () -> "http://localhost".equals(
                RenvaTroApplication.getAppConfigData().getReaderIp())));
    }

    @Test
    public void updateLoginPushTakesTheCentersNewSettingsOfThisPhone() throws Exception {
        // The server row with Id 1, which this test treats as this phone's record; its Config
        // field holds a JSON document as a string.
        com.google.gson.JsonObject ana = AppHost.serverRows("smartpanics").stream()
                .filter(p -> p.get("Id").getAsInt() == 1).findFirst().orElseThrow(AssertionError::new);
        String config = ana.get("Config").getAsString();
        com.google.gson.JsonObject changed = com.google.gson.JsonParser.parseString(config).getAsJsonObject();
        // 250 is the value the wait below looks for once the phone has fetched its settings.
        changed.addProperty("trackingDistance", 250);
        // the center's operator changes this phone's tracking distance
        putConfig(changed.toString());
        // The push only triggers the fetch; runUntil then polls for up to 10 s until the stored
        // tracking distance reads 250.
        push("action", "UPDATE_LOGIN");
        assertTrue(AppHost.runUntil(null, 10000, () -> com.renvatro.android.smartpanicsNG.sharedpreferences.trackingpref
                .TrackingSharedPreferenceRepository.getTrackingDistance() == 250));
    }

    @Test
    public void pushesThatRefreshTheHomeBadgeDoSoWithNoHomeRunning() {
        // a fresh process woken by the push: no home screen was ever shown
        org.robolectric.util.ReflectionHelpers.setStaticField(com.renvatro.android.smartpanicsNG.features.home.HomeActivity.class, "imgNotifCenter", null);
        // With both static views null, the badge refresh after START_CHAT and END_CHAT must not
        // depend on them; the test passes if no exception is thrown and the close notice still
        // appears.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.renvatro.android.smartpanicsNG.features.home.HomeActivity.class, "buttonNavView", null);
        push("action", "START_CHAT");
        push("action", "END_CHAT");
        // Runs the app for 3 s so any delayed work from the two pushes happens before the check.
        AppHost.run(null, 3000);
        titled("Chat Cerrado");
    }

    /**
     * The config string is nested as the string value of "Config", not as a JSON object, and sent
     * with the phone's login token.
     */
    private static void putConfig(String config) throws Exception {
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("Config", config);
        AppHost.centerCall("PUT", "/rest/smartpanic/1", body.toString(), "tok-ana-7f3a");
    }

    @Test
    public void unknownOrEmptyPushesChangeNothing() {
        // Counted first, so the pushes below, an unknown action, a title with no action and a
        // message with no data, must each add no notification.
        int shown = notifications().size();
        push("action", "REBOOT_DEVICE");
        push("title", "sin acción");
        push();
        assertEquals(shown, notifications().size());
    }
}
