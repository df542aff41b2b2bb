/*
 * Gson model that maps the JSON key TERMS to the terms string.
 */
package com.renvatro.android.smartpanicsNG.features.flowinit.model

import com.google.gson.annotations.SerializedName

data class sgTerms (
    @SerializedName("TERMS") val terms : String
)
