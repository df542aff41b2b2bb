package com.renvatro.android.smartpanicsNG.domain;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A group member with its last position (/rest/search/spcuentaseguimiento rows): the smartphone's
 * ids, name, phone, push token and photo name, its last position (sp_* keys) and its "Config" JSON
 * text, read by parseConfig. The constructor with name and phone makes the entry that stands for
 * this phone on the map when the server has no row for it (isMapMe).
 */
public class SmartPanicSeguimiento {

    @SerializedName("Id")
    private String id = "";
    @SerializedName("Imei")
    private String imei = "";
    @SerializedName("Nombre")
    private String nombre = "";
    @SerializedName("Telefono")
    private String telefono = "";
    @SerializedName("CuentaId")
    private String cuentaId = "";
    @SerializedName("usu_iid")
    private String usuiId = "";
    @SerializedName("usu_iidcuenta")
    private String usuiIdCuenta = "";
    @SerializedName("usu_cimagen")
    private String imageName;
    @SerializedName("pushToken")
    private String pushToken = "";
    @SerializedName("sp_rLatitud")
    private Double latitud;
    @SerializedName("sp_rLongitud")
    private Double longitud;
    @SerializedName("sp_iRumbo")
    private Long rumbo;
    @SerializedName("sp_tfechahora")
    private String fechaHora;
    @SerializedName("Config")
    private String config;

    private transient boolean mapMe;
    private transient int groupEnabled;
    private transient int habilitarMultimedia;
    private transient int envioAudioAuto;
    private transient int envioVideoAuto;

    public SmartPanicSeguimiento(String nombre, String telefono) {
        this.nombre = nombre;
        this.telefono = telefono;
        this.mapMe = true;
        this.latitud = 0.0;
        this.longitud = 0.0;
    }

    /**
     * Reads groupEnabled, habilitarMultimedia, envioAudioAuto and envioVideoAuto from the Config
     * text; values absent or unreadable stay 0.
     */
    public void parseConfig() {
        if (config == null || config.trim().isEmpty()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(config);
            groupEnabled = json.optInt("groupEnabled", 0);
            habilitarMultimedia = json.optInt("habilitarMultimedia", 0);
            envioAudioAuto = json.optInt("envioAudioAuto", 0);
            envioVideoAuto = json.optInt("envioVideoAuto", 0);
        } catch (JSONException ignored) {
        }
    }

    public boolean isMapMe() {
        return mapMe;
    }

    public String getId() {
        return id;
    }

    public String getImei() {
        return imei;
    }

    public String getNombre() {
        return nombre;
    }

    public String getTelefono() {
        return telefono;
    }

    public String getCuentaId() {
        return cuentaId;
    }

    public String getUsuiId() {
        return usuiId;
    }

    public String getUsuiIdCuenta() {
        return usuiIdCuenta;
    }

    public String getImageName() {
        return imageName;
    }

    public String getPushToken() {
        return pushToken;
    }

    public Double getLatitud() {
        return latitud;
    }

    public Double getLongitud() {
        return longitud;
    }

    public Long getRumbo() {
        return rumbo;
    }

    /**
     * The date of the last position ("/Date(millis)/", ISO or "M/d/yyyy hh:mm:ss a" text), or null.
     */
    public Date getFechaHora() {
        if (fechaHora == null || fechaHora.trim().isEmpty()) {
            return null;
        }
        String text = fechaHora.trim();
        if (text.startsWith("/Date(")) {
            try {
                return new Date(Long.parseLong(text.substring(6, text.indexOf(')')).replaceAll("[+-]\\d{4}$", "")));
            } catch (Exception e) {
                return null;
            }
        }
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "M/d/yyyy hh:mm:ss a"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(text);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public int getGroupEnabled() {
        return groupEnabled;
    }

    public int getHabilitarMultimedia() {
        return habilitarMultimedia;
    }

    public int getEnvioAudioAuto() {
        return envioAudioAuto;
    }

    public int getEnvioVideoAuto() {
        return envioVideoAuto;
    }
}
