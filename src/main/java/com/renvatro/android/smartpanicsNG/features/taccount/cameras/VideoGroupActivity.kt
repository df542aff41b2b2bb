/*
 * Shows the cameras of one saved video group, chosen by the index passed in the KEY_POSITION
 * extra. onCreate looks the group up in VideogroupSharedPreferenceRepository, inflates the layout
 * and hands the group's views to VideoGroupAdapter inside a list or grid picked by viewType. When
 * no valid position arrives, onCreate returns before any view exists, so onPause and onDestroy
 * first check that their lateinit fields are initialized. After a pause, onResume reloads the
 * group and rebuilds the adapter, and onPause asks the adapter to pause the visible cams.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.cameras

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.domain.video.VideoGroup
import com.renvatro.android.smartpanicsNG.domain.video.VideoView
import com.renvatro.android.smartpanicsNG.features.base.RenvaTroActivity
import com.renvatro.android.smartpanicsNG.features.videorecord.VideoGroupManagerActivity
import com.renvatro.android.smartpanicsNG.sharedpreferences.videogrouppref.VideogroupSharedPreferenceRepository

/**
 * Activity to display all cameras/views of one video group
 */
class VideoGroupActivity: RenvaTroActivity() {

    private lateinit var btnClose: ImageView
    private lateinit var btnConfig: Button
    private lateinit var rv: RecyclerView
    private lateinit var tvGroupName: TextView
    private lateinit var adapter: VideoGroupAdapter
    /**
     * -1 means no group was requested, and onCreate stops at that point.
     */
    private var position = -1
    lateinit var videoViews: ArrayList<VideoView>
    private lateinit var videoGroup: VideoGroup
    /**
     * Mirrors videoGroup.viewType: 1 is a vertical list, 2 a two-column grid, 3 a three-column
     * grid.
     */
    private var viewType = 0
    /**
     * Separates a return from the background from the first onResume after onCreate, so the
     * adapter is built only once at start.
     */
    private var isPaused = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Get position, if was not sent, do nothing
        if(intent.hasExtra(KEY_POSITION)){
            position = intent.getIntExtra(KEY_POSITION, -1)
        }
        // This also covers an extra explicitly set to -1.
        if(position == -1) return

