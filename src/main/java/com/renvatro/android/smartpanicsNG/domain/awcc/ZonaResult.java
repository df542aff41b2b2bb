/*
 * Gson target for zone searches, holding only the rows array.
 */
package com.renvatro.android.smartpanicsNG.domain.awcc;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The zone search reply: {"rows":[AwccZona]}.
 */
public class ZonaResult {

    @SerializedName("rows")
    private List<AwccZona> rows;

    /**
     * Null if the reply has no rows key.
     */
    public List<AwccZona> getRows() {
        return rows;
    }
}
