/*
 * Runs a foreground service that keeps a listener on every known Flic2 button and turns a hold
 * into an alarm. Two static receivers start it, as a foreground service on Android O and later,
 * but only when a panic button is configured and Bluetooth is on. onCreate posts the notification,
 * initializes the button library and builds the listener; onStartCommand then reattaches that
 * listener to every button, connects buttons in state 0 and registers for the alarm-finished
 * broadcast. The static ALARM_RUNNING flag blocks repeated holds until VALRT_ALARM_FINISHED clears
 * it, and TEST_MODE turns holds into a local broadcast instead of an alarm.
 */
package com.renvatro.android.smartpanicsNG.features.btbutton.service;

import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.content.ContextCompat;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.btbutton.SelectActionBtActivity;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.helper.NotificationHelper;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.JsonPostPacketSender;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.SendPacketService;
import com.renvatro.android.smartpanicsNG.sharedpreferences.btbuttonpref.BtButtonSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.AppParams;
import com.renvatro.android.smartpanicsNG.utils.Constants;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;
import com.renvatro.android.smartpanicsNG.utils.Util;

import io.flic.flic2libandroid.Flic2Button;
import io.flic.flic2libandroid.Flic2ButtonListener;
import io.flic.flic2libandroid.Flic2Manager;
import io.flic.poiclib.FlicManager;

public class Flic2ButtonService extends Service {

    /**
     * Static, so the instance that registerButtonListener adds is the same one
     * unregisterButtonListener removes. setupButtonListener replaces it on each onCreate.
     */
    private static Flic2ButtonListener flic2ButtonListener;
    private NotificationHelper helper;
    private NotificationCompat.Builder builder;
    /**
     * While true, holds only send the PANIC_BUTTON_CLIKED local broadcast and never start an
     * alarm.
     */
    public static boolean TEST_MODE = false;
    /**
     * Set when a hold starts an alarm and cleared by finishedAlarmBroadcast. While it is true,
     * further holds are only logged.
     */
    public static boolean ALARM_RUNNING = false;

    /**
     * Shared log timestamp. The log calls take substring(0, 8) and substring(8, 14), so it must be
     * at least 14 characters long.
     */
    static String date = ToolBox.getLogDateString();

