package com.renvatro.android.smartpanicsNG.domain;

import com.renvatro.android.smartpanicsNG.service.connectivity.impl.EventPacket;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.FilePacket;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * An event or file kept to be sent later (when it could not be sent at once): its row id in the
 * store, its type (Constants.FILE_EVENT or Constants.ALARM_EVENT) and the packet as JSON, in the
 * form of FilePacket.getData() / EventPacket.getData().
 */
public class PendingEvent {

    private final String dbId;
    private final int type;
    private final String data;

    public PendingEvent(String dbId, int type, String data) {
        this.dbId = dbId;
        this.type = type;
        this.data = data;
    }

    public String getDbId() {
        return dbId;
    }

    public int getType() {
        return type;
    }

    /**
     * The stored event again, with the time it happened ("EventDate") as its date; no listener.
     */
    public EventPacket parseEventPacket() throws JSONException {
        JSONObject json = new JSONObject(data);
        long date = System.currentTimeMillis();
        String eventDate = json.optString("EventDate", "");
        if (!eventDate.isEmpty()) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                date = format.parse(eventDate).getTime();
            } catch (ParseException ignored) {
            }
        }
        return new EventPacket(null, date, json.optString("Name", ""), json.optInt("PacketId", 0),
                json.optInt("PacketSeq", 0), json.optString("Code", ""), json.optString("Imei", ""),
                json.optString("Latitude", "0"), json.optString("Longitude", "0"), json.optString("Accuracy", "0"),
                json.optString("Method", ""), json.optInt("Battery", 0), json.optInt("Bearing", 0),
                json.optString("AlarmId", ""), json.optString("AudioFile", ""), json.optString("PhotoFile", ""),
                json.optString("Message", ""), json.optString("VideoFile", ""), json.optString("GeoFlag", ""));
    }

    /**
     * The stored file upload again (local path and MIME type); no listener.
     */
    public FilePacket parseFilePacket() throws JSONException {
        JSONObject json = new JSONObject(data);
        return new FilePacket(null, json.getString("File"), json.optString("MimeType", null));
    }
}
