package com.renvatro.android.smartpanicsNG.features.flowinit;

import static org.junit.Assert.assertNotNull;

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    @Test
    public void launcherStarts() {
        System.out.println("APP " + RuntimeEnvironment.getApplication().getClass());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("NEXT " + Shadows.shadowOf(splash).getNextStartedActivity());
        assertNotNull(splash);
    }
}
