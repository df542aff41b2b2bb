/*
 * Gathers app-wide constants: server-relative REST and web paths, some ending in an open query
 * parameter or holding format placeholders, image locations on the configuration server and on
 * device storage, preference file names and keys, tracking defaults and security PIN keys. Only
 * getPath runs logic: it picks a writable base directory, and the device image paths are built
 * from it once, when the class is first initialized. Many fields are not final and can be
 * reassigned at runtime for the whole process.
 */
package com.renvatro.android.smartpanicsNG.utils;

import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;

/**
 * Constantes propias de la app SmartPanics
 *
 *
 */
public class AppParams {

    public static String BUTTON_SECRET_KEY = "YOUR_BUTTON_SECRET_KEY";
    public static String BUTTON_APP_ID = "YOUR_BUTTON_APP_ID";

    public static String EXTRA_FROM_NOTIFICATION = "EXTRA_FROM_NOTIFICATION";

    /*@@@@@@@@@@@@@@@@@@@@@@*/
    /*** Paths and images ***/
    /*@@@@@@@@@@@@@@@@@@@@@@*/

    /**
     * Ruta URL de imagenes dentro del configure
     */
    public static String URL_IMAGES_EXTRA_BUTTONS = "/ExtraButtons/";
    /**
     * The literal {dpi} marker is never replaced in this class, so it has to be substituted before
     * the path can be requested.
     */
    public static String URL_IMAGE_BACKGROUND = "/ANDROID/background-{dpi}.png";
    public static String URL_IMAGE_LOGO = "/ANDROID/logo-{dpi}.png";
    public static String URL_IMAGE_BACKGROUND_OLD = "/ANDROID/images.png";

    /**
     * Ruta de las imagenes en sd
     */
    public static String PATH_EXTRA_BUTTONS = getPath() + "/SmartPanics/Extras/";
    /**
     * These paths, like PATH_EXTRA_BUTTONS, call getPath during static initialization, so they are
     * fixed when AppParams is first touched and do not follow later storage changes. getPath reads
     * the application context, so the first use of this class must come after that context is
     * available. A null from getPath turns into the text "null" at the front. Example: a base of
     * /data/x/cache gives /data/x/cache/SmartPanics/SPBackgroundImage.png.
     */
    public static String PATH_IMAGE_BACKGROUND = getPath() + "/SmartPanics/SPBackgroundImage.png";
    public static String PATH_IMAGE_LOGO = getPath() + "/SmartPanics/SmartPanicLogoImage.png";
    /**
     * Placed directly in the base directory, outside the SmartPanics folder used by the newer
     * image paths.
     */
    public static String PATH_IMAGE_BACKGROUND_OLD = getPath() + "/SmartPanicDownloadedImage.jpg";

    /*@@@@@@@@@@@@@@@@@@@@*/
    /*** REST ***/
    /*@@@@@@@@@@@@@@@@@@@@*/

    /**
     * Nombre de los servicio rest
     */
    public static final String REST_DISPOSITIVOS = "/rest/search/smartpaniccuenta?limit=1000&filter=";
    public static final String REST_DISPOSITIVOS_CON_SEGUIMIENTO = "/rest/search/spcuentaseguimiento?filter=";
    public static final String REST_CUENTA = "/rest/search/cuentaByDealerAwcc?cuentaId=";
    public static final String REST_CUENTA_AWCC = "/rest/search/cuentaByDealerAwcc?";
    /**
     * Holds one %s placeholder, in the path segment between cuenta and Telefono, to be filled by
     * formatting.
     */
    public static final String REST_CUENTA_TELEFONO = "/rest/cuenta/%s/Telefono?page=1&start=0&limit=200";
    public static final String REST_EVENTS = "/handler/SmartPanicsAlarmHandler";
    /**
     * Ends with imei= so the imei value is appended directly after it.
     */
    public static final String REST_EVENTS_WITH_DATA = "/handler/SmartPanicsAlarmHandler?data=true&imei=";
    public static final String REST_BUSCAR_POSICION = "/rest/search/p_posicionesSP";
    public static final String REST_MOVILES = "/Rest/search/vehicle";
    /**
     * REST_SEGUIMIENTO and REST_TRACKING hold the same path, so both resolve to the same endpoint.
     */
    public static final String REST_SEGUIMIENTO = "/Rest/p_posicionesSP/";
    public static final String REST_TRACKING = "/Rest/p_posicionesSP/";
    public static final String REST_MAIL = "/Rest/SmartMailProgram/";
    public static final String REST_MODULES = "/Rest/Security/Modules";
    public static final String REST_AWCC_MODULES = "/Rest/Security/Modules/11/Security?node=root&id=root";
    public static final String REST_SEGUIMIENTO_SEARCH = "/Rest/search/p_posicionesSP";

