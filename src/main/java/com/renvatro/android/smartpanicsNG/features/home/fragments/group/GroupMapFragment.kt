/*
 * Shows the members of the current tracking group, plus the mobiles fetched through GroupUseCase,
 * as photo markers on a Google map, with an info card for the tapped member. Loading starts when
 * the map is ready: getDevicesList fetches the group's tracking accounts, getPets appends the
 * mobiles and possibly a placeholder for the user's own device, and drawMarkers creates one
 * Picasso Target per entry of mListPoints. Each target's callback adds its marker. Images are
 * requested in batches of five, chained through getImages and the shared counters, and the camera
 * moves once the marker count equals the point count. mIsViewActive, set by onResume and onPause,
 * stops image loading while the fragment is paused.
 */
package com.renvatro.android.smartpanicsNG.features.home.fragments.group

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.google.maps.android.SphericalUtil
import com.jakewharton.picasso.OkHttp3Downloader
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.domain.CuentaModel
import com.renvatro.android.smartpanicsNG.domain.PosicionSeguimiento
import com.renvatro.android.smartpanicsNG.domain.SmartPanic
import com.renvatro.android.smartpanicsNG.domain.SmartPanicSeguimiento
import com.renvatro.android.smartpanicsNG.domain.SmartPanicSeguimientoResult
import com.renvatro.android.smartpanicsNG.features.common.usecase.GroupUseCase
import com.renvatro.android.smartpanicsNG.features.tgroup.ConfigureGroupActivity
import com.renvatro.android.smartpanicsNG.features.tgroup.GroupMemberActivity
import com.renvatro.android.smartpanicsNG.features.tvehicles.model.MovilesEntity
import com.renvatro.android.smartpanicsNG.features.view.CustomSwipeViewPager
import com.renvatro.android.smartpanicsNG.helper.ImageBeHelper
import com.renvatro.android.smartpanicsNG.helper.ImageHelper
import com.renvatro.android.smartpanicsNG.networking.BaseOkHttpClient
import com.renvatro.android.smartpanicsNG.networking.TokenType
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener
import com.renvatro.android.smartpanicsNG.utils.AppParams
import com.renvatro.android.smartpanicsNG.utils.CircleTransform
import com.renvatro.android.smartpanicsNG.utils.Util
import com.renvatro.android.smartpanicsNG.utils.customview.SmartPanicMarker
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

import org.json.JSONObject

/**
 * Registers itself as the map-ready callback, through getMapAsync in findAndInitViews, and as the
 * marker click listener, set in onMapReady.
 */
class GroupMapFragment : Fragment(), OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener {

    private lateinit var mMainLay: CardView
    private lateinit var mRetryLay: RelativeLayout
    private lateinit var mBtnRetry: AppCompatButton
    private lateinit var mLoadingLay: RelativeLayout
    private var mBtnConfigureMember: AppCompatButton? = null
    private lateinit var cvInfo: CardView
    /**
     * Child fragment that hosts the map, looked up in the inflated layout.
     */
    private var mapFragment: SupportMapFragment? = null
    /**
     * Account of the last tapped marker, read from the marker tag. The llPerfil click handler and
     * getFragment dereference it with !!, so they rely on a marker having been tapped first.
     */
    private var cuentaModelSelected: CuentaModel? = null

    // Variable booleana para conocer si la vista está activa
    private var mIsViewActive = true
    /**
     * Number of image callbacks, loaded or failed, since clearVariables. Each time it reaches 4,
     * 9, 14 and so on, the next batch of five is requested.
     */
    private var mPicRequestCounter = 0
    /**
     * Index of the first point in the most recently requested image batch. It advances by
     * MAX_PIC_REQ_SIMUL.
     */
    private var mPicRequestIterator = 0
    private lateinit var ivCerrar: ImageView
    private lateinit var ivImage: ImageView
    private lateinit var ivAdmin: ImageView
    private lateinit var llPerfil: LinearLayout
    private lateinit var llUbi: LinearLayout
    private lateinit var tvNotPos: TextView
    private lateinit var tvNombre: TextView
    private lateinit var tvPhone: TextView
    private lateinit var tvFecha: TextView
    private lateinit var tvDistance: TextView
    /**
     * Set in onMapReady. clearVariables, checkMarkersAdded and addMarker dereference it with !!,
     * so they must only run after the map is ready, which holds because loading starts there.
     */
    private var mGoogleMap: GoogleMap? = null
    private var groupUseCase: GroupUseCase? = null
    private var mPetsObserver: DisposableObserver<MovilesEntity?>? = null
    /**
     * Points to draw. Index i pairs with mListTarget[i] in getImages. The list is replaced by
     * getDevicesList and then extended by getPets.
     */
    private var mListPoints: MutableList<CuentaModel> = ArrayList()
    /**
     * Position of the point last handled by drawMarkers. With a single point it is that point's
     * position, and checkMarkersAdded zooms to it.
     */
    private var googlePoint: LatLng? = null
    /**
     * Position of the tapped account. It is used for the distance text and by the llUbi button to
     * recentre the map.
     */
    private var markerClickedPosition: LatLng? = null
    private var mGetListPointRequest: HttpGetRequest? = null
    /**
     * Strong references to the Picasso targets. Picasso keeps only a weak reference to a Target,
     * so this list keeps the callbacks alive until they run.
     */
    private val mListTarget = ArrayList<Target>()
    /**
     * Created lazily by getImage and shut down in onDestroyView.
     */
    private var mPicasso: Picasso? = null
    /**
     * Markers added so far. Its size is compared with mListPoints to know when every image request
     * has resolved.
     */
    private val mMarkerList = ArrayList<Marker>()
    /**
     * Device position, from the fused provider or, failing that, from the server's last stored
     * position. It centres the map and is the origin of the distance text.
     */
    private var mCurrentLocation: LatLng? = null
    /**
     * Set once a marker other than the own device is tapped, so later location results also fill
     * the distance text.
     */
    private var fromMarkerClick = false

