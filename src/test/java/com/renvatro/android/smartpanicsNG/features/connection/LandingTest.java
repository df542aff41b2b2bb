package com.renvatro.android.smartpanicsNG.features.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.flowinit.TermsActivity;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.sharedpreferences.loginpref.LoginSharedPreferenceRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Landing pages: a device the center doesn't know is answered LANDING with the center's
 * registration page; the page, once the user registers there, calls the app's bridge and the app
 * completes its login.
 */
@RunWith(AppTestRunner.class)
public class LandingTest {

    @Test
    public void landingAnswerOpensTheCentersPageWhoseSuccessCompletesTheLogin() throws Exception {
        AppHost.grantPermissions();
        String base = AppTestRunner.server().base();
        RenvaTroApplication.getAppServerData().setIp(AppTestRunner.server().ip());
        RenvaTroApplication.getAppServerData().setPort(AppTestRunner.server().port());
        LoginSharedPreferenceRepository.setIp(AppTestRunner.server().ip());
        LoginSharedPreferenceRepository.setPort(String.valueOf(AppTestRunner.server().port()));

        Activity chooser = AppHost.start(ConnectionChooseQRLandingActivity.class, new Intent());
        AppHost.tap(chooser, R.id.btnForm);
        Activity landing = AppHost.next(chooser, 5000);
        assertEquals(ConnectionLandingPageActivity.class, landing.getClass());

        // The device's own login is answered LANDING: the center's page is loaded.
        WebView web = landing.findViewById(R.id.webView);
        AppHost.tap(landing, R.id.btnTryConn);
        String prefix = base + "/handler/LandingHtml?imei=";
        assertTrue(AppHost.runUntil(landing, 10000, () -> String.valueOf(Shadows.shadowOf(web).getLastLoadedUrl()).startsWith(prefix)));
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("Android");

        // The page as the WebView gets it: a form, and a script that tells the app it loaded.
        String page = http(url, null);
        assertTrue(page, page.contains("Android.webViewLoaded()"));
        call(bridge, "webViewLoaded");
        assertEquals(View.GONE, landing.findViewById(R.id.relativelayoutTryCon).getVisibility());

        // The user registers on the page; its answer calls the bridge's success.
        Matcher imei = Pattern.compile("name=\"imei\" value=\"([^\"]*)\"").matcher(page);
        assertTrue(imei.find());
        String done = http(url, "Nombre=" + enc("Ana Gómez") + "&Telefono=" + enc("+5491160000001") + "&imei=" + enc(imei.group(1)));
        assertTrue(done, done.contains("Android.webViewSuccess()"));
        call(bridge, "webViewSuccess");

        // The app logs in again: now the center knows the device, and its terms follow.
        Activity terms = AppHost.next(landing, 15000);
        assertEquals(TermsActivity.class, terms.getClass());
        assertEquals("Ana Gómez", RenvaTroApplication.getmAppLoginResponse().getSmartPanic().getNombre());
        assertEquals("+5491160000001", RenvaTroApplication.getAppServerData().getPhone());
    }

    /** What the page's script does: calls a method the app exposed to JavaScript. */
    private static void call(Object bridge, String method) throws Exception {
        assertTrue(bridge.getClass().getMethod(method).isAnnotationPresent(JavascriptInterface.class));
        bridge.getClass().getMethod(method).invoke(bridge);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** What the WebView fetches: the page, or the form's post. */
    private static String http(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) {
                o.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }
}
