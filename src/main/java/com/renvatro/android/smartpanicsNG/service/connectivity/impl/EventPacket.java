package com.renvatro.android.smartpanicsNG.service.connectivity.impl;

import com.renvatro.android.smartpanicsNG.service.connectivity.Packet;
import com.renvatro.android.smartpanicsNG.service.connectivity.SendPacketServiceListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An alarm or event for the server's alarm handler (POST /handler/SmartPanicsAlarmHandler).
 * <p>
 * JSON body (every key always present; strings may be empty):
 * <pre>
 * {
 *   "Id": "&lt;packet id&gt;",          unique per app run
 *   "Date": "2024-05-01T13:45:10Z",     UTC; the send time, or the event time when
 *                                       setUseCurrentDateTime(false) (deferred re-sends)
 *   "EventDate": "2024-05-01T13:45:00Z",UTC time the event happened
 *   "Name": "SOS",                      event name (SOS, FIRE, HEART_BEAT, TEST, ALARM STOP, ...)
 *   "PacketId": 12,                     alarm number (getPacketid()); its follow-ups share it
 *   "PacketSeq": 0,                     order of the follow-ups of one alarm
 *   "Code": "SPAL",                     event code (CID) the center receives
 *   "Imei": "..",
 *   "Latitude": "-34.6", "Longitude": "-58.4", "Accuracy": "12.0",   "0" when unknown
 *   "Method": "GPS",                    position source ("NULL"/"OFF"/"" when none)
 *   "Battery": 80,                      percent
 *   "Bearing": 0,
 *   "AlarmId": "1",                     1 SOS, 2 fire, 3 assistance, 4 heartbeat/test, 5 alarm stop,
 *                                       6 on my way, 0 tracking events, or a geofence id
 *   "AudioFile": "", "PhotoFile": "", "VideoFile": "",   names of files uploaded before
 *   "Message": "",                      typed text, or speed in km/h for speed events
 *   "GeoFlag": "V"
 * }
 * </pre>
 * SMS text: "SP;&lt;Code&gt;;&lt;Imei&gt;;&lt;Latitude&gt;;&lt;Longitude&gt;;&lt;Accuracy&gt;;&lt;Battery&gt;;
 * &lt;event time yyyyMMddHHmmss UTC&gt;;&lt;AlarmId&gt;;&lt;Message&gt;".
 */
public class EventPacket extends Packet {

    private final long dateMillis;
    private final String alarmName;
    private final int packetId;
    private final int packetSeq;
    private final String code;
    private final String imei;
    private final String latitude;
    private final String longitude;
    private final String accuracy;
    private final String method;
    private final int battery;
    private final int bearing;
    private final String alarmId;
    private final String audioFile;
    private final String photoFile;
    private final String message;
    private final String videoFile;
    private final String geoFlag;
    private boolean useCurrentDateTime = true;

    public EventPacket(SendPacketServiceListener listener, long dateMillis, String alarmName, int packetId,
                       int packetSeq, String code, String imei, String latitude, String longitude,
                       String accuracy, String method, int battery, int bearing, String alarmId,
                       String audioFile, String photoFile, String message, String videoFile, String geoFlag) {
        super(listener);
        this.dateMillis = dateMillis;
        this.alarmName = alarmName;
        this.packetId = packetId;
        this.packetSeq = packetSeq;
        this.code = code;
        this.imei = imei;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.method = method;
        this.battery = battery;
        this.bearing = bearing;
        this.alarmId = alarmId;
        this.audioFile = audioFile;
        this.photoFile = photoFile;
        this.message = message;
        this.videoFile = videoFile;
        this.geoFlag = geoFlag;
    }

    public String getAlarmName() {
        return alarmName;
    }

    /**
     * true (default): "Date" is the time the packet is sent; false: the time given at creation.
     */
    public void setUseCurrentDateTime(boolean useCurrentDateTime) {
        this.useCurrentDateTime = useCurrentDateTime;
    }

    @Override
    public String getData() {
        JSONObject json = new JSONObject();
        try {
            json.put("Id", getId());
            json.put("Date", isoUtc(useCurrentDateTime ? System.currentTimeMillis() : dateMillis));
            json.put("EventDate", isoUtc(dateMillis));
            json.put("Name", nonNull(alarmName));
            json.put("PacketId", packetId);
            json.put("PacketSeq", packetSeq);
            json.put("Code", nonNull(code));
            json.put("Imei", nonNull(imei));
            json.put("Latitude", nonNull(latitude));
            json.put("Longitude", nonNull(longitude));
            json.put("Accuracy", nonNull(accuracy));
            json.put("Method", nonNull(method));
            json.put("Battery", battery);
            json.put("Bearing", bearing);
            json.put("AlarmId", nonNull(alarmId));
            json.put("AudioFile", nonNull(audioFile));
            json.put("PhotoFile", nonNull(photoFile));
            json.put("Message", nonNull(message));
            json.put("VideoFile", nonNull(videoFile));
            json.put("GeoFlag", nonNull(geoFlag));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public String getDataForSms() {
        return "SP;" + nonNull(code) + ";" + nonNull(imei) + ";" + nonNull(latitude) + ";" + nonNull(longitude)
                + ";" + nonNull(accuracy) + ";" + battery + ";" + smsUtc(dateMillis) + ";" + nonNull(alarmId)
                + ";" + nonNull(message);
    }
}