    /**
     * Starts the location lookup before inflating, so mCurrentLocation may already be known when
     * onMapReady centres the camera. findAndInitViews then requests the map asynchronously.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(TAG, "onCreate")
        getMyLocation()
        // The use case works on the IO scheduler and delivers on the main thread, so the observer
        // in getPets can touch views directly.
        groupUseCase = GroupUseCase(Schedulers.io(), AndroidSchedulers.mainThread())
        val view = inflater.inflate(R.layout.group_map_fragment, container, false)
        findAndInitViews(view)
        // The permission dialog is shown only when the host pager is not on its first page.
        if (requireActivity().findViewById<CustomSwipeViewPager>(R.id.pager).currentItem != 0)
            getPermission()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry reruns the whole load, starting again from the group accounts request.
        mBtnRetry.setOnClickListener { getDevicesList() }
        // Opens the group configuration screen through the parent's navigation helper and hides
        // the parent's button row.
        mBtnConfigureMember!!.setOnClickListener {
            GroupFragment.navegar(parentFragmentManager, ConfigureGroupActivity())
            requireParentFragment().requireView().findViewById<View>(R.id.llButtons).visibility = View.GONE
        }
        // Only type 3 accounts open a profile; other types ignore the tap. An empty imei also ends
        // the handler.
        llPerfil.setOnClickListener {
            if (cuentaModelSelected!!.type == 3) {
                if (cuentaModelSelected!!.cuentasegumiento.imei.isEmpty()) {
                    return@setOnClickListener
                }
                // When isMapMe is false, the SmartPanic is copied field by field from the tracking
                // record. Otherwise getMyData fetches the full record from the server before
                // navigating.
                if (!cuentaModelSelected!!.cuentasegumiento.isMapMe) {
                    val panic = SmartPanic()
                    panic.imei = cuentaModelSelected!!.cuentasegumiento.imei
                    panic.cuentaId = cuentaModelSelected!!.cuentasegumiento.cuentaId
                    panic.nombre = cuentaModelSelected!!.cuentasegumiento.nombre
                    panic.id = cuentaModelSelected!!.cuentasegumiento.id
                    panic.usucNombre = cuentaModelSelected!!.cuentasegumiento.nombre
                    panic.pushToken = cuentaModelSelected!!.cuentasegumiento.pushToken
                    panic.usuiId = cuentaModelSelected!!.cuentasegumiento.usuiId
                    panic.usuiIdCuenta = cuentaModelSelected!!.cuentasegumiento.usuiIdCuenta
                    panic.groupEnabled = cuentaModelSelected!!.cuentasegumiento.groupEnabled
                    panic.habilitarMultimedia =
                        cuentaModelSelected!!.cuentasegumiento.habilitarMultimedia
                    panic.envioAudioAuto = cuentaModelSelected!!.cuentasegumiento.envioAudioAuto
                    panic.envioVideoAuto = cuentaModelSelected!!.cuentasegumiento.envioVideoAuto
                    panic.telefono = cuentaModelSelected!!.cuentasegumiento.telefono
                    // The parent's button row is hidden before navigating to the member screen.
                    val fragment = this.parentFragment as GroupFragment?
                    fragment!!.requireView().findViewById<View>(R.id.llButtons)?.visibility =
                        View.INVISIBLE
                    GroupFragment.navegar(parentFragmentManager, getFragment(panic))
                } else
                    getMyData()
            }
        }
        ivCerrar.setOnClickListener {
            cvInfo.visibility = View.GONE
        }
    }

    /**
     * Fetches up to 1000 smartpaniccuenta rows filtered by the configured group and account. It
     * opens the member screen for the first row whose imei equals the device's own. It does
     * nothing if no row matches, the request fails, or the fragment has lost its activity.
     */
    fun getMyData() {
        val port = RenvaTroApplication.appServerData.port
        var URL = RenvaTroApplication.appServerData.ip + ":" + port.toString()
        // The filter is a URL-encoded JSON array of property/value pairs; the ids are inserted
        // without quotes.
        URL += "/rest/search/smartpaniccuenta?limit=1000" + "&filter=" + Uri.encode(
            "[{\"property\":\"GrupoId\",\"value\":" + RenvaTroApplication.appConfigData.grupoId + "},{\"property\":\"CuentaId\",\"value\":" +
                    RenvaTroApplication.appConfigData.accountId + "}]"
        )
        URL += Util.getTimeStampParam(false)

        HttpGetRequest(URL, object : HttpRequestListener {
            override fun onRequestFinished(result: Boolean, strResponse: String) {
                // The response can arrive after the fragment is detached, in which case it is
                // dropped.
                if (activity == null)
                    return

                if (result) {
                    try {
                        //Obtenemos el JSONArray
                        val response = JSONObject(strResponse)
                        val rows = response.getJSONArray("rows")
                        val totalRows = rows.length()
                        for (i in 0 until totalRows) {
                            val sp = SmartPanic()
                            // Rows that parseJson rejects are skipped.
                            if (sp.parseJson(rows.getJSONObject(i)))
                                if (sp.imei == RenvaTroApplication.appGlobalData.imei) {
                                    val fragment = this@GroupMapFragment.parentFragment as GroupFragment?
                                    fragment!!.requireView().findViewById<View>(R.id.llButtons)?.visibility = View.INVISIBLE
                                    GroupFragment.navegar(parentFragmentManager, getFragment(sp))
                                    break
                                }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onProgressUpdated(percent: Int) {}
        }, TokenType.HYBRID
        ).execute()
    }

    /**
     * Binds the layout's views and asks the child SupportMapFragment for the map. onMapReady,
     * which triggers the data load, runs later, so nothing here may use mGoogleMap.
     */
    fun findAndInitViews(v: View) {
        ivCerrar = v.findViewById(R.id.ivCerrar)
        ivImage = v.findViewById(R.id.ivImage)
        ivAdmin = v.findViewById(R.id.ivAdmin)
        llPerfil = v.findViewById(R.id.llPerfil)
        llUbi = v.findViewById(R.id.llUbi)
        tvNotPos = v.findViewById(R.id.tvNotPos)
        tvNombre = v.findViewById(R.id.tvNombre)
        tvPhone = v.findViewById(R.id.tvPhone)
        tvDistance = v.findViewById(R.id.tvDistance)
        tvFecha = v.findViewById(R.id.tvFecha)
        cvInfo = v.findViewById(R.id.cvInfo)
        mMainLay = v.findViewById(R.id.cvContentMap)
        mRetryLay = v.findViewById(R.id.view_retry)
        mBtnRetry = v.findViewById(R.id.btn_retry)
        mLoadingLay = v.findViewById(R.id.view_loading)
        mBtnConfigureMember = v.findViewById(R.id.fra_group_map_btn_config_member)
        mapFragment = childFragmentManager.findFragmentById(R.id.groupMap) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)
    }

    /**
     * Packs the device, the selected account's type and its image URL into the member screen's
     * arguments under the DEVICE_OBJECT, TYPE_OBJECT and URL keys. It requires cuentaModelSelected
     * to be set.
     */
    private fun getFragment(selected: SmartPanic): Fragment {
        val memberFragment = GroupMemberActivity()
        val bundle = Bundle()
        bundle.putParcelable("DEVICE_OBJECT", selected)
        bundle.putInt("TYPE_OBJECT", cuentaModelSelected!!.type)
        bundle.putString("URL", ImageBeHelper.getImageUrl(cuentaModelSelected!!))
        memberFragment.arguments = bundle
        return memberFragment
    }

    /**
     * Asks only when neither fine nor coarse location is granted; either one is enough to skip the
     * dialog.
     */
    private fun getPermission() {
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val myAlertDialog: AlertDialog.Builder =
                AlertDialog.Builder(requireContext())
            myAlertDialog.setMessage(R.string.activate_on_my_way_tracking_alert)
            // The dialog can only be closed by accepting. The request is made only if the fragment
            // is still attached when the button is pressed, because requireActivity would throw
            // otherwise. The result goes to the activity, keyed by
            // LOCATION_PERMISSION_REQUEST_CODE.
            myAlertDialog.setCancelable(false).setPositiveButton(R.string.accept) { dialog, _ ->
                dialog.dismiss()
                if (isAdded)
                    ActivityCompat.requestPermissions(
                        requireActivity(), arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ), LOCATION_PERMISSION_REQUEST_CODE
                    )
            }
            myAlertDialog.create().show()
        }
    }

    /**
     * Clears the map and creates one pending target per point. Markers appear only later, from the
     * target callbacks that getImages(0) starts. When the view is inactive, it only cancels
     * outstanding image requests.
     */
    @SuppressLint("MissingPermission")
    private fun drawMarkers() {
        if (mIsViewActive) {
            clearVariables()
            val size = mListPoints.size
            var nombre: String
            for (i in 0 until size) {
                var lat = 0.0
                var lon = 0.0
                // Type 3 is a tracking record. Any other type is read from the pet field, whose
                // coordinates are strings.
                if (mListPoints[i].type == 3) {
                    val smartPanicSeguimiento = mListPoints[i].cuentasegumiento
                    // For the own device a live position is preferred. Server coordinates (0.0 if
                    // absent) are used when both GPS and network providers are off, or when no
                    // location permission is granted. Otherwise the passive provider's last fix is
                    // used, which leaves 0.0, 0.0 when there is none.
                    if (smartPanicSeguimiento.imei.contentEquals(RenvaTroApplication.appGlobalData.imei)) {
                        val locationManager = RenvaTroApplication.appContext
                            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
                        if (!isGPSEnabled()) {
                            lat = smartPanicSeguimiento.latitud ?: 0.0
                            lon = smartPanicSeguimiento.longitud ?: 0.0
                        } else
                            if (context != null && ActivityCompat.checkSelfPermission(
                                    requireContext(),
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                )
                                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                                    requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                lat = smartPanicSeguimiento.latitud ?: 0.0
                                lon = smartPanicSeguimiento.longitud ?: 0.0
                            } else {
                                val location = locationManager
                                    .getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
                                if (location != null) {
                                    lon = location.longitude
                                    lat = location.latitude
                                }
                            }
                    } else {
                        // Other members reach this line only with a non-null latitude, because
                        // getDevicesList skips those without one.
                        lat = smartPanicSeguimiento.latitud!!
                        lon = smartPanicSeguimiento.longitud!!
                    }
                    nombre = smartPanicSeguimiento.nombre
                } else {
                    val movil = mListPoints[i].pet
                    lat = if (movil.latitud.isEmpty()) 0.0 else movil.latitud.toDouble()
                    lon = if (movil.longitud.isEmpty()) 0.0 else movil.longitud.toDouble()
                    nombre = movil.nombre
                }
                googlePoint = LatLng(lat, lon)

                // Without a context, no target is created for this point.
                if (context != null) {
                    //Obtenemos el drawable con la imagen traida por internet
                    //Lo agregamos al marker
                    associateTarget(mListPoints[i], googlePoint!!, nombre)
                }
            }

            // Starts the first batch; later batches are chained from the target callbacks.
            if (mListPoints.size != 0) {
                getImages(0)
            }
        } else {
            cancelAllPicassoRequests()
        }
    }

    /**
     * Builds a target that, once its image loads or fails, turns markerOptions into a marker at
     * googlePoint. A loaded image becomes a 120x120 photo icon, while a failure draws the item's
     * name instead. Both icons use the tracking record's rumbo, or 0 when there is none, and are
     * anchored at the horizontal centre, 80% of the way down.
     */
    private fun associateTarget(cuentaModel: CuentaModel, googlePoint: LatLng, itemNombre: String) {
        val markerOptions = MarkerOptions().position(googlePoint)

        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                if (mIsViewActive && context != null) {
                    val icon = ImageHelper.resize(bitmap, 120, 120)
                    context?.let {
                        markerOptions.icon(
                            BitmapDescriptorFactory.fromBitmap(
                                SmartPanicMarker.getMarkerIcon(
                                    it,
                                    icon,
                                    null,
                                    cuentaModel.cuentasegumiento?.rumbo ?: 0
                                )
                            )
                        )
                        markerOptions.anchor(0.5f, 0.8f)
                    }

                    addMarker(markerOptions, cuentaModel)
                    checkMarkersAdded()

                    synchronized(this) {
                        mPicRequestCounter++
                    }

                    // With five per batch, the next batch starts on the 4th, 9th, 14th callback.
                    // For 12 points: indices 0-4 load first, 5-9 after four callbacks, and 10-11
                    // after nine.
                    if (mPicRequestCounter % MAX_PIC_REQ_SIMUL == MAX_PIC_REQ_SIMUL - 1) {
                        mPicRequestIterator += MAX_PIC_REQ_SIMUL
                        getImages(mPicRequestIterator)
                    }
                } else {
                    // A callback arriving while the view is inactive cancels the remaining
                    // requests and resets the counter, so no marker is added and no further batch
                    // starts.
                    cancelAllPicassoRequests()
                    //Reiniciamos contador
                    mPicRequestCounter = 0
                }
            }

            override fun onBitmapFailed(errorDrawable: Drawable?) {
                Log.d(TAG, "onBitmapFailed mIsViewActive: $mIsViewActive")
                // Failure follows the same path as success, so a broken image still yields a
                // marker and keeps the batch chain and the final camera move going.
                if (mIsViewActive) {
                    context?.let {
                        markerOptions.icon(
                            BitmapDescriptorFactory.fromBitmap(
                                SmartPanicMarker.getMarkerIcon(
                                    it,
                                    null,
                                    itemNombre,
                                    cuentaModel.cuentasegumiento?.rumbo ?: 0
                                )
                            )
                        )
                        markerOptions.anchor(0.5f, 0.8f)
                    }

                    addMarker(markerOptions, cuentaModel)
                    checkMarkersAdded()

                    synchronized(this) {
                        mPicRequestCounter++
                    }

                    if (mPicRequestCounter % MAX_PIC_REQ_SIMUL == MAX_PIC_REQ_SIMUL - 1) {
                        mPicRequestIterator += MAX_PIC_REQ_SIMUL
                        getImages(mPicRequestIterator)
                    }
                } else {
                    cancelAllPicassoRequests()
                    //Reiniciamos contador
                    mPicRequestCounter = 0
                }
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
        }

        mListTarget.add(target)
    }

