/*
 * Runs a test alarm from settings: it tracks the device on a map and, on request, logs in and
 * sends a TEST event packet to the server. onCreateView creates a packet queue, resets the packet
 * sequence, wires the views and a location helper, and shows a loading overlay that the first
 * location fix removes. Each fix from the helper's callback updates the shared location fields,
 * moves a photo marker and the camera, and may resolve a street address for the text under the
 * map. The test button runs TestUseCaseWrapper with the server's name and phone and, on success,
 * sends the event through the queue built at creation.
 */
package com.renvatro.android.smartpanicsNG.features.settings.test

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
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
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.body.LoginBody
import com.renvatro.android.smartpanicsNG.features.common.usecase.GetGeoFencesUseCase
import com.renvatro.android.smartpanicsNG.features.common.usecase.GetMailSenderUseCase
import com.renvatro.android.smartpanicsNG.features.common.usecase.GetModulesUseCase
import com.renvatro.android.smartpanicsNG.features.common.usecase.TryLoginUseCase
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog
import com.renvatro.android.smartpanicsNG.helper.CurrentLocationHelper
import com.renvatro.android.smartpanicsNG.helper.ImageBeHelper
import com.renvatro.android.smartpanicsNG.helper.ImageHelper
import com.renvatro.android.smartpanicsNG.networking.BaseOkHttpClient
import com.renvatro.android.smartpanicsNG.service.connectivity.SendPacketServiceListener
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.EventPacket
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.JsonPostPacketSender
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.SendPacketService
import com.renvatro.android.smartpanicsNG.utils.CircleTransform
import com.renvatro.android.smartpanicsNG.utils.Geocoding
import com.renvatro.android.smartpanicsNG.utils.ImageDownloadAsyncTaskListener
import com.renvatro.android.smartpanicsNG.utils.ReverseGeocoder
import com.renvatro.android.smartpanicsNG.utils.ReverseGeocoderListener
import com.renvatro.android.smartpanicsNG.utils.ToolBox
import com.renvatro.android.smartpanicsNG.utils.Util
import com.renvatro.android.smartpanicsNG.utils.invisible
import com.renvatro.android.smartpanicsNG.utils.visible
import com.renvatro.android.smartpanicsNG.utils.customview.SmartPanicMarker
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.util.Date
import java.util.Locale

class SettingsTestFragment : Fragment(), ImageDownloadAsyncTaskListener, OnMapReadyCallback {

    private lateinit var mBtnTest: CardView
    private lateinit var mTxtLocationData: TextView
    /**
     * Id of the send queue created in onCreateView; sendPacket posts every test event into this
     * same queue.
     */
    private var mQueueId: Long = 0
    private var mAlarm: String? = null
    private lateinit var mCurrentLocationHelper: CurrentLocationHelper
    /**
     * Reference point for the 100 m distance check in the location callback; it is only assigned
     * when Geocoding returns "N/A" and the ReverseGeocoder fallback starts.
     */
    private var mCurrentLocation: Location? = null
    /**
     * Text shown as the address until a lookup replaces it; onCreateView resets it to the same
     * value.
     */
    private var mCurrentAddress: String = "N"+"/A"
    /**
     * Latitude, longitude, accuracy and provider are kept as strings from the last fix so that
     * sendPacket can pass them directly to EventPacket.
     */
    private var mLatitude: String? = null
    private var mLongitude: String? = null
    private var mAccuracy: String? = null
    private var mMethod: String? = null
    /**
     * Bearing and speed are also taken from the last fix; bearing tilts the marker icon and goes
     * into the packet, and speed is shown in km/h.
     */
    private var mBearing: Float = 0F
    private var mSpeed: Float = 0F
    private var mGetGeoFencesUseCase: GetGeoFencesUseCase? = null
    private var mReverseGeocoder: ReverseGeocoder? = null
    private var mPacketId = 0
    private var mTryLoginUseCase: TryLoginUseCase? = null
    private var mGetModulesUseCase: GetModulesUseCase? = null
    private var mGetMailSenderUseCase: GetMailSenderUseCase? = null
    private lateinit var vieContentPage: RelativeLayout
    private lateinit var btnCerrar: ImageView
    private lateinit var mTestUseCaseWrapper: TestUseCaseWrapper

