package com.renvatro.android.smartpanicsNG.domain;

import org.json.JSONObject;

/**
 * A service type that can be requested (/rest/search/t_tiposervicio rows): id, key and
 * description. The description is the text the spinner shows.
 */
public class RequestServiceService {

    private String id;
    private String tip_idKey;
    private String tip_cdescripcion;

    /**
     * Reads "Id", "tip_idKey" and "tip_cdescripcion"; false when one is missing.
     */
    public boolean parseJson(JSONObject json) {
        try {
            id = json.getString("Id");
            tip_idKey = json.getString("tip_idKey");
            tip_cdescripcion = json.getString("tip_cdescripcion");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTip_idKey() {
        return tip_idKey;
    }

    public String getTip_cdescripcion() {
        return tip_cdescripcion;
    }

    public void setTip_cdescripcion(String tip_cdescripcion) {
        this.tip_cdescripcion = tip_cdescripcion;
    }

    @Override
    public String toString() {
        return tip_cdescripcion == null ? "" : tip_cdescripcion;
    }
}