    /**
     * Runs before each redraw so markers, targets and batch counters start from zero. Clearing the
     * map also removes markers from a previous load.
     */
    private fun clearVariables() {
        mMarkerList.clear()
        mGoogleMap!!.clear()
        mListTarget.clear()
        mPicRequestCounter = 0
        mPicRequestIterator = 0
        googlePoint = null
    }

    /**
     * Wraps the drawable in a single-layer LayerDrawable sized to its intrinsic size divided by
     * factor; a 96x96 drawable with factor 2 gives a 48x48 layer. setLayerSize needs API 23.
     */
    fun getResizedDrawable(drawable: Drawable, factor: Float): Drawable {
        val layers = arrayOfNulls<Drawable>(1)
        layers[0] = drawable
        val layerDrawable = LayerDrawable(layers)
        layerDrawable.setLayerSize(
            0,
            (drawable.intrinsicWidth / factor).toInt(),
            (drawable.intrinsicHeight / factor).toInt()
        )
        return layerDrawable
    }

    /**
     * Runs after each marker is added. Only when every point has its marker does it move the
     * camera: to bounds fitting all markers, or to zoom 15 on the only one.
     */
    private fun checkMarkersAdded() {
        Log.d(TAG, "checkMarkersAdded")
        if (mMarkerList.size == mListPoints.size) {
            if (mListPoints.size != 1) {
                moveCameraToBounds()
            } else {
                mGoogleMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(googlePoint!!, 15f))
            }
        }
    }

    /**
     * Fits the camera to every marker with 300 pixels of padding, animated over
     * CAMERA_MOVEMENT_DURATION milliseconds.
     */
    private fun moveCameraToBounds() {
        val centerBoundsBuilder = LatLngBounds.builder()
        for (marker in mMarkerList) centerBoundsBuilder.include(marker.position)
        val bounds = centerBoundsBuilder.build()
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 300)

        //Le añadimos zoom in en el caso de haber un solo punto
        if (mMarkerList.size == 1) {
            if (mGoogleMap != null) {
                mGoogleMap!!.animateCamera(cameraUpdate,
                    CAMERA_MOVEMENT_DURATION, object : GoogleMap.CancelableCallback {
                        override fun onFinish() {
                            val zoomTo = CameraUpdateFactory.zoomBy(-3f)
                            if (mGoogleMap != null)
                                mGoogleMap!!.animateCamera(zoomTo)
                        }

                        override fun onCancel() {}
                    })
            }
        } else {
            if (mGoogleMap != null)
                mGoogleMap!!.animateCamera(cameraUpdate, CAMERA_MOVEMENT_DURATION, null)
        }
    }

    /**
     * The tag carries the CuentaModel, which onMarkerClick reads back.
     */
    private fun addMarker(markerOptions: MarkerOptions, cuentaModel: CuentaModel) {
        val marker = mGoogleMap!!.addMarker(markerOptions)
        marker!!.tag = cuentaModel
        mMarkerList.add(marker)
    }

    private fun fecha(fecha: Date): String {
        val entrada = SimpleDateFormat("dd/MM/yyyy hh:mm")
        return entrada.format(fecha)
    }

    /**
     * Cancela todas las solicitudes de imagenes pendientes.
     */
    fun cancelAllPicassoRequests() {
        // Does nothing before getImage has created mPicasso.
        for (target in mListTarget) {
            mPicasso?.cancelRequest(target)
        }
    }

    /**
     * Starts image requests from iterator up to and including the next index where i % 5 == 4,
     * then stops. getImages(0) covers 0-4, getImages(5) covers 5-9, and the last batch ends at the
     * end of the list. It uses mListTarget[i], so mListTarget must line up with mListPoints.
     */
    fun getImages(iterator: Int) {
        Log.d(TAG, "getImages: $iterator")
        if (mIsViewActive) {
            for (i in iterator until mListPoints.size) {
                val url = ImageBeHelper.getImageUrl(mListPoints[i])
                if (i % MAX_PIC_REQ_SIMUL == MAX_PIC_REQ_SIMUL - 1) {
                    if (mListPoints[i].type == 3) {
                        getImage(mListTarget[i], url)
                    } else {
                        getImage(mListTarget[i], url)
                    }
                    break
                }

                if (mListPoints[i].type == 3) {
                    getImage(mListTarget[i], url)
                } else {
                    getImage(mListTarget[i], url)
                }
            }
        }
    }

    /**
     * True when either the GPS or the network provider is enabled. drawMarkers and getPets treat
     * this as location being available.
     */
    private fun isGPSEnabled(): Boolean {
        val locationManager = RenvaTroApplication.appContext
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * When the user token equals AppParams.OAUTH_TOKEN, the second request is skipped and only the
     * group accounts already in mListPoints are drawn. Otherwise mobiles of tip_nTipo 3 are
     * fetched and appended.
     */
    private fun getPets() {
        if (RenvaTroApplication.appConfigData.awccUserToken == AppParams.OAUTH_TOKEN) {
            mLoadingLay.visibility = View.GONE
            mMainLay.visibility = View.VISIBLE
            if (mListPoints.size > 0) {
                mMainLay.visibility = View.VISIBLE
                drawMarkers()
            }
        } else {
            mRetryLay.visibility = View.GONE
            mLoadingLay.visibility = View.VISIBLE

            val filter = HashMap<String, String>()
            filter["tip_nTipo"] = "3"

            groupUseCase!!.setFilters(filter)
            // The observer is kept in mPetsObserver so onDestroyView can dispose it before the
            // views are gone.
            groupUseCase!!.execute(object : DisposableObserver<MovilesEntity?>() {
                override fun onNext(movilesEntity: MovilesEntity) {
                    // Results are appended after the group accounts already in the list, so
                    // markers and targets keep that order.
                    if (movilesEntity.isSuccess) {
                        for (movil in movilesEntity.rows)
                            mListPoints.add(CuentaModel(movil))
                        if (mListPoints.size > 0) {
                            var existe = false
                            // The own-device placeholder is added only when both fine and coarse
                            // permission are granted and a provider is on, and only if no entry
                            // already carries the device's imei.
                            if (isAdded && ActivityCompat.checkSelfPermission(
                                    requireContext(),
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                                    requireContext(),
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                ) == PackageManager.PERMISSION_GRANTED && isGPSEnabled()
                            ) {
                                for (cuentaModel in mListPoints) {
                                    if (cuentaModel.cuentasegumiento != null)
                                        if (cuentaModel.cuentasegumiento.imei != null)
                                            if (cuentaModel.cuentasegumiento.imei
                                                == RenvaTroApplication.appGlobalData.imei
                                            ) {
                                                existe = true
                                                break
                                            }
                                }
                                if (!existe)
                                    // The placeholder's name carries a "<>" suffix, which
                                    // onMarkerClick strips before displaying it.
                                    mListPoints.add(
                                        CuentaModel(
                                            SmartPanicSeguimiento(
                                                RenvaTroApplication.appConfigData.accountName + "<>",
                                                RenvaTroApplication.appConfigData.accountPhone
                                            )
                                        )
                                    )
                            }
                            tvNotPos.visibility = View.GONE
                            drawMarkers()
                        } else {
                            // With no points at all, the own placeholder is drawn when location is
                            // available. Otherwise tvNotPos is shown.
                            if (isAdded && ActivityCompat.checkSelfPermission(
                                    requireContext(),
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                                    requireContext(),
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                ) == PackageManager.PERMISSION_GRANTED && isGPSEnabled()
                            ) {
                                tvNotPos.visibility = View.GONE
                                mListPoints.add(CuentaModel(
                                        SmartPanicSeguimiento(
                                            RenvaTroApplication.appConfigData.accountName + "<>",
                                            RenvaTroApplication.appConfigData.accountPhone
                                        )
                                    )
                                )
                                drawMarkers()
                            } else
                                tvNotPos.visibility = View.VISIBLE
                        }
                    } else {
                        // An unsuccessful response replaces the map with the retry view.
                        mRetryLay.visibility = View.VISIBLE
                        mMainLay.visibility = View.GONE
                        mLoadingLay.visibility = View.GONE
                    }
                }

                override fun onError(e: Throwable) {
                    mRetryLay.visibility = View.VISIBLE
                    mMainLay.visibility = View.GONE
                    mLoadingLay.visibility = View.GONE
                }

                // Shows the map and hides the loading and retry views once the stream ends.
                override fun onComplete() {
                    mRetryLay.visibility = View.GONE
                    mMainLay.visibility = View.VISIBLE
                    mLoadingLay.visibility = View.GONE
                }
            }.also { mPetsObserver = it })
        }
    }

    /**
     * First stage of every load. It fetches the group's tracking accounts filtered by group and
     * account id, rebuilds mListPoints from them and hands over to getPets. A failed request or a
     * parse error shows the retry view instead.
     */
    fun getDevicesList() {
        mRetryLay.visibility = View.GONE
        mLoadingLay.visibility = View.VISIBLE
        val port = RenvaTroApplication.appServerData.port
        var URL: String =
            RenvaTroApplication.appServerData.ip + ":" + port.toString() + "/rest/search/spcuentaseguimiento"
        URL += "?filter=" + Uri.encode(
            "[{\"property\":\"GrupoId\",\"value\":" + RenvaTroApplication.appConfigData.grupoId + "},{\"property\":\"CuentaId\",\"value\":" +
                    RenvaTroApplication.appConfigData.accountId + "}]"
        )
        URL += Util.getTimeStampParam(false)
        Log.i("GRUPO", "MAPA " + URL)
        RenvaTroApplication.appConfigData.awccUserToken

        mGetListPointRequest = HttpGetRequest(
            URL, object : HttpRequestListener {
                override fun onRequestFinished(result: Boolean, strResponse: String) {
                    if (activity == null) {
                        return
                    }
                    if (result) {
                        try {
                            val gson = Gson()
                            val response =
                                gson.fromJson(strResponse, SmartPanicSeguimientoResult::class.java)
                            // The list is replaced rather than appended, so a retry starts from an
                            // empty set.
                            mListPoints = ArrayList()
                            for (sps in response.rows) {
                                // Another member who has not reported a position yet has no marker.
                                if (sps.latitud == null && sps.imei != RenvaTroApplication.appGlobalData.imei) continue
                                sps.parseConfig()
                                mListPoints.add(CuentaModel(sps))
                                // Each row is also checked for the own imei, to record its usuiId.
                                setUsuId(sps)
                            }
                            getPets()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            mRetryLay.visibility = View.VISIBLE
                            mMainLay.visibility = View.GONE
                            mLoadingLay.visibility = View.GONE
                        }
                    } else {
                        mRetryLay.visibility = View.VISIBLE
                        mMainLay.visibility = View.GONE
                        mLoadingLay.visibility = View.GONE
                    }
                }

                override fun onProgressUpdated(percent: Int) {}
            }, TokenType.HYBRID
        )
        mGetListPointRequest!!.execute()
    }

    /**
     * Stores the own device's usuiId in the application object. A null imei makes !! throw, which
     * getDevicesList catches and turns into the retry view.
     */
    private fun setUsuId(sps: SmartPanicSeguimiento) {
        if (sps.imei!!.contentEquals(RenvaTroApplication.appGlobalData.imei))
            RenvaTroApplication.usuIid = sps.usuiId
    }

    /**
     * Reuses one Picasso instance built on the app's shared OkHttp client. Images bypass the
     * memory cache for both reads and writes, are cropped by CircleTransform, and are delivered to
     * the target's callbacks.
     */
    private fun getImage(target: Target, url: String) {
        if (context != null) {
            (mPicasso ?: Picasso.Builder(context)
                .downloader(OkHttp3Downloader(BaseOkHttpClient.getOkHttpClient()))
                .build().also { mPicasso = it })
                .load(url)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .transform(CircleTransform())
                .into(target)
            Log.d(TAG, "loading image: $url")
        }
    }

    /**
     * Centres on the device at zoom 10 if its position is already known, hides the map toolbar,
     * limits zooming out to level 2 and registers marker taps. It then starts the data load, so
     * every later step can rely on mGoogleMap.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        if (mCurrentLocation != null)
            mGoogleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(mCurrentLocation!!, 10f))
        mGoogleMap!!.uiSettings.isMapToolbarEnabled = false
        mGoogleMap!!.setMinZoomPreference(2f)
        mGoogleMap!!.setOnMarkerClickListener(this)

        getDevicesList()
        // Recentres on the last tapped account at zoom 10; before any tap it does nothing.
        llUbi.setOnClickListener {
            if (markerClickedPosition != null)
                if (mGoogleMap != null)
                    mGoogleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(markerClickedPosition!!, 10f))
        }
    }

    /**
     * Parses text matching the input pattern, with English day and month names, and rewrites it as
     * dd/MM/yyyy HH:mm on a 24-hour clock. Any parse failure returns "Sin datos".
     */
    fun convertirFecha(fechaOriginal: String): String {
        return try {
            // Formato de entrada
            val formatoEntrada = SimpleDateFormat("EEE MMM dd HH:mm:ss 'GMT'Z yyyy", Locale.US)
            formatoEntrada.timeZone =
                TimeZone.getTimeZone("GMT-03:00")

            // Formato de salida
            val formatoSalida = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US)

            // Parsear la fecha original
            val fecha = formatoEntrada.parse(fechaOriginal)

            // Formatear al formato de salida
            formatoSalida.format(fecha)
        } catch (e: Exception) {
            e.printStackTrace()
            "Sin datos" // Valor predeterminado si falla el parseo
        }
    }

    /**
     * Fills and shows the info card for the tapped tracking account. If the card is already shown
     * with the same raw name, the tap hides it instead. Models without a tracking record only
     * update cuentaModelSelected. Returning true suppresses the map's default centring and info
     * window.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        cuentaModelSelected = marker.tag as CuentaModel?
        cuentaModelSelected?.let {
            val cuenta = it.cuentasegumiento
            if (cuenta != null) {
                if (cvInfo.isShown) {
                    if (tvNombre.text.toString() == cuenta.nombre) {
                        cvInfo.visibility = View.GONE
                        return true
                    }
                }
                tvNombre.text = cuenta.nombre?.replace("<>", "") ?: ""
                tvPhone.text = cuenta.telefono ?: ""
                tvFecha.text = convertirFecha(cuenta.fechaHora.toString())
                val imageUrl = ImageBeHelper.getImageUrl(cuentaModelSelected!!)
                context?.let { ctx ->
                    val request = Picasso.with(ctx)
                        .load(imageUrl)
                        .error(tintImage(R.drawable.icon_group_enabled, Color.GRAY))
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                    request.into(ivImage)
                }
                // groupEnabled equal to 1 shows a star; any other value shows the users icon.
                if (cuentaModelSelected!!.cuentasegumiento
                        .groupEnabled != 1
                ) ivAdmin.setImageDrawable(
                    tintImage(
                        R.drawable.ic_usuarios,
                        Color.BLACK
                    )
                )
                else ivAdmin.setImageDrawable(tintImage(R.drawable.ic_estrella, Color.BLACK))
                // Falls back to the marker's own position when the record lacks coordinates, since
                // !! throws inside the try.
                markerClickedPosition = try {
                    LatLng(cuenta.latitud!!, cuenta.longitud!!)
                } catch (e: Exception) {
                    LatLng(marker.position.latitude, marker.position.longitude)
                }
                // Distance is shown only for other members and filled asynchronously by
                // getMyLocation; the own device's card hides it.
                if (!cuenta.imei!!.contentEquals(RenvaTroApplication.appGlobalData.imei)){
                    fromMarkerClick = true
                    getMyLocation()
                } else tvDistance.visibility = View.INVISIBLE
                cvInfo.visibility = View.VISIBLE
            }
        }

        return true
    }

    /**
     * mutate gives this drawable its own state, so the tint does not spread to other users of the
     * same resource.
     */
    private fun tintImage(resId: Int, color: Int): Drawable? {
        var drawable = ContextCompat.getDrawable(requireContext(), resId)
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable)
            DrawableCompat.setTint(drawable.mutate(), color)
        }
        return drawable
    }

    private fun setCvDistance() {
        tvDistance.text = getLocationDifference()
        tvDistance.visibility = View.VISIBLE
    }

    /**
     * Needs both mCurrentLocation and markerClickedPosition. From 1 km up, kilometres are rounded;
     * below that, metres are rounded. For example, 2480 m shows 2 km, 640 m shows 640 m, and 999.6
     * m shows 1000 in metres.
     */
    private fun getLocationDifference(): String {
        val distInKm = SphericalUtil.computeDistanceBetween(mCurrentLocation, markerClickedPosition).div(1000)
        val to = requireContext().getString(R.string.to_distance)
        val distToThisPoint = requireContext().getString(R.string.mts)
        val distToThisPointk = requireContext().getString(R.string.km)

        return when (distInKm >= 1) {
            true -> to + " " + Math.round(distInKm).toInt().toString() + " " + distToThisPointk
            false -> to + " " + Math.round(distInKm * 1000).toInt()
                .toString() + " " + distToThisPoint
        }
    }

    /**
     * Returns with no effect when neither location permission is granted. A fix from the fused
     * provider updates mCurrentLocation and, after a marker tap, the distance. With no fix and a
     * tap pending, the server's last position is fetched instead.
     */
    @SuppressLint("MissingPermission")
    private fun getMyLocation() {
        if (ActivityCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        val fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(requireContext())
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            if (location != null) {
                mCurrentLocation = LatLng(location.latitude, location.longitude)
                if (fromMarkerClick)
                    setCvDistance()
            } else {
                if (fromMarkerClick) {
                    getLastLocationFromServer()
                }
            }
        }
    }

    /**
     * Requests the single latest position stored for this device's imei and, on success, uses it
     * as the current location for the distance text.
     */
    private fun getLastLocationFromServer() {
        val port = RenvaTroApplication.appServerData.port
        val URL: String =
            RenvaTroApplication.appServerData.ip + ":" + port.toString()+
                "/rest/search/p_posicionesSP?start=0&limit=1&filter=" + Uri.encode(
                    "[{\"property\":\"sp_cIMEI\",\"value\":\"" +
                            RenvaTroApplication.appGlobalData.imei + "\"}]"
                ) + Util.getTimeStampParam(
                    false
                )
        Log.i("UBICACION", URL)
        HttpGetRequest(
            URL, object : HttpRequestListener {
                override fun onRequestFinished(result: Boolean, strResponse: String) {
                    if (result) {
                        parseResponseCuenta(strResponse)
                        if (mCurrentLocation != null) setCvDistance()
                    }
                }

                override fun onProgressUpdated(percent: Int) {}
            }, TokenType.HYBRID
        ).execute()
    }

    /**
     * Takes the first row as the position. An empty rows array or missing coordinates throw, and
     * the exception is only logged, leaving mCurrentLocation unchanged.
     */
    private fun parseResponseCuenta(strResponse: String) {
        try {
            //Obtenemos el JSONObject inicial
            val response = JSONObject(strResponse)
            //Obtenemos el JSONArray
            val rows = response.getJSONArray("rows")
            val posSeguimiento = PosicionSeguimiento()
            posSeguimiento.parseJson(rows.getJSONObject(0))
            mCurrentLocation = LatLng(
                posSeguimiento.latitud!!,
                posSeguimiento.longitud!!
            )
            setCvDistance()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Re-enables image loading and batching for the next drawMarkers.
     */
    override fun onResume() {
        super.onResume()
        mIsViewActive = true
    }

    /**
     * Marks the view inactive before cancelling, so image callbacks still in flight see the flag
     * and stop chaining batches.
     */
    override fun onPause() {
        super.onPause()
        //Cancelar todas las peticiones de picasso
        mIsViewActive = false
        cancelAllPicassoRequests()
        //Forzar al garbage collector
        System.gc()
    }

    /**
     * Disposes the use-case observer and shuts Picasso down. Nulling it makes getImage build a
     * fresh instance if the view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mPetsObserver?.dispose()
        mPicasso?.shutdown()
        mPicasso = null
        System.gc()
    }

    companion object {
        /**
         * Máximo de solicitudes de imagen simultaneas con picasso
         */
        private const val MAX_PIC_REQ_SIMUL = 5
        /**
         * Request code sent with the permission request in getPermission.
         */
        private const val LOCATION_PERMISSION_REQUEST_CODE = 300
        /**
         * Duration in milliseconds of the camera animations in moveCameraToBounds.
         */
        const val CAMERA_MOVEMENT_DURATION = 300
        private const val TAG = "GroupMapFragment"
    }
}
