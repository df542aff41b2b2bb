/*
 * Shows one vehicle's recorded GPS positions on a Google map for a chosen time range, and lets the
 * user step through them or play them back. The user picks a from/to range, and the start button
 * requests up to 100 positions from the server. The response is reversed into ascending time order
 * and each position becomes a marker. The seekbar, the playback coroutine and the pause/resume
 * hooks all move through that list using the shared currentPosition index. Marker work uses
 * mGoogleMap, which is only assigned in onMapReady, so the map must be ready before any response
 * arrives.
 */
package com.renvatro.android.smartpanicsNG.features.tvehicles.detail

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.databinding.MovilesDetalleMapaFragmentsBinding
import com.renvatro.android.smartpanicsNG.domain.awcc.AwccPosicionGPS
import com.renvatro.android.smartpanicsNG.domain.awcc.Movil
import com.renvatro.android.smartpanicsNG.domain.awcc.ResultPosicionGPS
import com.renvatro.android.smartpanicsNG.features.home.fragments.MovilesFragment
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener
import com.renvatro.android.smartpanicsNG.utils.Util
import com.renvatro.android.smartpanicsNG.utils.customview.MovilesCustomMarker
import com.renvatro.android.smartpanicsNG.utils.gone
import com.renvatro.android.smartpanicsNG.utils.visible
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Acts as its own map callback: initViews requests the map asynchronously and onMapReady stores
 * it.
 */
class VehicleDetailMapFragment : Fragment(), OnMapReadyCallback {

    private lateinit var binding: MovilesDetalleMapaFragmentsBinding

    /**
     * Read from the arguments in onCreate; later code dereferences it with !!, so the fragment
     * must be created with EXTRA_MOVIL.
     */
    protected var movil: Movil? = null
    /**
     * tiempoGPS and tiempoVidaAlarma are only passed through to the marker icon builder;
     * newInstance sets neither, so they stay 0 unless a caller adds those extras.
     */
    protected var tiempoGPS = 0
    protected var tiempoVidaAlarma = 0

    private var CLEAR_INFO = false
    /**
     * Passed to clearMap to request a full reset: the map is cleared, the camera zooms out and the
     * seekbar is hidden.
     */
    private val NO_INFO = true

    private lateinit var seekBarDistance: AppCompatSeekBar
    private lateinit var positionIndexText: TextView

    private lateinit var fromDateButton: TextView
    private lateinit var toDateButton: TextView

    private lateinit var loading: RelativeLayout
    private lateinit var btnCerrar: ImageView

    private lateinit var btnInfo: CardView
    private lateinit var btnComenzar: CardView

    private lateinit var btnPlay: CardView
    private lateinit var btnPause: CardView
    private lateinit var btnAllPositions: CardView

    private lateinit var cvMapa: CardView
    private lateinit var llInfo: LinearLayout
    private lateinit var llMenuConf: LinearLayout
    private lateinit var tvFechas: TextView

    /**
     * Bounds of the requested range, defaulted in onViewCreated to the last 24 hours and changed
     * by the date picker.
     */
    private lateinit var fromDate: Date
    private lateinit var toDate: Date

    /**
     * Tells the single shared picker listener which of the two dates the chosen value belongs to;
     * showPicker sets it before the dialog opens.
     */
    protected var pickingDateTo = false

    private lateinit var mapFragment: SupportMapFragment
    private lateinit var mGoogleMap: GoogleMap

    /**
     * Positions in ascending time order after each response; index i here matches markerList[i]
     * and positions[i], since addMarkers fills all three in one loop.
     */
    private var locations: MutableList<AwccPosicionGPS> = mutableListOf()
    private val markerList: MutableList<Marker> = mutableListOf()

    /**
     * Index into locations of the selected or playing position; playback resumes from it, and
     * showTotalPositions resets it to 0.
     */
    private var currentPosition = 0

    /**
     * Playback coroutine; cancelling it ends the step loop at its next delay or isActive check.
     */
    private var reproductionJob: Job? = null

