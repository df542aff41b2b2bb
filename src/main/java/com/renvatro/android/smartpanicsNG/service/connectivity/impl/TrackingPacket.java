/*
 * Turns one location fix, with its sequence number, battery level and labels, into the JSON body
 * posted for tracking and into a semicolon-separated SMS text. getData and getDataForSms read the
 * same final fields, so both forms describe the same fix, and a missing location gives zeros
 * instead of an error.
 */
package com.renvatro.android.smartpanicsNG.service.connectivity.impl;

import android.location.Location;

import com.renvatro.android.smartpanicsNG.service.connectivity.Packet;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * A position of this phone for the tracking table (POST /Rest/p_posicionesSP/).
 * <p>
 * JSON body:
 * <pre>
 * {
 *   "Id": "&lt;packet id&gt;",
 *   "Type": "TRACKER",
 *   "Imei": "..",
 *   "Sequence": 57,                     running number of the positions
 *   "Date": "2024-05-01T13:45:10Z",     UTC time of the fix
 *   "Latitude": -34.6, "Longitude": -58.4,   numbers
 *   "Accuracy": 12.0,                   meters
 *   "Speed": 35.5,                      km/h
 *   "Bearing": 90.0, "Altitude": 25.0,
 *   "Provider": "gps",
 *   "Battery": 80.0,                    percent
 *   "GeoFlag": "Test"
 * }
 * </pre>
 * SMS text: "SPT;&lt;Imei&gt;;&lt;Latitude&gt;;&lt;Longitude&gt;;&lt;Accuracy&gt;;&lt;Battery&gt;;&lt;yyyyMMddHHmmss UTC&gt;".
 */
public class TrackingPacket extends Packet {

    private final Location location;
    private final Date fixDate;
    private final long sequence;
    private final float battery;
    private final String geoFlag;
    private final String imei;
    private final String type;

    public TrackingPacket(Location location, Date fixDate, long sequence, float battery, String geoFlag,
                          String imei, String type) {
        super(null);
        this.location = location;
        // A null fix date falls back to the moment the packet is built, so Date then shows
        // creation time rather than fix time.
        this.fixDate = fixDate == null ? new Date() : fixDate;
        this.sequence = sequence;
        this.battery = battery;
        this.geoFlag = geoFlag;
        this.imei = imei;
        this.type = type;
    }

    @Override
    public String getData() {
        JSONObject json = new JSONObject();
        try {
            json.put("Id", getId());
            json.put("Type", nonNull(type));
            json.put("Imei", nonNull(imei));
            json.put("Sequence", sequence);
            json.put("Date", isoUtc(fixDate.getTime()));
            // Each location field falls back to 0 when location is null, so every key is still
            // present, though a missing fix and a real 0,0 look alike.
            json.put("Latitude", location == null ? 0d : location.getLatitude());
            json.put("Longitude", location == null ? 0d : location.getLongitude());
            json.put("Accuracy", location == null ? 0d : (double) location.getAccuracy());
            // Location speed is in m/s and times 3.6 gives km/h: 10 m/s becomes 36.0.
            json.put("Speed", location == null ? 0d : location.getSpeed() * 3.6d);
            json.put("Bearing", location == null ? 0d : (double) location.getBearing());
            json.put("Altitude", location == null ? 0d : location.getAltitude());
            json.put("Provider", location == null ? "" : nonNull(location.getProvider()));
            json.put("Battery", (double) battery);
            json.put("GeoFlag", nonNull(geoFlag));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public String getDataForSms() {
        // The ternaries promote the int 0 to double or float, so a missing location reads "0.0".
        // Battery is rounded to a whole number: 79.5 becomes 80.
        return "SPT;" + nonNull(imei) + ";" + (location == null ? 0 : location.getLatitude()) + ";"
                + (location == null ? 0 : location.getLongitude()) + ";"
                + (location == null ? 0 : location.getAccuracy()) + ";" + Math.round(battery) + ";"
                + smsUtc(fixDate.getTime());
    }
}