    /**
     * Circular photo icon; once set, addMarker reuses it instead of drawing the name-based icon.
     */
    private var myMarkerPhotoBitmap: Bitmap? = null
    private var myPhotoUrl: String? = null
    private var myName: String = ""
    private var myPositionMarker: Marker? = null

    /**
     * Zoom applied on every camera move; the camera listener overwrites it with the user's zoom so
     * later fixes keep that zoom.
     */
    private var previousZoomLevel = 15f

    private var mapFragment: SupportMapFragment? = null
    private lateinit var mLoadingLayout: RelativeLayout
    private var mGoogleMap: GoogleMap? = null

    companion object {
        const val TAG = "SettingsTestFragment"
        /**
         * Interval in milliseconds passed to CurrentLocationHelper, so fixes are requested every 3
         * seconds.
         */
        private const val UPDATE_INTERVAL = 3000L
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.d(TAG, "onCreate")
        val view = inflater.inflate(R.layout.test_fragment, container, false)

        // The queue is created before any click, so a test sent later already has a destination;
        // the handler path carries a timestamp parameter from Util.
        mQueueId = SendPacketService.getInstance().createQueue(
            JsonPostPacketSender(
                "/handler/SmartPanicsAlarmHandler"
                        + Util.getTimeStampParam(true)))
        mAlarm = RenvaTroApplication.getAppConfigData().testAlarmCode
        mCurrentAddress = "N"+"/A"


        // Resets the global packet sequence that sendPacket passes into the EventPacket.
        RenvaTroApplication.getAppGlobalData().packetSeq = 0

        initViews(view)
        attachEvents()

        // The helper reports fixes through callback; updates only start in onResume, so no fix
        // arrives before the views exist.
        this.mCurrentLocationHelper = CurrentLocationHelper(activity as? HomeActivity, callback, UPDATE_INTERVAL, false)

        // Obtenemos mis datos:
        myName = RenvaTroApplication.getmAppLoginResponse().smartPanic.nombre
        myPhotoUrl = ImageBeHelper.getImageUrl(RenvaTroApplication.getAppConfigData().accountId, RenvaTroApplication.usuIid) // Usamos ImageBeHelper también para mi imagen
        // The overlay stays up until moveCamera runs on the first fix, or until showError hides
        // it.
        showLoading()

        return view
    }

    override fun onResume() {
        super.onResume()
        mCurrentLocationHelper.startLocationUpdates()
    }

