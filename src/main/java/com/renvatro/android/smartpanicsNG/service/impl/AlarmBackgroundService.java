package com.renvatro.android.smartpanicsNG.service.impl;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.MapAlarmsActivity;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.helper.CurrentLocationHelper;
import com.renvatro.android.smartpanicsNG.helper.NotificationHelper;
import com.renvatro.android.smartpanicsNG.location.MapsUtils;
import com.renvatro.android.smartpanicsNG.service.connectivity.SendPacketServiceListener;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.EventPacket;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.SendPacketService;
import com.renvatro.android.smartpanicsNG.utils.Constants;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;

import java.util.Date;
import java.util.List;

/**
 * The alarm engine. Started by RenvaTroApplication.startAlarmBackgroundService with the alarm kind,
 * its codes, the event queue and the packet id, it runs in the foreground for the whole alarm:
 * it follows the position, sends the alarm event at the first fix (or with the last known
 * position when none comes in time), then a position event whenever the phone has moved, and the
 * restoration event (cancel code) when the alarm is stopped. The alarm screen (MapAlarmsActivity)
 * follows it through broadcasts; without a screen (button, power button) it works alone.
 */
public class AlarmBackgroundService extends Service {

    private static final String TAG = AlarmBackgroundService.class.getSimpleName();

    /** Interval of the location updates during an alarm. */
    private static final long LOCATION_INTERVAL_MS = 10 * 1000;
    /** Longest wait for a first fix before the alarm goes out with what is known. */
    private static final long FIRST_FIX_TIMEOUT_MS = 20 * 1000;
    /** A new fix farther than this (or than its accuracy) from the last one sent is reported. */
    private static final float MIN_DISTANCE_METERS = 50f;
    /** Shortest time between two position events. */
    private static final long MIN_POSITION_EVENT_MS = 60 * 1000;

    private final IBinder mBinder = new LocalBinder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private String alarm;
    private String code;
    private String cancelCode;
    private long queueId;
    private int packetId;
    private boolean started = false;
    private boolean alarmSent = false;
    private boolean restorationSent = false;

    private CurrentLocationHelper locationHelper;
    private Location lastLocation;
    private Location lastSentLocation;
    private long lastSentTime = 0;

    public class LocalBinder extends Binder {
        public AlarmBackgroundService getService() {
            return AlarmBackgroundService.this;
        }
    }

