package com.renvatro.android.smartpanicsNG.features.videorecord

/**
 * Row callbacks of the saved video groups list; each receives the group's position in the list.
 */
interface VideoGroupInterface {
    fun onVideoGroup(position: Int)
    fun onDeleteGroup(position: Int)
    fun onEditGroup(position: Int)
}
