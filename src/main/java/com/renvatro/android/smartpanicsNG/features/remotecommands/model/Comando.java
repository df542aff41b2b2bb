package com.renvatro.android.smartpanicsNG.features.remotecommands.model;

import com.google.gson.annotations.SerializedName;

/**
 * A remote command an account accepts: its id, name and its configuration as JSON text (with
 * "icon", the image of the command button).
 */
public class Comando {

    @SerializedName("Id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("config")
    private String config;

    public String getName() {
        return name;
    }

    public String getConfig() {
        return config;
    }
}