    public static final String REST_ALTA_MASCOTA = "/handler/SearchPost?search=AltaMascotaCuenta";
    public static final String REST_ENCUESTA = "/rest/search/p_encuesta_respondidasSearch";
    public static final String REST_CUENTA_VIDEO = "/rest/search/m_cuentas_video_links";
    /**
     * Like REST_DISPOSITIVOS, ends in filter= with the value appended by the caller.
     */
    public static final String REST_MESSAGES = "/rest/search/message?filter=";
    public static final String REST_MESSAGES_READ = "/rest/message/";
    public static final String REST_MESSAGES_READ_PARAMS = "?Oauth_Token=YOUR_OAUTH_TOKEN";

    public static final String REST_CREATE_GEOCERCAS_MOVIL = "/rest/GeoFense";
    public static final String REST_SEARCH_GEOCERCAS_MOVIL = "rest/search/TGGeoFenseByDealer";
    public static final String REST_SERVICIO_TECNICO = "/rest/search/sertecCreaDesdeSp";

    public static final String REST_TIPO_SERVICIO = "/rest/search/t_tiposervicio?";
    //Cargado archivos
    public static final String REST_UPLOAD_FILES = "/rest/upload/new?search=renvatroMiscFile&path=sharedimages%5Cpostimages";

    //Chats
    public static final String REST_CHAT = "/rest/search/getChatMessages?chatid=";
    /**
     * Both chat paths end in a query parameter that still needs its id value appended.
     */
    public static final String REST_CHATS_LIST = "/rest/search/getSmartpanicChats?spid=";

    //Geocercas
    public static final String REST_EDITAR_GEOCERCAS = "/rest/smarttrackgeofense/";
    /**
     * Same path as REST_EDITAR_GEOCERCAS.
     */
    public static final String REST_GEOCERCAS = "/rest/smarttrackgeofense/";

    // Mail sender name
    public static final String REST_MAIL_SENDER_NAME = "/rest/search/t_parametros?filter=" + Uri.encode("[{\"property\":\"par_ccodigo\",\"value\":\"mailsender\"}]");

    //Distancia alarma
    public static final String REST_MAX_DISTANCE = "/rest/search/t_parametros?filter="+Uri.encode("[{\"property\":\"par_ccodigo:IN\",\"value\":\"MAILSENDER,KEYGOOGLEMAPS,tiempogps,tg_tiempovidaalarma,DISTANCIAESTOYAQUI\"}]");

    //Obtencion de terminos SPS
    public static final String REST_GET_RENVATRO_TERMS = "https://licenses.example/applicense/¿?/terms.json";



    /**
     * URL para ejecutar las consulta desde WEB
     */
    public static final String URL_ENCUESTA = "/handler/EncuestaHTML?Id=%s&imei=%s&oauth_token=%s";
    /**
     * Both URLs take three %s values in order; here latitude, longitude, then oauth_token.
     */
    public static final String URL_GEOCODING = "/Rest/Search/SgGeocodeSearch?GPSLatitude=%s&GPSLongitude=%s&oauth_token=%s";


    /**
     * Oauth real
     */
    public static String OAUTH_TOKEN = "YOUR_OAUTH_TOKEN";
    /***
     *
     * Params soft created for everything
     */
    public static final String PARAMETER_GOOGLE_API_KEY = "GOOGLE_API_KEY";
    public static final String PARAMETER_HERE_NOTIFICATION_UNREAD = "PARAMETER_HERE_NOTIFICATION_UNREAD";

    /**
     * Nombre de la notificaciones utilizada en el Poll
     */
    public static final String PARAMETER_INBOX_UNREAD = "INBOX_UNREAD";
    public static final String PARAMETER_NOTIFICATIONS = "PARAMETER_NOTIFICATIONS";

    public static final String PREFFERENCE_INBOX = "PREF_INBOX";

    // metodos de env√≠o de SMS
    public static boolean SMS_MODE_MANUAL = true;
    /**
     * Both SMS mode flags are mutable statics starting as manual on and auto off; nothing in this
     * class keeps them mutually exclusive.
     */
    public static boolean SMS_MODE_AUTO = false;

    //Preparamos las preferencias
    public static final String EVENT_SEND_PICTURE = "SPIC";
    public static final String EVENT_DECLINE_TERMS = "CLNA";
    public static final String EVENT_LOG_DSS = "PLOG";
    public static final String EVENTS_PREFERENCES_NAME = "EVENTS";
    public static final String EVENTS_PROCESSED = "EVENTS_PROCESSED";

    public static final String PREF_KEY_FIRST_CONFIG_IS_SUBACCOUNT = "SUB_ACCOUNT";
    public static final String PREF_KEY_FIRST_CONFIG_FINISHED = "CONFIG_FINISHED";
    public static final String PREF_KEY_FIRST_CONFIG_AGREEMENT = "AGREEMENT";
    public static final String PREF_KEY_FIRST_CONFIG_TERMS = "TERMS";
    public static final String PREF_KEY_FIRST_CONFIG_CONFIGURE_GEOFENCE = "CONFIGURE_GEOFENCE";
    public static final String PREF_KEY_FIRST_CONFIG_GEOFENCE_HINT = "GEOFENCE_HINT";
    public static final String PREF_KEY_GEOFENCE_PERMISSION_ERROR = "GEOFENCE_PERMISSION_ERROR";

