/*
 * Plays a camera stream through LibVLC into a TextureView and lets the user save the shown picture
 * as a JPEG file. onCreate reads the link, name and description from intent extras, builds the
 * LibVLC instance and player, and registers the activity as the texture listener. When the texture
 * gets a surface, it is attached to the player's video output and playback starts, building the
 * Media on the first run. VLC reports the decoded geometry through onNewVideoLayout, which stores
 * it and resizes the views, and a layout-change listener on the frame repeats that resize whenever
 * the frame's bounds change. onPause stops playback and sets isPaused so onResume can reattach and
 * replay, onStop detaches the views, and onDestroy releases the player, LibVLC and the shutter
 * sound.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.cameras

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.media.MediaActionSound
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.features.base.RenvaTroActivity
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog
import com.renvatro.android.smartpanicsNG.utils.Util
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.videolan.libvlc.IVLCVout
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

/**
 * Serves as both the VLC video-layout listener (through attachViews(this)) and the TextureView's
 * surface listener, so geometry and surface callbacks arrive here.
 */
class VideoCameraActivity : RenvaTroActivity(), IVLCVout.OnNewVideoLayoutListener, TextureView.SurfaceTextureListener {
    /**
     * Set in onPause and read in onResume; it stays false on the first resume, because playback
     * then starts from onSurfaceTextureAvailable.
     */
    private var isPaused = false
    private var rwl: ReadWriteLog? = null

    // Camera Data
    private var mCameraDesc: String? = null
    private var mCameraName: String? = null
    private var mLinkSource: String? = null

    // Components UI
    private lateinit var mVideoSurfaceFrame: FrameLayout
    private var mVideoSurface: SurfaceView? = null
    private var mSubtitlesSurface: SurfaceView? = null
    private lateinit var mVideoTexture: TextureView
    /**
     * Same object as mVideoTexture, seen as a plain View by the sizing code in
     * updateVideoSurfaces.
     */
    private lateinit var mVideoView: View

    private lateinit var mTitleText: TextView
    private lateinit var mDescriptionText: TextView
    private lateinit var mMediaPlayer: MediaPlayer
    /**
     * Built once in startVLC and removed and nulled in onStop, so each onStart adds exactly one
     * listener.
     */
    private var mOnLayoutChangeListener: View.OnLayoutChangeListener? = null
    private lateinit var mLoadingView: RelativeLayout
    private lateinit var mRetryView: RelativeLayout
    private lateinit var ibSnapshot: ImageButton
    private lateinit var mBtnCloseCam: ImageView
    private lateinit var mBtnRetry: AppCompatButton
    /**
     * Main-thread handler that runs the resize posted from the layout listener.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * These geometry fields stay 0 until the first onNewVideoLayout, and updateVideoSurfaces reads
     * a 0 product as "size unknown".
     */
    private var mVideoHeight = 0
    private var mVideoWidth = 0
    private var mVideoVisibleHeight = 0
    private var mVideoVisibleWidth = 0
    private var mVideoSarNum = 0
    private var mVideoSarDen = 0
    private var b: Bitmap? = null
    private var mLibVLC: LibVLC? = null
    /**
     * Created lazily on the first snapshot taken while the ringer is not silent.
     */
    private var mShutterSound: MediaActionSound? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isPaused = false
        setContentView(R.layout.video_camera_activity)
        Log.d(TAG, "onCreate")
        rwl = ReadWriteLog()
        mLinkSource = intent.getStringExtra(LINK_RTSP)
        mCameraName = intent.getStringExtra(CAMERA_NAME)
        mCameraDesc = intent.getStringExtra(CAMERA_DESC)

        // LibVLC options
        val lOptions = ArrayList<String>()
        // "-vvv" makes logging fully verbose, "--rtsp-tcp" carries RTSP over TCP, and the last two
        // options keep late frames instead of dropping them.
        lOptions.add("-vvv")
        lOptions.add("--vout=android-display")
        lOptions.add("--rtsp-tcp")
        lOptions.add("--no-drop-late-frames")
        lOptions.add("--no-skip-frames")

