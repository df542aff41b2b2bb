/*
 * execute builds the OkHttp request through buildRequest, with body() supplied by the subclass for
 * the method it declares, and enqueues it on the shared client. OkHttp's callbacks run on its own
 * threads and pass the outcome to deliver. deliver posts it to the main thread and checks the
 * cancelled flag there, so cancel() takes effect even after a result is already on its way.
 */
package com.renvatro.android.smartpanicsNG.networking.http

import com.renvatro.android.smartpanicsNG.networking.OutsideHosts
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.renvatro.android.smartpanicsNG.networking.SafeHeader
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Common part of the asynchronous requests: builds the OkHttp request with the token headers
 * (Authorization = raw token, plus the SafeHeader _t/_n/_h signature, as RetrofitClient does),
 * runs it off the main thread and hands the result to the listener on the main thread.
 * After cancel() the listener is never called.
 */
abstract class HttpRequest internal constructor(
    protected val url: String,
    private val token: String?,
    private val listener: HttpRequestListener?
) {
    /**
     * cancel may be called from any thread, while the flag is read in the runnable posted to the
     * main thread.
     */
    @Volatile
    private var cancelled = false
    /**
     * Set only once the request is built, so a cancel before that only raises the flag.
     */
    private var call: Call? = null

    protected abstract val method: String
    /**
     * No body by default, which suits GET and DELETE. The POST and PUT subclasses return
     * stringBody.
     */
    protected open fun body(): RequestBody? = null

    fun execute() {
        val request: Request
        try {
            request = buildRequest(url, method, token, body())
        } catch (e: Exception) {
            // A malformed url (e.g. a server address that was never set) fails like a network error.
            Log.e(TAG, "Bad request url: $url", e)
            // Even this failure goes through deliver, so the listener is never called inside
            // execute.
            deliver(false, e.message ?: "")
            return
        }
        val newCall = client.newCall(request)
        call = newCall
        newCall.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d(TAG, "$method $url failed: ${e.message}")
                deliver(false, e.message ?: "")
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read in full and the response closed in finally. If reading fails,
                // the text is empty but success still follows the status code, so a 404 gives
                // false with its error body.
                val text = try {
                    response.body()?.string() ?: ""
                } catch (e: IOException) {
                    ""
                } finally {
                    response.close()
                }
                deliver(response.isSuccessful, text)
            }
        })
    }

    fun cancel() {
        // The flag is set first, so a result already posted is dropped. Cancelling the call makes
        // OkHttp report a failure, and deliver drops that as well.
        cancelled = true
        call?.cancel()
    }

    private fun deliver(success: Boolean, response: String) {
        mainHandler.post {
            if (!cancelled) {
                listener?.onRequestFinished(success, response)
            }
        }
    }

    companion object {
        private const val TAG = "@-HttpRequest"

        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Built on first use and shared by every request: 20 s to connect, 30 s to read or write.
         */
        internal val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build()
        }

        internal fun buildRequest(url: String, method: String, token: String?, body: RequestBody?): Request {
            // The address sent may be rewritten by OutsideHosts, but SafeHeader below signs the
            // url as it was given.
            val builder = Request.Builder().url(OutsideHosts.url(url)).method(method, body)
            // With a null or empty token, no Authorization or signature headers are added.
            if (!token.isNullOrEmpty()) {
                builder.header("Authorization", token)
                val safeHeader = SafeHeader(token, method, url)
                // If computing the signature throws, _t and _n are already set and only _h is left
                // out. The request is still built and sent.
                try {
                    builder.header("_t", safeHeader.utcTimeStamp)
                        .header("_n", safeHeader.nonce)
                        .header("_h", safeHeader.b64Sign)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return builder.build()
        }

        internal fun stringBody(contentType: String?, body: String?): RequestBody {
            // A null content type becomes text/plain and a null body becomes an empty one.
            return RequestBody.create(MediaType.parse(contentType ?: "text/plain"), body ?: "")
        }
    }
}
