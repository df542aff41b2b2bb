/*
 * Gson fills the string fields from a vehicle search row. Each String getter turns null into an
 * empty string, so callers can use the text without checks, while the three date getters parse
 * through AwccDates on every call. calculateState combines the alarm date, the GPS date and the
 * speed into state; until it runs, state stays stopped. Instances can travel in a Parcel, which
 * also carries state, whereas Gson skips state because it is transient.
 */
package com.renvatro.android.smartpanicsNG.domain.awcc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * A vehicle (or pet tracker) of the vehicle search (/Rest/search/vehicle rows): its ids, account
 * line and number, type (tip_nTipo, "3" = pet), last GPS position (the gps_* keys, as in
 * AwccPosicionGPS), last alarm date, battery, odometer, plate, photo, vehicle data and parking
 * mode. Values are kept as the strings received; dates are read on demand. calculateState sets its
 * state for the state filters: 0 moving, 1 stopped, 2 old position, 3 in alarm.
 */
public class Movil implements Parcelable, Serializable {

    /**
     * Values stored in state. When several conditions hold at once, the order of the checks in
     * calculateState decides which value wins.
     */
    private static final int STATE_MOVING = 0;
    private static final int STATE_STOPPED = 1;
    private static final int STATE_OLD = 2;
    private static final int STATE_ALARM = 3;

    /**
     * Ages in milliseconds are divided by this so they can be compared with the thresholds, which
     * are given in minutes.
     */
    private static final long ONE_MINUTE = 60 * 1000L;

    /**
     * If a key is sent as JSON null, it replaces the empty default with null; the getters turn it
     * back into "".
     */
    @SerializedName("Id")
    private String movilId = "";
    @SerializedName("cue_cnombre")
    private String nombre = "";
    @SerializedName("cue_clinea")
    private String linea = "";
    @SerializedName("cue_cnumero")
    private String numeroCuenta = "";
    @SerializedName("tip_nTipo")
    private String tipnTipo = "";
    @SerializedName("gps_rLatitud")
    private String latitud = "";
    @SerializedName("gps_rLongitud")
    private String longitud = "";
    @SerializedName("gps_iRumbo")
    private String rumbo = "";
    @SerializedName("gps_rAccuracy")
    private String accuracy = "";
    @SerializedName("gps_iVelocidad")
    private String velocidad = "";
    @SerializedName("gps_isofechahora")
    private String fechaHoraGPS = "";
    @SerializedName("gps_isorawfechahora")
    private String rawFechaHora = "";
    @SerializedName("sta_dFechaUltimaAlerta")
    private String fechaHoraUltimaAlarma = "";
    @SerializedName("gps_iBateria")
    private String bateria = "";
    @SerializedName("odometro")
    private String odometro = "";
    @SerializedName("patente")
    private String patente = "";
    @SerializedName("photo")
    private String photo = "";
    @SerializedName("year")
    private String year = "";
    @SerializedName("vehicleType")
    private String vehicleType = "";
    @SerializedName("vehicleBrand")
    private String vehicleBrand = "";
    @SerializedName("modelName")
    private String modelName = "";
    @SerializedName("colour")
    private String colour = "";
    /**
     * Stays 0 when the row has no cue_iid key.
     */
    @SerializedName("cue_iid")
    private int cuentaId;
    @SerializedName("parkingLot")
    private boolean parkingLot;
    /**
     * Not read from JSON. It keeps STATE_STOPPED until calculateState sets it.
     */
    private transient int state = STATE_STOPPED;

