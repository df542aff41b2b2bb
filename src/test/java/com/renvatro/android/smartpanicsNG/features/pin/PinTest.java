/*
 * Sets a start-up PIN through the security settings, then starts the app again from the splash and
 * checks the PIN screen. A wrong PIN shows the error label and leads to no next activity, and the
 * right PIN leads to the home activity. The second half depends on the PIN stored in the first
 * half still being in force when the new SplashActivity starts.
 */
package com.renvatro.android.smartpanicsNG.features.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

/** A PIN set in the security settings is asked for when the app starts. */
@RunWith(AppTestRunner.class)
public class PinTest {

    @Test
    public void pinSetInSettingsIsAskedAtStartWrongOneRefusedRightOneGoesHome() {
        Activity home = AppHost.enter("Ana Gómez", "+5491160000001");
        assertEquals(HomeActivity.class, home.getClass());

        // The settings entry lies in the side menu, which the menu button opens.
        AppHost.tap(home, R.id.button_nav_view);
        AppHost.tap(home, R.id.llConfig);
        AppHost.tap(home, R.id.viewSeguridad);
        // Lets the security screen load before its PIN field is typed into.
        AppHost.run(home, 300);
        AppHost.type(home, R.id.inputPin, "4321");
        // The start-up box is ticked before accepting, so the stored PIN is tied to app start.
        AppHost.tap(home, R.id.checkApplicationStarts);
        AppHost.tap(home, R.id.btnAccept);

        Activity splash = AppHost.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // Gives the splash up to 15 seconds to hand over to the next activity, which must be this
        // package's LoginActivity.
        Activity pin = AppHost.next(splash, 15000);
        assertEquals(LoginActivity.class, pin.getClass());
        AppHost.type(pin, R.id.inputPin, "1234");
        AppHost.tap(pin, R.id.buttonIngresar);
        assertEquals(View.VISIBLE, pin.findViewById(R.id.labelClaveError).getVisibility());
        // A null next within 500 ms shows that the wrong PIN kept the user on the PIN screen.
        assertNull(AppHost.next(pin, 500));
        AppHost.type(pin, R.id.inputPin, "4321");
        AppHost.tap(pin, R.id.buttonIngresar);
        assertEquals(HomeActivity.class, AppHost.next(pin, 5000).getClass());
    }
}
