/*
 * Gson target for the service order search. setRows also lets the list be built or replaced in
 * code.
 */
package com.renvatro.android.smartpanicsNG.domain.awcc;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The technical service search reply: {"rows":[ServicioTecnico]}.
 */
public class ServicioTecnicoResult {

    @SerializedName("rows")
    private List<ServicioTecnico> rows;

    /**
     * Null when the reply lacks rows and setRows was never called.
     */
    public List<ServicioTecnico> getRows() {
        return rows;
    }

    public void setRows(List<ServicioTecnico> rows) {
        this.rows = rows;
    }
}
