/*
 * Reaches the terms screen through AppHost.login and declines. It then checks that the server
 * address, the in-memory and stored login responses and the first-config preferences are all
 * cleared, and that the terms screen finishes. The splash it then opens finds the app
 * unconfigured.
 */
package com.renvatro.android.smartpanicsNG.features.flowinit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.settings.ConfigLanguageActivity;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.sharedpreferences.parameterspref.ParametersSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.utils.AppParams;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Declining the center's terms wipes what the app kept and starts it over from the first screen. */
@RunWith(AppTestRunner.class)
public class TermsTest {

    @Test
    public void declineClearsTheAppsDataAndStartsOverAtTheFirstRun() {
        Activity terms = AppHost.login("Ana Gómez", "+5491160000001");
        assertEquals(TermsActivity.class, terms.getClass());
        AppHost.tap(terms, R.id.act_terms_btn_decline);

        assertNull(RenvaTroApplication.getAppServerData().getIp());
        assertNull(RenvaTroApplication.getmAppLoginResponse());
        assertNull(ParametersSharedPreferenceRepository.getLoginResponse());
        // The whole first-config file must be empty, not just chosen keys. The language choice is
        // gone with it, which is why the splash goes to the language screen.
        assertTrue(terms.getSharedPreferences(AppParams.PREF_FIRST_CONFIG_PREFERENCES, Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(terms.isFinishing());

        // The splash finds no setup at all: the first run's language screen, not home.
        Activity splash = AppHost.next(terms, 5000);
        assertEquals(SplashActivity.class, splash.getClass());
        // Without a stored language the splash goes to the first-run language screen, as on a
        // fresh install.
        assertEquals(ConfigLanguageActivity.class, AppHost.next(splash, 15000).getClass());
    }
}
