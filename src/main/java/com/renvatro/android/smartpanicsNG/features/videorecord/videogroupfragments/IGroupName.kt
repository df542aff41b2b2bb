/*
 * Host callbacks GroupNameFragment calls on close, accept or next, the last two with the typed
 * name.
 */
package com.renvatro.android.smartpanicsNG.features.videorecord.videogroupfragments

interface IGroupName {
    fun onGroupNameEdited(groupName: String)
    fun onGroupNameCloseBtnPressed()
    fun onGroupNameNextBtnPressed(groupName: String)
}
