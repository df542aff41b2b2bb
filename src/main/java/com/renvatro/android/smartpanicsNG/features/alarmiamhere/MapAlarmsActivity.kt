/*
 * Runs the screen shown while an alarm is active. It shows the phone's position on a map, reports
 * whether the alarm reached the server, and lets the user attach a photo, voice note, video or
 * text, or cancel the alarm. onCreate reads the alarm type and codes from the launch intent, or
 * restores position and media paths from the saved Bundle. It then creates two send queues, one
 * for event packets and one for file uploads, and starts AlarmBackgroundService if it is not
 * already running. The service sends broadcasts that the receivers built in setReceivers turn into
 * map, address and status updates. Every attachment follows the same two steps: a FilePacket goes
 * to photoQueueId, and only after the server answers with a JSON array does an EventPacket naming
 * the file go to queueId. canCancelAlarm and the disabled media buttons block cancelling and new
 * attachments until restartFromFileUpload releases them.
 */
package com.renvatro.android.smartpanicsNG.features.alarmiamhere

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.location.Geocoder
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.ParcelFileDescriptor
import android.os.PowerManager
import android.os.Vibrator
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.picasso.OkHttp3Downloader
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.domain.Contact
import com.renvatro.android.smartpanicsNG.features.base.RenvaTroActivity
import com.renvatro.android.smartpanicsNG.features.chat.ChatActivity
import com.renvatro.android.smartpanicsNG.features.common.utils.AlarmUtils
import com.renvatro.android.smartpanicsNG.features.flowinit.SplashActivity
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog
import com.renvatro.android.smartpanicsNG.features.tgroup.photodevice.PhotoDeviceFragment
import com.renvatro.android.smartpanicsNG.features.videorecord.VideoRecordFragment
import com.renvatro.android.smartpanicsNG.features.view.CustomDialog
import com.renvatro.android.smartpanicsNG.features.view.PinDialog
import com.renvatro.android.smartpanicsNG.helper.ImageBeHelper
import com.renvatro.android.smartpanicsNG.helper.ImageHelper
import com.renvatro.android.smartpanicsNG.location.MapsUtils
import com.renvatro.android.smartpanicsNG.service.connectivity.SendPacketServiceListener
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.EventPacket
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.FilePacket
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.JsonPostFileSender
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.JsonPostPacketSender
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.SendPacketService
import com.renvatro.android.smartpanicsNG.service.impl.AlarmBackgroundService
import com.renvatro.android.smartpanicsNG.service.impl.OnMyWayService
import com.renvatro.android.smartpanicsNG.sharedpreferences.modulespref.ModulesSharedPreferenceRepository
import com.renvatro.android.smartpanicsNG.sharedpreferences.servicepref.ServiceSharedPreferenceRepository
import com.renvatro.android.smartpanicsNG.utils.CircleTransform
import com.renvatro.android.smartpanicsNG.utils.Constants
import com.renvatro.android.smartpanicsNG.utils.Geocoding
import com.renvatro.android.smartpanicsNG.utils.ImageResizer
import com.renvatro.android.smartpanicsNG.utils.ToolBox
import com.renvatro.android.smartpanicsNG.utils.Util
import com.renvatro.android.smartpanicsNG.utils.invisible
import com.renvatro.android.smartpanicsNG.utils.visible
import com.renvatro.android.smartpanicsNG.utils.customview.SmartPanicMarker
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import kotlin.math.roundToInt

import okhttp3.OkHttpClient

import org.json.JSONArray
import org.json.JSONException

/**
 * An activity that displays a Google map with the location of the phone.
 */
