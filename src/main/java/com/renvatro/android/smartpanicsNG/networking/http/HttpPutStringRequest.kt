package com.renvatro.android.smartpanicsNG.networking.http

import com.renvatro.android.smartpanicsNG.networking.TokenType

/**
 * Asynchronous PUT of a text body (e.g. JSON) with the given content type; token given as a value
 * or as a TokenType.
 */
class HttpPutStringRequest(
    requestUrl: String,
    private val contentType: String?,
    private val requestBody: String?,
    token: String?,
    httpRequestListener: HttpRequestListener?
) : HttpRequest(requestUrl, token, httpRequestListener) {

    constructor(
        requestUrl: String,
        contentType: String?,
        requestBody: String?,
        httpRequestListener: HttpRequestListener?,
        tokenType: TokenType
    ) : this(requestUrl, contentType, requestBody, tokenType.token(), httpRequestListener)

    override val method: String = "PUT"

    override fun body() = stringBody(contentType, requestBody)
}