        // Creating vlc instances
        mLibVLC = LibVLC(this, lOptions)
        // The player must exist before onStart and the surface callbacks, because both of those
        // touch mMediaPlayer.
        mMediaPlayer = MediaPlayer(mLibVLC)
        mVideoSurfaceFrame = findViewById(R.id.video_surface_frame)
        val stub = findViewById<ViewStub>(R.id.surface_stub)

        mVideoTexture = findViewById(R.id.vlc_texture_view)
        // onSurfaceTextureAvailable is where the first playback is started.
        mVideoTexture.surfaceTextureListener = this
        mVideoView = mVideoTexture

        // findAndInitViews puts mCameraName and mCameraDesc into the title views, so the extras
        // must be read before this call.
        findAndInitViews()
        setBackgroundImage()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player before the LibVLC instance it was created from.
        mMediaPlayer.release()
        mLibVLC?.release()
        mShutterSound?.release()
        mShutterSound = null
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "OnResume")
        mVideoTexture.visibility = View.VISIBLE
        // After a pause, the texture may still hold its SurfaceTexture; if so, it is reattached
        // here because onStop detached the views. If it does not, onSurfaceTextureAvailable
        // handles the restart instead.
        if (isPaused) {
            if (mVideoTexture.surfaceTexture != null) {
                attachViewSurface(mVideoTexture.surfaceTexture!!)
            }
            mVideoTexture.visibility = View.VISIBLE
            startPlayCam()
        }
        isPaused = false
    }

    override fun onStart() {
        super.onStart()
        Log.d(TAG, "On Start")
        // Adds the frame's layout listener on every start, to pair with its removal in onStop.
        startVLC()
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "OnPause")
        mVideoTexture.visibility = View.GONE
        // Stops only a player that is playing; isPaused then tells onResume to restart it.
        if (mMediaPlayer.isPlaying) mMediaPlayer.stop()
        isPaused = true
    }

    override fun onStop() {
        Log.d(TAG, "OnStop")
        super.onStop()
        // Removing the listener here keeps the next onStart from stacking a second one on the
        // frame.
        if (mOnLayoutChangeListener != null) {
            mVideoSurfaceFrame.removeOnLayoutChangeListener(mOnLayoutChangeListener)
            mOnLayoutChangeListener = null
        }
        mMediaPlayer.stop()
        // Detached views are attached again through attachViewSurface on resume or on surface
        // availability.
        mMediaPlayer.vlcVout.detachViews()
    }

    /**
     * Shown by startMedia and hidden by an error event or by the first onNewVideoLayout.
     */
    fun showLoading(value: Boolean) {
        mLoadingView.visibility = if (value) View.VISIBLE else View.GONE
    }

    fun showRetry(value: Boolean) {
        mRetryView.visibility = if (value) View.VISIBLE else View.GONE
    }


    override fun findAndInitViews() {
        ibSnapshot = findViewById(R.id.ibSnapshot)
        mTitleText = findViewById(R.id.tvCamTitle)
        mDescriptionText = findViewById(R.id.labelDescription)
        mLoadingView = findViewById(R.id.view_loading)
        mRetryView = findViewById(R.id.view_retry)
        mBtnCloseCam = findViewById(R.id.btnCloseCam)
        mBtnRetry = findViewById(R.id.btn_retry)
        mTitleText.text = mCameraName
        mDescriptionText.text = mCameraDesc
        mBtnCloseCam.setOnClickListener { onBackPressed() }
        // Retry rebuilds the Media from scratch instead of replaying the old one.
        mBtnRetry.setOnClickListener { startMedia() }

        // Snapshot Button
        ibSnapshot.setOnClickListener {
            val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
            // Only silent mode mutes the shutter, so vibrate mode still plays it.
            if (audioManager.ringerMode != AudioManager.RINGER_MODE_SILENT) {
                val soundManager = mShutterSound ?: MediaActionSound().also { mShutterSound = it }
                soundManager.play(MediaActionSound.SHUTTER_CLICK)
            }
            // API 26 and later copy the on-screen pixels with PixelCopy, and older versions read
            // the TextureView's bitmap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) getSnapshot24() else getSnapShot()
        }
    }

    private fun getSnapShot() {
        mVideoTexture.isDrawingCacheEnabled = true
        // TextureView.bitmap returns null when no surface is available, and nothing is saved in
        // that case.
        b = mVideoTexture.bitmap
        mVideoTexture.isDrawingCacheEnabled = false
        if (b != null) saveBitmap(b!!)
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun getSnapshot24() {
        // The bitmap is sized to the frame, not the decor view, so only the video area is
        // captured.
        val w = mVideoSurfaceFrame.width
        val h = mVideoSurfaceFrame.height
        b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val location = IntArray(2)
        // PixelCopy takes the source rectangle in window coordinates; for a 1080x608 frame at
        // (0,120), the rectangle is (0,120,1080,728).
        mVideoSurfaceFrame.getLocationInWindow(location)
        // Only a SUCCESS result is saved, and any other result is left without a log line or a
        // toast.
        val listenerBitmap = PixelCopy.OnPixelCopyFinishedListener { copyResult ->
            if (copyResult == PixelCopy.SUCCESS) {
                Log.d(TAG, "Bitmap Capturado")
                saveBitmap(b!!)
            }
        }
        PixelCopy.request(
            window,
            Rect(
                location[0],
                location[1],
                location[0] + w,
                location[1] + h
            ),
            b!!,
            listenerBitmap,
            Handler()
        )
    }

    private fun saveBitmap(b: Bitmap) {
        try {
            // The name joins the camera name and the current milliseconds, so "Gate" at 123456
            // gives "Gate123456.jpg", and a null name gives "null123456.jpg".
            val fileName = mCameraName + System.currentTimeMillis() + ".jpg"
            val file = Util.getCameraStorageFile(this, CAMERA_ALBUM, fileName)
            val fos = FileOutputStream(file)
            val quality = Util.getQualityNumber(b)
            b.compress(Bitmap.CompressFormat.JPEG, quality, fos)
            val msj = """${getString(R.string.my_cams_captured_image)} ${file.absolutePath}"""
            // The stream is closed even if flush throws, and the toast shows only after both
            // succeed; failures are written to the log instead.
            try {
                fos.flush()
            } finally {
                fos.close()
            }
            Toast.makeText(this, msj, Toast.LENGTH_LONG).show()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            rwl!!.writeLogAndDebug("Error al guardar captura (File Not Found Exception) :" + e.message)
        } catch (e: IOException) {
            e.printStackTrace()
            rwl!!.writeLogAndDebug("Error al guardar captura (IOException) :" + e.message)
        }
    }

    fun startMedia() {
        Log.d(TAG, "StartMedia")
        // The loading view stays up until onNewVideoLayout hides it or an error event swaps it for
        // retry.
        showRetry(false)
        showLoading(true)
        val media = Media(mLibVLC, Uri.parse(mLinkSource))
        // Buffers 2000 ms of network data before playback.
        media.addOption(":network-caching=2000")
        media.addOption(":clock-jitter=0")
        media.addOption(":clock-synchro=0")
        mMediaPlayer.media = media
        // Each call replaces the listener: an error swaps loading for retry, and Playing brings up
        // the snapshot button.
        mMediaPlayer.setEventListener { event ->
            if (event.type == MediaPlayer.Event.EncounteredError) {
                showLoading(false)
                showRetry(true)
            } else if (event.type == MediaPlayer.Event.Playing) {
                showSnapshotBtn()
            }
        }
        mMediaPlayer.play()
        media.release()
    }

    private fun showSnapshotBtn() {
        // Tied to lifecycleScope, so the 600 ms wait is cancelled if the activity is destroyed
        // first; the button then stays visible.
        lifecycleScope.launch (Dispatchers.Main.immediate) {
            delay(600)
            ibSnapshot.visibility = View.VISIBLE
        }

    }

    // Setting size of the layout depending ont VideoSize
    private fun startVLC() {
        // The listener object is created once and kept until onStop nulls it.
        if (mOnLayoutChangeListener == null) {
            mOnLayoutChangeListener = object : View.OnLayoutChangeListener {
                // A single runnable lets removeCallbacks cancel a pending resize, so a burst of
                // layout changes leads to one update.
                private val mRunnable = Runnable { updateVideoSurfaces() }
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    Log.d(TAG, "On Layout Change")
                    // Layout passes that leave the bounds unchanged do not trigger a resize.
                    if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                        mHandler.removeCallbacks(mRunnable)
                        mHandler.post(mRunnable)
                    }
                }
            }
        }
        mVideoSurfaceFrame.addOnLayoutChangeListener(mOnLayoutChangeListener)
    }

    /**
     * Used only while the video size is unknown, and it hands aspect and scale back to the player.
     */
    private fun changeMediaPlayerLayout(displayW: Int, displayH: Int) {
        /* Let the MediaPlayer choose aspect ratio and scale */
        mMediaPlayer.aspectRatio = null
        mMediaPlayer.scale = 0f
    }

    private fun updateVideoSurfaces() {
        Log.d(TAG, "update Video Surface")
        // Sizes from the whole decor view, not from the frame.
        val sw = window.decorView.width
        val sh = window.decorView.height

        // sanity check
        if (sw * sh == 0) {
            Log.e(TAG, "Invalid surface size")
            return
        }
        // Tells the video output the window size before any of the views are resized.
        mMediaPlayer.vlcVout.setWindowSize(sw, sh)
        var lp = mVideoView.layoutParams
        if (mVideoWidth * mVideoHeight == 0) {

            /* No video size yet: handles the placement of the video using MediaPlayer API */
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            mVideoView.layoutParams = lp
            lp = mVideoSurfaceFrame.layoutParams
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            mVideoSurfaceFrame.layoutParams = lp
            changeMediaPlayerLayout(sw, sh)
            return
        }
        // lp is still the video view's params here, so this test holds only after the size-unknown
        // branch set both to MATCH_PARENT.
        if (lp.width == lp.height && lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            /* We handle the placement of the video using Android View LayoutParams */
            mMediaPlayer.aspectRatio = null
            mMediaPlayer.scale = 0f
        }
        var dw = sw.toDouble()
        var dh = sh.toDouble()
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        // Swaps the sides when they disagree with the configured orientation; a 1920x1080 decor in
        // portrait gives dw=1080, dh=1920.
        if (sw > sh && isPortrait || sw < sh && !isPortrait) {
            dw = sh.toDouble()
            dh = sw.toDouble()
        }
        var ar: Double
        val vw: Double
        // Equal SAR numbers, including 0/0, are read as square pixels. A visible 720x576 picture
        // with SAR 16/15 gives vw=768 and ar=768/576≈1.333.
        ar = if (mVideoSarDen == mVideoSarNum) {
            /* No indication about the density, assuming 1:1 */
            vw = mVideoVisibleWidth.toDouble()
            mVideoVisibleWidth.toDouble() / mVideoVisibleHeight.toDouble()
        } else {
            /* Use the specified aspect ratio */
            vw = mVideoVisibleWidth * mVideoSarNum.toDouble() / mVideoSarDen
            vw / mVideoVisibleHeight
        }
        val dar = dw / dh
        // Fits the video inside the display: with dw=1080 and dh=1920, dar is 0.5625 < 1.333, so
        // dh = 1080/1.333 = 810.
        if (dar < ar) dh = dw / ar else dw = dh * ar
        // Scales by full/visible size so the view also covers the cropped margins; a full height
        // of 1088 with 1080 visible turns 810 into 816.
        lp.width = Math.ceil(dw * mVideoWidth / mVideoVisibleWidth).toInt()
        lp.height = Math.ceil(dh * mVideoHeight / mVideoVisibleHeight).toInt()
        mVideoView.layoutParams = lp
        if (mSubtitlesSurface != null) mSubtitlesSurface!!.layoutParams = lp
        lp = mVideoSurfaceFrame.layoutParams
        // The frame gets the floored fitted size, so the slightly larger video view is clipped to
        // the visible area.
        lp.width = Math.floor(dw).toInt()
        lp.height = Math.floor(dh).toInt()
        mVideoSurfaceFrame.layoutParams = lp
        mVideoView.invalidate()
        if (mSubtitlesSurface != null) mSubtitlesSurface!!.invalidate()
    }

    /* IVLCVout.OnNewVideoLayoutListener implementation */
    override fun onNewVideoLayout(
        vlcVout: IVLCVout,
        width: Int,
        height: Int,
        visibleWidth: Int,
        visibleHeight: Int,
        sarNum: Int,
        sarDen: Int
    ) {
        Log.d(TAG, "on New Video Layout")
        // Stores the geometry before the resize, which reads these fields; the first call also
        // ends the loading state.
        mVideoWidth = width
        mVideoHeight = height
        mVideoVisibleWidth = visibleWidth
        mVideoVisibleHeight = visibleHeight
        mVideoSarNum = sarNum
        mVideoSarDen = sarDen
        updateVideoSurfaces()
        showLoading(false)
        mVideoSurfaceFrame.visibility = View.VISIBLE
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {

        Log.d(TAG, "On Surface Texture Available")
        // Runs whenever the texture gets a new surface; starting playback here covers both the
        // first launch and a surface recreated after onSurfaceTextureDestroyed.
        attachViewSurface(surface)
        startPlayCam()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        Log.d(TAG, "On Surface Texture Change")
    }

    /**
     * Returning true lets the view release the SurfaceTexture.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        // Called for each new frame, so this logs once per frame.
        Log.d(TAG, "On Surface Texture Update")
    }

    private fun startPlayCam() {
        // hasMedia is true after the first startMedia, so a resume replays the same stream instead
        // of building a new Media.
        if (mMediaPlayer.hasMedia()) {
            mMediaPlayer.play()
        } else {
            startMedia()
        }
    }

    private fun attachViewSurface(surface: SurfaceTexture) {
        Log.d(TAG, "Attach View Surface")
        val vlcVout = mMediaPlayer.vlcVout
        mMediaPlayer.scale = 0f
        // Detaching first means a repeated attach, such as on resume, starts from a detached
        // output.
        vlcVout.detachViews()
        vlcVout.setVideoView(mVideoTexture)
        vlcVout.setVideoSurface(surface)
        vlcVout.setWindowSize(mVideoTexture.width, mVideoTexture.height)
        // Passing this registers the activity for onNewVideoLayout callbacks.
        vlcVout.attachViews(this)
        // Keeps the screen on while the texture is shown.
        mVideoTexture.keepScreenOn = true
    }


    companion object {
        /**
         * Album path passed to Util.getCameraStorageFile when snapshots are saved.
         */
        const val CAMERA_ALBUM = "SmartPanics/Camera"
        /**
         * Intent extra keys read in onCreate; callers launching this activity put the stream link,
         * name and description under them.
         */
        const val LINK_RTSP = "EXTRA_LINK_RTSP"
        const val CAMERA_NAME = "EXTRA_CAMERA_NAME"
        const val CAMERA_DESC = "EXTRA_CAMERA_DESC"
        private const val ENABLE_SUBTITLES = false
        private const val USE_SURFACE_VIEW = false
        private const val SURFACE_BEST_FIT = 0
        private const val SURFACE_FIT_SCREEN = 1
        private const val SURFACE_FILL = 2
        private const val SURFACE_16_9 = 3
        private const val SURFACE_4_3 = 4
        private const val SURFACE_ORIGINAL = 5
        private const val CURRENT_SIZE = SURFACE_BEST_FIT
        val TAG = "VideoCameraActivity"
    }
}
