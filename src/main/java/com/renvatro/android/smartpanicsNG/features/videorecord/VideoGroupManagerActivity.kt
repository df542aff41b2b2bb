/*
 * Runs a group-editing flow inside one container by swapping fragments, which report back through
 * the callback interfaces this activity implements. A new group goes through name, view type and
 * camera selection, then returns to the home screen. An existing group opens on a configuration
 * screen; each editor is opened from there and, once accepted, is popped off to return to it. All
 * edits go to the view model, whose isNewGroup flag also decides whether a close button finishes
 * the activity or steps back one screen.
 */
package com.renvatro.android.smartpanicsNG.features.videorecord

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.domain.video.Video
import com.renvatro.android.smartpanicsNG.features.base.RenvaTroActivity
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity
import com.renvatro.android.smartpanicsNG.features.videorecord.videogroupfragments.CamerasSelectionFragment
import com.renvatro.android.smartpanicsNG.features.videorecord.videogroupfragments.ConfigGroupFragment
import com.renvatro.android.smartpanicsNG.features.videorecord.videogroupfragments.DeleteGroupFragment
import com.renvatro.android.smartpanicsNG.features.videorecord.videogroupfragments.GroupNameFragment
import com.renvatro.android.smartpanicsNG.features.videorecord.videogroupfragments.ICameraSelection
import com.renvatro.android.smartpanicsNG.features.videorecord.videogroupfragments.IConfigGroup
import com.renvatro.android.smartpanicsNG.features.videorecord.videogroupfragments.IDeleteGroup
import com.renvatro.android.smartpanicsNG.features.videorecord.videogroupfragments.IGroupName
import com.renvatro.android.smartpanicsNG.features.videorecord.videogroupfragments.IViewType
import com.renvatro.android.smartpanicsNG.features.videorecord.videogroupfragments.ViewTypeFragment

class VideoGroupManagerActivity: RenvaTroActivity(), IConfigGroup,
    IGroupName, ICameraSelection, IViewType, IDeleteGroup {

    /**
     * Read in onCreate before the first fragment is chosen, so isNewGroup and currentVideoGroup
     * must already be available at that point.
     */
    private val viewModel: VideoGroupManagerViewModel by viewModels()

    private lateinit var container: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.video_group_manager_activity)
        findAndInitViews()
        setBackgroundImage()
        // Runs after findAndInitViews, because replaceFragment reads the lateinit container.
        showInitialFragment()
    }

    private fun showInitialFragment() {
        if (viewModel.isNewGroup) {
            replaceFragment(GroupNameFragment.newInstance(true))
        } else {
            replaceFragment(getConfigurationFragment())
        }
    }

    /**
     * With no current group, the configuration screen gets an empty name.
     */
    private fun getConfigurationFragment() = ConfigGroupFragment.newInstance(viewModel.currentVideoGroup?.groupName ?: "")

    override fun onConfigGroupCloseBtnPressed() {
        finish()
    }

    override fun getGroupName(): String {
        return viewModel.currentVideoGroup?.groupName ?: ""
    }

    override fun navigateToEditName() {
        replaceFragment(GroupNameFragment.newInstance(false))
    }

    override fun onViewTypeFromConfigPressed() {
        navigateToViewType(false)
    }

    override fun navigateToCamSelection() {
        replaceFragment(CamerasSelectionFragment.newInstance(viewModel.allAvailableVideosJson, viewModel.videosFromGroupJson, viewModel.isNewGroup))
    }

    override fun deleteView() {
        replaceFragment(DeleteGroupFragment.newInstance(viewModel.currentVideoGroup?.groupName ?: ""))
    }

    override fun onGroupNameCloseBtnPressed() {
        if (viewModel.isNewGroup) {
            finish()
        } else {
            // Calls the override below, so if this is the only screen on the back stack the
            // activity finishes instead.
            onBackPressed()
        }
    }

    override fun onGroupNameEdited(groupName: String) {
        viewModel.editGroupName(groupName)
        // Goes back to the configuration screen that opened the name editor.
        onBackPressed()
    }

    override fun onGroupNameNextBtnPressed(groupName: String) {
        viewModel.editGroupName(groupName)
        // Continues the new-group wizard. The view type screen is told it is part of a new group.
        navigateToViewType(true)
    }

    override fun onViewTypeCloseBtnPressed() {
        if (viewModel.isNewGroup) {
            finish()
        } else {
            onBackPressed()
        }
    }

    override fun onViewTypeAcceptBtnPressed(viewType: Int) {
        viewModel.setViewType(viewType)
        onBackPressed()
    }

    override fun onViewTypeNextBtnPressed(viewType: Int) {
        viewModel.setViewType(viewType)
        navigateToCamSelection()
    }

    /**
     * New groups always start on type 1. An existing group uses its stored type, falling back to 1
     * when there is no group or no type.
     */
    override val selectedViewType: Int get() {
        return if (viewModel.isNewGroup) 1
        else viewModel.currentVideoGroup?.viewType?: 1
    }

    override fun onCameraSelectionCloseBtnPressed() {
        if (viewModel.isNewGroup){
            finish()
        } else {
            onBackPressed()
        }
    }

    override fun onAcceptCameraSelectionBtnPressed(selectedCameras: List<Video>) {
        viewModel.assignCamerasToGroup(selectedCameras)
        // Only a new group leaves for the home screen here. An existing group pops back to its
        // configuration screen.
        if (viewModel.isNewGroup){
            navigateToViews()
        }else {
            onBackPressed()
        }
    }

    private fun navigateToViewType(isNewGroup: Boolean) {
        replaceFragment(ViewTypeFragment.newInstance(isNewGroup))
    }

    override fun onDeleteGroupCloseBtnPressed() {
        onBackPressed()
    }

    override fun onAcceptDeleteBtnPressed() {
        viewModel.deleteGroup()
        // After a delete the flow goes home rather than popping back.
        navigateToViews()
    }

    override fun onResume() {
        super.onResume()
    }

    // Closing the last fragment on the back stack closes the activity
    override fun onBackPressed() {
        // The first fragment is also pushed onto the back stack, so a count of 1 means only the
        // opening screen is left. Without this check, popping it would leave an empty container.
        // For example, a new group on its camera screen has 3 entries, and pressing back returns
        // to view type.
        if (supportFragmentManager.backStackEntryCount == 1)
            finish()
        else
            supportFragmentManager.popBackStack()
    }

    private fun navigateToViews() {
        val intent = Intent(this, HomeActivity::class.java)
        // If HomeActivity is already in the task, the activities above it are cleared. This
        // activity then finishes itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * Every caller keeps the default, so every swap can be undone with back. A fragment that has
     * not been added yet has no tag, so these back stack entries are unnamed.
     */
    private fun replaceFragment(fragment: Fragment, addToBackstack: Boolean = true) {
        if (addToBackstack) {
            supportFragmentManager.beginTransaction().addToBackStack(
                fragment.tag
            ).replace(container.id, fragment).commit()
        } else {
            supportFragmentManager.beginTransaction().replace(container.id, fragment).commit()
        }
    }

    override fun findAndInitViews() {
        container = findViewById(R.id.container)
    }

    companion object{
        val TAG: String = "VideoGroupManagerActivity"
        const val KEY_NEW_GROUP = "com.smartpanics.android.codigovioleta.newGroup"
        const val KEY_VG_POSITION = "com.smartpanics.android.codigovioleta.videoGroupPosition"
    }
}
