/*
 * Callbacks for closing or confirming a group deletion prompt.
 */
package com.renvatro.android.smartpanicsNG.features.videorecord.videogroupfragments

interface IDeleteGroup {
    fun onDeleteGroupCloseBtnPressed()
    fun onAcceptDeleteBtnPressed()
}
