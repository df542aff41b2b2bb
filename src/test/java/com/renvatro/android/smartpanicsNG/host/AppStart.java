package com.renvatro.android.smartpanicsNG.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.settings.ConfigLanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: launches the manifest's launcher activity through the real
 * Application, with the stub server up, and prints each screen it reaches until the app waits for
 * the user.
 */
@RunWith(AppTestRunner.class)
public class AppStart {

    @Test
    public void launcherReachesTheFirstScreenThatWaitsForTheUser() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof RenvaTroApplication);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = pm.resolveActivity(launch, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);

        Activity screen = AppHost.start(type, launch);
        System.out.println(AppHost.screen(screen));
        Activity next;
        while ((next = AppHost.next(screen, 5000)) != null) {
            screen = next;
        }
        // A first start asks for the app's language.
        assertEquals(ConfigLanguageActivity.class, screen.getClass());
    }
}
