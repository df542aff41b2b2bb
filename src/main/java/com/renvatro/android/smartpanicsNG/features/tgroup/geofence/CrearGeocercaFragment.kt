/*
 * Lets the user create or edit a geofence on a Google map, either a circle (a centre point plus a
 * radius from a seek bar) or a polygon whose path arrives as a JSON argument. The map is requested
 * asynchronously when the views are found, and the arguments are only read in onMapReady, because
 * drawing the polygon or the edited circle needs the map. Shared fields such as location, radio,
 * PATH, edit, imei and id build up as the user moves through the step panels. The accept button
 * then hands them to generateGeofence. That method sends a Geocerca over REST when an IMEI is
 * known, or otherwise a GeocercaMovil through RxJava use cases, with an optional pet association
 * chained after creation.
 */
package com.renvatro.android.smartpanicsNG.features.tgroup.geofence

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.jakewharton.picasso.OkHttp3Downloader
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.domain.Geocerca
import com.renvatro.android.smartpanicsNG.domain.GeocercaMovil
import com.renvatro.android.smartpanicsNG.domain.GeocercaPet
import com.renvatro.android.smartpanicsNG.domain.PosicionSeguimiento
import com.renvatro.android.smartpanicsNG.features.common.movil.MovilCreateGeocercaUseCase
import com.renvatro.android.smartpanicsNG.features.common.movil.MovilEditGeocercaUseCase
import com.renvatro.android.smartpanicsNG.features.common.pet.AsociarMascotaUseCase
import com.renvatro.android.smartpanicsNG.features.common.searchaddress.SearchAddressActivity
import com.renvatro.android.smartpanicsNG.features.common.searchaddress.address.Geometry
import com.renvatro.android.smartpanicsNG.features.common.searchaddress.address.PlaceViewPort
import com.renvatro.android.smartpanicsNG.features.view.CustomDialog
import com.renvatro.android.smartpanicsNG.helper.ImageBeHelper
import com.renvatro.android.smartpanicsNG.helper.ImageHelper
import com.renvatro.android.smartpanicsNG.location.CustomLocationManager
import com.renvatro.android.smartpanicsNG.location.LocationManagerDelegate
import com.renvatro.android.smartpanicsNG.location.MapsUtils
import com.renvatro.android.smartpanicsNG.networking.BaseOkHttpClient
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest
import com.renvatro.android.smartpanicsNG.networking.http.HttpPostStringRequest
import com.renvatro.android.smartpanicsNG.networking.http.HttpPutStringRequest
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener
import com.renvatro.android.smartpanicsNG.utils.CircleTransform
import com.renvatro.android.smartpanicsNG.utils.Util
import com.renvatro.android.smartpanicsNG.utils.customview.SmartPanicMarkerNoCourse
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Gets the map through OnMapReadyCallback, a device fix through LocationManagerDelegate when no
 * stored position is found, and the chosen address through SearchListener from the search screen
 * it opens.
 */
class CrearGeocercaFragment : Fragment(), LocationManagerDelegate, SearchListener, OnMapReadyCallback {

    lateinit var inputName: AppCompatEditText
    lateinit var btnSatellite: ImageView
    private lateinit var mBtnSearchAddress: ImageButton
    lateinit var labelDistance: TextView
    lateinit var seekBarDistance: AppCompatSeekBar
    private lateinit var rbInclucion: AppCompatRadioButton
    private lateinit var rbExclucion: AppCompatRadioButton
    private lateinit var rbMixed: AppCompatRadioButton
    private lateinit var llStep1: LinearLayout
    private lateinit var llStep2: LinearLayout
    private lateinit var llStep3: LinearLayout
    private lateinit var llInfo: LinearLayout
    private lateinit var btnVolver: CardView
    private lateinit var btnSiguiente: CardView
    lateinit var btnAgregar: CardView
    private lateinit var btnInfo: CardView
    private lateinit var btnCerrar: ImageView
    private lateinit var loading: RelativeLayout
    private lateinit var flContainer: FrameLayout
    private lateinit var radioview: RelativeLayout

    /**
     * Photo URL for the user, built in onViewCreated; addMarker starts the download when no photo
     * bitmap is cached yet.
     */
    private var myPhotoUrl: String? = null

    /**
     * Marker icon built from the downloaded photo; once set, addMarker reuses it instead of the
     * name-based icon and skips further downloads.
     */
    private var myMarkerPhotoBitmap: Bitmap? = null

    private var mapFragment: SupportMapFragment? = null
    private var marker: Marker? = null

    private var mapCircle: Circle? = null

    private var mGoogleMap: GoogleMap? = null

    /**
     * JSON array of {"lat","lng"} points for a polygon geofence; when non-null, the accept button
     * skips the location and coverage checks and the polygon is sent as is.
     */
    private var PATH: String? = null
    /**
     * "circle" by default when the TYPE argument is missing; only "polygon" and "circle" change
     * what initArguments reads.
     */
    private var geoFenceType: String? = null

    /**
     * Held in a field so the Picasso target stays strongly reachable for the whole download, since
     * Picasso itself only keeps a weak reference to targets.
     */
    private val myPositionTarget: Target = object : Target {

        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            if (!isAdded) return // the photo came after the screen was closed
            // Scales the icon to the screen density: at 480 dpi it is 105 px wide, at 320 dpi
            // 105*320/480 = 70 px.
            val iconoAncho = (105 * resources.displayMetrics.densityDpi / 480)
            val pinUsado = ImageHelper.resize(bitmap, iconoAncho, iconoAncho)

            context?.let {

                // Cached so that later calls to addMarker, after the map is cleared, build the
                // marker straight from this bitmap.
                myMarkerPhotoBitmap = SmartPanicMarkerNoCourse.getMarkerIcon(it, pinUsado, null)

                // Swaps the icon of the marker already on the map, which was first drawn with the
                // name-based icon while the photo loaded.
                marker?.let { me ->
                    if (me.isVisible) {
                        try {
                            me.setIcon(BitmapDescriptorFactory.fromBitmap(myMarkerPhotoBitmap!!))
                        } catch (ignored: Exception) {
                        }
                    }
                }
            }
        }

