/*
 * Downloads the terms text for the app's current language and falls back to the English terms if
 * that attempt throws for any reason. It logs the URL and response that were used, then delivers
 * the TERMS value to the given observer. The blocking HTTP call runs on the io scheduler, and the
 * observer is called on the Android main thread. Calling invoke subscribes at once, so each call
 * makes a new request.
 */
package com.renvatro.android.smartpanicsNG.features.flowinit

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog
import com.renvatro.android.smartpanicsNG.networking.http.HttpSyncGetRequest
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class GetRenvaTroTermsUseCase  {

    private lateinit var response: String
    private lateinit var result: String

    operator fun invoke(observer: DisposableSingleObserver<String>) = Single.create<String> { e ->

        val lang = RenvaTroApplication.getAppContext().language.code

        // The ¿? marker is replaced with the language code, so a code of fr gives
        // .../applicense/fr/terms.json.
        var dns = "https://terms.example/applicense/¿?/terms.json"
        dns = dns.replace("¿?", lang)

        try {

            response = HttpSyncGetRequest(dns, true).execute()
            // Both the request and the TERMS lookup are inside the try, so a network error or a
            // body without TERMS both lead to the English retry.
            result = JSONObject(response).get("TERMS").toString()

        } catch (exception: Exception) {

            // Fall back to the English terms
            dns = "https://terms.example/applicense/¿?/terms.json"
            dns = dns.replace("¿?", "en-us")

            // An exception from this retry is not caught here, and Single.create passes it to the
            // observer's onError instead of onSuccess.
            response = HttpSyncGetRequest(dns, true).execute()
            result = JSONObject(response).get("TERMS").toString()
        }

        // dns now holds whichever URL produced the result, either the localized one or the en-us
        // one.
        ReadWriteLog().writeOnLog("Terms SP : $dns")
        ReadWriteLog().writeOnLog("Terms SP : $response")

        e.onSuccess(result)

    }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer)
}
