/*
 * Shows the tracked positions of one device or account on a Google map, fetched from a REST server
 * with a filter the user picks, and keeps polling while the filter is the single latest position.
 * Control enters through onCreate, which reads the target from the arguments or the saved state,
 * and through onMapReady, which wires the map buttons and makes the first getData call. getData
 * picks one of two endpoints by itemType, and the matching parser fills lista before parseResponse
 * chooses drawOnePoint or drawAllPoints. The parsers, the drawing methods and the seek bar share
 * lista and mMarkerList. mHandlerGetLastLocation and mRunnableGetLastLoc form the polling loop,
 * which the response callbacks re-arm in last-position mode. Two side paths add the user's own
 * position as a second marker and ask the server to push an update request to the target.
 */
package com.renvatro.android.smartpanicsNG.features.tgroup.location

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback
import com.google.android.gms.maps.StreetViewPanorama
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.jakewharton.picasso.OkHttp3Downloader
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.databinding.FragmentLocationBinding
import com.renvatro.android.smartpanicsNG.domain.PosicionSeguimiento
import com.renvatro.android.smartpanicsNG.domain.SmartPanic
import com.renvatro.android.smartpanicsNG.domain.awcc.Movil
import com.renvatro.android.smartpanicsNG.features.home.fragments.group.GroupFragment
import com.renvatro.android.smartpanicsNG.features.view.CustomDialog
import com.renvatro.android.smartpanicsNG.helper.ImageBeHelper
import com.renvatro.android.smartpanicsNG.helper.ImageHelper
import com.renvatro.android.smartpanicsNG.location.CustomLocationManager
import com.renvatro.android.smartpanicsNG.location.LocationManagerDelegate
import com.renvatro.android.smartpanicsNG.networking.BaseOkHttpClient
import com.renvatro.android.smartpanicsNG.networking.TokenType
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest
import com.renvatro.android.smartpanicsNG.networking.http.HttpPostStringRequest
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener
import com.renvatro.android.smartpanicsNG.utils.CircleTransform
import com.renvatro.android.smartpanicsNG.utils.Geocoding
import com.renvatro.android.smartpanicsNG.utils.ReverseGeocoder
import com.renvatro.android.smartpanicsNG.utils.ReverseGeocoderListener
import com.renvatro.android.smartpanicsNG.utils.Util
import com.renvatro.android.smartpanicsNG.utils.gone
import com.renvatro.android.smartpanicsNG.utils.customview.SmartPanicMarker
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as a fragment and also as the callback target of the reverse geocoder, the location
 * manager, the map and the street view panorama. The drawing, camera and own-location parts
 * dereference the map, so they depend on onMapReady having stored mGoogleMap first.
 */
