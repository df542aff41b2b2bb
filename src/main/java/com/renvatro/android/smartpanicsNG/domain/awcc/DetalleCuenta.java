/*
 * Gson maps the three cue_* keys onto the fields. Nothing is parsed or checked, so any getter may
 * return null when its key is missing from the reply.
 */
package com.renvatro.android.smartpanicsNG.domain.awcc;

import com.google.gson.annotations.SerializedName;

/**
 * An account record (/rest/cuenta/{id}): its name, phone and observations.
 */
public class DetalleCuenta {

    @SerializedName("cue_cnombre")
    private String accountName;
    @SerializedName("cue_ctelefono")
    private String telefono;
    @SerializedName("cue_mobservaciones")
    private String observacion;

    public String getAccountName() {
        return accountName;
    }

    public String getTelefono() {
        return telefono;
    }

    public String getObservacion() {
        return observacion;
    }
}
