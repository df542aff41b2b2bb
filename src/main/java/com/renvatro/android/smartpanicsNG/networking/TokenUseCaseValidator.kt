/*
 * Decides whether a token type may be used: ADMIN and HYBRID always pass, while USER passes only
 * if the app's awccUserToken is neither null, empty nor only whitespace.
 */
package com.renvatro.android.smartpanicsNG.networking

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication

internal class TokenUseCaseValidator {

    companion object {
        fun isValidUseCase(tokenType: TokenType): Boolean {
            return when (tokenType) {
                TokenType.ADMIN -> true
                TokenType.USER -> RenvaTroApplication.getAppContext().awccUserToken.isNullOrBlank().not()
                TokenType.HYBRID -> true
            }
        }
    }
}
