/*
 * Foreground service that keeps the stored button connected and turns its presses into alarms.
 * onCreate posts the notification and registers two receivers: local button events and a
 * not-exported alarm-finished broadcast. Each start command either stops the service or reconnects
 * to the stored address. Press events for that address go to onButtonPressed, which uses the
 * static TEST_MODE and ALARM_RUNNING flags, shared with other code, to decide between a test
 * broadcast, an alarm or only a log line.
 */
package com.renvatro.android.smartpanicsNG.features.btbutton;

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
import com.renvatro.android.smartpanicsNG.features.btbutton.utils.BluetoothLeHelper;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.helper.NotificationHelper;
import com.renvatro.android.smartpanicsNG.sharedpreferences.btbuttonpref.BtButtonSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.Constants;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;

/**
 * Foreground service that keeps the configured V.ALRT button connected (BluetoothLeHelper, address
 * = the stored button UUID) and turns its presses into the configured alarm; the V.ALRT twin of
 * Flic2ButtonService. In test mode a press is only reported to the test screen.
 */
public class ValrtService extends Service {

    /**
     * While true, a press sends the local broadcast VALRT_TEST_CLICKED and starts no alarm.
     */
    public static boolean TEST_MODE = false;
    /**
     * Set when a press starts an alarm (or a test press arrives), cleared by VALRT_ALARM_FINISHED
     * when the alarm ends; presses in between are only logged.
     */
    public static boolean ALARM_RUNNING = false;

    /**
     * Refreshed on every start command and every press, so log lines carry the current time.
     */
    static String date = ToolBox.getLogDateString();

    private NotificationHelper helper;
    private NotificationCompat.Builder builder;
    /**
     * Makes onDestroy unregister the receivers only if onCreate registered them, and only once.
     */
    private boolean receiversRegistered = false;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // startForeground runs in onCreate, which a service started with startForegroundService
        // must reach promptly.
        showNotification();

        IntentFilter buttonFilter = new IntentFilter();
        buttonFilter.addAction(BluetoothLeHelper.ACTION_VALRT_PRESSED);
        buttonFilter.addAction(BluetoothLeHelper.ACTION_VALRT_CONNECTED);
        buttonFilter.addAction(BluetoothLeHelper.ACTION_VALRT_DISCONNECTED);
        LocalBroadcastManager.getInstance(this).registerReceiver(buttonReceiver, buttonFilter);
        // The finish signal is a regular broadcast rather than a local one, registered not
        // exported.
        registerNotExported(finishedAlarmBroadcast, new IntentFilter("VALRT_ALARM_FINISHED"));
        receiversRegistered = true;
    }

    private void showNotification() {
        Intent notificationIntent = new Intent(this, SelectActionBtActivity.class);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        helper = new NotificationHelper(getApplicationContext());
        // The notification body is shared with other features; the button label is appended once.
        String currentText = helper.getNotificationBody();
        // Examples: empty body gives just the label; "Tracking" gives "Tracking - label"; a body
        // already containing the label stays as it is.
        if (currentText.isEmpty()) {
            currentText = getString(R.string.bt_btn);
        } else if (!currentText.contains(getString(R.string.bt_btn))) {
            currentText = currentText + " - " + getString(R.string.bt_btn);
        }
        builder = helper.getBluetoothNotificationChannel(getText(R.string.app_name).toString(), currentText);
        builder.setContentIntent(pendingIntent);
        startForeground(NotificationHelper.TRACKING_NOTIF_ID, builder.build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        date = ToolBox.getLogDateString();
        new ReadWriteLog().writeOnLog("valrtservice onStartCommand", date.substring(0, 8), date.substring(8, 14), "", "", "");
        // START_NOT_STICKY keeps the system from recreating the service after this explicit stop.
        if (intent != null && Constants.STOP_FOREGROUND_ACTION.equals(intent.getAction())) {
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }
        // Every other start, including a sticky restart with a null intent, tries to reconnect.
        connectButton();
        return START_STICKY;
    }

    private void connectButton() {
        String address = BtButtonSharedPreferenceRepository.getBtButtonActionUuid();
        // Nothing is connected until pairing has stored both the flag and a non-empty address.
        if (!BtButtonSharedPreferenceRepository.isPanicButtonConfigured() || address == null || address.isEmpty()) {
            return;
        }
        BluetoothLeHelper bluetoothLeHelper = BluetoothLeHelper.getInstance(this);
        bluetoothLeHelper.initialize();
        // connect is called only when checkConnectionState returns false for the address, so
        // repeated starts don't call it again for a connected button.
        if (!bluetoothLeHelper.checkConnectionState(address)) {
            bluetoothLeHelper.connect(address);
        }
    }

    private final BroadcastReceiver buttonReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String address = intent.getStringExtra(BluetoothLeHelper.EXTRA_ADDRESS);
            // Only the configured button counts (a scan screen may be talking to another one).
            if (address == null || !address.equals(BtButtonSharedPreferenceRepository.getBtButtonActionUuid())) {
                return;
            }
            String action = intent.getAction();
            if (BluetoothLeHelper.ACTION_VALRT_CONNECTED.equals(action)) {
                Toast.makeText(ValrtService.this, String.format("Boton %s conectado",
                        BtButtonSharedPreferenceRepository.getBtButtonName()), Toast.LENGTH_SHORT).show();
            } else if (BluetoothLeHelper.ACTION_VALRT_DISCONNECTED.equals(action)) {
                Toast.makeText(ValrtService.this, String.format("Boton %s desconectado",
                        BtButtonSharedPreferenceRepository.getBtButtonName()), Toast.LENGTH_SHORT).show();
            } else if (BluetoothLeHelper.ACTION_VALRT_PRESSED.equals(action)) {
                onButtonPressed();
            }
        }
    };

    private void onButtonPressed() {
        date = ToolBox.getLogDateString();
        if (TEST_MODE) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("VALRT_TEST_CLICKED"));
        } else if (!ALARM_RUNNING && BtButtonSharedPreferenceRepository.isPanicButtonConfigured()) {
            if (!BtButtonSharedPreferenceRepository.getBtButtonAction().equals("")) {
                ALARM_RUNNING = true;
                RenvaTroApplication.getAppContext().startButtonAlarm("valrtservice", date);
            } else {
                Toast.makeText(this, "El botón no tiene asociada una acción.", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached in test mode too, and logs both flags.
            new ReadWriteLog().writeOnLog("valrtservice alarma not fired because TEST_MODE:" + TEST_MODE + " ALARM_RUNNING" + ALARM_RUNNING, date.substring(0, 8), date.substring(8, 14), "", "", "");
        }
    }

    private final BroadcastReceiver finishedAlarmBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("VALRT_ALARM_FINISHED".equals(intent.getAction())) {
                // Clearing the flag lets the next press start a new alarm.
                ALARM_RUNNING = false;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers were registered together, so they are removed together and the flag is
        // reset.
        if (receiversRegistered) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(buttonReceiver);
            unregisterReceiver(finishedAlarmBroadcast);
            receiversRegistered = false;
        }
        // Passes the builder and the button label to the helper when the service ends.
        helper.removeNotification(builder, getString(R.string.bt_btn));
    }

    /**
     * Receiver for this app's own broadcasts only (not exported).
     */
    private void registerNotExported(BroadcastReceiver receiver, IntentFilter filter) {
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
