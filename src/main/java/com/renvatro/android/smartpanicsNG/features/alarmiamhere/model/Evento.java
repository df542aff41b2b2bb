/*
 * An event record whose fields are filled from JSON by Gson through the @SerializedName keys, and
 * which can be passed between Android components as a Parcelable. Coordinates and accuracy are
 * kept as strings and parsed by callers. The derived getters pick a timestamp and reformat it,
 * pull the tagged text out of the observations, and choose a display name with a fallback.
 */
package com.renvatro.android.smartpanicsNG.features.alarmiamhere.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Evento implements Parcelable {

    @Expose
    @SerializedName("Id")
    private String id;

    @Expose
    @SerializedName("rec_cObservaciones")
    private String recCObservaciones;

    @Expose
    @SerializedName("gps_rLatitud")
    private String gpsRLatitud;

    @Expose
    @SerializedName("gps_rLongitud")
    private String gpsRLongitud;

    @Expose
    @SerializedName("gps_rAccuracy")
    private String gpsRAccuracy;

    @Expose
    @SerializedName("usu_cnombre")
    private String usuCnombre;

    @Expose
    @SerializedName("Usuario_cnombre")
    private String usuarioCnombre;

    @Expose
    @SerializedName("rec_isoFechaHora")
    private String recIsoFechaHora;

    @Expose
    @SerializedName("rec_tfechahora")
    private String recTFechaHora;

    @Expose
    @SerializedName("_tfechahoraOffset")
    private String fechaHoraOffset;

    /**
     * Read and written through the parcel, but it has no JSON key.
     */
    private String fechaHoraFormatted;

    /**
     * Must read the fields in exactly the order writeToParcel writes them, including
     * fechaHoraFormatted before fechaHoraOffset. Reordering either method shifts every later
     * field.
     */
    protected Evento(Parcel in) {
        id = in.readString();
        recCObservaciones = in.readString();
        gpsRLatitud = in.readString();
        gpsRLongitud = in.readString();
        gpsRAccuracy = in.readString();
        usuCnombre = in.readString();
        usuarioCnombre = in.readString();
        recIsoFechaHora = in.readString();
        recTFechaHora = in.readString();
        fechaHoraFormatted = in.readString();
        fechaHoraOffset = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(recCObservaciones);
        dest.writeString(gpsRLatitud);
        dest.writeString(gpsRLongitud);
        dest.writeString(gpsRAccuracy);
        dest.writeString(usuCnombre);
        dest.writeString(usuarioCnombre);
        dest.writeString(recIsoFechaHora);
        dest.writeString(recTFechaHora);
        dest.writeString(fechaHoraFormatted);
        dest.writeString(fechaHoraOffset);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Evento> CREATOR = new Creator<Evento>() {
        @Override
        public Evento createFromParcel(Parcel in) {
            return new Evento(in);
        }

        @Override
        public Evento[] newArray(int size) {
            return new Evento[size];
        }
    };



    /**
     * Prefers the offset timestamp when it is non-null and non-empty, and otherwise uses
     * recTFechaHora. Both are parsed as a 12-hour clock with an AM/PM marker in US locale, so
     * "02:30:00 PM" means 14:30.
     */
    public Date getFechaHora(){

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);

        try {
            if(fechaHoraOffset!=null && !fechaHoraOffset.equals(""))
                return dateFormat.parse(fechaHoraOffset);
            else
                return dateFormat.parse(recTFechaHora);

        } catch (ParseException e) {
            // A string that cannot be parsed yields the current time rather than an error.
            return new Date();

        }
    }

    /**
     * Reformats to a 24-hour "dd/MM/yyyy HH:mm" string, so 02:30:00 PM prints as 14:30. Any
     * exception leaves the result as "".
     */
    public String getFriendlyDateCreated() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm",Locale.US);
        String formattedDate = "";

        try {
            formattedDate = dateFormat.format(getFechaHora());
        }catch (Exception ignored){

        }

        return formattedDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecCObservaciones() {
        return recCObservaciones;
    }

    public void setRecCObservaciones(String recCObservaciones) {
        this.recCObservaciones = recCObservaciones;
    }

    public String getGpsRLatitud() {
        return gpsRLatitud;
    }

    public void setGpsRLatitud(String gpsRLatitud) {
        this.gpsRLatitud = gpsRLatitud;
    }

    public String getGpsRLongitud() {
        return gpsRLongitud;
    }

    public void setGpsRLongitud(String gpsRLongitud) {
        this.gpsRLongitud = gpsRLongitud;
    }

    public String getGpsRAccuracy() {
        return gpsRAccuracy;
    }

    public void setGpsRAccuracy(String gpsRAccuracy) {
        this.gpsRAccuracy = gpsRAccuracy;
    }

    public String getUsuCnombre() {
        return usuCnombre;
    }

    public void setUsuCnombre(String usuCnombre) {
        this.usuCnombre = usuCnombre;
    }

    public String getUsuarioCnombre() {
        return usuarioCnombre;
    }

    public void setUsuarioCnombre(String usuarioCnombre) {
        this.usuarioCnombre = usuarioCnombre;
    }

    public String getRecIsoFechaHora() {
        return recIsoFechaHora;
    }

    public void setRecIsoFechaHora(String recIsoFechaHora) {
        this.recIsoFechaHora = recIsoFechaHora;
    }

    public String getRecTFechaHora() {
        return recTFechaHora;
    }

    public String getFechaHoraOffset() {
        return fechaHoraOffset;
    }

    public void setRecTFechaHora(String recTFechaHora) {
        this.recTFechaHora = recTFechaHora;
    }

    /**
     * Returns "" for null or empty observations.
     */
    public String getText(){

        if(recCObservaciones == null || recCObservaciones.equals("")) return "";

        String texto = "";
        // joins the text after the last "[SmartPanics]" tag (13 chars) of each "\r"-separated line
        for(String t : recCObservaciones.split("\\\\r")){

            // Pieces without the tag add nothing to the result.
            if (t.contains("[SmartPanics]"))
                texto += t.substring(t.lastIndexOf("[SmartPanics]") + 13, t.length()).trim();
        }

        return texto;

    }

    /**
     * Prefers usuarioCnombre and falls back to usuCnombre when it is null or empty, so the result
     * can still be null.
     */
    public String getCnombreOrUsuarioNombre(){
        if( usuarioCnombre == null|| usuarioCnombre.equals(""))
            return usuCnombre;
        else
            return usuarioCnombre;
    }
}
