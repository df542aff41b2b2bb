/*
 * Host contract for ViewTypeFragment: it supplies the current 1-based type and receives the chosen
 * one.
 */
package com.renvatro.android.smartpanicsNG.features.videorecord.videogroupfragments

interface IViewType {
    val selectedViewType: Int
    fun onViewTypeCloseBtnPressed()
    fun onViewTypeAcceptBtnPressed(viewType: Int)
    fun onViewTypeNextBtnPressed(viewType: Int)
}
