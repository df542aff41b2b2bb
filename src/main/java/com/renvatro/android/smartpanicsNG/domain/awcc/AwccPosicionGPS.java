/*
 * Holds one GPS position record that Gson builds from JSON, filling each field from the key named
 * in its SerializedName annotation. Values stay as the received strings. Only the two Date getters
 * convert anything: they parse with the shared dateFormat pattern and return null instead of
 * throwing when the text does not match.
 */
package com.renvatro.android.smartpanicsNG.domain.awcc;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AwccPosicionGPS {

    @SerializedName("gps_rLatitud")
    String latitud;
    @SerializedName("gps_rLongitud")
    String longitud;
    @SerializedName("gps_iid")
    String id;
    @SerializedName("gps_iRumbo")
    String rumbo;
    @SerializedName("gps_rAccuracy")
    String accuracy;
    @SerializedName("gps_isofechahora")
    String fechaHoraGPS;
    @SerializedName("gps_isorawfechahora")
    String rawFechaHoraGPS;
    @SerializedName("sta_dFechaUltimaAlerta")
    String fechaHoraUltimaAlarma;
    @SerializedName("gps_iVelocidad")
    String velocidad;
    @SerializedName("gps_cDireccion")
    String direccion;
    /**
     * Read as a JSON number; when the key is absent Gson leaves it at 0.
     */
    @SerializedName("gps_idCuenta")
    int gpsIdCuenta;



    public String getId() {
        return id;
    }

    public String getLatitud() {
        return latitud;
    }
    public String getLongitud() {
        return longitud;
    }

    public String getRumbo() {
        return rumbo;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public String getFechaHoraGPS() {
        return fechaHoraGPS;
    }

    public String getRawFechaHoraGPS(){
        return rawFechaHoraGPS;
    }

    /**
     * Builds a new formatter on each call with no time zone set, so the text is read in the
     * device's default zone; unmatched text yields null.
     */
    public Date getDateFechaHoraGPS() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.US);
        Date fechaHoraGPSTime;
        try { fechaHoraGPSTime = simpleDateFormat.parse(this.fechaHoraGPS);}
        catch (ParseException e) { fechaHoraGPSTime = null; }
        return fechaHoraGPSTime;
    }

    public String getFechaHoraUltimaAlarma() {
        return fechaHoraUltimaAlarma;
    }

    public Date getDateFechaHoraUltimaAlarma() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.US);
        Date fechaHoraUltimaAlarma;
        // A missing or empty alert time is reported as null before any parse is tried.
        if (this.fechaHoraUltimaAlarma == null) return null;
        if (this.fechaHoraUltimaAlarma.equals("")) return null;
        try {
            fechaHoraUltimaAlarma = simpleDateFormat.parse(this.fechaHoraUltimaAlarma);
        } catch (ParseException e) {
            fechaHoraUltimaAlarma = null;
        }
        return fechaHoraUltimaAlarma;
    }

    /**
     * DateFormat.parse(String) needs only a leading match, so fractional seconds or a zone suffix
     * after the seconds are ignored rather than rejected.
     */
    private static final String dateFormat = "yyyy-MM-dd'T'HH:mm:ss";

    public String getVelocidad() {
        return velocidad;
    }

    public String getDireccion() {
        return direccion;
    }

    public static final String dateFormat2 = "yyyy-MM-dd'T'HH:mm:ss";

    public int getGpsIdCuenta() {
        return gpsIdCuenta;
    }
}
