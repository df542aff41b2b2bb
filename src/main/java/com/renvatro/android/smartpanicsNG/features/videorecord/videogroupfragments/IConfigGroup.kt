/*
 * Callbacks for a group configuration screen: closing it, reading the group name, opening its
 * sub-screens and deleting the view.
 */
package com.renvatro.android.smartpanicsNG.features.videorecord.videogroupfragments

interface IConfigGroup {
    fun onConfigGroupCloseBtnPressed()
    fun getGroupName(): String
    fun onViewTypeFromConfigPressed()
    fun navigateToEditName()
    fun navigateToCamSelection()
    fun deleteView()
}