    private final Runnable firstFixTimeout = new Runnable() {
        @Override
        public void run() {
            if (!alarmSent) {
                writeLog("No position in time, alarm sent with the last known position");
                sendAlarmEvent(lastLocation);
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startForegroundService requires startForeground on every start, even a repeated one.
        showNotification(intent);

        if (started) {
            // One alarm at a time: a second start while running does not restart the alarm.
            return START_NOT_STICKY;
        }
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        started = true;
        alarm = valueOrEmpty(intent.getStringExtra(RenvaTroApplication.EXTRA_ALARM));
        code = valueOrEmpty(intent.getStringExtra(RenvaTroApplication.EXTRA_CODE));
        cancelCode = valueOrEmpty(intent.getStringExtra(RenvaTroApplication.EXTRA_CANCEL_CODE));
        queueId = intent.getLongExtra(RenvaTroApplication.EXTRA_QUEUE_ID, 0L);
        packetId = intent.getIntExtra(RenvaTroApplication.EXTRA_PACKET_ID, 0);
        writeLog("Alarm started: " + alarm + " code " + code + " packet " + packetId);

        locationHelper = new CurrentLocationHelper(this, LOCATION_INTERVAL_MS, true, this::onLocation);
        locationHelper.checkPermissionsAndStartLocationUpdates();
        mHandler.postDelayed(firstFixTimeout, FIRST_FIX_TIMEOUT_MS);

        return START_NOT_STICKY;
    }

    private void showNotification(@Nullable Intent intent) {
        String alarmName = alarm != null ? alarm
                : intent != null ? valueOrEmpty(intent.getStringExtra(RenvaTroApplication.EXTRA_ALARM)) : "";

        // A tap goes back to the alarm screen of this alarm.
        Intent screen = new Intent(this, MapAlarmsActivity.class);
        screen.putExtra("alarm", alarmName);
        screen.putExtra("code", code != null ? code
                : intent != null ? intent.getStringExtra(RenvaTroApplication.EXTRA_CODE) : null);
        screen.putExtra("cancelCode", cancelCode != null ? cancelCode
                : intent != null ? intent.getStringExtra(RenvaTroApplication.EXTRA_CANCEL_CODE) : null);
        screen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, screen,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationHelper helper = new NotificationHelper(getApplicationContext());
        NotificationCompat.Builder builder = helper.getAlarmNotificationChannel(
                getString(R.string.app_name), alarmName);
        builder.setContentIntent(pendingIntent);
        builder.setOngoing(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                startForeground(NotificationHelper.ALARM_NOTIF_ID, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
                return;
            } catch (RuntimeException e) {
                // Without the location permission a location-typed foreground start is refused;
                // the alarm still goes out (position 0,0) as a plain foreground service.
                Log.w(TAG, "startForeground(location): " + e.getMessage());
            }
        }
        startForeground(NotificationHelper.ALARM_NOTIF_ID, builder.build());
    }

    private void onLocation(Location location) {
        if (location == null) {
            return;
        }
        lastLocation = location;
        broadcastPosition(location);

        if (!alarmSent) {
            mHandler.removeCallbacks(firstFixTimeout);
            sendAlarmEvent(location);
        } else if (hasMoved(location)) {
            sendPositionEvent(location);
        }
    }

    private boolean hasMoved(Location location) {
        if (System.currentTimeMillis() - lastSentTime < MIN_POSITION_EVENT_MS) {
            return false;
        }
        if (lastSentLocation == null) {
            return true;
        }
        float distance = lastSentLocation.distanceTo(location);
        return distance > Math.max(MIN_DISTANCE_METERS, location.getAccuracy());
    }

    /**
     * The alarm itself. Its result is what the alarm screen shows as sent / not sent, and the
     * screen is told the position to send the backup SMS to the user's contacts.
     */
    private void sendAlarmEvent(@Nullable Location location) {
        alarmSent = true;
        EventPacket packet = buildPacket(alarm, code, location, new SendPacketServiceListener() {
            @Override
            public void onSendComplete(String packetId, long queueId, String response) {
                writeLog("Alarm sent: " + packetId);
                sendLocalBroadcast(new Intent(MapAlarmsActivity.ALARM_SENT_OK_BROADCAST));
            }

            @Override
            public void onSendFailed(String packetId, long queueId) {
                writeLog("Alarm not sent: " + packetId);
                sendLocalBroadcast(new Intent(MapAlarmsActivity.ALARM_SENT_ERROR_BROADCAST));
            }

            @Override
            public void onSendProgress(int progress) {
            }

            @Override
            public void onSmsSend(List<String> smsParts, String smsNumber) {
                RenvaTroApplication.getAppContext().getSmsQueue().addSms(smsParts, smsNumber, true);
            }
        });
        SendPacketService.getInstance().sendPacket(packet, queueId);

        Intent sms = new Intent("com.smartpanics.android.codigovioleta.service.impl.SendSmsContacts");
        sms.putExtra("alarm", alarm);
        sms.putExtra("latitude", location != null ? String.valueOf(location.getLatitude()) : "0");
        sms.putExtra("longitude", location != null ? String.valueOf(location.getLongitude()) : "0");
        sms.putExtra("accuracy", location != null ? location.getAccuracy() : 0f);
        sendLocalBroadcast(sms);
    }

    private void sendPositionEvent(Location location) {
        EventPacket packet = buildPacket(alarm, code, location, smsOnlyListener());
        SendPacketService.getInstance().sendPacket(packet, queueId);
    }

    /**
     * Restoration of the alarm: the same alarm with its cancel code, sent once.
     */
    private void sendRestorationEvent() {
        if (restorationSent || !alarmSent) {
            return;
        }
        restorationSent = true;
        writeLog("Alarm restoration: " + alarm + " code " + cancelCode);
        EventPacket packet = buildPacket(alarm + " RESTORATION", cancelCode, lastLocation, smsOnlyListener());
        SendPacketService.getInstance().sendPacket(packet, queueId);
    }

    /**
     * Every packet of the alarm carries its packet id and the next sequence number, the same
     * counter the alarm screen uses for its own packets (text, photo, audio, video).
     */
    private EventPacket buildPacket(String eventName, String eventCode, @Nullable Location location,
                                    SendPacketServiceListener listener) {
        String lat = "0", lon = "0", acc = "0", method = "";
        int bearing = 0;
        String geoFlag = "V";
        if (location != null) {
            lat = String.valueOf(location.getLatitude());
            lon = String.valueOf(location.getLongitude());
            acc = String.valueOf(location.getAccuracy());
            method = MapsUtils.codePositionSource(location.getProvider());
            bearing = Math.round(location.getBearing());
            geoFlag = MapsUtils.isValidLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy());
            lastSentLocation = location;
        }
        lastSentTime = System.currentTimeMillis();

        int seq = RenvaTroApplication.getAppGlobalData().getPacketSeq();
        RenvaTroApplication.getAppGlobalData().setPacketSeq(seq + 1);

        return new EventPacket(listener, new Date().getTime(), eventName, packetId, seq, eventCode,
                ToolBox.getDeviceImei(this), lat, lon, acc, method,
                Math.round(ToolBox.getBatteryLevel(this)), bearing, getAlarmId(),
                "", "", "", "", geoFlag);
    }

    private SendPacketServiceListener smsOnlyListener() {
        return new SendPacketServiceListener() {
            @Override
            public void onSendComplete(String packetId, long queueId, String response) {
            }

            @Override
            public void onSendFailed(String packetId, long queueId) {
            }

            @Override
            public void onSendProgress(int progress) {
            }

            @Override
            public void onSmsSend(List<String> smsParts, String smsNumber) {
                RenvaTroApplication.getAppContext().getSmsQueue().addSms(smsParts, smsNumber, true);
            }
        };
    }

    /**
     * Alarm type id as the alarm screen sends it: SOS "1", fire "2", on my way "6", anything else
     * (assistance) "3".
     */
    private String getAlarmId() {
        if (Constants.SOS.equals(alarm)) {
            return "1";
        } else if (Constants.SOS_TIMER.equals(alarm)) {
            return "6";
        } else if (Constants.FIRE.equals(alarm)) {
            return "2";
        }
        return "3";
    }

    private void broadcastPosition(Location location) {
        Intent intent = new Intent(MapAlarmsActivity.POSITION_UPDATE_BROADCAST);
        intent.putExtra(MapAlarmsActivity.POSITION_LATITUDE, String.valueOf(location.getLatitude()));
        intent.putExtra(MapAlarmsActivity.POSITION_LONGITUDE, String.valueOf(location.getLongitude()));
        intent.putExtra(MapAlarmsActivity.POSITION_ACCURACY, String.valueOf(location.getAccuracy()));
        intent.putExtra(MapAlarmsActivity.POSITION_METHOD, MapsUtils.codePositionSource(location.getProvider()));
        intent.putExtra(MapAlarmsActivity.POSITION_BEARING, location.getBearing());
        sendLocalBroadcast(intent);
    }

    /**
     * The alarm screen registers its receivers as not exported, so the broadcasts are addressed
     * to this app only.
     */
    private void sendLocalBroadcast(Intent intent) {
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(firstFixTimeout);
        if (locationHelper != null) {
            locationHelper.stopLocationUpdates();
        }
        if (started) {
            sendRestorationEvent();
            // The alarm screen closes with the alarm, and the Bluetooth button services may fire
            // again.
            sendLocalBroadcast(new Intent("com.smartpanics.android.codigovioleta.service.impl.CancelAlarmBackgroundService"));
            sendLocalBroadcast(new Intent("VALRT_ALARM_FINISHED"));
            writeLog("Alarm finished: " + alarm);
        }
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
        super.onDestroy();
    }

    private static String valueOrEmpty(@Nullable String value) {
        return value != null ? value : "";
    }

    private void writeLog(String text) {
        String date = ToolBox.getLogDateString();
        new ReadWriteLog().writeOnLog(text, date.substring(0, 8), date.substring(8, 14), code != null ? code : "", "", "");
        Log.d(TAG, text);
    }
}