    /**
     * Zoom used by moveCamera; the camera listener overwrites it with the user's zoom, playback
     * resets it to ZOOM_FOR_REPRODUCTION, and seekbar moves raise it to at least ZOOM_MIN_SEEKBAR.
     */
    private var previousZoom = ZOOM_FOR_REPRODUCTION

    companion object {
        private const val TAG = "VehicleDetailMapFragment"
        const val EXTRA_MOVIL: String = "MOVIL"
        const val EXTRA_TIEMPO_GPS: String = "TIEMPO_GPS"
        const val EXTRA_TIEMPO_ALARMA: String = "TIEMPO_ALARMA"
        /**
         * Icon kinds passed to the marker icon builder: addMarkers gives the first position START,
         * the last FINISH and the rest DEFAULT.
         */
        const val TYPE_ICON_DEFAULT = 0
        const val TYPE_ICON_START = 1
        const val TYPE_ICON_FINISH = 2
        const val ZOOM_FOR_REPRODUCTION = 13.8f

        const val ZOOM_MIN_SEEKBAR = 12.8f //zoom minimo en el click del seekbar

        /**
         * Only the vehicle is put in the arguments; the two time extras read in onCreate are not
         * set here.
         */
        @JvmStatic
        fun newInstance(movil: Movil): VehicleDetailMapFragment {
            val fragment = VehicleDetailMapFragment()
            val args = Bundle()
            args.putSerializable(EXTRA_MOVIL, movil)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate")

        val extras = arguments
        if (extras != null) {
            // The cast fails if the arguments exist but hold no vehicle under EXTRA_MOVIL.
            movil = extras.getSerializable(EXTRA_MOVIL) as Movil
            tiempoGPS = extras.getInt(EXTRA_TIEMPO_GPS, 0)
            tiempoVidaAlarma = extras.getInt(EXTRA_TIEMPO_ALARMA, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MovilesDetalleMapaFragmentsBinding.inflate(inflater, container, false)

        initViews()

        return binding.root
    }

    private fun initViews() {
        binding.apply {
            // The layout must hold a SupportMapFragment with this id in the child fragment
            // manager, or the cast fails.
            mapFragment = childFragmentManager.findFragmentById(R.id.vehicleDetailMap) as SupportMapFragment
            // The map arrives later in onMapReady, so mGoogleMap cannot be used until then.
            mapFragment.getMapAsync(this@VehicleDetailMapFragment)
            seekBarDistance = seekBarPosition
            positionIndexText = positionIndicatorText
            this@VehicleDetailMapFragment.loading = this.loading
            fromDateButton = this.buttonDateFrom
            toDateButton = this.buttonDateTo
            this@VehicleDetailMapFragment.btnCerrar = this.btnCerrar
            this@VehicleDetailMapFragment.llMenuConf = this.llMenuConf
            this@VehicleDetailMapFragment.cvMapa = this.cvMapa
            this@VehicleDetailMapFragment.btnInfo = this.btnInfo
            this@VehicleDetailMapFragment.btnComenzar = this.btnComenzar
            this@VehicleDetailMapFragment.tvFechas = this.tvFechas
            this@VehicleDetailMapFragment.llInfo = this.llInfo
            btnPlay = this.cvPlay
            btnPause = this.cvPause
            btnAllPositions = this.cvAllPositions
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap

        googleMap.uiSettings.isMapToolbarEnabled = false

        // Zoom is limited to 2..22; the playback and seekbar zoom levels fall inside this range.
        mGoogleMap.maxZoomPreference = 22f
        mGoogleMap.minZoomPreference = 2f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Close works as a back step through three panels. From the map card or the info panel it
        // returns to the date menu. From the date menu it hands control back to the parent, which
        // must be a MovilesFragment or the cast fails.
        btnCerrar.setOnClickListener {
            if (cvMapa.isShown) {
                cvMapa.visibility = View.GONE
                llMenuConf.visibility = View.VISIBLE
            } else {
                if (llInfo.isShown) {
                    llInfo.visibility = View.GONE
                    llMenuConf.visibility = View.VISIBLE
                    btnComenzar.visibility = View.VISIBLE
                } else {
                    (parentFragment as MovilesFragment).apply {
                        // Hides the vehicles container in the parent and shows its configuration
                        // view again.
                        this.view?.findViewById<View>(R.id.flMoviles)?.visibility = View.GONE
                        this.view?.findViewById<View>(R.id.cvConfView)?.visibility = View.VISIBLE
                    }
                }
            }

        }

        // Starts a new request for the selected range and switches from the date menu to the map
        // card, showing both date labels as a summary.
        btnComenzar.setOnClickListener {
            updateTracking()
            // trimIndent drops the blank first and last lines and the common indentation, so the
            // two labels appear on separate lines with no leading spaces.
            tvFechas.text = """    
             ${fromDateButton.text}
             ${toDateButton.text}
             """.trimIndent()
            llMenuConf.visibility = View.GONE
            cvMapa.visibility = View.VISIBLE
        }

        // The info panel replaces the date menu; the start button is hidden while it is shown.
        btnInfo.setOnClickListener {
            llMenuConf.visibility = View.GONE
            llInfo.visibility = View.VISIBLE
            btnComenzar.visibility = View.GONE
        }

        // set the default date
        toDate = Date()

        // The default range is the 24 hours up to now; subtracting one DATE keeps the current time
        // of day.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -1)
        fromDate = calendar.time

        // Set listeners
        fromDateButton.setOnClickListener { showPicker(false) }
        toDateButton.setOnClickListener {
            showPicker(true)
        }

        // Switches the buttons to pause and then plays from currentPosition, so pausing and
        // pressing play again continues where it stopped.
        btnPlay.setOnClickListener {
            reproductionMode()
            playAnimationPositions()
        }

        btnPause.setOnClickListener {
            stopReproductionMode()
        }

        // Frames all markers; the stopReproductionMode call after it also resets isInPlaybackMode,
        // so the seekbar reacts again.
        btnAllPositions.setOnClickListener {
            showTotalPositions()
            stopReproductionMode()
        }

        // Writes the default range into the two date labels.
        updateDates()
    }

    /**
     * isPausedFromBackground records that playback was running, so onResume can restart it.
     */
    override fun onPause() {
        super.onPause()
        // Detener el Job si la app se minimiza
        if (isInPlaybackMode) {
            stopReproductionMode()
            isPausedFromBackground = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Reanudar la reproducción cuando la app vuelve a primer plano
        if (isPausedFromBackground) {
            isPausedFromBackground = false
            // Resumes from currentPosition. If the loop was cancelled during its one-second wait,
            // this may already point one past the last marker shown.
            reproductionMode()
            playAnimationPositions()
        }
    }

    private var isPausedFromBackground = false

    /**
     * Shared by pause, all-positions, onPause, loadAllMarkers and the end of playback. It only
     * cancels the job and flips the buttons, leaving currentPosition unchanged.
     */
    private fun stopReproductionMode(){
        reproductionJob?.cancel()
        isInPlaybackMode = false
        btnPlay.visible()
        btnPause.gone()
    }

    /**
     * Only swaps the buttons; playAnimationPositions sets isInPlaybackMode itself.
     */
    private fun reproductionMode(){
        btnPlay.gone()
        btnPause.visible()
    }

    //Date/Time//////////////////////////////////////////////////
    var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    /**
     * dateFormat builds the server filter values and displayFormat builds the labels the user
     * sees; both use Locale.US, so digits are not localised.
     */
    var displayFormat: SimpleDateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US)

    /**
     * Each label is the localized from/to word, a colon, two tabs, then the date in dd/MM/yyyy
     * HH:mm.
     */
    private fun updateDates() {
        val fromString: String = String.format("%s:\t\t%s", resources.getString(R.string.from), displayFormat.format(fromDate))
        val toString: String = String.format("%s:\t\t%s", resources.getString(R.string.to), displayFormat.format(toDate))
        fromDateButton.text = fromString
        toDateButton.text = toString
    }

    /**
     * One listener serves both pickers; pickingDateTo decides which field the chosen date replaces
     * before the labels are refreshed.
     */
    private val listener: SlideDateTimeListener = object : SlideDateTimeListener() {
        override fun onDateTimeSet(date: Date) {
            if (!pickingDateTo) {
                fromDate = date
                updateDates()
            } else {
                toDate = date
                updateDates()
            }
        }

        override fun onDateTimeCancel() {
            // Overriding onDateTimeCancel() is optional.
        }
    }

    /**
     * Keeps the range ordered as from ≤ to ≤ now: the from picker cannot pass toDate, and the to
     * picker cannot precede fromDate or pass the current moment.
     */
    protected fun showPicker(forDateTo: Boolean) {
        pickingDateTo = forDateTo
        // Uses the fragment's own fragmentManager, so the dialog is shown on the manager that
        // holds this fragment.
        val builder = SlideDateTimePicker.Builder(fragmentManager)
            .setListener(listener)
            .setInitialDate(if (pickingDateTo) toDate else fromDate)
        if (pickingDateTo) {
            builder.setMinDate(fromDate)
        }
        if (!pickingDateTo) {
            val uneHoraMenos = Calendar.getInstance()
            uneHoraMenos.add(Calendar.HOUR, -1)
            builder.setMaxDate(toDate)
        } else {
            builder.setMaxDate(Date())
        }
        builder.build().show()
    }

    /**
     * Asks for page 1 with limit 100, filtered by from date, to date and the vehicle's account id,
     * and sorted newest first. For a busy range only the latest 100 positions come back, and the
     * callback then reverses them into ascending order.
     */
    private fun updateTracking() {
        loading.visible()
        val port = RenvaTroApplication.appServerData.port.toString()
        val serverIP = RenvaTroApplication.appServerData.ip
        val movilId = movil!!.cuentaId.toString()
        // The filter and sort values are JSON arrays encoded with Uri.encode; the dates inside are
        // formatted with dateFormat.
        val path = serverIP + ":" + port + "/" +
                "Rest/Search/" +
                "TGPosicionesGPS?page=1&start=0&limit=100&filter=" + Uri.encode(
            "[{\"property\":\"fechaDesde\",\"value\":\"" +
                    dateFormat.format(fromDate) +
                    "\"},{\"property\":\"fechaHasta\",\"value\":\"" +
                    dateFormat.format(toDate) + "\"},{\"property\":\"gps_idCuenta\",\"value\":\"" +
                    movilId + "\"}]"
        ) +
                "&sort=" + Uri.encode("[{\"property\":\"gps_tRawfechahora\",\"direction\":\"DESC\"}]")
        val url_get = path + Util.getTimeStampParam(false)
        val token = RenvaTroApplication.appConfigData.awccUserToken
        val h = HttpGetRequest(url_get, token, object : HttpRequestListener {
            override fun onProgressUpdated(percent: Int) {}

            override fun onRequestFinished(result: Boolean, response: String) {
                // A response can arrive after the fragment is detached; returning early skips all
                // view and map work in that case.
                if (activity == null) {
                    return
                }
                loading.gone()
                if (result) {
                    // The seekbar is shown on any successful response, even if rows is null and no
                    // markers are built.
                    seekBarDistance.visibility = View.VISIBLE
                    val jsonGPS: ResultPosicionGPS
                    try {
                        jsonGPS = Gson().fromJson(response, ResultPosicionGPS::class.java)
                        if (jsonGPS.rows != null) {
                            locations = jsonGPS.rows

                            // reverse works in place on the list Gson produced, so locations and
                            // jsonGPS.rows are the same reversed list afterwards.
                            locations.reverse()
                            //queremos que las posiciones vayan en orden ascendente
                            //fecha-hora de menor a mayor
                            //por lo que definimos que la posición 0 es la primera
                            seekBarDistance.max = locations.size

                            // With 10 positions, max becomes 10: progress 0 is the overview and
                            // progress 1..10 select indices 0..9.
                            seekBarDistance.progress = 0
                            currentPosition = 0

                            seekBarDistance.setOnSeekBarChangeListener(object :
                                SeekBar.OnSeekBarChangeListener {
                                override fun onProgressChanged(
                                    seekBar: SeekBar,
                                    progress: Int,
                                    fromUser: Boolean
                                ) {
                                    // Changes are ignored during playback, because the loop sets
                                    // progress itself each step. They are also ignored before
                                    // markers exist, since updatePosition reads markerList.
                                    if ((!isInPlaybackMode) && (markersAreLoaded)) {
                                        if (progress == 0){
                                            showTotalPositions()
                                        }else updatePosition(seekbarPosition = progress - 1)
                                    }
                                }

                                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                                override fun onStopTrackingTouch(seekBar: SeekBar) {}
                            })

                            loadAllMarkers()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any parse or marker failure is treated the same as an empty result.
                        clearMap(NO_INFO)
                    }
                } else {
                    clearMap(NO_INFO)
                }
            }
        })
        h.execute()
    }

    /**
     * Pending job that restores normal icons after a seekbar move. It is cancelled when another
     * move or a reload starts, so its late icon updates do not overwrite newer ones.
     */
    private var adjustMarkersJob: Job? = null

    /**
     * Order matters. Pending jobs and playback stop first. The lists and the map are then cleared
     * so indices restart at 0. Only after the markers exist is markersAreLoaded set, which lets
     * the seekbar listener read markerList.
     */
    private fun loadAllMarkers() {
        adjustMarkersJob?.cancel()
        stopReproductionMode()
        markerList.clear()
        positions.clear()
        mGoogleMap.clear()

        addMarkers()

        showTotalPositions()
        markersAreLoaded = true

        // Records the zoom after every camera move, including user pinches, so later
        // single-position moves keep the user's zoom.
        mGoogleMap.setOnCameraMoveListener {
            previousZoom = mGoogleMap.cameraPosition.zoom
        }
    }

    /**
     * Cancels playback without resetting isInPlaybackMode; callers that need the seekbar live
     * again also call stopReproductionMode. Setting progress to 0 can re-enter this method through
     * the seekbar listener, which then stops because progress no longer changes.
     */
    internal fun showTotalPositions(){
        reproductionJob?.cancel()
        // With no markers there is nothing to frame, and building bounds from an empty list would
        // throw.
        if (positions.isNotEmpty()) {
            moveCameraToBounds(positions)
            currentPosition = 0
            seekBarDistance.progress = 0
            positionIndexText.text = getString(R.string.go_through_positions_android)
        }
    }

    /**
     * Set inside the playback coroutine and cleared by stopReproductionMode; while it is true the
     * seekbar listener ignores progress changes.
     */
    internal var isInPlaybackMode = false
    /**
     * Becomes true after the first successful load and is never reset in this class.
     */
    internal var markersAreLoaded = false

    /**
     * Steps through markers from currentPosition to the end. Each step restores the previous
     * marker, enlarges the current one, updates the text and seekbar, and centres the camera.
     * Icons are built on the IO dispatcher, and every map and view change is posted to the UI
     * thread.
     */
    private fun playAnimationPositions() {
        if (context == null) return

        reproductionJob?.cancel()

        reproductionJob = lifecycleScope.launch(Dispatchers.IO) {
            previousZoom = ZOOM_FOR_REPRODUCTION
            isInPlaybackMode = true

            // Obtener marcadores desde la posición actual
            val startIndex = currentPosition
            // A snapshot taken from the current index: with 5 positions and currentPosition 3,
            // only markers 3 and 4 are played. The end uses locations.size, which equals
            // markerList's size after addMarkers.
            val markersToAnimate = markerList.subList(startIndex, locations.size).toList()

            for (marker in markersToAnimate) {
                if (!isActive) {
                    isInPlaybackMode = false
                    break
                }

                // Restaurar ícono del marcador anterior (si no es el primero)
                if (currentPosition > 0) {
                    // Returns the previous marker to normal size; when playback starts mid-list
                    // this shrinks the one before the starting point.
                    val prevMarker = markerList[currentPosition - 1]
                    val prevIcon = getSeekbarMarkerIcon(
                        locations[currentPosition - 1],
                        TYPE_ICON_DEFAULT,
                        false
                    )
                    activity?.runOnUiThread {
                        prevMarker.setIcon(prevIcon)
                    }
                }

                // Actualizar ícono a versión grande
                val currentIcon = getSeekbarMarkerIcon(
                    locations[currentPosition],
                    TYPE_ICON_DEFAULT,
                    true
                )

                activity?.runOnUiThread {
                    updatePositionText()
                    // Progress is the index plus one to match the seekbar offset; the listener
                    // ignores it while isInPlaybackMode is true.
                    seekBarDistance.progress = currentPosition + 1
                    marker.setIcon(currentIcon)
                    moveCamera(marker.position)
                }

                delay(100L)

                // On the last position, or once cancelled, the index stays put and the buttons
                // return to play. stopReproductionMode cancels this job, which ends the loop
                // during the following delay.
                if (isActive && currentPosition != locations.size - 1) {
                    currentPosition++
                } else {
                    activity?.runOnUiThread { stopReproductionMode() }
                }

                // Each step waits 100 ms before advancing and 1000 ms after, so playback shows
                // about one position every 1.1 seconds.
                delay(1000L)
            }
        }
    }

    /**
     * Called by the seekbar with its progress minus one. It enlarges the chosen marker and centres
     * on it. After 200 ms a background job restores every other marker's normal icon, which
     * shrinks the previously enlarged one.
     */
    internal fun updatePosition(seekbarPosition: Int) {
        Log.d(TAG, "updatePosition")
        adjustMarkersJob?.cancel()
        currentPosition = seekbarPosition

        // seekbarPosition must lie within 0..markerList.size-1, which the seekbar's max and its
        // minus-one offset ensure.
        val markerToMove = markerList[seekbarPosition]

        val g = locations[currentPosition]
        var d = g.direccion
        if (g.direccion != null) {
            if (g.direccion.contains(",")) {
                d = g.direccion.substring(0, g.direccion.indexOf(","))
            }
        }
        updatePositionText()
        if (context != null) {
            markerToMove.setIcon(getSeekbarMarkerIcon(g, TYPE_ICON_DEFAULT, true))

            // A zoomed-out camera is raised to 12.8 so a single position is visible. For example,
            // after framing all positions at zoom 9 the jump uses 12.8, while a user zoom of 16 is
            // kept.
            if (previousZoom < ZOOM_MIN_SEEKBAR) {
                previousZoom = ZOOM_MIN_SEEKBAR
            }

            val position = markerToMove.position

            moveCamera(position)

            // restaura el ícono normal del resto de los marcadores tras una breve espera
            adjustMarkersJob = lifecycleScope.launch(Dispatchers.IO) {
                delay(200L)
                // The isActive check lets a newer move or a reload stop the remaining icon updates
                // partway through the list.
                markerList.forEachIndexed { index, marker ->
                    if (index != currentPosition && isActive) {
                        val icon = getSeekbarMarkerIcon(locations[index], TYPE_ICON_DEFAULT, false)
                        setNormalIcon(marker, icon)
                    }
                }
            }
        }
    }

    /**
     * Shows the 1-based index, the total, the speed and a date; the date stays empty if the
     * timestamp is blank or fails to parse with the yyyy-MM-dd'T'HH:mm:ss pattern.
     */
    private fun updatePositionText() {

        val location = locations[currentPosition]

        val sdf = "yyyy-MM-dd'T'HH:mm:ss"
        val formatter = SimpleDateFormat(sdf, Locale.US)
        var date = ""
        if (!location.fechaHoraGPS.isNullOrEmpty()){
            try {
                val parsed: Date = formatter.parse(location.rawFechaHoraGPS)
                date = displayFormat.format(parsed)
            } catch (_: Exception) {}
        }

        positionIndexText.text = "${currentPosition + 1} / ${locations.size} - ${locations[currentPosition].velocidad}km/h - $date"
    }

    /**
     * Marker coordinates, used to frame the whole track in moveCameraToBounds.
     */
    private var positions = mutableListOf<LatLng>()

    private fun addMarkers() {
        for (i in 0 until locations.size) {
            // A single position gets the start icon, since the first check wins.
            val typeIcon =
                if (i == 0) TYPE_ICON_START else if (i == locations.size - 1) TYPE_ICON_FINISH else TYPE_ICON_DEFAULT

            val mark = createMarker(locations[i], typeIcon)
            positions.add(mark.position)
            markerList.add(mark)
        }
    }

    /**
     * true resets the map for an empty result: markers are removed, the camera zooms out to level
     * 5 around its current centre over 2.5 s, and the seekbar is hidden. false only blanks the
     * position text.
     */
    private fun clearMap(clearInfo: Boolean) {

        if (clearInfo) {
            mGoogleMap.clear()
            val update = CameraUpdateFactory.newLatLngZoom(
                mGoogleMap.cameraPosition.target, 5f
            )
            mGoogleMap.animateCamera(update, 2500, null)
            positionIndexText.text = getString(R.string.no_info_to_show)
            seekBarDistance.visibility = View.GONE
        } else {
            positionIndexText.text = ""
        }
    }

    /**
     * Marker icons are changed on the UI thread, so background jobs post the change through the
     * activity; nothing happens once it is detached.
     */
    private fun setNormalIcon(it: Marker, icon: BitmapDescriptor) {
        activity?.runOnUiThread {
            it.setIcon(icon)
        }
    }

    /**
     * Markers are flat and anchored near their bottom centre. Without a context, no icon is set
     * and the map's default marker is used.
     */
    private fun createMarker(
        posicionGPS: AwccPosicionGPS,
        typeIcon: Int
    ): Marker {
        val markerOptions = MarkerOptions().position(
            LatLng(
                posicionGPS.latitud.toDouble(),
                posicionGPS.longitud.toDouble()
            )
        )
            .flat(true)

        val currentContext = context
        if (currentContext != null) {

            val icon = BitmapDescriptorFactory.fromBitmap(
                MovilesCustomMarker.getMarkerIcon(
                    posicionGPS,
                    currentContext,
                    true,
                    tiempoGPS,
                    tiempoVidaAlarma,
                    false,
                    typeIcon,
                    movil!!.nombre,
                    posicionGPS.rumbo
                )
            )
            markerOptions.icon(icon)
            markerOptions.anchor(0.5f, 0.9f)
        }
        return mGoogleMap.addMarker(markerOptions)!!
    }

    /**
     * Uses the same icon builder as createMarker plus a size flag. It calls requireContext, so it
     * must only run while the fragment is attached.
     */
    private fun getSeekbarMarkerIcon(
        posicionGPS: AwccPosicionGPS,
        typeIcon: Int,
        biggerIcon: Boolean
    ): BitmapDescriptor {
        val icon = BitmapDescriptorFactory.fromBitmap(
            MovilesCustomMarker.getMarkerIcon(
                posicionGPS,
                requireContext(),
                true,
                tiempoGPS,
                tiempoVidaAlarma,
                false,
                typeIcon,
                movil!!.nombre,
                posicionGPS.rumbo,
                biggerIcon
            )
        )
        return icon
    }

    /**
     * Jumps instantly, taking the zoom from previousZoom rather than from the current camera.
     */
    private fun moveCamera(latLng: LatLng) {
        val update = CameraUpdateFactory.newLatLngZoom(latLng, previousZoom)

        mGoogleMap.moveCamera(update)
    }

    /**
     * Frames every point with 200 px padding in a 300 ms animation; the caller ensures the list is
     * non-empty.
     */
    private fun moveCameraToBounds(points: List<LatLng>) {
        val bounds: LatLngBounds = LatLngBounds.Builder().let {
            points.forEach { marker -> it.include(marker) }
            it.build()
        }

        mGoogleMap.animateCamera(
            CameraUpdateFactory.newLatLngBounds(bounds, 200),
            300,
            null
        )
    }

}
