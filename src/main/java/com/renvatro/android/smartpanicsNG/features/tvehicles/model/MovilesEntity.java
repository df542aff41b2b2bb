package com.renvatro.android.smartpanicsNG.features.tvehicles.model;

import com.google.gson.annotations.SerializedName;
import com.renvatro.android.smartpanicsNG.domain.awcc.Movil;
import java.util.ArrayList;
import java.util.List;

/**
 * The vehicle search reply used for the pets of the group map: {"success":..,"rows":[Movil]}.
 */
public class MovilesEntity {

    @SerializedName("success")
    private boolean success;
    @SerializedName("rows")
    private List<Movil> rows = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public List<Movil> getRows() {
        return rows;
    }
}
