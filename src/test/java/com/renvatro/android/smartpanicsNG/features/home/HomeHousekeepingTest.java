/*
 * Drives the home screen through work it does without a direct request from the user, against the
 * in-process test center. Each test first changes the center through AppHost.centerCall or
 * configureCenter, then opens the home through HomeFlow. It then polls with AppHost.runUntil until
 * the UI, the stored preferences or the server's rows show the expected result. reopen starts a
 * new HomeActivity so that a login refresh runs again and carries changes made on the center, such
 * as a new terms version. The center must therefore be changed before the home is opened or
 * reopened.
 */
package com.renvatro.android.smartpanicsNG.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.taccount.Screens;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.host.Gallery;
import com.renvatro.android.smartpanicsNG.sharedpreferences.firstconfigpref.FirstConfigSharedPreferenceRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** What the home does on its own: login refresh and terms, tracking indicator, profile photo. */
@RunWith(AppTestRunner.class)
public class HomeHousekeepingTest {

    @Test
    public void newTermsOnTheServerAreAskedAgainAtTheNextLoginRefreshAndAcceptedOnce() throws Exception {
        HomeFlow.openHome();
        // Opening the home accepts the terms version the center starts with, "3". Bumping to "4"
        // counts as new terms only because of this baseline.
        assertEquals("3", FirstConfigSharedPreferenceRepository.getLicenseVersionAccepted());
        // Publishing version 4 leaves the running home alone; the reopen below starts a new home
        // whose login refresh sees the new version.
        termsVersion("4");
        HomeActivity home = reopen();
        // The refresh answers asynchronously, so the panel is polled for up to 10 s. The license
        // text must then equal the AGREEMENT string of the refreshed login response.
        assertTrue(AppHost.runUntil(home, 10000, () -> home.findViewById(R.id.rlTerms).isShown()));
        assertEquals(RenvaTroApplication.getmAppLoginResponse().getConfig().getAGREEMENT(),
                ((TextView) home.findViewById(R.id.tvLicense)).getText().toString());

        // Accepting hides the panel at once and stores "4". A second reopen then runs for 3 s and
        // must not show the panel, so acceptance is asked once and not at every refresh.
        AppHost.tap(home, R.id.btnOk);
        assertFalse(home.findViewById(R.id.rlTerms).isShown());
        assertEquals("4", FirstConfigSharedPreferenceRepository.getLicenseVersionAccepted());
        HomeActivity again = reopen();
        AppHost.run(again, 3000);
        assertFalse(again.findViewById(R.id.rlTerms).isShown());
    }

    @Test
    public void declinedNewTermsAreReportedToTheCenterAndThePhoneIsDisconnected() throws Exception {
        HomeFlow.openHome();
        termsVersion("4");
        HomeActivity home = reopen();
        assertTrue(AppHost.runUntil(home, 10000, () -> home.findViewById(R.id.rlTerms).isShown()));
        // Cancel opens a confirmation dialog, picked up as the latest shown dialog; its confirm
        // button completes the decline.
        AppHost.tap(home, R.id.btn_cancel);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        AppHost.tap(confirm.findViewById(R.id.btnConfirmDialog));
        // awaitEvent waits up to 10 s for a CLNA event on the center and returns null if none is
        // stored. The disconnection is then seen as the application's login response becoming
        // null.
        JsonObject declined = HomeFlow.awaitEvent(home, "CLNA", 10000);
        assertNotNull("terms declined stored", declined);
        assertTrue(AppHost.runUntil(home, 5000, () -> RenvaTroApplication.getmAppLoginResponse() == null));
    }

    @Test
    public void loginRefreshMovesThePhoneToTheReaderServerTheCenterNamesWhenItAnswers() throws Exception {
        // The login config names the test server itself, localhost on the runner's port, as the
        // reader server, so the server the phone moves to can answer.
        int port = AppTestRunner.server().port();
        AppHost.configureCenter(login -> {
            login.getAsJsonObject("Config").addProperty("readerIp", "http://localhost");
            login.getAsJsonObject("Config").addProperty("readerPort", port);
        });
        HomeActivity home = HomeFlow.openHome();
        // The move is seen in the application's server data: the IP is polled until it changes,
        // then the port and the name from that server's answer are checked.
        assertTrue(AppHost.runUntil(home, 10000, () -> "http://localhost".equals(RenvaTroApplication.getAppServerData().getIp())));
        assertEquals(port, RenvaTroApplication.getAppServerData().getPort());
        assertEquals("Ana Gómez", RenvaTroApplication.getAppServerData().getName());
    }

