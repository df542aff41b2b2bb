package com.renvatro.android.smartpanicsNG.features.chat.helpers

import com.renvatro.android.smartpanicsNG.domain.Chat

/**
 * Messages of the open chat room, shared by ChatService (which fills it from the hub) and the
 * chat screen's adapter (which shows it).
 */
object Globals {
    @JvmField
    val Messages: ArrayList<Chat> = ArrayList()
}
