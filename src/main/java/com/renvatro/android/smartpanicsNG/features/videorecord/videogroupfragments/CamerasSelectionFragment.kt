/*
 * Shows a vertical list of cameras for choosing which ones belong to a view group, then hands the
 * chosen cameras to the host activity. Both camera lists arrive as JSON strings in the arguments.
 * They are parsed in onCreate and given to CameraSelectionAdapter once the view exists. The
 * adapter's count callback enables or disables the accept button. The host, cast in onAttach,
 * receives the close and accept actions; back goes through the activity's own back handling.
 */
package com.renvatro.android.smartpanicsNG.features.videorecord.videogroupfragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.databinding.FragmentCamerasSelectionFrameBinding
import com.renvatro.android.smartpanicsNG.domain.video.Video
import com.renvatro.android.smartpanicsNG.utils.gone
import com.renvatro.android.smartpanicsNG.utils.visible
import kotlin.jvm.JvmStatic

class CamerasSelectionFragment : Fragment() {

    private lateinit var binding: FragmentCamerasSelectionFrameBinding
    private var adapter: CameraSelectionAdapter? = null

    private lateinit var iCameraSelection: ICameraSelection

    /**
     * Both lists stay empty unless the arguments carry a non-empty JSON string under their key.
     */
    private var preSelectedCamList: List<Video> = emptyList()
    private var allCameraList: List<Video> = emptyList()

    /**
     * Defaults to true when no arguments are set; initViews uses it to choose between the
     * back-plus-finish layout and the accept-only layout.
     */
    private var isNewGroup: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isNewGroup = it.getBoolean(IS_NEW_GROUP)
            // A missing key falls back through loadList to an empty list instead of a parse.
            allCameraList = loadList(it.getString(Video.KEY_LIST) ?: "")
            preSelectedCamList = loadList(it.getString(PRE_SELECTED_CAMS) ?: "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCamerasSelectionFrameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding is ready, and after onCreate, so the parsed lists
        // are in place for the adapter.
        initViews()
        intRecycler()
        assignListeners()
    }

    private fun initViews() {
        // New groups show a back button and a finish label; existing groups hide back and label
        // the button accept.
        if (isNewGroup) {
            binding.btnBack.visible()
            binding.btnAccept.text = resources.getString(R.string.finish)
        } else {
            binding.btnBack.gone()
            binding.btnAccept.text = resources.getString(R.string.accept)
        }
    }

    private fun intRecycler() {
        // Without a context the adapter stays null, the recycler gets no adapter, and accept
        // clicks do nothing.
        context?.let {
            // Each selection change reports the new count, so accept is enabled only while at
            // least one camera is picked: a count of 0 disables it, and a count of 2 enables it.
            adapter = CameraSelectionAdapter(allCameraList, preSelectedCamList, it) { selectedCount ->
                binding.btnAccept.isEnabled = selectedCount > 0
            }
        }
        binding.rvCameras.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvCameras.adapter = adapter
    }

    private fun assignListeners() {
        binding.btnClose.setOnClickListener { iCameraSelection.onCameraSelectionCloseBtnPressed() }

        binding.btnBack.setOnClickListener { requireActivity().onBackPressed() }

        binding.btnAccept.setOnClickListener {
            val selectedCameras = adapter?.selectedCameras

            // Skips a missing adapter or an empty pick, so the host never receives an empty list
            // from this fragment.
            if (selectedCameras != null && selectedCameras.isNotEmpty()) {
                iCameraSelection.onAcceptCameraSelectionBtnPressed(selectedCameras)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement ICameraSelection, or this cast throws when the fragment
        // attaches.
        iCameraSelection = context as ICameraSelection
    }

    /**
     * Empty input returns an empty list without calling Gson. Otherwise the TypeToken keeps the
     * List<Video> element type, which a plain class literal would lose to erasure.
     */
    private fun loadList(listJson: String): List<Video> {
        return if (listJson.isEmpty()) emptyList()
        else {
            Gson().fromJson(listJson, (object : TypeToken<List<Video>>() {}).type)
        }
    }

    companion object {
        /**
         * Both camera arguments must be JSON arrays of Video, since loadList parses them back in
         * onCreate.
         */
        @JvmStatic
        fun newInstance(camList: String, preSelectedCamList: String, isNewGroup: Boolean) =
                CamerasSelectionFragment().apply {
                    arguments = Bundle().apply {
                        putString(Video.KEY_LIST, camList)
                        putString(PRE_SELECTED_CAMS, preSelectedCamList)
                        putBoolean(IS_NEW_GROUP, isNewGroup)
                    }
                }

        private const val IS_NEW_GROUP = "is_new_group"
        private const val PRE_SELECTED_CAMS = "pre_selected_cams"
    }
}
