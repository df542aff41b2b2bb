/*
 * Runs a foreground countdown that, once a start intent arms it, ticks each second on a
 * main-thread handler. Each tick updates the notification and broadcasts the remaining time to the
 * app, and the alarm screen opens when the deadline passes. The UI sends broadcasts on one action,
 * and their EVENT extra selects fire now, add five minutes, cancel, upload a photo or cancel
 * uploads. Each step goes to the server as an event packet on the queue created at start. The
 * tick, the receiver and the lifecycle methods share running, endTime and oneMinuteWarned.
 * finishTimer and onDestroy both stop the tick and broadcast an empty time.
 */
package com.renvatro.android.smartpanicsNG.service.impl;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.MapAlarmsActivity;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.helper.NotificationHelper;
import com.renvatro.android.smartpanicsNG.service.connectivity.SendPacketServiceListener;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.EventPacket;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.FilePacket;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.JsonPostFileSender;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.JsonPostPacketSender;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.SendPacketService;
import com.renvatro.android.smartpanicsNG.utils.Constants;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;
import com.renvatro.android.smartpanicsNG.utils.Util;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * "On my way" (delayed SOS) timer. Started by RenvaTroApplication.startOnMyWayService with
 * DESTINATION_TRACKING_ENABLED and DESTINATION_TIME (minutes), it counts down in the foreground,
 * reports every second to HomeActivity (ON_MY_WAY_ALARM_BROADCAST, "" when over) and tells the
 * server each step with the delayed-SOS codes: timer start, +5 minutes, fire now, cancel, and
 * photos taken meanwhile. When the time runs out (or "fire now") it opens the alarm screen with
 * the delayed SOS, whose packets go on this service's queue (queueId).
 */
public class OnMyWayService extends Service {

    private static final String TAG = OnMyWayService.class.getSimpleName();

    /** Action of the broadcasts sent by the countdown dialog and HomeActivity. */
    private static final String ACTION = "com.smartpanics.android.codigovioleta.service.impl.OnMyWayService";

    /**
     * Extra key whose string value picks the branch in eventReceiver; the values below must match
     * exactly what the senders put, including the space in the fire-now value.
     */
    private static final String EVENT = "EVENT";
    private static final String EVENT_SEND_IMAGE = "SEND_IMAGE";
    private static final String EVENT_CANCEL_IMAGE = "CANCEL_IMAGE";
    private static final String EVENT_TIMER_NOW = "TIMER NOW";
    private static final String EVENT_TIMER_MIN = "TIMER_MIN";
    private static final String EVENT_TIMER_CANCEL = "TIMER_CANCEL";

    /**
     * The add-time step adds EXTRA_MINUTES * ONE_MINUTE_MS = 5 * 60000 = 300000 ms to the
     * deadline.
     */
    private static final int EXTRA_MINUTES = 5;
    private static final long ONE_MINUTE_MS = 60 * 1000;

    /**
     * Event queue of the current timer; MapAlarmsActivity sends the delayed SOS that follows on
     * it, so the whole on-my-way sequence shares one queue. It outlives the service on purpose.
     */
    public static long queueId;

    /**
     * The tick runs here, and a receiver registered without a handler also runs on the main
     * thread, so the two do not run at the same time.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private NotificationHelper helper;
    private NotificationCompat.Builder builder;

    /**
     * True from an accepted start until finishTimer or onDestroy; it makes the receiver drop
     * events and keeps a second start from resetting the countdown.
     */
    private boolean running = false;
    private boolean trackingDestination = false;
    /** Deadline on the elapsed-time clock, so setting the phone's clock does not move it. */
    private long endTime;
    /**
     * Set when the remaining time first reaches one minute, so the warning notification is posted
     * once; the add-time step clears it so the warning can come again.
     */
    private boolean oneMinuteWarned = false;
    /**
     * Read once at start and put into every event packet of this timer; the per-packet sequence
     * number is what changes.
     */
    private int packetId;
    /**
     * -1 until the first photo arrives; that photo creates the upload queue and later photos reuse
     * it.
     */
    private long fileQueueId = -1;

