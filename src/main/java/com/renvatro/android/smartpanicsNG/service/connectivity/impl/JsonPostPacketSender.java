package com.renvatro.android.smartpanicsNG.service.connectivity.impl;

import com.renvatro.android.smartpanicsNG.networking.TokenType;
import com.renvatro.android.smartpanicsNG.service.connectivity.Packet;
import com.renvatro.android.smartpanicsNG.service.connectivity.PacketSender;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Posts each packet's JSON body to the queue's path on the current server:
 * POST {AppServerData ip}:{port}{path} with Content-Type application/json; charset=utf-8 and
 * Authorization = the HYBRID token (stored user token, else the application token) plus the
 * _t/_n/_h headers. The bodies are those of EventPacket (events, /handler/SmartPanicsAlarmHandler)
 * and TrackingPacket (positions, /Rest/p_posicionesSP/); see their class comments.
 * A 2xx answer is success and its body goes to onSendComplete (the heartbeat reads its "Config"
 * and "Geocercas" from it).
 */
public class JsonPostPacketSender extends PacketSender {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public JsonPostPacketSender(String relativePath) {
        super(relativePath);
    }

    @Override
    public String send(Packet packet, ProgressListener progressListener) throws IOException {
        String url = absoluteUrl();
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, packet.getData()));
        return execute(builder, "POST", url, TokenType.HYBRID.token());
    }
}
