/*
 * Implements the HTTP request callbacks with empty bodies, so finished results and progress
 * updates are ignored.
 */
package com.renvatro.android.smartpanicsNG.features.tgroup.location

import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener

class PushRequestListener : HttpRequestListener {
    override fun onRequestFinished(result: Boolean, response: String) { }

    override fun onProgressUpdated(progress: Int) {
    }

}
