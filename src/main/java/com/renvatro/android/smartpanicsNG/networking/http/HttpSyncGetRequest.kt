package com.renvatro.android.smartpanicsNG.networking.http

import java.io.IOException

/**
 * Blocking GET without token, for code already running off the main thread.
 * With failOnHttpError, an answer other than 2xx throws IOException like a network failure.
 */
class HttpSyncGetRequest(private val requestUrl: String, private val failOnHttpError: Boolean) {

    @Throws(IOException::class)
    fun execute(): String {
        val request = HttpRequest.buildRequest(requestUrl, "GET", null, null)
        HttpRequest.client.newCall(request).execute().use { response ->
            if (failOnHttpError && !response.isSuccessful) {
                throw IOException("HTTP " + response.code() + " for " + requestUrl)
            }
            return response.body()?.string() ?: ""
        }
    }
}
