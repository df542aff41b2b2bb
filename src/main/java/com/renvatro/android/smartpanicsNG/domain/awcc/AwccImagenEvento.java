package com.renvatro.android.smartpanicsNG.domain.awcc;

import com.google.gson.annotations.SerializedName;

/**
 * An event image of an account (AWCC_ImagenesDeEventos rows): the folder and the file name
 * (without ".jpg") it is stored under, its name and date.
 */
public class AwccImagenEvento {

    @SerializedName("carpeta")
    private String carpeta;
    @SerializedName("archivo")
    private String archivo;
    @SerializedName("nombre")
    private String nombre;
    @SerializedName("fecha")
    private String fecha;

    public String getCarpeta() {
        return carpeta;
    }

    public String getArchivo() {
        return archivo;
    }

    public String getNombre() {
        return nombre;
    }

    public String getFecha() {
        return fecha;
    }
}
