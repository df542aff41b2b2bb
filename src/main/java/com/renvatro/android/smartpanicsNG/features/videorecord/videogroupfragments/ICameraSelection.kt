/*
 * Callbacks for closing the camera selection screen or accepting the chosen list of videos.
 */
package com.renvatro.android.smartpanicsNG.features.videorecord.videogroupfragments

import com.renvatro.android.smartpanicsNG.domain.video.Video

interface ICameraSelection {
    fun onCameraSelectionCloseBtnPressed()
    fun onAcceptCameraSelectionBtnPressed(selectedCameras: List<Video>)
}