    /**
     * Reposts itself every 1000 ms while time remains; when time is up it fires the alarm and
     * returns without reposting, so the chain ends.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Recomputed from the clock on each tick rather than decremented, so late handler runs
            // do not add up to drift.
            long remaining = endTime - SystemClock.elapsedRealtime();
            if (remaining <= 0) {
                writeLog("Timer expired");
                fireAlarm();
                return;
            }
            // Example: with 60000 ms left the warning is posted and the text reads "01:00"; later
            // ticks skip this because the flag is set.
            if (remaining <= ONE_MINUTE_MS && !oneMinuteWarned) {
                oneMinuteWarned = true;
                showOneMinuteNotification();
            }
            String text = formatRemaining(remaining);
            sendTime(text);
            builder.setContentText(text);
            notifyForeground();
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Handles the control broadcasts from the countdown dialog and HomeActivity, only while a
     * timer is counting.
     */
    private final BroadcastReceiver eventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String event = intent.getStringExtra(EVENT);
            // Late events, such as a cancel that arrives after expiry, are dropped here.
            if (event == null || !running) {
                return;
            }
            switch (event) {
                case EVENT_TIMER_NOW:
                    sendTimerEvent(RenvaTroApplication.getAppConfigData().getSosDelayedTimerNowCode(), "");
                    fireAlarm();
                    break;
                case EVENT_TIMER_MIN:
                    // Adds to the deadline whatever is left. Example: 30 s left becomes 330 s,
                    // which is over a minute, so the one-minute warning is withdrawn and armed
                    // again.
                    endTime += EXTRA_MINUTES * ONE_MINUTE_MS;
                    if (endTime - SystemClock.elapsedRealtime() > ONE_MINUTE_MS) {
                        oneMinuteWarned = false;
                        cancelOneMinuteNotification();
                    }
                    sendTimerEvent(RenvaTroApplication.getAppConfigData().getSosDelayedTimerMinCode(),
                            String.valueOf(EXTRA_MINUTES));
                    break;
                case EVENT_TIMER_CANCEL:
                    // The cancel event is queued before the countdown stops; unlike fire now, no
                    // alarm screen is opened.
                    sendTimerEvent(RenvaTroApplication.getAppConfigData().getSosDelayedTimerCancelCode(), "");
                    finishTimer();
                    break;
                case EVENT_SEND_IMAGE:
                    // PHOTO_PATH is the file that is uploaded; SIMPLE_PHOTO_PATH is only the name
                    // put in the event after the upload succeeds.
                    sendImage(intent.getStringExtra("PHOTO_PATH"), intent.getStringExtra("SIMPLE_PHOTO_PATH"));
                    break;
                case EVENT_CANCEL_IMAGE:
                    cancelImage();
                    break;
                default:
                    break;
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The builder is made once here and updated by every tick; the receiver is registered
        // before any start, so events from the first tick on are caught.
        helper = new NotificationHelper(getApplicationContext());
        Intent home = new Intent(this, HomeActivity.class);
        // With SINGLE_TOP, tapping the notification reuses a HomeActivity already on top instead
        // of stacking a new one.
        home.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, home,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder = helper.getAlarmNotificationChannel(getString(R.string.on_my_way_android), "")
                .setContentIntent(pendingIntent)
                .setOnlyAlertOnce(true)
                .setOngoing(true);
        registerNotExported(eventReceiver, new IntentFilter(ACTION));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started with startForegroundService: startForeground must follow every start.
        notifyForeground();
        // With no intent there are no minutes to count.
        if (running || intent == null) {
            // A timer is already counting; a new start does not reset it.
            if (!running) {
                // Stops only when nothing is counting; a running timer keeps its service.
                stopSelf();
            }
            return START_NOT_STICKY;
        }
        running = true;
        trackingDestination = intent.getBooleanExtra("DESTINATION_TRACKING_ENABLED", false);
        int minutes = intent.getIntExtra("DESTINATION_TIME", 0);
        // ONE_MINUTE_MS is long, so the product is computed as a long. Example: 10 minutes gives
        // now + 600000. A missing extra gives 0, and the first tick then finds no time left and
        // fires at once.
        endTime = SystemClock.elapsedRealtime() + minutes * ONE_MINUTE_MS;

        // Each timer gets a fresh queue and replaces the static queueId that MapAlarmsActivity
        // later sends on.
        queueId = SendPacketService.getInstance().createQueue(
                new JsonPostPacketSender("/handler/SmartPanicsAlarmHandler" + Util.getTimeStampParam(true)));
        packetId = RenvaTroApplication.getAppContext().getPacketid();
        // Resets the shared sequence so the start event goes out with sequence 0; sendEvent
        // advances it.
        RenvaTroApplication.getAppGlobalData().setPacketSeq(0);

        writeLog("Timer started: " + minutes + " min, tracking destination " + trackingDestination);
        sendTimerEvent(RenvaTroApplication.getAppConfigData().getSosDelayedTimerStartCode(), String.valueOf(minutes));
        // Posted at once rather than delayed, so the countdown shows without waiting one second.
        mHandler.post(tick);
        return START_NOT_STICKY;
    }

