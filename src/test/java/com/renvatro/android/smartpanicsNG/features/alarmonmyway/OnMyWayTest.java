/*
 * Drives the on-my-way feature from Home through HomeFlow and AppHost. A long press on the En
 * camino button opens a mode dialog: time mode starts a countdown, and destination mode opens the
 * address search. Each step is checked by the event that HomeFlow.awaitEvent finds for its code
 * and by the dialog or screen that follows. After startTimer has set up the countdown dialog, the
 * tests use its buttons: five more minutes, a camera photo that is uploaded, cancel, and fire now,
 * which opens the map alarm screen. Each test opens Home anew.
 */
package com.renvatro.android.smartpanicsNG.features.alarmonmyway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.MapAlarmsActivity;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.home.HomeFlow;
import com.renvatro.android.smartpanicsNG.features.view.CancelTimerAlarmDialog;
import com.renvatro.android.smartpanicsNG.features.taccount.Screens;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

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
        AppHost.longPress(mode.findViewById(R.id.buttonTimeMode));

        JsonObject start = HomeFlow.awaitEvent(home, "SPOS", 5000);
        assertNotNull("timer start stored", start);
        // The start event's Message holds the timer length in minutes: 0 hours and 1 minute gives
        // "1".
        assertEquals("1", start.get("Message").getAsString());
        assertTrue(AppHost.runUntil(home, 3000, () -> ShadowDialog.getLatestDialog() instanceof CancelTimerAlarmDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        TextView left = ShadowDialog.getLatestDialog().findViewById(R.id.labelTimer);
        // A one-minute timer reads 01:00 before its first tick and 00:59 or less after it, so the
        // minutes are 0 or 1.
        assertTrue(left.getText().toString(), left.getText().toString().matches("0[01]:\\d\\d"));

        // A one-slot array lets the lambda pass out the intent it found, since a lambda cannot
        // assign to a local variable.
        Intent[] alarm = new Intent[1];
        // Each poll starts the services queued so far and takes the next started activity off the
        // queue. The loop ends once the timer's expiry has launched an activity, or after 20 s.
        assertTrue(AppHost.runUntil(home, 20000, () -> {
            AppHost.startServices();
            return (alarm[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        }));
        assertEquals(MapAlarmsActivity.class.getName(), alarm[0].getComponent().getClassName());
        // The map screen is started by hand from the captured intent, and the delayed event is
        // then awaited on it.
        Activity map = AppHost.start(MapAlarmsActivity.class, alarm[0]);
        JsonObject sos = HomeFlow.awaitEvent(map, "SPOW", 15000);
        assertNotNull("delayed SOS stored", sos);
        assertEquals("ON MY WAY", sos.get("Name").getAsString());
        assertEquals("6", sos.get("AlarmId").getAsString());
    }

    @Test
    public void countdownTakesFiveMinutesMoreAndAPhotoThenIsCancelled() throws Exception {
        HomeActivity home = HomeFlow.openHome();
        // A one-minute timer, so after five more minutes the label should read 05 or 06 minutes.
        Dialog countdown = startTimer(home, 1);
        TextView left = countdown.findViewById(R.id.labelTimer);

        AppHost.longPress(countdown.findViewById(R.id.buttonFiveMin));
        JsonObject more = HomeFlow.awaitEvent(home, "SPOM", 5000);
        assertNotNull("+5 min stored", more);
        assertEquals("5", more.get("Message").getAsString());
        // One minute plus five reads 06:00 before a tick and 05:59 or less after one.
        assertTrue(AppHost.runUntil(home, 3000, () -> left.getText().toString().matches("0[56]:\\d\\d")));

        // A camera activity with an image-capture filter is registered so that the camera button's
        // intent resolves to something.
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        Shadows.shadowOf(home.getPackageManager()).addActivityIfNotPresent(camera);
        Shadows.shadowOf(home.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        AppHost.tap(countdown.findViewById(R.id.buttonCamara));
        // The capture was started for a result; its intent is kept so the result can be handed
        // back.
        Intent capture = Shadows.shadowOf(home).getNextStartedActivityForResult().intent;
        // Takes the same launch off the plain started-activity queue, so the closing check that no
        // activity was started is not tripped by the camera.
        Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera app writes its photo where the app asked it to.
        Files.copy(Paths.get(System.getProperty("stubserver.data"), "files", "evento-3-living.jpg"),
                Paths.get((String) ReflectionHelpers.getField(home, "photoPath")), StandardCopyOption.REPLACE_EXISTING);
        // RESULT_OK, with the photo already on disk, leads to the photo event and its upload.
        Shadows.shadowOf(home).receiveResult(capture, Activity.RESULT_OK, new Intent());
        JsonObject photo = HomeFlow.awaitEvent(home, "SPOW", 15000);
        assertNotNull("photo event stored", photo);
        String name = photo.get("PhotoFile").getAsString();
        // Some upload's name holds the event's PhotoFile between an underscore and .jpg; for
        // example, PhotoFile abc needs an upload containing _abc.jpg.
        assertTrue(AppHost.serverRows("uploads").stream().anyMatch(u -> u.toString().contains("_" + name + ".jpg")));

        AppHost.longPress(countdown.findViewById(R.id.buttonCancel));
        assertNotNull("cancel stored", HomeFlow.awaitEvent(home, "SPOX", 5000));
        assertTrue(AppHost.runUntil(home, 3000, () -> !countdown.isShowing()));
        // Cancelling must not have launched the alarm screen.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void fireNowSendsItsEventAndOpensTheDelayedSos() {
        HomeActivity home = HomeFlow.openHome();
        // 30 minutes, so the countdown cannot run out before fire now is pressed.
        Dialog countdown = startTimer(home, 30);

        AppHost.longPress(countdown.findViewById(R.id.buttonFireNow));
        assertNotNull("fire now stored", HomeFlow.awaitEvent(home, "SPON", 5000));
        // Fire now launches the map alarm screen with the alarm's name in the alarm extra.
        Intent alarm = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MapAlarmsActivity.class.getName(), alarm.getComponent().getClassName());
        assertEquals("ON MY WAY", alarm.getStringExtra("alarm"));
        assertTrue(AppHost.runUntil(home, 3000, () -> !countdown.isShowing()));
    }

    @Test
    public void destinationModeSearchesAnAddressAndStartsTheTripWithItsEstimate() {
        HomeActivity home = HomeFlow.openHome();
        HomeFlow.longPress(home, "En camino");
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.buttonTrackingMode));
        // Destination mode takes a tap, not a long press, and its screen must appear within 5 s.
        Activity select = AppHost.next(home, 5000);
        assertEquals(SelectAddressActivity.class, select.getClass());
        TextView estimate = select.findViewById(R.id.textViewEstimate);

        // Tapping the address row brings up the input field, which is polled for because it may
        // appear later.
        AppHost.tap(select, R.id.addressLayout);
        assertTrue(AppHost.runUntil(select, 3000, () -> select.findViewById(R.id.inputAddress) != null));
        AppHost.type(select, R.id.inputAddress, "Plaza de Mayo");
        ListView predictions = select.findViewById(R.id.listPredictions);
        // Each poll calls HomeFlow.fix before checking that the prediction list has at least one
        // row.
        assertTrue(AppHost.runUntil(select, 10000, () -> {
            HomeFlow.fix();
            return predictions.getAdapter() != null && predictions.getAdapter().getCount() > 0;
        }));
        // Picking the first prediction should hide the list and fill in the address and the
        // estimate.
        Screens.tapRow(predictions, 0);
        TextView address = select.findViewById(R.id.textViewAddress);
        assertTrue(AppHost.runUntil(select, 10000, () -> {
            HomeFlow.fix();
            // Done only when the list is gone, the estimate has text and the address no longer
            // shows the getting-location placeholder.
            return select.findViewById(R.id.listPredictions) == null && estimate.getText().length() > 0
                    && !address.getText().toString().equals(select.getString(R.string.getting_location_android));
        }));
        // Obelisco to Plaza de Mayo, about 1.06 km at walking pace.
        assertEquals("0:13 h", estimate.getText().toString());

        // Accept closes the search screen at once, and the trip starts back on Home.
        AppHost.tap(select, R.id.buttonAccept);
        assertTrue(select.isFinishing());
        JsonObject start = HomeFlow.awaitEvent(home, "SPOS", 5000);
        assertNotNull("trip start stored", start);
        // The 0:13 h estimate is sent as a Message of 13 minutes.
        assertEquals("13", start.get("Message").getAsString());
        assertTrue(AppHost.runUntil(home, 3000, () -> ShadowDialog.getLatestDialog() instanceof CancelTimerAlarmDialog
                && ShadowDialog.getLatestDialog().isShowing()));
    }

    /** Starts a timer of these minutes from the home's button; returns the countdown it shows. */
    private static Dialog startTimer(HomeActivity home, int minutes) {
        HomeFlow.longPress(home, "En camino");
        // The pickers below split the minutes into hours and minutes: 30 gives 0 and 30, and 90
        // gives 1 and 30.
        Dialog mode = ShadowDialog.getLatestDialog();
        ((NumberPicker) mode.findViewById(R.id.dia_on_my_way_numpick_hours)).setValue(minutes / 60);
        ((NumberPicker) mode.findViewById(R.id.dia_on_my_way_numpick_minutes)).setValue(minutes % 60);
        AppHost.longPress(mode.findViewById(R.id.buttonTimeMode));
        // The countdown is returned only after the start event is stored and the dialog is
        // showing, so callers can use its buttons right away.
        assertNotNull("timer start stored", HomeFlow.awaitEvent(home, "SPOS", 5000));
        assertTrue(AppHost.runUntil(home, 3000, () -> ShadowDialog.getLatestDialog() instanceof CancelTimerAlarmDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }
}
