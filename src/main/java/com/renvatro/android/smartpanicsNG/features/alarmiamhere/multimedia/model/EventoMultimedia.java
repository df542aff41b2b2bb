package com.renvatro.android.smartpanicsNG.features.alarmiamhere.multimedia.model;

import com.google.gson.annotations.SerializedName;

/**
 * A media file of an "I am here" event: its type ("MP3", "MP4" or "JPG") and its url.
 */
public class EventoMultimedia {

    @SerializedName("rxi_cTipo")
    private String rxiCTipo;
    @SerializedName("urlMedia")
    private String urlMedia;

    public String getRxiCTipo() {
        return rxiCTipo;
    }

    public String getUrlMedia() {
        return urlMedia;
    }
}
