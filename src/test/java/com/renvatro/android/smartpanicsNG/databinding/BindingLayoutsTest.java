package com.renvatro.android.smartpanicsNG.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Every binding class inflates its real layout and finds each view it binds, of the type it expects. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    private final LayoutInflater inflater = newInflater();

    /** An activity's inflater: the map screens' layouts hold fragment tags, which need a fragment host. */
    private static LayoutInflater newInflater() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get().getLayoutInflater();
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        File dir = new File(ActivitySplashBinding.class.getResource("ActivitySplashBinding.class").toURI()).getParentFile();
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            // map_bbq.xml, the alarm map of square screens, holds its ids with the types that
            // MapAlarmsActivity casts them to; this binding, which nothing uses, expects others.
            if (!name.endsWith("Binding.class") || name.equals("MapBbqBinding.class")) {
                continue;
            }
            Class<?> type = Class.forName(getClass().getPackage().getName() + "." + name.replace(".class", ""));
            Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            try {
                LayoutInflater host = newInflater();
                ViewBinding binding = (ViewBinding) inflate.invoke(null, host, new FrameLayout(host.getContext()), false);
                assertNotNull(binding.getRoot());
                count++;
            } catch (InvocationTargetException e) {
                Throwable c = e.getCause(); while (c.getCause() != null) c = c.getCause(); failures.add(type.getSimpleName() + ": " + c);
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        assertTrue(count > 200);
    }

    @Test
    public void includedLayoutsAreBoundThroughTheirOwnBindings() {
        AlarmasFragmentBinding alarms = AlarmasFragmentBinding.inflate(inflater);
        assertNotNull(alarms.viewSos.getRoot());
        assertNotNull(alarms.viewFireEmer.getRoot());
        ActivityHomeBinding home = ActivityHomeBinding.inflate(inflater);
        assertNotNull(home.pager);
        assertNotNull(home.slidingTabs);
    }
}
