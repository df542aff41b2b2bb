/*
 * Fetches the mail sender parameter from the configured server with an asynchronous GET and saves
 * it in the AppParams.PREF_FIRST_CONFIG_PREFERENCES file under MAIL_SENDER. execute builds the URL
 * from the application's server ip and port, the REST path and a timestamp parameter. It then
 * reports to the optional NetworkResponseListener: onSuccess(2) once the value is stored, or
 * onError on a failed request or a reply that can't be parsed. The request is kept so that cancel
 * can stop it.
 */
package com.renvatro.android.smartpanicsNG.features.common.usecase

import android.content.Context
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog
import com.renvatro.android.smartpanicsNG.networking.TokenType
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener
import com.renvatro.android.smartpanicsNG.utils.AppParams
import com.renvatro.android.smartpanicsNG.utils.Util
import org.json.JSONObject

/**
 * Loads the server's mail sender parameter and keeps it in the CONFIG preferences (key
 * MAIL_SENDER).
 *
 * GET {server}/rest/search/t_parametros?filter=[{"property":"par_ccodigo","value":"mailsender"}]&_dc=ms
 * (user token) → {"rows":[{"par_ccodigo":"mailsender","par_cvalor":"<address>"}]}. No row leaves
 * the stored value empty; it still counts as loaded.
 */
class GetMailSenderUseCase {
    private var mHttpGetRequest: HttpGetRequest? = null

    fun execute(listener: NetworkResponseListener?) {
        val url = RenvaTroApplication.getAppServerData().ip + ":" +
                RenvaTroApplication.getAppServerData().port + AppParams.REST_MAIL_SENDER_NAME +
                Util.getTimeStampParam(false)
        val request = HttpGetRequest(url, object : HttpRequestListener {
            override fun onRequestFinished(success: Boolean, response: String) {
                if (!success) {
                    ReadWriteLog().writeLogAndDebug("Mail sender: Error - Getting mail sender")
                    listener?.onError()
                    return
                }
                try {
                    val rows = JSONObject(response).optJSONArray("rows")
                    // Only the first row is read; with no rows, or a first row without par_cvalor,
                    // an empty value is stored and overwrites any earlier one.
                    val sender = if (rows != null && rows.length() > 0)
                        rows.getJSONObject(0).optString("par_cvalor", "") else ""
                    // apply writes to disk asynchronously, so the listener can hear of success
                    // before the file is written, although reads in this process already see the
                    // new value.
                    RenvaTroApplication.getAppContext()
                        .getSharedPreferences(AppParams.PREF_FIRST_CONFIG_PREFERENCES, Context.MODE_PRIVATE)
                        .edit().putString(PREF_KEY_MAIL_SENDER, sender).apply()
                    listener?.onSuccess(2)
                } catch (e: Exception) {
                    ReadWriteLog().writeLogAndDebug("Mail sender: Error - ${e.message}")
                    listener?.onError()
                }
            }

            override fun onProgressUpdated(progress: Int) {}
        }, TokenType.USER)
        // Only the most recent request is kept, so cancel stops that one and no earlier one.
        mHttpGetRequest = request
        request.execute()
    }

    fun cancel() {
        mHttpGetRequest?.cancel()
    }

    companion object {
        private const val PREF_KEY_MAIL_SENDER = "MAIL_SENDER"
    }
}
