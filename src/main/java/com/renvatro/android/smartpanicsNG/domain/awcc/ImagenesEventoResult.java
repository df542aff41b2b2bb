/*
 * Gson fills rows from the reply; the list stays null when the reply carries no rows key.
 */
package com.renvatro.android.smartpanicsNG.domain.awcc;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The event images search reply: {"rows":[AwccImagenEvento]}.
 */
public class ImagenesEventoResult {

    @SerializedName("rows")
    private List<AwccImagenEvento> rows;

    public List<AwccImagenEvento> getRows() {
        return rows;
    }
}