    private void notifyForeground() {
        startForeground(NotificationHelper.ONMYWAY_NOTIF_ID, builder.build());
    }

    private static String formatRemaining(long remainingMs) {
        // Rounds up to whole seconds. Examples: 59001 ms gives 60 s and "01:00", 1 ms gives
        // "00:01", and 3600000 ms gives "1:00:00".
        long totalSeconds = (remainingMs + 999) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        // The hours field appears only from one hour up; below that the format is mm:ss.
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    private void sendTime(String text) {
        Intent intent = new Intent(HomeActivity.ON_MY_WAY_ALARM_BROADCAST);
        intent.putExtra(HomeActivity.ON_MY_WAY_ALARM_TIME, text);
        // The tracking flag goes with every update, including the empty one that ends the
        // countdown.
        intent.putExtra(HomeActivity.ON_MY_WAY_TRACKING_DESTINATION, trackingDestination);
        sendLocalBroadcast(intent);
    }

    /**
     * Time is up (or the user fired it): the countdown closes and the delayed SOS starts on the
     * alarm screen, which sends it on this queue.
     */
    private void fireAlarm() {
        // Carries the same timer alarm type with its code and cancel code, so the screen sends the
        // delayed SOS for this timer.
        Intent alarm = new Intent(this, MapAlarmsActivity.class);
        alarm.putExtra("code", HomeActivity.getCode(Constants.SOS_TIMER));
        alarm.putExtra("cancelCode", HomeActivity.getCancelCode(Constants.SOS_TIMER));
        alarm.putExtra("alarm", Constants.SOS_TIMER);
        alarm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If the screen cannot be opened, the failure is logged and the timer is still finished,
        // so nothing keeps counting.
        try {
            startActivity(alarm);
        } catch (RuntimeException e) {
            writeLog("Could not open the alarm screen: " + e.getMessage());
        }
        finishTimer();
    }

    private void finishTimer() {
        // Cleared first, so events that arrive after this point are dropped.
        running = false;
        mHandler.removeCallbacks(tick);
        // An empty time tells HomeActivity the countdown is over.
        sendTime("");
        // Leads to onDestroy, which finds running already false and does not send the empty time
        // again.
        stopSelf();
    }

    /**
     * Events of the timer: the delayed SOS with the step's code; the message carries the minutes
     * where there are some.
     */
    private void sendTimerEvent(String eventCode, String message) {
        sendEvent(eventCode, "", message);
    }

    private void sendEvent(String eventCode, String photoFile, String message) {
        // Takes the current global sequence and stores it plus one. Example: start goes out as 0
        // and a later add-time as 1.
        int seq = RenvaTroApplication.getAppGlobalData().getPacketSeq();
        RenvaTroApplication.getAppGlobalData().setPacketSeq(seq + 1);
        // Only a failed send is acted on (it is logged); SMS parts handed back by the sender go to
        // the app's SMS queue.
        EventPacket packet = new EventPacket(new SendPacketServiceListener() {
            @Override
            public void onSendComplete(String packetId, long queueId, String response) {
            }

            @Override
            public void onSendFailed(String packetId, long queueId) {
                writeLog("Timer event not sent: " + eventCode);
            }

            @Override
            public void onSendProgress(int progress) {
            }

            @Override
            public void onSmsSend(List<String> smsParts, String smsNumber) {
                RenvaTroApplication.getAppContext().getSmsQueue().addSms(smsParts, smsNumber, true);
            }
        }, new Date().getTime(), Constants.SOS_TIMER, packetId, seq, eventCode,
                ToolBox.getDeviceImei(this), "0", "0", "0", "",
                Math.round(ToolBox.getBatteryLevel(this)), 0, "6",
                "", photoFile, message, "", "V");
        // Uses the static queueId, which is the queue of the current timer.
        SendPacketService.getInstance().sendPacket(packet, queueId);
    }

    /**
     * Uploads a photo taken during the countdown; once stored, an event names it with the
     * "send image" code. Progress and result go to the countdown dialog.
     */
    private void sendImage(@Nullable String photoPath, @Nullable String simplePhotoPath) {
        // Without a file there is nothing to upload, so the dialog is told it failed.
        if (photoPath == null) {
            sendImageStatus(false);
            return;
        }
        if (fileQueueId < 0) {
            String url = "/rest/upload/new?search=renvatroMiscFile&path=sharedimages%5Cpostimages"
                    + Util.getTimeStampParam(false);
            fileQueueId = SendPacketService.getInstance().createQueue(
                    new JsonPostFileSender(url, RenvaTroApplication.getAppConfigData().getAwccUserToken()));
        }
        // Progress 0 starts the dialog's progress display before the upload is queued.
        sendImageProgress(0);
        FilePacket packet = new FilePacket(new SendPacketServiceListener() {
            @Override
            public void onSendComplete(String packetId, long queueId, String response) {
                try {
                    // Only checks that the reply parses as a JSON array and discards the result;
                    // anything else counts as failure, and no event is sent.
                    new JSONArray(response);
                    sendEvent(RenvaTroApplication.getAppContext().getSosDelayedSendImageCode(),
                            simplePhotoPath != null ? simplePhotoPath : "", "");
                    sendImageStatus(true);
                } catch (JSONException e) {
                    sendImageStatus(false);
                }
            }

            @Override
            public void onSendFailed(String packetId, long queueId) {
                sendImageStatus(false);
            }

            @Override
            public void onSendProgress(int progress) {
                sendImageProgress(progress);
            }

            @Override
            public void onSmsSend(List<String> smsParts, String smsNumber) {
                RenvaTroApplication.getAppContext().getSmsQueue().addSms(smsParts, smsNumber, true);
            }
        }, photoPath, "image/jpeg");
        SendPacketService.getInstance().sendPacket(packet, fileQueueId);
    }

    private void cancelImage() {
        if (fileQueueId >= 0) {
            // Drops every pending upload on the file queue; the queue is kept for later photos.
            SendPacketService.getInstance().cancelAllPackets(fileQueueId);
        }
        // 100 closes the progress panel of the dialog.
        sendImageProgress(100);
    }

    private void sendImageProgress(int progress) {
        Intent intent = new Intent(HomeActivity.ON_MY_WAY_IMAGE_BROADCAST);
        intent.putExtra(HomeActivity.ON_MY_WAY_IMAGE_PROGRESS, progress);
        sendLocalBroadcast(intent);
    }

    private void sendImageStatus(boolean ok) {
        Intent intent = new Intent(HomeActivity.ON_MY_WAY_IMAGE_BROADCAST);
        intent.putExtra(HomeActivity.ON_MY_WAY_IMAGE_STATUS, ok);
        sendLocalBroadcast(intent);
    }

    private void showOneMinuteNotification() {
        // A separate notification with its own id, text "01:00" and the foreground notification's
        // tap action; it is removed when tapped.
        NotificationCompat.Builder warning = helper.getAlarmNotificationChannel(
                getString(R.string.on_my_way_android), formatRemaining(ONE_MINUTE_MS));
        warning.setContentIntent(builder.build().contentIntent);
        warning.setAutoCancel(true);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            try {
                manager.notify(NotificationHelper.ONMYWAY_ONEMIN_NOTIF_ID, warning.build());
            } catch (SecurityException e) {
                Log.w(TAG, "No notification permission");
            }
        }
    }

