package com.renvatro.android.smartpanicsNG.networking.http

/**
 * Asynchronous POST of a text body (e.g. JSON) with the given content type.
 */
class HttpPostStringRequest(
    requestUrl: String,
    private val contentType: String?,
    private val requestBody: String?,
    token: String?,
    httpRequestListener: HttpRequestListener?
) : HttpRequest(requestUrl, token, httpRequestListener) {

    override val method: String = "POST"

    override fun body() = stringBody(contentType, requestBody)
}
