/*
 * Gson data holder for one chat record, whose fields are filled by reflection from JSON keys named
 * in each @SerializedName annotation.
 */
package com.renvatro.android.smartpanicsNG.domain

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable var defaulting to null, so a key missing from the JSON leaves that
 * field null instead of failing parsing. Every value, dates and ids included, is kept as a raw
 * String, so callers must parse them themselves.
 */
class Chat {
    @SerializedName("cms_idKey")
    var cms_idKey: String? = null

    @SerializedName("cms_dateCreated")
    var cms_dateCreated: String? = null

    @SerializedName("cms_fromObjectId")
    var cms_fromObjectId: String? = null

    @SerializedName("cms_fromObjectType")
    var cms_fromObjectType: String? = null

    @SerializedName("username")
    var username: String? = null

    @SerializedName("cms_status")
    var cms_status: String? = null

    @SerializedName("cms_message")
    var cms_message: String? = null

    @SerializedName("chs_status")
    var chs_status: String? = null

    @SerializedName("chs_createDate")
    var chs_createDate: String? = null

    @SerializedName("chs_idKey")
    var chs_idKey: String? = null

    @SerializedName("chs_name")
    var chs_name: String? = null

    @SerializedName("chs_reciid")
    var chs_reciid: String? = null

    @SerializedName("chs_lastModification")
    var chs_lastModification: String? = null
}