class MapAlarmsActivity : RenvaTroActivity(), RenvaTroApplication.AlarmActivityInterface,
    VideoRecordFragment.OnVideoFragmentListener, OnMapReadyCallback {

    private var tvState: TextView? = null
    private var llBackTitle: LinearLayout? = null
    private var mBtnFinish: CardView? = null
    var mediaRecorder: MediaRecorder? = null
    private var buttonCamara: LinearLayout? = null
    private var buttonTel: LinearLayout? = null
    private var buttonWriteMessage: LinearLayout? = null
    private var buttonVoiceMessage: LinearLayout? = null
    private var layoutRecording: LinearLayout? = null
    private var textRecording: TextView? = null
    private var layoutRecordingVideo: LinearLayout? = null
    private var textRecordingVideo: TextView? = null
    private var tvGrabar: TextView? = null
    private var tvGrabarVideo: TextView? = null
    private var layoutFirstRow: CardView? = null
    private var layout_second_row: CardView? = null
    private var buttonGallery: LinearLayout? = null
    private var contentButtons: RelativeLayout? = null
    private var llMessage: LinearLayout? = null
    private var btnCancelar: CardView? = null
    private var btnEnviar: CardView? = null
    private var tvDireccion: TextView? = null

    /**
     * code and cancelCode come from the launch intent. code goes into every EventPacket and into
     * the log lines, while cancelCode goes to the background service and to the cancel log entry
     * in cancelAlarm.
     */
    private var code: String? = null
    private var cancelCode: String? = null
    private var fromService: Boolean = false
    /**
     * Set to MODE_FIRED in onCreate unless the intent carries KEY_MODE. Only MODE_DELAYED changes
     * behaviour: finishMapAlarms then relaunches SplashActivity before closing.
     */
    private var launchMode: String? = null

    private var isFromNotify = false

    /**
     * Heading from the latest position broadcast, restored from the Bundle on recreation. It is
     * rounded to an Int each time it goes into an EventPacket.
     */
    private var bearing = 0f

    /**
     * Shared by the photo and video flows. createImageFile and startVideoRecording each overwrite
     * it, and sendImage resizes whatever it points to at that moment.
     */
    private var file: File? = null
    /**
     * photoPath is the absolute file path handed to the upload FilePacket. simplePhotoPath holds
     * only the timestamp (pattern yyyyMMdd_HHmmss, no extension), which the follow-up EventPacket
     * carries. Both are written together by createImageFile and saved together in
     * onSaveInstanceState.
     */
    private var simplePhotoPath: String? = null
    private var photoPath: String? = null
    /**
     * voiceMessagePath is the file MediaRecorder writes to. simpleVoiceMessagePath is the
     * timestamp plus ".mp3" that the follow-up EventPacket carries. stopRecordingVoiceMessage
     * clears the first right after queuing the upload, and clears the second once the follow-up
     * packet is queued.
     */
    var simpleVoiceMessagePath: String? = null
    var voiceMessagePath: String? = null

    /**
     * Siren for an on-the-way alarm, created only on a fresh launch. cancelAlarm and onDestroy
     * both release it and set it back to null.
     */
    private var player: MediaPlayer? = null

    /**
     * checkFeatures sets this to true when the configuration asks for automatic video on an SOS or
     * SOS_TIMER alarm, and onResume then starts recording. onPause resets it, so each resume works
     * it out again and starts a new recording.
     */
    internal var autoVideo = false
    private var simpleVideoPath: String? = null
    private var videoPath: String? = null

    /**
     * Created in findAndInitViews. Timer threads post empty messages to these handlers so that the
     * label updates and recorder stops run on the main thread.
     */
    private var handlerRecordingTime: Handler? = null
    private var handlerDelayStopRecording: Handler? = null

    private var mapFragment: SupportMapFragment? = null
    internal lateinit var viewBackgroundApp: RelativeLayout
    private var myPhotoUrl: String? = null
    private var mGoogleMap: GoogleMap? = null
    private var myPositionMarker: Marker? = null
    private var photoPicasso: Picasso? = null
    /**
     * Kept in a field so it stays reachable while Picasso loads, since Picasso holds targets only
     * weakly. When the circular profile photo arrives, it replaces the marker icon that showed the
     * name.
     */
    private val myPositionTarget = object : Target {

        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            var bitmap = bitmap
            // Scales the photo size with screen density using integer math. At densityDpi 480 the
            // result is 105 px, and at 320 it is 33600 / 480 = 70 px. The photo is square.
            val width = this@MapAlarmsActivity.resources.displayMetrics.densityDpi * 105 / 480
            val height = width

            bitmap = ImageHelper.resize(bitmap, width, height)
            // The icon is built from the photo alone. The name argument is null here, while
            // addMarker passes the name and no bitmap.
            val markerIcon = SmartPanicMarker.getMarkerIcon(this@MapAlarmsActivity, bitmap, null, 0)

            // addMarker clears the map and creates a new marker on every position update. The
            // photo is therefore set only on the marker that is current and visible when the
            // download finishes.
            if (myPositionMarker != null && myPositionMarker!!.isVisible) {
                try {
                    myPositionMarker!!.setIcon(BitmapDescriptorFactory.fromBitmap(markerIcon))
                } catch (e: Exception) {
                }
            }

        }

        override fun onBitmapFailed(errorDrawable: Drawable?) {}

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    }
    private var labelNoConnection: TextView? = null
    private var labelLength: TextView? = null
    private var editTextMessage: AppCompatEditText? = null

    private var rlMap: RelativeLayout? = null
    private var viewMapContent: RelativeLayout? = null
    private var videoPreviewLayout: FrameLayout? = null
    private var noAlarmSendLabel: TextView? = null
    private var mBtnRecordVideo: LinearLayout? = null
    /**
     * Display name from the login response, drawn on the marker until the photo replaces it.
     */
    private var myName = ""
    private var isFirstLocation = true
    private var latitude = "0"
    private var longitude = "0"
    private var accuracy = "0"
    private var method = "OFF"

    /**
     * Alarm type constant from the intent, or "" if the extra is missing. It selects the icon,
     * label, border colour, alarm id, siren and which media buttons checkFeatures shows.
     */
    private var alarm = ""
    /**
     * Alarm type as reported by the SMS broadcast. It picks which contact list sendSmsToContacts
     * uses.
     */
    private var smsAlarm = ""
    /**
     * Taken from the saved Bundle on recreation and otherwise from the app context. It is sent
     * unchanged in every EventPacket and passed to the background service, so all packets of one
     * alarm share it.
     */
    private var packetid = 0
    /**
     * queueId carries EventPackets and photoQueueId carries file uploads. A finished upload is
     * followed by an EventPacket on queueId naming the uploaded file.
     */
    var queueId: Long = 0
    var photoQueueId: Long = 0
    /**
     * Cleared at the start of each upload. It is briefly set to the follow-up packet's id, and
     * restartFromFileUpload clears it again.
     */
    private var filePacketId: String? = null
    /**
     * False while a voice note is recording or any file is uploading. While false, the cancel
     * long-press, camera, gallery and voice recording are refused. Any broadcast from the service
     * also sets it back to true (see alarmServiceUpdateReceiver).
     */
    private var canCancelAlarm = true
    /**
     * Restored from CANCEL_ENABLED on recreation and false on a fresh launch. The finish button
     * therefore starts disabled until the first service broadcast enables it.
     */
    private var cancelEnabled = false
    /**
     * Set once the alarm is cancelled by the user or stopped through onForceStopRequested.
     * onDestroy writes the "terminated during alarm" log line only while this is still false.
     */
    private var canceled = false
    var timerRecordingTime: Timer? = null
    var recordingTime: Long = 0
    var timerDelayStopRecording: Timer? = null
    /**
     * Starts as "I". checkGeoFlag() recomputes it only while it is still "I", so once it becomes
     * anything else it stays that way. It is sent as the last field of every EventPacket.
     */
    private var geoFlag = "I"
    /**
     * Makes the out-of-coverage dialog appear at most once per activity instance.
     */
    private var showOutOfCoverageArea = true
    private var sendSmsReceiver: BroadcastReceiver? = null
    private var colorAnimation: AnimatorSet? = null

    private var smsMessage: String? = null
    private var showMessage = true
    private var mIsBtnFinishPressed: Boolean = false
    private var mVideoRecordFragment: VideoRecordFragment? = null
    /**
     * Countdown of contacts still to receive the alarm SMS. Values below 1 mean no SMS round is in
     * progress.
     */
    private var contactsToSend: Int = 0
    /**
     * Ensures the SMS round starts at most once per activity instance, however many SMS broadcasts
     * arrive.
     */
    private var smsToContactSent: Boolean = false
    private var vistaMapaSatelite = false

    private var mBound = false
    private var alarmBackgroundService: AlarmBackgroundService? = null
    private var alarmServiceUpdateReceiver: BroadcastReceiver? = null

    private var finishReceiver: BroadcastReceiver? = null

    private var packetStatusImage: ImageView? = null
    private var tvBtnCancel: TextView? = null

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as AlarmBackgroundService.LocalBinder
            alarmBackgroundService = binder.getService()
            mBound = true
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            mBound = false
        }
    }

    /**
     * Called through RenvaTroApplication.AlarmActivityInterface. canceled is set first so that
     * onDestroy, which follows finish(), does not log an abnormal termination.
     */
    override fun onForceStopRequested() {
        canceled = true
        RenvaTroApplication.getAppContext().stopAlarmBackgroundService()
        finishMapAlarms()
    }

    /**
     * {@inheritDoc}
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        // The button's enabled state is saved under CANCEL_ENABLED and read back into
        // cancelEnabled. A recreated screen therefore keeps the "sent" status without waiting for
        // a new broadcast.
        outState.putBoolean(CANCEL_ENABLED, mBtnFinish!!.isEnabled)
        outState.putInt(PACKET_ID, packetid)
        // Each path pair is saved only when both halves exist. onCreate restores the short name
        // only when the full path key is also present.
        if (simplePhotoPath != null && photoPath != null) {
            outState.putString(PHOTO_PATH, photoPath)
            outState.putString(SIMPLE_PHOTO_PATH, simplePhotoPath)
        }
        if (simpleVideoPath != null && videoPath != null) {
            outState.putString(VIDEO_PATH, videoPath)
            outState.putString(SIMPLE_VIDEO_PATH, simpleVideoPath)
        }
        // The last known position is saved so that a recreated screen can still build packets
        // before the next broadcast arrives.
        outState.putString(POSITION_LATITUDE, latitude)
        outState.putString(POSITION_LONGITUDE, longitude)
        outState.putString(POSITION_ACCURACY, accuracy)
        outState.putFloat(POSITION_BEARING, bearing)
        outState.putString(POSITION_METHOD, method)

        super.onSaveInstanceState(outState)
    }

    /**
     * {@inheritDoc}
     */
    public override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)

        Log.d(TAG, "onCreate")

        // Applies the app's chosen language before any view is inflated; onResume and the camera
        // result do the same.
        RenvaTroApplication.getAppContext().setLanguage(RenvaTroApplication.getAppContext().language)

        // Registers this screen as the application's current alarm activity, which is how
        // onForceStopRequested can reach it. onDestroy clears the registration.
        RenvaTroApplication.getAppContext().setCurrentAlarmActivity(this)

        if (savedInstance != null) {
            if (savedInstance.containsKey(PHOTO_PATH)) {
                photoPath = savedInstance.getString(PHOTO_PATH)
                if (savedInstance.containsKey(SIMPLE_PHOTO_PATH)) {
                    simplePhotoPath = savedInstance.getString(SIMPLE_PHOTO_PATH)
                    try {
                        // File(String) throws on a null path. In that case the catch drops both
                        // photo paths, so sendImage is never given a half-restored pair.
                        file = File(photoPath)
                    } catch (e: Exception) {
                        photoPath = null
                        simplePhotoPath = null
                    }

                }
            }
            if (savedInstance.containsKey(VIDEO_PATH)) {
                videoPath = savedInstance.getString(VIDEO_PATH)
                if (savedInstance.containsKey(SIMPLE_VIDEO_PATH)) {
                    simpleVideoPath = savedInstance.getString(SIMPLE_VIDEO_PATH)
                    try {
                        file = File(videoPath)
                    } catch (e: Exception) {
                        videoPath = null
                        simpleVideoPath = null
                    }

                }
            }
            // Keeping the saved packetid lets a recreated screen continue the same alarm. A fresh
            // start takes the app context's id and resets the global packetSeq to 0.
            if (savedInstance.containsKey(PACKET_ID)) {
                packetid = savedInstance.getInt(PACKET_ID)
            } else {
                packetid = RenvaTroApplication.getAppContext().packetid
                RenvaTroApplication.getAppGlobalData().packetSeq = 0
            }
            if (savedInstance.containsKey(CANCEL_ENABLED)) {
                cancelEnabled = savedInstance.getBoolean(CANCEL_ENABLED)
            }

            if (savedInstance.containsKey(POSITION_LATITUDE)) {
                // These keys are written only by onSaveInstanceState, always with non-null
                // strings, which is what the !! relies on.
                latitude = savedInstance.getString(POSITION_LATITUDE)!!
            }
            if (savedInstance.containsKey(POSITION_LONGITUDE)) {
                longitude = savedInstance.getString(POSITION_LONGITUDE)!!
            }
            if (savedInstance.containsKey(POSITION_ACCURACY)) {
                accuracy = savedInstance.getString(POSITION_ACCURACY)!!
            }
            if (savedInstance.containsKey(POSITION_BEARING)) {
                bearing = savedInstance.getFloat(POSITION_BEARING)
            }
            if (savedInstance.containsKey(POSITION_METHOD)) {
                method = savedInstance.getString(POSITION_METHOD)!!
            }
        } else {
            packetid = RenvaTroApplication.getAppContext().packetid
            RenvaTroApplication.getAppGlobalData().packetSeq = 0
        }


        // Without a server address the screen closes before setContentView, and the return skips
        // the receivers and view setup. onDestroy still runs, and its unregister calls sit inside
        // a try/catch.
        if (RenvaTroApplication.getAppServerData().ip == null) {
            finishMapAlarms()
            return
        } else {
            // The receivers are registered before the views exist. Broadcasts are delivered on the
            // main thread, so none is handled before onCreate returns with the views bound.
            setReceivers()
            // A square display gets its own layout. findAndInitViews looks up the same ids in
            // either case, so both layouts must define all of them.
            if (ToolBox.isSquareScreen(
                    this.windowManager.defaultDisplay.height,
                    this.windowManager.defaultDisplay.width
                )
            ) {
                setContentView(R.layout.map_bbq)
            } else {
                setContentView(R.layout.map)
            }

            if (intent != null) {
                // Assumes the launch intent always carries extras; the !! throws otherwise. A
                // missing KEY_ALARM leaves alarm as "", which matches none of the alarm constants
                // below.
                val extras = intent.extras!!
                code = extras.get(KEY_CODE) as String?
                cancelCode = extras.get(KEY_CANCEL_CODE) as String?
                alarm = extras.get(KEY_ALARM) as String? ?: ""
                fromService = intent.getBooleanExtra(KEY_FROM_SERVICE, false)
                launchMode = MODE_FIRED
                if (extras.containsKey(KEY_MODE)) {
                    launchMode = extras.getString(KEY_MODE)
                }

                // An intent opened from a chat push also starts ChatActivity on top, while the
                // alarm screen keeps running underneath.
                if (intent.hasExtra("push_action")) {
                    startActivity(Intent(this, ChatActivity::class.java))
                }


            }

            // An on-the-way (SOS_TIMER) alarm reuses the queue already owned by OnMyWayService, so
            // its packets stay in one sequence. Any other alarm (or a delayed SOS fired at once,
            // with no service queue yet) creates a fresh queue whose handler path carries a
            // timestamp parameter.
            queueId = if (alarm == Constants.SOS_TIMER && OnMyWayService.queueId != 0L)
                OnMyWayService.queueId
            else {
                SendPacketService.getInstance().createQueue(JsonPostPacketSender("/handler/SmartPanicsAlarmHandler${Util.getTimeStampParam(true)}"))

            }

            // The upload path contains a backslash, which is URL-encoded before it goes into the
            // query string. The catch falls back to the same value already encoded, with %5C for
            // the backslash.
            var encodedPath = "sharedimages\\postimages"
            try {
                encodedPath = URLEncoder.encode(encodedPath, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                encodedPath = "sharedimages%5Cpostimages"
            }

            val url =
                "/rest/upload/new?Oauth_Token=YOUR_OAUTH_TOKEN&search=renvatroMiscFile&path=$encodedPath${Util.getTimeStampParam(
                    false
                )}"

            // File uploads go to this second queue, built with the user token from the
            // configuration. The follow-up EventPacket for each file goes to queueId instead.
            photoQueueId = SendPacketService.getInstance()
                .createQueue(JsonPostFileSender(url, RenvaTroApplication.getAppConfigData().awccUserToken))

            setBackgroundImage()

            // The siren plays only on a fresh launch. A recreated activity (savedInstance not
            // null) stays silent.
            if (savedInstance == null) {
                //Suena sirena si la alarma es en camino
                if (alarm == Constants.SOS_TIMER) {
                    val noSound = resources.getString(R.string.no_sound)
                    val timerAlarmConfiguration = RenvaTroApplication.getAppGlobalData().timerAlarmConfiguration

                    // The siren plays only when the timer configuration names a sound that differs
                    // from the localized "no sound" string.
                    if (timerAlarmConfiguration != null && timerAlarmConfiguration.sound != null && noSound != timerAlarmConfiguration.sound) {
                        try {
                            // The configured sound name is lowercased and looked up in res/raw. An
                            // unknown name gives id 0, and any failure in creating or starting the
                            // player ends in the catch, so the alarm screen still opens.
                            @SuppressLint("DiscouragedApi") val resId = resources.getIdentifier(
                                timerAlarmConfiguration.sound.lowercase(Locale.getDefault()),
                                "raw",
                                packageName
                            )
                            player = MediaPlayer.create(this, resId)
                            player!!.isLooping = false
                            player!!.setVolume(10f, 10f)
                            player!!.start()
                        } catch (e: Exception) {
                            e.printStackTrace()

                        }
                    }

                }
            }

            val iconAlarm = findViewById<ImageView>(R.id.iconAlarm)
            // A fire alarm with a custom button name in the configuration gets the generic alert
            // icon instead of the fire icon. Alarm types not listed here keep the layout's default
            // icon.
            if (alarm == Constants.FIRE) {


                if (RenvaTroApplication.getAppConfigData().btnHomeFuegoNombre != null
                    && RenvaTroApplication.getAppConfigData().btnHomeFuegoNombre != ""
                ) {
                    iconAlarm.setImageDrawable(resources.getDrawable(R.drawable.alert))
                } else {
                    iconAlarm.setImageDrawable(resources.getDrawable(R.drawable.fire))
                }

            } else if (alarm == Constants.ASSISTANCE) {
                iconAlarm.setImageDrawable(resources.getDrawable(R.drawable.assistance))
            } else if (alarm == Constants.SOS || alarm == Constants.SOS_TIMER) {
                iconAlarm.setImageDrawable(resources.getDrawable(R.drawable.sos))
            }



            // Only logs and shows a toast; the alarm continues whether or not power saving is on.
            if (checkIfPowerSaveMode()) {
                ReadWriteLog().writeOnLog("PowerSaving is On: ")
                Toast.makeText(this, "Desactive el modo de ahorro de energía", Toast.LENGTH_LONG)
                    .show()
            }

            // Must run before the status block below, which reads mBtnFinish and
            // packetStatusImage.
            findAndInitViews()

            // The initial status follows the finish button, which findAndInitViews enabled from
            // cancelEnabled. A disabled button shows "sending" with the check icon hidden; an
            // enabled one shows "sent".
            if (!mBtnFinish!!.isEnabled) {
                packetStatusImage!!.setImageResource(R.drawable.icon_check_off)
                packetStatusImage!!.visibility = View.GONE
                tvState!!.text = getString(R.string.sending)
            } else {
                packetStatusImage!!.setImageResource(R.drawable.ic_pos_enviado)
                packetStatusImage!!.visibility = View.VISIBLE
                tvState!!.text = getString(R.string.sent)
            }
            // Checking that the service is running keeps a recreated screen from starting a second
            // service for the same alarm. The service receives the alarm type, both codes, the
            // event queue and the packet id.
            if (!RenvaTroApplication.getAppContext().checkServiceRunning(AlarmBackgroundService::class.java)) {
                RenvaTroApplication.getAppContext()
                    .startAlarmBackgroundService(alarm, code, cancelCode, queueId, packetid)
            }

            // Both values are read here but used later: addMarker draws the name and loads the
            // photo from myPhotoUrl when the first position arrives.
            myName = RenvaTroApplication.getmAppLoginResponse().smartPanic.nombre

            myPhotoUrl = ImageBeHelper.getImageUrl(
                RenvaTroApplication.getAppConfigData().accountId,
                RenvaTroApplication.usuIid
            )

        }

    }

    /**
     * Builds a pulse on the title bar: alpha goes 0.2 to 1 over 1500 ms, then back to 0.2 over
     * another 1500 ms, for a 3000 ms cycle. The end listener restarts the set each time, so it
     * loops for as long as colorAnimation is non-null. onDestroy cancels it and sets it to null.
     */
    private fun setupColorAnimation() {
        val animationInRenvatro =
            ObjectAnimator.ofFloat(llBackTitle, "alpha", 0.2f, 1f)
        animationInRenvatro.duration = 1500
        animationInRenvatro.interpolator = AccelerateDecelerateInterpolator()
        val animationOutRenvatro =
            ObjectAnimator.ofFloat(llBackTitle, "alpha", 1f, 0.2f)
        animationOutRenvatro.duration = 1500
        animationOutRenvatro.interpolator = AccelerateDecelerateInterpolator()
        colorAnimation = AnimatorSet()
        colorAnimation!!.playSequentially(
            animationInRenvatro,
            animationOutRenvatro
        )

        colorAnimation!!.addListener(object : AnimatorListenerAdapter() {


            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                try {

                    if (colorAnimation != null) {
                        Log.i("AnimLog", "Anim " + colorAnimation!!.isRunning)
                        colorAnimation!!.start()
                        Log.i("AnimLog", "Anim " + colorAnimation!!.isRunning)
                    }


                } catch (e: Exception) {

                }

            }
        })
    }

    /**
     * Closes down everything the screen owns: the pulse animation, the siren player, the Picasso
     * instance, the three receivers, both recording timers and the base class's loading dialog.
     */
    public override fun onDestroy() {
        super.onDestroy()
        RenvaTroApplication.getAppContext().setCurrentAlarmActivity(null)
        if (!canceled) {
            // The log date string is split into its first eight characters (date part) and the
            // next six (time part), the same split used by every log call in this class.
            val logDateStr = ToolBox.getLogDateString()
            ReadWriteLog().writeOnLog(
                "APPLICATION TERMINATED DURING ALARM", logDateStr.substring(
                    0,
                    8
                ), logDateStr.substring(
                    8,
                    14
                ), "", "", ""
            )
        }
        if (colorAnimation != null) {
            colorAnimation!!.cancel()
            colorAnimation = null
        }
        // Shutting down the Picasso instance built in getMyImageFromBackEnd frees its own cache
        // and threads. A later photo load would build a new one.
        player?.release()
        player = null
        photoPicasso?.shutdown()
        photoPicasso = null
        try {
            unregisterReceiver(alarmServiceUpdateReceiver)
            unregisterReceiver(sendSmsReceiver)
            unregisterReceiver(finishReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The timers are cancelled so they stop posting messages to handlers whose activity is
        // going away.
        if (timerRecordingTime != null) {
            timerRecordingTime!!.cancel()
        }
        if (timerDelayStopRecording != null) {
            timerDelayStopRecording!!.cancel()
        }
        if (loading != null) {
            loading!!.dismiss()
            loading = null
        }
    }

    private fun reload() {
        val mStartActivity = Intent(applicationContext, SplashActivity::class.java)
        mStartActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(mStartActivity)
    }

    /**
     * Builds and registers the three receivers. The first carries position and send-status updates
     * from the service, the second starts the SMS-to-contacts round, and the third closes the
     * screen when the service is cancelled.
     */
    private fun setReceivers() {
        alarmServiceUpdateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    if (intent.action == MapAlarmsActivity.POSITION_UPDATE_BROADCAST) {
                        // All four strings are required, and the !! throws if one is missing. The
                        // surrounding try/catch then skips the rest of this broadcast, including
                        // enabling the finish button.
                        latitude = intent.getStringExtra(MapAlarmsActivity.POSITION_LATITUDE)!!
                        longitude = intent.getStringExtra(MapAlarmsActivity.POSITION_LONGITUDE)!!
                        accuracy = intent.getStringExtra(MapAlarmsActivity.POSITION_ACCURACY)!!
                        method = intent.getStringExtra(MapAlarmsActivity.POSITION_METHOD)!!
                        bearing = intent.getFloatExtra(MapAlarmsActivity.POSITION_BEARING, 0f)
                        // centerMap redraws the marker, moves the camera, reveals the map and
                        // starts the address lookup for the new position.
                        centerMap()
                    }
                    // Reached on any of the three actions unless the position branch above threw.
                    // The first broadcast of any kind enables the finish button and allows
                    // cancelling and attachments.
                    mBtnFinish!!.isEnabled = true

                    mBtnFinish!!.setCardBackgroundColor(this@MapAlarmsActivity.getColor(R.color.unlockedColor))
                    canCancelAlarm = true

                    // Success hides the no-connection labels, shows the sent check and the plain
                    // "cancel alarm" text.
                    if (intent.action == MapAlarmsActivity.ALARM_SENT_OK_BROADCAST) {
                        noAlarmSendLabel!!.visibility = View.GONE
                        packetStatusImage!!.setImageResource(R.drawable.ic_pos_enviado)
                        packetStatusImage!!.visibility = View.VISIBLE
                        tvState!!.text = getString(R.string.sent)
                        tvBtnCancel!!.text = getString(R.string.cancel_alarm)
                        labelNoConnection!!.visibility = View.GONE
                    }

                    // Failure shows the no-connection labels, relabels the finish button as
                    // finishing without sending, and returns the status to "sending".
                    if (intent.action == MapAlarmsActivity.ALARM_SENT_ERROR_BROADCAST) {
                        noAlarmSendLabel!!.visibility = View.VISIBLE
                        tvBtnCancel!!.text = getString(R.string.finish_without_send)
                        labelNoConnection!!.visibility = View.VISIBLE
                        packetStatusImage!!.visibility = View.GONE
                        packetStatusImage!!.setImageResource(R.drawable.icon_check_off)
                        tvState!!.text = getString(R.string.sending)
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        // On every SMS broadcast the geofence flag is rechecked with the coordinates and accuracy
        // it carries. The contact round starts only if none is running, SMS backup is enabled
        // (value 1) and this instance has not started one yet.
        sendSmsReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                smsAlarm = intent.getStringExtra("alarm") ?: ""
                val cLatitude = intent.getStringExtra("latitude")
                val cLongitude = intent.getStringExtra("longitude")
                val accuracy = intent.getFloatExtra("accuracy", 0f)

                checkGeoFlag(cLatitude!!.toDouble(), cLongitude!!.toDouble(), accuracy)

                if (contactsToSend < 1) {
                    if (RenvaTroApplication.getAppContext()
                            .isSMSBackupEnabled() == 1 && !smsToContactSent
                    ) {

                        // The SMS text is built once from the broadcast coordinates. Every contact
                        // in the round then gets this same smsMessage.
                        smsMessage =
                            AlarmUtils.createAlarm(cLatitude, cLongitude, smsAlarm, context)

                        smsToContactSent = true


                        sendSmsToContacts(smsAlarm)
                    }
                }
            }
        }

        // Closes the screen directly with finish(). Unlike finishMapAlarms, this does not relaunch
        // SplashActivity in delayed mode and does not clear the module background flag.
        finishReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                finish()
            }
        }

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app, so the
        // service's position and status updates must be sent from the same app.
        val ff = IntentFilter()
        ff.addAction(MapAlarmsActivity.POSITION_UPDATE_BROADCAST)
        ff.addAction(MapAlarmsActivity.ALARM_SENT_OK_BROADCAST)
        ff.addAction(MapAlarmsActivity.ALARM_SENT_ERROR_BROADCAST)
        ContextCompat.registerReceiver(this, alarmServiceUpdateReceiver, ff, ContextCompat.RECEIVER_NOT_EXPORTED)

        val ffSms = IntentFilter()
        ffSms.addAction("com.smartpanics.android.codigovioleta.service.impl.SendSmsContacts")
        ContextCompat.registerReceiver(this, sendSmsReceiver, ffSms, ContextCompat.RECEIVER_NOT_EXPORTED)

        val ffFinish = IntentFilter()
        ffFinish.addAction("com.smartpanics.android.codigovioleta.service.impl.CancelAlarmBackgroundService")
        ContextCompat.registerReceiver(this, finishReceiver, ffFinish, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * PowerManager.isPowerSaveMode exists from API 21, so older devices report false.
     */
    private fun checkIfPowerSaveMode(): Boolean {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            powerManager.isPowerSaveMode
        } else {
            false
        }
    }

    /**
     * Sends one SMS per call, from the last contact to the first. With three contacts, the first
     * call sets the count to 3 and sends to index 2, leaving 2. Later calls send to indexes 1 and
     * then 0. At 0 nothing more is sent. The finally block decrements even when queuing fails, so
     * a failed contact is logged and skipped, not retried.
     */
    private fun sendSmsToContacts(alarm: String) {
        if (contactsToSend < 1) {
            contactsToSend = AlarmUtils.getContacts(alarm).size
        }
        if (contactsToSend > 0) {
            val contact: Contact = AlarmUtils.getContacts(alarm)[contactsToSend - 1]

            var number = contact.number
            // The SmsQueue gets the number without "+", so "+123456" is queued as "123456".
            number = number.replace("+", "")

            try {
                RenvaTroApplication.getAppContext()
                    .getSmsQueue().addSms(smsMessage, number, true)
                // The timestamp pattern yyyyMMddHHmmss gives 14 characters: the first 8 are the
                // date field of the log line and the last 6 the time field.
                val logDateString =
                    SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(System.currentTimeMillis())
                ReadWriteLog().writeOnLog(
                    "SEND SMS TO CONTACT " + contact.name + " (" + number + ")",
                    logDateString.substring(0, 8),
                    logDateString.substring(8, 14),
                    "",
                    "",
                    ""
                )
            } catch (e: Exception) {
                val logDateString =
                    SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(System.currentTimeMillis())
                ReadWriteLog().writeOnLog(
                    "ERROR SENDING SMS TO CONTACT " + contact.name + " (" + number + ")",
                    logDateString.substring(0, 8),
                    logDateString.substring(8, 14),
                    "",
                    "",
                    ""
                )
            } finally {
                contactsToSend--
            }

        }
    }


    /**
     * The map view stays invisible until centerMap has the first real position, so the map never
     * shows its default location. The map toolbar is switched off.
     */
    override fun onMapReady(googleMap: GoogleMap) {

        if (mapFragment != null && mapFragment!!.view != null) {
            mapFragment!!.view!!.invisible()
        }
        mGoogleMap = googleMap

        val uiSettings = mGoogleMap!!.uiSettings
        uiSettings?.isMapToolbarEnabled = false
    }

    /**
     * Called for every position broadcast. latitude and longitude must parse as doubles; a
     * non-numeric value throws into the receiver's try/catch before anything is drawn.
     */
    private fun centerMap() {
        val position = LatLng(latitude.toDouble(), longitude.toDouble())

        addMarker(position)
        moveCamera(position)

        if (mapFragment != null && mapFragment!!.view != null) {
            mapFragment!!.view!!.visible()
        }

        getPosition()

    }

    /**
     * Clearing the map first leaves exactly one marker. The marker starts with the name icon,
     * centred on the position with anchor 0.5/0.5, and the photo download then swaps the icon
     * through myPositionTarget.
     */
    private fun addMarker(position: LatLng) {
        mGoogleMap?.clear()
        val markerIcon = SmartPanicMarker.getMarkerIcon(this, null, myName, 0)
        val markerOptions = MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromBitmap(markerIcon))
            .anchor(0.5f, 0.5f)

        // create marker
        myPositionMarker = mGoogleMap?.addMarker(markerOptions)
        if (myPhotoUrl != null) getMyImageFromBackEnd(myPhotoUrl!!)
    }

    /**
     * Moves the camera without animation, at zoom 15, onto each new position.
     */
    private fun moveCamera(position: LatLng) {
        val cameraPosition = CameraUpdateFactory.newLatLngZoom(position, 15f)
        mGoogleMap?.moveCamera(cameraPosition)
    }

    private fun getMyImageFromBackEnd(url: String) {
        if (photoPicasso == null) {
            val builder = Picasso.Builder(this)
            builder.downloader(OkHttp3Downloader(OkHttpClient()))
            photoPicasso = builder.build()
        }
        // One Picasso instance serves the whole screen, and its memory cache keeps the photo
        // after the first download.
        photoPicasso!!.load(url)
            .transform(CircleTransform())
            .into(myPositionTarget)
    }

    /**
     * Tries the app's Geocoding helper first. "N/A" means it found nothing, and the platform
     * Geocoder is then asked for at most one address. If that also finds nothing or throws, the
     * address label is hidden instead of showing a stale address.
     */
    private fun getPosition() {

        Geocoding.getPosition(latitude, longitude) { position ->
            if (position != "N/A") {
                tvDireccion!!.visibility = View.VISIBLE
                tvDireccion!!.text = position
            } else {
                // Fall back to the platform geocoder
                val geocoder = Geocoder(this@MapAlarmsActivity, Locale.getDefault())
                try {
                    val addresses = geocoder.getFromLocation(
                        java.lang.Double.parseDouble(latitude),
                        java.lang.Double.parseDouble(longitude),
                        1
                    )
                    if (addresses != null && addresses.size > 0) {
                        val address = addresses[0]
                        tvDireccion!!.visibility = View.VISIBLE
                        tvDireccion!!.text = address.getAddressLine(0)
                    } else {
                        tvDireccion!!.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    tvDireccion!!.visibility = View.GONE
                }
            }
        }
    }


    /**
     * Permissions can change while the screen is paused, so checkFeatures runs again here. If it
     * turns on automatic video, recording starts immediately.
     */
    override fun onResume() {
        super.onResume()

        RenvaTroApplication.getAppContext().setLanguage(RenvaTroApplication.getAppContext().language)

        checkFeatures()

        if (autoVideo) {
            startVideoRecording()
        }

    }

    /**
     * Clearing autoVideo means a stop and resume goes back through checkFeatures, which sets it
     * again only when the configuration still asks for it.
     */
    public override fun onPause() {
        super.onPause()

        autoVideo = false
    }

    /**
     * Hides the cover view and shows the real alarm map underneath it.
     */
    fun onSetMapOnTop() {
        viewBackgroundApp.visibility = View.GONE
        viewMapContent!!.visibility = View.VISIBLE
    }

    /**
     * {@inheritDoc}
     */
    override fun findAndInitViews() {
        // Binding order matters: updateMessageLength needs labelLength, editTextMessage and
        // btnEnviar, and checkFeatures needs the voice, camera and video buttons, so each is bound
        // before its first use. layoutRecording and textRecording are bound after checkFeatures
        // because only the touch and timer handlers use them.
        tvState = findViewById<TextView>(R.id.tvState)
        tvBtnCancel = findViewById<TextView>(R.id.tvBtnCancel)
        llBackTitle = findViewById<LinearLayout>(R.id.llBackTitle)
        tvGrabarVideo = findViewById<TextView>(R.id.tvGrabarVideo)
        layout_second_row = findViewById<CardView>(R.id.layout_second_row)
        layoutRecordingVideo = findViewById<LinearLayout>(R.id.layoutRecordingVideo)
        textRecordingVideo = findViewById<TextView>(R.id.textRecordingVideo)
        tvDireccion = findViewById<TextView>(R.id.tvDireccion)
        contentButtons = findViewById<RelativeLayout>(R.id.contentButtons)
        llMessage = findViewById<LinearLayout>(R.id.llMessage)
        btnCancelar = findViewById<CardView>(R.id.btnCancelar)
        btnEnviar = findViewById<CardView>(R.id.btnEnviar)
        labelLength = findViewById<TextView>(R.id.labelLength)
        editTextMessage = findViewById<AppCompatEditText>(R.id.editTextMessage)
        rlMap = findViewById<RelativeLayout>(R.id.rlMap)
        // getMapAsync calls onMapReady later, which may be after the first position broadcast.
        // addMarker and moveCamera use safe calls for that reason.
        mapFragment = supportFragmentManager.findFragmentById(R.id.alarmsMap) as SupportMapFragment?
        mapFragment?.getMapAsync(this)

        // Called once before the watcher is attached, so the counter and send button state are
        // right for the empty field.
        updateMessageLength()
        editTextMessage!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                updateMessageLength()
            }

            override fun afterTextChanged(editable: Editable) {
                updateMessageLength()
            }
        })
        noAlarmSendLabel = findViewById<TextView>(R.id.noAlarmSendLabel)

        viewBackgroundApp = findViewById<RelativeLayout>(R.id.viewBackgroundApp)

        // Long-pressing the cover shows the map. When a PIN is configured, BackgroundPinDialog
        // must be passed first, and only its callback reveals the map.
        viewBackgroundApp.setOnLongClickListener {
            if (RenvaTroApplication.getAppGlobalData().pin != null && RenvaTroApplication.getAppGlobalData().pin != "") {
                val pinDialog = BackgroundPinDialog(this@MapAlarmsActivity) {
                    this.onSetMapOnTop()
                }
                pinDialog.show()

            } else {
                this.onSetMapOnTop()
            }
            false
        }

        labelNoConnection = findViewById<TextView>(R.id.label_no_connection)
        viewMapContent = findViewById<RelativeLayout>(R.id.viewMapContent)

        videoPreviewLayout = findViewById<FrameLayout>(R.id.video_preview)

        // The cover is shown for SOS when the global background flag is 1, and for SOS_TIMER when
        // the timer configuration's background flag is 1. Every other case shows the map directly.
        if ((RenvaTroApplication.getAppGlobalData().background == 1 && alarm == Constants.SOS)
            || (RenvaTroApplication.getAppGlobalData().timerAlarmConfiguration != null && RenvaTroApplication.getAppGlobalData().timerAlarmConfiguration.background == 1 && alarm == Constants.SOS_TIMER)

        ) {
            viewBackgroundApp.visibility = View.VISIBLE
        } else {
            viewBackgroundApp.visibility = View.GONE
        }
        // The title background takes the alarm type's configured colour, and the pulse animation
        // then changes only its alpha.
        llBackTitle!!.setBackgroundColor(getMapBorderColor(alarm))

        setupColorAnimation()
        colorAnimation?.start()

        mBtnFinish = findViewById<CardView>(R.id.buttonCancel)
        // On a fresh launch cancelEnabled is false, so the button starts disabled and grey until
        // the first service broadcast enables it.
        mBtnFinish!!.isEnabled = cancelEnabled

        if (cancelEnabled) {
            mBtnFinish!!.setCardBackgroundColor(this@MapAlarmsActivity.getColor(R.color.unlockedColor))
        } else {
            mBtnFinish!!.setCardBackgroundColor(this@MapAlarmsActivity.getColor(R.color.buttonDisabled))
        }

        // Cancelling needs a long press. Returning false lets the normal click fire as well when
        // the finger lifts. showMessage = false makes that one click skip its hint snackbar,
        // because snackWithCustomTiming resets the flag after checking it.
        mBtnFinish!!.setOnLongClickListener {
            showMessage = false
            if (canCancelAlarm) {
                mIsBtnFinishPressed = true
                // The service preferences are cleared before cancelAlarm, even when a PIN dialog
                // then stops the cancel from completing.
                ServiceSharedPreferenceRepository.clear()
                cancelAlarm()
            } else {
                Toast.makeText(
                    this@MapAlarmsActivity,
                    getResources().getString(R.string.cant_cancel_alarm),
                    Toast.LENGTH_SHORT
                ).show()
            }
            false
        }
        // A short tap only shows a 1500 ms hint to keep the button pressed.
        mBtnFinish!!.setOnClickListener { v -> this@MapAlarmsActivity.snackWithCustomTiming(getString(R.string.alert_keep_btn_press), 1500) }
        buttonGallery = findViewById<LinearLayout>(R.id.buttonGallery)
        buttonGallery!!.setOnClickListener { v -> launchGallary() }
        buttonCamara = findViewById<LinearLayout>(R.id.buttonCamara)

        buttonCamara!!.setOnClickListener { v -> launchCamera() }
        mBtnRecordVideo = findViewById<LinearLayout>(R.id.buttonVideo)

        attachBtnRecordVideoEvent()
        packetStatusImage = findViewById<ImageView>(R.id.packetStatusImage)
        buttonTel = findViewById<LinearLayout>(R.id.buttonLlamada)
        // The CALL_PHONE permission is checked again when the button is tapped, because it can be
        // revoked after setup; without it the tap does nothing. The number comes from the
        // configuration's callTel.
        buttonTel!!.setOnClickListener { v ->
            try {
                val callIntent = Intent(Intent.ACTION_CALL)
                callIntent.data = Uri.parse("tel:" + RenvaTroApplication.getAppConfigData().callTel)
                if (ActivityCompat.checkSelfPermission(
                        this@MapAlarmsActivity,
                        Manifest.permission.CALL_PHONE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return@setOnClickListener
                }
                startActivity(callIntent)
            } catch (activityException: ActivityNotFoundException) {
                Log.e("Calling a Phone Number", "Call failed", activityException)
            }
        }
        if (ActivityCompat.checkSelfPermission(
                this@MapAlarmsActivity,
                Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED) {
            buttonTel!!.visibility = View.GONE
        }
        // Closing the message panel discards the typed text and brings back the button row.
        btnCancelar!!.setOnClickListener { v ->
            contentButtons!!.visibility = View.VISIBLE
            llMessage!!.visibility = View.GONE
            editTextMessage!!.setText("")
        }

        // A text message needs no upload, so it goes straight to the event queue and does not
        // touch canCancelAlarm. The four string slots after getAlarmId() hold, in order, the voice
        // file name, the photo name, the text and the video name. Each packet in this class fills
        // at most one of them.
        btnEnviar!!.setOnClickListener { v ->
            val message = editTextMessage!!.text.toString()

            val event = EventPacket(
                object : SendPacketServiceListener {
                    // Only the SMS fallback is handled: onSmsSend puts the packet's SMS text on
                    // the app's SmsQueue. Completion, failure and progress are ignored.
                    override fun onSendComplete(packetId: String, queueId: Long, response: String) {}

                    override fun onSendFailed(packetId: String, queueId: Long) {}

                    override fun onSmsSend(smsMessages: List<String>, smsNumber: String) {
                        RenvaTroApplication.getAppContext().getSmsQueue().addSms(smsMessages, smsNumber, true)
                    }

                    override fun onSendProgress(progress: Int) {}
                }, Date().getTime(), alarm, packetid,
                RenvaTroApplication.getAppGlobalData().packetSeq, code,
                ToolBox.getDeviceImei(this@MapAlarmsActivity),
                latitude, longitude, accuracy, method,
                Math.round(ToolBox.getBatteryLevel(this@MapAlarmsActivity)),
                Math.round(bearing),
                getAlarmId(),
                "",
                "",
                message, "", geoFlag
            )
            Log.d(TAG, event.dataForSms)
            SendPacketService.getInstance().sendPacket(event, queueId)


            contentButtons!!.visibility = View.VISIBLE
            llMessage!!.visibility = View.GONE
            editTextMessage!!.setText("")
        }


        buttonWriteMessage = findViewById<LinearLayout>(R.id.buttonWriteMessage)

        buttonWriteMessage!!.setOnClickListener { v ->
            contentButtons!!.visibility = View.GONE
            llMessage!!.visibility = View.VISIBLE
        }

        // Hide the map while the soft keyboard takes up the screen
        val activityRootView = findViewById<View>(R.id.vieContentPage)
        // Treats a hidden strip taller than 15% of the root view as the soft keyboard. With a 2000
        // px root and a visible frame ending at 1200 px, the difference is 800 px, which is more
        // than 300 px, so the map is hidden while the message is typed.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener {
            val r = Rect()
            activityRootView.getWindowVisibleDisplayFrame(r)
            val heightDiff = activityRootView.getRootView().getHeight() - r.bottom
            if (heightDiff > activityRootView.getRootView().getHeight() * 0.15) {
                rlMap!!.visibility = View.GONE
            } else {
                rlMap!!.visibility = View.VISIBLE
            }
        }

        layoutFirstRow = findViewById<CardView>(R.id.layoutFirstRow)
        tvGrabar = findViewById<TextView>(R.id.tvGrabar)
        buttonVoiceMessage = findViewById<LinearLayout>(R.id.buttonVoiceMessage)
        // Hold to record a voice note, release to stop. A disabled button consumes touches.
        // ACTION_DOWN starts recording only when canCancelAlarm is true, so no note can start
        // during an upload.
        buttonVoiceMessage!!.setOnTouchListener { v, event ->
            if (!buttonVoiceMessage!!.isEnabled) {
                return@setOnTouchListener true
            }

            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // Masking drops the pointer index bits, so the cases match whatever finger the touch
            // comes from.
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    if (!canCancelAlarm) {
                        return@setOnTouchListener true
                    }
                    vibrator.vibrate(200)
                    v.isPressed = true
                    // The counter restarts at 0 and the label shows 0:00 until the timer's first
                    // tick.
                    recordingTime = 0
                    showRecordingTime()
                    buttonWriteMessage!!.visibility = View.GONE
                    buttonGallery!!.visibility = View.GONE
                    tvGrabar!!.setTextColor(Color.BLACK)
                    layoutFirstRow!!.setCardBackgroundColor(Color.WHITE)
                    layoutRecording!!.visibility = View.VISIBLE
                    startRecordingVoiceMessage()
                }

                // Lifting the finger, a cancelled gesture or a touch outside all end the recording
                // the same way. Returning false here leaves these events unconsumed.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                    // code to run when touch is done
                    userFinishedRecording()
                    return@setOnTouchListener false
                }
            }
            true
        }
        checkFeatures()
        layoutRecording = findViewById<LinearLayout>(R.id.layoutRecording)
        textRecording = findViewById<TextView>(R.id.textRecording)
        // Both handlers are created on the main thread, so their messages are handled there.
        handlerRecordingTime = Companion.RecordingTimeHandler(this)
        handlerDelayStopRecording = Companion.DelayStopRecordingHandler(this)

        val alarmNameLabel = findViewById<TextView>(R.id.alarmNameLabel)

        // Each known alarm type shows its custom name from the configuration when that name is
        // non-empty, and a built-in string resource otherwise. An unknown type keeps the layout's
        // label.
        if (alarm == Constants.SOS) {
            if (RenvaTroApplication.getAppConfigData().btnHomePanicoNombre != "") {
                alarmNameLabel.text = RenvaTroApplication.getAppConfigData().btnHomePanicoNombre
            } else {
                alarmNameLabel.setText(R.string.panic)
            }
        } else if (alarm == Constants.SOS_TIMER) {
            if (RenvaTroApplication.getAppConfigData().btnHomeEnCaminoNombre != "") {
                alarmNameLabel.text = RenvaTroApplication.getAppConfigData().btnHomeEnCaminoNombre
            } else {
                alarmNameLabel.setText(R.string.on_the_go)
            }
        } else if (alarm == Constants.FIRE) {
            if (RenvaTroApplication.getAppConfigData().btnHomeFuegoNombre != "") {
                alarmNameLabel.text = RenvaTroApplication.getAppConfigData().btnHomeFuegoNombre
            } else {
                alarmNameLabel.setText(R.string.fire)
            }
        } else if (alarm == Constants.ASSISTANCE) {
            if (RenvaTroApplication.getAppConfigData().btnHomeAsistenciaNombre != "") {
                alarmNameLabel.text = RenvaTroApplication.getAppConfigData().btnHomeAsistenciaNombre
            } else {
                alarmNameLabel.setText(R.string.assistance)
            }
        }

    }

    /**
     * The counter shows the current length against 250, for example "12/250". An empty field
     * disables the send button and greys it out; any text enables it with the locked colour.
     */
    private fun updateMessageLength() {
        labelLength!!.text = editTextMessage!!.text!!.length.toString() + "/250"
        if (editTextMessage!!.text!!.isEmpty()) {
            btnEnviar!!.isEnabled = false
            btnEnviar!!.setCardBackgroundColor(getColor(R.color.buttonDisabled))
        } else {
            btnEnviar!!.isEnabled = true
            btnEnviar!!.setCardBackgroundColor(getColor(R.color.lockedColor))
        }
    }

    /**
     * Snackbar has no custom duration, so the snackbar is shown as indefinite and dismissed by a
     * delayed post after the given milliseconds. When showMessage is false nothing is shown, and
     * the flag is reset so that only that one call is skipped.
     */
    private fun snackWithCustomTiming(message: String, duration: Int) {
        val snackbar = Snackbar.make(findViewById<View>(R.id.vieContentPage), message, Snackbar.LENGTH_INDEFINITE)
        snackbar.view.background = ContextCompat.getDrawable(
            findViewById<View>(R.id.vieContentPage).context,
            R.drawable.background_snackbar
        )
        if (showMessage) {
            snackbar.show()
            Handler().postDelayed({ snackbar.dismiss() }, duration.toLong())
        }
        showMessage = true
    }

    private fun showPictureSourcePickerDialog() {
        val items = arrayOf<CharSequence>(
            getString(R.string.gallery),
            PhotoDeviceFragment.camelCase(getString(R.string.camera))
        )
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.photo)
            .setItems(items) { dialog, which ->
                if (which == 0) {
                    launchGallary()
                } else if (which == 1) {
                    launchCamera()
                }
            }
        builder.create().show()
    }

    /**
     * Does nothing while an upload or recording holds canCancelAlarm, or when no camera app can
     * handle the capture intent. createImageFile sets file, photoPath and simplePhotoPath before
     * the camera writes to the file. The result returns to onActivityResult under CAMERA_REQUEST.
     */
    private fun launchCamera() {
        if (canCancelAlarm) {
            val logDateStr = ToolBox.getLogDateString()
            ReadWriteLog().writeOnLog(
                alarm, logDateStr.substring(0, 8),
                logDateStr.substring(8, 14),
                "CLICK TAKE PICTURE", code, ""
            )
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val activities = packageManager.queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY)
            if (activities.size > 0) {
                createImageFile()
                if (file != null) {
                    val photoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // From API 23 the file is shared through FileProvider; the authority must
                        // match the provider declared for the app. Older devices get a plain file
                        // URI.
                        FileProvider.getUriForFile(this, "com.smartpanics.android.codigovioleta.provider", file!!)
                    } else {
                        Uri.fromFile(file)
                    }
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    startActivityForResult(takePictureIntent, CAMERA_REQUEST)
                } else {
                    Toast.makeText(
                        this,
                        getResources().getString(R.string.cant_send_image),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Like the camera, the picker opens only when no upload is running. Its result arrives under
     * GALLERY_REQUEST and is copied by copyImageInAppFolder.
     */
    private fun launchGallary() {
        if (canCancelAlarm) {
            startActivityForResult(
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                GALLERY_REQUEST
            )
        }
    }

    /**
     * Asks MapsUtils.isValidLocation only while the flag is still "I" and the dealer geofence has
     * more than two coordinates, enough for an area. Otherwise the flag becomes "V". For example,
     * with a four-point geofence, a result of "I" shows the coverage alert once and is checked
     * again next time, while any other result stops further checks.
     */
    private fun checkGeoFlag(latitud: Double, longitud: Double, precision: Float) {
        geoFlag = if (geoFlag == "I" && RenvaTroApplication.getAppGlobalData().geocercaDealer.geocercaCoords.size > 2) {
            MapsUtils.isValidLocation(latitud, longitud, precision)
        } else {
            "V"
        }
        if (geoFlag == "I" && showOutOfCoverageArea) {
            alertOutOfCoverage()
            showOutOfCoverageArea = false
        }
    }

    /**
     * Uses the last broadcast position. Before any broadcast the default "0" strings parse to 0.0,
     * which is what gets checked.
     */
    private fun checkGeoFlag() {
        checkGeoFlag(latitude.toDouble(), longitude.toDouble(), accuracy.toFloat())
    }

    /**
     * Shown at most once per screen, through showOutOfCoverageArea. The dialog's callback does
     * nothing beyond closing it.
     */
    private fun alertOutOfCoverage() {
        CustomDialog(this, null, getString(R.string.alarm_out_of_coverage_area), false, null) { }.show()
    }

    /**
     * Vibrates for 500 ms, stops automatic video and the siren, and logs the restoration. When a
     * PIN is set and pinAlarmRestoration is 1, the service is stopped and the screen closed only
     * after PinDialog succeeds; otherwise both happen immediately. The finished broadcast goes out
     * as soon as cancelAlarm runs, before any PIN dialog is answered.
     */
    private fun cancelAlarm() {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(500)
        if (autoVideo) {
            stopVideoRecording()
        }
        if (player != null) {
            player!!.stop()
            player!!.release()
            player = null
        }
        // The log name is the alarm type followed by " RESTORATION", with the configured button
        // name taking the type's place for fire and assistance when set. Before any position
        // broadcast the suffix reads " (Lat:0, Long:0, Acur:0, Met:OFF)".
        var alarmName = "$alarm RESTORATION"
        val position = " (Lat:$latitude, Long:$longitude, Acur:$accuracy, Met:$method)"
        if (alarm == Constants.FIRE && RenvaTroApplication.getAppConfigData().btnHomeFuegoNombre != "") {
            alarmName = RenvaTroApplication.getAppConfigData().btnHomeFuegoNombre + " RESTORATION"
        } else if (alarm == Constants.ASSISTANCE && RenvaTroApplication.getAppConfigData().btnHomeAsistenciaNombre != "") {
            alarmName = RenvaTroApplication.getAppConfigData().btnHomeAsistenciaNombre + " RESTORATION"
        }
        ReadWriteLog().logClickCancelAlarm(alarmName + position, cancelCode, packetid.toString())
        if (RenvaTroApplication.getAppGlobalData().pin != null
            && RenvaTroApplication.getAppGlobalData().pin != ""
            && RenvaTroApplication.getAppContext().pinAlarmRestoration == 1
        ) {
            PinDialog(this) {
                finishMapAlarms()
                canceled = true
                RenvaTroApplication.getAppContext().stopAlarmBackgroundService()
            }.show()
        } else {
            RenvaTroApplication.getAppContext().stopAlarmBackgroundService()
            finishMapAlarms()
            canceled = true
        }
        sendBroadcast(Intent("VALRT_ALARM_FINISHED"))
    }


    /**
     * Press and hold records a clip, and release stops it. On release the listener is removed and
     * attached again 2000 ms later, so a new clip cannot start within two seconds of the last one.
     * Returning true consumes every touch on the button.
     */
    fun attachBtnRecordVideoEvent() {
        mBtnRecordVideo!!.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                startVideoRecording()
            } else if (event.action == MotionEvent.ACTION_UP) {
                stopVideoRecording()
                mBtnRecordVideo!!.setOnTouchListener(null)
                Handler().postDelayed({ attachBtnRecordVideoEvent() }, (2 * 1000).toLong())
            }
            true
        }
    }

    /**
     * The voice button needs RECORD_AUDIO, and below API 33 also WRITE_EXTERNAL_STORAGE. It is
     * also hidden for SOS types when automatic audio is 1 and automatic video is 0. Camera and
     * video need CAMERA. Below API 33, a missing storage permission hides only the camera and
     * leaves the video button as it was. Automatic video above 0 on SOS types hides all three and
     * sets autoVideo. Example: audio auto 1, video auto 0, SOS, all permissions granted: voice
     * hidden, camera and video shown.
     */
    private fun checkFeatures() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            buttonVoiceMessage!!.visibility = View.GONE
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            buttonVoiceMessage!!.visibility = View.GONE
        } else if (RenvaTroApplication.getAppConfigData().envioAudioAuto == 1 && RenvaTroApplication.getAppConfigData().envioVideoAuto == 0 && (alarm == Constants.SOS || alarm == Constants.SOS_TIMER)) {
            buttonVoiceMessage!!.visibility = View.GONE
        } else {
            buttonVoiceMessage!!.visibility = View.VISIBLE
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            buttonCamara!!.visibility = View.GONE
            mBtnRecordVideo!!.visibility = View.GONE
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            buttonCamara!!.visibility = View.GONE
        } else {
            buttonCamara!!.visibility = View.VISIBLE
            mBtnRecordVideo!!.visibility = View.VISIBLE

            if (RenvaTroApplication.getAppConfigData().envioVideoAuto > 0 && (alarm == Constants.SOS || alarm == Constants.SOS_TIMER)) {
                buttonCamara!!.visibility = View.GONE
                mBtnRecordVideo!!.visibility = View.GONE
                buttonVoiceMessage!!.visibility = View.GONE


                autoVideo = true
            }
        }
    }




    /**
     * Creates the target file in a folder under the app's external files directory, named with the
     * device id and a yyyyMMdd_HHmmss timestamp plus ".jpg". simplePhotoPath keeps only the
     * timestamp, without the extension the voice and video names carry.
     */
    private fun createImageFile() { // Create an image file name

        val storageDir = "" + this.applicationContext.getExternalFilesDir(null) + "/SmartPanics/"


        val dir = File(storageDir)
        if (!dir.exists()) {
            dir.mkdir()
        }

        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale("en_US")).format(Date())

        file = File(dir, ToolBox.getDeviceImei(this) + "_" + timeStamp + ".jpg")

        photoPath = file!!.absolutePath

        simplePhotoPath = timeStamp

    }

    /**
     * Restores the button row at once, and also disables the voice, camera and video buttons;
     * restartFromFileUpload enables them again after the upload. The recorder keeps running for
     * another 500 ms. A Timer thread then posts to handlerDelayStopRecording, so
     * stopRecordingVoiceMessage runs on the main thread.
     */
    private fun userFinishedRecording() {

        buttonVoiceMessage!!.isPressed = false
        if (timerRecordingTime != null) timerRecordingTime!!.cancel()
        layoutRecording!!.visibility = View.GONE
        layoutFirstRow!!.setCardBackgroundColor(Color.TRANSPARENT)
        tvGrabar!!.setTextColor(Color.WHITE)
        buttonWriteMessage!!.visibility = View.VISIBLE
        buttonGallery!!.visibility = View.VISIBLE
        buttonVoiceMessage!!.setEnabled(false)
        buttonVoiceMessage!!.setClickable(false)
        buttonCamara!!.setEnabled(false)
        mBtnRecordVideo!!.setEnabled(false)

        timerDelayStopRecording = Timer()
        timerDelayStopRecording!!.schedule(object : TimerTask() {
            override fun run() {

                handlerDelayStopRecording!!.sendEmptyMessage(0)

            }
        }, 500)
    }


    /**
     * canCancelAlarm goes false before anything else and goes back to true only if prepare or
     * start fails. The file gets the device id and a timestamp, and the EventPacket later carries
     * the short name. The setters follow the order MediaRecorder requires: source before output
     * format, format before encoder and output file, and everything before prepare.
     */
    protected fun startRecordingVoiceMessage() {
        canCancelAlarm = false

        Environment.getExternalStorageDirectory().toString()
        val storageDir = "" + this.applicationContext.getExternalFilesDir(null) + "/SmartPanics/"


        val dir = File(storageDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }

        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale("en_US")).format(Date())

        voiceMessagePath = dir.toString() + "/" + ToolBox.getDeviceImei(this) + "_" + timeStamp + ".mp3"

        simpleVoiceMessagePath = timeStamp +  ".mp3"

        Log.d("VoiceRecorder", voiceMessagePath!!)

        mediaRecorder = MediaRecorder()
        mediaRecorder!!.reset()
        mediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediaRecorder!!.setAudioSamplingRate(44100)
        mediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        mediaRecorder!!.setOutputFile(voiceMessagePath!!)

        try {
            mediaRecorder!!.prepare()
            mediaRecorder!!.start()

            Log.d("VoiceRecorder", "Inicio grabacion")

            val logDateStr = ToolBox.getLogDateString()
            ReadWriteLog().writeOnLog("STARTED RECORDING AUDIO", logDateStr.substring(0, 8), logDateStr.substring(8, 14), "", "", "")
        } catch (e: Exception) {
            Toast.makeText(this@MapAlarmsActivity, getResources().getString(R.string.sending_audio_error), Toast.LENGTH_LONG).show()
            canCancelAlarm = true

            return
        }


        // Ticks every 1000 ms, starting at once. Each tick increments recordingTime on the main
        // thread and redraws the label, so the first tick moves 0:00 to 0:01 immediately.
        timerRecordingTime = Timer()
        timerRecordingTime!!.schedule(object : TimerTask() {
            override fun run() {

                handlerRecordingTime!!.sendEmptyMessage(0)

            }
        }, 0, 1000)
    }

    /**
     * Finishes the recording. On failure, the recorder is released, the error is logged and the
     * buttons are unlocked through restartFromFileUpload. On success, the file goes to the upload
     * queue. When the server's answer parses as a JSON array, an EventPacket with the short file
     * name goes to the event queue. Any other answer, or a failed send, shows an error and unlocks
     * the buttons.
     */
    protected fun stopRecordingVoiceMessage() {
        try {
            mediaRecorder!!.stop()
            mediaRecorder!!.reset()
            mediaRecorder!!.release()

            val logDateStr = ToolBox.getLogDateString()
            ReadWriteLog().writeOnLog("STOPPED RECORDING AUDIO", logDateStr.substring(0, 8), logDateStr.substring(8, 14), "", "", "")
        } catch (e: Exception) {
            mediaRecorder?.release()
            mediaRecorder = null
            val logDateStr = ToolBox.getLogDateString()
            ReadWriteLog().writeOnLog("ERROR RECORDING AUDIO", logDateStr.substring(0, 8), logDateStr.substring(8, 14), "", "", "")

            restartFromFileUpload()

            Toast.makeText(this@MapAlarmsActivity, getResources().getString(R.string.sending_audio_error), Toast.LENGTH_LONG).show()
            return
        }


        Log.d("VoiceRecorder", "Fin grabacion")

        filePacketId = null

        // The geofence flag is refreshed now, and the EventPacket built later in onSendComplete
        // reads whatever geoFlag holds at that point.
        checkGeoFlag()

        val event = FilePacket(object : SendPacketServiceListener {
            override fun onSendComplete(packetId: String, queueId: Long, response: String) {
                try {
                    // Used only as a check: a response that is not JSON array text throws
                    // JSONException and goes to the error branch, and no follow-up packet is sent.
                    JSONArray(response)
                    val event = EventPacket(
                        object : SendPacketServiceListener {
                            override fun onSendComplete(packetId: String, queueId: Long, response: String) {}

                            override fun onSendFailed(packetId: String, queueId: Long) {}

                            override fun onSmsSend(smsMessages: List<String>, smsNumber: String) {
                                RenvaTroApplication.getAppContext().getSmsQueue().addSms(smsMessages, smsNumber, true)
                            }

                            override fun onSendProgress(progress: Int) {}
                        }, Date().getTime(), alarm,
                        packetid,
                        RenvaTroApplication.getAppGlobalData().packetSeq,
                        code,
                        ToolBox.getDeviceImei(this@MapAlarmsActivity), latitude,
                        longitude,
                        accuracy, method, ToolBox.getBatteryLevel(
                            this@MapAlarmsActivity
                        ).roundToInt()
                        , bearing.roundToInt(), getAlarmId(), simpleVoiceMessagePath, "", "", "", geoFlag
                    )
                    filePacketId = event.getId()
                    Log.d(TAG, event.getDataForSms())
                    SendPacketService.getInstance().sendPacket(event, this@MapAlarmsActivity.queueId)

                    // The buttons unlock only after the follow-up packet is queued. The short name
                    // is cleared after it has gone into the packet.
                    restartFromFileUpload()
                    simpleVoiceMessagePath = null

                } catch (e: JSONException) {
                    Toast.makeText(
                        this@MapAlarmsActivity,
                        getResources().getString(R.string.sending_audio_error),
                        Toast.LENGTH_LONG
                    ).show()
                    restartFromFileUpload()
                }
            }

            override fun onSendFailed(packetId: String, queueId: Long) {
                Toast.makeText(
                    this@MapAlarmsActivity,
                    getResources().getString(R.string.sending_audio_error),
                    Toast.LENGTH_LONG
                ).show()
                restartFromFileUpload()
            }

            override fun onSmsSend(smsMessages: List<String>, smsNumber: String) {
                Log.d(TAG, "Adding sms to queue")
                RenvaTroApplication.getAppContext().getSmsQueue().addSms(smsMessages, smsNumber, true)
            }

            override fun onSendProgress(progress: Int) {

            }
        }, voiceMessagePath, "audio/3gpp")
        Log.d(TAG, event.dataForSms)
        SendPacketService.getInstance().sendPacket(event,photoQueueId)


        Log.d("Audio", voiceMessagePath!!)

        // The FilePacket already holds the path string passed to it, so clearing the field does
        // not affect the queued upload.
        voiceMessagePath = null
    }

    /**
     * Formats whole seconds as minutes:seconds, padding only the seconds. 75 gives "1:15", 65
     * gives "1:05", and 605 gives "10:05".
     */
    fun showRecordingTime() {
        val min = recordingTime / 60
        val sec = recordingTime % 60
        var secstr = sec.toString() + ""
        if (sec <= 9) {
            secstr = "0$secstr"
        }
        textRecording!!.text = "$min:$secstr"
    }


    /**
     * Broadcast before video recording starts; restoreAudioIfNeeded sends the matching restart
     * broadcast.
     */
    private fun pauseAudioIfNeeded() {
        val intent = Intent("com.smartpanics.android.codigovioleta.service.impl.PauseAudioService")
        sendBroadcast(intent)
    }

    private fun restoreAudioIfNeeded() {
        val intent = Intent("com.smartpanics.android.codigovioleta.service.impl.RestartAudioService")
        sendBroadcast(intent)
    }


    /**
     * In delayed mode, the launcher entry activity is started in a new task before this screen
     * closes. In every mode, the alarm module's background flag is cleared before finish().
     */
    private fun finishMapAlarms() {
        if (launchMode != null && launchMode == MODE_DELAYED) {
            val mainIntent = Intent(this, SplashActivity::class.java)
            mainIntent.action = Intent.ACTION_MAIN
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(mainIntent)
        }

        ModulesSharedPreferenceRepository.setAlarmModuleInBackground(false)

        finish()
    }


    /**
     * Uses the configured button colour for each known alarm type and the app's green resource for
     * anything else.
     */
    private fun getMapBorderColor(alarm: String): Int {
        return if (alarm == Constants.SOS) {
            RenvaTroApplication.getAppConfigData().btnHomePanicoColor
        } else if (alarm == Constants.ASSISTANCE) {
            RenvaTroApplication.getAppConfigData().btnHomeAsistenciaColor
        } else if (alarm == Constants.FIRE) {
            RenvaTroApplication.getAppConfigData().btnHomeFuegoColor
        } else if (alarm == Constants.SOS_TIMER) {
            RenvaTroApplication.getAppConfigData().btnHomeEnCaminoColor
        } else if (alarm == Constants.I_AM_HERE) {
            RenvaTroApplication.getAppConfigData().btnHomeEstoyAquiColor
        } else {
            ContextCompat.getColor(this, R.color.greenRenvaTro)
        }
    }

    /**
     * Maps the alarm type to the id string sent in EventPackets. SOS, SOS_TIMER and FIRE each have
     * their own value, and every other type, including "", gets "3".
     */
    private fun getAlarmId(): String {
        return if (alarm == Constants.SOS) {
            "1"
        } else if (alarm == Constants.SOS_TIMER) {
            "6"
        } else if (alarm == Constants.FIRE) {
            "2"
        } else {
            "3"
        }
    }


    /**
     * After the camera returns successfully, the language is reapplied, the photo is logged and
     * sendImage uploads it. If the activity was recreated while the camera app was open, file and
     * photoPath come from the saved Bundle.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {

            RenvaTroApplication.getAppContext().setLanguage(RenvaTroApplication.getAppContext().language)
            val logDateStr = ToolBox.getLogDateString()
            ReadWriteLog().writeOnLog(
                alarm, logDateStr.substring(0, 8),
                logDateStr.substring(8, 14),
                "PICTURE TAKEN: " + photoPath, code, ""
            )
            sendImage()
        }
        // A cancelled pick is ignored. Any failure to read or copy the picked image is logged as a
        // read failure and reported with a toast, and nothing is uploaded.
        if (requestCode == GALLERY_REQUEST) {
            if (resultCode != Activity.RESULT_OK) {
                return
            }
            try {
                val uri = data!!.data
                copyImageInAppFolder(uri)
            } catch (e: Exception) {
                e.printStackTrace()
                val logDateStr = ToolBox.getLogDateString()
                ReadWriteLog().writeOnLog(
                    alarm, logDateStr.substring(0, 8),
                    logDateStr.substring(8, 14),
                    "GALLERY PICTURE: READ FAILED", code, ""
                )
                Toast.makeText(
                    getApplicationContext(),
                    getText(R.string.open_image_error),
                    Toast.LENGTH_LONG
                ).show()
            }

        }

        // A successful result is logged and sent with sendVideo. The audio restart broadcast goes
        // out whatever the result.
        if (requestCode == VIDEO_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                val logDateStr = ToolBox.getLogDateString()
                ReadWriteLog().writeOnLog(
                    alarm, logDateStr.substring(0, 8),
                    logDateStr.substring(8, 14),
                    "VIDEO RECORDED: " + videoPath, code, ""
                )
                sendVideo()
            }
            restoreAudioIfNeeded()
        }

        // Each return under this request code sends to one more contact while contactsToSend is
        // above 0.
        if (requestCode == 9001) {
            Log.d(TAG, "SMS Return from intent")
            if (contactsToSend > 0) {
                sendSmsToContacts(alarm)
            }

        }


    }

    private fun getRealPathFromUri(contentUri: Uri?): String? {
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(contentUri!!, proj, null, null, null)
        try {
            val column_index = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.moveToFirst()
            return cursor.getString(column_index)

        } finally {
            cursor!!.close()
        }
    }

    /**
     * The picked image, read through the content resolver, is copied into the app folder first,
     * so the resize and upload work on a private copy.
     */
    @Throws(IOException::class)
    private fun copyImageInAppFolder(uri: Uri?) {
        // A null URI does nothing. Otherwise createImageFile runs first, so the copy lands in a
        // new file whose photoPath and simplePhotoPath sendImage then uses.
        if (uri != null) {
            createImageFile()
            // AutoCloseInputStream also closes the file descriptor when the stream closes. The
            // nested finally blocks close the output first and the input second, even when the
            // copy throws.
            val src = ParcelFileDescriptor.AutoCloseInputStream(contentResolver.openFileDescriptor(uri, "r"))
            try {
                val dst = FileOutputStream(file!!)
                try {
                    // Transfer bytes from in to out
                    val inChannel = src.channel
                    val outChannel = dst.channel
                    // Copies the channel from position 0 for the source's full size into the new
                    // file.
                    inChannel.transferTo(0, inChannel.size(), outChannel)
                } finally {
                    dst.close()
                }
            } finally {
                src.close()
            }

            val logDateStr = ToolBox.getLogDateString()
            ReadWriteLog().writeOnLog(
                alarm, logDateStr.substring(0, 8),
                logDateStr.substring(8, 14),
                "GALLERY PICTURE SELECTED: " + uri, code, ""
            )
            sendImage()
        }
    }

    /**
     * Locks cancelling first, then resizes the photo file in place. Each failure path (resize
     * returns false, any exception, a failed send or a non-array answer) shows an error and calls
     * restartFromFileUpload, so the lock is always released. A successful upload sends a follow-up
     * EventPacket carrying simplePhotoPath.
     */
    private fun sendImage() {
        try {
            canCancelAlarm = false
            filePacketId = null

            // The media buttons are disabled only once the resize succeeds. The failure branch
            // below unlocks canCancelAlarm again.
            if (ImageResizer.resize(file)) {
                buttonVoiceMessage!!.isEnabled = false
                buttonVoiceMessage!!.isClickable = false
                buttonCamara!!.isEnabled = false
                mBtnRecordVideo!!.isEnabled = false

                val event = FilePacket(object : SendPacketServiceListener {
                    override fun onSmsSend(smsMessages: List<String>, smsNumber: String) {
                        Log.d(TAG, "Adding sms to queue")
                        RenvaTroApplication.getAppContext().getSmsQueue().addSms(smsMessages, smsNumber, true)
                    }

                    override fun onSendFailed(packetId: String, queueId: Long) {
                        Toast.makeText(
                            this@MapAlarmsActivity,
                            getResources().getString(R.string.sending_image_error),
                            Toast.LENGTH_LONG
                        ).show()
                        restartFromFileUpload()
                    }

                    override fun onSendProgress(progress: Int) {}

                    // Same check as for voice notes: only a JSON-array answer leads to the
                    // follow-up EventPacket, and the geofence flag is refreshed just before it is
                    // built.
                    override fun onSendComplete(packetId: String, queueId: Long, response: String) {
                        try {
                            JSONArray(response)
                            checkGeoFlag()

                            val event = EventPacket(
                                object : SendPacketServiceListener {
                                    override fun onSendComplete(packetId: String, queueId: Long, response: String) {}

                                    override fun onSendFailed(packetId: String, queueId: Long) {}

                                    override fun onSmsSend(smsMessages: List<String>, smsNumber: String) {
                                        RenvaTroApplication.getAppContext().getSmsQueue().addSms(smsMessages, smsNumber, true)
                                    }

                                    override fun onSendProgress(progress: Int) {}
                                }, Date().getTime(), alarm,
                                packetid,
                                RenvaTroApplication.getAppGlobalData().packetSeq, code,
                                ToolBox.getDeviceImei(this@MapAlarmsActivity), latitude,
                                longitude,
                                accuracy, method,
                                Math.round(ToolBox.getBatteryLevel(this@MapAlarmsActivity)),
                                Math.round(bearing), getAlarmId(), "", simplePhotoPath,
                                "", "", geoFlag
                            )
                            filePacketId = event.getId()
                            Log.d(TAG, event.getDataForSms())
                            SendPacketService.getInstance().sendPacket(event, this@MapAlarmsActivity.queueId)

                            restartFromFileUpload()
                            // The photo name is cleared only after the follow-up packet holds it.
                            simplePhotoPath = null

                        } catch (e: JSONException) {
                            Toast.makeText(
                                this@MapAlarmsActivity,
                                getResources().getString(R.string.sending_image_error),
                                Toast.LENGTH_LONG
                            ).show()
                            restartFromFileUpload()
                        }
                    }
                }, photoPath, "image/jpeg")

                Log.d("Photo", photoPath!!)
                Log.d(TAG, event.getDataForSms())
                SendPacketService.getInstance().sendPacket(event,photoQueueId)


            } else {
                val logDateStr = ToolBox.getLogDateString()
                ReadWriteLog().writeOnLog(
                    alarm, logDateStr.substring(0, 8),
                    logDateStr.substring(8, 14),
                    "ERROR PROCESSING PICTURE: $photoPath", code,
                    ""
                )
                Toast.makeText(
                    this@MapAlarmsActivity,
                    getResources().getString(R.string.sending_image_error),
                    Toast.LENGTH_LONG
                ).show()
                restartFromFileUpload()
            }

        } catch (e: Exception) {
            Toast.makeText(
                this@MapAlarmsActivity,
                getResources().getString(R.string.sending_image_error),
                Toast.LENGTH_LONG
            ).show()
            restartFromFileUpload()
        }


    }


    /**
     * Pauses the audio service, then prepares an .mp4 path with the device id and timestamp. file
     * points at the video from now on. The recording fragment is placed into the preview
     * container, and the fragment's callbacks (onVideoRecordComplete, onVideoTimeComplete,
     * onVideoRecordError) drive what happens next.
     */
    internal fun startVideoRecording() {
        pauseAudioIfNeeded()

        val context = applicationContext
        val storageDir = "" + context.getExternalFilesDir(null) + "/SmartPanics/"

        val dir = File(storageDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }

        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale("en_US")).format(Date())

        videoPath = storageDir + ToolBox.getDeviceImei( this ) + "_" + timeStamp + ".mp4"

        simpleVideoPath = timeStamp + ".mp4"

        file = File (videoPath)

        // Automatic video films with the camera the configuration names (2 = front); a clip the
        // user holds the button for, with the back camera.
        mVideoRecordFragment = VideoRecordFragment.newInstance (videoPath, autoVideo && RenvaTroApplication.getAppConfigData().envioVideoAuto == 2)

        // While recording, the preview is shown, the camera and call buttons are hidden, and the
        // second row is switched to the recording style.
        videoPreviewLayout!!.visibility = View.VISIBLE
        buttonCamara!!.visibility = View.GONE
        buttonTel!!.visibility = View.GONE
        layout_second_row!!.setCardBackgroundColor (Color.WHITE)
        layoutRecordingVideo!!.visibility = View.VISIBLE
        tvGrabarVideo!!.setTextColor(Color.BLACK)

        if (mVideoRecordFragment != null ) {
            supportFragmentManager.beginTransaction().replace(R.id.video_preview, mVideoRecordFragment!!).commit()
        }
    }

    /**
     * Stops the fragment's recording, removes it and restores the video row. If stopRecording or
     * the transaction throws IllegalStateException, the catch leaves the fragment reference and
     * the recording UI as they were.
     */
    private fun stopVideoRecording() {
        if (mVideoRecordFragment != null) {
            try {
                mVideoRecordFragment!!.stopRecording()
                val transaction = supportFragmentManager.beginTransaction()
                transaction.remove(mVideoRecordFragment!!).commit()

                mVideoRecordFragment = null

                layoutRecordingVideo!!.visibility = View.GONE
                layout_second_row!!.setCardBackgroundColor(Color.TRANSPARENT)
                tvGrabarVideo!!.setTextColor(Color.WHITE)
                textRecordingVideo!!.text = "00:00"
                buttonCamara!!.visibility = View.VISIBLE
                buttonTel!!.visibility = View.VISIBLE
            } catch (ise: IllegalStateException) {
            }

        }
    }

    /**
     * cancelAlarm stops automatic video, which can still end in this callback. mIsBtnFinishPressed
     * keeps that last clip from being uploaded after the user has cancelled.
     */
    override fun onVideoRecordComplete() {
        if (!mIsBtnFinishPressed) {
            sendVideo()
        }
    }

    /**
     * The fragment reached its time limit, so the same stop path as a button release runs, and
     * completion is then reported through onVideoRecordComplete.
     */
    override fun onVideoTimeComplete() {
        stopVideoRecording()
    }

    override fun onVideoRecordError() {
        Toast.makeText(this, R.string.video_recording_error_android, Toast.LENGTH_LONG).show()
        stopVideoRecording()
    }
    override fun onVideoCancelBeforeStart() {
        Toast.makeText(this, "Mantenga presionado el botón para grabar", Toast.LENGTH_SHORT).show()
    }

    /**
     * Uploads the clip at videoPath with type "video/mp4" to the upload queue, with no resize
     * step. A JSON-array answer triggers the follow-up EventPacket carrying simpleVideoPath in the
     * video slot. Every failure path shows the video error and unlocks the buttons.
     */
    private fun sendVideo() {
        try {

            canCancelAlarm = false
            filePacketId = null

                buttonVoiceMessage!!.isEnabled = false
                buttonVoiceMessage!!.isClickable = false
                buttonCamara!!.isEnabled = false
                mBtnRecordVideo!!.isEnabled = false

                val event = FilePacket(object : SendPacketServiceListener {
                    override fun onSmsSend(smsMessages: List<String>, smsNumber: String) {
                        Log.d(TAG, "Adding sms to queue")
                        RenvaTroApplication.getAppContext().getSmsQueue().addSms(smsMessages, smsNumber, true)
                    }

                    override fun onSendFailed(packetId: String, queueId: Long) {
                        Toast.makeText(this@MapAlarmsActivity, getResources().getString(
                            R.string.sending_video_error), Toast.LENGTH_LONG).show()
                        restartFromFileUpload()
                    }

                    override fun onSendProgress(progress: Int) {

                    }

                    override fun onSendComplete(packetId: String, queueId: Long, response: String) {
                        try {
                            JSONArray(response)

                            checkGeoFlag()

                            val event = EventPacket(
                                object : SendPacketServiceListener {
                                    override fun onSendComplete(packetId: String, queueId: Long, response: String) {}

                                    override fun onSendFailed(packetId: String, queueId: Long) {}

                                    override fun onSmsSend(smsMessages: List<String>, smsNumber: String) {
                                        RenvaTroApplication.getAppContext().getSmsQueue().addSms(smsMessages, smsNumber, true)
                                    }

                                    override fun onSendProgress(progress: Int) {}
                                }, Date().getTime(), alarm,
                                packetid,
                                RenvaTroApplication.getAppGlobalData().packetSeq, code,
                                ToolBox.getDeviceImei(this@MapAlarmsActivity),
                                latitude, longitude, accuracy, method,
                                ToolBox.getBatteryLevel(this@MapAlarmsActivity).roundToInt(),
                                bearing.roundToInt(), getAlarmId(), "", "", "",
                                simpleVideoPath, geoFlag
                            )
                            filePacketId = event.getId()
                            Log.d(TAG, event.getDataForSms())
                            SendPacketService.getInstance().sendPacket(event, this@MapAlarmsActivity.queueId)

                            restartFromFileUpload()
                            simpleVideoPath = null
                        } catch (e: JSONException) {
                            Toast.makeText(this@MapAlarmsActivity, getResources().getString(
                                R.string.sending_video_error), Toast.LENGTH_LONG).show()
                            restartFromFileUpload()
                        }

                    }
                }, videoPath, "video/mp4")
                Log.d("Video", videoPath!!)
                Log.d(TAG, event.getDataForSms())
                SendPacketService.getInstance().sendPacket(event,photoQueueId)


        } catch (e: Exception) {
            Toast.makeText(this@MapAlarmsActivity, getResources().getString(R.string.sending_video_error), Toast.LENGTH_LONG).show()
            restartFromFileUpload()
        }


    }


    /**
     * Undoes every lock set by recording and uploads: cancelling allowed, packet id cleared, and
     * the voice, camera and video buttons enabled and clickable. All upload success and failure
     * paths end here.
     */
    protected fun restartFromFileUpload() {
        canCancelAlarm = true
        filePacketId = null

        buttonVoiceMessage!!.isEnabled = true
        buttonVoiceMessage!!.isClickable = true
        buttonCamara!!.isEnabled = true
        mBtnRecordVideo!!.isEnabled = true
    }

    /**
     * Back is ignored, so the screen closes only through cancelAlarm, onForceStopRequested, the
     * finish broadcast or finishMapAlarms.
     */
    override fun onBackPressed() {}

    companion object {

        val TAG = "MapAlarmsActivity"
        const val KEY_CODE = "code"
        const val KEY_CANCEL_CODE = "cancelCode"
        const val KEY_ALARM = "alarm"
        const val KEY_FROM_SERVICE = "fromService"
        const val KEY_MODE = "mode"
        /**
         * Bundle key for the finish button's enabled state, read back into cancelEnabled.
         */
        private const val CANCEL_ENABLED = "FIRST_ALARM_SENT"
        /**
         * Request codes for startActivityForResult; each branch in onActivityResult matches
         * exactly one of them.
         */
        private const val CAMERA_REQUEST = 1888
        private const val GALLERY_REQUEST = 1889
        private const val GALLERY_KITKAT_REQUEST = 1890
        private const val VIDEO_REQUEST = 1891
        private const val PACKET_ID = "PACKET_ID"
        private const val PHOTO_PATH = "PHOTO_PATH"
        private const val SIMPLE_PHOTO_PATH = "SIMPLE_PHOTO_PATH"
        private const val VIDEO_PATH = "VIDEO_PATH"
        private const val SIMPLE_VIDEO_PATH = "SIMPLE_VIDEO_PATH"
        /**
         * Values for the KEY_MODE extra; only MODE_DELAYED changes how finishMapAlarms closes the
         * screen.
         */
        const val MODE_FIRED = "alarm_fired"
        const val MODE_DELAYED = "alarm_delayed"


        /**
         * The same keys name both the saved Bundle entries and the extras of the position
         * broadcast.
         */
        const val POSITION_LATITUDE = "POSITION_LATITUDE"
        const val POSITION_LONGITUDE = "POSITION_LONGITUDE"
        const val POSITION_ACCURACY = "POSITION_ACCURACY"
        const val POSITION_METHOD = "POSITION_METHOD"
        const val POSITION_BEARING = "POSITION_BEARING"

        /**
         * Action strings for the service's broadcasts. They must match exactly what the sender
         * uses, because the receiver compares intent.action against them.
         */
        const val POSITION_UPDATE_BROADCAST =
            "com.smartpanics.android.codigovioleta.POSITION_UPDATE_BROADCAST"

        @JvmField
        val ALARM_SENT_OK_BROADCAST =
            "com.smartpanics.android.codigovioleta.ALARM_SENT_OK_BROADCAST"

        @JvmField
        val ALARM_SENT_ERROR_BROADCAST =
            "com.smartpanics.android.codigovioleta.ALARM_SENT_ERROR_BROADCAST"

        const val ALARM_SENT_FINISH_BROADCAST =
            "com.smartpanics.android.codigovioleta.ALARM_SENT_FINISH_BROADCAST"

        /**
         * The no-argument Handler binds to the Looper of the thread that creates it, here the main
         * thread in findAndInitViews. Once the activity has been collected, pending ticks are
         * ignored.
         */
        class RecordingTimeHandler  //WeakReference to the outer class's instance.
            (activity: MapAlarmsActivity) : Handler() {
            var activityReference: WeakReference<MapAlarmsActivity>

            init {
                activityReference = WeakReference(activity)
            }

            override fun handleMessage(msg: Message) {
                val activity = activityReference.get()

                if (activity != null) {

                    activity.recordingTime++

                    activity.showRecordingTime()

                }
            }
        }

        /**
         * Runs stopRecordingVoiceMessage on the main thread when the 500 ms delay from
         * userFinishedRecording ends. Nothing happens if the activity has already been collected.
         */
        class DelayStopRecordingHandler  //WeakReference to the outer class's instance.
            (activity: MapAlarmsActivity) : Handler() {
            var activityReference: WeakReference<MapAlarmsActivity>

            init {
                activityReference = WeakReference(activity)
            }

            override fun handleMessage(msg: Message) {
                val activity = activityReference.get()

                if (activity != null) {
                    activity.stopRecordingVoiceMessage()
                }
            }
        }
    }

}
