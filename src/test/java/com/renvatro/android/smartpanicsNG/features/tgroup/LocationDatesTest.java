/*
 * Checks that picking the start date of a member's location-history filter a second time replaces
 * the first pick, and that the new start only has to lie before the end date. The test drives the
 * filter through taps and the date-time picker, then reads the filter summary label.
 */
package com.renvatro.android.smartpanicsNG.features.tgroup;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.taccount.Screens;
import com.renvatro.android.smartpanicsNG.features.tgroup.location.LocationFragment;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** The date range of a member's position history: the start date chosen again moves freely up to the end date. */
@RunWith(AppTestRunner.class)
public class LocationDatesTest {

    @Test
    public void aStartDateChosenAgainIsBoundOnlyByTheEndDate() {
        HomeActivity home = Screens.home();
        GroupMemberTest.member(home, "Bruno Gómez");
        View screen = Screens.find(home, LocationFragment.class).getView();
        // The filter icon must be tapped first so the filter view, with its between-dates option
        // and date fields, is shown.
        click(screen, R.id.iv_filter);
        ((CompoundButton) screen.findViewById(R.id.rbEntreFechas)).setChecked(true);
        long day = 24 * 3600_000L, now = System.currentTimeMillis();
        click(screen, R.id.date_from);
        // The first start is twenty days back, so the second pick below moves the start fifteen
        // days later.
        AppHost.pickDateTime(home, now - 20 * day);
        // the user changes his mind: from five days ago
        click(screen, R.id.date_from);
        AppHost.pickDateTime(home, now - 5 * day);
        click(screen, R.id.date_to);
        // The end is one minute before now, so both start picks lie before it.
        AppHost.pickDateTime(home, now - 60_000);
        click(screen, R.id.cvAceptarEntreFechas);
        String shown = ((TextView) screen.findViewById(R.id.frag_ubi_txt_filter)).getText().toString();
        // The expected start is formatted with the pattern the label is compared against. Only the
        // prefix "start - " is checked, so the end's formatting does not matter.
        String from = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(now - 5 * day);
        assertTrue(shown, shown.contains(from + " - "));
    }

    private static void click(View root, int id) {
        // Idling the main looper after each tap runs the work the tap posted, such as a dialog or
        // a fragment change, before the next step looks for views.
        AppHost.tap(root.findViewById(id));
        ShadowLooper.idleMainLooper();
    }

}
