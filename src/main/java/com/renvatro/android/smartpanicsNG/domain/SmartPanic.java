/*
 * Reads one smartphone row from the server into typed fields, parses its nested Config text into
 * integer settings, and keeps the whole row text so it can be sent back. parseJson is the entry
 * point for server data. The setters change only the typed fields and never the kept row text.
 * getJsonLinkImageWithUser builds a separate user body from four of the fields. Instances travel
 * between Android components as a Parcelable, which writes and reads every field in one fixed
 * order.
 */
package com.renvatro.android.smartpanicsNG.domain;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A smartphone registered on an account (/rest/search/smartpaniccuenta rows, /Rest/SmartPanic/{id}):
 * id, IMEI, name and phone, account id, its user (usu_iid, usu_iidcuenta, usu_idKey, usu_cnombre,
 * usu_cimagen = profile photo name), push token and AWCC user, plus the values of its "Config" (a
 * JSON text: group admin and limit, multimedia and automatic audio / video sending, tracking and
 * home buttons). The row as received is kept (getJson) so it can be sent back changed.
 */
public class SmartPanic implements Parcelable {

    /**
     * String fields start empty rather than null, so an instance that was never parsed still
     * returns empty strings and writes them to a Parcel.
     */
    private String id = "";
    private String imei = "";
    private String nombre = "";
    private String telefono = "";
    private String cuentaId = "";
    private String usuiId = "";
    private String usuiIdCuenta = "";
    private String usucImagen = "";
    private String usucNombre = "";
    private String usuIdKey = "";
    private String pushToken = "";
    private String awccUser = "";
    private int groupEnabled;
    private int groupMax;
    private int habilitarMultimedia;
    private int envioAudioAuto;
    private int envioVideoAuto;
    private int trackingEnabled;
    private int trackingDistance;
    private int trackingTime;
    private int btnHomePanico;
    private int btnHomeFuego;
    private int btnHomeAsistencia;
    private int btnHomeEnCamino;
    /**
     * Starts as the text of an empty JSON object, so getJson returns "{}" rather than null for an
     * instance built with the no-argument constructor that was never parsed.
     */
    private String json = "{}";

    /**
     * No-argument constructor for callers that fill the fields through setters or parseJson.
     */
    public SmartPanic() {
    }

