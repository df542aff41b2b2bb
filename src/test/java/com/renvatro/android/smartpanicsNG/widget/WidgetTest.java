/*
 * Each test opens the home screen, sets an all-zero alarm configuration, has Robolectric's
 * ShadowAppWidgetManager create the app's widget and clicks its buttons. The SOS test follows the
 * started activity into MapAlarmsActivity and waits for the SPSO event to be stored. The other
 * test only checks which activity each click starts and its extras, reading them in order through
 * started.
 */
package com.renvatro.android.smartpanicsNG.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.MapAlarmsActivity;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.talerts.AlertaComposeActivity;
import com.renvatro.android.smartpanicsNG.features.home.HomeFlow;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(AppTestRunner.class)
public class WidgetTest {

    @Test
    public void widgetSosWithoutCountdownStartsTheAlarmAtOnce() {
        HomeActivity home = HomeFlow.openHome();
        // The SOS test expects the alarm to start at once after this all-zero configuration.
        RenvaTroApplication.getAppContext().setAlarmConfiguration("", 0, 0, 0, 0, 0);
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // The shadow inflates R.layout.widget for WidgetProvider and returns the widget's id;
        // getViewFor gives that view, so its buttons can be clicked directly.
        int id = widgets.createWidget(WidgetProvider.class, R.layout.widget);
        View widget = widgets.getViewFor(id);

        widget.findViewById(R.id.widget_sos_button).performClick();

        // Waits up to 5 s for the activity started after home; it must be the alarm map.
        Activity map = AppHost.next(home, 5000);
        assertEquals(MapAlarmsActivity.class, map.getClass());
        // Waits up to 15 s for the SOS event, with code SPSO, to be stored.
        assertNotNull("SOS stored", HomeFlow.awaitEvent(map, "SPSO", 15000));
    }

    @Test
    public void theOtherFourButtonsStartTheirAlarmsAndIAmHere() {
        HomeActivity home = HomeFlow.openHome();
        RenvaTroApplication.getAppContext().setAlarmConfiguration("", 0, 0, 0, 0, 0);
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        View widget = widgets.getViewFor(widgets.createWidget(WidgetProvider.class, R.layout.widget));
        // Each row holds a button id, the expected "alarm" extra and the expected "code" extra;
        // alarm[0] is cast back to Integer for findViewById.
        Object[][] alarms = {{R.id.widget_sos_timer_button, "ON MY WAY", "SPOW"}, {R.id.widget_fire_button, "FIRE", "SPFU"},
                {R.id.widget_assistance_button, "ASSISTANCE", "SPAS"}};
        for (Object[] alarm : alarms) {
            widget.findViewById((Integer) alarm[0]).performClick();
            // Each click's Intent is taken from Robolectric's queue of started activities, so one
            // click is matched with one start.
            Intent map = started(home);
            assertEquals(MapAlarmsActivity.class.getName(), map.getComponent().getClassName());
            assertEquals(alarm[1], map.getStringExtra("alarm"));
            assertEquals(alarm[2], map.getStringExtra("code"));
        }

        widget.findViewById(R.id.widget_i_am_here_button).performClick();
        Intent here = started(home);
        assertEquals(AlertaComposeActivity.class.getName(), here.getComponent().getClassName());
        // The I-am-here button opens the alert composer with alert code SPEA instead of the map.
        assertEquals("SPEA", here.getStringExtra("EXTRA_ALERT_CODE"));
    }

    /** The next activity the app started, as the widget's broadcast is handled. */
    private static Intent started(HomeActivity home) {
        // A one-element array lets the polling lambda store the Intent; getNextStartedActivity
        // removes each Intent it returns from Robolectric's queue.
        Intent[] next = new Intent[1];
        AppHost.runUntil(home, 5000, () -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // If nothing started within 5 s, next[0] is still null and the test fails with this
        // message.
        assertNotNull("nothing started", next[0]);
        return next[0];
    }
}
