package com.renvatro.android.smartpanicsNG.features.talerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.home.HomeFlow;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class IamHereTest {

    @Test
    public void iAmHereComposesAndSendsItsEventWithMessageAndPosition() {
        HomeActivity home = HomeFlow.openHome();

        HomeFlow.longPress(home, "Estoy aquí");
        Activity compose = HomeFlow.sendAlert(home, "En la puerta");

        // Waits up to fifteen seconds for an SPEA event; the not-null check below treats a missing
        // event as a failure.
        JsonObject here = HomeFlow.awaitEvent(compose, "SPEA", 15000);
        assertNotNull("I am here stored", here);
        assertEquals("En la puerta", here.get("Message").getAsString());
        assertEquals(HomeFlow.LAT, here.get("Latitude").getAsDouble(), 1e-6);
        // The compose screen must finish itself once the alert is sent.
        assertTrue(AppHost.runUntil(compose, 5000, compose::isFinishing));
    }
}