    public static final String PREF_FIRST_CONFIG_PREFERENCES = "CONFIG";
    public static final String CONFIGURE_GROUP_PREFERENCES_NAME = "CONFIGURE_GROUP";

    //Heartbeat
    public static final String HEART_BEAT_PREFERENCES_NAME = "HEART_BEAT";
    public static final String HEART_BEAT_NEXT_ATTEMPT = "NEXT_ATTEMPT";

    //Power Button
    public static final String POWER_BUTTON_PREFERENCES_NAME = "POWER_BUTTON";

    //AWCC
    public static final String AWCC_PREFERENCES_NAME = "AWCC";
    public static final String AWCC_USER_ID = "AWCC_USER_ID";
    public static final String AWCC_USER_TOKEN = "AWCC_USER_TOKEN";

    //Local Tracking
    public static final String LOCAL_TRACKING_PREFERENCES_NAME = "LOCAL_TRACKING";
    public static final String TRACKING_LAST_LATITUDE = "TRACKING_LAT";
    public static final String TRACKING_LAST_LONGITUDE = "TRACKING_LNG";
    public static final String TRACKING_LAST_DATE = "TRACKING_DATE";
    public static String SMS_BACKUP_PREFERENCES_NAME = "SMS_BACKUP_ENABLE";
    public static String FIR_PUSH_TOKEN = "PUSH_TOKEN";

    //Tracking Maestro
    public static String TRACKING_PREFERENCES_NAME = "TRACKING";
    /**
     * The 500 and 5 defaults are mutable, unlike the final speed, mode and flag defaults below
     * them.
     */
    public static int TRACKING_DEFAULT_DISTANCE = 500;
    public static int TRACKING_DEFAULT_TIME = 5;
    public static final int TRACKING_DEFAULT_SPEED = 0;
    public static final boolean TRACKING_DEFAULT_HIDE_MODE = false;
    public static final boolean TRACKING_DEFAULT_BATTERY = false;
    public static final boolean TRACKING_DEFAULT_HEARTBEAT = false;
    /**
     * Six hours in milliseconds: 6 × 60 × 60 × 1000 = 21,600,000. The product is computed in int
     * arithmetic and only then widened to long; it fits under the int limit, but larger factors
     * would need a long literal to avoid overflow.
     */
    public static final long TIME_CHECK_LICENSE = 6 * 60 * 60 * 1000;

    //Security
    public static final String SECURITY_PREFERENCES_NAME = "SECURITY";
    /**
     * Four distinct keys inside the store named by SECURITY_PREFERENCES_NAME; their values must
     * stay different or the entries would overwrite each other.
     */
    public static final String SECURITY_PIN_APP_STARTS = "APP_STARTS";
    public static final String SECURITY_PIN_ALARM_STARTS = "ALARM_STARTS";
    public static final String SECURITY_PIN_ALARM_RESTORATION = "ALARM_RESTORATION";
    public static final String SECURITY_PIN_CONFIGURATION = "CONFIGURATION";

    /**
     * Funcion qeu me devuelve el path base almacenamiento externo
     */
    public static String getPath() {
        // Picks a base directory in this order: if external storage is mounted or not removable,
        // the app's external cache dir; failing that, the public external storage root, which on
        // API 21 and above is replaced by the app's external files dir or else the internal cache
        // dir; otherwise the internal cache dir, then the internal files dir. Returns null when
        // every candidate is null. Example: mounted storage with an external cache dir at
        // /storage/x/cache returns exactly that path.
        String cachePath = null;
        // The OR also admits non-removable storage whose state string is not MEDIA_MOUNTED.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            if (RenvaTroApplication.getAppContext().getExternalCacheDir() != null) {
                cachePath = RenvaTroApplication.getAppContext().getExternalCacheDir().getPath();
                Log.d("@-AppParams", "external cache dir: " + cachePath);
            } else {
                // Below API 21 the public storage root is kept as the result; from 21 on it is
                // only a fallback, overwritten whenever an app-specific dir exists.
                if (Environment.getExternalStorageDirectory() != null) {
                    cachePath = Environment.getExternalStorageDirectory().getPath();
                    if (Build.VERSION.SDK_INT >= 21) {
                        java.io.File filesDir = RenvaTroApplication.getAppContext().getExternalFilesDir(null);
                        // If neither the external files dir nor the internal cache dir exists, the
                        // public root set above stays as the result.
                        if (filesDir != null)
                            cachePath = filesDir.toString();
                        else if (RenvaTroApplication.getAppContext().getCacheDir() != null)
                            cachePath = RenvaTroApplication.getAppContext().getCacheDir().getPath();
                    }
                }
            }
        } else if (RenvaTroApplication.getAppContext().getCacheDir() != null) {
            // Reached only when external storage is removable and not mounted.
            cachePath = RenvaTroApplication.getAppContext().getCacheDir().getPath();
            Log.d("@-AppParams", "cache dir: " + cachePath);
        } else if (RenvaTroApplication.getAppContext().getFilesDir() != null) {
            cachePath = RenvaTroApplication.getAppContext().getFilesDir().getPath();
        }
        // May be null; see the path fields above for how that shows up.
        return cachePath;
    }
}
