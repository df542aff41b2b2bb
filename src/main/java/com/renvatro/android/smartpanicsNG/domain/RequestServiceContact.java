package com.renvatro.android.smartpanicsNG.domain;

import org.json.JSONObject;

/**
 * A contact of the account offered when requesting a technical service (/rest/cuenta/{id}/Telefono
 * rows): its name. The name is the text the autocomplete shows.
 */
public class RequestServiceContact {

    private String tel_cnombre;

    /**
     * Reads "tel_cnombre"; false when the name is missing.
     */
    public boolean parseJson(JSONObject json) {
        try {
            tel_cnombre = json.getString("tel_cnombre");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public String getTel_cnombre() {
        return tel_cnombre;
    }

    @Override
    public String toString() {
        return tel_cnombre == null ? "" : tel_cnombre;
    }
}
