package com.renvatro.android.smartpanicsNG.domain.awcc;

import com.google.gson.annotations.SerializedName;

/**
 * A user of an account (/Rest/Cuenta/{id}/Usuario): id, type and name. Rows marked as header start a
 * new section of the list.
 */
public class AwccUsuario {

    @SerializedName("Id")
    private long id;
    @SerializedName("usu_ntipo")
    private Integer tipo;
    @SerializedName("usu_cnombre")
    private String name;
    private transient boolean header;

    public long getId() {
        return id;
    }

    public Integer getTipo() {
        return tipo;
    }

    public String getName() {
        return name;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }
}
