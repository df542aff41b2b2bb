package com.renvatro.android.smartpanicsNG.networking

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.sharedpreferences.parameterspref.ParametersSharedPreferenceRepository
import com.renvatro.android.smartpanicsNG.utils.AppParams

/**
 * Which token a request carries in its Authorization header, as RetrofitClient does:
 * ADMIN is the application token (AppParams.OAUTH_TOKEN), USER is the awcc user token of the
 * logged-in account, HYBRID is the stored user token or the application token when none is stored.
 */
enum class TokenType {
    ADMIN,
    USER,
    HYBRID;

    /**
     * The token value for this type right now; USER may be null before the first login.
     */
    fun token(): String? {
        return when (this) {
            ADMIN -> AppParams.OAUTH_TOKEN
            USER -> RenvaTroApplication.getAppContext().awccUserToken
            HYBRID -> {
                val userToken = ParametersSharedPreferenceRepository.getUserToken()
                if (userToken.isNullOrEmpty()) AppParams.OAUTH_TOKEN else userToken
            }
        }
    }
}
