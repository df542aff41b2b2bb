/*
 * Gson fills rows from the reply's rows array, and rows stays null when the reply has no rows key.
 */
package com.renvatro.android.smartpanicsNG.domain;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The parameters search reply: {"rows":[Parameter]}.
 */
public class ParameterResult {

    @SerializedName("rows")
    private List<Parameter> rows;

    public List<Parameter> getRows() {
        return rows;
    }
}
