package com.renvatro.android.smartpanicsNG.domain;

import com.google.gson.annotations.SerializedName;

/**
 * A geofence of a vehicle or pet (/rest/GeoFense): id ("-1" new), name, dealer, type ("I"
 * inclusion, "E" exclusion, "X" both) and its shape as JSON text ({"Type":"circle","CenterLat":..,
 * "CenterLng":..,"Radius":..} or a polygon "Path").
 */
public class GeocercaMovil {

    @SerializedName("Id")
    private String id;
    @SerializedName("Name")
    private String name;
    @SerializedName("Dealer")
    private String dealer;
    @SerializedName("GeoType")
    private String geoType;
    @SerializedName("MetaData")
    private String metaData;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDealer() {
        return dealer;
    }

    public void setDealer(String dealer) {
        this.dealer = dealer;
    }

    public String getGeoType() {
        return geoType;
    }

    public void setGeoType(String geoType) {
        this.geoType = geoType;
    }

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }
}
