/*
 * Walks a fresh install from a launcher start. The splash opens the language screen, and choosing
 * Spanish starts onboarding, whose finish result sends the language screen back to the splash.
 * With no server kept, the splash opens the first connection screen: a typed address is tested and
 * then confirmed, the second step takes name and phone, and the terms screen needs two accepts
 * before home. A last launcher start checks that the stored setup now sends the splash straight
 * home.
 */
package com.renvatro.android.smartpanicsNG.features.flowinit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.connection.ConnectionSecondStepActivity;
import com.renvatro.android.smartpanicsNG.features.connection.connectionfirststep.ConnectionFirstStepActivity;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.onboarding.OnBoardingActivity;
import com.renvatro.android.smartpanicsNG.features.onboarding.fragments.OnBoarding1Fragment;
import com.renvatro.android.smartpanicsNG.features.settings.ConfigLanguageActivity;
import com.renvatro.android.smartpanicsNG.features.taccount.Screens;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.sharedpreferences.firstconfigpref.FirstConfigSharedPreferenceRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

/** A first start from the launcher, through every setup screen, to home; the next start goes straight home. */
@RunWith(AppTestRunner.class)
public class FirstStartTest {

    @Test
    public void firstStartSetsUpLanguageServerAccountAndTermsThenHome() {
        AppHost.grantPermissions();
        // ACTION_MAIN starts the splash as a launcher tap would.
        Activity splash = AppHost.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));

        Activity language = AppHost.next(splash, 15000);
        assertEquals(ConfigLanguageActivity.class, language.getClass());
        AppHost.tap(language, R.id.checkSpanish);
        AppHost.tap(language, R.id.buttonNext);

        // Onboarding: three pages, the first showing its picture, forward to the last, finish returns to the language screen.
        Activity onboarding = AppHost.next(language, 5000);
        assertEquals(OnBoardingActivity.class, onboarding.getClass());
        ImageView picture = Screens.find((FragmentActivity) onboarding, OnBoarding1Fragment.class).requireView().findViewById(R.id.imageView);
        // The first page's image may show up after the page itself, so the test waits for the
        // ImageView to get a drawable.
        assertTrue(AppHost.runUntil(onboarding, 5000, () -> picture.getDrawable() != null));
        AppHost.tap(onboarding, R.id.ivForward);
        // Two forward taps from the first page reach the third and last, where finish replaces
        // forward.
        AppHost.tap(onboarding, R.id.ivForward);
        assertEquals(View.VISIBLE, onboarding.findViewById(R.id.ivFinish).getVisibility());
        assertEquals(View.GONE, onboarding.findViewById(R.id.ivForward).getVisibility());
        AppHost.tap(onboarding, R.id.ivFinish);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(onboarding).getResultCode());
        // Robolectric does not route results itself, so onboarding's result is passed to the
        // language screen, which then stores "es" and moves on.
        Shadows.shadowOf(language).receiveResult(onboarding.getIntent(), Activity.RESULT_OK, Shadows.shadowOf(onboarding).getResultIntent());
        assertEquals("es", RenvaTroApplication.getAppContext().getLanguageSharedPref());

        // Back to the splash, which finds no server: the first connection screen.
        Activity splash2 = AppHost.next(language, 5000);
        assertEquals(SplashActivity.class, splash2.getClass());
        Activity first = AppHost.next(splash2, 15000);
        assertEquals(ConnectionFirstStepActivity.class, first.getClass());

        // The server by its typed address (no scheme: http is assumed), tested before it is kept.
        AppHost.tap(first, R.id.btn_manual);
        AppHost.type(first, R.id.inputIp, "127.0.0.1");
        AppHost.type(first, R.id.inputPuerto, String.valueOf(AppTestRunner.server().port()));
        AppHost.tap(first, R.id.buttonTest);
        // The server data's ip stays null until the test request succeeds, so waiting for it to be
        // non-null waits for the test's answer.
        assertTrue(AppHost.runUntil(first, 10000, () -> RenvaTroApplication.getAppServerData().getIp() != null));
        assertTrue(first.findViewById(R.id.ll_conn_success).isShown());
        assertEquals("http://127.0.0.1", RenvaTroApplication.getAppServerData().getIp());
        assertEquals(AppTestRunner.server().port(), RenvaTroApplication.getAppServerData().getPort());
        // The same button, tapped again after a successful test, goes on to the second step.
        AppHost.tap(first, R.id.buttonTest);

        Activity second = AppHost.next(first, 5000);
        assertEquals(ConnectionSecondStepActivity.class, second.getClass());
        AppHost.type(second, R.id.inputName, "Ana Gómez");
        AppHost.type(second, R.id.inputTelefono, "+5491160000001");
        AppHost.tap(second, R.id.buttonTest);

        // The center has terms: they are shown with the app's licence and accepted.
        Activity terms = AppHost.next(second, 15000);
        assertEquals(TermsActivity.class, terms.getClass());
        TextView licence = terms.findViewById(R.id.RenvaTroTerms);
        // The app's licence text fills in after the screen opens, so the test waits until it is
        // shown and non-empty before reading either text.
        assertTrue(AppHost.runUntil(terms, 10000, () -> licence.isShown() && licence.getText().length() > 0));
        assertTrue(((TextView) terms.findViewById(R.id.terms)).getText().toString().startsWith("El centro de monitoreo Demo"));
        assertTrue(licence.getText().toString().startsWith("Términos y condiciones de SmartPanics"));
        AppHost.tap(terms, R.id.act_terms_btn_accept);
        // The first accept stores licence version "3" as accepted and the registered name, but
        // leaves the user on the terms screen.
        assertEquals("3", FirstConfigSharedPreferenceRepository.getLicenseVersionAccepted());
        assertEquals("Ana Gómez", RenvaTroApplication.getAppServerData().getName());
        // A second accept on the same screen is what opens home.
        AppHost.tap(terms, R.id.act_terms_btn_accept);
        assertEquals(HomeActivity.class, AppHost.next(terms, 10000).getClass());

        // Registered: the next start from the launcher goes straight home.
        Activity again = AppHost.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // The server, account and accepted terms are all stored now, so the splash skips every
        // setup screen.
        assertEquals(HomeActivity.class, AppHost.next(again, 15000).getClass());
    }
}
