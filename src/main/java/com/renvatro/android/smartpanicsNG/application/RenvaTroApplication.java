/*
 * Restores the app-wide state from preferences at start and serves it to screens and services
 * through static holders and instance methods. onCreate runs in a fixed order: Firebase, then
 * injection in the base class's onCreate, then the preference managers, then the server, global,
 * configuration and login data. After those come channels, lifecycle observers, the SMS queue, the
 * persisted geofences and pending events, the language, the shake trigger and the images. A login
 * response flows through setLoginResponse into AppConfigData, the preference repositories and the
 * server data, and then drives tracking, heartbeat, widgets and extra-button downloads. Services
 * start through intents and foreground-service calls, and timed retries go through AlarmManager.
 * The pending-event list, the geofence list and the packet counters live in the "APP" preferences
 * as JSON or numbers.
 */
package com.renvatro.android.smartpanicsNG.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Configuration.Provider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renvatro.android.smartpanicsNG.domain.Geocerca;
import com.renvatro.android.smartpanicsNG.domain.Language;
import com.renvatro.android.smartpanicsNG.domain.PendingEvent;
import com.renvatro.android.smartpanicsNG.domain.SPImage;
import com.renvatro.android.smartpanicsNG.domain.TimerAlarmConfiguration;
import com.renvatro.android.smartpanicsNG.features.common.login.LoginUseCase;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.body.LoginBody;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.LoginResponse;
import com.renvatro.android.smartpanicsNG.features.common.usecase.GetGeoFencesUseCase;
import com.renvatro.android.smartpanicsNG.features.flowinit.SplashActivity;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.networking.retrofit.RetrofitClient;
import com.renvatro.android.smartpanicsNG.networking.retrofit.ServiceGenerator;
import com.renvatro.android.smartpanicsNG.service.connectivity.Packet;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.FilePacket;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.JsonPostPacketSender;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.SendPacketService;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.SmsQueue;
import com.renvatro.android.smartpanicsNG.service.impl.AlarmBackgroundService;
import com.renvatro.android.smartpanicsNG.service.impl.HeartBeatService;
import com.renvatro.android.smartpanicsNG.service.impl.OnMyWayService;
import com.renvatro.android.smartpanicsNG.service.impl.SendPendingEventService;
import com.renvatro.android.smartpanicsNG.service.impl.TrackingNewService;
import com.renvatro.android.smartpanicsNG.service.locationManager.LocationManager;
import com.renvatro.android.smartpanicsNG.sharedpreferences.apppref.AppSharedPreferenceManager;
import com.renvatro.android.smartpanicsNG.sharedpreferences.apppref.AppSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.btbuttonpref.BtButtonSharedPreferenceManager;
import com.renvatro.android.smartpanicsNG.sharedpreferences.btbuttonpref.BtButtonSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.configuregrouppref.GroupConfigSharedPreferenceManager;
import com.renvatro.android.smartpanicsNG.sharedpreferences.configuregrouppref.GroupConfigSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.firstconfigpref.FirstConfigSharedPreferenceManager;
import com.renvatro.android.smartpanicsNG.sharedpreferences.firstconfigpref.FirstConfigSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.loginpref.LoginSharedPreferenceManager;
import com.renvatro.android.smartpanicsNG.sharedpreferences.loginpref.LoginSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.modulespref.ModulesSharedPreferenceManager;
import com.renvatro.android.smartpanicsNG.sharedpreferences.modulespref.ModulesSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.parameterspref.ParametersSharedPreferenceManager;
import com.renvatro.android.smartpanicsNG.sharedpreferences.parameterspref.ParametersSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.servicepref.ServiceSharedPreferenceManager;
import com.renvatro.android.smartpanicsNG.sharedpreferences.servicepref.ServiceSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.trackingpref.TrackingSharedPreferenceManager;
import com.renvatro.android.smartpanicsNG.sharedpreferences.trackingpref.TrackingSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.videogrouppref.VideogroupSharedPreferenceManager;
import com.renvatro.android.smartpanicsNG.utils.AppParams;
import com.renvatro.android.smartpanicsNG.utils.Constants;
import com.renvatro.android.smartpanicsNG.utils.ExtraButtonDownloadAsyncTask;
import com.renvatro.android.smartpanicsNG.utils.ForegroundBackgroundListener;
import com.renvatro.android.smartpanicsNG.utils.ImageDownloadAsyncTask;
import com.renvatro.android.smartpanicsNG.utils.ImageDownloadAsyncTaskListener;
import com.renvatro.android.smartpanicsNG.utils.ShakeEventListener;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;
import com.renvatro.android.smartpanicsNG.utils.Util;
import com.renvatro.android.smartpanicsNG.widget.WidgetProvider;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * The application: holds the app-wide singletons (configuration of the last login, server data,
 * device/global data, the last login response) restored from preferences at start, initialises
 * the preference managers, notification channels, lifecycle listeners, the shake trigger, Firebase
 * and WorkManager (with the Hilt worker factory), and offers the service start/stop helpers, the
 * packet/SMS queues and the image assets that the screens and services use.
 */
public class RenvaTroApplication extends Hilt_RenvaTroApplication implements Provider {
    /**
     * Log tag for the warnings written when a system service, file or background start fails.
     */
    private static final String TAG = "RenvaTroApplication";

    /** Debug builds use a fixed IMEI (ToolBox.getDeviceImei). */
    public static boolean DEBUG_MODE = false;

    // Static holders. Kotlin callers read them as properties (RenvaTroApplication.appConfigData).
    public static RenvaTroApplication appContext;
    // A default configuration stands until onCreate restores the saved one (a receiver may be built first).
    public static AppConfigData appConfigData = new AppConfigData();
    /**
     * Null until onCreate builds it; static code that may run earlier, such as shouldGetGeoFences,
     * checks for null first.
     */
    public static AppServerData appServerData;
    /**
     * Holds the device and alarm settings that setAlarmConfiguration writes and
     * checkSosOnPowerButton reads.
     */
    public static AppGlobalData appGlobalData;
    /**
     * Restored from the parameter preferences in onCreate, replaced by setLoginResponse and set to
     * null by clearConnectionData.
     */
    public static LoginResponse mAppLoginResponse;

    /** Account user id of this phone (set from the login, and by the group map for this device). */
    public static String usuIid = "";

    // Shake-to-SOS trigger: the settings screen registers/unregisters the listener; the number of
    // shakes that fire the alarm is the sensitivity level (4 high, 10 medium, 16 low).
    public static int nivelSensibilidadShake = 16;
    /**
     * Filled by initShake; mAccelerometer stays null when the device has no accelerometer or no
     * sensor service, and listener registration is then skipped.
     */
    public static SensorManager mSensorManager;
    public static Sensor mAccelerometer;
    public static SensorEventListener shakeEventListener;

    /**
     * An alarm screen that the server can stop (push ALARM_STOP).
     */
    public interface AlarmActivityInterface {
        /**
         * The implementing screen ends its alarm; the current one is reached through
         * getCurrentAlarmActivity.
         */
        void onForceStopRequested();
    }

    // Injected by RenvaTroApplication_MembersInjector.
    @Inject
    ForegroundBackgroundListener lifecycleListener;
    /**
     * Like lifecycleListener above, this field and the two below are null until super.onCreate()
     * injects them, so onCreate may only use them after that call.
     */
    @Inject
    FirebaseCrashlytics crashlytics;
    @Inject
    LocationManager locationManager;
    @Inject
    HiltWorkerFactory workerFactory;

