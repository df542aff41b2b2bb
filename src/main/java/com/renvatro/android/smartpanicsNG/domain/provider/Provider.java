package com.renvatro.android.smartpanicsNG.domain.provider;

import com.google.gson.annotations.SerializedName;

/**
 * A monitoring center offered in a country (provider build): id, name, server address (with its
 * scheme; null or blank = not available), port (0 = none) and its dealer code.
 */
public class Provider {

    @SerializedName("id")
    private int id;
    @SerializedName("nombre")
    private String nombre;
    @SerializedName("ip")
    private String ip;
    @SerializedName("puerto")
    private int puerto;
    @SerializedName("dealer")
    private String dealer;

    public int getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public String getIp() {
        return ip;
    }

    public int getPuerto() {
        return puerto;
    }

    public String getDealer() {
        return dealer;
    }
}