    private void cancelOneMinuteNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NotificationHelper.ONMYWAY_ONEMIN_NOTIF_ID);
        }
    }

    /**
     * HomeActivity registers its receivers as not exported: the broadcasts are addressed to this
     * app only.
     */
    private void sendLocalBroadcast(Intent intent) {
        // Limits delivery to receivers in this package.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        // Stops any pending tick whichever way the service ends.
        mHandler.removeCallbacks(tick);
        if (running) {
            // Stopped from outside while counting: the countdown screen is closed.
            running = false;
            sendTime("");
        }
        // Matches the registration made in onCreate.
        unregisterReceiver(eventReceiver);
        cancelOneMinuteNotification();
        // Removes the foreground notification along with the service.
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
        super.onDestroy();
    }

    private void writeLog(String text) {
        String date = ToolBox.getLogDateString();
        // Splits the string from getLogDateString at 8 and 14 into the two date fields that
        // writeOnLog takes.
        new ReadWriteLog().writeOnLog(Constants.SOS_TIMER, date.substring(0, 8), date.substring(8, 14), text, "", "");
        Log.d(TAG, text);
    }

    /**
     * Receiver for this app's own broadcasts only (not exported where Android asks for the flag).
     */
    private void registerNotExported(BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED exists only from API 33, so older versions use the two-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }
}