    // Preference files owned here.
    private static final String APP_PREFERENCES_NAME = "APP";
    /**
     * Keys in the "APP" preferences; clearData wipes the whole file, which restarts the packet and
     * tracking counters at 1 and drops the stored pending events and geofences.
     */
    private static final String KEY_PACKET_ID = "PACKET_ID";
    private static final String KEY_TRACKING_SEQUENCE = "TRACKING_SEQUENCE";
    private static final String KEY_LAST_TIME_TERMS_CHECKED = "LAST_TIME_TERMS_CHECKED";
    private static final String KEY_PENDING_EVENTS = "PENDING_EVENTS";
    private static final String KEY_SMS_BACKUP = "SMS_BACKUP";
    private static final String KEY_GEOFENCES = "GEOFENCES";

    // Extras handed to AlarmBackgroundService.
    public static final String EXTRA_ALARM = "alarm";
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_CANCEL_CODE = "cancelCode";
    public static final String EXTRA_QUEUE_ID = "queueId";
    /**
     * queueId is put as a long and packetId as an int, so the service has to read each with the
     * matching getter or it gets the default.
     */
    public static final String EXTRA_PACKET_ID = "packetId";

    /**
     * Usable only after onCreate sets it; every counter and persisted list below goes through it.
     */
    private SharedPreferences appPrefs;
    private SmsQueue smsQueue;
    /**
     * In-memory lists mirrored to appPrefs as JSON after each change; both are replaced from
     * storage in onCreate and reset to empty by clearData.
     */
    private ArrayList<Geocerca> geocercas = new ArrayList<>();
    private ArrayList<PendingEvent> pendingEventsToSend = new ArrayList<>();

    /**
     * bgImageBitmap comes from the density-specific background file, bakgroundImageBitmap from the
     * old single background and logoImageBitmap from the logo; each is null when its file is
     * absent, empty or fails to decode.
     */
    private BitmapDrawable bgImageBitmap;
    private BitmapDrawable bakgroundImageBitmap;
    private Bitmap logoImageBitmap;
    private boolean dirtyUI = false;

    /**
     * Held until the screens replace them through the setters below.
     */
    private Activity currentViewContext;
    private AlarmActivityInterface currentAlarmActivity;
    private HomeActivity mainAppActivity;
    private String pendingInboxMessage;
    /**
     * Kept only in memory, so they read false again after a process restart.
     */
    private boolean batteryServiceRunning = false;
    private boolean backgroundServiceRunning = false;

    // ---------------------------------------------------------------------------------------------
    // Static accessors

    public static RenvaTroApplication getAppContext() {
        return appContext;
    }

    public static AppConfigData getAppConfigData() {
        return appConfigData;
    }

    public static AppServerData getAppServerData() {
        return appServerData;
    }

    public static AppGlobalData getAppGlobalData() {
        return appGlobalData;
    }

    public static LoginResponse getmAppLoginResponse() {
        return mAppLoginResponse;
    }

