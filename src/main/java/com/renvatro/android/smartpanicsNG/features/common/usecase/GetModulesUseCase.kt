/*
 * Asks the server which modules the user has and records three flags, AWCC, VIDEO and MOVILES, in
 * ModulesSharedPreferenceRepository. execute sends an asynchronous GET with the user token and
 * collects the upper-cased Name of each row into a set. It then writes 1 for each of the three
 * names found in the set and 0 for the rest. The optional listener gets onSuccess(1) after the
 * flags are written, or onError when the request fails or the reply can't be parsed.
 */
package com.renvatro.android.smartpanicsNG.features.common.usecase

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog
import com.renvatro.android.smartpanicsNG.networking.TokenType
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener
import com.renvatro.android.smartpanicsNG.sharedpreferences.modulespref.ModulesSharedPreferenceRepository
import com.renvatro.android.smartpanicsNG.utils.AppParams
import com.renvatro.android.smartpanicsNG.utils.Util
import org.json.JSONArray
import org.json.JSONObject

/**
 * Loads which server modules the user has and stores them in ModulesSharedPreferenceRepository
 * (1 = enabled, 0 = not).
 *
 * GET {server}/Rest/Security/Modules?_dc=ms (user token) → {"success":true,"rows":[{"Name":"AWCC"},
 * {"Name":"VIDEO"},{"Name":"MOVILES"}]} (a bare array of the same rows is accepted too). A module
 * is enabled when a row with that Name is present.
 */
class GetModulesUseCase {
    private var mHttpGetRequest: HttpGetRequest? = null

    fun execute(listener: NetworkResponseListener?) {
        val url = RenvaTroApplication.getAppServerData().ip + ":" +
                RenvaTroApplication.getAppServerData().port + AppParams.REST_MODULES +
                Util.getTimeStampParam(true)
        val request = HttpGetRequest(url, object : HttpRequestListener {
            override fun onRequestFinished(success: Boolean, response: String) {
                if (!success) {
                    ReadWriteLog().writeLogAndDebug("Modules: Error - Getting modules")
                    listener?.onError()
                    return
                }
                try {
                    val names = HashSet<String>()
                    // A reply starting with '[' is read as the rows themselves. Otherwise the
                    // object's "rows" array is used, or an empty array when it is missing, which
                    // sets all three flags to 0.
                    val rows = if (response.trim().startsWith("["))
                        JSONArray(response) else JSONObject(response).optJSONArray("rows") ?: JSONArray()
                    for (i in 0 until rows.length()) {
                        // Entries that are not objects are skipped instead of failing the whole
                        // reply.
                        val row = rows.optJSONObject(i) ?: continue
                        // Accepts "Name" or "name" and upper-cases it, so {"name":"video"} enables
                        // VIDEO; a row with neither adds an entry that matches no module.
                        names.add(row.optString("Name", row.optString("name")).uppercase())
                    }
                    ModulesSharedPreferenceRepository.setAwccEnabled(if (names.contains(AWCC)) 1 else 0)
                    ModulesSharedPreferenceRepository.setVideoModuleEnabled(if (names.contains(VIDEO)) 1 else 0)
                    ModulesSharedPreferenceRepository.setMovilesModuleEnabled(if (names.contains(MOVILES)) 1 else 0)
                    ReadWriteLog().writeLogAndDebug("Modules: OK - $names")
                    listener?.onSuccess(1)
                } catch (e: Exception) {
                    ReadWriteLog().writeLogAndDebug("Modules: Error - ${e.message}")
                    listener?.onError()
                }
            }

            override fun onProgressUpdated(progress: Int) {}
        }, TokenType.USER)
        mHttpGetRequest = request
        request.execute()
    }

    fun cancel() {
        mHttpGetRequest?.cancel()
    }

    companion object {
        private const val AWCC = "AWCC"
        private const val VIDEO = "VIDEO"
        private const val MOVILES = "MOVILES"
    }
}
