package com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response;

import com.google.gson.annotations.SerializedName;

/**
 * An extra (alert) button of the utilities tab, as the login configuration lists it: its name,
 * the icon name on the server (format; ExtraButtons/<format or name>.png), the url it opens and
 * where (target 0 = inside the app, otherwise the browser).
 */
public class Alert {

    @SerializedName("name")
    private String name;
    @SerializedName("format")
    private String format;
    @SerializedName("url")
    private String url;
    @SerializedName("target")
    private int target;

    public String getName() {
        return name;
    }

    public String getFormat() {
        return format;
    }

    public String getUrl() {
        return url;
    }

    public int getTarget() {
        return target;
    }
}
