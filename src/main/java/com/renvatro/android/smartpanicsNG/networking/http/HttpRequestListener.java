package com.renvatro.android.smartpanicsNG.networking.http;

/**
 * Result of an asynchronous HTTP request, delivered on the main thread.
 */
public interface HttpRequestListener {

    /**
     * success is true for a 2xx answer; response is the body text, or the error body / message
     * on failure (never null, possibly empty).
     */
    void onRequestFinished(boolean success, String response);

    void onProgressUpdated(int progress);
}
