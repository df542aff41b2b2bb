package com.renvatro.android.smartpanicsNG.features.alarmonmyway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.MapAlarmsActivity;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.home.HomeFlow;
import com.renvatro.android.smartpanicsNG.features.view.CancelTimerAlarmDialog;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class OnMyWayTest {

    @Test
    public void timeModeCountsDownOnHomeAndSendsTheDelayedSosWhenTimeRunsOut() {
        HomeActivity home = HomeFlow.openHome();

        HomeFlow.longPress(home, "En camino");
        Dialog mode = ShadowDialog.getLatestDialog();
        assertTrue(mode instanceof OnMyWayModeDialog);
        ((NumberPicker) mode.findViewById(R.id.dia_on_my_way_numpick_hours)).setValue(0);
        ((NumberPicker) mode.findViewById(R.id.dia_on_my_way_numpick_minutes)).setValue(1);
        mode.findViewById(R.id.buttonTimeMode).performLongClick();

        JsonObject start = HomeFlow.awaitEvent(home, "SPOS", 5000);
        assertNotNull("timer start stored", start);
        assertEquals("1", start.get("Message").getAsString());
        assertTrue(AppHost.runUntil(home, 3000, () -> ShadowDialog.getLatestDialog() instanceof CancelTimerAlarmDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        TextView left = ShadowDialog.getLatestDialog().findViewById(R.id.labelTimer);
        assertTrue(left.getText().toString(), left.getText().toString().matches("0[01]:\\d\\d"));

        Intent[] alarm = new Intent[1];
        assertTrue(AppHost.runUntil(home, 20000, () -> {
            AppHost.startServices();
            return (alarm[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        }));
        assertEquals(MapAlarmsActivity.class.getName(), alarm[0].getComponent().getClassName());
        Activity map = AppHost.start(MapAlarmsActivity.class, alarm[0]);
        JsonObject sos = HomeFlow.awaitEvent(map, "SPOW", 15000);
        assertNotNull("delayed SOS stored", sos);
        assertEquals("ON MY WAY", sos.get("Name").getAsString());
        assertEquals("6", sos.get("AlarmId").getAsString());
    }
}
