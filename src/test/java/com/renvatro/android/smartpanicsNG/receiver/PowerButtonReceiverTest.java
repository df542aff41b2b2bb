/*
 * Checks the power-button SOS count. The alarm configuration is set, then the power-button check
 * and service start run twice, as at a start and a relaunch. Three screen-off broadcasts must send
 * no SPSO event and a fourth must send one.
 */
package com.renvatro.android.smartpanicsNG.receiver;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.home.HomeFlow;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class PowerButtonReceiverTest {

    @Test
    public void fourPressesOfThePowerButtonSendAnSosThreeDoNotAlsoAfterTheAppStartsAgain() {
        HomeActivity home = HomeFlow.openHome();
        // Set before the two checks below, so both starts see this configuration.
        RenvaTroApplication.getAppContext().setAlarmConfiguration("", 10000, 0, 0, 1, 0);
        // The app's start, then its relaunch (as after a shake alarm): the running service is asked twice.
        for (int start = 0; start < 2; start++) {
            RenvaTroApplication.getAppContext().checkSosOnPowerButton();
            AppHost.startServices();
        }

        for (int i = 0; i < 3; i++) {
            press(home);
        }
        // awaitEvent returns null when no SPSO arrives within 1 s: three presses are one short.
        assertNull(HomeFlow.awaitEvent(home, "SPSO", 1000));
        press(home);
        assertNotNull("SOS stored", HomeFlow.awaitEvent(home, "SPSO", 15000));
    }

    /**
     * One press is one ACTION_SCREEN_OFF broadcast, followed by 100 ms of run time so the receiver
     * handles it before the next press.
     */
    private static void press(HomeActivity home) {
        home.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppHost.run(home, 100);
    }
}