    @Test
    public void trackingIconShowsTheFrequencyAndUpdatePositionNowSendsIt() {
        HomeActivity home = HomeFlow.openHome();
        View tracking = home.findViewById(R.id.ivTracking);
        assertTrue(tracking.isShown() && home.findViewById(R.id.ivTrackingDistance).isShown());
        // Drawables have no useful equality, so the badge is identified by the resource id it was
        // created from, ic_frecuencia_alta.
        assertEquals(R.drawable.ic_frecuencia_alta, Shadows.shadowOf(((android.widget.ImageView) home.findViewById(R.id.ivTrackingDistance)).getDrawable()).getCreatedFromResId());

        // The row count is taken first so that the new row is found by index: with before = 5, the
        // sent position is row 5, the sixth.
        int before = AppHost.serverRows("p_posicionessp").size();
        // A long press opens the tracking options; tapping btnUpdatePos closes them again before
        // the send is awaited.
        AppHost.longPress(tracking);
        assertTrue(home.findViewById(R.id.layoutTrackingOptions).isShown());
        AppHost.tap(home, R.id.btnUpdatePos);
        assertFalse(home.findViewById(R.id.layoutTrackingOptions).isShown());
        // fix() feeds a location on every poll so the requested update has a position to send. The
        // stored row must then contain HomeFlow.LAT.
        assertTrue("position stored", AppHost.runUntil(home, 15000, () -> {
            HomeFlow.fix();
            return AppHost.serverRows("p_posicionessp").size() > before;
        }));
        JsonObject sent = AppHost.serverRows("p_posicionessp").get(before);
        assertTrue(sent.toString(), sent.toString().contains(String.valueOf(HomeFlow.LAT)));
    }

    @Test
    public void aPhotoPickedFromTheGalleryIsUploadedAndLinkedToTheUser() throws Exception {
        // The user's image is emptied on the center before the home opens, so the later
        // usu_cimagen value is seen changing from empty.
        user("{\"usu_cimagen\":\"\"}");
        HomeActivity home = Screens.home();
        // The condition is never true, so this just runs the home for the full 3 s and lets its
        // startup work finish.
        AppHost.runUntil(home, 3000, () -> false);
        // The picked image is backed by a file named yo.jpg in the home's cache directory.
        Gallery.holds(new File(home.getCacheDir(), "yo.jpg"));

        AppHost.tap(home, R.id.button_nav_view);
        AppHost.tap(home, R.id.ivImage);
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.llGaleria));
        // The gallery option must start ACTION_PICK for a result. The test answers it itself with
        // RESULT_OK and a media content URI, as a gallery app would.
        Intent pick = Shadows.shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Shadows.shadowOf(home).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        // Success is judged on the center: user Id 1 must end with usu_cimagen "100_1.jpg", and an
        // upload of that name must exist. The latest toast is the failure message, so an error
        // shown to the user appears in the report.
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), AppHost.runUntil(home, 15000, () -> AppHost.serverRows("users").stream()
                .anyMatch(u -> u.get("Id").getAsInt() == 1 && "100_1.jpg".equals(u.get("usu_cimagen").getAsString()))));
        assertTrue(AppHost.serverRows("uploads").stream().anyMatch(u -> "100_1.jpg".equals(u.get("name").getAsString())));
    }

    /** The app is opened again: its new home refreshes the login. */
    private static HomeActivity reopen() {
        return AppHost.start(HomeActivity.class, new Intent());
    }

    /** Ana's user as the center stores it changes. */
    private static void user(String change) throws Exception {
        // The change is a JSON body sent as PUT to the user's resource on the center, with the
        // bearer token the center expects.
        AppHost.centerCall("PUT", "/rest/usuario/usr-ana", change, "YOUR_OAUTH_TOKEN");
    }

    /** What the center does: it publishes a new version of its terms. */
    private static void termsVersion(String version) throws Exception {
        // The version is pasted into the JSON body unescaped, so callers pass plain digits such as
        // "4".
        AppHost.centerCall("PUT", "/rest/terms/1", "{\"version\":\"" + version + "\"}", "YOUR_OAUTH_TOKEN");
    }
}
