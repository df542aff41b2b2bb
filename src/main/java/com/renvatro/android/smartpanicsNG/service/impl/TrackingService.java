/*
 * Runs as a foreground service that watches network and GPS fixes. It posts position reports to
 * one packet queue and alarm events (speed over the limit, low battery) to another. onStartCommand
 * reads the time and distance thresholds from tracking preferences and calls restartWaiting, which
 * re-registers location updates and arms a one-shot timer. Each fix then lands in
 * onLocationChanged, which raises events, decides whether the fix is far or late enough to report,
 * persists it with saveRegister and sends it with sendLocation. The last reported fix and its time
 * are shared between these steps and saved to preferences, so loadRegister can restore them on the
 * next onCreate.
 */
package com.renvatro.android.smartpanicsNG.service.impl;

import android.Manifest;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.flowinit.SplashActivity;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.helper.NotificationHelper;
import com.renvatro.android.smartpanicsNG.location.MapsUtils;
import com.renvatro.android.smartpanicsNG.service.connectivity.Packet;
import com.renvatro.android.smartpanicsNG.service.connectivity.SendPacketServiceListener;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.EventPacket;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.JsonPostPacketSender;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.SendPacketService;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.TrackingPacket;
import com.renvatro.android.smartpanicsNG.sharedpreferences.trackingpref.TrackingSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.AppParams;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class TrackingService extends Service implements
        LocationListener {
    /**
     * Boolean intent extra; when true, every fix is reported regardless of the time, distance and
     * accuracy filters, and the wait is not restarted after a report.
     */
    public static final String EXTRA_FORCED = "EXTRA_FORCED";
    /**
     * Fixes whose rounded accuracy radius in meters reaches this value are dropped if they arrive
     * within 30 seconds of the last report; 39.6 rounds to 40 and is dropped.
     */
    public static final int MAX_ACCURACY_TOLERANCE = 40;
    private LocationManager locationManager;
    /**
     * Reporting interval in seconds, derived from the preference in minutes; it is also the delay
     * of the timer that forces fresh fixes.
     */
    private int minTimeSecs;
    /**
     * Movement in meters that allows a report before minTimeSecs has passed; it is also the
     * distance filter of the regular update requests.
     */
    private int minDistanceMeters;
    /**
     * Last reported fix; new fixes are measured against it for distance, and against
     * lastPositionDateTime for elapsed time.
     */
    private Location lastLocation;
    /**
     * Queue for position packets; alarm events go to eventsQueueId instead.
     */
    private long queueId;
    private Date lastPositionDateTime;
    private long eventsQueueId;
    private int ONGOING_NOTIFICATION_ID = 1000;
    /**
     * Seconds between the regular updates requested by restartWaiting, used unless speed tracking
     * is on.
     */
    private final int locationRetrieveRate = 10;
    /**
     * Set once a speed event is raised, so each episode gives one event; cleared when speed falls
     * below the limit, when the limit is off, or when the send fails.
     */
    boolean speexMaxReported = false;
    /**
     * Same role for the low-battery event: cleared when the battery reads 10 percent or more, or
     * when the send fails.
     */
    boolean batteryLowReported = false;
    /**
     * True until the first fix after each start command; that fix is reported unconditionally and
     * becomes the new baseline.
     */
    boolean firstLocation = true;
    private boolean isForced = false;

    @Override
    public void onCreate() {
        locationManager = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);
        // Each queue posts to its own path, with a timestamp suffix taken separately for each of
        // the two senders.
        String timestamp = Util.getTimeStampParam(true);
        queueId = SendPacketService.getInstance().createQueue(
                new JsonPostPacketSender(
                        "/Rest/p_posicionesSP/" + timestamp
                )
        );
        timestamp = Util.getTimeStampParam(true);
        eventsQueueId = SendPacketService.getInstance().createQueue(
                new JsonPostPacketSender(
                        "/handler/SmartPanicsAlarmHandler" + timestamp
                )
        );
        // Restores the last reported fix, although the first fix after onStartCommand replaces it
        // because firstLocation is set to true again there.
        loadRegister();
        //Notificación
        NotificationHelper helper = new NotificationHelper(this);
        // Get a notification
        String text = getText(R.string.app_name).toString();
        String body = getText(R.string.notification_tracking_desc)
                .toString();
        NotificationCompat.Builder nb = helper.getBackgroundNotificationChannel(text, body);
        nb.setSmallIcon(R.drawable.icon_tracking_notification);
        // Tapping the notification opens SplashActivity with the launcher action and category, as
        // if it were started from the home screen.
        Intent notificationIntent = new Intent(this, SplashActivity.class);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        PendingIntent intent;
        intent = PendingIntent.getActivity(this, 0, notificationIntent,
                PendingIntent.FLAG_IMMUTABLE);
        nb.setContentIntent(intent);
        // Promotes the service to the foreground with the ongoing notification, which keeps it
        // running while tracking rather than as a plain background service.
        startForeground(ONGOING_NOTIFICATION_ID, nb.build());

    }

    /**
     * One-shot timer armed by startTimer; restartWaiting cancels the old one through stopWaiting
     * before it creates a new one.
     */
    Timer timer;

    /**
     * After minTimeSecs, re-registers both providers with zero minimum time and distance, so a fix
     * arrives even when the device has not moved far enough for the regular filter; with a
     * 5-minute setting it fires after 300000 ms. The work is posted to the main looper because
     * requestLocationUpdates without a looper argument needs a calling thread with a Looper, and
     * the Timer thread has none.
     */
    private void startTimer() {

        timer = new Timer();
        //schedule a single event
        timer.schedule(new TimerTask() {
                           @Override
                           public void run() {
                               Runnable myRunnable = new Runnable() {

                                   @Override
                                   public void run() {
                                       // Without either location permission, nothing is registered
                                       // and the timer simply ends.
                                       if (ActivityCompat.checkSelfPermission(TrackingService.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(TrackingService.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                           return;
                                       }
                                       // Drops the regular requests first, so only the zero-filter
                                       // requests below remain.
                                       locationManager.removeUpdates(TrackingService.this);
                                       if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                           locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, TrackingService.this);
                                       }
                                       if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                           try {
                                               locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, TrackingService.this);
                                           } catch (SecurityException e) {
                                               // Coarse location alone does not allow GPS updates before Android 12.
                                               Log.w("TrackingService", "GPS updates need fine location: " + e.getMessage());
                                           }
                                       }

                                   }

                               };

                               new Handler(Looper.getMainLooper()).post(myRunnable);
                           }
                       },
                minTimeSecs * 1000);
    }

    private void stopTimer() {
        if (timer != null) timer.cancel();
    }

    /**
     * Cancels the pending timer and unregisters the listener from all providers; removeUpdates is
     * skipped when neither permission is held.
     */
    private void stopWaiting() {
        stopTimer();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager.removeUpdates(this);
    }

    /**
     * Resets the wait: it unregisters, requests regular updates from each enabled provider, then
     * arms the timer. With speed tracking on, the request uses 60 s and 100 m instead of 10 s and
     * minDistanceMeters; with a 200 m setting and speed tracking off, it is 10000 ms and 200 m.
     */
    private void restartWaiting() {

        stopWaiting();

        // Without permission, nothing is requested and the event is written to the app log; the
        // timer is still armed below, and its runnable checks permission again.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            String timeStamp = ToolBox.getLogDateString();
            ReadWriteLog log = new ReadWriteLog();
            log.writeOnLog("TRACKING SERVICE NEED LOC PERMISSION", timeStamp.substring(0, 8),
                    timeStamp.substring(8, 14), "", "", "", "");
        } else {
            long firstTimeRate = locationRetrieveRate;
            float firstDistanceRate = minDistanceMeters;
            if (TrackingSharedPreferenceRepository.getTrackingSpeed() > 0) {
                firstTimeRate = 60;
                firstDistanceRate = 100;
            }
            // Providers turned off in settings are skipped; if both are off, only the timer
            // remains, and it also skips disabled providers.
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, firstTimeRate * 1000, firstDistanceRate, this);
            }
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                try {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, firstTimeRate * 1000, firstDistanceRate, this);
                } catch (SecurityException e) {
                    // Coarse location alone does not allow GPS updates before Android 12.
                    Log.w("TrackingService", "GPS updates need fine location: " + e.getMessage());
                }
            }
        }
        startTimer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The intent is null when the system restarts a sticky service, so getBooleanExtra throws
        // and the catch treats that start as not forced.
        try {
            isForced = intent.getBooleanExtra(EXTRA_FORCED, false);
        } catch (RuntimeException e) {
            isForced = false;
        }

        // Thresholds are read again on every start command, so changed preferences take effect by
        // starting the service again; 5 minutes becomes minTimeSecs 300.
        minDistanceMeters = TrackingSharedPreferenceRepository.getTrackingDistance();
        minTimeSecs = TrackingSharedPreferenceRepository.getTrackingTime() * 60;
        // The log timestamp is split into its first eight and next six characters for the date and
        // time fields.
        String timeStamp = ToolBox.getLogDateString();
        if (isForced) {
            ReadWriteLog log = new ReadWriteLog();
            log.writeOnLog("TRACKING SERVICE FORCED." + " Distance: " + TrackingSharedPreferenceRepository.getTrackingDistance()
                            + " mts. Time: " + TrackingSharedPreferenceRepository.getTrackingTime() + " min",
                    timeStamp.substring(0, 8),
                    timeStamp.substring(8, 14), "", "", "", "");
            Log.i("TrackingService", "Forced Service Started. Time: " + String.valueOf(minTimeSecs) + ". Distance: "
                    + String.valueOf(minDistanceMeters));
        } else {
            ReadWriteLog log = new ReadWriteLog();
            log.writeOnLog("TRACKING SERVICE STARTED." + " Distance: " + TrackingSharedPreferenceRepository.getTrackingDistance()
                            + " mts. Time: " + TrackingSharedPreferenceRepository.getTrackingTime() + " min",
                    timeStamp.substring(0, 8),
                    timeStamp.substring(8, 14), "", "", "", "");
            Log.i("TrackingService", "Service Started. Time: " + String.valueOf(minTimeSecs) + ". Distance: "
                    + String.valueOf(minDistanceMeters));
        }
        // The next fix becomes the new baseline and is reported at once.
        firstLocation = true;
        restartWaiting();
        // START_STICKY asks the system to recreate the service after it is killed, which is why a
        // null intent is handled above.
        return Service.START_STICKY;
    }

    /**
     * Persists the last reported fix with commit, which writes synchronously. Coordinates are
     * narrowed to float, which keeps about seven significant digits, so a restored position can
     * differ slightly from the one reported. Called only after both fields are set in
     * onLocationChanged.
     */
    private void saveRegister() {
        SharedPreferences settings = getSharedPreferences(
                AppParams.TRACKING_PREFERENCES_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("TRACKING_DATE", lastPositionDateTime.getTime());
        editor.putFloat("TRACKING_LAT", (float) lastLocation.getLatitude());
        editor.putFloat("TRACKING_LNG", (float) lastLocation.getLongitude());
        editor.commit();
    }

    /**
     * Restores the fix only if a date was saved; otherwise lastLocation and lastPositionDateTime
     * stay null until the first fix sets them.
     */
    private void loadRegister() {
        SharedPreferences settings = getSharedPreferences(
                AppParams.TRACKING_PREFERENCES_NAME, MODE_PRIVATE);
        if (settings.contains("TRACKING_DATE")) {
            long lastDate = settings.getLong("TRACKING_DATE", 0);
            lastPositionDateTime = new Date(lastDate);
            lastLocation = new Location("");
            lastLocation.setLatitude(settings.getFloat("TRACKING_LAT", 0));
            lastLocation.setLongitude(settings.getFloat("TRACKING_LNG", 0));
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters updates and cancels the timer before logging, so the listener is removed
        // when the service ends.
        stopWaiting();
        String timeStamp = ToolBox.getLogDateString();
        ReadWriteLog log = new ReadWriteLog();
        log.writeOnLog("TRACKING SERVICE stopped", timeStamp.substring(0, 8),
                timeStamp.substring(8, 14), "", "", "", "");
        Log.d("TrackingService", "Service Destroyed");
        super.onDestroy();
    }

    /**
     * Returns null, so clients cannot bind; the service is only started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Provider changes are not handled here; disabled providers are skipped at the next
     * restartWaiting or timer run.
     */
    @Override
    public void onProviderDisabled(String arg0) {
    }

    @Override
    public void onProviderEnabled(String arg0) {
    }

    @Override
    public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // Runs only when the battery preference is on. Below 10 percent, reportBatteryLow raises
        // one event; a reading of 10 or more clears the flag, so the next drop reports again.
        if (TrackingSharedPreferenceRepository.getTrackingBattery()) {
            Float batery = ToolBox.getBatteryLevel(this);
            if (batery < 10.0F)
                reportBatteryLow(location);
            else
                batteryLowReported = false;
        }

        // Revisar Velocidad Maxima
        if (TrackingSharedPreferenceRepository.getTrackingSpeed() > 0) {
            // getSpeed is in meters per second, so multiplying by 3.6 and rounding gives km/h. At
            // 25 m/s the value is 90, which reaches a 90 km/h limit and raises one event until
            // speed drops below it.
            double currentSpeedKmHr = Math.round(3.6 * location.getSpeed());
            double maxSpeed = TrackingSharedPreferenceRepository.getTrackingSpeed();
            if (currentSpeedKmHr >= maxSpeed) {
                if (!speexMaxReported) {
                    reportSpeedMax(location);
                }
            } else {
                speexMaxReported = false;
            }
        } else {
            speexMaxReported = false;
        }

        Date now = Calendar.getInstance().getTime();
        // On the first fix the baseline is the fix itself, so both differences below are zero.
        if (firstLocation) {
            lastLocation = location;
            lastPositionDateTime = now;
        }
        long diffInMillisec = now.getTime() - lastPositionDateTime.getTime();

        long diffInSec = TimeUnit.MILLISECONDS.toSeconds(diffInMillisec);
        int diffInMts = Math.round(location.distanceTo(lastLocation));
        Log.i("TrackingService", "Origen: " + location.getProvider() + " | Dif distancia: " + diffInMts
                + " | Dif tiempo: " + diffInSec + " | Accuracy: " + location.getAccuracy());
        // A non-forced fix is skipped when it is both too soon and too near, or when it is
        // inaccurate and within 30 s of the last report. With 300 s and 200 m, a fix 120 s later
        // and 50 m away is skipped, while the same fix 350 m away is reported. diffInSec is
        // truncated, so 299.9 s counts as 299.
        if (!firstLocation && ((diffInSec < minTimeSecs && diffInMts < minDistanceMeters)
                || (Math.round(location.getAccuracy()) >= MAX_ACCURACY_TOLERANCE && diffInSec <= 30))) {
            // Forced mode falls through and reports every fix.
            if (!isForced) {
                // A skipped fix within the first minute after a report re-arms the wait, which
                // also restarts the timer; later skips leave the current requests and timer
                // running.
                if (!isForced && diffInSec < 60) restartWaiting();
                return;
            }
        }
        // The accepted fix becomes the new baseline and is persisted before sending.
        firstLocation = false;
        lastPositionDateTime = now;
        lastLocation = location;
        saveRegister();
        Log.i("TrackingService", "Reportando " + String.valueOf(location.getLatitude()) + " - "
                + String.valueOf(location.getLongitude()) + " - " + String.valueOf(location.getAccuracy()));
        sendLocation(location);
        // In forced mode the current requests stay as they are, including any zero-filter requests
        // set by the timer.
        if (!isForced) restartWaiting();
    }

    /**
     * Sets the flag before anything else, so when no reader IP or port is configured, the event
     * still counts as reported until speed drops. The packet goes to the events queue. A failed
     * send clears the flag, so the next fast fix retries, and recipients handed back through
     * onSmsSend are queued for SMS.
     */
    public void reportSpeedMax(Location location) {

        speexMaxReported = true;
        if (RenvaTroApplication.getAppConfigData().getReaderIp() == null || Integer.parseInt(RenvaTroApplication.getAppConfigData().getReaderPort()) == 0)
            return;

        // Geofence flag for the packet; see checkGeoFlag.
        String gFlag = checkGeoFlag(location.getLatitude(), location.getLongitude(), location.getAccuracy());


        Packet eventPacket = new EventPacket(
                new SendPacketServiceListener() {

                    @Override
                    public void onSendComplete(String strBuffer, long date, String response) {
                        speexMaxReported = true;
                    }

                    @Override
                    public void onSendFailed(String strBuffer, long date) {
                        speexMaxReported = false;
                    }

                    @Override
                    public void onSendProgress(int percent) {

                    }

                    @Override
                    public void onSmsSend(List<String> smsNumbersList, String body) {
                        RenvaTroApplication.getAppContext().getSmsQueue().addSms(smsNumbersList, body, true);
                    }
                }, new Date().getTime(), "MAX_SPEED_EXCEEDED",
                RenvaTroApplication.getAppContext().getPacketid(), 0,
                "SPEV",
                ToolBox.getDeviceImei(this),
                String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()),
                String.valueOf(location.getAccuracy()),
                MapsUtils.codePositionSource(location.getProvider()),
                Math.round(ToolBox.getBatteryLevel(this)),
                Math.round(location.getBearing()), "0", "", "",
                String.valueOf(Math.round(3.6 * location.getSpeed())), "",
                gFlag);

        SendPacketService.getInstance().sendPacket(eventPacket, eventsQueueId);
    }

    /**
     * Guards itself with batteryLowReported, whereas for speed the caller checks the flag. The
     * flag is set before the reader check, so an unconfigured reader suppresses repeats until the
     * battery recovers.
     */
    public void reportBatteryLow(Location location) {
        if (batteryLowReported)
            return;
        else
            batteryLowReported = true;
        if (RenvaTroApplication.getAppConfigData().getReaderIp() == null || Integer.parseInt(RenvaTroApplication.getAppConfigData().getReaderPort()) == 0)
            return;

        String gFlag = checkGeoFlag(location.getLatitude(), location.getLongitude(), location.getAccuracy());


        Packet eventPacket = new EventPacket(
                new SendPacketServiceListener() {

                    @Override
                    public void onSendComplete(String strBuffer, long date, String response) {
                        batteryLowReported = true;
                    }

                    @Override
                    public void onSendFailed(String strBuffer, long date) {
                        batteryLowReported = false;
                    }

                    @Override
                    public void onSendProgress(int percent) {

                    }

                    @Override
                    public void onSmsSend(List<String> smsNumbersList, String body) {
                        RenvaTroApplication.getAppContext().getSmsQueue().addSms(smsNumbersList, body, true);
                    }
                }, new Date().getTime(), "LOW_BATTERY",
                RenvaTroApplication.getAppContext().getPacketid(), 0,
                "SPLB",
                ToolBox.getDeviceImei(this),
                String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()),
                String.valueOf(location.getAccuracy()),
                MapsUtils.codePositionSource(location.getProvider()),
                Math.round(ToolBox.getBatteryLevel(this)),
                Math.round(location.getBearing()), "0", "", "",
                String.valueOf(Math.round(3.6 * location.getSpeed())), "",
                gFlag);

        // With SMS backup turned off in the app, a failed send does not fall back to SMS.
        if (RenvaTroApplication.getAppContext().isSMSBackupEnabled() == 0)
            eventPacket.setSendSmsOnFail(false);

        SendPacketService.getInstance().sendPacket(eventPacket, eventsQueueId);
    }

    /**
     * Builds a tracking packet with the next tracking sequence number, the current time and the
     * battery level, and queues it on the position queue.
     */
    public void sendLocation(Location location) {
        long packetid = RenvaTroApplication.getAppContext().getTrackingSequence();
        Date fixDate = Calendar.getInstance(TimeZone.getTimeZone("GMT"),
                Locale.getDefault()).getTime();
        Packet trackingpacket = null;
        trackingpacket = new TrackingPacket(location,
                fixDate, packetid, ToolBox.getBatteryLevel(this), "Test", ToolBox.getDeviceImei(this), "TRACKER");

        SendPacketService.getInstance().sendPacket(trackingpacket, queueId);
    }

    /**
     * Returns "V" unless the geofence has more than two coordinates, the fewest that enclose an
     * area; in that case MapsUtils decides from the position and accuracy.
     */
    private String checkGeoFlag(double latitude, double longitude, float accuracy) {
        //y despues si se tiene geocerca
        String gFlag = "V";

        if (RenvaTroApplication.getAppGlobalData().getGeocercaDealer().getGeocercaCoords().size() > 2) {
            gFlag = MapsUtils.isValidLocation(
                    latitude,
                    longitude,
                    accuracy);
        }
        return gFlag;
    }
}
