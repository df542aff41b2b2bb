package com.renvatro.android.smartpanicsNG.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.view.View;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.MapAlarmsActivity;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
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
        RenvaTroApplication.getAppContext().setAlarmConfiguration("", 0, 0, 0, 0, 0);
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(WidgetProvider.class, R.layout.widget);
        View widget = widgets.getViewFor(id);

        widget.findViewById(R.id.widget_sos_button).performClick();

        Activity map = AppHost.next(home, 5000);
        assertEquals(MapAlarmsActivity.class, map.getClass());
        assertNotNull("SOS stored", HomeFlow.awaitEvent(map, "SPSO", 15000));
    }
}
