/*
 * Shows the user's video cameras and saved camera groups, switching between a camera-list mode and
 * a group mode tracked by isListSelected. When the video module is enabled and a user token
 * exists, it runs two REST searches in sequence: account cameras, then linked cameras. It builds a
 * Video from each JSON row, fills the camera list, reconciles the saved groups against the fetched
 * cameras and writes both back to shared preferences. Groups are read from
 * VideogroupSharedPreferenceRepository and shown through a VideoGroupAdapter whose callbacks open
 * or delete a group. The videos and groups lists are shared, and network callbacks and lifecycle
 * methods replace or mutate them; every other method relies on the views that onViewCreated looks
 * up.
 */
package com.renvatro.android.smartpanicsNG.features.videorecord

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.domain.video.Video
import com.renvatro.android.smartpanicsNG.domain.video.VideoGroup
import com.renvatro.android.smartpanicsNG.features.taccount.cameras.VideoCameraActivity
import com.renvatro.android.smartpanicsNG.features.taccount.cameras.VideoGroupActivity
import com.renvatro.android.smartpanicsNG.networking.TokenType
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener
import com.renvatro.android.smartpanicsNG.sharedpreferences.modulespref.ModulesSharedPreferenceRepository
import com.renvatro.android.smartpanicsNG.sharedpreferences.videogrouppref.VideogroupSharedPreferenceRepository
import com.renvatro.android.smartpanicsNG.utils.Util
import com.renvatro.android.smartpanicsNG.utils.gone
import com.renvatro.android.smartpanicsNG.utils.visible

import org.json.JSONException
import org.json.JSONObject

class VideosFragment: Fragment() {
    private val TAG = "VideosFragment"

