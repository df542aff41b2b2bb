/*
 * Runs in the foreground and turns Flic button holds into alarms. onCreate posts the notification,
 * initialises FlicManager, builds a single listener and registers a receiver for
 * VALRT_ALARM_FINISHED. Each onStartCommand then detaches and reattaches that listener on every
 * known button and connects the buttons, unless the intent carries the stop action. A hold is
 * either broadcast locally as PANIC_BUTTON_CLIKED in TEST_MODE or starts the application's button
 * alarm, and the static ALARM_RUNNING flag admits one hold per alarm until the finished broadcast
 * clears it.
 */
package com.renvatro.android.smartpanicsNG.features.btbutton.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.btbutton.SelectActionBtActivity;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.helper.NotificationHelper;
import com.renvatro.android.smartpanicsNG.sharedpreferences.btbuttonpref.BtButtonSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.AppParams;
import com.renvatro.android.smartpanicsNG.utils.Constants;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;

import io.flic.poiclib.FlicButton;
import io.flic.poiclib.FlicButtonEventListener;
import io.flic.poiclib.FlicManager;

/**
 * Foreground service that keeps a listener on every (first generation) Flic button known to
 * FlicManager; the Flic 1 twin of Flic2ButtonService. A hold either reports to the test screen or
 * starts the configured alarm.
 */
public class FlicButtonService extends Service {

    /**
     * Built once in onCreate, and the same instance is added to and removed from every button, so
     * the removal in unregisterButtonListener matches what was added.
     */
    private FlicButtonEventListener flicButtonListener;
    private NotificationHelper helper;
    private NotificationCompat.Builder builder;
    private boolean receiverRegistered = false;
    /**
     * Static and read on every hold: while true, holds only reach the test screen and never start
     * an alarm, even on a configured button.
     */
    public static boolean TEST_MODE = false;
    /**
     * Set when a hold starts an alarm, cleared by the VALRT_ALARM_FINISHED broadcast sent when the
     * alarm ends; holds in between are only logged.
     */
    private static boolean ALARM_RUNNING = false;

    /**
     * Log timestamp, refreshed on each hold and each start; writeOnLog receives its first 8
     * characters and characters 8 to 13 as separate fields, so it must be at least 14 characters
     * long.
     */
    static String date = ToolBox.getLogDateString();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // startForeground first, so the deadline of startForegroundService is met.
        showNotification();

        FlicManager.init(getApplicationContext(), AppParams.BUTTON_APP_ID,
                AppParams.BUTTON_SECRET_KEY);

