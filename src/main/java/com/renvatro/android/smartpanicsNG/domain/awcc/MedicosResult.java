/*
 * Gson fills rows with doctors and insurers alike; callers tell them apart by each row's tipo.
 */
package com.renvatro.android.smartpanicsNG.domain.awcc;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The doctors search reply: {"rows":[AwccMedico]}.
 */
public class MedicosResult {

    @SerializedName("rows")
    private List<AwccMedico> rows;

    public List<AwccMedico> getRows() {
        return rows;
    }
}