    private fun attachEvents() {
        mBtnTest.setOnClickListener {
            // The alarm code is read again at click time, so a code that is missing or empty shows
            // an error and sends nothing.
            val code = RenvaTroApplication.getAppConfigData().testAlarmCode
            if (!code.isNullOrEmpty()) {
                showLoading()
                onBtnTestClick()
            } else {
                Toast.makeText(requireContext(),
                    getString(R.string.login_error),
                    Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Loads the user's photo through the app's shared OkHttp client, crops it to a circle and
     * delivers it to myPositionTarget.
     */
    private fun getMyImageFromBackEnd(imgURL: String?) {
        context?.let { ctx ->
            val builder = Picasso.Builder(ctx)
            builder.downloader(OkHttp3Downloader(BaseOkHttpClient.getOkHttpClient()))
            // NO_CACHE and NO_STORE skip reading and writing Picasso's memory cache, so the photo
            // is fetched again on every call.
            builder.build().load(imgURL)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .transform(CircleTransform())
                .into(myPositionTarget)
        }
    }

    /**
     * Kept in a field because Picasso holds targets weakly, and a target created inline could be
     * collected before the bitmap arrives.
     */
    private var myPositionTarget: Target = object : Target {
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            context?.let { ctx ->
                val lapDpi = (resources.displayMetrics.densityDpi *  105) / 480
                val bitmapRedimension = ImageHelper.resize(bitmap, lapDpi, lapDpi)
                // The bitmap is stored even when the marker is hidden or missing, so addMarker
                // uses it on the next fix.
                myMarkerPhotoBitmap = SmartPanicMarker.getMarkerIcon(ctx, bitmapRedimension, null, mBearing.toLong())
                // The icon is only swapped on a visible marker; a failure while swapping is
                // swallowed so the name icon stays in place.
                myPositionMarker?.takeIf { it.isVisible }?.apply {
                    try {
                        setIcon(BitmapDescriptorFactory.fromBitmap(myMarkerPhotoBitmap!!))
                    } catch (ignore: Exception) {
                        // Silently fail to load the image on marker.
                    }
                }
            }
        }
        override fun onBitmapFailed(errorDrawable: Drawable?) {}
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    }

    /**
     * Places or moves the single position marker, then shows the map view that onMapReady hid.
     */
    private fun addMarker(coordinate: LatLng) {
        context?.let { ctx ->
            if (myMarkerPhotoBitmap != null) {
                // With a photo ready, an existing marker gets the photo icon again on every fix,
                // and nothing is created if the marker is still null.
                if (myPositionMarker != null) {
                    myPositionMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(myMarkerPhotoBitmap!!))
                }
                myPositionMarker?.position = coordinate
            } else {
                // Without a photo, the first call creates the marker with a name icon; if the map
                // is not ready yet, addMarker returns null, so the next fix retries creation and
                // the photo download.
                if (myPositionMarker == null) {
                    val markerIcon = SmartPanicMarker.getMarkerIcon(ctx, null, myName, mBearing.toLong())
                    // The anchor at 0.5, 0.8 places the coordinate near the bottom centre of the
                    // icon instead of at its middle.
                    val markerOptions = MarkerOptions().position(coordinate).icon(BitmapDescriptorFactory.fromBitmap(markerIcon)).anchor(0.5f, 0.8f)
                    myPositionMarker = mGoogleMap?.addMarker(markerOptions)
                    myPhotoUrl?.let { getMyImageFromBackEnd(it) }
                } else
                    myPositionMarker?.position = coordinate
            }
            mapFragment?.view?.visible()
        }
    }

    /**
     * Centres the camera on the fix at the stored zoom, for example 15 until the user zooms.
     */
    private fun moveCamera(coordinate: LatLng) {
        val update = CameraUpdateFactory.newLatLngZoom(coordinate, previousZoomLevel)
        mGoogleMap?.moveCamera(update)
        // The camera listener is installed only once, and each camera movement, including the
        // moves made here, saves the current zoom.
        if (!addedCameraListener) {
            addedCameraListener = true
            mGoogleMap?.setOnCameraMoveListener {
                // Detectamos un movimiento de la cámara, almacenamos su NivelZoom anterior, para despues reacomodar al actualizar posicion:
                mGoogleMap?.cameraPosition?.let { this.previousZoomLevel = it.zoom }
            }
        }
        // Hiding the overlay here means the first location fix ends the initial loading state.
        hideLoading()
    }
    private var addedCameraListener = false

    /**
     * Called for each location fix; it updates the shared fields, then the marker and camera, then
     * the address lookup and the text.
     */
    private val callback = CurrentLocationHelper.MyLocationCallback { location ->
        val newLatitude = location.latitude
        val newLongitude = location.longitude
        val newAccuracy = location.accuracy

        mLatitude = newLatitude.toString()
        mLongitude = newLongitude.toString()
        // Accuracy is truncated toward zero, so 12.7 m is stored as "12".
        mAccuracy = newAccuracy.toInt().toString()
        mMethod = location.provider
        mBearing = location.bearing
        mSpeed = location.speed
        Log.d(TAG, "onLocationResult: " +
                location.provider + "|" +
                location.accuracy)

        // Actualizar posicion de mi Marker, segun la nueva coordenada:
        val latLng = LatLng(newLatitude, newLongitude)
        this.addMarker(latLng)
        this.moveCamera(latLng)


        // Addresses are only looked up for fixes accurate to within 100 m, and any reverse
        // geocoder still running is cancelled first.
        if (newAccuracy < 100) {
            if (mReverseGeocoder != null) {
                mReverseGeocoder!!.cancel()
            }

            val lastLocation = mCurrentLocation
            // A lookup runs when there is no reference point or the fix is more than 100 m from
            // it.
            if (lastLocation == null || location.distanceTo(lastLocation) > 100) {
                Geocoding.getPosition(mLatitude, mLongitude) { address ->
                    if (!address.equals("N"+"/A")) {
                        this.mCurrentAddress = getString(R.string.address) + ": " + address
                    } else {
                        mCurrentLocation = location
                        mReverseGeocoder = ReverseGeocoder(
                            reverseGeocoderListener,
                            mLatitude,
                            mLongitude
                        )
                        mReverseGeocoder!!.execute()
                    }
                }
            }
        }

        // The text is rebuilt on each fix from the current address, which may still come from an
        // earlier lookup, because Geocoding answers asynchronously.
        val address = getString(R.string.address)
        val dataAddress = mCurrentAddress
        val accuracy = getString(R.string.accuracy)
        val dataAccuracy = mAccuracy
        val speed = getString(R.string.speed)
        // Converts m/s to km/h with a dot as decimal separator, for example 2.5 m/s is shown as
        // "9.00 km/h".
        val dataSpeed = String.format(Locale.US, "%1\$.2f km/h", mSpeed * 3.6)
        mTxtLocationData.text =
            address + ": " + dataAddress + "\n"+
                    accuracy + ": " + dataAccuracy + ", " +
                    speed + ": " +dataSpeed

    }

    private fun initViews(view: View?) {
        // The map fragment is looked up in the child fragment manager; getMapAsync calls
        // onMapReady later, and until then mGoogleMap is null and map calls do nothing.
        mapFragment = childFragmentManager.findFragmentById(R.id.testMap) as? SupportMapFragment
        mapFragment?.getMapAsync(this)
        mBtnTest = view!!.findViewById(R.id.buttonTest)
        mTxtLocationData = view.findViewById(R.id.textView)
        btnCerrar = view.findViewById(R.id.btnCerrar)
        mLoadingLayout = view.findViewById(R.id.view_loading)
        vieContentPage = view.findViewById(R.id.vieContentPage)

        // Closing pops this fragment; onPause and onDestroy then stop location updates.
        btnCerrar.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        // The map stays hidden until addMarker places the first marker.
        mapFragment?.view?.invisible()
        mGoogleMap?.uiSettings?.isMapToolbarEnabled = false // Ocultamos los botones que no se usaran.
        mGoogleMap?.setMaxZoomPreference(19f) // Máximo a poder hacer Zoom
        mGoogleMap?.setMinZoomPreference(2f) // Mínimo a poder hacer Zoom
    }

    override fun onPause() {
        super.onPause()
        mCurrentLocationHelper.stopLocationUpdates()
    }

    /**
     * A test only runs when a server IP is set; the wrapper logs in with the server's name and
     * phone, and only a successful login sends the packet.
     */
    private fun onBtnTestClick() {
        if (RenvaTroApplication.getAppServerData().ip != null) {
            // A new wrapper is created on each click, and onDestroy disposes only the last one.
            mTestUseCaseWrapper = TestUseCaseWrapper()

            val loginBody = LoginBody(
                RenvaTroApplication.getAppServerData().name,
                RenvaTroApplication.getAppServerData().phone
            )

            mTestUseCaseWrapper.execute(object : TestUseCaseWrapper.TestUseCaseWrapperListener {
                override fun onSuccess() {
                    sendPacket()
                }

                override fun onError() {
                    showError()
                }
            }, loginBody)
        } else {
            showError()
        }
    }

    /**
     * Hides the overlay shown by the click handler and shows the same login error toast used for
     * an empty alarm code.
     */
    private fun showError() {
        hideLoading()

        Toast.makeText(requireContext(),
            getString(R.string.login_error),
            Toast.LENGTH_LONG).show()
    }

    private fun showSnackbar(mainTextStringId: Int, actionStringId: Int,
                             listener: View.OnClickListener) {
        Snackbar.make(vieContentPage, getString(mainTextStringId), Snackbar.LENGTH_LONG)
            .setAction(getString(actionStringId), listener).show()
    }

    /**
     * Receives the fallback address as it is and rewrites the whole text, with accuracy and speed
     * taken from the latest fix.
     */
    private val reverseGeocoderListener = object : ReverseGeocoderListener {
        override fun onReverseGeocoderAsyncTaskFinished(address: String) {
            mCurrentAddress = address

            val addressLabel = getString(R.string.address)
            val dataAddress = address
            val accuracy = getString(R.string.accuracy)
            val dataAccuracy = mAccuracy
            val speed = getString(R.string.speed)
            val dataSpeed = String.format(Locale.US, "%1\$.2f km/h", mSpeed * 3.6)

            val text =
                addressLabel + ": " + dataAddress + "\n" +
                        accuracy + ": " + dataAccuracy + ", " +
                        speed + ": " +dataSpeed

            mTxtLocationData.text = text
        }
    }

    override fun onDownloadImageFinished() {

    }


    /**
     * Builds a TEST event from the last fix and device state, then posts it to the queue created
     * in onCreateView.
     */
    private fun sendPacket() {
        mPacketId = RenvaTroApplication.getAppContext().packetid
        ReadWriteLog().logClickAlarm("SettingsTestFragment", mAlarm, mPacketId.toString())
        val eventPacket = EventPacket(object : SendPacketServiceListener {
            override fun onSendComplete(packetId: String, queueId: Long, response: String) {
                // Replies may arrive after the fragment is detached, and requireContext or
                // parentFragmentManager would throw, so those replies are ignored.
                if (!isAdded) return
                hideLoading()
                Toast.makeText(requireContext(),
                    getString(R.string.login_ok),
                    Toast.LENGTH_LONG).show()
                // A completed send shows success and closes the screen; a failed send keeps it
                // open for another try.
                parentFragmentManager.popBackStack()
            }

            override fun onSendFailed(packetId: String, queueId: Long) {
                if (!isAdded) return
                hideLoading()
                Toast.makeText(requireContext(),
                    getString(R.string.login_error),
                    Toast.LENGTH_LONG).show()
            }

            // Messages handed to onSmsSend are added to the application's SMS queue with the given
            // number.
            override fun onSmsSend(smsMessages: List<String>, smsNumber: String) {
                RenvaTroApplication.getAppContext().smsQueue.addSms(smsMessages,
                    smsNumber, true)
            }

            override fun onSendProgress(progress: Int) {

            }
        },
            Date().time,
            "TEST",
            mPacketId,
            RenvaTroApplication.getAppGlobalData().packetSeq,
            mAlarm,
            ToolBox.getDeviceImei(requireContext()),
            mLatitude,
            mLongitude,
            mAccuracy,
            mMethod,
            Math.round(ToolBox.getBatteryLevel(requireActivity())),
            Math.round(mBearing),
            "4", "",
            "", "", "", "V")

        // Disables the SMS fallback for this packet when sending fails.
        eventPacket.setSendSmsOnFail(false)
        Log.d(TAG, eventPacket.data)
        SendPacketService.getInstance().sendPacket(eventPacket, mQueueId)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        Log.i(TAG, "onRequestPermissionResult")
        // Only the location permission request is handled, and only the first result is checked.
        if (requestCode == CurrentLocationHelper.REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.isEmpty()) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.")
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission was granted.
                mCurrentLocationHelper.startLocationUpdates()
            } else {
                // Permission denied.
                showSnackbar(R.string.permission_denied_android, R.string.settings) {
                    // Build intent that displays the App settings screen.
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", "com.smartpanics.android.codigovioleta", null)
                    intent.data = uri
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * The loading overlay is shown on creation and when a test starts, and hidden on the first
     * camera move, on any error and on send results.
     */
    private fun showLoading() {
        mLoadingLayout.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        mLoadingLayout.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops updates again and cancels pending work, so callbacks do not reach a destroyed
        // fragment.
        mCurrentLocationHelper.stopLocationUpdates()

        // The wrapper is lateinit and only created on a click with a server IP, so it is checked
        // before disposal.
        if (::mTestUseCaseWrapper.isInitialized)
            mTestUseCaseWrapper.dispose()

        if (mTryLoginUseCase != null)
            mTryLoginUseCase!!.cancel()

        if (mGetModulesUseCase != null)
            mGetModulesUseCase!!.cancel()

        if (mGetGeoFencesUseCase != null)
            mGetGeoFencesUseCase!!.cancel()

        if (mGetMailSenderUseCase != null)
            mGetMailSenderUseCase!!.cancel()

        // Cancels any reverse geocoder still running, whose listener would otherwise write to the
        // view.
        if (mReverseGeocoder != null)
            mReverseGeocoder!!.cancel()
    }
}