class LocationFragment : Fragment(), ReverseGeocoderListener, LocationManagerDelegate,
    OnMapReadyCallback,
    OnStreetViewPanoramaReadyCallback {

    /**
     * Inflated in onCreateView. initViews copies its children into the lateinit view fields below,
     * so none of them may be read before onCreateView has run.
     */
    private lateinit var binding: FragmentLocationBinding
    private lateinit var mTxtRightLeft: TextView
    private lateinit var mFilterLayout: View
    /**
     * Nullable because findFragmentById may find nothing. When the fragment is present, its
     * getMapAsync callback leads to onMapReady.
     */
    private var mapFragment: SupportMapFragment? = null
    private lateinit var mStreetView: SupportStreetViewPanoramaFragment
    /**
     * Markers currently on the map that count for camera framing. moveCameraToBounds builds its
     * bounds from this list, both drawing methods clear it, and the own-position marker is added
     * and removed separately.
     */
    private val mMarkerList: MutableList<Marker> = ArrayList()
    private lateinit var mContentLayout: RelativeLayout
    private lateinit var mLabelNoLocations: LinearLayout
    /**
     * Body of the last successful position response. It is saved with the instance state and
     * parsed again in onViewCreated, so the positions come back after recreation before any new
     * request is made.
     */
    private var mRestResponse: String = ""
    private var mVistaMapaSatelite = false
    /**
     * Reverse-geocoding task for the single drawn position. drawOnePoint cancels the previous task
     * before starting another.
     */
    var directionsTask: ReverseGeocoder? = null
    /**
     * Set from the arguments. drawOnePoint checks this before movil, so when both are present the
     * marker label and photo come from this object.
     */
    private var smartPanic: SmartPanic? = null
    private var movil: Movil? = null

    /**
     * Identifies the target in the IMEI-based request. onResume also compares it with the IMEI in
     * the global app data to decide whether to hide the own-location button.
     */
    private var mImei = ""

    private lateinit var mLayRetry: RelativeLayout
    private lateinit var mBtnRetry: AppCompatButton
    /**
     * Delay in milliseconds before the next poll. It is GET_LASTLOC_TIMER during normal polling
     * and GET_LASTLOC_TIMER_NOTIF while a requested update is awaited.
     */
    private var mCurrentTimer: Int = 0

    private lateinit var mLoading: RelativeLayout

    private lateinit var mFilterText: TextView
    private lateinit var mIvFilter: View

    private lateinit var tvDateFrom: TextView
    private lateinit var tvDateTo: TextView

    private lateinit var ivStreetView: ImageView
    private lateinit var ivUbicacionPropia: ImageView
    private lateinit var ivActualizarUbicacion: ImageView
    private lateinit var pbActualizandoUbicacion: ProgressBar

    private lateinit var ivCloseFilters: ImageView

    private lateinit var llFiltro: LinearLayout
    private lateinit var llFiltroLista: LinearLayout
    private lateinit var llEntreFechas: LinearLayout
    private lateinit var rbUltimaPos: AppCompatRadioButton
    private lateinit var rbUltimo30Pos: AppCompatRadioButton
    private lateinit var rbUltimos10Min: AppCompatRadioButton
    private lateinit var rbUltimaHora: AppCompatRadioButton
    private lateinit var rbUltimas10Horas: AppCompatRadioButton
    private lateinit var rbUltimoDia: AppCompatRadioButton
    private lateinit var rbEntreFechas: AppCompatRadioButton
    private lateinit var rlContentMap: RelativeLayout
    private lateinit var iconExpand: ImageView

    private lateinit var seekBarPos: AppCompatSeekBar
    private lateinit var tvNoLocations: TextView

    /**
     * Assigned in onStreetViewPanoramaReady. The street view button reads it, so that button
     * depends on the panorama having become ready first.
     */
    private lateinit var panorama: StreetViewPanorama

    /**
     * Null until onMapReady. The drawing methods dereference it with !!, so they rely on the map
     * being ready.
     */
    private var mGoogleMap: GoogleMap? = null

    private lateinit var cvAceptarEntreFechas: CardView

    private var rbSelect: AppCompatRadioButton? = null

    /**
     * The in-flight position request, kept so that onPause can cancel it.
     */
    private var getDataRequest: HttpGetRequest? = null
    private var requestUpdatePosition: HttpPostStringRequest? = null

    /**
     * Marcador de la posición del Target
     */
    private var targetGoogleMarker: Marker? = null

    /**
     * Marcador de mi posición
     */
    private var myPositionMarker: Marker? = null

    /**
     * Options del marcador de mi posición
     */
    private var myPositionMarkerOptions: MarkerOptions? = null


    /**
     * Capa de las options del marcador con los datos de la posición del target
     */
    private var targetGoogleMarkerOptions: MarkerOptions? = null

    /**
     * Coordenadas con la posición del Target
     */
    private var targetMarkerPosition: LatLng? = null


    /**
     * Coordenadas con la posición de mi ultima ubicación
     */
    private var myLastPositionLatLng: LatLng? = null

    /**
     * String con el valor de filtro.
     */
    private var mFilterName: String = ""

    /**
     * Cantidad máxima de posiciones a pedir según el filtro.
     */
    private var mFilterLimit: Int = 1

    /**
     * Bounds in epoch milliseconds of the applied filter. A value of -1 in mDateFrom means no date
     * range. Together with an mFilterLimit of 1, that marks the polling last-position mode tested
     * throughout the file.
     */
    private var mDateFrom: Long = -1
    private var mDateTo: Long = -1

    /**
     * Working range edited by the preset radio buttons and the date picker. These values take
     * effect only when passed to filtrarFechas, which copies them into mDateFrom and mDateTo.
     */
    var  dateFrom = -1L
    var  dateTo = -1L

    /**
     * Lista de posiciones retornadas
     */
    private val lista: MutableList<PosicionSeguimiento> = ArrayList()


    /**
     * booleano para saber si se esta dibujando una jpoisición o todas
     */
    private var isOnePositionDraw = true

    /**
     * Última posición recibida del target
     */
    private var mLastPosition: PosicionSeguimiento? = null

    /**
     * imagen del target
     */
    private var targetPhoto: Bitmap? = null


    /**
     * Tells the shared date listener which end of the range the picker is editing. Each date text
     * click sets it before opening the picker.
     */
    private var pickingDateTo = false
    /**
     * Picker bounds as Date objects, first set when rbEntreFechas becomes checked (one month back
     * to now). The picker click handlers and the date listener read them, so they rely on that
     * check having happened.
     */
    private lateinit var fromDate: Date
    private lateinit var toDate: Date

    private var mPushToken = ""
    /**
     * True while the user's own position is not shown. The own-location button alternates between
     * starting a location fix and calling returnToTargetView.
     */
    private var myLocationToggle = true
    /**
     * One-shot flag: the next moveCamera animates instead of jumping, and then clears the flag.
     */
    private var isFromMyLocation = false

    private var mCountLocations = 0

    /**
     * Set when a last-position query returned no rows. parseResponse then treats the first
     * position that arrives later as new and redraws it.
     */
    private var noLastPosition = false

    /**
     * Handler para ejecutar el runnable de las peticiones
     */
    private var mHandlerGetLastLocation: Handler? = null


    /**
     * Momento en que se pidió actualizar la posición
     */
    private var mStartRequestPositionTimeStamp: Long = -1L

    /**
     * Formats the date bounds sent by getPetData. The pattern is fixed and uses Locale.US, so
     * digits and separators do not depend on the device language.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    companion object {
        const val IMEI = "IMEI"
        const val MOVIL_CUENTA_ID = "MOVIL_CUENTA_ID"
        const val TYPE_OBJECT = "TYPE_OBJECT"
        // 360000 ms is 6 × 60 × 1000. After this time, mRunnableGetLastLoc stops waiting for a
        // requested update and restores normal polling.
        private const val SIX_MINUTES = 360000L
        const val MOVIL_OBJECT = "MOVIL_OBJECT"
        const val SMARTPANIC_OBJECT = "SMARTPANIC_OBJECT"
        private const val TAG = "LocationFragment"

        /**
         * Grados a restar al rumbo para rotar el marcador de movimiento
         */
        private const val DEGREES_TO_ADJUST_MARKER = 90
        // Argument and saved-state key for the token used by requestUpdatePosition.
        const val PUSH_TOKEN = "PUSH_TOKEN"

        /**
         * Duración de la animación de la cámara en el mapa
         */
        const val CAMERA_MOVEMENT_DURATION = 400
        private const val CURRENT_TIMER = "CURRENT_TIMER"

        /**
         * Clave del momento en que se pidió actualizar la posición
         */
        private const val TIME_STAMP_REQUESTPOS = "TIME_STAMP_REQUESTPOS"
        private const val VISTA_MAPA_SATELITE = "VISTA_MAPA_SATELITE"
        // Request code matched in onActivityResult to accept results from the filter screen.
        private const val FILTER_REQUEST = 1
        private const val SELECTED_DATE_FROM = "SELECTED_DATE_FROM"
        private const val SELECTED_DATE_TO = "SELECTED_DATE_TO"
        // Also read as an extra key in onActivityResult, so the filter screen's result and the
        // saved state share this name.
        private const val FILTER_LIMIT = "FILTER_LIMIT"
        private const val FILTER_NAME = "FILTER_NAME"

        /**
         * Timer para el runnable de las peticiones de posiciones de forma automatica
         */
        private const val GET_LASTLOC_TIMER = 60000

        /**
         * Timer para cuando se ordena actualizar la posición, realizar un llamado más rápido
         */
        private const val GET_LASTLOC_TIMER_NOTIF = 5000
        private const val RESPONSE = "response"
    }

    /**
     * Account id used as the filter value in getPetData.
     */
    private var movilCuentaId = 0

    /**
     * A value of 1 selects getPetData and parseResponseMovil. Any other value selects the
     * IMEI-based getCuentaData and parseResponseCuenta.
     */
    private var itemType = 0

    /**
     * Body of each poll, run on the handler's thread. It first checks whether a requested update
     * has been pending too long, then fetches again. The response callback re-posts it while the
     * filter is still in last-position mode, which keeps the loop going.
     */
    var mRunnableGetLastLoc = Runnable {
        //Se desbloquea el botón
        if (mStartRequestPositionTimeStamp != -1L) {
            // For example, with an update requested at time T, polls run every 5000 ms. The first
            // poll after T + 360000 ms restores the 60000 ms interval, clears the stamp and brings
            // back the refresh button in place of the spinner.
            if (System.currentTimeMillis() - mStartRequestPositionTimeStamp > SIX_MINUTES) {
                mCurrentTimer = GET_LASTLOC_TIMER
                mStartRequestPositionTimeStamp = -1L

                ivActualizarUbicacion.visibility = View.VISIBLE
                pbActualizandoUbicacion.visibility = View.GONE
            }
        }
        //Consumo nuevo request de posiciones
        getData()
    }
    /**
     * Set in onPause and cleared in onResume. drawAllPoints and drawOnePoint do nothing while it
     * is true, so a response arriving in the background does not touch the map.
     */
    private var isPaused = false

    /**
     * Last seek bar position chosen by the user. Each parse resets it to 0.
     */
    private var pos: Int = 0
    /**
     * A fresh creation reads the target and options from the arguments. A recreation reads them
     * from the bundle written by onSaveInstanceState, which always writes its string entries, so
     * the !! reads hold on that path.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate")
        if (savedInstanceState == null) {
            arguments?.let {
                // IMEI is a required argument; without it this line throws.
                mImei = it.getString(IMEI)!!
                mPushToken = it.getString(PUSH_TOKEN, "")!!
                itemType = it.getInt(TYPE_OBJECT, 0)
                movilCuentaId = it.getInt(MOVIL_CUENTA_ID, 0)
                smartPanic = it.getParcelable(SMARTPANIC_OBJECT)
                movil = it.getParcelable(MOVIL_OBJECT)
            }
        } else {
            itemType = savedInstanceState.getInt(TYPE_OBJECT, 0)
            movilCuentaId = savedInstanceState.getInt(MOVIL_CUENTA_ID, 0)
            mImei = savedInstanceState.getString(IMEI)!!
            mPushToken = savedInstanceState.getString(PUSH_TOKEN)!!
            mRestResponse = savedInstanceState.getString(RESPONSE)!!
            mVistaMapaSatelite = savedInstanceState.getBoolean(VISTA_MAPA_SATELITE)
            mDateFrom = savedInstanceState.getLong(SELECTED_DATE_FROM)
            mDateTo = savedInstanceState.getLong(SELECTED_DATE_TO)
            mFilterLimit = savedInstanceState.getInt(FILTER_LIMIT)
            mFilterName = savedInstanceState.getString(FILTER_NAME)!!
            mCurrentTimer = savedInstanceState.getInt(CURRENT_TIMER)
            mStartRequestPositionTimeStamp = savedInstanceState.getLong(TIME_STAMP_REQUESTPOS)
        }
        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // the posted poll can update views directly.
        mHandlerGetLastLocation = Handler()
        mCurrentTimer = GET_LASTLOC_TIMER
    }

    /**
     * initViews must run before attachEvents because the listeners are set on the lateinit fields
     * it fills. The loading overlay stays visible until a response callback hides it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLocationBinding.inflate(inflater, container, false)
        initViews()
        mLoading.visibility = View.VISIBLE
        attachEvents()
        // The default name also serves as a mode marker: parseResponseCuenta and parseResponse
        // compare mFilterName with this same string to recognise the last-location filter.
        if (mFilterName == "") {
            mFilterName = getString(R.string.last_location_android)
        }
        mFilterText.text = mFilterName
        return binding.root
    }

    /**
     * Replays a response kept across recreation, so positions are drawn without waiting for the
     * network.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(requireView(), savedInstanceState)
        if (mRestResponse.isNotEmpty()) doParse(mRestResponse)
    }

    override fun onResume() {
        super.onResume()
        // Hides the own-location button when the displayed IMEI equals the one held in the global
        // app data.
        if (RenvaTroApplication.getAppGlobalData().imei != null && mImei.contentEquals(
                RenvaTroApplication.getAppGlobalData().imei
            )
        ) ivUbicacionPropia.visibility = View.GONE

        isPaused = false

        // Clearing pending polls first makes the getData below start the only poll chain. Without
        // it, a resume could leave two chains running.
        mHandlerGetLastLocation!!.removeCallbacksAndMessages(null)

        // No fetch happens here before the map is ready; onMapReady makes the first call instead.
        if (mGoogleMap != null) getData()
    }

    /**
     * Stops polling and cancels the outstanding request. isPaused also blocks drawing in case a
     * callback still arrives.
     */
    override fun onPause() {
        super.onPause()
        isPaused = true

        mHandlerGetLastLocation!!.removeCallbacksAndMessages(null)
        getDataRequest?.cancel()
    }

    /**
     * The Picasso instance is built lazily by the image loaders. Setting it to null lets a later
     * load build a new one.
     */
    override fun onDestroy() {
        super.onDestroy()
        targetPicasso?.shutdown()
        targetPicasso = null
    }

    /**
     * The this@LocationFragment qualifiers are needed because the binding has properties with the
     * same names, and those would take precedence inside with(binding). The map is a child
     * fragment found by id, and the content stays hidden until the first successful response.
     */
    private fun initViews() {
        with(binding) {
            mTxtRightLeft = fragUbiTxtRightlefttext
            mFilterLayout = fraMovLayBarFilter
            mFilterText = fragUbiTxtFilter
            mapFragment =
                childFragmentManager.findFragmentById(R.id.locationMap) as SupportMapFragment?
            mapFragment?.getMapAsync(this@LocationFragment)
            mContentLayout = fraMovLayMain
            mLayRetry = layoutReintentarEventos
            mBtnRetry = buttonReintentarEventos
            mLabelNoLocations = labelNoLocations
            mLoading = loading
            mIvFilter = ivFilter
            tvDateFrom = dateFrom
            tvDateTo = dateTo
            this@LocationFragment.iconExpand = iconExpand
            this@LocationFragment.ivStreetView = ivStreetView
            this@LocationFragment.ivUbicacionPropia = ivUbicacionPropia
            this@LocationFragment.ivActualizarUbicacion = ivActualizarUbicacion
            this@LocationFragment.pbActualizandoUbicacion = pbActualizandoUbicacion
            ivCloseFilters = ivCerrarFiltro
            this@LocationFragment.llFiltro = llFiltro
            this@LocationFragment.llFiltroLista = llFiltroLista
            this@LocationFragment.llEntreFechas = llEntreFechas
            this@LocationFragment.rbUltimaPos = rbUltimaPos
            this@LocationFragment.rbUltimo30Pos = rbUltimo30Pos
            this@LocationFragment.rbUltimos10Min = rbUltimos10Min
            this@LocationFragment.rbUltimaHora = rbUltimaHora
            this@LocationFragment.rbUltimas10Horas = rbUltimas10Horas
            this@LocationFragment.rbUltimoDia = rbUltimoDia
            this@LocationFragment.rbEntreFechas = rbEntreFechas
            this@LocationFragment.rlContentMap = rlContentMap
            this@LocationFragment.cvAceptarEntreFechas = cvAceptarEntreFechas
            this@LocationFragment.seekBarPos = seekBarPos
            this@LocationFragment.tvNoLocations = tvNoLocations
            mContentLayout.gone()
        }
    }

    /**
     * Wires the filter panel. The filter icon opens the list of presets, and each preset applies
     * its filter through filtrarFechas and closes the list. The date range preset instead waits
     * for the accept card.
     */
    private fun attachEvents() {
        mIvFilter.setOnClickListener {
            llFiltro.visibility = View.GONE
            llFiltroLista.visibility = View.VISIBLE
        }

        ivCloseFilters.setOnClickListener {
            llFiltroLista.visibility = View.GONE
            llFiltro.visibility = View.VISIBLE
        }

        // Latest single position: limit 1 with no range, which filtrarFechas treats as the polling
        // mode.
        rbUltimaPos.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                rbSelect = rbUltimaPos
                val name = requireActivity().getString(R.string.last_location_android)
                filtrarFechas(1, -1, -1, name)
                llFiltroLista.visibility = View.GONE
                llFiltro.visibility = View.VISIBLE
            }
        }
        // Latest 30 positions regardless of time, so no date range is sent.
        rbUltimo30Pos.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                rbSelect = rbUltimo30Pos
                val name = requireActivity().getString(R.string.last_30_locations_android)
                filtrarFechas(30, -1, -1, name)
                llFiltroLista.visibility = View.GONE
                llFiltro.visibility = View.VISIBLE
            }
        }
        // Range presets take the current time as the end and step back from it. For example, at
        // 12:00 this gives 11:50 to 12:00, and the request asks for at most 100 positions.
        rbUltimos10Min.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                rbSelect = rbUltimos10Min
                val calendar = Calendar.getInstance()
                dateTo = calendar.timeInMillis
                calendar.add(Calendar.MINUTE, -10)
                dateFrom = calendar.timeInMillis
                val name = requireActivity().getString(R.string.last_10_minutes_android)
                filtrarFechas(100, dateFrom, dateTo, name)
                llFiltroLista.visibility = View.GONE
                llFiltro.visibility = View.VISIBLE
            }
        }
        rbUltimaHora.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                rbSelect = rbUltimaHora
                val calendar = Calendar.getInstance()
                dateTo = calendar.timeInMillis
                calendar.add(Calendar.HOUR_OF_DAY, -1)
                dateFrom = calendar.timeInMillis
                val name = requireActivity().getString(R.string.last_hour_android)
                filtrarFechas(100, dateFrom, dateTo, name)
                llFiltroLista.visibility = View.GONE
                llFiltro.visibility = View.VISIBLE
            }
        }
        // Ten hours back: at 12:00, the range starts at 02:00.
        rbUltimas10Horas.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                rbSelect = rbUltimos10Min
                val calendar = Calendar.getInstance()
                dateTo = calendar.timeInMillis
                calendar.add(Calendar.HOUR_OF_DAY, -10)
                dateFrom = calendar.timeInMillis
                val name = requireActivity().getString(R.string.last_10_hours_android)
                filtrarFechas(100, dateFrom, dateTo, name)
                llFiltroLista.visibility = View.GONE
                llFiltro.visibility = View.VISIBLE
            }
        }
        // Steps back one calendar day, so the range starts at the same clock time on the previous
        // day.
        rbUltimoDia.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                rbSelect = rbUltimaHora
                val calendar = Calendar.getInstance()
                dateTo = calendar.timeInMillis
                calendar.add(Calendar.DAY_OF_MONTH, -1)
                dateFrom = calendar.timeInMillis
                val name = requireActivity().getString(R.string.last_day_android)
                filtrarFechas(100, dateFrom, dateTo, name)
                llFiltroLista.visibility = View.GONE
                llFiltro.visibility = View.VISIBLE
            }
        }
        // Checking this seeds the picker bounds with one month back to now, but applies nothing
        // until the accept card is tapped. Unchecking hides the range panel, clears both texts and
        // hides the accept card, so a new range must be picked again.
        rbEntreFechas.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                toDate = Date()
                val c = Calendar.getInstance()
                c.add(Calendar.MONTH, -1)
                fromDate = c.getTime()
                llEntreFechas.visibility = View.VISIBLE
            } else {
                llEntreFechas.visibility = View.GONE

                tvDateFrom.text = ""
                tvDateTo.text = ""

                cvAceptarEntreFechas.visibility = View.GONE
            }
        }

        // pickingDateTo is false here, so the picker starts at fromDate and cannot go past toDate.
        tvDateFrom.setOnClickListener {
            pickingDateTo = false
            SlideDateTimePicker.Builder(requireActivity().supportFragmentManager).setListener(
                listener
            ).setInitialDate(if (pickingDateTo) toDate else fromDate).also {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis() - 10000
                it.setMaxDate(toDate)
            }.build().show()
        }

        // The end date must lie between the chosen start and the current moment.
        tvDateTo.setOnClickListener {
            pickingDateTo = true
            SlideDateTimePicker.Builder(requireActivity().supportFragmentManager).setListener(
                listener
            ).setInitialDate(if (pickingDateTo) toDate else fromDate).also {
                it.setMinDate(fromDate)
                it.setMaxDate(Date())
            }.build().show()
        }

        // Commits the range from dateFrom and dateTo, which the date listener set. The listener
        // shows this card only once the other date text is already filled.
        cvAceptarEntreFechas.setOnClickListener {
            rbSelect = rbEntreFechas
            val formatter = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US)

            // trimIndent drops the blank first and last lines and the common indent. That leaves
            // two lines: the localized label, then "dd/MM/yyyy HH:mm - dd/MM/yyyy HH:mm".
            val title =
                "\n                     ${requireActivity().getString(R.string.between_dates)}\n                     ${formatter.format(Date(dateFrom))} - ${formatter.format(Date(dateTo))}\n                     ".trimIndent()

            filtrarFechas(100, dateFrom, dateTo, title)
            llFiltroLista.visibility = View.GONE
            llFiltro.visibility = View.VISIBLE
        }

        // Refetches with the current filter; the request itself hides this layout again.
        mBtnRetry.setOnClickListener {
            getData()
        }

        // Progress 0 shows all positions and progress k shows lista[k - 1]. With 5 positions, the
        // bar runs from 0 to 5 and a value of 3 draws the third entry; the parsers set max to
        // lista.size. Only moves made by the user act, so setting progress in code does not
        // redraw.
        seekBarPos.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    if (progress == 0) {
                        drawAllPoints()
                    } else {
                        drawOnePoint(lista[progress - 1], progress)
                    }
                    pos = progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
    }

    /**
     * Renders epoch milliseconds as day/month/year hours:minutes in the device time zone.
     */
    private fun formatDate(date: Long): String {
        val formatter = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US)
        val calFrom = Calendar.getInstance()
        calFrom.timeInMillis = date
        return formatter.format(calFrom.time)
    }

    /**
     * Keeps the start no later than the end. A start after the end pushes the end to one day after
     * the start, and an end before the start pulls the start to one day before the end. For
     * example, with the end on day 10 at 12:00, picking a start on day 11 at 09:00 moves the end
     * to day 12 at 09:00.
     */
    private val listener = object : SlideDateTimeListener() {
        override fun onDateTimeSet(date: Date) {
            if (!pickingDateTo) {
                fromDate = date
                dateFrom = date.time
                if (fromDate.after(toDate)) {
                    val calendar = Calendar.getInstance()
                    calendar.time = fromDate
                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                    toDate = calendar.time
                    dateTo = toDate.time
                }
                tvDateFrom.text = formatDate(fromDate.time)
                if (tvDateTo.text.toString().isNotEmpty()) {
                    cvAceptarEntreFechas.visibility = View.VISIBLE
                }

            } else {
                toDate = date
                dateTo = date.time
                if (toDate.before(fromDate)) {
                    val calendar = Calendar.getInstance()
                    calendar.time = toDate
                    calendar.add(Calendar.DAY_OF_MONTH, -1)
                    fromDate = calendar.time
                    dateFrom = fromDate.time
                }
                tvDateTo.text = formatDate(toDate.time)
                if (tvDateFrom.text.toString().isNotEmpty()) {
                    cvAceptarEntreFechas.visibility = View.VISIBLE
                }
            }
        }

        override fun onDateTimeCancel() {
        }
    }

    /**
     * Commits a filter chosen in the panel and restarts fetching by calling onResume. onResume
     * clears pending polls and calls getData once the map is ready.
     */
    fun filtrarFechas(limit: Int, dateFrom: Long, dateTo: Long, name: String) {
        mFilterLimit = limit
        mDateFrom = dateFrom
        mDateTo = dateTo
        mFilterName = name
        mFilterText.text = mFilterName
        // Limit 1 with no start date is the polling last-location mode, which shows the
        // own-location button. Any other filter cancels the poll loop and shows the filter name
        // instead.
        if (mFilterLimit == 1 && mDateFrom == -1L) {
            toggleSwitch(true)
        } else {
            mHandlerGetLastLocation!!.removeCallbacksAndMessages(null)
            toggleSwitch(false)
        }
        onResume()
    }

    /**
     * The street view fragment must exist in the layout, or the !! throws. Its view stays hidden
     * until the street view button opens it. Zoom is clamped between 2 and 19. The button handlers
     * are set here because they use the map and street view, and the method ends with the first
     * getData.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mStreetView =
            (childFragmentManager.findFragmentById(R.id.streetviewpanorama) as SupportStreetViewPanoramaFragment?)!!
        mStreetView.getStreetViewPanoramaAsync(this)
        mStreetView.requireView().visibility = View.GONE
        mGoogleMap = googleMap
        mGoogleMap?.uiSettings?.isMapToolbarEnabled = false
        mGoogleMap?.setMaxZoomPreference(19.0F)
        mGoogleMap?.setMinZoomPreference(2f)

        // Expanding hides three sections of the parent GroupFragment's view, shows the filter bar
        // and adds the top margin. When the parent has no view, its sections are left as they are.
        iconExpand.setOnClickListener {
            val parentGroupFragment = this.parentFragment as GroupFragment?
            val v = parentGroupFragment?.view
            if (v != null) {
                v.findViewById<View>(R.id.ivGroup).visibility = View.GONE
                v.findViewById<View>(R.id.llTelefonoMiembro).visibility = View.GONE
                v.findViewById<View>(R.id.llContenido).visibility = View.GONE
            }
            iconExpand.visibility = View.GONE
            mFilterLayout.visibility = View.VISIBLE
            setMargin(true)
        }

        // Opening street view needs targetMarkerPosition, set by drawOnePoint, and panorama, set
        // when the panorama becomes ready. The other map buttons are hidden while street view is
        // open and restored when it closes.
        ivStreetView.setOnClickListener {
            if (!mStreetView.isVisible) {
                ivStreetView.setImageResource(R.drawable.ic_viendo_street)
                panorama.setPosition(
                    LatLng(
                        targetMarkerPosition!!.latitude,
                        targetMarkerPosition!!.longitude
                    )
                )
                mStreetView.requireView().visibility = View.VISIBLE
                ivActualizarUbicacion.visibility = View.GONE
                ivUbicacionPropia.visibility = View.GONE
                mIvFilter.visibility = View.GONE
            } else {
                ivStreetView.setImageResource(R.drawable.ic_ver_street)
                mStreetView.requireView().visibility = View.GONE
                ivActualizarUbicacion.visibility = View.VISIBLE
                ivUbicacionPropia.visibility = View.VISIBLE
                mIvFilter.visibility = View.VISIBLE
            }
        }

        // The first tap disables the button and starts a location fix, which reports to
        // locationManagerFinishedWithCoords or locationManagerFinishedWithError. isFromMyLocation
        // makes the resulting camera move animate. The next tap removes the own marker.
        ivUbicacionPropia.setOnClickListener {
            if (myLocationToggle) {
                myLocationToggle = false
                isFromMyLocation = true
                ivUbicacionPropia.setImageResource(R.drawable.ic_incluirme_mapa)
                CustomLocationManager.startRetrievingCurrentLocationWithDelegate(this, null)
                Toast.makeText(context, R.string.getting_location_android, Toast.LENGTH_SHORT)
                    .show()
                ivUbicacionPropia.isEnabled = false
                myPositionMarkerOptions = null
            } else {
                returnToTargetView()
            }
        }

        //Sin push token no se puede pedir la actualización de la posición, se oculta el botón.
        if (!mPushToken.equals("")) {
            ivActualizarUbicacion.setOnClickListener {

                // The dialog's callback receives a Boolean; only true sends the update request.
                val onGetInput = CustomDialog(
                    requireContext(),
                    getString(R.string.update_position_android),
                    getString(R.string.update_location_request_legend),
                    true,
                    null
                ) { param ->
                    if (param as Boolean) requestUpdatePosition()
                }

                onGetInput.show()
            }
        } else {
            ivActualizarUbicacion.visibility = View.GONE
        }
        getData()
    }

    /**
     * Queues a push message asking the target for a fresh position, then polls faster until a
     * newer position arrives. The ppq_msg value is itself JSON text, holding a data action
     * UPDATE_LOCATION, a content_available notification and the push token as recipient. It is
     * stored as a string inside the outer object.
     */
    private fun requestUpdatePosition() {
        val json = JSONObject()
        try {
            json.put("Name", "")
            json.put("ppq_estado", 0)
            json.put(
                "ppq_msg", "{\"data\":" + "{\"action\":\"UPDATE_LOCATION\"}," +
                        "\"notification\":{\"content_available\":true}," +
                        "\"to\":\"" + mPushToken + "\"}"
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val port = RenvaTroApplication.getAppServerData().port.toString()
        val selectedUrl =
            RenvaTroApplication.getAppServerData().ip + ":" + port + "/rest/p_push_queue/"
        val url = selectedUrl + Util.getTimeStampParam(true)
        Log.i("UBICACION", url)
        val token = RenvaTroApplication.getAppConfigData().awccUserToken

        mLoading.visibility = View.VISIBLE
        requestUpdatePosition = HttpPostStringRequest(
            url,
            "application/json",
            json.toString(),
            token,
            object : HttpRequestListener {
                // On success, the server is asked to dispatch its queue, the refresh button gives
                // way to a spinner and polling drops to 5000 ms. parseResponse or
                // mRunnableGetLastLoc later restore 60000 ms.
                override fun onRequestFinished(success: Boolean, response: String) {
                    mLoading.visibility = View.GONE

                    if (success) {
                        sendPushInQueueServer()

                        ivActualizarUbicacion.visibility = View.GONE
                        pbActualizandoUbicacion.visibility = View.VISIBLE

                        // Reseteo el timer de las posiciones
                        mCurrentTimer = GET_LASTLOC_TIMER_NOTIF

                        // Marcamos el intervalo actual
                        mStartRequestPositionTimeStamp = System.currentTimeMillis()

                        mHandlerGetLastLocation!!.removeCallbacksAndMessages(null)
                        mHandlerGetLastLocation!!.postDelayed(mRunnableGetLastLoc, mCurrentTimer.toLong())

                    } else {
                        Toast.makeText(context, R.string.connection_error_android, Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                override fun onProgressUpdated(progress: Int) {}
            })
        requestUpdatePosition?.execute()
    }

    /**
     * Fire-and-forget GET that asks the server to send queued pushes; its result is ignored.
     */
    private fun sendPushInQueueServer() {
        val port = RenvaTroApplication.getAppServerData().port.toString()
        val selectedUrl =
            RenvaTroApplication.getAppServerData().ip + ":" + port + "/handler/sendPushFromQueue"
        val url = selectedUrl + Util.getTimeStampParam(true)
        val bearerToken = RenvaTroApplication.getAppConfigData().awccUserToken
        val request = HttpGetRequest(
            url,
            bearerToken,
            object : HttpRequestListener {
                override fun onRequestFinished(success: Boolean, response: String) {}

                override fun onProgressUpdated(progress: Int) {}
            }
        )
        request.execute()
    }

    /**
     * Removes the own-position marker from the framing list and from the map, then recentres on
     * the target. The button icon goes back to its not-included state.
     */
    fun returnToTargetView() {
        myLocationToggle = true
        ivUbicacionPropia.setImageResource(R.drawable.ic_no_incluirme_mapa)

        //removiendo el marker en mmarker list
        myPositionMarker?.let {
            if (mMarkerList.isNotEmpty() && myPositionMarkerOptions != null) {
                mMarkerList.remove(it)
            }
        }
        myPositionMarker?.remove()
        targetMarkerPosition?.let {
            moveCamera(it)
        }

    }

    /**
     * Does the same as the close branch of the street view button, and does nothing when street
     * view is already hidden. It reads mStreetView, so it needs onMapReady to have run.
     */
    fun hideStreet(){
        if (mStreetView.isVisible) {
            ivStreetView.setImageResource(R.drawable.ic_ver_street)
            mStreetView.requireView().visibility = View.GONE
            ivActualizarUbicacion.visibility = View.VISIBLE
            ivUbicacionPropia.visibility = View.VISIBLE
            mIvFilter.visibility = View.VISIBLE
        }
    }

    /**
     * The margin is 50 dp converted to pixels, for example 150 px at density 3.0. Collapsing sets
     * all margins to 0. The new MATCH_PARENT params replace any others on rlContentMap.
     */
    fun setMargin(isExpand: Boolean) {
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        val margin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            50f,
            resources.displayMetrics
        ).toInt()
        if (isExpand) params.setMargins(
            0, margin, 0, 0
        )
        else params.setMargins(0, 0, 0, 0)

        rlContentMap.layoutParams = params
    }

    /**
     * Dispatches by itemType. Each branch clears pending polls, shows loading and issues one
     * request whose callback may re-arm the poll.
     */
    fun getData() {
        if (itemType != 1) {
            getCuentaData()
        } else {
            getPetData()
        }
    }

    /**
     * Uses the same itemType rule as getData, so a saved response is parsed by the parser that
     * matches its endpoint.
     */
    private fun doParse(mRestResponse: String) {
        if (itemType != 1) parseResponseCuenta(mRestResponse) else parseResponseMovil(mRestResponse)
    }

    /**
     * Realiza el request para la obtención de coordenadas
     */
    private fun getCuentaData() {
        // Clearing first keeps at most one poll pending, since the callback below posts a new one.
        mHandlerGetLastLocation!!.removeCallbacksAndMessages(null)

        mLayRetry.visibility = View.GONE
        mLoading.visibility = View.VISIBLE

        val port: String = RenvaTroApplication.getAppServerData().port.toString()
        val selectedUrl = RenvaTroApplication.getAppServerData().ip + ":" + port
        // Both filters are JSON arrays; the range version adds greater-than and less-than
        // conditions on sp_tfechahora with /Date(ms)/ values. Each bound is shifted by the default
        // zone's raw offset. With an offset of -10800000 ms, a bound of 1000000000000 is sent as
        // 999989200000.
        val filterSp =
            "[{\"property\":\"sp_cIMEI\",\"value\":\"$mImei\"}]"
        val filterSpDate =
            if (mDateFrom != -1L) "[{\"property\":\"sp_cIMEI\",\"value\":\"$mImei\"},{\"property\":\"sp_tfechahora:GT\",\"value\":\"\\/Date(${mDateFrom + TimeZone.getDefault().rawOffset})\\/\"},{\"property\":\"sp_tfechahora:LT\",\"value\":\"\\/Date(${mDateTo + TimeZone.getDefault().rawOffset})\\/\"}]" else filterSp

        // Start is always 0 and the limit comes from the filter, so the server returns at most
        // mFilterLimit rows from the first page.
        val url = selectedUrl + "/rest/search/" +
                "p_posicionesSP?start=" + 0 + "&limit=" + mFilterLimit + "&filter=" +
                Uri.encode(filterSpDate) + Util.getTimeStampParam(false)

        val token = RenvaTroApplication.getAppConfigData().awccUserToken
        Log.i("UBICACION", url)
        getDataRequest =
            HttpGetRequest(url,
                object : HttpRequestListener {
                    override fun onRequestFinished(success: Boolean, response: String) {
                        // The poll is re-armed before any other check, including on failure or
                        // when the fragment is detached, so last-location mode keeps retrying.
                        // Other filters fetch once.
                        if (mDateFrom == -1L && mFilterLimit == 1) {
                            mHandlerGetLastLocation!!.postDelayed(
                                mRunnableGetLastLoc,
                                mCurrentTimer.toLong()
                            )
                        }

                        mLoading.visibility = View.GONE

                        // A detached fragment stops here, so no view is touched and nothing is
                        // parsed.
                        if (activity == null) return

                        if (success) {
                            mContentLayout.visibility = View.VISIBLE
                            mRestResponse = response
                            parseResponseCuenta(response)
                        } else {
                            //Si ya hay información visible no se muestra el layout de retry.
                            if (mContentLayout.visibility != View.VISIBLE) mLayRetry.visibility = View.VISIBLE
                        }
                    }

                    override fun onProgressUpdated(progress: Int) {}
                }, TokenType.HYBRID
            )
        getDataRequest?.execute()
    }

    /**
     * Realiza el request para la obtención de coordenadas
     */
    private fun getPetData() {
        // Limpiamos timers previos
        mHandlerGetLastLocation!!.removeCallbacksAndMessages(null)

        mLayRetry.visibility = View.GONE
        mLoading.visibility = View.VISIBLE

        val port = RenvaTroApplication.getAppServerData().port.toString()
        val selectedUrl = RenvaTroApplication.getAppServerData().ip + ":" + port
        val movilCuenta = movilCuentaId.toString()

        var url = selectedUrl +
                "/Rest/Search/TGPosicionesGPS?page=1&" +
                "start=" + 0 +
                "&limit=" + mFilterLimit

        // The filter array is built as text. It opens with the account condition, optional date
        // conditions are appended, and the closing bracket is added after them.
        var postData = "[{\"property\":\"gps_idCuenta\",\"value\":\"$movilCuenta\"}"

        if (mDateFrom != -1L) {
            // Bounds are shifted by the raw offset, then formatted in the default zone. For a zone
            // at -3 hours, the written clock time is three hours earlier than the local one: local
            // 12:00 is sent as 09:00.
            val dateFrom = mDateFrom + TimeZone.getDefault().rawOffset
            val dateTo = mDateTo + TimeZone.getDefault().rawOffset
            val filterFechaDesde =
                ",{\"property\":\"fechaDesde\",\"value\":\"${dateFormat.format(Date(dateFrom))}\"}"
            val filterFechaHasta =
                ",{\"property\":\"fechaHasta\",\"value\":\"${dateFormat.format(Date(dateTo))}\"}"

            postData += "$filterFechaDesde$filterFechaHasta"
        }

        postData += "]"

        url += "&filter=" + Uri.encode(postData)
        // Sorting by gps_tRawfechahora in descending order puts the newest position first, which
        // parseResponse relies on for lista[0].
        url += "&sort=" + Uri.encode("[{\"property\":\"gps_tRawfechahora\",\"direction\":\"DESC\"}]")

        url += Util.getTimeStampParam(false)

        val token = RenvaTroApplication.getAppConfigData().awccUserToken
        getDataRequest = HttpGetRequest(
            url, token,
            object : HttpRequestListener {
                override fun onRequestFinished(success: Boolean, response: String) {
                    if (mDateFrom == -1L && mFilterLimit == 1) {
                        mHandlerGetLastLocation!!.postDelayed(
                            mRunnableGetLastLoc,
                            mCurrentTimer.toLong()
                        )
                    }

                    mLoading.visibility = View.GONE

                    if (activity == null) return

                    if (success) {
                        mContentLayout.visibility = View.VISIBLE
                        mRestResponse = response
                        parseResponseMovil(response)
                    } else {
                        //Si ya hay información visible no se muestra el layout de retry.
                        if (mContentLayout.visibility != View.VISIBLE) mLayRetry.visibility = View.VISIBLE
                    }
                }

                override fun onProgressUpdated(progress: Int) {}
            }
        )
        getDataRequest?.execute()
    }


    /**
     * Returns early when the fragment is detached or the address contains "N/A"; otherwise it only
     * looks up the address label.
     */
    override fun onReverseGeocoderAsyncTaskFinished(address: String) {
        try {
            if (activity == null || address.contains("N/A")) return
            resources.getString(R.string.address)
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        }
    }

    /**
     * true sets up last-location mode: it hides the filter name and shows the own-location button.
     * false shows the name, hides the button and resets its icon to the not-included state.
     */
    private fun toggleSwitch(isChecked: Boolean) {
        if (isChecked) {
            mFilterText.visibility = View.GONE
            ivUbicacionPropia.visibility = View.VISIBLE
        } else {
            mFilterText.visibility = View.VISIBLE
            ivUbicacionPropia.visibility = View.GONE
            ivUbicacionPropia.setImageResource(R.drawable.ic_no_incluirme_mapa)
        }
    }

    /**
     * Applies a filter returned by a separate filter screen with the same mode rule as
     * filtrarFechas, but starts no fetch itself. The last-location case returns early and leaves
     * any pending poll in place. When the result is OK, the extras must be non-null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FILTER_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    mFilterLimit = data.extras!!.getInt(FILTER_LIMIT)
                    mDateFrom = data.extras!!.getLong("FILTER_DATE_FROM")
                    mDateTo = data.extras!!.getLong("FILTER_DATE_TO")

                    mFilterName = data.extras!!.getString(FILTER_NAME)!!
                    mFilterText.text = mFilterName

                    if (mFilterLimit == 1) {
                        if (mDateFrom == -1L) {
                            toggleSwitch(true)
                            return
                        }
                    }

                    mHandlerGetLastLocation!!.removeCallbacksAndMessages(null)
                    toggleSwitch(false)
                }
            }
        }
    }

    /**
     * Parsing is all-or-nothing: a single row that parseJsonMovil rejects empties lista and shows
     * the retry layout. On success, the seek bar is reset to 0 with max equal to the row count
     * before parseResponse draws. A body without a rows array ends in the same retry layout.
     */
    private fun parseResponseMovil(mRestResponse: String?) {
        try {
            val resultadoJson = JSONObject(mRestResponse!!)
            val observaciones = resultadoJson.getJSONArray("rows")
            lista.clear()
            for (i in 0 until observaciones.length()) {
                val posicion = PosicionSeguimiento()
                if (posicion.parseJsonMovil((observaciones.getJSONObject(i)))) {
                    lista.add(posicion)
                } else {
                    lista.clear()
                    mContentLayout.visibility = View.GONE
                    mLayRetry.visibility = View.VISIBLE
                    return
                }
            }
            seekBarPos.progress = 0
            pos = 0
            seekBarPos.max = lista.size
            parseResponse(mRestResponse)
        } catch (e: JSONException) {
            e.printStackTrace()
            mContentLayout.visibility = View.GONE
            mLayRetry.visibility = View.VISIBLE
            return
        }
    }

    /**
     * Follows the same all-or-nothing rule with parseJson. In addition, when the last-location
     * filter returns data, the parent GroupFragment's card shows the date, address, speed and
     * battery of lista[0]. Any exception, including a parent that is not a GroupFragment, ends in
     * the retry layout.
     */
    private fun parseResponseCuenta(mRestResponse: String?) {
        try {
            val resultadoJson = JSONObject(mRestResponse!!)
            val observaciones = resultadoJson.getJSONArray("rows")
            lista.clear()

            for (i in 0 until observaciones.length()) {
                val posicion = PosicionSeguimiento()
                if (posicion.parseJson((observaciones.getJSONObject(i)))) {
                    lista.add(posicion)
                } else {
                    lista.clear()
                    mContentLayout.visibility = View.GONE
                    mLayRetry.visibility = View.VISIBLE
                    return
                }
            }

            if (mFilterName == getString(R.string.last_location_android) && lista.isNotEmpty()) {
                val parentGroupFragment = this.parentFragment as GroupFragment
                val fecha = parentGroupFragment.requireView().findViewById<TextView>(R.id.tvFecha)
                val direccion = parentGroupFragment.requireView().findViewById<TextView>(R.id.tvDireccion)
                val velocidad = parentGroupFragment.requireView().findViewById<TextView>(R.id.tvVelocidad)
                val bateria = parentGroupFragment.requireView().findViewById<TextView>(R.id.tvBateria)

                // The remote lookup answers asynchronously, and any answer other than "N/A" is
                // shown directly. "N/A" makes it try the platform Geocoder for at most one result.
                // If that also yields nothing or throws, the address, speed and battery fields are
                // hidden, while the date field keeps its previous text.
                Geocoding.getPosition(lista[0].latitud.toString(), lista[0].longitud.toString()) { addressFromLatLng ->
                    // The address can arrive after the member's card was left.
                    if (!isAdded || fecha == null) return@getPosition
                    if (!addressFromLatLng.equals("N/A")){
                        fecha.text = "${requireContext().getString(R.string.last_location_android)}: ${convertirFecha(lista[0].fechaHora.toString())}"
                        direccion.text = "${requireContext().getString(R.string.address)}: $addressFromLatLng"
                        velocidad.text = "${requireContext().getString(R.string.speed)}: ${lista[0].velocidad} Km/h"
                        bateria.text = "${requireContext().getString(R.string.tg_battery_label)}: ${lista[0].bateria}%"
                    } else{
                        //Intención: Obterner addres local
                        val geocoder = Geocoder(requireContext(), Locale.getDefault())
                        try {
                            // getFromLocation blocks until it answers and may throw an
                            // IOException, which the catch below turns into hidden fields.
                            val addresses: MutableList<Address>? = geocoder.getFromLocation(lista[0].latitud!!, lista[0].longitud!!, 1)
                            if (addresses != null && addresses.isNotEmpty()) {
                                val direccionLocal = addresses[0].getAddressLine(0)
                                fecha.text = "${requireContext().getString(R.string.last_location_android)}: ${convertirFecha(lista[0].fechaHora.toString())}"
                                direccion.text = "${requireContext().getString(R.string.address)}: $direccionLocal"
                                velocidad.text = "${requireContext().getString(R.string.speed)}: ${lista[0].velocidad} Km/h"
                                bateria.text = "${requireContext().getString(R.string.tg_battery_label)}: ${lista[0].bateria}%"
                            } else {
                                direccion.visibility = View.GONE
                                velocidad.visibility = View.GONE
                                bateria.visibility = View.GONE
                            }
                        } catch (e: Exception) {
                            // Manejo del caso en el que no se puede obtener  local
                            direccion.visibility = View.GONE
                            velocidad.visibility = View.GONE
                            bateria.visibility = View.GONE
                        }
                    }
                }
            }

            seekBarPos.progress = 0
            pos = 0
            seekBarPos.max = lista.size

            parseResponse(mRestResponse)
        } catch (e: Exception) {
            Log.d(TAG, "parseResponseCuenta Exception: " + e.localizedMessage)
            mContentLayout.visibility = View.GONE
            mLayRetry.visibility = View.VISIBLE
        }


    }

    /**
     * Parses the text form of a position time with an English "EEE MMM dd HH:mm:ss 'GMT'Z yyyy"
     * pattern whose zone is set to GMT-03:00. It formats the result as dd/MM/yyyy HH:mm in the
     * device zone. Any parse failure yields "Sin datos".
     */
    fun convertirFecha(fechaOriginal: String): String {
        return try {
            val originalFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss 'GMT'Z yyyy", Locale.US)
            originalFormat.timeZone =
                TimeZone.getTimeZone("GMT-03:00")
            val date = originalFormat.parse(fechaOriginal)
            val desiredFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US)
            desiredFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            return "Sin datos"
        }
    }

    /**
     * Decides what to draw from the size of lista. No rows shows the empty label and hides the
     * map, one row draws a single point, and more rows draw all points with the seek bar. Any
     * exception shows the retry layout.
     */
    fun parseResponse(mRestResponse: String?) {
        if (activity == null) return
        try {
            if (lista.size == 0) {
                // In last-location mode, an empty answer sets noLastPosition, so the first
                // position to arrive later counts as new.
                if (mDateFrom == -1L && mFilterLimit == 1) {
                    //Si se esta consultando la ultima ubicación y nos devuelve 0 posiciones,
                    // pongo nuestro flag leamos la posicion para saber que la 1er posicion sera nueva.
                    noLastPosition = true
                }
                hideBtnsTxtRightLeft()
                mLabelNoLocations.visibility = View.VISIBLE
                if (mFilterName == getString(R.string.last_location_android)) {
                    tvNoLocations.setText(R.string.no_registered_location)
                }
                iconExpand.visibility = View.GONE
                makeMapVisible(false)
            } else if (lista.size == 1) {

                makeMapVisible(true)
                hideBtnsTxtRightLeft()

                //aca si trae una sola posicion debemos verificar si es una petiocion de ultima posicion o por rango de fechas.
                //Solo entra cuando el filtro es Ultima ubicación.
                if (mDateFrom == -1L && mFilterLimit == 1 && isOnePositionDraw) {

                    //Si es la primera vez mostramos la posicion.
                    //Si el ultimo request trae una posicion con mayor tiempo es una nueva ubicación.
                    // Asi solo nos movemos cuando tenemos posiciones nuevas.
                    if (noLastPosition || mLastPosition != null && lista[0].fechaHora.after(
                            mLastPosition?.fechaHora
                        )
                    ) {
                        // Reached when the position is newer than the one last drawn, or follows
                        // an empty answer. The position becomes mLastPosition, normal polling
                        // resumes and the spinner gives way to the refresh button. A poll
                        // returning the same time as before skips this branch and leaves the map
                        // and camera untouched.
                        noLastPosition = false
                        mLastPosition = lista[0]
                        mCurrentTimer = GET_LASTLOC_TIMER

                        ivActualizarUbicacion.visibility = View.VISIBLE
                        pbActualizandoUbicacion.visibility = View.GONE

                        drawOnePoint(mLastPosition!!, 1)
                    } else {
                        // The first answer on this screen is drawn even though it is not newer
                        // than anything.
                        if (mLastPosition == null) {
                            mLastPosition = lista[0]
                            drawOnePoint(mLastPosition!!, 1)
                        }
                    }
                } else {
                    // Outside that mode (a range, a larger limit, or after drawAllPoints cleared
                    // isOnePositionDraw), the single position is drawn on every response. The
                    // checks here only update mLastPosition and the refresh state.
                    if (noLastPosition || (mLastPosition != null && lista[0].fechaHora.after(
                            mLastPosition!!.fechaHora
                        ))
                    ) {
                        noLastPosition = false
                        mLastPosition = lista[0]
                        mCurrentTimer = GET_LASTLOC_TIMER

                        ivActualizarUbicacion.visibility = View.VISIBLE
                        pbActualizandoUbicacion.visibility = View.GONE
                    } else if (mLastPosition == null) {
                        //si esta es la primera vez en esta pantalla que seteamos la posición, lastPosition es null.
                        mLastPosition = lista[0]
                    }
                    drawOnePoint(lista[0], 1)
                }

            } else {
                mCountLocations = -1
                drawAllPoints()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mContentLayout.visibility = View.GONE
            mLayRetry.visibility = View.VISIBLE
        }
    }

    /**
     * Oculta el texto lateral y la barra de posiciones.
     */
    private fun hideBtnsTxtRightLeft() {
        mTxtRightLeft.visibility = View.GONE
        seekBarPos.visibility = View.GONE
    }

    /**
     * Muestra el texto lateral y la barra de posiciones.
     */
    private fun showBtnsTxtRightLeft() {
        mTxtRightLeft.visibility = View.VISIBLE
        seekBarPos.visibility = View.VISIBLE
    }

    /**
     * Writes every value that onCreate reads back on recreation, including the raw response, so
     * the positions can be redrawn.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(IMEI, mImei)
        outState.putString(PUSH_TOKEN, mPushToken)
        outState.putString(RESPONSE, mRestResponse)
        outState.putBoolean(VISTA_MAPA_SATELITE, mVistaMapaSatelite)
        outState.putLong(SELECTED_DATE_FROM, mDateFrom)
        outState.putLong(SELECTED_DATE_TO, mDateTo)
        outState.putInt(FILTER_LIMIT, mFilterLimit)
        outState.putString(FILTER_NAME, mFilterName)
        outState.putInt(CURRENT_TIMER, mCurrentTimer)
        outState.putLong(TIME_STAMP_REQUESTPOS, mStartRequestPositionTimeStamp)
        outState.putInt(TYPE_OBJECT, itemType)
        outState.putInt(MOVIL_CUENTA_ID, movilCuentaId)
        super.onSaveInstanceState(outState)
    }

    /**
     * Dibuja las posiciones en el mapa.
     */
    private fun drawAllPoints() {
        // Draws every position in lista. It clears the map, which also drops the own-position
        // marker, then adds an accuracy circle and a marker per position tagged with its
        // PosicionSeguimiento, and frames all markers. Clearing isOnePositionDraw makes later
        // single-position responses redraw each time.
        Log.d(TAG, "drawAllPoints")
        if (!isPaused) {

            isOnePositionDraw = false

            mGoogleMap!!.clear()
            showBtnsTxtRightLeft()
            mFilterText.text = mFilterName
            if (lista.size == 0) {
                mLabelNoLocations.visibility = View.VISIBLE
                iconExpand.visibility = View.GONE
                makeMapVisible(false)
            } else {
                mLabelNoLocations.visibility = View.GONE
                makeMapVisible(true)
                val latLngList: MutableList<LatLng> = ArrayList()
                for (i in lista.indices) {
                    val latLng = LatLng(lista[i].latitud!!, lista[i].longitud!!)
                    latLngList.add(latLng)
                    setCircleOptions(latLng, lista[i].accuracy)
                }

                mMarkerList.clear()
                var markerOptions: MarkerOptions
                var marker: Marker?
                for (i in lista.indices) {
                    val latLng = LatLng(lista[i].latitud!!, lista[i].longitud!!)
                    markerOptions = MarkerOptions().position(latLng)
                    marker = mGoogleMap?.addMarker(markerOptions)
                    // A heading of 0 or less shows the stopped icon without rotation. A positive
                    // heading shows the movement icon, scaled by 3.5 and rotated by the heading
                    // minus 90, so 180 gives 90 and 45 gives -45.
                    if (lista[i].rumbo <= 0) {
                        val drawable: Drawable? = ContextCompat.getDrawable(
                            requireContext(), R.drawable.ic_stopped_icon
                        )
                        if (drawable != null) {
                            marker!!.setIcon(BitmapDescriptorFactory.fromBitmap(drawableToBitmap(drawable)))
                            marker.setAnchor(0.5f, 0.5f)
                        }
                    } else {
                        val drawable: Drawable? = ContextCompat.getDrawable(
                            requireContext(), R.drawable.ic_movement_icon
                        )
                        val resizedDrawable: Drawable =
                            ImageHelper.getResizedDrawable(drawable, 3.5f)
                        marker!!.setIcon(BitmapDescriptorFactory.fromBitmap(drawableToBitmap(resizedDrawable)))
                        marker.setAnchor(0.5f, 0.5f)
                        marker.rotation =
                            lista[i].rumbo.toFloat() - DEGREES_TO_ADJUST_MARKER
                    }

                    marker!!.tag = lista[i]

                    mMarkerList.add(marker)
                }

                moveCameraToBounds()
            }
        }
    }

    /**
     * Mueve la cámara para enfocar todos los puntos.
     */
    private fun moveCameraToBounds() {
        // Frames every marker in mMarkerList with 200 px of padding. If building the bounds or the
        // update fails, for example because the map view has no size yet, it centres on the first
        // marker instead.
        try {
            Log.d(TAG, "moveCameraToBounds")
            val zoomPadding = 200
            val boundsBuilder = LatLngBounds.Builder()
            for (mMarker in mMarkerList) boundsBuilder.include(mMarker.position)
            val bounds = boundsBuilder.build()
            val cameraUpdate =
                CameraUpdateFactory.newLatLngBounds(bounds, zoomPadding)
            mGoogleMap?.animateCamera(
                cameraUpdate,
                CAMERA_MOVEMENT_DURATION,
                null
            )
        } catch (e: Exception) {
            Log.d(TAG, "moveCameraToBounds Exception: " + e.localizedMessage)
            val latLng = mMarkerList[0].position
            moveCamera(latLng)
        }
    }


    /**
     * Mueve la cámara en el mapa a determinada posición con un zoom específico.
     */
    private fun moveCamera(latLng: LatLng) {
        // Adding a small offset to the latitude leaves the marker
        // slightly off-center vertically in the map
        val cu = CameraUpdateFactory.newLatLngZoom(
            LatLng(latLng.latitude + 0.0007, latLng.longitude),
            14.6F
        )

        // Only a move requested from the own-location flow animates, using the 400 ms duration;
        // every other move jumps straight to the target at zoom 14.6.
        if (isFromMyLocation) {
            Log.d(TAG, "moveCamera: isFromMyLocation")
            isFromMyLocation = false
            mGoogleMap?.animateCamera(
                cu,
                CAMERA_MOVEMENT_DURATION,
                null
            )
        } else {
            Log.d(TAG, "moveCamera: isNot FromMyLocation")
            mGoogleMap?.moveCamera(cu)
        }
    }

    /**
     * The two arguments are opposite corners of a box holding both the user and the target. The
     * box is framed with 200 px of padding and the default animation.
     */
    private fun moveCameraToMyPosition(
        maxLat: Double,
        maxLng: Double,
        minLat: Double,
        minLng: Double
    ) {
        Log.d(TAG, "moveCameraToMyPosition")

        val boundsBuilder = LatLngBounds.Builder()
        boundsBuilder.include(LatLng(maxLat, maxLng))
        boundsBuilder.include(LatLng(minLat, minLng))
        val bounds = boundsBuilder.build()
        val cameraUpdate =
            CameraUpdateFactory.newLatLngBounds(bounds, 200)
        mGoogleMap!!.animateCamera(cameraUpdate)
    }

    /**
     * Muestra u oculta el mapa.
     */
    private fun makeMapVisible(visible: Boolean) {
        // INVISIBLE keeps the map's space in the layout, unlike GONE, so the view keeps its size
        // while hidden.
        if (visible) {
            mapFragment?.requireView()?.visibility = View.VISIBLE
        } else {
            mapFragment?.requireView()?.visibility = View.INVISIBLE
        }
    }

    /**
     * Dibuja un punto en el mapa
     */
    private fun drawOnePoint(posicionSeguimiento: PosicionSeguimiento, index: Int) {
        // Draws one position as the target marker with its accuracy circle and centres the camera
        // on it. The marker is added hidden, given its icon and then shown, so the default pin is
        // never drawn first. With several positions, the filter text reads "position index of
        // size". mMarkerList ends up holding only this marker.
        Log.d(TAG, "drawOnePoint")
        if (!isPaused) {
            isOnePositionDraw = true
            mGoogleMap!!.clear()

            makeMapVisible(true)
            if (lista.size > 1) {
                val text = "${requireContext().getString(R.string.position_ios)} $index ${requireContext().getString(R.string.text_de)} ${lista.size}"
                mFilterText.text = text
            }

            val latLng = LatLng(posicionSeguimiento.latitud!!, posicionSeguimiento.longitud!!)
            targetMarkerPosition = latLng
            targetGoogleMarkerOptions = MarkerOptions()
                .position(targetMarkerPosition!!)
                .visible(false)


            setCircleOptions(targetMarkerPosition!!, posicionSeguimiento.accuracy)

            targetGoogleMarker = mGoogleMap!!.addMarker(targetGoogleMarkerOptions!!)
            mMarkerList.clear()
            // The tag must be set before getPositionHeading below, which reads the heading from
            // this tag. If the tag were set later, the icon would use a heading of 0.
            targetGoogleMarker!!.tag = posicionSeguimiento

            var photoUrl: String? = null
            val headingValue = getPositionHeading()
            var markerIcon: Bitmap? = null

            // A SmartPanic or Movil target gets an icon labelled with its name until its photo is
            // cached in targetPhoto, and a photo icon after that. Without either object, the
            // marker is a plain circle. A photo not yet cached is fetched and applied later by
            // target.
            if (null != context) {
                if (smartPanic != null) {
                    markerIcon = SmartPanicMarker.getMarkerIcon(
                        context!!,
                        null,
                        smartPanic!!.nombre,
                        headingValue
                    )
                    if (targetPhoto == null) {
                        photoUrl = ImageBeHelper.getImageUrl(smartPanic!!)
                    } else {
                        markerIcon = SmartPanicMarker.getMarkerIcon(
                            context!!,
                            targetPhoto!!,
                            null,
                            headingValue
                        )
                    }
                } else if (movil != null) {
                    markerIcon = SmartPanicMarker.getMarkerIcon(
                        context!!,
                        null,
                        movil!!.nombre,
                        headingValue
                    )
                    if (targetPhoto == null) {
                        val photo = movil!!.photo
                        photoUrl = ImageBeHelper.getImageUrl(photo)
                    } else {
                        markerIcon = SmartPanicMarker.getMarkerIcon(
                            context!!,
                            targetPhoto,
                            null,
                            headingValue
                        )
                    }
                } else {
                    markerIcon = ImageHelper.drawableToBitmap(
                        ContextCompat.getDrawable(requireContext(), R.drawable.map_circle)
                    )
                }

                if (photoUrl != null) {
                    getImageFromBackEnd(photoUrl)
                }
                targetGoogleMarker!!.setIcon(BitmapDescriptorFactory.fromBitmap(markerIcon))
            }

            // Marcar como visible como ultimo paso
            targetGoogleMarker!!.isVisible = true
            targetGoogleMarker!!.setAnchor(0.5f, 0.8f)

            mMarkerList.add(targetGoogleMarker!!)

            // The address lookup runs only when the answer holds fewer than two positions, so
            // stepping through a series with the seek bar does not start a lookup per step.
            if (lista.size < 2) {
                directionsTask?.cancel()
                val latitude = posicionSeguimiento.latitud.toString()
                val longitude = posicionSeguimiento.longitud.toString()
                directionsTask = ReverseGeocoder(this, latitude, longitude)
                directionsTask!!.execute()
            }

            targetMarkerPosition?.let {
                moveCamera(it)
            }
        }
    }

    /**
     * Convierte un drawable en un Biymap.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        // The bitmap takes the drawable's intrinsic size, so the drawable must report a positive
        // width and height, or createBitmap throws.
        val bitmap: Bitmap =
            Bitmap.createBitmap(
                drawable.intrinsicWidth, drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Setea la imagen del target para enviarla como marcador.
     */
    private fun getImageFromBackEnd(url: String) {
        // One Picasso instance, built on the app's OkHttp client, serves both image loaders and is
        // shut down in onDestroy. NO_CACHE and NO_STORE skip reading and writing the memory cache,
        // so each call downloads the picture again. CircleTransform crops it round.
        val picasso: Picasso = targetPicasso ?: run {
            val builder = Picasso.Builder(context)
            builder.downloader(
                OkHttp3Downloader(BaseOkHttpClient.getOkHttpClient())
            );
            builder.build().also { targetPicasso = it }
        }
        picasso.load(url)
            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
            .transform(CircleTransform())
            .into(target)

        Log.d(TAG, "loading image: $url")
    }

    /**
     * Created on first use by getImageFromBackEnd or getMyImageFromBackEnd.
     */
    private var targetPicasso: Picasso? = null

    /**
     * loadedTarget para setear la imagen del target como marcador.
     */
    var target: Target = object : Target {
        // Held in a field because Picasso keeps only a weak reference to a Target; a local object
        // could be collected before the image arrives. On arrival, the photo is cached in
        // targetPhoto for later redraws and, if the target marker is showing, becomes its icon.
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            Log.d(TAG, "onBitmapLoaded: ")
            if (!isAdded) {
                return
            }
            // The size scales with screen density using integer division: at 480 dpi it is 480 ×
            // 105 / 350 = 144 px.
            val size = ((resources.displayMetrics.densityDpi * 105) / 350)
            val mDrawable = ImageHelper.resize(
                bitmap, size, size
            )

            var markerIcon: Bitmap? = null
            if (null != context) {
                markerIcon = SmartPanicMarker.getMarkerIcon(
                    context!!,
                    mDrawable,
                    null,
                    getPositionHeading()
                )

                targetPhoto = mDrawable


                // targetGoogleMarker is set by drawOnePoint, the only place that starts this load.
                if (targetGoogleMarker!!.isVisible) {
                    targetGoogleMarker!!.setIcon(BitmapDescriptorFactory.fromBitmap(markerIcon))
                }
            }
        }

        override fun onBitmapFailed(errorDrawable: Drawable?) {
            Log.d(TAG, "onBitmapFailed: ")
            Log.e(TAG, "Error cargando imagen")
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            Log.d(TAG, "onPrepareLoad: ")
        }
    }


    /**
     * Note the parameter order: longitude before latitude. The button is re-enabled at once and
     * again after one second, when location updates are also stopped. The coroutine is bound to
     * the fragment lifecycle, so it is cancelled if the fragment is destroyed. A method of "OFF"
     * is reported as no location found.
     */
    override fun locationManagerFinishedWithCoords(
        manager: CustomLocationManager?,
        longitud: Double,
        latitud: Double,
        accuracy: Float,
        method: String,
        bearing: Float,
        speed: Float
    ) {
        Log.d(TAG, "locationManagerFinishedWithCoords: $latitud")
        ivUbicacionPropia.isEnabled = true
        lifecycleScope.launch {
            delay(1000)
            ivUbicacionPropia.isEnabled = true
            CustomLocationManager.stopRetrievingCurrentLocationWithDelegate(this@LocationFragment)
        }
        if (method.contentEquals("OFF")) {
            toggleSwitch(false)
            Toast.makeText(
                context,
                R.string.no_locations_found,
                Toast.LENGTH_LONG
            ).show()
        } else {
            Log.d(TAG, "myLastPositionLatLng: $latitud $longitud")
            myLastPositionLatLng = LatLng(latitud, longitud)
            setMyPositionMarker()
        }
    }

    /**
     * Re-enables the own-location button, stops location updates and reports that no position was
     * found. myLocationToggle stays false, so the next tap runs returnToTargetView.
     */
    override fun locationManagerFinishedWithError() {
        ivUbicacionPropia.isEnabled = true
        CustomLocationManager.stopRetrievingCurrentLocationWithDelegate(this)
        Toast.makeText(
            context,
            R.string.no_locations_found,
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Adds the user's marker, labelled with the account name, and frames it together with the
     * target. When no target has been drawn, it centres on the user instead. Afterwards the user's
     * photo is requested, and it replaces the icon when it arrives.
     */
    private fun setMyPositionMarker() {
        myPositionMarkerOptions = MarkerOptions()
            .position(myLastPositionLatLng!!)

        myPositionMarkerOptions!!.anchor(0.5f, 0.5f)

        var markerIcon: Bitmap? = null

        if (null != context) {
            markerIcon = SmartPanicMarker.getMarkerIcon(
                context!!,
                null,
                RenvaTroApplication.getAppConfigData().accountName,
                getPositionHeading()
            )
            myPositionMarkerOptions!!.icon(BitmapDescriptorFactory.fromBitmap(markerIcon))
        }
        myPositionMarker = mGoogleMap!!.addMarker(myPositionMarkerOptions!!)

        mMarkerList.add(myPositionMarker!!)

        if (myLastPositionLatLng != null) {
            myPositionMarkerOptions!!.position(myLastPositionLatLng!!)
            if (targetMarkerPosition != null) {

                var ne: Double
                var se: Double
                // The comparisons pick the larger and smaller latitude and longitude, so the box
                // corners are (max lat, max lng) and (min lat, min lng). The user at (10, 20) and
                // the target at (12, 18) give corners (12, 20) and (10, 18).
                if (myLastPositionLatLng!!.latitude > targetMarkerPosition!!.latitude) {
                    ne = myLastPositionLatLng!!.latitude
                    se = targetMarkerPosition!!.latitude
                } else {
                    ne = targetMarkerPosition!!.latitude
                    se = myLastPositionLatLng!!.latitude
                }

                var nw: Double
                var sw: Double

                if (myLastPositionLatLng!!.longitude > targetMarkerPosition!!.longitude) {
                    nw = myLastPositionLatLng!!.longitude
                    sw = targetMarkerPosition!!.longitude
                } else {
                    nw = targetMarkerPosition!!.longitude
                    sw = myLastPositionLatLng!!.longitude
                }


                moveCameraToMyPosition(ne, nw, se, sw)

            } else {
                Log.d(TAG, "Target Marker position null ")
                moveCamera(myLastPositionLatLng!!)
            }
        }
        val accountId = RenvaTroApplication.getAppConfigData().accountId
        val usuIid = RenvaTroApplication.usuIid
        getMyImageFromBackEnd(ImageBeHelper.getImageUrl(accountId, usuIid))
    }

    /**
     * Muestra circulo en la posicion del target con el radio determinado.
     */
    private fun setCircleOptions(coords: LatLng, radius: Long) {
        // The radius in meters equals the position's accuracy value. Fill and stroke share a red
        // with alpha 50 of 255, about 20 percent opacity, and the stroke width is the Paint
        // default.
        val circle = Paint(Paint.ANTI_ALIAS_FLAG)
        circle.color = Color.argb(50, 255, 50, 50)
        val circleOptions = CircleOptions()
            .center(coords)
            .radius(radius.toDouble())
            .strokeColor(circle.color)
            .strokeWidth(circle.strokeWidth)
            .fillColor(circle.color);

        mGoogleMap!!.addCircle(circleOptions)
    }

    /**
     * Loads the user's own photo through the shared Picasso instance; the result goes to
     * myPositionTarget instead of target.
     */
    private fun getMyImageFromBackEnd(url: String) {
        val picasso: Picasso = targetPicasso ?: run {
            val builder = Picasso.Builder(context)
            builder.downloader(
                OkHttp3Downloader(BaseOkHttpClient.getOkHttpClient())
            );
            builder.build().also { targetPicasso = it }
        }
        picasso.load(url)
            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
            .transform(CircleTransform())
            .into(myPositionTarget)

        Log.d(TAG, "loading image: $url")
    }

    /**
     * loadedTarget para setear mi imagen en el marcador de mi posición.
     */
    private var myPositionTarget: Target = object : Target {

        // Kept in a field for the same weak-reference reason as target. A failed load leaves the
        // name-labelled icon in place.
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            if (!isAdded) {
                return
            }
            // This icon is smaller than the target's photo: at 480 dpi it is 480 × 105 / 480 = 105
            // px.
            val size = ((resources.displayMetrics.densityDpi * 105) / 480)
            val mDrawable = ImageHelper.resize(
                bitmap, size, size
            )

            var markerIcon: Bitmap? = null
            if (null != context) {
                markerIcon = SmartPanicMarker.getMarkerIcon(
                    context!!,
                    mDrawable,
                    null,
                    getPositionHeading()
                )

                // The marker may have been removed, or the map cleared, before the photo arrives.
                // So the icon is set only on a visible marker, and errors are logged.
                if (myPositionMarker?.isVisible == true) {
                    try {
                        myPositionMarker!!.setIcon(BitmapDescriptorFactory.fromBitmap(markerIcon))
                    } catch (e: Exception) {
                        Log.d(TAG, "onBitmapLoaded: $e")
                    }
                }
            }
        }

        override fun onBitmapFailed(errorDrawable: Drawable?) {
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        }
    }

    /**
     * The heading is the rumbo of the PosicionSeguimiento tagged on the target marker, or 0 when
     * there is no such marker or tag. The own-position marker uses this same heading.
     */
    private fun getPositionHeading(): Long {
        return if (null != targetGoogleMarker?.tag && targetGoogleMarker?.tag is PosicionSeguimiento) {
            val lastLocation = targetGoogleMarker?.tag as PosicionSeguimiento?
            if (null != lastLocation) {
                lastLocation.rumbo
            } else {
                0
            }
        } else {
            0
        }
    }

    /**
     * Copies bmp1 into a new bitmap of its size and config, then draws bmp2 at the top-left corner
     * over it. bmp2 must be non-null, and any part beyond bmp1's edges is cut off.
     */
    fun overlay(bmp1: Bitmap, bmp2: Bitmap?): Bitmap {
        val bmOverlay = Bitmap.createBitmap(bmp1.width, bmp1.height, bmp1.config)
        val canvas = Canvas(bmOverlay)
        canvas.drawBitmap(bmp1, Matrix(), null)
        canvas.drawBitmap(bmp2!!, 0f, 0f, null)
        return bmOverlay
    }

    /**
     * Stores the panorama requested in onMapReady; the street view button needs it.
     */
    override fun onStreetViewPanoramaReady(streetViewPanorama: StreetViewPanorama) {
        Log.d("PANORAMA", "Panorama READY")
        panorama = streetViewPanorama
    }
}
