/*
 * Gson target for a GPS history reply, keeping only the positions listed under rows.
 */
package com.renvatro.android.smartpanicsNG.domain.awcc;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The GPS history search reply (/Rest/Search/TGPosicionesGPS): {"rows":[AwccPosicionGPS]}.
 */
public class ResultPosicionGPS {

    @SerializedName("rows")
    private List<AwccPosicionGPS> rows;

    /**
     * Returns null, not an empty list, when the reply carries no rows key.
     */
    public List<AwccPosicionGPS> getRows() {
        return rows;
    }
}
