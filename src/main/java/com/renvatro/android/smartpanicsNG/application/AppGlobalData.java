package com.renvatro.android.smartpanicsNG.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.renvatro.android.smartpanicsNG.domain.TimerAlarmConfiguration;
import com.renvatro.android.smartpanicsNG.features.polls.entity.PollsEntity;
import com.renvatro.android.smartpanicsNG.utils.AppParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Device-wide state of the app: the PIN and the alarm settings (kept in the "SECURITY"
 * preferences), device identity (IMEI, push token), the delayed-alarm timer, the packet sequence
 * of the running alarm, and what the current run has loaded or measured (screen, modules, polls).
 */
public class AppGlobalData {
    private static final String GLOBAL_PREFERENCES_NAME = "GLOBAL";
    private static final String KEY_PIN = "PIN";
    private static final String KEY_TIMER = "TIMER";
    private static final String KEY_BACKGROUND = "BACKGROUND";
    private static final String KEY_SOUND = "SOUND";
    private static final String KEY_SOS_ON_POWER_BUTTON = "SOS_ON_POWER_BUTTON";
    private static final String KEY_REPEAT_SOUND = "REPEAT_SOUND";
    private static final String KEY_TIMER_ALARM = "TIMER_ALARM_CONFIGURATION";
    private static final String KEY_IMEI = "IMEI";
    private static final String KEY_USER_ID_INBOX = "USER_ID_INBOX_MESSAGE";

    /** Default alarm countdown, in milliseconds. */
    private static final int DEFAULT_TIMER = 10000;
    /** Default delayed-alarm ("on my way") time, in minutes. */
    private static final int DEFAULT_DELAYED_MINUTES = 30;

    /**
     * The dealer's area (polygon); a position is checked against it when it has more than two
     * points.
     */
    public static class GeocercaDealer {
        private List<LatLng> geocercaCoords = new ArrayList<>();

        public List<LatLng> getGeocercaCoords() {
            return geocercaCoords;
        }

        public void setGeocercaCoords(List<LatLng> geocercaCoords) {
            this.geocercaCoords = geocercaCoords == null ? new ArrayList<>() : geocercaCoords;
        }
    }

    private final SharedPreferences security;
    private final SharedPreferences config;

    private String pin;
    private int timer;
    private int background;
    private int sound;
    private int sosOnPowerButton;
    private int repeatSound;
    private TimerAlarmConfiguration timerAlarmConfiguration;
    private String imei;
    private String pushToken;
    private String userIdInboxMessage;

    private boolean signature = false;
    private int packetSeq = 0;
    private final GeocercaDealer geocercaDealer = new GeocercaDealer();
    private PollsEntity pollsEntity;
    private boolean modulesLoaded = false;
    private boolean mailsLoaded = false;
    private boolean geofencesLoaded = false;
    private int heightSizeScreen = 0;
    private int dpiDensity = 0;
    private int appVersion = 0;
    private String appVersionName = "";
    private final Rect displaySize = new Rect();

    public AppGlobalData(Context context) {
        security = context.getSharedPreferences(AppParams.SECURITY_PREFERENCES_NAME, Context.MODE_PRIVATE);
        config = context.getSharedPreferences(GLOBAL_PREFERENCES_NAME, Context.MODE_PRIVATE);
        pin = security.getString(KEY_PIN, null);
        timer = security.getInt(KEY_TIMER, DEFAULT_TIMER);
        background = security.getInt(KEY_BACKGROUND, 0);
        sound = security.getInt(KEY_SOUND, 1);
        sosOnPowerButton = security.getInt(KEY_SOS_ON_POWER_BUTTON, 0);
        repeatSound = security.getInt(KEY_REPEAT_SOUND, 0);
        String timerJson = security.getString(KEY_TIMER_ALARM, null);
        if (timerJson != null) {
            try {
                timerAlarmConfiguration = new Gson().fromJson(timerJson, TimerAlarmConfiguration.class);
            } catch (Exception ignored) {
                timerAlarmConfiguration = null;
            }
        }
        if (timerAlarmConfiguration == null) {
            timerAlarmConfiguration = new TimerAlarmConfiguration(DEFAULT_DELAYED_MINUTES, "", 0);
        }
        imei = config.getString(KEY_IMEI, null);
        pushToken = config.getString(AppParams.FIR_PUSH_TOKEN, null);
        userIdInboxMessage = config.getString(KEY_USER_ID_INBOX, null);
    }

    // ---------------------------------------------------------------------------------------------
    // PIN and alarm settings (persisted)

    /**
     * The PIN, or null when none was set.
     */
    public String getPin() {
        return pin;
    }

