package com.renvatro.android.smartpanicsNG.domain.awcc;

import com.google.gson.annotations.SerializedName;

/**
 * A doctor (tipo 0) or health insurance (tipo > 0) of /Rest/t_medicos/: code and name.
 */
public class AwccMedico {

    @SerializedName("med_ntipo")
    private long tipo;
    @SerializedName("med_ccodigo")
    private String codigo;
    @SerializedName("med_cnombre")
    private String nombre;

    public long getTipo() {
        return tipo;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getNombre() {
        return nombre;
    }
}