    private lateinit var retryLayout: RelativeLayout
    private lateinit var retryButton: AppCompatButton
    private lateinit var cvCameras: CardView
    private lateinit var clCameras: ConstraintLayout
    private lateinit var listVideos: ListView
    private lateinit var listGroups: ListView
    private lateinit var swipeContainer: SwipeRefreshLayout
    private lateinit var btnCamList: ImageButton
    private lateinit var btnNewGroup: ImageButton
    private lateinit var welcomeLayout: ConstraintLayout
    private lateinit var btnCloseCams: ImageView
    private lateinit var tvWelcomeDesc1: TextView
    private lateinit var tvWelcomeDesc2: TextView
    private lateinit var tvWelcomeDesc3: TextView
    /**
     * Cameras from both requests. getData replaces this list and getDataLinks appends to it, while
     * the camera adapter and item clicks read it by position.
     */
    private var videos = arrayListOf<Video>()
    /**
     * Saved groups loaded from preferences; checkGroups prunes it in place and updateGroups writes
     * it back.
     */
    private var groups = arrayListOf<VideoGroup>()
    /**
     * True in camera-list mode and false in group mode; the back key, btnCamList and onResume all
     * read it.
     */
    private var isListSelected = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.d(TAG, "onCreate")
        val mView = inflater.inflate(R.layout.fragment_videos, container, false)
        setupBackButton(mView)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews(view)
        setListeners()
        refreshUI()
    }

    private fun setupBackButton(mView: View) {
        // The root view must be focusable and focused, or the key listener below never receives
        // the back key.
        mView.isFocusableInTouchMode = true
        mView.requestFocus()
        mView.setOnKeyListener { _, i, _ ->
            if(i == KeyEvent.KEYCODE_BACK && isListSelected) {
                groupSelectedMode()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    override fun onResume() {
        super.onResume()
        // An adapter exists only once loadGroups has found at least one group, so until then every
        // resume calls loadGroups again.
        if(listGroups.adapter != null) {
            // Re-reads the saved groups. The delete callback reads the groups field rather than a
            // captured list, so reassigning it here keeps its positions in step with the adapter.
            groups = VideogroupSharedPreferenceRepository.getVideoGroups()
            (listGroups.adapter as VideoGroupAdapter).list = groups
            (listGroups.adapter as VideoGroupAdapter).notifyDataSetChanged()
            // In camera-list mode the group list stays hidden even though its data was refreshed.
            if(!isListSelected) {
                listGroups.visible()
            }
        } else {
            loadGroups()
        }
        manageViewMode()
    }

    private fun findViews(view: View) {
        retryLayout = view.findViewById(R.id.layoutReintentarVideos)
        retryButton = view.findViewById(R.id.buttonReintentarVideos)
        cvCameras = view.findViewById(R.id.cvCameras)
        clCameras = view.findViewById(R.id.clCameras)
        listVideos = view.findViewById(R.id.listVideos)
        listGroups = view.findViewById(R.id.listGroups)
        swipeContainer = view.findViewById(R.id.swipeContainer)
        btnCamList = view.findViewById(R.id.btnCamsList)
        btnCloseCams = view.findViewById(R.id.btnCloseCams)
        btnNewGroup = view.findViewById(R.id.btnNewGroup)
        welcomeLayout = view.findViewById(R.id.welcomeLayout)
        // The three welcome texts are looked up inside welcomeLayout, not the root view.
        tvWelcomeDesc1 = welcomeLayout.findViewById(R.id.description1)
        tvWelcomeDesc2 = welcomeLayout.findViewById(R.id.description2)
        tvWelcomeDesc3 = welcomeLayout.findViewById(R.id.description3)
    }

    private fun showExplanationText() {
        welcomeLayout.visible()
        // The colour comes from a string resource passed to Color.parseColor, which throws if the
        // value is not a colour string.
        tvWelcomeDesc1.setTextColor(Color.parseColor(getString(R.string.text_color)))
        tvWelcomeDesc2.setTextColor(Color.parseColor(getString(R.string.text_color)))
        tvWelcomeDesc3.setTextColor(Color.parseColor(getString(R.string.text_color)))

        val text2 = SpannableString(resources.getString(R.string.helper_my_cameras_2))
        val drawable2 = resources.getDrawable(R.drawable.plus_icon_for_description, null)
        // Bounds start at (30,10) and end at the measured text width plus the icon's intrinsic
        // width. For example, text measuring 200 px with a 40x40 icon gives (30,10)-(240,40).
        drawable2.setBounds(30,10,tvWelcomeDesc2.paint.measureText(text2.toString()).toInt() + drawable2.intrinsicWidth,drawable2.intrinsicHeight)
        // The span covers only the last character, so the icon is drawn in place of that
        // character.
        text2.setSpan(ImageSpan(drawable2, ImageSpan.ALIGN_BASELINE), text2.length - 1, text2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvWelcomeDesc2.text = text2

        val text3 = SpannableString(resources.getString(R.string.helper_my_cameras_3))
        val drawable3 = resources.getDrawable(R.drawable.cam_icon_for_description, null)
        drawable3.setBounds(30,10,tvWelcomeDesc3.paint.measureText(text3.toString()).toInt() + drawable3.intrinsicWidth,drawable3.intrinsicHeight)
        text3.setSpan(ImageSpan(drawable3, ImageSpan.ALIGN_BASELINE), text3.length - 1, text3.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvWelcomeDesc3.text = text3
    }


    private fun refreshUI() {
        // With the module value 0 or no user token, nothing is fetched and no view mode is set
        // here; only the retry layout is hidden.
        val videosModule = ModulesSharedPreferenceRepository.getVideoModuleEnabled()
        if(videosModule == 0 ||
            RenvaTroApplication.getAppContext().getAwccUserToken() == null ||
            RenvaTroApplication.getAppContext().getAwccUserToken()!!.isEmpty()){
            retryLayout.gone()
        } else {
            // This runs before any groups are loaded, so the welcome text shows until onResume
            // loads groups and calls manageViewMode again.
            manageViewMode()
            swipeContainer.setColorSchemeResources(R.color.darkGrayRenvaTro,R.color.grayRenvaTro,R.color.darkGrayRenvaTro,R.color.black)
            videos = arrayListOf()
            getData()
        }
    }

    private fun manageViewMode() {
        if(isListSelected) {
            listSelectedMode()
        } else {
            groupSelectedMode()
        }
    }

    private fun listSelectedMode() {
        // The camera list becomes visible only if the last fetch produced at least one camera.
        isListSelected = true
        cvCameras.visible()
        clCameras.visible()
        if (videos.isNotEmpty()) {
            listVideos.visible()
        }
        listGroups.gone()
        btnNewGroup.gone()
        btnCamList.gone()
        welcomeLayout.gone()
    }

    private fun groupSelectedMode() {
        isListSelected = false
        // With no saved groups, the welcome explanation replaces the group list and its spans are
        // rebuilt each time.
        if(groups.isNotEmpty()) {
            listGroups.visible()
            welcomeLayout.gone()
        } else {
            welcomeLayout.visible()
            listGroups.gone()
            showExplanationText()
        }
        cvCameras.gone()
        clCameras.gone()
        listVideos.gone()
        btnNewGroup.visible()
        btnCamList.visible()
    }

    private fun setListeners() {
        retryButton.setOnClickListener{ getData() }
        // Positions index straight into videos because getDataLinks hands this same list to
        // VideoAdapter.
        listVideos.setOnItemClickListener { parent, view, position, id ->
            navigateToVideoCameraActivity(videos[position])
        }
        swipeContainer.setOnRefreshListener { getData() }
        btnCamList.setOnClickListener {
            // Only switches when in group mode, so repeated taps do not re-run the mode change.
            if(!isListSelected) {
                isListSelected = true
                manageViewMode()
            }
        }
        btnCloseCams.setOnClickListener { groupSelectedMode() }
        btnNewGroup.setOnClickListener {
            if(activity != null) {
                // The group manager receives every fetched camera as Gson JSON plus a flag marking
                // the group as new.
                val intent = Intent(activity, VideoGroupManagerActivity::class.java)
                intent.putExtra("com.smartpanics.android.codigovioleta.videolist", listToJson())
                intent.putExtra("com.smartpanics.android.codigovioleta.newGroup", true)
                startActivity(intent)
            }
        }
    }

    private fun navigateToVideoCameraActivity(selected: Video) {
        // The camera screen gets the stream, name and description of the tapped camera as extras.
        val intent = Intent(activity, VideoCameraActivity::class.java)
        intent.putExtra("EXTRA_LINK_RTSP", selected.getStream())
        intent.putExtra("EXTRA_CAMERA_NAME", selected.getName())
        intent.putExtra("EXTRA_CAMERA_DESC", selected.getDescription())
        startActivity(intent)
    }

    private fun playVideoView(position: Int) {
        // Only the group's position in the list is passed, not the group itself.
        val intent = Intent(activity, VideoGroupActivity::class.java)
        intent.putExtra("position", position)
        startActivity(intent)
    }

    fun getData(){
        // The spinner is forced on only when there is no populated camera list, and it is set
        // through post rather than directly.
        val isVisible = listVideos.adapter != null && listVideos.adapter.count != 0
        if (!isVisible) {
            swipeContainer.post { swipeContainer.isRefreshing = true }
        }
        // Both views stay hidden until getDataLinks finishes, a failure shows retryLayout, or
        // manageViewMode runs again.
        listVideos.visibility = View.GONE
        retryLayout.visibility = View.GONE
        val port = RenvaTroApplication.getAppServerData().getPort().toString() + ""
        val url = RenvaTroApplication.getAppServerData().getIp() + ":" + port + "/rest/search/m_cuentas_video"
        val urlString = url.plus(Util.getTimeStampParam(true))
        RenvaTroApplication.getAppConfigData().getAwccUserToken()
        Log.i("VIDEOS", urlString)

        HttpGetRequest(urlString, object: HttpRequestListener {
            override fun onRequestFinished(result: Boolean, response: String) {
                // Responses arriving after the fragment has left its activity are dropped before
                // any view or adapter work.
                if (activity == null) return
                if (result) {
                    try {
                        Log.i("VIDEO", "response length " + response.length)
                        val json = JSONObject(response)
                        // A missing rows array leaves rows null, so length() throws into the outer
                        // catch, which stops the spinner and shows retry.
                        val rows = json.optJSONArray("rows")
                        // The list is cleared when the response arrives, so the linked cameras
                        // appended later start from this request's account cameras only.
                        videos = arrayListOf()
                        for (i in 0 until rows.length()) {
                            try {
                                val jsonObject = rows.getJSONObject(i)
                                val video = Video()
                                video.setName(jsonObject.optString("cue_cnombre"))
                                video.setDescription("Principal")
                                video.setId(jsonObject.optString("cuv_iVideoID", "0"))
                                val cLink = jsonObject.optString("cuv_cLinkDSS", "{}")
                                val jsonLink = JSONObject(cLink)
                                val formData = jsonLink.optJSONObject("formdata")
                                // A row without formdata throws at !!. Like bad JSON or a
                                // non-numeric idKey, it is then skipped by the catches below
                                // without stopping the loop.
                                video.setcLink(formData!!.optString("cuv_clink", ""))
                                video.setVideoUid(jsonObject.optString("cuv_idKey", "-1").toInt())
                                video.setIdVideo(jsonObject.optString("cuv_iVideoID", "-1").toInt())
                                if (video.getCameraType() == 2) {
                                    video.setDGuardValues(formData.optString("_uri", ""),
                                        formData.optString("_port", ""),
                                        formData.optString("_camara", ""),
                                        formData.optString("_user", ""),
                                        formData.optString("_password", "")
                                    )
                                } else if (video.getCameraType() == 1) {
                                    video.setHikvisionValues(formData.optString("_uri", ""),
                                        formData.optString("_port", ""),
                                        formData.optString("_user", ""),
                                        formData.optString("_password", ""),
                                        formData.optString("_camara", "1"),
                                        formData.optString("_codec", "M")
                                    )
                                } else {
                                    video.setStream("rtsp://" + formData.optString("_rtsplink", ""))
                                }
                                // Rows whose camera type comes out as -1 are left out.
                                if (video.getCameraType() != -1) {
                                    videos.add(video)
                                }
                            } catch (e: NullPointerException) {

                            } catch (e: JSONException) {
                            } catch (e: NumberFormatException) {
                            }
                        }
                        // The second request starts only after the account cameras have parsed,
                        // and the spinner keeps running until it finishes.
                        getDataLinks()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        swipeContainer.isRefreshing = false
                        retryLayout.visible()
                    }
                } else {
                    swipeContainer.isRefreshing = false
                    retryLayout.visible()
                }
            }

            override fun onProgressUpdated(progressPercentage: Int) {}
        }, TokenType.USER).execute()
    }

    fun getDataLinks() {
        val port = RenvaTroApplication.getAppServerData().getPort().toString() + ""
        val url = RenvaTroApplication.getAppServerData().getIp() + ":" + port + "/rest/search/m_cuentas_video_links"
        val urlString = url.plus(Util.getTimeStampParam(true))
        RenvaTroApplication.getAppConfigData().getAwccUserToken()
        Log.i("VIDEOS", urlString)

        HttpGetRequest(urlString, object: HttpRequestListener {
            override fun onRequestFinished(result: Boolean, response: String) {
                if (activity == null) {
                    return
                }
                // The spinner stops here on every outcome, since getData left it running.
                swipeContainer.isRefreshing = false
                if (result) {
                    try {
                        val json = JSONObject(response)
                        Log.i("VIDEO", "response length " + response.length)
                        val rows = json.optJSONArray("rows")
                        val length = rows.length()
                        // Unlike getData, each row here catches any Exception, so one bad row
                        // never aborts the others.
                        for (i in 0 until length) {
                            try {
                                val jsonObject = rows.getJSONObject(i)
                                val video = Video()
                                video.setName(jsonObject.optString("cue_cnombre"))
                                video.setDescription(jsonObject.optString("zon_cdescripcion", ""))
                                video.setId(jsonObject.optString("tvi_iid", "0"))
                                val cLink = jsonObject.optString("cvl_clinkdss", "{}")
                                val jsonLink = JSONObject(cLink)
                                val formData = jsonLink.optJSONObject("formdata")
                                video.setcLink(formData!!.optString("_cvl_clinkdss", ""))
                                video.setIdVideo(jsonObject.optString("tvi_iid", "-1").toInt())
                                // Linked cameras get negative uids so they don't clash with account cameras
                                video.setVideoUid(-1 - jsonObject.optString("cvl_idKey", "-1").toInt())
                                if (video.getCameraType() == 2) {
                                    video.setDGuardValues(formData.optString("_uri", ""),
                                        formData.optString("_port", ""),
                                        formData.optString("_camara", "0"),
                                        formData.optString("_user", ""),
                                        formData.optString("_password", "")
                                    )
                                } else if (video.getCameraType() == 1) {
                                    video.setHikvisionValues(formData.optString("_uri", ""),
                                        formData.optString("_port", ""),
                                        formData.optString("_user", ""),
                                        formData.optString("_password", ""),
                                        formData.optString("_camara", "1"),
                                        formData.optString("_codec", "M")
                                    )
                                } else {
                                    video.setStream("rtsp://" + formData.optString("_rtsplink", ""))
                                }
                                // With the uid mapping above, cvl_idKey "5" gives -6 and passes. A
                                // missing key defaults to "-1" and gives 0, which is rejected, and
                                // so is any negative key.
                                if (video.getCameraType() != -1 && video.getVideoUid() < 0) {
                                    videos.add(video)
                                }
                            } catch (ex: Exception) {
                            }
                        }
                        // The adapter shares the videos list. The view mode is then reapplied so
                        // the camera list can show, and groups are reconciled against the complete
                        // camera set.
                        listVideos.adapter = VideoAdapter(activity, videos)
                        manageViewMode()
                        checkGroups()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Parse failures of the whole response show the retry layout; the cameras
                        // from getData are not put into an adapter.
                        retryLayout.visible()
                    }
                } else {
                    retryLayout.visible()
                }
            }

            override fun onProgressUpdated(progressPercentage: Int) {}
        }, TokenType.USER).execute()
    }

    // Syncs the saved groups with the fetched cameras and drops entries that no longer exist
    private fun checkGroups() {
        // Both loops run backwards so that removeAt only shifts entries already visited.
        for (i in groups.indices.reversed()) {
            for (j in groups[i].getGroup().indices.reversed()) {
                var toDelete = true
                // Entries match cameras by uid alone. The first match copies any changed id, name,
                // description, link and stream into the saved entry.
                for (video in videos) {
                    if (video.getVideoUid() == groups[i].getGroup()[j].getVideoUid()) {
                        toDelete = false
                        if (video.getIdVideo() != groups[i].getGroup()[j].getIdVideo()) {
                            groups[i].getGroup()[j].setIdVideo(video.getIdVideo())
                        }
                        if (video.getName() != groups[i].getGroup()[j].getName()) {
                            groups[i].getGroup()[j].setName(video.getName())
                        }
                        if (video.getDescription() != groups[i].getGroup()[j].getDescription()) {
                            groups[i].getGroup()[j].setDescription(video.getDescription())
                        }
                        if (video.getcLink() != groups[i].getGroup()[j].getcLink()) {
                            groups[i].getGroup()[j].setcLink(video.getcLink())
                        }
                        if (video.getStream() != groups[i].getGroup()[j].getStream()) {
                            groups[i].getGroup()[j].setStream(video.getStream())
                        }
                        break
                    }
                }
                // For example, a group holding uids 3 and -6 when only uid 3 was fetched keeps one
                // entry, and a group left with no entries is removed. With an empty videos list,
                // every group is removed and saved that way.
                if (toDelete) {
                    groups[i].getGroup().removeAt(j)
                }
            }
            if(groups[i].getGroup().size == 0) {
                groups.removeAt(i)
            }
        }
        // The adapter cast is skipped when loadGroups found no groups and never set an adapter.
        updateGroups(listGroups.adapter != null)
        manageViewMode()
    }

    private fun getIndexByUid(videoUid: Int): Int {
        // Linear search that returns the first index whose uid matches, or -1.
        if (videos.isEmpty()) return -1
        for (i in videos.indices) {
            if (videos[i].getVideoUid() == videoUid) {
                return i
            }
        }
        return -1
    }

    private fun loadGroups() {
        groups = VideogroupSharedPreferenceRepository.getVideoGroups()
        // No adapter is set for an empty list, so onResume calls loadGroups again and checkGroups
        // skips the adapter refresh.
        if(groups.isEmpty()) {
            listGroups.visibility = View.GONE
        } else {
            val groupsAdapter = VideoGroupAdapter(activity, groups)
            groupsAdapter.setVideoGroupListener(object : VideoGroupInterface {
                override fun onVideoGroup(position: Int) {
                    // Opens the group screen for the tapped group's position.
                    playVideoView(position)
                }

                override fun onDeleteGroup(position: Int) {
                    // An out-of-range position removes nothing, yet the list is still refreshed
                    // and saved.
                    if (position >= 0 && position < groups.size) {
                        groups.removeAt(position)
                    }
                    updateGroups(true)
                }

                override fun onEditGroup(position: Int) {
                }

            })
            listGroups.adapter = groupsAdapter
        }
    }

    private fun updateGroups(refreshList: Boolean){
        // Every call persists both the groups and the current cameras to preferences, whether or
        // not the list is refreshed.
        if(refreshList) (listGroups.adapter as VideoGroupAdapter).notifyDataSetChanged()
        VideogroupSharedPreferenceRepository.saveVideoGroups(groups)
        VideogroupSharedPreferenceRepository.saveAllVideos(videos)
    }

    /**
     * Serializes the current cameras with Gson for the new-group extra.
     */
    private fun listToJson() = Gson().toJson(videos)

    private fun videoGroupToJson(pos: Int) = Gson().toJson(groups[pos])
}
