/*
 * Shows one checkable row per camera in cameraList and tracks which cameras the user has chosen,
 * starting from preSelectedCamList. Cameras are matched by videoUid throughout. Each check change
 * updates mSelectedCameras and reports the new count through onCameraCheckedListener, and callers
 * read the result from selectedCameras.
 */
package com.renvatro.android.smartpanicsNG.features.videorecord.videogroupfragments

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renvatro.android.smartpanicsNG.databinding.CameraSelectionItemBinding
import com.renvatro.android.smartpanicsNG.domain.video.Video

class CameraSelectionAdapter constructor(
    private val cameraList: List<Video> = emptyList(),
    private val preSelectedCamList: List<Video> = emptyList(),
    val context: Context,
    val onCameraCheckedListener: (Int) -> Unit
) : RecyclerView.Adapter<CameraSelectionAdapter.CameraSelectionViewHolder>() {

    private val mSelectedCameras = mutableListOf<Video>()
    /**
     * Records which pre-selections were already applied, so a camera the user unchecked is not
     * selected again when its row is bound after scrolling.
     */
    private val mAppliedPreSelections = mutableListOf<Video>()
    /**
     * A pre-selected camera enters this list only once its row has been bound.
     */
    val selectedCameras: List<Video> get() = mSelectedCameras

    inner class CameraSelectionViewHolder(itemBinding: CameraSelectionItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val tvTitle = itemBinding.tvTitle
        val tvSubtitle = itemBinding.tvSubtitle
        val checkBox = itemBinding.checkBox
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CameraSelectionViewHolder =
        CameraSelectionViewHolder(
            CameraSelectionItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: CameraSelectionViewHolder, position: Int) {
        val cam = cameraList[position]
        holder.tvTitle.text = cam.name
        holder.tvSubtitle.text = cam.description

        // Cleared before isChecked is set; otherwise the recycled holder's old listener would fire
        // with the previous camera's state.
        holder.checkBox.setOnCheckedChangeListener(null)

        // if preSelectedCamList contains this camera, select it once
        val video = preSelectedCamList.firstOrNull { it.videoUid == cam.videoUid }
        // Example: if uid 7 is pre-selected, the first bind adds it to both lists. If the user
        // then unchecks it, a later bind finds 7 in mAppliedPreSelections and leaves it unchecked.
        if (video != null && mAppliedPreSelections.none { it.videoUid == cam.videoUid }) {
            mAppliedPreSelections.add(video)
            mSelectedCameras.add(video)
        }
        holder.checkBox.isChecked = mSelectedCameras.any { it.videoUid == cam.videoUid }

        holder.checkBox.setOnCheckedChangeListener { _, isChecked: Boolean ->
            val selected = mSelectedCameras.firstOrNull { it.videoUid == cam.videoUid }
            when {
                // The guards keep at most one entry per uid. A redundant event changes nothing,
                // but the count is still reported.
                isChecked && selected == null -> mSelectedCameras.add(cam)
                !isChecked && selected != null -> mSelectedCameras.removeAll { it == selected }
            }
            onCameraCheckedListener(mSelectedCameras.size)
        }
    }

    override fun getItemCount() = cameraList.size
}