    /**
     * Reads a row; false when it lacks "Id" or "Imei" or is not valid JSON. Config values absent
     * or unreadable stay 0.
     */
    public boolean parseJson(JSONObject row) {
        try {
            // Uses get and toString so that a numeric Id such as 42 and a text Id both become
            // "42". A missing Id throws JSONException and the method returns false.
            id = row.get("Id").toString();
            // Imei is required, because getString throws when the key is absent. By this point id
            // has already been replaced, so a failed parse can leave the object partly updated.
            imei = row.getString("Imei");
            // The remaining top-level keys are optional and go through text, so an absent key or a
            // JSON null becomes an empty string.
            nombre = text(row, "Nombre");
            telefono = text(row, "Telefono");
            cuentaId = text(row, "CuentaId");
            usuiId = text(row, "usu_iid");
            usuiIdCuenta = text(row, "usu_iidcuenta");
            usucImagen = text(row, "usu_cimagen");
            usucNombre = text(row, "usu_cnombre");
            usuIdKey = text(row, "usu_idKey");
            pushToken = text(row, "pushToken");
            awccUser = text(row, "AwccUser");
            // Starts as an empty object, so an absent, blank or malformed Config text gives 0 for
            // every setting instead of failing the whole parse.
            JSONObject config = new JSONObject();
            String configText = row.optString("Config", "").trim();
            if (!configText.isEmpty()) {
                // A malformed Config is caught here, apart from the outer catch, so it does not
                // make parseJson return false.
                try {
                    config = new JSONObject(configText);
                } catch (JSONException ignored) {
                }
            }
            groupEnabled = number(config, "groupEnabled");
            groupMax = number(config, "groupMax");
            habilitarMultimedia = number(config, "habilitarMultimedia");
            envioAudioAuto = number(config, "envioAudioAuto");
            envioVideoAuto = number(config, "envioVideoAuto");
            trackingEnabled = number(config, "trackingEnabled");
            trackingDistance = number(config, "trackingDistance");
            trackingTime = number(config, "trackingTime");
            btnHomePanico = number(config, "btnHomePanico");
            btnHomeFuego = number(config, "btnHomeFuego");
            btnHomeAsistencia = number(config, "btnHomeAsistencia");
            btnHomeEnCamino = number(config, "btnHomeEnCamino");
            // Assigned only after every field has been read, so json always holds the row of the
            // last parse that succeeded.
            json = row.toString();
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * isNull is true for both a missing key and a JSON null, so either case gives an empty string.
     * Any other value is returned through optString as text.
     */
    private static String text(JSONObject json, String key) {
        return json.isNull(key) ? "" : json.optString(key, "");
    }

    /**
     * Accepts a number or numeric text and rounds to the nearest int, so "1.6" gives 2 and "2.4"
     * gives 2. An absent key reads as "0", while blank or non-numeric text throws
     * NumberFormatException and gives 0.
     */
    private static int number(JSONObject json, String key) {
        try {
            return (int) Math.round(Double.parseDouble(json.optString(key, "0").trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The row as received from the server, as JSON text.
     */
    public String getJson() {
        return json;
    }

    /**
     * The body that links the profile photo to the user (PUT /Rest/Usuario/{usuIdKey}).
     */
    public String getJsonLinkImageWithUser() {
        // Builds a new object from four fields rather than from the stored row, so only these four
        // keys are sent.
        try {
            JSONObject user = new JSONObject();
            user.put("usu_idKey", usuIdKey);
            user.put("usu_iid", usuiId);
            user.put("usu_cnombre", usucNombre);
            user.put("usu_cimagen", usucImagen);
            return user.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: twelve strings, then twelve
     * ints, then the row text. Changing one order without the other shifts every later field.
     */
    protected SmartPanic(Parcel in) {
        id = in.readString();
        imei = in.readString();
        nombre = in.readString();
        telefono = in.readString();
        cuentaId = in.readString();
        usuiId = in.readString();
        usuiIdCuenta = in.readString();
        usucImagen = in.readString();
        usucNombre = in.readString();
        usuIdKey = in.readString();
        pushToken = in.readString();
        awccUser = in.readString();
        groupEnabled = in.readInt();
        groupMax = in.readInt();
        habilitarMultimedia = in.readInt();
        envioAudioAuto = in.readInt();
        envioVideoAuto = in.readInt();
        trackingEnabled = in.readInt();
        trackingDistance = in.readInt();
        trackingTime = in.readInt();
        btnHomePanico = in.readInt();
        btnHomeFuego = in.readInt();
        btnHomeAsistencia = in.readInt();
        btnHomeEnCamino = in.readInt();
        json = in.readString();
    }

    /**
     * Writes the kept row text last, so a component that receives the parcel can still call
     * getJson.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(imei);
        dest.writeString(nombre);
        dest.writeString(telefono);
        dest.writeString(cuentaId);
        dest.writeString(usuiId);
        dest.writeString(usuiIdCuenta);
        dest.writeString(usucImagen);
        dest.writeString(usucNombre);
        dest.writeString(usuIdKey);
        dest.writeString(pushToken);
        dest.writeString(awccUser);
        dest.writeInt(groupEnabled);
        dest.writeInt(groupMax);
        dest.writeInt(habilitarMultimedia);
        dest.writeInt(envioAudioAuto);
        dest.writeInt(envioVideoAuto);
        dest.writeInt(trackingEnabled);
        dest.writeInt(trackingDistance);
        dest.writeInt(trackingTime);
        dest.writeInt(btnHomePanico);
        dest.writeInt(btnHomeFuego);
        dest.writeInt(btnHomeAsistencia);
        dest.writeInt(btnHomeEnCamino);
        dest.writeString(json);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android uses this creator to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<SmartPanic> CREATOR = new Creator<SmartPanic>() {
        @Override
        public SmartPanic createFromParcel(Parcel in) {
            return new SmartPanic(in);
        }

        @Override
        public SmartPanic[] newArray(int size) {
            return new SmartPanic[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getCuentaId() {
        return cuentaId;
    }

    public void setCuentaId(String cuentaId) {
        this.cuentaId = cuentaId;
    }

    public String getUsuiId() {
        return usuiId;
    }

    public void setUsuiId(String usuiId) {
        this.usuiId = usuiId;
    }

    public String getUsuiIdCuenta() {
        return usuiIdCuenta;
    }

    public void setUsuiIdCuenta(String usuiIdCuenta) {
        this.usuiIdCuenta = usuiIdCuenta;
    }

    public String getUsucImagen() {
        return usucImagen;
    }

    public void setUsucImagen(String usucImagen) {
        this.usucImagen = usucImagen;
    }

    public String getUsucNombre() {
        return usucNombre;
    }

    public void setUsucNombre(String usucNombre) {
        this.usucNombre = usucNombre;
    }

    /**
     * usuIdKey has no setter, so only parseJson or a Parcel can change it.
     */
    public String getUsuIdKey() {
        return usuIdKey;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    /**
     * awccUser likewise has no setter and is set only by parseJson or a Parcel.
     */
    public String getAwccUser() {
        return awccUser;
    }

    public int getGroupEnabled() {
        return groupEnabled;
    }

    public void setGroupEnabled(int groupEnabled) {
        this.groupEnabled = groupEnabled;
    }

    /**
     * groupMax, the tracking distance and time, and the home button values are read-only here, so
     * only parseJson and the Parcel constructor set them.
     */
    public int getGroupMax() {
        return groupMax;
    }

    public int getHabilitarMultimedia() {
        return habilitarMultimedia;
    }

    public void setHabilitarMultimedia(int habilitarMultimedia) {
        this.habilitarMultimedia = habilitarMultimedia;
    }

    public int getEnvioAudioAuto() {
        return envioAudioAuto;
    }

    public void setEnvioAudioAuto(int envioAudioAuto) {
        this.envioAudioAuto = envioAudioAuto;
    }

    public int getEnvioVideoAuto() {
        return envioVideoAuto;
    }

    public void setEnvioVideoAuto(int envioVideoAuto) {
        this.envioVideoAuto = envioVideoAuto;
    }

    public int getTrackingEnabled() {
        return trackingEnabled;
    }

    public int getTrackingDistance() {
        return trackingDistance;
    }

    public int getTrackingTime() {
        return trackingTime;
    }

    public int getBtnHomePanico() {
        return btnHomePanico;
    }

    public int getBtnHomeFuego() {
        return btnHomeFuego;
    }

    public int getBtnHomeAsistencia() {
        return btnHomeAsistencia;
    }

    public int getBtnHomeEnCamino() {
        return btnHomeEnCamino;
    }
}
