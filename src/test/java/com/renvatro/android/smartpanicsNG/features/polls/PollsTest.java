/*
 * Exercises the polls screen against the test server. The first test opens the pending poll and
 * checks that the WebView URL carries the poll id, the phone's IMEI and a token. It then posts the
 * answer over HTTP as the page's form would, checks that the server stored it, and checks that the
 * list then shows empty. The second test points the app at an unreachable port to see the retry
 * view replace the loader, and restores the port afterwards.
 */
package com.renvatro.android.smartpanicsNG.features.polls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.notificationcenter.NotificationCenterTest;
import com.renvatro.android.smartpanicsNG.features.taccount.Screens;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.networking.retrofit.RetrofitClient;
import com.renvatro.android.smartpanicsNG.networking.retrofit.ServiceGenerator;
import com.renvatro.android.smartpanicsNG.sharedpreferences.loginpref.LoginSharedPreferenceRepository;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Polls: the pending one opens its page for this phone; answered there, it leaves the list. A load
 * that cannot reach the server ends with the retry in place of the loader.
 */
@RunWith(AppTestRunner.class)
public class PollsTest {

    @Test
    public void pendingPollOpensItsPageAndOnceAnsweredLeavesTheList() throws Exception {
        Activity home = Screens.home();
        AppHost.tap(home, R.id.button_nav_view);
        AppHost.tap(home, R.id.llNotifCenter);
        AppHost.tap(home, R.id.llSurveys);
        // The poll title appears only once the list has loaded from the server.
        assertTrue(AppHost.runUntil(home, 10000, () -> AppHost.texts(home).contains("Satisfacción del servicio")));

        AppHost.tapText(home, "Satisfacción del servicio");
        WebView page = home.findViewById(R.id.wbEncuestas);
        // Robolectric's WebView shadow records the loaded URL instead of rendering it, so the test
        // reads that URL and fetches the page itself.
        String url = shadowOf(page).getLastLoadedUrl();
        String imei = RenvaTroApplication.getAppGlobalData().getImei();
        // Only the prefix up to oauth_token= is compared, so the token's value is not pinned.
        assertTrue(url, url.startsWith(AppTestRunner.server().base() + "/handler/EncuestaHTML?Id=enc-1&imei=" + imei + "&oauth_token="));
        assertTrue(NotificationCenterTest.shown(home, R.id.cvWebView));

        // the user answers in the page (the WebView posts its form)
        String html = read(url, null);
        assertTrue(html, html.contains("<form"));
        // Posts the fields a user would submit: the poll id, the IMEI, and the answer to q_1
        // URL-encoded, as form bodies require.
        String answer = read(url, "Id=enc-1&imei=" + imei + "&q_1=" + java.net.URLEncoder.encode("Muy buena", "UTF-8"));
        assertTrue(answer, answer.contains("Gracias"));
        boolean stored = false;
        // Any row for this IMEI with enr_estado 1 counts; the |= keeps the flag true once a match
        // is found.
        for (JsonObject p : AppHost.serverRows("polls"))
            stored |= imei.equals(p.get("enr_eprcuser").getAsString()) && p.get("enr_estado").getAsInt() == 1;
        assertTrue(stored);

        AppHost.tap(home, R.id.btnCerrar);
        // After the page is closed the list reloads, and with its only poll answered the
        // empty-list card shows.
        assertTrue(AppHost.runUntil(home, 10000, () -> NotificationCenterTest.shown(home, R.id.cvNoPolls)));
    }

    @Test
    public void aLoadThatCannotReachTheServerHidesTheLoaderAndOffersRetry() {
        HomeActivity home = Screens.home();
        // Nothing serves port 1, so every call fails to connect.
        serverPort("1");
        try {
            AppHost.tap(home, R.id.button_nav_view);
            AppHost.tap(home, R.id.llNotifCenter);
            AppHost.tap(home, R.id.llSurveys);
            View polls = Screens.find(home, PollsFragment.class).getView();
            assertTrue(AppHost.runUntil(home, 10000, () -> polls.findViewById(R.id.layout_retry).getVisibility() == View.VISIBLE));
            assertEquals(View.GONE, polls.findViewById(R.id.layout_loading).getVisibility());
        } finally {
            // Restored in finally so that a failed assertion does not leave later tests pointed at
            // the dead port.
            serverPort(String.valueOf(AppTestRunner.server().port()));
        }
    }

    /** Points the app's server calls at another port, as a change of server does. */
    private static void serverPort(String port) {
        // Storing the port alone does not affect calls already built, so Retrofit and the services
        // are restarted after it and later calls are built with the new port.
        LoginSharedPreferenceRepository.setPort(port);
        RetrofitClient.restartRetrofit();
        ServiceGenerator.restartServices();
    }

    /**
     * Returns the response body decoded as UTF-8. A null form makes a plain GET; otherwise the
     * form is sent as a POST with the url-encoded content type. getInputStream throws on an error
     * status, so a failing request fails the test.
     */
    private static String read(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
