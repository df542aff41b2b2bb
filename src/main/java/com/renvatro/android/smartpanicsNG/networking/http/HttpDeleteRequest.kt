package com.renvatro.android.smartpanicsNG.networking.http

import com.renvatro.android.smartpanicsNG.networking.TokenType

/**
 * Asynchronous DELETE, token given as a value or as a TokenType.
 */
class HttpDeleteRequest(requestUrl: String, token: String?, httpRequestListener: HttpRequestListener?) :
    HttpRequest(requestUrl, token, httpRequestListener) {

    constructor(requestUrl: String, httpRequestListener: HttpRequestListener?, tokenType: TokenType) :
            this(requestUrl, tokenType.token(), httpRequestListener)

    override val method: String = "DELETE"
}
