/*
 * Shared constants for the app: button and event type codes, display and event names, keys for
 * configuration and push payloads, loader ids, intent action strings for starting and stopping
 * services, activity tags and protocol defaults. It holds no logic. Many fields are plain statics
 * rather than final, so any code can reassign them for the whole process.
 */
package com.renvatro.android.smartpanicsNG.utils;

public class Constants {
    public static final String TAG = "spTag";

    /*
	 * Button types
	 */
    public static int BT_FLIC = 1;
    /**
     * Button type codes 1 and 2; FILE_EVENT and ALARM_EVENT reuse the same numbers, so a bare
     * value does not tell which group it belongs to.
     */
    public static int BT_VALRT = 2;

    public static int FILE_EVENT = 1;
    public static int ALARM_EVENT = 2;

    public static int HEART_BEAT_RATE = 120;

    /*
     * Low battery notification
     */
    public static String BATTERY_LOW = "";
    public static String BATTERY_LOW_ALERT = "BATTERY LOW";

    public static final int MED_UNDEF = 0;
    /**
     * Three-state answer: MED_UNDEF is 0, so a zero default reads as undefined rather than as yes
     * or no.
     */
    public static final int MED_YES = 1;
    public static final int MED_NO = 2;

    //Button names
    /**
     * Strings for the displayed Smart Panic Buttons names.
     */
    public static String BTN_NAME_SOS = "PÁNICO";
    /**
     * Spanish labels for the panic buttons, kept apart from the English event names below, so
     * display text can change without altering those values.
     */
    public static String BTN_NAME_ASSISTANCE = "ASISTENCIA";
    public static String BTN_NAME_FIRE = "INCENDIO";


    public static String SOS = "SOS";
    /**
     * SOS_TIMER and I_AM_HERE contain spaces, so these names must be sent and compared exactly as
     * written, spaces included.
     */
    public static String SOS_TIMER = "ON MY WAY";
    public static String NEWS = "NEWS";
    public static String ASSISTANCE = "ASSISTANCE";
    public static String I_AM_HERE = "I AM HERE";
    public static String FIRE = "FIRE";
    public static String TERMS_DECLINED = "TERMS DECLINED";


    /*
     * Configuration xml keys
     */
    public static final String KEY_CONFIG = "config";
    public static final String KEY_NAME = "name";
    public static final String KEY_URL = "EXTRA_URL";
    public static final String KEY_LAND_URL = "landingUrl";

    public static final String KEY_PROPERTY = "property";
    public static final String KEY_PROT = "protocol";
    public static final String KEY_IP = "ip";
    public static final String KEY_PORT = "port";

    public static final String KEY_ACCID = "accountId";
    public static final String KEY_GRPID = "grupoId";

    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_ACCURACY = "accuracy";
    public static final String KEY_ALARM = "alarm";

    public static final String KEY_VALUE = "value";

    public static final String KEY_PHONE = "phone";

    public static final String KEY_POLL_ID = "poll_id";

    public static final String KEY_FROM_ACT = "from_activity";


    /*
     * Loader ids
     */
    public static final int MODULES_LOADER = 1;
    /**
     * Loader ids 1 to 5 are distinct so each loader stays separate within one LoaderManager; a new
     * loader needs an unused number.
     */
    public static final int MAIL_LOADER = 2;
    public static final int GEOFENCES_LOADER = 3;
    public static final int TRYLOGIN_LOADER = 4;
    public static final int ENCUESTAS_LOADER = 5;

    public static final int CONFIG_VERSION = 3;

    //action definidos para pasar a los servicios
    public static final String ACTION_STOP_BATTERY_SERVICE = "com.renvatro.android.smartpanicsNG.STOP_BATTERY_SERVICE";
    /**
     * Every action carries the package prefix, which keeps it apart from other apps' actions.
     * Tracking, geofence tracking, heartbeat and power button actions come in start and stop
     * pairs, while CHECK_TRACKING_SERVICE and STOP_BATTERY_SERVICE stand alone.
     */
    public static final String ACTION_START_TRACKING_SERVICE  = "com.renvatro.android.smartpanicsNG.START_TRACKING_SERVICE";

    public static final String ACTION_START_TRACKING_GEOFENCE_SERVICE  = "com.renvatro.android.smartpanicsNG.START_TRACKING_GEOFENCE_SERVICE";
    public static final String ACTION_CHECK_TRACKING_SERVICE  = "com.renvatro.android.smartpanicsNG.CHECK_TRACKING_SERVICE";
    public static final String ACTION_STOP_TRACKING_SERVICE  = "com.renvatro.android.smartpanicsNG.STOP_TRACKING_SERVICE";
    public static final String ACTION_STOP_TRACKING_GEOFENCE_SERVICE  = "com.renvatro.android.smartpanicsNG.STOP_TRACKING_GEOFENCE_SERVICE";
    public static final String ACTION_START_HEARTBEAT_SERVICE = "com.renvatro.android.smartpanicsNG.START_HEARTBEAT_SERVICE";
    public static final String ACTION_STOP_HEARTBEAT_SERVICE = "com.renvatro.android.smartpanicsNG.STOP_HEARTBEAT_SERVICE";
    public static final String ACTION_START_POWERBTN_SERVICE = "com.renvatro.android.smartpanicsNG.START_POWERBTN_SERVICE";
    public static final String ACTION_STOP_POWERBTN_SERVICE = "com.renvatro.android.smartpanicsNG.STOP_POWERBTN_SERVICE";

    public static final String FROM_IDIOMA_ACTIVITY = "com.renvatro.android.smartpanicsNG.FROM_IDIOMA_ACTIVITY";

    //Push Notifications
    public static final String KEY_PUSH_ACTION = "action";
    /**
     * Field names read from push notification data; they must match the names the sender uses
     * exactly.
     */
    public static final String KEY_PUSH_BODY_SURVEY = "body_survey";
    public static final String KEY_PUSH_SUBJECT_SURVEY = "subject_survey";
    public static final String KEY_PUSH_CONT_AVAIL = "content_available";
    public static final String KEY_PUSH_ID_SURVEY = "id_survey";

    //Activity notification polls
    public static final String ACT_NOTIFICATION_POLL = "act_notification_poll";

    //Notification commands
    public static String STOP_FOREGROUND_ACTION = "STOP_BUTTON";

    //Foreground commands
    public static final String BACK_BUTTON_PRESSED = "back_button_pressed";

    /**
     * Ends with a colon and a space, so text appended to it reads as its value.
     */
    public static final String APP_FOREGROUND = "App is in Foreground: ";

    //SL Activities
    public static final String ACT_POLLS = "act_polls";
    public static final String ACT_ALARMS = "act_my_alarms";
    public static final String ACT_ALERTS = "act_my_alerts";
    public static final String ACT_FIRST_STEP = "act_first_step";
    public static final String ACT_SECOND_STEP = "act_second_step";
    public static final String ACT_CHOOSER_LANDING = "act_chooser_landing";

    public static String PROTOCOL_HTTP = "http";
    public static String PROTOCOL_HTTPS = "https";
    /**
     * The HTTPS port 443 is kept as a String like the protocol names, so it joins URL text without
     * conversion.
     */
    public static String DEFAULT_HTTPS_PORT = "443";

}