    public Movil() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: 22 strings, then the
     * account id, the parking byte and state.
     */
    protected Movil(Parcel in) {
        movilId = in.readString();
        nombre = in.readString();
        linea = in.readString();
        numeroCuenta = in.readString();
        tipnTipo = in.readString();
        latitud = in.readString();
        longitud = in.readString();
        rumbo = in.readString();
        accuracy = in.readString();
        velocidad = in.readString();
        fechaHoraGPS = in.readString();
        rawFechaHora = in.readString();
        fechaHoraUltimaAlarma = in.readString();
        bateria = in.readString();
        odometro = in.readString();
        patente = in.readString();
        photo = in.readString();
        year = in.readString();
        vehicleType = in.readString();
        vehicleBrand = in.readString();
        modelName = in.readString();
        colour = in.readString();
        cuentaId = in.readInt();
        // The boolean travels as one byte, and any nonzero value reads as true.
        parkingLot = in.readByte() != 0;
        // state is restored, so the receiver keeps the computed state without calling
        // calculateState again.
        state = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(movilId);
        dest.writeString(nombre);
        dest.writeString(linea);
        dest.writeString(numeroCuenta);
        dest.writeString(tipnTipo);
        dest.writeString(latitud);
        dest.writeString(longitud);
        dest.writeString(rumbo);
        dest.writeString(accuracy);
        dest.writeString(velocidad);
        dest.writeString(fechaHoraGPS);
        dest.writeString(rawFechaHora);
        dest.writeString(fechaHoraUltimaAlarma);
        dest.writeString(bateria);
        dest.writeString(odometro);
        dest.writeString(patente);
        dest.writeString(photo);
        dest.writeString(year);
        dest.writeString(vehicleType);
        dest.writeString(vehicleBrand);
        dest.writeString(modelName);
        dest.writeString(colour);
        dest.writeInt(cuentaId);
        dest.writeByte((byte) (parkingLot ? 1 : 0));
        // Must stay the last value written, to match the read order in the Parcel constructor.
        dest.writeInt(state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Movil> CREATOR = new Creator<Movil>() {
        @Override
        public Movil createFromParcel(Parcel in) {
            return new Movil(in);
        }

        @Override
        public Movil[] newArray(int size) {
            return new Movil[size];
        }
    };

    /**
     * Alarm if the last alarm is younger than tiempoVidaAlarma minutes; else old if the last GPS
     * position is older than tiempoGPS minutes; else moving when the speed is above 0, stopped
     * otherwise.
     */
    public void calculateState(int tiempoGPS, int tiempoVidaAlarma) {
        long now = new Date().getTime();
        Date alarma = getFechaHoraUltimaAlarma();
        Date gps = getFechaHoraGPS();
        // Ages are counted in whole minutes and truncated, so an alarm 90 seconds old counts as 1
        // minute. A missing date gives Long.MAX_VALUE, so that test can never pass, and a future
        // date gives a negative age.
        long ageAlarma = alarma != null ? (now - alarma.getTime()) / ONE_MINUTE : Long.MAX_VALUE;
        // With no GPS date, the age becomes Long.MAX_VALUE, which is above any tiempoGPS, so the
        // vehicle counts as old.
        long ageGps = gps != null ? (now - gps.getTime()) / ONE_MINUTE : Long.MAX_VALUE;
        int speed = 0;
        try {
            // Text such as "12.7" is truncated to 12. Empty, unreadable or null text throws and
            // leaves the speed at 0, so the vehicle counts as stopped.
            speed = (int) Double.parseDouble(velocidad.trim());
        } catch (Exception ignored) {
        }
        // Alarm wins over every other state. The test is strict, so with tiempoVidaAlarma 5 an
        // alarm 4 minutes old counts and one 5 minutes old does not.
        if (ageAlarma < tiempoVidaAlarma) {
            state = STATE_ALARM;
        } else if (ageGps > tiempoGPS) {
            state = STATE_OLD;
        } else if (speed > 0) {
            state = STATE_MOVING;
        } else {
            state = STATE_STOPPED;
        }
    }

    /**
     * Returns STATE_STOPPED for a new object until calculateState has run.
     */
    public int getState() {
        return state;
    }

    public int getCuentaId() {
        return cuentaId;
    }

    public boolean getParkingLot() {
        return parkingLot;
    }

    /**
     * Changes only this copy; sending it to the server is left to the caller.
     */
    public void setParkingLot(boolean parkingLot) {
        this.parkingLot = parkingLot;
    }

    /**
     * Updates only the local value read by getPhoto.
     */
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Like every String getter here, it never returns null.
     */
    public String getMovilId() {
        return movilId == null ? "" : movilId;
    }

    public String getNombre() {
        return nombre == null ? "" : nombre;
    }

    public String getLinea() {
        return linea == null ? "" : linea;
    }

    public String getNumeroCuenta() {
        return numeroCuenta == null ? "" : numeroCuenta;
    }

    public String getTipnTipo() {
        return tipnTipo == null ? "" : tipnTipo;
    }

    public String getLatitud() {
        return latitud == null ? "" : latitud;
    }

    public String getLongitud() {
        return longitud == null ? "" : longitud;
    }

    public String getRumbo() {
        return rumbo == null ? "" : rumbo;
    }

    public String getAccuracy() {
        return accuracy == null ? "" : accuracy;
    }

    public String getVelocidad() {
        return velocidad == null ? "" : velocidad;
    }

    /**
     * Parsed again on each call. It is null when the text is absent or matches none of the
     * AwccDates patterns, and calculateState then treats the position as old.
     */
    public Date getFechaHoraGPS() {
        return AwccDates.parseDate(fechaHoraGPS);
    }

    /**
     * Parsed from the separate raw GPS timestamp, with the same null rules as getFechaHoraGPS.
     */
    public Date getRawFechaHora() {
        return AwccDates.parseDate(rawFechaHora);
    }

    /**
     * A null result here means calculateState never reports an alarm.
     */
    public Date getFechaHoraUltimaAlarma() {
        return AwccDates.parseDate(fechaHoraUltimaAlarma);
    }

    public String getBateria() {
        return bateria == null ? "" : bateria;
    }

    public String getOdometro() {
        return odometro == null ? "" : odometro;
    }

    public String getPatente() {
        return patente == null ? "" : patente;
    }

    public String getPhoto() {
        return photo == null ? "" : photo;
    }

    public String getYear() {
        return year == null ? "" : year;
    }

    public String getVehicleType() {
        return vehicleType == null ? "" : vehicleType;
    }

    public String getVehicleBrand() {
        return vehicleBrand == null ? "" : vehicleBrand;
    }

    public String getModelName() {
        return modelName == null ? "" : modelName;
    }

    public String getColour() {
        return colour == null ? "" : colour;
    }
}
