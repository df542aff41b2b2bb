package com.renvatro.android.smartpanicsNG.service.connectivity;

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.networking.SafeHeader;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * How the packets of one queue reach the server. The path given to a sender is relative; the
 * host is the server configured at send time (AppServerData ip, scheme included, and port).
 */
public abstract class PacketSender {

    public interface ProgressListener {
        void onProgress(int percent);
    }

    protected final String relativePath;

    protected PacketSender(String relativePath) {
        this.relativePath = relativePath == null ? "" : relativePath;
    }

    /**
     * Sends one packet and returns the body of a 2xx answer; any other answer or a network
     * failure throws. Runs on a worker thread.
     */
    public abstract String send(Packet packet, ProgressListener progressListener) throws IOException;

    protected String absoluteUrl() throws IOException {
        String ip = RenvaTroApplication.getAppServerData().getIp();
        if (ip == null || ip.isEmpty())
            throw new IOException("Server address not configured");
        String path = relativePath.startsWith("/") ? relativePath : "/" + relativePath;
        return ip + ":" + RenvaTroApplication.getAppServerData().getPort() + path;
    }

    private static OkHttpClient client;

    protected static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * Runs the request with the token headers (Authorization = raw token and the SafeHeader
     * signature, as RetrofitClient does) and returns the body of a 2xx answer.
     */
    protected static String execute(Request.Builder builder, String method, String url, String token) throws IOException {
        if (token != null && !token.isEmpty()) {
            builder.header("Authorization", token);
            SafeHeader safeHeader = new SafeHeader(token, method, url);
            try {
                builder.header("_t", safeHeader.getUtcTimeStamp())
                        .header("_n", safeHeader.getNonce())
                        .header("_h", safeHeader.getB64Sign());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try (Response response = client().newCall(builder.build()).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful())
                throw new IOException("HTTP " + response.code() + " " + body);
            return body;
        }
    }
}
