package com.renvatro.android.smartpanicsNG.networking;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * OkHttp clients shared by the image loaders.
 */
public class BaseOkHttpClient {

    private static OkHttpClient client;

    /**
     * A client that checks TLS certificates and host names as the API client does, for the images
     * of the monitoring-center server that the API reaches. Built once.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