    /**
     * Stores the PIN and the alarm settings: countdown (ms), send in background, sound, SOS on
     * power button and sound repetition delay.
     */
    void setAlarmConfiguration(String pin, int timer, int background, int sound, int sosOnPowerButton, int repeatSound) {
        this.pin = pin;
        this.timer = timer;
        this.background = background;
        this.sound = sound;
        this.sosOnPowerButton = sosOnPowerButton;
        this.repeatSound = repeatSound;
        security.edit()
                .putString(KEY_PIN, pin)
                .putInt(KEY_TIMER, timer)
                .putInt(KEY_BACKGROUND, background)
                .putInt(KEY_SOUND, sound)
                .putInt(KEY_SOS_ON_POWER_BUTTON, sosOnPowerButton)
                .putInt(KEY_REPEAT_SOUND, repeatSound)
                .apply();
    }

    public int getTimer() {
        return timer;
    }

    public int getBackground() {
        return background;
    }

    public int getSound() {
        return sound;
    }

    public int getSosOnPowerButton() {
        return sosOnPowerButton;
    }

    public int getRepeatSound() {
        return repeatSound;
    }

    public TimerAlarmConfiguration getTimerAlarmConfiguration() {
        return timerAlarmConfiguration;
    }

    void setTimerAlarmConfiguration(TimerAlarmConfiguration timerAlarmConfiguration) {
        if (timerAlarmConfiguration == null) {
            return;
        }
        this.timerAlarmConfiguration = timerAlarmConfiguration;
        security.edit().putString(KEY_TIMER_ALARM, new Gson().toJson(timerAlarmConfiguration)).apply();
    }

    // ---------------------------------------------------------------------------------------------
    // Device identity (persisted)

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
        config.edit().putString(KEY_IMEI, imei).apply();
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
        config.edit().putString(AppParams.FIR_PUSH_TOKEN, pushToken).apply();
    }

    /**
     * The account user id that inbox messages and chats are addressed to (from the login).
     */
    public String getUserIdInboxMessage() {
        return userIdInboxMessage;
    }

    void setUserIdInboxMessage(String userIdInboxMessage) {
        this.userIdInboxMessage = userIdInboxMessage;
        config.edit().putString(KEY_USER_ID_INBOX, userIdInboxMessage).apply();
    }

    // ---------------------------------------------------------------------------------------------
    // State of this run

    public boolean isSignature() {
        return signature;
    }

    public void setSignature(boolean signature) {
        this.signature = signature;
    }

    /**
     * Sequence number for the next packet of the running alarm: each read hands out the current
     * value and advances it; set to 0 when a new packet id is taken.
     */
    public int getPacketSeq() {
        return packetSeq++;
    }

    public void setPacketSeq(int packetSeq) {
        this.packetSeq = packetSeq;
    }

    public GeocercaDealer getGeocercaDealer() {
        return geocercaDealer;
    }

    public PollsEntity getPollsEntity() {
        return pollsEntity;
    }

    public void setPollsEntity(PollsEntity pollsEntity) {
        this.pollsEntity = pollsEntity;
    }

    public boolean isModulesLoaded() {
        return modulesLoaded;
    }

    public void setModulesLoaded(boolean modulesLoaded) {
        this.modulesLoaded = modulesLoaded;
    }

    public void setMailsLoaded(boolean mailsLoaded) {
        this.mailsLoaded = mailsLoaded;
    }

    public void setGeofencesLoaded(boolean geofencesLoaded) {
        this.geofencesLoaded = geofencesLoaded;
    }

    public int getHeightSizeScreen() {
        return heightSizeScreen;
    }

    public void setHeightSizeScreen(int heightSizeScreen) {
        this.heightSizeScreen = heightSizeScreen;
    }

    public void setDpiDensity(int dpiDensity) {
        this.dpiDensity = dpiDensity;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    /**
     * Filled by the splash screen through Display.getRectSize.
     */
    public Rect getDisplaySize() {
        return displaySize;
    }

    /**
     * Forgets PIN, alarm settings and the per-account data (IMEI and push token stay: they belong
     * to the device).
     */
    void clear() {
        security.edit().clear().apply();
        pin = null;
        timer = DEFAULT_TIMER;
        background = 0;
        sound = 1;
        sosOnPowerButton = 0;
        repeatSound = 0;
        timerAlarmConfiguration = new TimerAlarmConfiguration(DEFAULT_DELAYED_MINUTES, "", 0);
        setUserIdInboxMessage(null);
        pollsEntity = null;
        modulesLoaded = false;
        mailsLoaded = false;
        geofencesLoaded = false;
        packetSeq = 0;
    }
}