    /**
     * Called whenever the app comes to the foreground: refreshes the geofences from the server
     * once a server is configured and the first configuration is done.
     */
    public static void shouldGetGeoFences() {
        // Any missing piece (no application yet, no server address, no login) skips the request
        // silently, and a failure to run it is only logged, so a foreground switch never crashes
        // here.
        if (appContext == null || appServerData == null || appServerData.getIp() == null || mAppLoginResponse == null) {
            return;
        }
        try {
            new GetGeoFencesUseCase().getGeoFences(null);
        } catch (Exception e) {
            Log.w(TAG, "shouldGetGeoFences: " + e.getMessage());
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Start

    @Override
    public void onCreate() {
        // Set before anything else so static helpers called during start-up already find the
        // application.
        appContext = this;
        // Firebase first: the injected FirebaseCrashlytics needs the default FirebaseApp, and
        // injection runs in super.onCreate().
        try {
            FirebaseApp.initializeApp(this);
        } catch (Exception e) {
            Log.w(TAG, "Firebase init: " + e.getMessage());
        }
        // Runs field injection in the base class; the injected fields are null before this line.
        super.onCreate();
        // Counters, pending events, geofences and USU_IID all read this file, so nothing that uses
        // them can run before this line.
        appPrefs = getSharedPreferences(APP_PREFERENCES_NAME, Context.MODE_PRIVATE);

        // Comes before the repository reads below.
        initPreferenceManagers();

        appServerData = new AppServerData(this);
        appGlobalData = new AppGlobalData(this);
        // Replaces the default AppConfigData that the static field started with.
        appConfigData = AppConfigData.load(this);
        mAppLoginResponse = ParametersSharedPreferenceRepository.getLoginResponse();
        // USU_IID is written by setLoginResponse; it reads as empty when no login has stored a
        // user id.
        usuIid = appPrefs.getString("USU_IID", "");

        createNotificationChannels();

        // Observes process-wide foreground and background changes, unlike the per-activity
        // callback registered next, which follows single activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleListener);
        registerActivityLifecycleCallbacks(new AppLifecycleCallback());

        smsQueue = new SmsQueue(this);
        geocercas = restoreGeocercas();
        pendingEventsToSend = restorePendingEvents();
        // Pending events left over from an earlier run are retried 5 seconds after start, through
        // the same alarm that new ones use.
        if (!pendingEventsToSend.isEmpty()) scheduleSendPendingEventService(5);

        // Applies the stored language, or the code derived from the device when none is stored,
        // before any screen loads its resources.
        applyLanguage(getLanguage());
        initShake();
        // Decodes the images already downloaded so the first screen can show them.
        loadImageAssets();

        // The Flic 2 manager must exist before the button screens and Flic2ButtonService call
        // Flic2Manager.getInstance().
        io.flic.flic2libandroid.Flic2Manager.init(this);
    }

    /**
     * WorkManager reads this configuration from an Application that implements
     * Configuration.Provider; the injected HiltWorkerFactory lets workers receive injected
     * dependencies, so this must not be called before injection.
     */
    @NonNull
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder()
                .setWorkerFactory(workerFactory)
                .build();
    }

    /**
     * The preference managers' getInstance() throws until getInstance(Context) has run once.
     */
    private void initPreferenceManagers() {
        LoginSharedPreferenceManager.getInstance(this);
        FirstConfigSharedPreferenceManager.getInstance(this);
        TrackingSharedPreferenceManager.getInstance(this);
        ParametersSharedPreferenceManager.getInstance(this);
        ModulesSharedPreferenceManager.getInstance(this);
        AppSharedPreferenceManager.getInstance(this);
        BtButtonSharedPreferenceManager.getInstance(this);
        GroupConfigSharedPreferenceManager.getInstance(this);
        ServiceSharedPreferenceManager.getInstance(this);
        VideogroupSharedPreferenceManager.getInstance(this);
    }

    /**
     * Channels used by NotificationHelper: 10001 background/tracking, 10002 events, 10003
     * bluetooth buttons, 10004 alarm, 10005 chat.
     */
    private void createNotificationChannels() {
        // Channels exist only from Android 8.0; earlier versions take no channel id, so nothing is
        // created there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Re-creating an existing id on every start keeps that channel and the user's settings for
        // it; these ids must match the ones NotificationHelper posts to.
        manager.createNotificationChannel(new NotificationChannel("10001", "Background", NotificationManager.IMPORTANCE_LOW));
        manager.createNotificationChannel(new NotificationChannel("10002", "Events", NotificationManager.IMPORTANCE_HIGH));
        manager.createNotificationChannel(new NotificationChannel("10003", "Bluetooth button", NotificationManager.IMPORTANCE_LOW));
        manager.createNotificationChannel(new NotificationChannel("10004", "Alarm", NotificationManager.IMPORTANCE_HIGH));
        manager.createNotificationChannel(new NotificationChannel("10005", "Chat", NotificationManager.IMPORTANCE_HIGH));
    }

    /**
     * Accelerometer shake trigger: enough shakes (the sensitivity level) start an SOS without
     * countdown. Listening starts here when the user turned it on in the alarm settings.
     */
    private void initShake() {
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        ShakeEventListener listener = new ShakeEventListener();
        // The threshold is read each time the listener reports, so a later change of
        // nivelSensibilidadShake takes effect without registering again.
        listener.setOnShakeListener(count -> {
            if (count >= nivelSensibilidadShake) {
                onShakeAlarm();
            }
        });
        shakeEventListener = listener;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Checks run from low to high and every key defaults to true, so low (16) wins unless
        // sensibilidadBaja is stored false; for example, Baja false with Media unset gives 10, and
        // 4 needs both Baja and Media stored false.
        if (prefs.getBoolean("sensibilidadBaja", true)) {
            nivelSensibilidadShake = 16;
        } else if (prefs.getBoolean("sensibilidadMedia", true)) {
            nivelSensibilidadShake = 10;
        } else if (prefs.getBoolean("sensibilidadAlta", true)) {
            nivelSensibilidadShake = 4;
        }
        // Registers only when the user switched shake on and an accelerometer exists;
        // SENSOR_DELAY_UI sets the sampling rate.
        if (prefs.getBoolean("shakeActivado", false) && mSensorManager != null && mAccelerometer != null) {
            mSensorManager.registerListener(shakeEventListener, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    private void onShakeAlarm() {
        // With no server, or with an alarm service already running, the shake is ignored, so
        // shaking during an alarm does not start another one.
        if (appServerData.getIp() == null || checkServiceRunning(AlarmBackgroundService.class)) {
            return;
        }
        new ReadWriteLog().writeOnLog("Shake alarm");
        vibrate();
        // Marks the request as not yet handled so the splash screen acts on it.
        setEventProcessed(false);
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("alarm_to_send", Constants.SOS);
        intent.putExtra("no_countdown", true);
        // NEW_TASK is required to start an activity from the application context; CLEAR_TOP closes
        // any screens above an existing splash instance in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    // ---------------------------------------------------------------------------------------------
    // Login / configuration

    /**
     * Applies a login response: keeps it (memory and preferences), copies its configuration into
     * AppConfigData and the preference repositories (tokens, image base url, modes, tracking and
     * group settings). With updateServerData (logins that did not type them: configuration/landing
     * login), or while the server data has none, the account's name and phone from the response
     * become the server data.
     */
    public void setLoginResponse(LoginResponse loginResponse, boolean updateServerData) {
        // A null response changes nothing.
        if (loginResponse == null) {
            return;
        }
        // Stored before parsing, so the response itself is kept even when the tree conversion
        // below fails.
        mAppLoginResponse = loginResponse;
        ParametersSharedPreferenceRepository.setLoginResponse(loginResponse);
        appConfigData.setmLoginResponseRaw(loginResponse);

        JsonObject root;
        try {
            // The response is read as a Gson tree so the key helpers can match names without
            // regard to case; a failed conversion returns before any configuration is copied.
            root = new Gson().toJsonTree(loginResponse).getAsJsonObject();
        } catch (Exception e) {
            return;
        }
        JsonObject config = child(root, "Config");
        JsonObject smartPanic = child(root, "SmartPanic");
        // Without a Config object, every config lookup below falls back to the same key at the
        // root or to its default.
        if (config == null) {
            config = new JsonObject();
        }

        // The account settings come only from the SmartPanic object; without it, only the tokens,
        // image URL, modes and agreement from Config or the root are applied.
        if (smartPanic != null) {
            // A typed login (updateServerData false) still names the account the server data
            // logs in with from now on, when none is kept yet.
            if (updateServerData || appServerData.getName() == null || appServerData.getPhone() == null) {
                String name = str(smartPanic, "nombre", null);
                String phone = str(smartPanic, "telefono", null);
                // A missing or empty value keeps the stored name or phone.
                if (name != null && !name.isEmpty()) appServerData.setName(name);
                if (phone != null && !phone.isEmpty()) appServerData.setPhone(phone);
            }
            String awccToken = str(smartPanic, "awccusertoken", null);
            // A missing token keeps the previous one, which is then written again into the AWCC
            // preferences below.
            if (awccToken != null) {
                appConfigData.setAwccUserToken(awccToken);
            }
            SharedPreferences awcc = getSharedPreferences(AppParams.AWCC_PREFERENCES_NAME, Context.MODE_PRIVATE);
            // The user id lookup tries awccUser, then awccUserId, then the value already stored;
            // for example, a response with only awccUserId 42 stores 42.
            awcc.edit()
                    .putInt(AppParams.AWCC_USER_ID, num(smartPanic, "awccUser", num(smartPanic, "awccUserId", awcc.getInt(AppParams.AWCC_USER_ID, 0))))
                    .putString(AppParams.AWCC_USER_TOKEN, appConfigData.getAwccUserToken())
                    .apply();
            // usuiId updates the static user id, its copy under USU_IID and the inbox user id
            // together.
            String userId = str(smartPanic, "usuiId", null);
            if (userId != null) {
                usuIid = userId;
                appPrefs.edit().putString("USU_IID", userId).apply();
                appGlobalData.setUserIdInboxMessage(userId);
            }
            // A telIdKey in SmartPanic takes precedence over one in Config.
            String telIdKey = str(smartPanic, "telIdKey", str(config, "telIdKey", null));
            if (telIdKey != null) ParametersSharedPreferenceRepository.setTelIdKey(telIdKey);

            // Default tracking of this phone, as the center configured it.
            ParametersSharedPreferenceRepository.setDefaultTrackingEnabled(num(smartPanic, "trackingEnabled", ParametersSharedPreferenceRepository.getDefaultTrackingEnabled()));
            ParametersSharedPreferenceRepository.setDefaultTrackingDistance(num(smartPanic, "trackingDistance", ParametersSharedPreferenceRepository.getDefaultTrackingDistance()));
            ParametersSharedPreferenceRepository.setDefaultTrackingTime(num(smartPanic, "trackingTime", ParametersSharedPreferenceRepository.getDefaultTrackingTime()));
            ParametersSharedPreferenceRepository.setDefaultTrackingSpeed(num(smartPanic, "speedmax", ParametersSharedPreferenceRepository.getDefaultTrackingSpeed()));
            // The stored boolean becomes 1 or 0 as the fallback, and the result is true only for
            // 1; for example, a trackingBattery of 2 in the response yields false.
            ParametersSharedPreferenceRepository.setDefaultTrackingBattery(num(smartPanic, "trackingBattery", ParametersSharedPreferenceRepository.getDefaultTrackingBattery() ? 1 : 0) == 1);
            ParametersSharedPreferenceRepository.setDefaultTrackingHeartBeat(num(smartPanic, "trackingHeartBeat", ParametersSharedPreferenceRepository.getDefaultTrackingHeartBeat() ? 1 : 0) == 1);
            // Each default uses the stored default as its fallback, so absent keys keep their
            // earlier values; the defaults are then copied over the live tracking settings,
            // replacing any local changes made since.
            TrackingSharedPreferenceRepository.setTrackingEnabled(ParametersSharedPreferenceRepository.getDefaultTrackingEnabled());
            TrackingSharedPreferenceRepository.setTrackingDistance(ParametersSharedPreferenceRepository.getDefaultTrackingDistance());
            TrackingSharedPreferenceRepository.setTrackingTime(ParametersSharedPreferenceRepository.getDefaultTrackingTime());
            TrackingSharedPreferenceRepository.setTrackingSpeed(ParametersSharedPreferenceRepository.getDefaultTrackingSpeed());
            TrackingSharedPreferenceRepository.setTrackingBattery(ParametersSharedPreferenceRepository.getDefaultTrackingBattery());
            TrackingSharedPreferenceRepository.setTrackingHeartBeat(ParametersSharedPreferenceRepository.getDefaultTrackingHeartBeat());
            // The heartbeat reschedules itself after each run; a login with it on starts the chain.
            if (TrackingSharedPreferenceRepository.getTrackingHeartBeat()) {
                // The heartbeat alarm always uses the same request code, so scheduling again
                // replaces a heartbeat that is already pending.
                scheduleHeartBeatService(Constants.HEART_BEAT_RATE);
            }

            // Group settings fall back to their stored values the same way.
            GroupConfigSharedPreferenceRepository.setConfigureGroupEnabled(num(smartPanic, "groupEnabled", GroupConfigSharedPreferenceRepository.getConfigureGroupEnabled()));
            GroupConfigSharedPreferenceRepository.setConfigureGroupLimit(num(smartPanic, "groupMax", GroupConfigSharedPreferenceRepository.getConfigureGroupLimit()));
        }

        // Token and image URL prefer Config, then the root; an empty image URL keeps the stored
        // one, while an empty token is still stored.
        String userToken = str(config, "userToken", str(root, "userToken", null));
        if (userToken != null) ParametersSharedPreferenceRepository.setUserToken(userToken);
        String imageBaseUrl = str(config, "imageBaseURL", str(root, "imageBaseURL", null));
        if (imageBaseUrl != null && !imageBaseUrl.isEmpty()) {
            ParametersSharedPreferenceRepository.setImageBaseURL(imageBaseUrl);
        }
        // Copied from appConfigData, which took the raw response above, so the parameter
        // preferences hold the same modes as the configuration.
        ParametersSharedPreferenceRepository.setModoVecinal(appConfigData.getModoVecinal());
        ParametersSharedPreferenceRepository.setBtnExtras(appConfigData.getBtnExtras());
        ParametersSharedPreferenceRepository.setBtnEncuestas(appConfigData.getBtnEncuestas());
        String agreement = str(config, "AGREEMENT", null);
        // The agreement text goes into the first-configuration preferences only when Config
        // carries it.
        if (agreement != null) {
            getSharedPreferences(AppParams.PREF_FIRST_CONFIG_PREFERENCES, Context.MODE_PRIVATE).edit()
                    .putString(AppParams.PREF_KEY_FIRST_CONFIG_AGREEMENT, agreement).apply();
        }

        // Extra-button icons are downloaded only when extra buttons are switched on (1).
        if (appConfigData.getBtnExtras() == 1) {
            checkUpdateExtraButtons();
        }
        // Redraws the home-screen widgets so they show the new configuration.
        updateWidgets();
        new ReadWriteLog().writeOnLog("Login configuration applied");
    }

    /**
     * Logs in again with the stored name and phone (push UPDATE_LOGIN) and applies the answer; the
     * response is also posted on the EventBus for the connection screens.
     */
    public void doLogin() {
        // Needs a server address and both stored credentials; otherwise nothing is sent.
        final String name = appServerData.getName();
        final String phone = appServerData.getPhone();
        if (appServerData.getIp() == null || name == null || phone == null) {
            return;
        }
        // The request runs on the io scheduler, and the observer below is called on the main
        // thread.
        LoginUseCase loginUseCase = new LoginUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
        loginUseCase.setLoginBody(new LoginBody(name, phone));
        loginUseCase.execute(new DisposableObserver<LoginResponse>() {
            @Override
            public void onNext(LoginResponse response) {
                new ReadWriteLog().writeOnLog("Login update received");
                // A response without SmartPanic changes no configuration, images or services, but
                // it is still posted below so any waiting screen receives it.
                if (response.getSmartPanic() != null) {
                    // With false, the stored name and phone stay unless none is kept yet.
                    setLoginResponse(response, false);
                    downloadAppImages(null);
                    checkStartGeoLocationReportService();
                    checkSosOnPowerButton();
                }
                EventBus.getDefault().post(response);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the stored configuration stays as it was and nothing is
                // posted on the EventBus.
                new ReadWriteLog().writeOnLog("Login update error: " + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Moves to the server the push names ("host[:port]", with or without scheme), then logs in
     * there.
     */
    public void doLogin(String ip) {
        // Blank input keeps the current server.
        if (ip == null || ip.trim().isEmpty()) {
            return;
        }
        String address = ip.trim();
        String scheme = "http://";
        int schemeEnd = address.indexOf("://");
        if (schemeEnd >= 0) {
            scheme = address.substring(0, schemeEnd + 3);
            address = address.substring(schemeEnd + 3);
        }
        // The stored port is used when the address names none; it is "0" when no port was ever
        // stored, because the int 0 turns into that text.
        String port = String.valueOf(appServerData.getPort());
        int colon = address.lastIndexOf(':');
        // colon > 0 ignores a leading colon, and non-digits after the last colon are dropped; for
        // example, "host:8080/" gives the port "8080" and the address "host".
        if (colon > 0) {
            port = address.substring(colon + 1).replaceAll("[^0-9]", "");
            address = address.substring(0, colon);
        }
        // Only an empty port text, for example from "host:", falls back to 443 for https and to 80
        // otherwise.
        if (port.isEmpty()) {
            port = scheme.startsWith("https") ? "443" : "80";
        }
        // Stores the new address with the current name and phone; ServiceGenerator.restartServices
        // and then the login follow, in that order.
        setIpPort(scheme + address, port, appServerData.getName(), appServerData.getPhone());
        ServiceGenerator.restartServices();
        doLogin();
    }

    /**
     * Forgets everything the app holds: account, server, configuration, PIN, settings, images and
     * geofences; stops the background services.
     */
    public void clearData() {
        // The services are stopped before their settings are erased below.
        stopGeoLocationReportService();
        stopPowerButtonListenerService();
        stopAlarmBackgroundService();

        // Empties the server data, login and parameters as well, and rebuilds Retrofit.
        clearConnectionData();
        appGlobalData.clear();
        FirstConfigSharedPreferenceRepository.clear();
        TrackingSharedPreferenceRepository.clear();
        ModulesSharedPreferenceRepository.clear();
        BtButtonSharedPreferenceRepository.clear();
        GroupConfigSharedPreferenceRepository.clear();
        ServiceSharedPreferenceRepository.clear();
        VideogroupSharedPreferenceManager.getInstance().clear();
        getSharedPreferences(AppParams.PREF_FIRST_CONFIG_PREFERENCES, Context.MODE_PRIVATE).edit().clear().apply();
        getSharedPreferences(AppParams.AWCC_PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().apply();
        getSharedPreferences(AppParams.HEART_BEAT_PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().apply();
        getSharedPreferences(AppParams.LOCAL_TRACKING_PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().apply();
        getSharedPreferences(AppParams.EVENTS_PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().apply();
        getSharedPreferences(AppParams.PREFFERENCE_INBOX, Context.MODE_PRIVATE).edit().clear().apply();
        getSharedPreferences(AppParams.POWER_BUTTON_PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().apply();
        // Wiping appPrefs resets the packet id and the tracking sequence, so the next ids start at
        // 1; it also drops USU_IID, the terms time, the pending events and the geofences.
        appPrefs.edit().clear().apply();

        // The in-memory copies are reset to match the emptied preferences.
        usuIid = "";
        geocercas = new ArrayList<>();
        pendingEventsToSend = new ArrayList<>();
        pendingInboxMessage = null;
        // The files are deleted before the bitmaps are cleared, so a later loadImageAssets cannot
        // bring the images back.
        deleteImage(AppParams.PATH_IMAGE_BACKGROUND);
        deleteImage(AppParams.PATH_IMAGE_LOGO);
        deleteImage(AppParams.PATH_IMAGE_BACKGROUND_OLD);
        clearBgImageBitmap();
        clearBakgroundImageBitmap();
        clearLogoImageBitmap();
        // Screens that check isDirtyUI redraw without the downloaded images.
        setDirtyUI(true);
        new ReadWriteLog().writeOnLog("Application data cleared");
    }

    /**
     * Forgets the server, the account login and its configuration (a new server is about to be
     * configured).
     */
    public void clearConnectionData() {
        appServerData.clear();
        LoginSharedPreferenceRepository.clear();
        ParametersSharedPreferenceRepository.clear();
        appConfigData.clear();
        mAppLoginResponse = null;
        RetrofitClient.restartRetrofit();
    }

    /**
     * Forgets only the server address.
     */
    public void clearIpPort() {
        // Unlike clearConnectionData, this keeps the name, phone, login response and configuration
        // and does not rebuild Retrofit; the login repository gets empty strings rather than
        // having its values removed.
        appServerData.setIp(null);
        appServerData.setPort(0);
        LoginSharedPreferenceRepository.setIp("");
        LoginSharedPreferenceRepository.setPort("");
    }

    /**
     * Sets the server (domain with scheme, port as text) and the account name/phone to log in
     * with.
     */
    public void setIpPort(String domain, String port, String serverName, String phone) {
        // A null or empty domain removes the stored address through AppServerData.setIp.
        appServerData.setIp(domain);
        int portNumber = 0;
        try {
            // Unparsable port text stores 0 in the server data, while the login repository still
            // gets the trimmed text; for example, " 8080 " stores 8080 and "8080", and "abc"
            // stores 0 and "abc". A null port is caught here too, so it gives 0 and "".
            portNumber = Integer.parseInt(port.trim());
        } catch (Exception ignored) {
        }
        appServerData.setPort(portNumber);
        // A null name or phone keeps the stored one in both places.
        if (serverName != null) appServerData.setName(serverName);
        if (phone != null) appServerData.setPhone(phone);
        LoginSharedPreferenceRepository.setIp(domain == null ? "" : domain);
        LoginSharedPreferenceRepository.setPort(port == null ? "" : port.trim());
        if (serverName != null) LoginSharedPreferenceRepository.setUser(serverName);
        if (phone != null) LoginSharedPreferenceRepository.setNumber(phone);
        // Runs after every value is stored.
        RetrofitClient.restartRetrofit();
    }

    public String getAwccUserToken() {
        return appConfigData.getAwccUserToken();
    }

    public int getAwccUserId() {
        // Reads 0 until a login has stored an AWCC user id.
        return getSharedPreferences(AppParams.AWCC_PREFERENCES_NAME, Context.MODE_PRIVATE).getInt(AppParams.AWCC_USER_ID, 0);
    }

    /**
     * Home button visibility pushed by the server (heartbeat).
     */
    public void setHomeConfiguration(int sos, int fire, int emergency, int onMyWay, int iAmHere) {
        // Widgets are redrawn so their buttons follow the new visibility.
        appConfigData.setHomeButtonsVisible(sos, fire, emergency, onMyWay, iAmHere);
        updateWidgets();
    }

    /**
     * Downloads the icons of the extra (alert) buttons.
     */
    public void checkUpdateExtraButtons() {
        try {
            // Started as an async task; a failure to start it is only logged.
            new ExtraButtonDownloadAsyncTask().execute();
        } catch (Exception e) {
            Log.w(TAG, "checkUpdateExtraButtons: " + e.getMessage());
        }
    }

    public long getLasttimeTermsChecked() {
        // Reads 0 until setLasttimeTermsChecked has stored a time.
        return appPrefs.getLong(KEY_LAST_TIME_TERMS_CHECKED, 0);
    }

    public void setLasttimeTermsChecked(long time) {
        appPrefs.edit().putLong(KEY_LAST_TIME_TERMS_CHECKED, time).apply();
    }

    /**
     * False when every home alarm button is hidden.
     */
    public boolean isHomeButtonsEnabled() {
        return !appConfigData.areHomeAlarmBtnsAllDisabled();
    }

    // ---------------------------------------------------------------------------------------------
    // Language

    /**
     * The chosen language (the device language when none was chosen yet).
     */
    public Language getLanguage() {
        // Name and code come from the same code; for example, a device set to German yields the
        // code "en-us" and the name "English".
        String code = getLanguageSharedPref();
        return new Language(languageName(code), code);
    }

    public void setLanguage(Language language) {
        setLanguage(language, true);
    }

    /**
     * Stores and applies the language; with updateWidgets the home-screen widget is redrawn in
     * it (the widget itself passes false).
     */
    public void setLanguage(Language language, boolean updateWidgets) {
        // A null language or code is ignored and the stored choice stays.
        if (language == null || language.getCode() == null) {
            return;
        }
        // Stored before it is applied, so getLanguage returns it on the next start as well.
        AppSharedPreferenceRepository.setLanguage(language.getCode());
        applyLanguage(language);
        if (updateWidgets) {
            updateWidgets();
        }
    }

    /**
     * Code of the chosen language ("es", "en-us", "ar", "pt", "it", "ca", "fr").
     */
    public String getLanguageSharedPref() {
        String code = AppSharedPreferenceRepository.getLanguage();
        if (code == null || code.isEmpty()) {
            // Any device language not in the list below falls back to "en-us".
            String device = Locale.getDefault().getLanguage();
            switch (device) {
                case "es":
                case "ar":
                case "pt":
                case "it":
                case "ca":
                case "fr":
                    code = device;
                    break;
                default:
                    code = "en-us";
            }
        }
        return code;
    }

    private static String languageName(String code) {
        // Any code not listed here, including "en-us", is named English.
        switch (code) {
            case "es":
                return "Spanish";
            case "ar":
                return "Arabic";
            case "pt":
                return "Portuguese";
            case "it":
                return "Italian";
            case "ca":
                return "Catalan";
            case "fr":
                return "French";
            default:
                return "English";
        }
    }

    @SuppressWarnings("deprecation")
    private void applyLanguage(Language language) {
        // A region after a hyphen becomes the country in upper case; for example, "en-us" gives
        // language en and country US, while a plain code such as "es" has no country.
        String[] parts = language.getCode().split("-");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1].toUpperCase(Locale.ROOT)) : new Locale(parts[0]);
        // Sets both the JVM default locale and the application's resource configuration.
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private void updateWidgets() {
        try {
            AppWidgetManager manager = AppWidgetManager.getInstance(this);
            int[] ids = manager.getAppWidgetIds(new ComponentName(this, WidgetProvider.class));
            // Broadcasts only when at least one widget is placed; the update intent carries the
            // ids of all of them.
            if (ids != null && ids.length > 0) {
                Intent intent = new Intent(this, WidgetProvider.class);
                intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                sendBroadcast(intent);
            }
        } catch (Exception e) {
            // Widget errors are logged and never stop the caller.
            Log.w(TAG, "updateWidgets: " + e.getMessage());
        }
    }

    // ---------------------------------------------------------------------------------------------
    // PIN and alarm settings (kept in the "SECURITY" preferences)

    private SharedPreferences security() {
        // Every PIN setting is read from and written to this file; each getter returns 0 when the
        // value was never set.
        return getSharedPreferences(AppParams.SECURITY_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public int getPinApplicationStarts() {
        return security().getInt(AppParams.SECURITY_PIN_APP_STARTS, 0);
    }

    public int getPinAlarmStarts() {
        return security().getInt(AppParams.SECURITY_PIN_ALARM_STARTS, 0);
    }

    public int getPinAlarmRestoration() {
        return security().getInt(AppParams.SECURITY_PIN_ALARM_RESTORATION, 0);
    }

    public int getPinConfiguration() {
        return security().getInt(AppParams.SECURITY_PIN_CONFIGURATION, 0);
    }

    /**
     * Where the PIN is asked (1 = asked): when the app starts, when an alarm starts, when an alarm
     * is cancelled, when settings open.
     */
    public void setPinConfiguration(int appStarts, int alarmStarts, int alarmRestoration, int configuration) {
        // Written in one apply so the four flags change together.
        security().edit()
                .putInt(AppParams.SECURITY_PIN_APP_STARTS, appStarts)
                .putInt(AppParams.SECURITY_PIN_ALARM_STARTS, alarmStarts)
                .putInt(AppParams.SECURITY_PIN_ALARM_RESTORATION, alarmRestoration)
                .putInt(AppParams.SECURITY_PIN_CONFIGURATION, configuration)
                .apply();
    }

    /**
     * PIN, alarm countdown (ms), send in background, sound, SOS on power button, sound repetition.
     */
    public void setAlarmConfiguration(String pin, int timer, int background, int sound, int sosOnPowerButton, int repeatSound) {
        // Stored in AppGlobalData, where checkSosOnPowerButton reads the power-button flag.
        appGlobalData.setAlarmConfiguration(pin, timer, background, sound, sosOnPowerButton, repeatSound);
    }

    public void setTimerAlarmConfiguration(TimerAlarmConfiguration timerAlarmConfiguration) {
        appGlobalData.setTimerAlarmConfiguration(timerAlarmConfiguration);
    }

    /**
     * Whether the alarm requested from outside (widget, launcher, shake) was already handled.
     */
    public boolean getEventProcessed() {
        // Reads false until setEventProcessed stores a value.
        return getSharedPreferences(AppParams.EVENTS_PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean(AppParams.EVENTS_PROCESSED, false);
    }

    public void setEventProcessed(boolean processed) {
        getSharedPreferences(AppParams.EVENTS_PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putBoolean(AppParams.EVENTS_PROCESSED, processed).apply();
    }

    /**
     * Event code for an image sent during a delayed SOS (the delayed SOS code).
     */
    public String getSosDelayedSendImageCode() {
        return appConfigData.getSosDelayedCode();
    }

    /**
     * Event code of the heartbeat (the configuration's test code).
     */
    public String getHeartBeatAlarmCode() {
        return appConfigData.getTestAlarmCode();
    }

    /**
     * Event code of a low-battery report.
     */
    public String getLowBatteryAlarmCode() {
        // A fixed code, not read from the configuration.
        return "SPLB";
    }

    /**
     * 1 when a failed alarm is sent again by SMS, 0 otherwise.
     */
    public int isSMSBackupEnabled() {
        // Defaults to 1, so SMS backup is on until it is set otherwise.
        return getSharedPreferences(AppParams.SMS_BACKUP_PREFERENCES_NAME, Context.MODE_PRIVATE).getInt(KEY_SMS_BACKUP, 1);
    }

    public void setSMSBackupEnabled(int enabled) {
        getSharedPreferences(AppParams.SMS_BACKUP_PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putInt(KEY_SMS_BACKUP, enabled).apply();
    }

    public void setHereNotificationUnread(boolean unread) {
        getSharedPreferences(AppParams.PREFFERENCE_INBOX, Context.MODE_PRIVATE).edit()
                .putBoolean(AppParams.PARAMETER_HERE_NOTIFICATION_UNREAD, unread).apply();
    }

    public String getPendingInboxMessage() {
        return pendingInboxMessage;
    }

    public void setPendingInboxMessage(String messageId) {
        // Kept only in memory, so a process restart loses it.
        pendingInboxMessage = messageId;
    }

    // ---------------------------------------------------------------------------------------------
    // Services

    @SuppressWarnings("deprecation")
    public boolean checkServiceRunning(Class<?> serviceClass) {
        // Matches running services by class name; since Android 8.0 getRunningServices lists only
        // the caller's own services, which covers the app's own classes checked here.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            // Without the activity service, every service counts as not running.
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A paired button's press (Flic, V.ALRT): maps the stored button action to the alarm and its
     * codes, logs it under the service's name with the service's date, and starts the alarm
     * without UI on a fresh alarm-handler queue.
     */
    public void startButtonAlarm(String service, String date) {
        String alertId = "", alarmCode = "", cancelAlarmCode = "";
        // An action that matches none of the three button names leaves the alert and codes empty
        // and still starts the service.
        String action = BtButtonSharedPreferenceRepository.getBtButtonAction();

        if (action.equals(Constants.BTN_NAME_SOS)) {
            alertId = Constants.SOS;
            alarmCode = appConfigData.getSosAlarmCode();
            cancelAlarmCode = appConfigData.getSosCancelAlarmCode();
        } else if (action.equals(Constants.BTN_NAME_FIRE)) {
            alertId = Constants.FIRE;
            alarmCode = appConfigData.getFireAlarmCode();
            cancelAlarmCode = appConfigData.getFireCancelAlarmCode();
        } else if (action.equals(Constants.BTN_NAME_ASSISTANCE)) {
            alertId = Constants.ASSISTANCE;
            alarmCode = appConfigData.getAssistanceAlarmCode();
            cancelAlarmCode = appConfigData.getAssistanceCancelAlarmCode();
        }

        // date needs at least 14 characters, because characters 0–7 and 8–13 are logged
        // separately; a shorter string throws StringIndexOutOfBoundsException before the alarm
        // starts.
        new ReadWriteLog().writeOnLog(service + " alarm " + alertId, date.substring(0, 8), date.substring(8, 14), alarmCode, "", "");
        // Each press gets a new packet queue, posting to the alarm handler path with a timestamp
        // parameter, and a new packet id from getPacketid.
        startAlarmBackgroundService(alertId, alarmCode, cancelAlarmCode,
                SendPacketService.getInstance().createQueue(new JsonPostPacketSender(
                        "/handler/SmartPanicsAlarmHandler" + Util.getTimeStampParam(true))),
                getPacketid());
    }

    /**
     * Starts the alarm engine (foreground service) for an alarm of the given kind, codes, event
     * queue and packet id.
     */
    public void startAlarmBackgroundService(String alarm, String code, String cancelCode, long queueId, int packetId) {
        Intent intent = new Intent(this, AlarmBackgroundService.class);
        intent.putExtra(EXTRA_ALARM, alarm);
        intent.putExtra(EXTRA_CODE, code);
        intent.putExtra(EXTRA_CANCEL_CODE, cancelCode);
        intent.putExtra(EXTRA_QUEUE_ID, queueId);
        intent.putExtra(EXTRA_PACKET_ID, packetId);
        // The alarm kind is recorded before the start; stopAlarmBackgroundService resets it to an
        // empty string.
        ServiceSharedPreferenceRepository.setAlarmaStarted(alarm);
        new ReadWriteLog().writeOnLog("Alarm service started: " + alarm);
        // On Android 8.0 and later this calls startForegroundService, so the service has to call
        // startForeground soon after it starts.
        ContextCompat.startForegroundService(this, intent);
    }

    public void stopAlarmBackgroundService() {
        // Stopping a service that is not running has no effect; the recorded alarm kind is cleared
        // either way.
        stopService(new Intent(this, AlarmBackgroundService.class));
        ServiceSharedPreferenceRepository.setAlarmaStarted("");
    }

    /**
     * Starts position reports when tracking is enabled (2) for this phone, stops them otherwise.
     */
    public void checkStartGeoLocationReportService() {
        if (TrackingSharedPreferenceRepository.getTrackingEnabled() == 2) {
            startGeoLocationReportService(false);
        } else {
            stopGeoLocationReportService();
        }
    }

    /**
     * Starts the tracking service (which reports positions as the tracking settings say); forced
     * restarts its location updates even when they were already running.
     */
    public void startGeoLocationReportService(boolean forced) {
        Intent intent = new Intent(this, TrackingNewService.class);
        // forced sends the check action first and then a separate start action, in that order;
        // without forced, only the start action is sent.
        intent.setAction(forced ? Constants.ACTION_CHECK_TRACKING_SERVICE : Constants.ACTION_START_TRACKING_SERVICE);
        try {
            ContextCompat.startForegroundService(this, intent);
            if (forced) {
                Intent start = new Intent(this, TrackingNewService.class);
                start.setAction(Constants.ACTION_START_TRACKING_SERVICE);
                ContextCompat.startForegroundService(this, start);
            }
        } catch (Exception e) {
            // A start refused by the system is only logged.
            Log.w(TAG, "startGeoLocationReportService: " + e.getMessage());
        }
    }

    public void stopGeoLocationReportService() {
        // Goes through sendTrackingAction, so the stop reaches a tracking service only if one is
        // already running.
        sendTrackingAction(Constants.ACTION_STOP_TRACKING_SERVICE);
        // Also stops the injected location manager directly, even when no tracking service was
        // running to receive the stop action.
        if (locationManager != null) {
            locationManager.stopSendingLocation();
        }
    }

    /**
     * Listens to the power button (four presses send an SOS) when the user enabled it.
     */
    public void checkSosOnPowerButton() {
        // Only 1 starts the listener; any other value stops it.
        if (appGlobalData.getSosOnPowerButton() == 1) {
            startPowerButtonListenerService();
        } else {
            stopPowerButtonListenerService();
        }
    }

    public void startPowerButtonListenerService() {
        // The power-button listener is an action of the tracking service, not a service of its
        // own.
        Intent intent = new Intent(this, TrackingNewService.class);
        intent.setAction(Constants.ACTION_START_POWERBTN_SERVICE);
        try {
            ContextCompat.startForegroundService(this, intent);
        } catch (Exception e) {
            Log.w(TAG, "startPowerButtonListenerService: " + e.getMessage());
        }
    }

    public void stopPowerButtonListenerService() {
        sendTrackingAction(Constants.ACTION_STOP_POWERBTN_SERVICE);
    }

    /**
     * Stop actions go only to a running tracking service (starting it just to stop it would have
     * to put it in the foreground first).
     */
    private void sendTrackingAction(String action) {
        if (!checkServiceRunning(TrackingNewService.class)) {
            return;
        }
        Intent intent = new Intent(this, TrackingNewService.class);
        intent.setAction(action);
        try {
            // A plain startService is enough here, because the service is already running.
            startService(intent);
        } catch (Exception e) {
            Log.w(TAG, "sendTrackingAction: " + e.getMessage());
        }
    }

    /**
     * Starts the "on my way" (delayed SOS) timer with the dialog's extras.
     */
    public void startOnMyWayService(Bundle extras) {
        Intent intent = new Intent(this, OnMyWayService.class);
        // Null extras start the timer without any.
        if (extras != null) {
            intent.putExtras(extras);
        }
        ContextCompat.startForegroundService(this, intent);
    }

    /**
     * Runs the heartbeat in the given number of seconds.
     */
    public void scheduleHeartBeatService(int seconds) {
        // The next attempt is stored as wall-clock time, while the alarm counts elapsed time since
        // boot; for example, 60 seconds stores now plus 60000 ms.
        long next = System.currentTimeMillis() + seconds * 1000L;
        getSharedPreferences(AppParams.HEART_BEAT_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putLong(AppParams.HEART_BEAT_NEXT_ATTEMPT, next).apply();
        // Request code 7001 is shared by every heartbeat schedule, so a new call replaces the
        // pending one.
        scheduleService(HeartBeatService.class, 7001, seconds);
    }

    /**
     * Retries the pending events in the given number of seconds.
     */
    public void scheduleSendPendingEventService(int seconds) {
        // Request code 7002 is shared by every pending-event retry, so several events added in a
        // row leave a single retry, 5 seconds after the last one.
        scheduleService(SendPendingEventService.class, 7002, seconds);
    }

    private void scheduleService(Class<?> serviceClass, int requestCode, int seconds) {
        // Without the alarm service, the run is silently not scheduled.
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        Intent intent = new Intent(this, serviceClass);
        // The same class and request code give an equal PendingIntent, and AlarmManager.set then
        // cancels the alarm already set for it; Android 12 and later require each PendingIntent to
        // be marked mutable or immutable.
        PendingIntent pendingIntent = PendingIntent.getService(this, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // ELAPSED_REALTIME_WAKEUP wakes the device; since Android 4.4, set() may deliver somewhat
        // later than requested.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + seconds * 1000L, pendingIntent);
    }

    public void setBatteryServiceRunning(boolean running) {
        batteryServiceRunning = running;
    }

    public boolean isBatteryServiceRunning() {
        return batteryServiceRunning;
    }

    public void setBackgroundServiceRunning(boolean running) {
        backgroundServiceRunning = running;
    }

    @SuppressWarnings("deprecation")
    public void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A one-shot vibration of 500 ms at default strength; older versions use the
            // millisecond overload.
            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(500);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Packets / SMS / pending events

    /**
     * A new id for an alarm's packets (persisted counter).
     */
    public synchronized int getPacketid() {
        // The first call returns 1; once the counter passes Integer.MAX_VALUE it wraps negative
        // and is reset to 1. synchronized keeps two callers in this process from getting the same
        // id.
        int id = appPrefs.getInt(KEY_PACKET_ID, 0) + 1;
        if (id <= 0) {
            id = 1;
        }
        appPrefs.edit().putInt(KEY_PACKET_ID, id).apply();
        return id;
    }

    /**
     * Sequence number of the next position report (persisted counter).
     */
    public synchronized long getTrackingSequence() {
        // The first call returns 1; each call stores the new value before returning it.
        long sequence = appPrefs.getLong(KEY_TRACKING_SEQUENCE, 0) + 1;
        appPrefs.edit().putLong(KEY_TRACKING_SEQUENCE, sequence).apply();
        return sequence;
    }

    public SmsQueue getSmsQueue() {
        // Created in onCreate, so it is null before that.
        return smsQueue;
    }

    /**
     * Events that could not be sent, oldest first.
     */
    public ArrayList<PendingEvent> getPendingEventsToSend() {
        // Returns the live list, not a copy, so direct changes by callers are not saved to
        // preferences.
        return pendingEventsToSend;
    }

    /**
     * Keeps an event or upload that could not be sent; SendPendingEventService sends it soon.
     */
    public void addPendingEventToSend(Packet packet) {
        // FilePacket instances become file events and every other packet an alarm event; the
        // random UUID is the dbId that removePendingEventToSend matches.
        int type = packet instanceof FilePacket ? Constants.FILE_EVENT : Constants.ALARM_EVENT;
        pendingEventsToSend.add(new PendingEvent(UUID.randomUUID().toString(), type, packet.getData()));
        // Saved before the retry is scheduled, so the event survives a process restart.
        savePendingEvents();
        scheduleSendPendingEventService(5);
    }

    public void removePendingEventToSend(String dbId) {
        Iterator<PendingEvent> iterator = pendingEventsToSend.iterator();
        while (iterator.hasNext()) {
            PendingEvent event = iterator.next();
            // Removes every entry with that id; a null id removes nothing, but the list is saved
            // either way.
            if (dbId != null && dbId.equals(event.getDbId())) {
                iterator.remove();
            }
        }
        savePendingEvents();
    }

    private void savePendingEvents() {
        // The whole list is rewritten as JSON on each change.
        appPrefs.edit().putString(KEY_PENDING_EVENTS, new Gson().toJson(pendingEventsToSend)).apply();
    }

    private ArrayList<PendingEvent> restorePendingEvents() {
        String json = appPrefs.getString(KEY_PENDING_EVENTS, null);
        // Missing JSON, malformed JSON and the text "null" all yield an empty list, so start-up
        // never fails on it.
        if (json != null) {
            try {
                Type type = new TypeToken<ArrayList<PendingEvent>>() {}.getType();
                ArrayList<PendingEvent> list = new Gson().fromJson(json, type);
                if (list != null) {
                    return list;
                }
            } catch (Exception ignored) {
            }
        }
        return new ArrayList<>();
    }

    // ---------------------------------------------------------------------------------------------
    // Geofences

    public ArrayList<Geocerca> getGeocercas() {
        return geocercas;
    }

    public void setGeocercas(ArrayList<Geocerca> geocercas) {
        // null becomes an empty list; a given list is kept by reference and saved at once.
        this.geocercas = geocercas == null ? new ArrayList<>() : geocercas;
        saveGeocercas();
    }

    /**
     * Replaces the geofence with the given id (keeps its last reported state).
     */
    public void editGeocercas(String id, Geocerca geocerca) {
        for (int i = 0; i < geocercas.size(); i++) {
            // Ids are compared as text, so a numeric id 12 matches "12"; only the first match is
            // replaced, and with no match nothing is changed or saved.
            if (String.valueOf(geocercas.get(i).getId()).equals(id)) {
                geocercas.set(i, geocerca);
                saveGeocercas();
                return;
            }
        }
    }

    private void saveGeocercas() {
        appPrefs.edit().putString(KEY_GEOFENCES, new Gson().toJson(geocercas)).apply();
    }

    private ArrayList<Geocerca> restoreGeocercas() {
        String json = appPrefs.getString(KEY_GEOFENCES, null);
        if (json != null) {
            try {
                Type type = new TypeToken<ArrayList<Geocerca>>() {}.getType();
                // Same fallback as for pending events: missing or unreadable JSON gives an empty
                // list.
                ArrayList<Geocerca> list = new Gson().fromJson(json, type);
                if (list != null) {
                    return list;
                }
            } catch (Exception ignored) {
            }
        }
        return new ArrayList<>();
    }

    // ---------------------------------------------------------------------------------------------
    // Images / UI

    /**
     * Downloads the dealer's background and logo for this screen density (and the old single
     * background), then reloads them; the listener (may be null) is told when done.
     */
    public void downloadAppImages(ImageDownloadAsyncTaskListener listener) {
        String base = ParametersSharedPreferenceRepository.getImageBaseURL();
        // Without an image base URL nothing is downloaded: the files already on disk are reloaded
        // and the listener is called at once.
        if (base == null || base.isEmpty()) {
            loadImageAssets();
            if (listener != null) {
                listener.onDownloadImageFinished();
            }
            return;
        }
        // One trailing slash is dropped before the image paths are appended; for example, "base/"
        // becomes "base".
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        // Background and logo use the density-specific path from ToolBox.setDPI, while the old
        // background uses its path as it is.
        SPImage[] images = new SPImage[]{
                new SPImage("background", AppParams.PATH_IMAGE_BACKGROUND, base + ToolBox.setDPI(AppParams.URL_IMAGE_BACKGROUND), 1),
                new SPImage("logo", AppParams.PATH_IMAGE_LOGO, base + ToolBox.setDPI(AppParams.URL_IMAGE_LOGO), 1),
                new SPImage("background_old", AppParams.PATH_IMAGE_BACKGROUND_OLD, base + AppParams.URL_IMAGE_BACKGROUND_OLD, 0)
        };
        // Runs as an async task, which is handed the listener.
        new ImageDownloadAsyncTask(listener).execute(images);
    }

    /**
     * Reloads the downloaded images from their files.
     */
    public void loadImageAssets() {
        // Cleared first, so an image whose file is gone stays null instead of keeping the previous
        // bitmap.
        clearBgImageBitmap();
        clearBakgroundImageBitmap();
        clearLogoImageBitmap();
        Bitmap bg = decode(AppParams.PATH_IMAGE_BACKGROUND);
        if (bg != null) {
            bgImageBitmap = new BitmapDrawable(getResources(), bg);
        }
        Bitmap old = decode(AppParams.PATH_IMAGE_BACKGROUND_OLD);
        if (old != null) {
            bakgroundImageBitmap = new BitmapDrawable(getResources(), old);
        }
        logoImageBitmap = decode(AppParams.PATH_IMAGE_LOGO);
    }

    private static Bitmap decode(String path) {
        try {
            File file = new File(path);
            // Absent or empty files return null without decoding; an OutOfMemoryError on a large
            // image is caught as well and also gives null.
            if (file.exists() && file.length() > 0) {
                return BitmapFactory.decodeFile(path);
            }
        } catch (Exception | OutOfMemoryError e) {
            Log.w(TAG, "decode " + path + ": " + e.getMessage());
        }
        return null;
    }

    private static void deleteImage(String path) {
        try {
            File file = new File(path);
            // The result of the delete is ignored; a file that cannot be removed stays and is
            // decoded again by loadImageAssets.
            if (file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        } catch (Exception ignored) {
        }
    }

    /** The downloaded background for this density, or null. */
    public BitmapDrawable getBGImageBitmap() {
        return bgImageBitmap;
    }

    /** The downloaded single (old style) background, or null. */
    public BitmapDrawable getBakgroundImageBitmap() {
        return bakgroundImageBitmap;
    }

    /** The downloaded logo, or null. */
    public Bitmap getLogoImageBitmap() {
        return logoImageBitmap;
    }

    public void clearBgImageBitmap() {
        bgImageBitmap = null;
    }

    public void clearBakgroundImageBitmap() {
        bakgroundImageBitmap = null;
    }

    public void clearLogoImageBitmap() {
        logoImageBitmap = null;
    }

    /** True when the images or configuration changed and screens should redraw. */
    public boolean isDirtyUI() {
        return dirtyUI;
    }

    public void setDirtyUI(boolean dirtyUI) {
        this.dirtyUI = dirtyUI;
    }

    public float getDisplayDensity() {
        // Pixels per dp, which is dpi divided by 160; for example, 2.0 on a 320 dpi screen.
        return getResources().getDisplayMetrics().density;
    }

    public Activity getCurrentViewContext() {
        return currentViewContext;
    }

    public void setCurrentViewContext(Activity activity) {
        currentViewContext = activity;
    }

    public AlarmActivityInterface getCurrentAlarmActivity() {
        return currentAlarmActivity;
    }

    public void setCurrentAlarmActivity(AlarmActivityInterface activity) {
        currentAlarmActivity = activity;
    }

    public void setMainAppActivity(HomeActivity activity) {
        mainAppActivity = activity;
    }

    // ---------------------------------------------------------------------------------------------
    // JSON helpers (login response as a tree, keys matched without regard to case)

    private static JsonElement member(JsonObject json, String key) {
        // Linear scan in which the first key equal ignoring case wins; for example, "config" finds
        // "Config".
        for (java.util.Map.Entry<String, JsonElement> e : json.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) {
                return e.getValue();
            }
        }
        return null;
    }

    private static JsonObject child(JsonObject json, String key) {
        JsonElement e = member(json, key);
        // Null when the key is absent or does not hold a JSON object.
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static String str(JsonObject json, String key, String def) {
        JsonElement e = member(json, key);
        // JSON null, arrays and objects yield def; numbers and booleans come back as text, so 5
        // gives "5".
        return e != null && e.isJsonPrimitive() ? e.getAsString() : def;
    }

    private static int num(JsonObject json, String key, int def) {
        JsonElement e = member(json, key);
        if (e == null || !e.isJsonPrimitive()) {
            return def;
        }
        try {
            // Booleans give 1 or 0; numbers and numeric text are parsed as double and truncated,
            // so "3.9" gives 3; anything unparsable returns def.
            if (e.getAsJsonPrimitive().isBoolean()) {
                return e.getAsBoolean() ? 1 : 0;
            }
            return (int) Double.parseDouble(e.getAsString().trim());
        } catch (Exception ex) {
            return def;
        }
    }
}