        setupButtonListener();
        registerNotExported(finishedAlarmBroadcast, new IntentFilter("VALRT_ALARM_FINISHED"));
        receiverRegistered = true;
    }

    private void showNotification() {
        Intent notificationIntent = new Intent(this, SelectActionBtActivity.class);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        helper = new NotificationHelper(getApplicationContext());
        // The notification body is shared with other features; the button label is appended once.
        String currentText = helper.getNotificationBody();
        // With the button label L, an empty body becomes L, a body B without L becomes B - L, and
        // a body that already contains L is left unchanged.
        if (currentText.isEmpty()) {
            currentText = getString(R.string.bt_btn);
        } else if (!currentText.contains(getString(R.string.bt_btn))) {
            currentText = currentText + " - " + getString(R.string.bt_btn);
        }

        builder = helper.getBluetoothNotificationChannel(getText(
                R.string.app_name).toString(), currentText);
        builder.setContentIntent(pendingIntent);
        // Posted under TRACKING_NOTIF_ID, so it replaces whatever notification this app already
        // shows under that id instead of adding another.
        startForeground(NotificationHelper.TRACKING_NOTIF_ID, builder.build());
    }

    private void setupButtonListener() {
        flicButtonListener = new FlicButtonEventListener() {
            @Override
            public void onButtonClickOrHold(FlicButton button, boolean wasQueued, int timeDiff,
                                            boolean isClick, boolean isHold) {
                date = ToolBox.getLogDateString();
                // Only holds matter. In test mode the hold is only reported to the test screen.
                if (isHold && TEST_MODE) {
                    // Test mode is checked before the alarm branch, so a hold in test mode never
                    // starts an alarm; clicks fail every branch and are only logged.
                    Intent intent = new Intent("PANIC_BUTTON_CLIKED");
                    intent.putExtra("QUEUED", wasQueued);
                    LocalBroadcastManager.getInstance(FlicButtonService.this).sendBroadcast(intent);
                } else if (isHold && !ALARM_RUNNING && BtButtonSharedPreferenceRepository.isPanicButtonConfigured()) {
                    // A configured button with an empty action only shows a toast; ALARM_RUNNING
                    // stays false, so the next hold tries again.
                    if (!BtButtonSharedPreferenceRepository.getBtButtonAction().equals("")) {
                        // Set before the alarm starts, so any hold that arrives meanwhile falls
                        // through to the log branch.
                        ALARM_RUNNING = true;
                        RenvaTroApplication.getAppContext().startButtonAlarm("flic1service", date);
                    } else {
                        Toast.makeText(FlicButtonService.this, "El botón no tiene asociada una acción.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    new ReadWriteLog().writeOnLog("flic1service alarma not fired because isHold:" + isHold + " TEST_MODE:" + TEST_MODE + " ALARM_RUNNING" + ALARM_RUNNING, date.substring(0, 8), date.substring(8, 14), "", "", "");
                }
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        date = ToolBox.getLogDateString();
        new ReadWriteLog().writeOnLog("flic1service onStartCommand", date.substring(0, 8), date.substring(8, 14), "", "", "");
        // A stop intent ends the service and returns START_NOT_STICKY, so the system does not
        // recreate it.
        if (intent != null && Constants.STOP_FOREGROUND_ACTION.equals(intent.getAction())) {
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }
        // Removing before adding keeps repeated starts from attaching the listener twice.
        unregisterButtonListener();
        registerButtonListener();
        // START_STICKY lets the system recreate the service after it is killed, with a null
        // intent, which skips the stop check and reattaches the listener.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterButtonListener();
        if (receiverRegistered) {
            unregisterReceiver(finishedAlarmBroadcast);
            receiverRegistered = false;
        }
        helper.removeNotification(builder, getString(R.string.bt_btn));
    }

    private final BroadcastReceiver finishedAlarmBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("VALRT_ALARM_FINISHED".equals(intent.getAction())) {
                // Reopens the gate, so the next hold on a configured button can start a new alarm.
                ALARM_RUNNING = false;
            }
        }
    };

    /**
     * Listens to every known button and connects it (a connected button ignores the call).
     */
    private void registerButtonListener() {
        try {
            // The outer catch logs a failure to reach the manager, and then no button is
            // registered; the inner catch stops one button's connect failure from skipping the
            // rest.
            for (FlicButton button : FlicManager.getManager().getKnownButtons()) {
                button.addEventListener(flicButtonListener);
                try {
                    button.connect();
                } catch (Exception ex) {
                    new ReadWriteLog().writeOnLog("flic1service button.connect:" + ex.getMessage(), date.substring(0, 8), date.substring(8, 14), "", "", "");
                }
            }
        } catch (Exception ex) {
            new ReadWriteLog().writeOnLog("flic1service register:" + ex.getMessage(), date.substring(0, 8), date.substring(8, 14), "", "", "");
        }
    }

    private void unregisterButtonListener() {
        try {
            for (FlicButton button : FlicManager.getManager().getKnownButtons()) {
                button.removeEventListener(flicButtonListener);
            }
        } catch (Exception ex) {
            date = ToolBox.getLogDateString();
            new ReadWriteLog().writeOnLog("flic1service unregister:" + ex.getMessage(), date.substring(0, 8), date.substring(8, 14), "", "", "");
        }
    }

    /**
     * Receiver for this app's own broadcasts only (not exported).
     */
    private void registerNotExported(BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED stops other apps from delivering VALRT_ALARM_FINISHED to this
        // receiver.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
