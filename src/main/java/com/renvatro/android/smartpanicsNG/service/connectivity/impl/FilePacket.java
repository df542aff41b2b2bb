package com.renvatro.android.smartpanicsNG.service.connectivity.impl;

import com.renvatro.android.smartpanicsNG.service.connectivity.Packet;
import com.renvatro.android.smartpanicsNG.service.connectivity.SendPacketServiceListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * A local file to upload (photo, audio, video, log) with its MIME type; sent by a
 * JsonPostFileSender queue. Its SMS text only names the file: "SPF;&lt;file name&gt;".
 */
public class FilePacket extends Packet {

    private final String file;
    private final String mimeType;

    public FilePacket(SendPacketServiceListener listener, String file, String mimeType) {
        super(listener);
        this.file = file;
        this.mimeType = mimeType == null ? "application/octet-stream" : mimeType;
    }

    public String getFile() {
        return file;
    }

    public String getMimeType() {
        return mimeType;
    }

    /**
     * {"Id":..,"File":"&lt;local path&gt;","MimeType":".."} (the upload itself is multipart).
     */
    @Override
    public String getData() {
        JSONObject json = new JSONObject();
        try {
            json.put("Id", getId());
            json.put("File", nonNull(file));
            json.put("MimeType", mimeType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public String getDataForSms() {
        return "SPF;" + (file == null ? "" : new File(file).getName());
    }
}
