package com.renvatro.android.smartpanicsNG.domain;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One reported position: latitude, longitude, accuracy (metres), battery (%), speed (km/h), course
 * (degrees) and its date. parseJson reads a smartphone position (/rest/search/p_posicionesSP rows,
 * sp_* keys), parseJsonMovil a vehicle or pet position (TGPosicionesGPS rows, gps_* keys).
 */
public class PosicionSeguimiento {

    private static final Pattern MS_DATE = Pattern.compile("/Date\\((-?\\d+)[^)]*\\)/");

    private Double latitud;
    private Double longitud;
    private long accuracy;
    private int bateria;
    private int velocidad;
    private long rumbo;
    private Date fechaHora;

    /**
     * Reads sp_rLatitud, sp_rLongitud (required), sp_rAccuracy, sp_iBateria, sp_iVelocidad,
     * sp_iRumbo and sp_tfechahora; false when the position is missing or unreadable.
     */
    public boolean parseJson(JSONObject json) {
        return parse(json, "sp_rLatitud", "sp_rLongitud", "sp_rAccuracy", "sp_iBateria", "sp_iVelocidad",
                "sp_iRumbo", "sp_tfechahora");
    }

    /**
     * Reads gps_rLatitud, gps_rLongitud (required), gps_rAccuracy, gps_iBateria, gps_iVelocidad,
     * gps_iRumbo and gps_isofechahora; false when the position is missing or unreadable.
     */
    public boolean parseJsonMovil(JSONObject json) {
        return parse(json, "gps_rLatitud", "gps_rLongitud", "gps_rAccuracy", "gps_iBateria", "gps_iVelocidad",
                "gps_iRumbo", "gps_isofechahora");
    }

    private boolean parse(JSONObject json, String lat, String lng, String acc, String batt, String speed,
                          String course, String date) {
        try {
            latitud = Double.parseDouble(json.getString(lat).trim());
            longitud = Double.parseDouble(json.getString(lng).trim());
            accuracy = Math.round(number(json, acc));
            bateria = (int) Math.round(number(json, batt));
            velocidad = (int) Math.round(number(json, speed));
            rumbo = Math.round(number(json, course));
            fechaHora = parseDate(json.optString(date, ""));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A numeric value sent as number or text; 0 when absent or blank.
     */
    private static double number(JSONObject json, String key) {
        String text = json.optString(key, "").trim();
        if (text.isEmpty() || text.equals("null")) {
            return 0;
        }
        return Double.parseDouble(text);
    }

    /**
     * Dates come as "/Date(millis)/", as ISO text or as "M/d/yyyy hh:mm:ss a"; null otherwise.
     */
    private static Date parseDate(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        Matcher matcher = MS_DATE.matcher(text);
        if (matcher.find()) {
            return new Date(Long.parseLong(matcher.group(1)));
        }
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "M/d/yyyy hh:mm:ss a"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setTimeZone(TimeZone.getDefault());
                return format.parse(text.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public Double getLatitud() {
        return latitud;
    }

    public Double getLongitud() {
        return longitud;
    }

    public long getAccuracy() {
        return accuracy;
    }

    public int getBateria() {
        return bateria;
    }

    public int getVelocidad() {
        return velocidad;
    }

    public long getRumbo() {
        return rumbo;
    }

    public Date getFechaHora() {
        return fechaHora;
    }
}
