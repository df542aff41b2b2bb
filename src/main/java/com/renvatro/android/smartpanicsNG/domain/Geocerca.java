/*
 * Models a geofence that is read from and written back to server JSON. parseJson handles two
 * shapes: a full record whose MetaData is a JSON string wrapping the shape under a data key, and a
 * job-step item whose MetaData string is the shape itself and which lacks Imei and Status. The
 * shape is either a polygon with a Path or a circle with a center and radius. toJsonPolygon and
 * toJson write each kind back in the full-record form, and ultimoRecibido and lastReport are local
 * state that neither serializer writes.
 */
package com.renvatro.android.smartpanicsNG.domain;

import org.json.JSONException;
import org.json.JSONObject;

public class Geocerca {

    /**
     * Single-letter codes; geoType itself is kept exactly as read, and this class never compares
     * it with them.
     */
    public static final String INCLUSION = "I";
    public static final String EXCLUSION = "E";
    public static final String AMBAS = "X";

    private String id;
    private String nombre;
    private double latitud;
    private double longitud;
    private long radio;
    private int enabled;
    private String geoType;
    private String imei;
    private String path;
    private String type;
    private String ultimoRecibido = "";
    private long lastReport = 0;

    public boolean parseJson(JSONObject jsonObject) {
        return parseJson(jsonObject, false);
    }

    public boolean parseJson(JSONObject jsonObject, boolean jobStepItem) {
        try {
            // Id arrives as a number and is kept as text; both serializers turn it back with
            // Long.parseLong, which throws NumberFormatException for a non-numeric id set through
            // setId.
            id = String.valueOf(jsonObject.getLong("Id"));
            nombre = jsonObject.getString("Name");
            if (!jobStepItem) {
                imei = jsonObject.getString("Imei");
            }
            geoType = jsonObject.getString("GeoType");
            JSONObject metaDataObject =
                    jobStepItem ? new JSONObject(jsonObject.getString("MetaData")) :
                            new JSONObject(jsonObject.getString("MetaData")).getJSONObject("data");
            type = metaDataObject.getString("Type");
            // Path is only read for polygons; for other types it keeps whatever value it had.
            if (type.equals("polygon")) {
                path = metaDataObject.getString("Path");
            }
            // Absent center or radius keys leave the old values, which are 0 on a fresh instance.
            if (metaDataObject.has("CenterLat")) {
                latitud = metaDataObject.getDouble("CenterLat");
            }
            if (metaDataObject.has("CenterLng")) {
                longitud = metaDataObject.getDouble("CenterLng");
            }
            if (metaDataObject.has("Radius")) {
                // Radius is rounded to whole units, so 150.6 becomes 151 and 150.4 becomes 150.
                radio = Math.round(metaDataObject.getDouble("Radius"));
            }
            if (!jobStepItem) {
                enabled = jsonObject.getInt("Status");
            }
            return true;
        } catch (JSONException e) {
            // A missing required key or a bad MetaData string lands here. Fields assigned before
            // the failing key keep their new values, so a false return can leave the object partly
            // updated.
            e.printStackTrace();
        }
        return false;
    }

    public JSONObject toJsonPolygon() {
        JSONObject result = new JSONObject();
        try {
            result.put("Id", Long.parseLong(id));
            result.put("Name", nombre);
            result.put("Style", "");
            result.put("Imei", imei);
            result.put("GeoType", geoType);
            result.put("Status", enabled);
            JSONObject data = new JSONObject();
            data.put("Path", path);
            data.put("Type", "polygon");
            // MetaData is written as a string, the same form parseJson reads with getString, so
            // the output of either serializer can be parsed back with jobStepItem false.
            result.put("MetaData", new JSONObject().put("data", data).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put("Id", Long.parseLong(id));
            result.put("Name", nombre);
            result.put("Style", "");
            result.put("Imei", imei);
            result.put("GeoType", geoType);
            result.put("Status", enabled);
            JSONObject data = new JSONObject();
            data.put("CenterLat", latitud);
            data.put("CenterLng", longitud);
            data.put("Radius", radio);
            data.put("Type", "circle");
            result.put("MetaData", new JSONObject().put("data", data).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public double getLatitud() {
        return latitud;
    }

    public void setLatitud(double latitud) {
        this.latitud = latitud;
    }

    public double getLongitud() {
        return longitud;
    }

    public void setLongitud(double longitud) {
        this.longitud = longitud;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getRadio() {
        return radio;
    }

    public void setRadio(long radio) {
        this.radio = radio;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public String getGeoType() {
        return geoType;
    }

    public void setGeoType(String geoType) {
        this.geoType = geoType;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getUltimoRecibido() {
        return ultimoRecibido;
    }

    public void setUltimoRecibido(String ultimoRecibido) {
        this.ultimoRecibido = ultimoRecibido;
    }

    public long getLastReport() {
        return lastReport;
    }

    public void setLastReport(long lastReport) {
        this.lastReport = lastReport;
    }
}
