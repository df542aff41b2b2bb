/*
 * Gathers device and app details into a request body whose JSON keys come from the SerializedName
 * annotations. The constructor fills every field at once through setLoginBody. Values come from
 * the device IMEI, the Build model, manufacturer and release, the push token in global app data,
 * and the dealer in first-config preferences. Callers read them back through getters and toString.
 * dealer has no getter and does not appear in the toString output.
 */
package com.renvatro.android.smartpanicsNG.features.common.login.entity.login.body;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.sharedpreferences.firstconfigpref.FirstConfigSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.Constants;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;

public class LoginConfig {

    @SerializedName("Tipo")
    private String tipo;
    @SerializedName("Version")
    private String version;
    @SerializedName("Modelo")
    private String modelo;
    @SerializedName("Marca")
    private String marca;
    @SerializedName("ConfigVersion")
    private int configVersion;
    @SerializedName("Imei")
    private String imei;
    @SerializedName("pushToken")
    private String pushToken;
    @SerializedName("AppType")
    private int appType;
    @SerializedName("AppVersion")
    private String appVersion;
    @SerializedName("Dealer")
    private String dealer;

    public LoginConfig() {
        setLoginBody();
    }

    /**
     * Values are captured once, at construction. A push token or dealer that changes later is not
     * reflected unless this runs again. Because the constructor calls this protected method, a
     * subclass override runs before that subclass's own field initializers.
     */
    protected void setLoginBody() {
        imei = ToolBox.getDeviceImei(RenvaTroApplication.getAppContext());
        modelo = Build.MODEL;
        marca = Build.MANUFACTURER;
        version = Build.VERSION.RELEASE;
        tipo = "ANDROID";
        configVersion = Constants.CONFIG_VERSION;
        pushToken = RenvaTroApplication.getAppGlobalData().getPushToken();
        // The fixed version string matches the one shown on the QR landing screen; change both
        // together.
        appVersion = "23.11.09";
        dealer = FirstConfigSharedPreferenceRepository.getDealer();
        // Parsing a constant literal always yields the same int and cannot throw here.
        appType = Integer.parseInt("12");
    }

    /*GETTERS*/
    public String getTipo() {
        return tipo;
    }

    public String getVersion() {
        return version;
    }

    public String getModelo() {
        return modelo;
    }

    public String getMarca() {
        return marca;
    }

    public int getConfigVersion() {
        return configVersion;
    }

    public String getImei() {
        return imei;
    }

    public String getPushToken() {
        return pushToken;
    }

    public int getAppType() {
        return appType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public String toString() {
        return "LoginBody{" +
                loginBodyConfig() +
                "}";
    }

    /**
     * Builds the field list that toString wraps. dealer is not included.
     */
    private String loginBodyConfig() {
        return "tipo = '" + tipo + '\'' +
                ",version = '" + version + '\'' +
                ",modelo = '" + modelo + '\'' +
                ",marca = '" + marca + '\'' +
                ",configVersion = '" + configVersion + '\'' +
                ",imei = '" + imei + '\'' +
                ",pushToken = '" + pushToken + '\'' +
                ",appType = '" + appType + '\'' +
                ",appVersion = '" + appVersion + '\'';
    }
}
