/*
 * Gson target for the autocomplete reply; only the predictions list is read.
 */
package com.renvatro.android.smartpanicsNG.features.common.searchaddress.address;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Google Places autocomplete reply: {"status":..,"predictions":[Predictions]}.
 */
public class AutoCompleteResult {

    /**
     * Null when the reply has no predictions key.
     */
    @SerializedName("predictions")
    private List<Predictions> predictions;

    public List<Predictions> getPredictions() {
        return predictions;
    }
}