        override fun onBitmapFailed(errorDrawable: Drawable?) {}
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    }

    /**
     * Circle centre; null until set by edit arguments, the stored position from getData, a device
     * fix, an address search or a long press on the map.
     */
    var location: LatLng? = null
    var zoom: Double = 16.0

    /**
     * True when the NOMBRE argument is present; it picks the edit (PUT or edit use case) path over
     * the create path in generateGeofence.
     */
    var edit = false

    /**
     * "-1" for a new geofence; in edit mode it comes from the ID argument and is placed in the
     * REST URL or the GeocercaMovil.
     */
    var id = "-1"
    /**
     * A non-empty IMEI sends the geofence as a Geocerca over REST; an empty one sends it as a
     * GeocercaMovil through the use cases.
     */
    var imei = ""
    /**
     * Read only when the circle arguments lack IMEI; it is copied into the GeocercaPet linked
     * after creation.
     */
    private var cuentaId = -1
    private var isPet = false
    /**
     * Initial selection of the three radio buttons, mapped by setSpinnerItemSelected: "I" checks
     * inclusion, "E" exclusion, anything else mixed.
     */
    private var geoType = "X"

    /**
     * Smallest radius in metres; radii from arguments below it are raised to it, and seek bar
     * position 0 maps to it.
     */
    var minValue = 200
    /**
     * Current radius in metres, shared by the seek bar, the drawn circle and the geofence that is
     * sent.
     */
    var radio = minValue.toLong()
    var stepValue = 1
    /**
     * Maximum the layout gives the seek bar, read before it is capped at 400.
     */
    var maxPosition = 0

    /**
     * Result of the coverage check in checkGeoFlag; "I" makes the accept button ask for
     * confirmation before saving.
     */
    private var geoFlag = "I"
    private var isTrackGuardGeofence = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_create_geofence, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        findAndInitViews(view)

        // Shows the hint dialog only on the first visit. The flag is written with commit() before
        // the dialog opens, so it is never shown twice, even if the screen closes at once.
        if (!requireActivity().getSharedPreferences("CONFIG", 0).getBoolean("GEOFENCE_HINT", false)) {
            val editor = requireActivity().getSharedPreferences("CONFIG", 0).edit()
            editor.putBoolean("GEOFENCE_HINT", true)
            editor.commit()

            // The dialog's callback does nothing; it is purely informational.
            val customDialog = CustomDialog(requireContext(), null, getString(R.string.geofence_hint),
                false, null) { }
            customDialog.show()
        }

        myName = RenvaTroApplication.getmAppLoginResponse().smartPanic.nombre
        myPhotoUrl = ImageBeHelper.getImageUrl(RenvaTroApplication.getAppConfigData().accountId, RenvaTroApplication.usuIid)
    }

    private var vistaMapaSatelite = false
    /**
     * Zoom used by moveCamera; the camera move listener keeps it in step with the user's zoom, so
     * re-centring does not reset it.
     */
    private var previousZoomLevel = 14.6f
    private var myName: String = ""

    /**
     * Called from onMapReady, because the polygon branch draws with mGoogleMap!! and the edit
     * branch centres the map. Without a bundle it does nothing, so the map waits for getData, a
     * search or a long press.
     */
    private fun initArguments() {
        val args = arguments

        if (args != null) {

            // A name argument means an existing geofence is being edited; otherwise the last
            // stored position for the IMEI is fetched to centre the map.
            if (args.containsKey(NOMBRE)) {
                edit = true
            } else {
                imei = args.getString(IMEI, "")
                getData()
            }

            // STEP opens straight at a given panel with Agregar (accept) showing. With 1 the user
            // stays on step 1, and with 2 or 3 only that panel shows, with no way back.
            if (args.containsKey(STEP)) {

                if (args.getInt(STEP) == 1) {
                    btnSiguiente.visibility = View.GONE
                    btnAgregar.visibility = View.VISIBLE
                } else if (args.getInt(STEP) == 2) {
                    llStep1.visibility = View.GONE
                    llStep2.visibility = View.VISIBLE
                    btnVolver.visibility = View.GONE
                    btnSiguiente.visibility = View.GONE
                    btnAgregar.visibility = View.VISIBLE
                } else if (args.getInt(STEP) == 3) {
                    llStep1.visibility = View.GONE
                    llStep3.visibility = View.VISIBLE
                    btnVolver.visibility = View.GONE
                    btnSiguiente.visibility = View.GONE
                    btnAgregar.visibility = View.VISIBLE
                }
            }

            // Anything other than "polygon" or "circle" skips both branches, leaving only the name
            // and radio buttons filled.
            geoFenceType = args.getString(TYPE, "circle")

            // Polygons have no radius, so the radius panel is hidden.
            if (geoFenceType == "polygon") {

                radioview.visibility = View.GONE

                PATH = args.getString("PATH")
                imei = args.getString(IMEI, "")

                // Draws right away; PATH must hold at least one valid point, because the bounds
                // builder fails on an empty set.
                drawPolygonOnMapView()

                geoType = args.getString(GEOTYPE, "X")
                id = args.getString(ID, "-1")

            } else if (geoFenceType == "circle") {

                // The radius defaults to 0 when RADIO is absent, which the next check raises to
                // 200.
                radio = args.getLong(RADIO)

                if (radio < minValue) {
                    radio = minValue.toLong()
                }

                // Setting progress fires onProgressChanged with fromUser false, which relabels the
                // radius and, if location is already set, redraws the circle; e.g. radius 350
                // gives position 150.
                seekBarDistance.progress = seekBarValueToPosition(radio)

                // Only edit mode has a saved centre; new geofences get theirs from getData, a
                // search or a long press.
                if (edit) {
                    location = LatLng(args.getDouble(LATITUD), args.getDouble(LONGITUD))
                    centerMap(location!!)
                }

                // With an IMEI the geofence goes over REST; without one, the account id and pet
                // flag select the movil or pet flow.
                if (args.containsKey(IMEI)) {
                    imei = args.getString(IMEI)!!
                } else {
                    cuentaId = args.getInt(CUENTA_ID, -1)
                    isPet = args.getBoolean(IS_PET, false)
                }

                geoType = args.getString(GEOTYPE, "X")
                id = args.getString(ID, "-1")
            }

            val inputValue = args.getString(NOMBRE, "")
            inputName.setText(inputValue)

            // Syncs the radio buttons with geoType read from the arguments, or "X" (mixed) when
            // none was given.
            setSpinnerItemSelected()
        }
    }

    /**
     * Registers this fragment as the search listener before the search screen replaces the
     * contents of flContainer, so the result comes back through search().
     */
    private fun searchView(fragmentManager: FragmentManager, fragmentAddress: Fragment) {

        if (fragmentAddress is SearchAddressActivity) fragmentAddress.setSearchListener(this)

        fragmentManager
            .beginTransaction()
            .replace(R.id.flContainer, fragmentAddress)
            .commit()
    }

    /**
     * Uses the address viewport when present, so the camera shows the whole area. The marker and
     * circle are then placed at the address point.
     */
    override fun search(address: Geometry) {

        val viewport = address.viewport

        // Without a viewport, centerMap both draws and moves the camera to the point at the
        // current zoom.
        if (viewport == null) {

            location = LatLng(address.location.latitude, address.location.longitude)
            centerMap(location!!)

        } else {

            val bounds = LatLngBounds(
                LatLng(
                    viewport.southwest.latitude,
                    viewport.southwest.longitude
                ),
                LatLng(
                    viewport.northeast.latitude,
                    viewport.northeast.longitude
                )
            )

            // Animates to the viewport; the centerMap call below passes false so it does not undo
            // this camera move.
            moveCameraToBounds(bounds)
        }

        // Returns from the search panel to step 2 with Siguiente shown, the same state the back
        // button restores.
        location = LatLng(address.location.latitude, address.location.longitude)
        centerMap(location!!, false)

        flContainer.visibility = View.GONE
        llStep2.visibility = View.VISIBLE
        btnSiguiente.visibility = View.VISIBLE

    }

    /**
     * Exactly one button ends up checked; any geoType other than "I" or "E" falls to mixed.
     */
    private fun setSpinnerItemSelected() {

        if (geoType == "I") {
            rbInclucion.isChecked = true
            rbExclucion.isChecked = false
            rbMixed.isChecked = false
        } else if (geoType == "E"){
            rbInclucion.isChecked = false
            rbExclucion.isChecked = true
            rbMixed.isChecked = false
        } else {
            rbInclucion.isChecked = false
            rbExclucion.isChecked = false
            rbMixed.isChecked = true
        }

    }

    /**
     * Reads the buttons in order inclusion, exclusion, mixed; if none is checked it still returns
     * "X".
     */
    private fun getSpinnerItemSelected(): String {

        return when {

            rbInclucion.isChecked -> {
                "I"
            }
            rbExclucion.isChecked -> {
                "E"
            }

            else -> {
                "X"
            }
        }
    }

    /**
     * Red 2 px outline with a translucent red fill, then the camera is fitted to the polygon's
     * points.
     */
    private fun drawPolygonOnMapView() {

        val path = parsePath()

           val polygon: Polygon = mGoogleMap!!.addPolygon(
               PolygonOptions().addAll(path).strokeColor(Color.RED).strokeWidth(2f)
                   .fillColor(Color.argb(50, 255, 50, 50))
           )

           moveCameraToBounds(getPolygonLatLngBounds(polygon.points))

    }

    private fun drawAddressPolygon() {

        val path = parsePath()

        val polygon: Polygon = mGoogleMap!!.addPolygon(PolygonOptions().addAll(path).strokeWidth(2f)
            .fillColor(Color.BLACK))

        moveCameraToBounds(getPolygonLatLngBounds(polygon.points))
    }

    /**
     * Needs at least one point, because LatLngBounds.Builder.build() throws when nothing was
     * included.
     */
    private fun getPolygonLatLngBounds(points: List<LatLng>): LatLngBounds {

        val centerBuilder = LatLngBounds.builder()

        for (point in points) {
            centerBuilder.include(point)
        }

        return centerBuilder.build()
    }

    /**
     * Wires up every view and listener. The seek bar and the accept button are found after the
     * listeners above, so none of those listeners may touch them before this method ends.
     */
    protected fun findAndInitViews(view: View) {

        loading = view.findViewById<View>(R.id.view_loading) as RelativeLayout
        inputName = view.findViewById<View>(R.id.inputName) as AppCompatEditText
        mBtnSearchAddress = view.findViewById<View>(R.id.act_crea_geofence_btn_search_address) as ImageButton
        radioview = view.findViewById<View>(R.id.radio) as RelativeLayout
        rbInclucion = view.findViewById<View>(R.id.rbInclucion) as AppCompatRadioButton
        rbExclucion = view.findViewById<View>(R.id.rbExclucion) as AppCompatRadioButton
        rbMixed = view.findViewById<View>(R.id.rbMixed) as AppCompatRadioButton
        llStep1 = view.findViewById<View>(R.id.llStep1) as LinearLayout
        llStep2 = view.findViewById<View>(R.id.llStep2) as LinearLayout
        llStep3 = view.findViewById<View>(R.id.llStep3) as LinearLayout
        llInfo = view.findViewById<View>(R.id.llInfo) as LinearLayout
        btnVolver = view.findViewById<View>(R.id.btnVolver) as CardView
        btnSiguiente = view.findViewById<View>(R.id.btnSiguiente) as CardView
        btnInfo = view.findViewById<View>(R.id.btnInfo) as CardView
        btnCerrar = view.findViewById<View>(R.id.btnCerrar) as ImageView
        flContainer = view.findViewById<View>(R.id.flContainer) as FrameLayout

        // The map arrives later through onMapReady; until then mGoogleMap is null and the drawing
        // calls that use ?. do nothing.
        mapFragment = childFragmentManager.findFragmentById(R.id.createGeofenceMap) as SupportMapFragment?
        mapFragment?.getMapAsync(this)

        btnCerrar.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // These three listeners keep the radio buttons mutually exclusive: checking one unchecks
        // the other two. The resulting unchecked events fall through the when, so there is no
        // loop.
        rbInclucion.setOnCheckedChangeListener { _, isChecked ->
            when {

                isChecked -> {
                    rbExclucion.isChecked = false
                    rbMixed.isChecked = false
                }
            }
        }

        rbExclucion.setOnCheckedChangeListener { _, isChecked ->
            when {

                isChecked -> {
                    rbInclucion.isChecked = false
                    rbMixed.isChecked = false
                }
            }
        }

        rbMixed.setOnCheckedChangeListener { _, isChecked ->
            when {

                isChecked -> {
                    rbInclucion.isChecked = false
                    rbExclucion.isChecked = false
                }
            }
        }

        // Enables Siguiente only while the name has at least one character, even whitespace; the
        // accept button later rejects names that are blank after trimming.
        inputName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (inputName.text.toString().isEmpty()) {
                    btnSiguiente.setCardBackgroundColor(requireContext().getColor(R.color.buttonDisabled))
                    btnSiguiente.isEnabled = false
                }
                else {
                    btnSiguiente.setCardBackgroundColor(requireContext().getColor(R.color.lockedColor))
                    btnSiguiente.isEnabled = true
                }
            }
        })

        // requireArguments throws if the fragment was created without a bundle. In STEP flows
        // Volver was hidden, so it is shown here to leave the info panel, and hidden again on
        // return.
        btnInfo.setOnClickListener {

            if (requireArguments().containsKey(STEP)) {
                btnVolver.visibility = View.VISIBLE
            }

            llStep3.visibility = View.GONE
            llInfo.visibility = View.VISIBLE
            btnAgregar.visibility = View.GONE
            btnCerrar.visibility = View.GONE
        }

        // isShown is true only when the panel and all its parents are visible, so only the panel
        // currently on screen moves forward: step 1 goes to 2, and step 2 goes to 3 with Siguiente
        // swapped for Agregar.
        btnSiguiente.setOnClickListener {

            if (llStep1.isShown) {
                llStep1.visibility = View.GONE
                llStep2.visibility = View.VISIBLE
                btnVolver.visibility = View.VISIBLE
            } else if (llStep2.isShown) {
                llStep2.visibility = View.GONE
                llStep3.visibility = View.VISIBLE

                btnSiguiente.visibility = View.GONE
                btnAgregar.visibility = View.VISIBLE
            }

        }

        // The checks run in this order and only the first visible panel is undone. The search
        // container returns to step 2, and the info panel returns to step 3 and restores Agregar
        // and close.
        btnVolver.setOnClickListener {

            if (llStep2.isShown) {
                llStep2.visibility = View.GONE
                llStep1.visibility = View.VISIBLE

                btnVolver.visibility = View.GONE
            } else if (flContainer.isShown) {
                flContainer.visibility = View.GONE
                llStep2.visibility = View.VISIBLE
                btnSiguiente.visibility = View.VISIBLE
            } else if (llStep3.isShown) {
                llStep3.visibility = View.GONE
                llStep2.visibility = View.VISIBLE

                btnAgregar.visibility = View.GONE
                btnSiguiente.visibility = View.VISIBLE
            } else if (llInfo.isShown) {
                if (requireArguments().containsKey(STEP)) {
                    btnVolver.visibility = View.GONE
                }

                llInfo.visibility = View.GONE
                llStep3.visibility = View.VISIBLE

                btnAgregar.visibility = View.VISIBLE
                btnCerrar.visibility = View.VISIBLE
            }
        }

        // Step 2 and Siguiente are hidden while the search screen fills flContainer; search() or
        // Volver brings them back.
        mBtnSearchAddress.setOnClickListener {

            searchView(parentFragmentManager, SearchAddressActivity())

            llStep2.visibility = View.GONE
            btnSiguiente.visibility = View.GONE

            flContainer.visibility = View.VISIBLE
        }

        labelDistance = view.findViewById<View>(R.id.labelDistance) as TextView
        labelDistance.text = radio.toString() + " m"

        seekBarDistance = view.findViewById<View>(R.id.seekBarDistance) as AppCompatSeekBar
        // Caps the seek bar at 400 positions when the layout allows more, so with minValue 200 and
        // stepValue 1 the radius spans 200 to 600 m.
        maxPosition = seekBarDistance.max

        if (maxPosition >= 400) {
            seekBarDistance.max = 400
        }

        seekBarDistance.progress = seekBarValueToPosition(radio)

        seekBarDistance.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

                // Only user drags change radio; programmatic progress updates just refresh the
                // label and circle with the current radio.
                if (fromUser) {
                    radio = seekbarPositionToValue(progress)
                }

                labelDistance.text = getString(R.string.geo_size) + " " + radio + "m"

                // Redraws the circle live while dragging, but only once a centre exists.
                location?.let { addCircle(it, radio) }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Validation order: a non-blank name first; then a polygon is sent straight away; then a
        // circle needs a location and passes the coverage check.
        btnAgregar = view.findViewById<View>(R.id.btnAccept) as CardView
        btnAgregar.setOnClickListener {

            if (inputName.text.toString().trim { it <= ' ' }.isEmpty()) {

                Toast.makeText(requireContext(), R.string.complete_name, Toast.LENGTH_LONG).show()

                return@setOnClickListener
            }

            // Polygons skip the location and coverage checks because their geometry comes entirely
            // from PATH.
            if (PATH != null) {

                generateGeofence()

                return@setOnClickListener
            }

            if (location == null) {

                Toast.makeText(requireContext(), R.string.complete_location, Toast.LENGTH_LONG).show()

            } else {

                // checkGeoFlag sets geoFlag synchronously, so it can be read on the next line.
                checkGeoFlag(location!!, radio)

                if (geoFlag == "I") {
                    alertGeofenceOutOfCoverage()
                } else {
                    generateGeofence()
                }
            }
        }

        val geoFence = ArrayList<String>()
        geoFence.add(getString(R.string.geofence_enter))
        geoFence.add(getString(R.string.geofence_exit))
        geoFence.add(getString(R.string.geofence_both))
        ArrayAdapter<String>(requireContext(), R.layout.spinner_item, geoFence)

        btnSatellite = view.findViewById<View>(R.id.act_crea_geofence_btn_satelite) as ImageView
    }

    /**
     * Position to metres: with minValue 200 and stepValue 1, position 150 gives 350 m.
     */
    private fun seekbarPositionToValue(pos: Int): Long {
        return minValue + pos * stepValue.toLong()
    }

    /**
     * Metres to position, the inverse of seekbarPositionToValue: 350 m gives (350-200)/1 = 150.
     */
    private fun seekBarValueToPosition(value: Long): Int {
        return (value - minValue).toInt() / stepValue
    }

    /**
     * Does nothing while location is null. The circle is centred on location, not on the argument,
     * so callers set location first.
     */
    private fun centerMap(latLonCenter: LatLng, moveCamera: Boolean = true) {
        location?.let {

            addMarker(latLonCenter)
            addCircle(it, radio)

            if (moveCamera) moveCamera(latLonCenter)
        }
    }

    /**
     * Needs an attached context. Clearing the map removes every shape on it, including any polygon
     * and the previous circle, before the marker is added.
     */
    private fun addMarker(latLng: LatLng) {
        context?.let {

            // After clear(), mapCircle still points to a removed circle; addCircle's remove() on
            // it comes before drawing the new one.
            mGoogleMap?.clear()

            if (myMarkerPhotoBitmap != null) {

                val markerOptions = MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(myMarkerPhotoBitmap!!))
                    .anchor(0.5f, 1.0f)

                marker = mGoogleMap?.addMarker(markerOptions)
            } else {

                var icon = SmartPanicMarkerNoCourse.getMarkerIcon(
                    it, null, RenvaTroApplication.getmAppLoginResponse().smartPanic.nombre
                )

                val markerOptions = MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(icon))
                    .anchor(0.5f, 1.0f)

                marker = mGoogleMap?.addMarker(markerOptions)

                // Starts the photo download only while no photo bitmap is cached; myPositionTarget
                // later swaps the marker icon.
                myPhotoUrl?.let { getMyImageFromBackEnd(it) }
            }
        }
    }

    /**
     * Jumps, without animation, to the point at the zoom the user last had, 14.6 at first.
     */
    private fun moveCamera(latLng: LatLng) {
        val position: CameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, previousZoomLevel)
        mGoogleMap?.moveCamera(position)
    }

    /**
     * Fits the bounds with 550 px padding and a 400 ms animation. Any exception while building or
     * running the update is dropped, leaving the camera where it was.
     */
    private fun moveCameraToBounds(latLngBounds: LatLngBounds) {

        try {
            val cu: CameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 550)

            mGoogleMap?.animateCamera(cu, 400, null)
        } catch (e: Exception) {

        }
    }

    /**
     * Keeps a single circle on the map by removing the previous one before adding the new circle.
     */
    private fun addCircle(coords: LatLng, radius: Long) {
        mapCircle?.remove()

        // The Paint only carries the colour, translucent red with alpha 50, and its default stroke
        // width into the CircleOptions.
        val circle = Paint(Paint.ANTI_ALIAS_FLAG)
        circle.color = Color.argb(50, 255, 50, 50)
        val options = CircleOptions()
            .center(coords)
            .radius(radius.toDouble())
            .strokeColor(circle.color)
            .strokeWidth(circle.strokeWidth)
            .fillColor(circle.color)

        mapCircle = mGoogleMap?.addCircle(options)
    }

    /**
     * A new Picasso instance per call, downloading through the app's shared OkHttp client.
     */
    private fun getMyImageFromBackEnd(url: String) {

        val builder: Picasso.Builder = Picasso.Builder(requireContext())

        builder.downloader(OkHttp3Downloader(BaseOkHttpClient.getOkHttpClient()))

        val picasso: Picasso = builder.build()

        // NO_CACHE and NO_STORE skip Picasso's memory cache in both directions, so each call
        // downloads the photo again; CircleTransform crops it round before it reaches the target.
        picasso.load(url).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).transform(CircleTransform())
            .into(myPositionTarget)
    }

    /**
     * coordX carries longitude and coordY latitude, hence the swapped order in LatLng.
     */
    override fun locationManagerFinishedWithCoords(manager: CustomLocationManager?, coordX: Double?, coordY: Double?, distance: Float, date: String?, angle: Float, vel: Float) {

        if (coordX != null && coordY != null) {

            // Reached when getData found no stored position or its request failed.
            location = LatLng(coordY, coordX)
            centerMap(location!!)
        }

    }

    override fun locationManagerFinishedWithError() {
        Toast.makeText(context, R.string.no_locations_found, Toast.LENGTH_LONG).show()
    }

    /**
     * Shows the loading view until the use case reports. Without a pet, success shows a toast and
     * closes the screen; errors keep the screen open for another try.
     */
    private fun crearGeocercaForMovil(geocercaMovil: GeocercaMovil) {

        loading.visibility = View.VISIBLE

        val observer = object : DisposableObserver<String>() {

            override fun onComplete() = Unit

            override fun onNext(responseCrearGeocerca: String) {
                loading.visibility = View.GONE

                // For pets, the create response is passed on so the new geofence id can be linked
                // to the account.
                if (isPet) {
                    asociarPet(responseCrearGeocerca)
                } else {
                    isTrackGuardGeofence = true
                    continueFlowResultForMovil(R.string.create_geofence_ok)
                }
            }

            override fun onError(e: Throwable) {
                loading.visibility = View.GONE

                Toast.makeText(requireContext(), getText(R.string.create_geofence_error), Toast.LENGTH_LONG).show()
            }
        }

        val useCase = MovilCreateGeocercaUseCase(Schedulers.io(), AndroidSchedulers.mainThread()).apply {
            setGeocercaMovil(geocercaMovil)
        }

        useCase.execute(observer)
    }

    private fun editarGeocercaForMovil(geocercaMovil: GeocercaMovil) {

        loading.visibility = View.VISIBLE

        val observer = object : DisposableObserver<String>() {

            override fun onComplete() = Unit

            override fun onNext(integer: String) {
                loading.visibility = View.GONE

                isTrackGuardGeofence = true

                continueFlowResultForMovil(R.string.edit_geofence_ok)
            }

            override fun onError(e: Throwable) {
                loading.visibility = View.GONE

                Toast.makeText(requireContext(), getText(R.string.edit_geofence_error), Toast.LENGTH_LONG).show()
            }
        }

        val useCase = MovilEditGeocercaUseCase(Schedulers.io(), AndroidSchedulers.mainThread()).apply {
            setGeocercaMovil(geocercaMovil)
        }

        useCase.execute(observer)
    }

    /**
     * Second step of pet creation: reads "Id" from the create response and links it to the account
     * with AsociarMascotaUseCase. A missing or non-integer Id gives -1 and an error toast, without
     * the second call.
     */
    private fun asociarPet(responseCrearGeocerca: String) {

        // This local id shadows the fragment's id field within this method.
        val id = try {
            val json = JSONObject(responseCrearGeocerca)
            json.getInt("Id")
        } catch (e: JSONException) {

            e.printStackTrace()
            -1
        }

        if (id != -1) {

            // id -1 and an empty name go with the link request; geoFenseId is the id just created
            // and cuentaId comes from the arguments.
            val pet = GeocercaPet().apply {
                this.id = -1
                geoFenseId = id
                cuentaId = this@CrearGeocercaFragment.cuentaId
                name = ""
            }

            loading.visibility = View.VISIBLE

            val observer = object : DisposableObserver<JSONObject>() {

                override fun onComplete() = Unit

                override fun onNext(petResponse: JSONObject) {
                    loading.visibility = View.GONE

                    isTrackGuardGeofence = true

                    continueFlowResultForMovil(R.string.create_geofence_ok)
                }

                override fun onError(e: Throwable) {
                    loading.visibility = View.GONE

                    Toast.makeText(requireContext(), getText(R.string.create_geofence_error), Toast.LENGTH_LONG).show()
                }
            }

            val useCase = AsociarMascotaUseCase(Schedulers.io(), AndroidSchedulers.mainThread()).apply {
                setAsociarMascotaRequest(pet)
            }

            useCase.execute(observer)

        } else {
            Toast.makeText(requireContext(), getText(R.string.create_geofence_error), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Shared ending for the movil flows: toast the given message and pop this fragment off the
     * back stack.
     */
    private fun continueFlowResultForMovil(resMessageId: Int) {
        Toast.makeText(requireContext(), getText(resMessageId), Toast.LENGTH_LONG).show()

        parentFragmentManager.popBackStack()
    }

    /**
     * Polygon edits are sent with PUT to the geofence id and a body from toJsonPolygon(), while
     * circle edits use toJson().
     */
    private fun editPolygonGeofence(polygon: Geocerca) {

        loading.visibility = View.VISIBLE

        val port = RenvaTroApplication.getAppServerData().port.toString()

        val apiUrl = (RenvaTroApplication.getAppServerData().ip + ":"
                + port + "/rest/smarttrackgeofense/" + polygon.id + Util.getTimeStampParam(true))

        Log.d(TAG, "Geofence json: " + polygon.toJson())

        val userToken = RenvaTroApplication.getAppConfigData().awccUserToken

        // Posts the result back to the listener below, which ignores it once the fragment is
        // detached, so the views and fragment manager are only used while attached.
        HttpPutStringRequest(apiUrl, "application/json", polygon.toJsonPolygon().toString(), userToken,
            object : HttpRequestListener {
                override fun onProgressUpdated(progress: Int) = Unit

                override fun onRequestFinished(result: Boolean, response: String) {
                    // Keeps a late response from using requireContext or the fragment manager
                    // after the screen is gone.
                    if (!isAdded) return

                    loading.visibility = View.GONE

                    if (result) {
                        Toast.makeText(requireContext(), getText(R.string.edit_geofence_ok), Toast.LENGTH_LONG).show()

                        parentFragmentManager.popBackStack()
                    } else {
                        Toast.makeText(requireContext(), getText(R.string.edit_geofence_error), Toast.LENGTH_LONG).show()
                    }
                }
            }).execute()
    }

    /**
     * Creation uses POST without an id in the path and the toJson() body for both circles and
     * polygons.
     */
    private fun createGeofence(geofence: Geocerca) {

        loading.visibility = View.VISIBLE

        val port = RenvaTroApplication.getAppServerData().port.toString()

        val apiUrl = (RenvaTroApplication.getAppServerData().ip + ":"
                + port + "/rest/smarttrackgeofense/" + Util.getTimeStampParam(true))

        Log.d(TAG, "Geofence json: " + geofence.toJson())

        val userToken = RenvaTroApplication.getAppConfigData().awccUserToken

        HttpPostStringRequest(apiUrl, "application/json", geofence.toJson().toString(), userToken,
            object : HttpRequestListener {
                override fun onProgressUpdated(progress: Int) = Unit

                override fun onRequestFinished(result: Boolean, response: String) {
                    if (!isAdded) return

                    loading.visibility = View.GONE

                    if (result) {
                        Toast.makeText(requireContext(), getText(R.string.create_geofence_ok), Toast.LENGTH_LONG).show()

                        parentFragmentManager.popBackStack()
                    } else {
                        Toast.makeText(requireContext(), getText(R.string.create_geofence_error), Toast.LENGTH_LONG).show()
                    }
                }
            }).execute()
    }

    /**
     * Circle edit: PUT to the geofence id with the toJson() body; on success the screen closes,
     * and on failure it stays open.
     */
    private fun editGeofence(geocerca: Geocerca) {

        loading.visibility = View.VISIBLE

        val port = RenvaTroApplication.getAppServerData().port.toString()

        val apiUrl = (RenvaTroApplication.getAppServerData().ip + ":"
                + port + "/rest/smarttrackgeofense/" + geocerca.id + Util.getTimeStampParam(true))

        Log.d(TAG, "Geofence json: " + geocerca.toJson())

        val userToken = RenvaTroApplication.getAppConfigData().awccUserToken

        HttpPutStringRequest(apiUrl, "application/json", geocerca.toJson().toString(), userToken,
            object : HttpRequestListener {
                override fun onProgressUpdated(progress: Int) = Unit

                override fun onRequestFinished(result: Boolean, response: String) {
                    if (!isAdded) return

                    loading.visibility = View.GONE

                    if (result) {
                        Toast.makeText(requireContext(), getText(R.string.edit_geofence_ok), Toast.LENGTH_LONG).show()

                        parentFragmentManager.popBackStack()
                    } else {
                        Toast.makeText(requireContext(), getText(R.string.edit_geofence_error), Toast.LENGTH_LONG).show()
                    }
                }
            }).execute()
    }

    /**
     * Fetches the newest stored position for imei (limit=1) to centre the map. If the request
     * fails or returns no valid rows, it asks CustomLocationManager for the device location
     * instead.
     */
    fun getData() {
        val port = RenvaTroApplication.getAppServerData().port.toString()

        // The filter is a JSON array with one property filter; the IMEI is escaped with
        // JSONObject.quote and the whole filter URL-encoded.
        val apiUrl = RenvaTroApplication.getAppServerData().ip + ":" + port +
                "/Rest/search/p_posicionesSP?start=0&limit=1&filter=" + Uri.encode(
            "[{\"property\":\"sp_cIMEI\",\"value\":" + JSONObject.quote(imei) + "}]") + Util.getTimeStampParam(false)

        val userToken = RenvaTroApplication.getAppConfigData().awccUserToken

        Log.i("UBICACION", apiUrl)

        HttpGetRequest(apiUrl, userToken, object : HttpRequestListener {
            override fun onProgressUpdated(progress: Int) = Unit

            override fun onRequestFinished(result: Boolean, response: String) {
                if (result) {
                    val posiciones = parseResponse(response)
                    if (posiciones != null && posiciones.size != 0) {
                        val seguimiento = posiciones[0]
                        location = LatLng(seguimiento.latitud, seguimiento.longitud)
                        centerMap(location!!)
                    } else {
                        // Both the empty-result and failed-request cases end in the same
                        // device-location fallback.
                        CustomLocationManager.startRetrievingCurrentLocationWithDelegate(this@CrearGeocercaFragment, null)
                    }
                } else {
                    CustomLocationManager.startRetrievingCurrentLocationWithDelegate(this@CrearGeocercaFragment, null)
                }
            }
        }).execute()
    }

    /**
     * A JSON error stops parsing and returns the points read so far, so malformed input yields a
     * partial or empty list.
     */
    private fun parsePath(): List<LatLng> {

        val path: MutableList<LatLng> = ArrayList()

        var locations: JSONArray? = null
        try {
            locations = JSONArray(PATH)
            for (i in 0 until locations.length()) {
                path.add(LatLng(locations.getJSONObject(i).getDouble("lat"), locations.getJSONObject(i).getDouble("lng")))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return path
    }

    /**
     * Returns null when the response cannot be parsed or lacks "rows", an empty list when no rows
     * exist, and otherwise only the rows whose parseJson returned true.
     */
    fun parseResponse(responseResult: String): ArrayList<PosicionSeguimiento>? {

        var posiciones: ArrayList<PosicionSeguimiento>? = null

        try {
            val jsonResult = JSONObject(responseResult)
            val rows = jsonResult.getJSONArray("rows")
            posiciones = ArrayList()
            for (i in 0 until rows.length()) {
                val pico = PosicionSeguimiento()
                val tmp = pico.parseJson(rows.getJSONObject(i))
                if (tmp) {
                    posiciones.add(pico)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            posiciones = null
        }

        return posiciones
    }

    /**
     * The dialog's callback receives a Boolean; only true saves the geofence, and any other answer
     * leaves the screen as it was.
     */
    private fun alertGeofenceOutOfCoverage() {

        val message = getString(R.string.geofence_out_of_coverage_area)
        val dialog = CustomDialog(requireContext(), null, message, true, null) { button ->
            if (button as Boolean) generateGeofence()
        }

        dialog.show()
    }

    /**
     * Assumes location is set for circles; the accept button only gets here after checking that,
     * or with PATH set.
     */
    private fun generateGeofence() {

        // A non-empty IMEI builds a Geocerca for the REST endpoints; otherwise a GeocercaMovil
        // goes through the use cases.
        if (imei.isNotEmpty()) {

            val polygon = Geocerca().apply {
                id = this@CrearGeocercaFragment.id
                nombre = inputName.text.toString()
                if (PATH == null) {
                    latitud = location!!.latitude
                    longitud = location!!.longitude
                    radio = this@CrearGeocercaFragment.radio
                } else path = PATH
                // ENABLED comes back unchanged from the arguments, 0 when missing.
                enabled = arguments?.getInt(ENABLED, 0) ?: 0

                this.imei = this@CrearGeocercaFragment.imei

                // If no radio button is checked, the Geocerca keeps its own default geoType.
                if (rbInclucion.isChecked) {
                    geoType = "I"
                } else if (rbExclucion.isChecked) {
                    geoType = "E"
                } else if (rbMixed.isChecked) {
                    geoType = "X"
                }
            }

            // Polygon edits need the polygon JSON body; creation posts the same toJson() body for
            // both shapes.
            if (edit) {
                if (PATH != null) editPolygonGeofence(polygon)
                else editGeofence(polygon)
            } else {
                createGeofence(polygon)
            }

        }else {
            // The dealer comes from the app configuration, and the geoType falls back to "X" when
            // no radio button is checked.
            val geoMovil = GeocercaMovil().apply {
                id = this@CrearGeocercaFragment.id
                name = inputName.text.toString()
                dealer = RenvaTroApplication.getAppConfigData().cueCLine
                geoType = getSpinnerItemSelected()

                // Circle metadata is a hand-built JSON string; for example centre 1.5, 2.25 and
                // radius 300 give {"Type":"circle","CenterLat":1.5,"CenterLng":2.25,"Radius":300}.
                // Polygons get no metaData here.
                if (PATH == null) metaData = "{\"Type\":\"circle\",\"CenterLat\":" + location!!.latitude +
                        ",\"CenterLng\":" + location!!.longitude + ",\"Radius\":" + this@CrearGeocercaFragment.radio + "}"
            }

            if (edit) editarGeocercaForMovil(geoMovil)
            else crearGeocercaForMovil(geoMovil)
        }

    }

    /**
     * Only checks coverage when the dealer area has more than two points, enough for a polygon;
     * otherwise the flag is "V" and the geofence is saved with no prompt.
     */
    private fun checkGeoFlag(location: LatLng, radius: Long) {
        geoFlag = if (RenvaTroApplication.getAppGlobalData().getGeocercaDealer().geocercaCoords.size > 2) {
            MapsUtils.isValidLocation(location.latitude, location.longitude, radius.toFloat())
        } else "V"
    }

    /**
     * Entry point once the map exists: store it, hide the map toolbar, then read the arguments,
     * which may draw on it.
     */
    override fun onMapReady(googleMap: GoogleMap) {

        mGoogleMap = googleMap

        mGoogleMap?.uiSettings?.isMapToolbarEnabled = false

        // Runs after mGoogleMap is set, because the polygon and edit branches draw on the map
        // straight away.
        initArguments()

        // A long press moves the centre: a 200 ms vibration, then the marker and circle are
        // redrawn at the pressed point with the camera on it.
        mGoogleMap?.setOnMapLongClickListener { latLng ->
            val vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(200)

            location = latLng
            centerMap(location!!)
        }

        // Records the zoom on every camera move so later calls to moveCamera keep it.
        mGoogleMap?.setOnCameraMoveListener {
            mGoogleMap?.let { googleMap ->
                googleMap.cameraPosition?.let {
                    previousZoomLevel = it.zoom
                }
            }
        }
    }

    companion object {

        /**
         * Log tag used for the geofence JSON written before each REST call.
         */
        val TAG = "@_" + CrearGeocercaFragment::class.java.simpleName

        private const val SEARCH_ADDRESS_REQUEST = 1000
        private const val SEARCH_ADDRESS_REQUEST_POLYGON = 1001

        /**
         * Keys of the argument bundle that initArguments and generateGeofence read.
         */
        const val STEP = "STEP"
        const val RADIO = "RADIO"
        const val LATITUD = "LATITUD"
        const val LONGITUD = "LONGITUD"
        const val GEOTYPE = "GEOTYPE"
        const val ID = "ID"
        const val NOMBRE = "NOMBRE"
        const val ENABLED = "ENABLED"
        const val IMEI = "IMEI"
        const val TYPE = "TYPE"
        const val IS_TG_GEOFENCE = "IS_TG_GEOFENCE"
        const val CUENTA_ID = "CUENTA_ID"
        const val IS_PET = "IS_PET"
    }

}
