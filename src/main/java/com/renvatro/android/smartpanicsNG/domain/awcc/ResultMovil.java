/*
 * Gson target for the vehicle search reply. Only the rows array is read; Gson skips any other
 * keys.
 */
package com.renvatro.android.smartpanicsNG.domain.awcc;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The vehicle search reply (/Rest/search/vehicle): {"rows":[Movil]}.
 */
public class ResultMovil {

    @SerializedName("rows")
    private List<Movil> rows;

    /**
     * Null when the reply has no rows key.
     */
    public List<Movil> getRows() {
        return rows;
    }
}
