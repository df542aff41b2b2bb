package com.renvatro.android.smartpanicsNG.sharedpreferences.parameterspref;

import com.google.gson.Gson;
import com.renvatro.android.smartpanicsNG.application.AppServerData;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.LoginResponse;
import com.renvatro.android.smartpanicsNG.utils.AppParams;

import static com.renvatro.android.smartpanicsNG.sharedpreferences.parameterspref.ParametersSharedPreferenceManager.*;

/**
 * Parameters the last login gave this phone: the login response itself, the user token used by
 * "hybrid" requests, the base url of the dealer's images, the neighbourhood mode, the extra
 * buttons and polls switches, the phone's id key, and the tracking defaults.
 */
public class ParametersSharedPreferenceRepository {

    /**
     * The last login response, or null when there was none.
     */
    public static LoginResponse getLoginResponse() {
        String json = getInstance().getString(KEY_LOGIN_RESPONSE);
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(json, LoginResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setLoginResponse(LoginResponse loginResponse) {
        if (loginResponse == null) {
            getInstance().remove(KEY_LOGIN_RESPONSE);
        } else {
            getInstance().put(KEY_LOGIN_RESPONSE, new Gson().toJson(loginResponse));
        }
    }

    /**
     * "" when the login gave none (hybrid requests then use the admin token).
     */
    public static String getUserToken() {
        return getInstance().getString(KEY_USER_TOKEN, "");
    }

    public static void setUserToken(String userToken) {
        getInstance().put(KEY_USER_TOKEN, userToken == null ? "" : userToken);
    }

    /**
     * Base url of the dealer's images (background, logo, extra buttons, command icons). Without one
     * from the login, the server's own address ("ip:port/"); "" while no server is configured.
     */
    public static String getImageBaseURL() {
        String url = getInstance().getString(KEY_IMAGE_BASE_URL, "");
        if (url.isEmpty()) {
            AppServerData server = RenvaTroApplication.getAppServerData();
            if (server != null && server.getIp() != null) {
                url = server.getIp() + ":" + server.getPort() + "/";
            }
        }
        return url;
    }

    public static void setImageBaseURL(String imageBaseURL) {
        getInstance().put(KEY_IMAGE_BASE_URL, imageBaseURL == null ? "" : imageBaseURL);
    }

    public static int getModoVecinal() {
        return getInstance().getInt(KEY_MODO_VECINAL, 0);
    }

    public static void setModoVecinal(int modoVecinal) {
        getInstance().put(KEY_MODO_VECINAL, modoVecinal);
    }

    /**
     * 1 when the extra (alert) buttons are enabled.
     */
    public static int getExtraButtons() {
        return getInstance().getInt(KEY_BTN_EXTRAS, 0);
    }

    public static void setBtnExtras(int btnExtras) {
        getInstance().put(KEY_BTN_EXTRAS, btnExtras);
    }

    public static void setBtnEncuestas(int btnEncuestas) {
        getInstance().put(KEY_BTN_ENCUESTAS, btnEncuestas);
    }

    /**
     * The phone's id key on the server; "" when unknown.
     */
    public static String getTelIdKey() {
        return getInstance().getString(KEY_TEL_ID_KEY, "");
    }

    public static void setTelIdKey(String telIdKey) {
        getInstance().put(KEY_TEL_ID_KEY, telIdKey == null ? "" : telIdKey);
    }

    public static int getDefaultTrackingEnabled() {
        return getInstance().getInt(KEY_DEFAULT_TRACKING_ENABLED, 0);
    }

    public static void setDefaultTrackingEnabled(int enabled) {
        getInstance().put(KEY_DEFAULT_TRACKING_ENABLED, enabled);
    }

    public static int getDefaultTrackingDistance() {
        return getInstance().getInt(KEY_DEFAULT_TRACKING_DISTANCE, AppParams.TRACKING_DEFAULT_DISTANCE);
    }

    public static void setDefaultTrackingDistance(int distance) {
        getInstance().put(KEY_DEFAULT_TRACKING_DISTANCE, distance);
    }

    public static int getDefaultTrackingTime() {
        return getInstance().getInt(KEY_DEFAULT_TRACKING_TIME, AppParams.TRACKING_DEFAULT_TIME);
    }

    public static void setDefaultTrackingTime(int time) {
        getInstance().put(KEY_DEFAULT_TRACKING_TIME, time);
    }

    public static int getDefaultTrackingSpeed() {
        return getInstance().getInt(KEY_DEFAULT_TRACKING_SPEED, AppParams.TRACKING_DEFAULT_SPEED);
    }

    public static void setDefaultTrackingSpeed(int speed) {
        getInstance().put(KEY_DEFAULT_TRACKING_SPEED, speed);
    }

    public static boolean getDefaultTrackingBattery() {
        return getInstance().getBoolean(KEY_DEFAULT_TRACKING_BATTERY, AppParams.TRACKING_DEFAULT_BATTERY);
    }

    public static void setDefaultTrackingBattery(boolean battery) {
        getInstance().put(KEY_DEFAULT_TRACKING_BATTERY, battery);
    }

    public static boolean getDefaultTrackingHeartBeat() {
        return getInstance().getBoolean(KEY_DEFAULT_TRACKING_HEARTBEAT, AppParams.TRACKING_DEFAULT_HEARTBEAT);
    }

    public static void setDefaultTrackingHeartBeat(boolean heartBeat) {
        getInstance().put(KEY_DEFAULT_TRACKING_HEARTBEAT, heartBeat);
    }

    public static void clear() {
        getInstance().clear();
    }
}