        getVideoGroup()
        findAndInitViews()
        setBackgroundImage()
    }

    /**
     * Get video group using the position sent by the intent
     */
    private fun getVideoGroup(){
        // position must be a valid index into the stored groups; an out-of-range value throws
        // IndexOutOfBoundsException.
        videoGroup = VideogroupSharedPreferenceRepository.getVideoGroups()[position]
    }

    override fun findAndInitViews(){
        // The layout is set here rather than in onCreate, so it exists only when a position was
        // supplied.
        setContentView(R.layout.video_group_activity)
        btnClose = findViewById(R.id.btnCloseView)
        btnConfig = findViewById(R.id.btnConfiguration)
        rv = findViewById(R.id.rv_video_views)
        tvGroupName = findViewById(R.id.tvGroupName)
        tvGroupName.text = videoGroup.groupName
        //Go back when click on close button
        btnClose.setOnClickListener { onBackPressed() }
        // Pass to the video group manager activity with the configuration, when
        // click on configuration button
        btnConfig.setOnClickListener { navigateToConfiguration() }
        // Starts empty; onDestroy stops whatever cams this list holds.
        videoViews = arrayListOf()
        viewType = videoGroup.viewType
        assignViewType()
        // The adapter receives the group's list of views together with its view type.
        adapter = VideoGroupAdapter(this,videoGroup.group, videoGroup.viewType)
        rv.adapter = adapter
    }

    /**
     * Assign the proper grid layout depending of the view type required
     */
    private fun assignViewType() {
        // Any viewType other than 1, 2 or 3 sets no layout manager here.
        when (viewType) {
            1 -> {
                rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            }
            2 -> {
                rv.layoutManager = GridLayoutManager(this, 2)

            }
            3 -> {
                rv.layoutManager = GridLayoutManager(this, 3)
            }
        }
    }

    /**
     * Navigate to the video group configuration, passing the group position
     */
    private fun navigateToConfiguration() {
        val intent = Intent(this, VideoGroupManagerActivity::class.java)
        // These extras mark the group as an existing one and identify it by its position in the
        // stored list.
        intent.putExtra("com.smartpanics.android.codigovioleta.newGroup", false)
        intent.putExtra("com.smartpanics.android.codigovioleta.videoGroupPosition", position)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Skips the first resume after onCreate, as well as the case where onCreate returned early
        // and rv was never set.
        if(isPaused && ::rv.isInitialized && rv.adapter != null){
            // The group is read again at the same position, so changes stored in the repository
            // while paused are shown.
            getVideoGroup()
            tvGroupName.text = videoGroup.groupName
            viewType = videoGroup.viewType
            assignViewType()
            adapter = VideoGroupAdapter(this,videoGroup.group, viewType)
            rv.adapter = adapter
        }
        isPaused = false
    }

    /**
     * Pause visible cams
     */
    override fun onPause() {
        super.onPause()
        // Views are not created when no position was sent
        if(::rv.isInitialized && rv.adapter != null){
            (rv.adapter as VideoGroupAdapter).pauseVisibleCams()
        }
        // This is set even when no views exist; the next onResume then finds rv uninitialized and
        // does nothing.
        isPaused = true
    }

    /**
     * Stop all cams
     */
    override fun onDestroy() {
        super.onDestroy()
        // Returns when onCreate exited before findAndInitViews created the list.
        if (!::videoViews.isInitialized) return
        videoViews.forEach {
            it.stopCam()
        }
    }

    /**
     * Finish the activity when going back
     */
    override fun onBackPressed() {
        // Finishes directly instead of going through the default back handling.
        super.finish()
    }

    companion object{
        /**
         * Intent extra key that callers must use to pass the group index.
         */
        const val KEY_POSITION = "position"
        /**
         * Each of these arrays holds nine resource IDs numbered 1 to 9, so one index selects
         * matching entries across all of them.
         */
        private val frameLayoutsIds = intArrayOf(
            R.id.video_surface_frame1,
            R.id.video_surface_frame2,
            R.id.video_surface_frame3,
            R.id.video_surface_frame4,
            R.id.video_surface_frame5,
            R.id.video_surface_frame6,
            R.id.video_surface_frame7,
            R.id.video_surface_frame8,
            R.id.video_surface_frame9
        )

        private val viewStubsIds = intArrayOf(
            R.id.surface_stub1,
            R.id.surface_stub2,
            R.id.surface_stub3,
            R.id.surface_stub4,
            R.id.surface_stub5,
            R.id.surface_stub6,
            R.id.surface_stub7,
            R.id.surface_stub8,
            R.id.surface_stub9
        )

        private val tvsCamNameIds = intArrayOf(
            R.id.tvVid1,
            R.id.tvVid2,
            R.id.tvVid3,
            R.id.tvVid4,
            R.id.tvVid5,
            R.id.tvVid6,
            R.id.tvVid7,
            R.id.tvVid8,
            R.id.tvVid9
        )

        private val pbsIds = intArrayOf(
            R.id.progress1,
            R.id.progress2,
            R.id.progress3,
            R.id.progress4,
            R.id.progress5,
            R.id.progress6,
            R.id.progress7,
            R.id.progress8,
            R.id.progress9
        )

        private val retryIds = intArrayOf(
            R.id.btn_retry_1,
            R.id.btn_retry_2,
            R.id.btn_retry_3,
            R.id.btn_retry_4,
            R.id.btn_retry_5,
            R.id.btn_retry_6,
            R.id.btn_retry_7,
            R.id.btn_retry_8,
            R.id.btn_retry_9
        )

        private val llViewIds = intArrayOf(
            R.id.llView1,
            R.id.llView2,
            R.id.llView3,
            R.id.llView4,
            R.id.llView5,
            R.id.llView6,
            R.id.llView7,
            R.id.llView8,
            R.id.llView9
        )
    }
}