    /**
     * Starts the service only when a panic button is configured and a Bluetooth adapter exists and
     * is enabled. In every other case it does nothing.
     */
    public static class UpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (BtButtonSharedPreferenceRepository.isPanicButtonConfigured()){
                BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                if (btAdapter != null) {
                    if (btAdapter.isEnabled()){
                        // From Android O the service must be started as a foreground service;
                        // showNotification, called from onCreate, calls startForeground to meet
                        // that.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            context.startForegroundService(new Intent(context, Flic2ButtonService.class));
                        } else {
                            context.startService(new Intent(context, Flic2ButtonService.class));
                        }
                    }
                }
            }
        }

    }

    /**
     * Applies the same checks and start path as UpdateReceiver.
     */
    public static class BootUpReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (BtButtonSharedPreferenceRepository.isPanicButtonConfigured()){
                BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                if (btAdapter != null) {
                    if (btAdapter.isEnabled()){
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            context.startForegroundService(new Intent(context, Flic2ButtonService.class));
                        } else {
                            context.startService(new Intent(context, Flic2ButtonService.class));
                        }
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The notification is posted first so that startForeground follows startForegroundService
        // early, before the library is initialized and the listener is built.
        showNotification();

        FlicManager.init(getApplicationContext(), AppParams.BUTTON_APP_ID,
                AppParams.BUTTON_SECRET_KEY);

        setupButtonListener();
    }
    /**
     * Shares the notification body with other text. An empty body becomes the bt_btn string, and a
     * body without it gets " - " plus bt_btn appended. Example: "A" becomes "A - " followed by
     * bt_btn, and a second start leaves it unchanged.
     */
    private void showNotification() {
        Intent notificationIntent = new Intent(this, SelectActionBtActivity.class);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        helper = new NotificationHelper(getApplicationContext());
        String currentText = helper.getNotificationBody();
        if (currentText.isEmpty()){
            currentText = getString(R.string.bt_btn);
        }else if (!currentText.contains(getString(R.string.bt_btn))) {
            currentText = currentText + " - " + getString(R.string.bt_btn);
        }

        builder = helper.getBluetoothNotificationChannel(getText(
                R.string.app_name).toString(), currentText);
        builder.setContentIntent(pendingIntent);
        // Posted with TRACKING_NOTIF_ID; onDestroy takes the bt_btn text out again through
        // removeNotification.
        startForeground(NotificationHelper.TRACKING_NOTIF_ID, builder.build());
    }

    private void setupButtonListener() {

        flic2ButtonListener = new Flic2ButtonListener() {
            @Override
            public void onButtonClickOrHold(@NonNull Flic2Button button, boolean wasQueued, boolean lastQueued, long timestamp, boolean isSingleClick, boolean isHold) {
                super.onButtonClickOrHold(button, wasQueued, lastQueued, timestamp, isSingleClick, isHold);
                date = ToolBox.getLogDateString();

                // Cases are checked in order. A hold in test mode sends a local broadcast carrying
                // wasQueued as QUEUED. A hold outside test mode with no alarm running starts an
                // alarm if a button is configured and an action is stored. Anything else,
                // including single clicks, is only logged.
                if (isHold && TEST_MODE) {
                    Intent intent = new Intent("PANIC_BUTTON_CLIKED");
                    intent.putExtra("QUEUED", wasQueued);
                    LocalBroadcastManager.getInstance(Flic2ButtonService.this).sendBroadcast(intent);

                } else if (isHold && !TEST_MODE && !ALARM_RUNNING) {
                    //Start alarm
                    if (BtButtonSharedPreferenceRepository.isPanicButtonConfigured()){

                        String value = BtButtonSharedPreferenceRepository.getBtButtonAction();
                        if (!value.equals("")){
                            // The flag is set before the alarm starts, so a second hold arriving
                            // meanwhile falls through to the log branch.
                            ALARM_RUNNING=true;
                            startAlertService();
                        }else {
                            // An empty stored action shows a toast and leaves ALARM_RUNNING false.
                            Toast.makeText(Flic2ButtonService.this, "El botón no tiene asociada una acción.", Toast.LENGTH_SHORT).show();
                        }

                    }

                } else {
                    // Example: a single click with TEST_MODE false and no alarm running logs
                    // "isHold:false TEST_MODE:false ALARM_RUNNINGfalse".
                    new ReadWriteLog().writeOnLog("flicservice alarma not fired because isHold:"+isHold+" TEST_MODE:"+TEST_MODE+" ALARM_RUNNING"+ALARM_RUNNING,date.substring(0, 8),date.substring(8, 14),"","","");
                }
            }

            @Override
            public void onConnect(@NonNull Flic2Button button) {
                super.onConnect(button);
                // Shows the button's name in a short toast whenever it connects; onDisconnect does
                // the same on disconnect.
                Toast.makeText(Flic2ButtonService.this, String.format("Boton %s conectado", button.getName()),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDisconnect(@NonNull Flic2Button button) {
                super.onDisconnect(button);
                Toast.makeText(Flic2ButtonService.this, String.format("Boton %s desconectado", button.getName()),
                        Toast.LENGTH_SHORT).show();
            }
        };

    }

    /**
     * Maps the stored action name to an alert id plus alarm and cancel codes from the app config.
     * An action matching none of the three names leaves all three values as empty strings, and the
     * alarm service is still started with them.
     */
    private void startAlertService(){
        String alertId = "", alarmCode = "", cancelAlarmCode = "";

        // Set action

        if (BtButtonSharedPreferenceRepository.getBtButtonAction().equals(Constants.BTN_NAME_SOS)){
            alertId = Constants.SOS;
            alarmCode = RenvaTroApplication.getAppConfigData().getSosAlarmCode();
            cancelAlarmCode = RenvaTroApplication.getAppConfigData().getSosCancelAlarmCode();
        }else if (BtButtonSharedPreferenceRepository.getBtButtonAction().equals(Constants.BTN_NAME_FIRE)){
            alertId = Constants.FIRE;
            alarmCode = RenvaTroApplication.getAppConfigData().getFireAlarmCode();
            cancelAlarmCode = RenvaTroApplication.getAppConfigData().getFireCancelAlarmCode();
        }else if (BtButtonSharedPreferenceRepository.getBtButtonAction().equals(Constants.BTN_NAME_ASSISTANCE)){
            alertId = Constants.ASSISTANCE;
            alarmCode = RenvaTroApplication.getAppConfigData().getAssistanceAlarmCode();
            cancelAlarmCode = RenvaTroApplication.getAppConfigData().getAssistanceCancelAlarmCode();
        }

        // The packet queue's sender posts to SmartPanicsAlarmHandler with the timestamp parameter,
        // and the packet id comes from the application context.
        SendPacketService sendPacketService = SendPacketService.getInstance();
        RenvaTroApplication.getAppContext().startAlarmBackgroundService(alertId, alarmCode, cancelAlarmCode,
                sendPacketService.createQueue(new JsonPostPacketSender(
                "/handler/SmartPanicsAlarmHandler"+ Util.getTimeStampParam(true))),
                RenvaTroApplication.getAppContext().getPacketid());
    }

    /**
     * Every start except STOP_FOREGROUND_ACTION, including a null intent or a null action, does
     * the same steps. It removes the listener and adds it back, so a button never holds it twice,
     * connects buttons and registers the alarm-finished receiver.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        date = ToolBox.getLogDateString();
        new ReadWriteLog().writeOnLog("flicservice onStartCommand",date.substring(0, 8),date.substring(8, 14),"","","");
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals(Constants.STOP_FOREGROUND_ACTION)) {
                    new ReadWriteLog().writeOnLog("flicservice onStartcommando stop fore",date.substring(0, 8),date.substring(8, 14),"","","");
                    // Removes the notification and ends the service; onDestroy then detaches the
                    // listeners.
                    stopForeground(true);
                    stopSelf();

                } else {
                    new ReadWriteLog().writeOnLog("flicservice onstart unregister",date.substring(0, 8),date.substring(8, 14),"","","");
                    unregisterButtonListener();
                    registerButtonListener();
                    ContextCompat.registerReceiver(this, finishedAlarmBroadcast, finishedAlarmBroadcastFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
                }

            }else {
                new ReadWriteLog().writeOnLog("flicservice onstart unregister",date.substring(0, 8),date.substring(8, 14),"","","");
                unregisterButtonListener();
                registerButtonListener();
                ContextCompat.registerReceiver(this, finishedAlarmBroadcast, finishedAlarmBroadcastFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
            }
        } else {
            // With START_STICKY the system may restart the service with a null intent; the
            // listeners are attached again as for a start.
            new ReadWriteLog().writeOnLog("flicservice intentnull",date.substring(0, 8),date.substring(8, 14),"","","");
            unregisterButtonListener();
            registerButtonListener();
            ContextCompat.registerReceiver(this, finishedAlarmBroadcast, finishedAlarmBroadcastFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the listener from every button before the bt_btn text is removed from the
        // notification.
        unregisterButtonListener();
        helper.removeNotification(builder, getString(
                R.string.bt_btn));
    }

    private static IntentFilter finishedAlarmBroadcastFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("VALRT_ALARM_FINISHED");
        return intentFilter;
    }

    /**
     * Clears ALARM_RUNNING when the alarm reports it has finished, so the next hold can start a
     * new alarm. It is registered with RECEIVER_NOT_EXPORTED, so only broadcasts from this app
     * reach it.
     */
    private final BroadcastReceiver finishedAlarmBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();

            if (action.equals("VALRT_ALARM_FINISHED")) {
                ALARM_RUNNING=false;
            }

        }//End onReceive
    };

    /**
     * Adds the listener to every button the manager knows, then calls connect() only for state 0.
     * States 1 and 3 are skipped, and any other state is also left alone.
     */
    private void registerButtonListener() {
        for (Flic2Button button : Flic2Manager.getInstance().getButtons()) {
            button.addListener(flic2ButtonListener);
            // Only disconnected buttons (state 0) are connected here
            if (button.getConnectionState() == 3 ||
                    button.getConnectionState() == 1) {
                continue;
            } else if (button.getConnectionState() == 0)  {
                try {
                    button.connect();
                } catch (Exception ex) {
                    String err = ex.getMessage();
                    date = ToolBox.getLogDateString();
                    new ReadWriteLog().writeOnLog("flicservice button.connect:"+err,date.substring(0, 8),date.substring(8, 14),"","","");
                }
            }
        }
    }

    /**
     * Removes the current static listener from every known button. A button that never had it is
     * also passed to removeListener.
     */
    private void unregisterButtonListener() {
        for (Flic2Button button : Flic2Manager.getInstance().getButtons()) {
            button.removeListener(flic2ButtonListener);
        }
    }

}
