package com.renvatro.android.smartpanicsNG.networking.http

import com.renvatro.android.smartpanicsNG.networking.TokenType

/**
 * Asynchronous GET. The token is given as a value (null = no Authorization header) or as a
 * TokenType resolved when the request is built.
 */
class HttpGetRequest(requestUrl: String, token: String?, httpRequestListener: HttpRequestListener?) :
    HttpRequest(requestUrl, token, httpRequestListener) {

    constructor(requestUrl: String, httpRequestListener: HttpRequestListener?, tokenType: TokenType) :
            this(requestUrl, tokenType.token(), httpRequestListener)

    override val method: String = "GET"
}
