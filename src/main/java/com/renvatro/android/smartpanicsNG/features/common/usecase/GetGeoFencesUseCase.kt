/*
 * Fetches the geofences assigned to this device from the configured server, parses them, and
 * decides whether to replace and re-register the stored set held on the application context.
 * getGeoFences builds the URL, sends an HTTP GET and handles the reply in a callback. The listener
 * gets onSuccess(3) after any reply that parsed, and onError on a failed request or a thrown parse
 * exception. The request and listener are kept in fields, so cancel only reaches the most recent
 * call.
 */
package com.renvatro.android.smartpanicsNG.features.common.usecase

import android.net.Uri
import android.os.Build

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.domain.Geocerca
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog
import com.renvatro.android.smartpanicsNG.helper.GeofenceHelper
import com.renvatro.android.smartpanicsNG.networking.TokenType
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener
import com.renvatro.android.smartpanicsNG.sharedpreferences.firstconfigpref.FirstConfigSharedPreferenceRepository
import com.renvatro.android.smartpanicsNG.utils.ToolBox
import com.renvatro.android.smartpanicsNG.utils.Util

import org.json.JSONObject

class GetGeoFencesUseCase {
    /**
     * Set by getGeoFences and null until the first call, so cancel does nothing before then.
     */
    private var mHttpGetRequest: HttpGetRequest? = null
    /**
     * Replaced on every call, and the callback reads this field rather than its argument, so a
     * newer call also redirects the reply of an older request still in flight.
     */
    internal var mListener: NetworkResponseListener? = null

    fun getGeoFences(listener: NetworkResponseListener?) {
        mListener = listener
        val port = RenvaTroApplication.getAppServerData().port.toString()
        val ip = RenvaTroApplication.getAppServerData().ip
        val deviceId = ToolBox.getDeviceImei(RenvaTroApplication.getAppContext())
        val timeStamp = Util.getTimeStampParam(false)
        val token = RenvaTroApplication.getAppConfigData().awccUserToken
        val rw = ReadWriteLog()

        val urlBuilder = StringBuilder()
        urlBuilder.append(ip)
        urlBuilder.append(":")
        urlBuilder.append(port)
        urlBuilder.append("/rest/smarttrackgeofense/")
        urlBuilder.append("?limit=1000")
        urlBuilder.append("&filter=")
        // The filter is a JSON array with one Imei condition, percent-encoded by Uri.encode; for
        // device id 123 the raw text [{"property":"Imei","value":"123"}] goes into the query
        // starting %5B%7B%22property%22.
        urlBuilder.append(Uri.encode("[{\"property\":\"Imei\",\"value\":\"$deviceId\"}]"))
        // The timestamp parameter is appended with no separator here, so any separator it needs
        // comes from the returned text itself.
        urlBuilder.append(timeStamp)

        val url = urlBuilder.toString()

        val request = HttpGetRequest(url, object : HttpRequestListener {
            override fun onRequestFinished(result: Boolean, response: String) {
                // Starts empty; a parse error part-way through reports an error and stops
                // processing.
                val geofencesLocal: ArrayList<Geocerca> = ArrayList()
                if (result) {
                    try {
                        val json = JSONObject(response)
                        json.getJSONArray("rows")?.let { rows ->
                            val log = ToolBox.getLogDateString()
                            for (i in 0 until rows.length()) {
                                val geofence = Geocerca()
                                // Rows whose parseJson returns false are skipped without any
                                // error; only a thrown exception aborts the whole list.
                                if (geofence.parseJson(rows.getJSONObject(i)))
                                    geofencesLocal.add(geofence)
                            }
                        }
                    } catch (e: Exception) {
                        rw.writeLogAndDebug("Geofence: Error - Getting remote geofences: ${e.message}")
                        e.printStackTrace()
                        mListener?.onError()
                        return
                    }
                    // This runs only when the response was parsed; the count can still be zero.
                    rw.writeLogAndDebug("Geofence: OK - Getting remote geofences:  ${geofencesLocal.size}")
                    val helper = GeofenceHelper(RenvaTroApplication.getAppContext())
                    // The fetched list replaces the stored one when the helper reports a
                    // difference or the first-configuration flag is set, and in that case the new
                    // list is registered.
                    if (GeofenceHelper.shouldReconfigureGeoFences(
                            RenvaTroApplication.getAppContext().geocercas,
                            geofencesLocal
                        ) ||
                        FirstConfigSharedPreferenceRepository.isFirstConfigGeofence()
                    ) {
                        // The stored list is assigned first and then read back for
                        // createGeoFences, so registration uses the fetched list.
                        RenvaTroApplication.getAppContext().geocercas = geofencesLocal
                        helper.createGeoFences(RenvaTroApplication.getAppContext().geocercas)
                    } else {
                        rw.writeLogAndDebug("Geofence: Remote geofences are already storaged: ${RenvaTroApplication.getAppContext().geocercas.size}")
                        // With the list unchanged, geofences are re-registered only if at least
                        // one has enabled == 1; stream() needs API 24, so below Android N this
                        // branch registers nothing.
                        if (RenvaTroApplication.getAppContext().geocercas.size > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            val isActiveGeofence =
                                RenvaTroApplication.getAppContext().geocercas.stream()
                                    .anyMatch { it.enabled == 1 }
                            if (isActiveGeofence) {
                                helper.createGeoFences(RenvaTroApplication.getAppContext().geocercas)
                            }
                        }
                    }
                    // A successful HTTP result that parsed is reported as success.
                    mListener?.onSuccess(3)
                } else {
                    // A failed request notifies the listener before logging and leaves the stored
                    // geofences unchanged.
                    mListener?.onError()
                    rw.writeLogAndDebug("Geofence: Error - Getting remote geofences")
                }
            }

            override fun onProgressUpdated(progress: Int) {

            }

        }, TokenType.HYBRID)

        // Stored before execute so that cancel can reach a request that is already running.
        mHttpGetRequest = request
        request.execute()
    }

    /**
     * Cancels only the request from the latest getGeoFences call; the listener stays set.
     */
    fun cancel() {
        mHttpGetRequest?.cancel()
    }
}
