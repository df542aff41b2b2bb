package com.renvatro.android.smartpanicsNG.domain;

import org.json.JSONObject;

/**
 * A technical service order created from the app (/rest/search/sertecCreaDesdeSp rows): its id.
 */
public class RequestServiceServiceResponse {

    private String id;

    /**
     * Reads "Id"; false when it is missing.
     */
    public boolean parseJson(JSONObject json) {
        try {
            id = json.getString("Id");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public String getId() {
        return id;
    }
}
