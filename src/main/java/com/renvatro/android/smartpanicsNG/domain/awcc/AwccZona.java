package com.renvatro.android.smartpanicsNG.domain.awcc;

import com.google.gson.annotations.SerializedName;

/**
 * A zone of an account (/Rest/Zona/ rows): description and the call list ("lista").
 */
public class AwccZona {

    @SerializedName("zon_cdescripcion")
    private String descripcion;
    @SerializedName("zon_clista")
    private String lista;

    public String getDescripcion() {
        return descripcion;
    }

    public String getLista() {
        return lista;
    }
}
