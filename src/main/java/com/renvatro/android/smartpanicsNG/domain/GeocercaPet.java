/*
 * Plain mutable holder that Gson fills from, or writes to, JSON whose keys are the capitalised
 * names in the SerializedName annotations. The setters let a caller build a link before it is
 * serialized.
 */
package com.renvatro.android.smartpanicsNG.domain;

import com.google.gson.annotations.SerializedName;

/**
 * Links a geofence to a pet account (AltaMascotaCuenta): link id (-1 new), geofence id, account
 * id and a name.
 */
public class GeocercaPet {

    /**
     * Id is an int, so when Gson reads JSON that has no Id key, the field keeps its default of 0.
     */
    @SerializedName("Id")
    private int id;
    @SerializedName("GeoFenseId")
    private int geoFenseId;
    @SerializedName("CuentaId")
    private int cuentaId;
    @SerializedName("Name")
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGeoFenseId() {
        return geoFenseId;
    }

    public void setGeoFenseId(int geoFenseId) {
        this.geoFenseId = geoFenseId;
    }

    public int getCuentaId() {
        return cuentaId;
    }

    public void setCuentaId(int cuentaId) {
        this.cuentaId = cuentaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
