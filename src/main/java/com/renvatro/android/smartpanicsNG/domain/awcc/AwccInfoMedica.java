/*
 * Gson fills the eleven fields from the MedicalInfo keys, and Parcelable lets the record pass
 * between Android components. The Parcel constructor and writeToParcel must list the same fields
 * in the same order and with the same types, or every later value is read into the wrong field.
 * The birth date is kept and sent as the server's text and is parsed only when getFecha is called.
 */
package com.renvatro.android.smartpanicsNG.domain.awcc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Medical information of a person of an account (/Rest/Cuenta/{id}/MedicalInfo): the protected
 * person, the associate, gender (1 male), disabled / ambulance / lives alone (1 yes), birth date,
 * age, observations, and the codes of the doctor and of the health insurance (t_medicos).
 */
public class AwccInfoMedica implements Parcelable {

    @SerializedName("inm_cprotegido")
    private String protegido;
    @SerializedName("inm_casociado")
    private String asociado;
    /**
     * The int flags read 0 when their key is absent, which is the same value as male unset or
     * "no".
     */
    @SerializedName("inm_ngenero")
    private int genero;
    @SerializedName("inm_ndiscapacitado")
    private int discapacitado;
    @SerializedName("inm_nambulancia")
    private int ambulancia;
    @SerializedName("inm_nvivesolo")
    private int viveSolo;
    /**
     * Kept as raw text, so an unreadable date still survives parceling and only turns into null in
     * getFecha.
     */
    @SerializedName("inm_dfecha")
    private String fecha;
    @SerializedName("inm_nedad")
    private int edad;
    @SerializedName("inm_mobservaciones")
    private String observaciones;
    @SerializedName("inm_cdoctor")
    private String doctor;
    @SerializedName("inm_cobrasocial")
    private String obraSocial;

    /**
     * Strings and ints alternate here exactly as writeToParcel writes them. Adding a field means
     * adding it at the same spot in both methods.
     */
    protected AwccInfoMedica(Parcel in) {
        protegido = in.readString();
        asociado = in.readString();
        genero = in.readInt();
        discapacitado = in.readInt();
        ambulancia = in.readInt();
        viveSolo = in.readInt();
        fecha = in.readString();
        edad = in.readInt();
        observaciones = in.readString();
        doctor = in.readString();
        obraSocial = in.readString();
    }

    /**
     * Order must mirror the Parcel constructor. Null strings are written as null and read back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(protegido);
        dest.writeString(asociado);
        dest.writeInt(genero);
        dest.writeInt(discapacitado);
        dest.writeInt(ambulancia);
        dest.writeInt(viveSolo);
        dest.writeString(fecha);
        dest.writeInt(edad);
        dest.writeString(observaciones);
        dest.writeString(doctor);
        dest.writeString(obraSocial);
    }

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances and arrays from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<AwccInfoMedica> CREATOR = new Creator<AwccInfoMedica>() {
        @Override
        public AwccInfoMedica createFromParcel(Parcel in) {
            return new AwccInfoMedica(in);
        }

        @Override
        public AwccInfoMedica[] newArray(int size) {
            return new AwccInfoMedica[size];
        }
    };

    public String getProtegido() {
        return protegido;
    }

    public String getAsociado() {
        return asociado;
    }

    public int getGenero() {
        return genero;
    }

    public int getDiscapacitado() {
        return discapacitado;
    }

    public int getAmbulancia() {
        return ambulancia;
    }

    public int getViveSolo() {
        return viveSolo;
    }

    /**
     * The birth date, or null when absent or unreadable.
     */
    public Date getFecha() {
        // Parsed again on each call, so each call returns a new Date object.
        return AwccDates.parseDate(fecha);
    }

    public int getEdad() {
        return edad;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public String getDoctor() {
        return doctor;
    }

    public String getObraSocial() {
        return obraSocial;
    }
}
