/*
 * Immutable value pairing a queue id and packet id with the code, cancel code and alarm strings.
 */
package com.renvatro.android.smartpanicsNG.domain

data class AlarmEvent(
    val queueId: Long,
    val packetId: Int,
    val code: String,
    val cancelCode: String,
    val alarm: String
)
