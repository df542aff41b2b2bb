package com.renvatro.android.smartpanicsNG.domain;

import com.google.gson.annotations.SerializedName;

/**
 * A server parameter (t_parametros row): its code and its integer value as text.
 */
public class Parameter {

    @SerializedName("par_ccodigo")
    private String codigo;
    @SerializedName("par_ivalor")
    private String iValor;

    public String getCodigo() {
        return codigo;
    }

    public String getIValor() {
        return iValor;
    }
}
