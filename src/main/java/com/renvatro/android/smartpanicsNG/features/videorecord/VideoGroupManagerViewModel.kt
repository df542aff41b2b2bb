/*
 * Backs the screen that creates or edits one video group. At construction it reads the new-group
 * flag and the group position from the saved state, loads every stored group and video from the
 * shared-preference repository, and keeps Gson JSON copies of the video lists. Edits go to
 * newVideoGroup when isNewGroup is true, and to currentVideoGroup otherwise. saveGroup then writes
 * the whole group list back to the repository.
 */
package com.renvatro.android.smartpanicsNG.features.videorecord

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.renvatro.android.smartpanicsNG.domain.video.Video
import com.renvatro.android.smartpanicsNG.domain.video.VideoGroup
import com.renvatro.android.smartpanicsNG.sharedpreferences.videogrouppref.VideogroupSharedPreferenceRepository

import kotlinx.coroutines.launch

class VideoGroupManagerViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Set only when the saved position is zero or more. It is the same object held in
     * allVideoGroups at groupId, so edits to it also change that list entry.
     */
    var currentVideoGroup: VideoGroup? = null
    private var groupId = -1
    var allAvailableVideosJson = ""
    var videosFromGroupJson = ""
    var allAvailableVideoList = listOf<Video>()
    var group = ""
    var isNewGroup = true
    private var allVideoGroups = arrayListOf<VideoGroup>()
    var newVideoGroup = VideoGroup()

    init {
        readBundleInfo()
    }

    /**
     * Obtiene los datos de los bundles y los asigna a variables.
     *
     * Obtiene los grupos, los videos disponibles y el grupo actual.
     */
    private fun readBundleInfo() {
        // Missing keys fall back to creating a new group (true) and to position -1, which leaves
        // currentVideoGroup null.
        isNewGroup = savedStateHandle.get<Boolean>("com.smartpanics.android.codigovioleta.newGroup") ?: true
        groupId = savedStateHandle.get<Int>("com.smartpanics.android.codigovioleta.videoGroupPosition") ?: -1
        allVideoGroups = VideogroupSharedPreferenceRepository.getVideoGroups()
        allAvailableVideoList = VideogroupSharedPreferenceRepository.getAllVideos() ?: emptyList()
        allAvailableVideosJson = listToJson(allAvailableVideoList) ?: ""
        if (groupId >= 0) {
            // groupId must be a valid index into the stored groups; a saved position of 3 with
            // only two stored groups throws here.
            currentVideoGroup = allVideoGroups[groupId]
            videosFromGroupJson = listToJson(currentVideoGroup!!.group) ?: ""
        }
    }

    /**
     * Convierte lista de cámaras en su string equivalente en Json
     */
    private fun listToJson(videoList: List<Video>): String? = Gson().toJson(videoList)

    /**
     * Edita el nombre del grupo actual
     */
    fun editGroupName(name: String): Boolean {
        // For a new group the name only stays in memory until assignCamerasToGroup saves. The
        // method returns true in both branches.
        if (isNewGroup) {
            newVideoGroup.groupName = name
        } else {
            viewModelScope.launch {
                currentVideoGroup?.groupName = name
                saveGroup()
            }
        }
        return true
    }

    /**
     * Asigna el tipo de vista del grupo
     */
    fun setViewType(viewType: Int): Boolean {
        if (isNewGroup) {
            newVideoGroup.viewType = viewType
        } else {
            viewModelScope.launch {
                currentVideoGroup?.viewType = viewType
                saveGroup()
            }
        }
        return true
    }

    /**
     * Asigna las cámaras del grupo
     */
    fun assignCamerasToGroup(cameras: List<Video>) {
        if (isNewGroup) {
            newVideoGroup.group = ArrayList(cameras)
        } else {
            currentVideoGroup?.group = ArrayList(cameras)
            videosFromGroupJson = listToJson(ArrayList(cameras)) ?: ""
        }
        // Saves in both modes, unlike editGroupName and setViewType, which only save for an
        // existing group.
        viewModelScope.launch { saveGroup() }
    }

    /**
     * Guarda el grupo
     */
    private fun saveGroup() {
        if (isNewGroup) {
            // In new mode the group is appended to the end of the list instead of replacing an
            // entry.
            allVideoGroups.add(newVideoGroup)               // Agregamos el nuevo
        } else {
            // Needs currentVideoGroup to be non-null, so isNewGroup false requires a valid saved
            // position.
            allVideoGroups[groupId] = currentVideoGroup!!   // Reemplazamos el existente
        }
        VideogroupSharedPreferenceRepository.saveVideoGroups(allVideoGroups)
    }

    fun deleteGroup() {
        // Removal matches by VideoGroup equality. With no current group, the unchanged list is
        // still saved.
        currentVideoGroup?.let { allVideoGroups.remove(it) }
        VideogroupSharedPreferenceRepository.saveVideoGroups(allVideoGroups)
    }
}
