/*
 * Shows the account's vehicles on a Google map as markers with accuracy circles, fetched from a
 * REST server, with panels to filter them by state and by vehicle and a card and options view for
 * the tapped one. Once the map is ready, isModuleEnabled checks the module flag and the token,
 * wires the buttons and calls getParammeters. That call loads two timing parameters and then calls
 * getMovilesList, which falls back to tryOldGetMoviles when the request fails. Each successful
 * load rebuilds mListMovilesSeleccionados and calls dibujarPuntos. That method derives
 * mListFiltrados, the drawn subset that markerSel, markerList and every option button index into.
 * Detail screens replace the flMoviles container through the child fragment manager.
 */
package com.renvatro.android.smartpanicsNG.features.home.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.domain.Parameter
import com.renvatro.android.smartpanicsNG.domain.ParameterResult
import com.renvatro.android.smartpanicsNG.domain.awcc.Movil
import com.renvatro.android.smartpanicsNG.domain.awcc.MovilFiltroEstado
import com.renvatro.android.smartpanicsNG.domain.awcc.ResultMovil
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog
import com.renvatro.android.smartpanicsNG.features.tgroup.geofence.GeocercasFragment
import com.renvatro.android.smartpanicsNG.features.tvehicles.ControlParkingAdapter
import com.renvatro.android.smartpanicsNG.features.tvehicles.EstadoMovilCuentaAdapter
import com.renvatro.android.smartpanicsNG.features.tvehicles.MovilCuentaAdapter
import com.renvatro.android.smartpanicsNG.features.tvehicles.detail.VehicleDetailFragment
import com.renvatro.android.smartpanicsNG.features.tvehicles.detail.VehicleDetailMapFragment
import com.renvatro.android.smartpanicsNG.features.tvehicles.events.EventsFragment
import com.renvatro.android.smartpanicsNG.features.tvehicles.model.MovilSeleccionado
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener
import com.renvatro.android.smartpanicsNG.sharedpreferences.modulespref.ModulesSharedPreferenceRepository
import com.renvatro.android.smartpanicsNG.utils.Util
import com.renvatro.android.smartpanicsNG.utils.invisible
import com.renvatro.android.smartpanicsNG.utils.visible
import com.renvatro.android.smartpanicsNG.utils.customview.MovilesCustomMarker

import java.text.SimpleDateFormat
import java.util.Locale

import org.osmdroid.tileprovider.tilesource.ITileSource
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.MapTileIndex
import org.osmdroid.views.overlay.FolderOverlay

/**
 * Acts as its own map-ready callback and marker-click listener. All view fields are lateinit and
 * bound in onViewCreated, so no handler that touches them may run before that method.
 */
class MovilesFragment : Fragment(), OnMapReadyCallback, OnMarkerClickListener {

    /**
     * Null until onMapReady. Every map call goes through ?., so calls made before then do nothing.
     */
    private var mGoogleMap: GoogleMap? = null

    /**
     * Tracks which map type mBtnMapType last set. It starts false, and the toggle sets the normal
     * map type when the flag is false.
     */
    private var isSat = false
    private var mapFragment: SupportMapFragment? = null

    private lateinit var ivCerrarFiltroMoviles: ImageView

    private lateinit var mLayDisabledModule: View
    private lateinit var mLayMain: RelativeLayout
    private lateinit var mLoadingView: RelativeLayout
    private lateinit var mRetryView: RelativeLayout
    private lateinit var mBtnRetry: AppCompatButton
    private lateinit var mBtnRefresh: AppCompatButton
    private lateinit var mBtnMapType: AppCompatButton
    /**
     * State filter adapter, rebuilt by setUpListStatusMoviles. Its click callback copies
     * selectedIndexes back into mListEstadosSeleccionados.
     */
    private var adapter: EstadoMovilCuentaAdapter? = null
    private var adapterMoviles: MovilCuentaAdapter? = null
    private lateinit var listStatusMoviles: RecyclerView
    private lateinit var listMoviles: RecyclerView

    private lateinit var ivFiltro: ImageView
    private lateinit var ivCerrarFiltro: ImageView
    private lateinit var llFiltro: LinearLayout
    private lateinit var llFiltroLista: LinearLayout

    /**
     * Filter entries for the state list. Their positions are what mListEstadosSeleccionados
     * stores.
     */
    private var mListEstados: MutableList<MovilFiltroEstado> = ArrayList()
    /**
     * Holds one entry per distinct movilId from the last load. An entry is drawn only when its
     * visibility is 0 and its vehicle's state is among the selected ones.
     */
    private var mListMovilesSeleccionados: MutableList<MovilSeleccionado> = ArrayList()
    /**
     * Holds indexes into mListEstados, not state values; dibujarPuntos translates them through
     * .state.
     */
    private var mListEstadosSeleccionados: MutableList<Int> = ArrayList()
    /**
     * The vehicles currently drawn, in sorted load order. markerSel and the option buttons index
     * this list, and dibujarPuntos rebuilds it on every redraw.
     */
    private var mListFiltrados: MutableList<Movil> = ArrayList()

    private lateinit var ivFiltroMoviles: ImageView
    private lateinit var llFiltroMoviles: LinearLayout

    private lateinit var llInfo: LinearLayout
    private lateinit var llEventos: LinearLayout
    private lateinit var llGeocerca: LinearLayout
    private lateinit var llPosiciones: LinearLayout
    private lateinit var flMoviles: FrameLayout

    private lateinit var cvInfo: CardView
    private lateinit var cvConf: CardView
    private lateinit var tvNombre: TextView
    private lateinit var tvVelocidad: TextView
    private lateinit var tvPosicion: TextView
    private lateinit var cvConfView: CardView
    private lateinit var tvTitle: TextView
    private lateinit var btnCerrarConf: ImageView
    private lateinit var btnCerrarInfo: ImageView

    private lateinit var btnCompartir: ImageView
    private lateinit var listMovilesParking: RecyclerView
    private var adapterParking: ControlParkingAdapter? = null

    /**
     * Position in mListFiltrados of the selected vehicle. It is set by onMarkerClick and by
     * dibujarPuntos, where it becomes -1 when the selected vehicle is not drawn again.
     */
    private var markerSel = 0
    /**
     * The marker drawn with the highlighted icon. It is null when nothing is selected, or after a
     * redraw that did not draw the selected vehicle.
     */
    private var mCurrentSelectedMarker: Marker? = null
    /**
     * Markers added by the last dibujarPuntos call, used for resetting icons and for camera
     * framing. The list is cleared together with the map.
     */
    private val markerList: MutableList<Marker> = ArrayList()
    /**
     * Rows of the last successful load, sorted. It is also the list that isSelectedMovilInList
     * checks against.
     */
    private var mListMoviles: MutableList<Movil> = ArrayList()
    private var mHandler: Handler? = null
    private var mFolderOverlay: FolderOverlay? = null
    /**
     * Both values come from getParammeters and are passed to every calculateState and marker icon
     * call. They stay 0 until the parameters arrive, and also become 0 when a value is not an
     * integer.
     */
    private var mTimeGPS: Int = 0
    private var mLifeTimeAlarm: Int = 0

    private var isPaused = false

    /**
     * When run while the fragment is attached, reloads the vehicles on the UI thread. It clears
     * mHandler whether or not a reload happened.
     */
    private val mRunnable = Runnable {
        if (activity != null) {
            Log.d(TAG, "Refreshing mobiles")
            requireActivity().runOnUiThread {
                getMovilesList()
            }
        }
        mHandler = null
    }

    val tileSourceSat: ITileSource = TileSourceFactory.USGS_SAT

    val tileSourceBase: ITileSource = TileSourceFactory.MAPNIK

    // ArcGIS tiles are addressed as zoom/y/x
    private val arcGisSatImg: OnlineTileSourceBase = object : OnlineTileSourceBase(
        "ARCGisOnline", 0, 19, 256, "",
        arrayOf(
            "https://server.arcgisonline.com/ArcGIS/rest/services/"
                    + "World_Imagery/MapServer/tile/"
        )
    ) {
        // Example: a tile at zoom 3, x 5, y 2 gives baseUrl followed by "3/2/5".
        override fun getTileURLString(pMapTileIndex: Long): String {
            return baseUrl + MapTileIndex.getZoom(pMapTileIndex) + "/" +
                    MapTileIndex.getY(pMapTileIndex) + "/" + MapTileIndex.getX(pMapTileIndex)
        }
    }

    /**
     * Built the same way as arcGisSatImg, but pointed at the reference layer of boundaries and
     * places.
     */
    private val arcGisSatImgLbl: OnlineTileSourceBase = object : OnlineTileSourceBase(
        "ARCGisOnlineLabels", 0, 19, 256, "",
        arrayOf(
            "https://server.arcgisonline.com/ArcGIS/rest/services/"
                    + "Reference/World_Boundaries_and_Places/MapServer/tile/"
        )
    ) {
        override fun getTileURLString(pMapTileIndex: Long): String {
            return baseUrl + MapTileIndex.getZoom(pMapTileIndex) + "/" +
                    MapTileIndex.getY(pMapTileIndex) + "/" + MapTileIndex.getX(pMapTileIndex)
        }
    }

    companion object {
        /**
         * 1000 ms × 60 = 60000 ms, one minute.
         */
        private const val REFRESH_PERIOD: Long = 1000 * 60

        private const val DEVICE_FILTER_REQUEST: Int = 2000

        private const val STATE_FILTER_REQUEST: Int = 2001

        /**
         * Request code that onActivityResult matches to reload the vehicles.
         */
        private const val CONTROL_PARKING_REQUEST: Int = 2002

        private const val TAG = "MovilesFragment"

        /**
         * Replaces whatever is in R.id.flMoviles and adds the transaction to the back stack, so
         * Back returns to the previous content. A null fragment throws at the !! before anything
         * is committed.
         */
        @JvmStatic
        fun navegar(fragmentManager: FragmentManager, fragment: Fragment?) {
            val transaction = fragmentManager.beginTransaction()
            transaction
                .replace(
                    R.id.flMoviles,
                    fragment!!
                )
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Registers both ArcGIS sources with osmdroid's TileSourceFactory on every view creation. It
     * then inflates the layout without attaching it to the container, as fragments require.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d(TAG, "onCreate")

        TileSourceFactory.addTileSource(arcGisSatImg)
        TileSourceFactory.addTileSource(arcGisSatImgLbl)

        return inflater.inflate(R.layout.moviles_fragments, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The map is a child fragment of the inflated layout. getMapAsync continues in onMapReady,
        // which is where all data loading starts.
        mapFragment = childFragmentManager.findFragmentById(R.id.movilMap) as SupportMapFragment?
        mapFragment?.getMapAsync(this)

        mLayDisabledModule = view.findViewById(R.id.fra_mov_lay_moduledisabled)
        mLayMain = view.findViewById(R.id.fra_mov_lay_main)
        btnCerrarInfo = view.findViewById(R.id.btnCerrarInfo)
        mRetryView = view.findViewById(R.id.view_retry)
        mBtnRetry = view.findViewById(R.id.btn_retry)
        mBtnRefresh = view.findViewById(R.id.fra_mov_btn_refresh)
        mBtnMapType = view.findViewById(R.id.fra_mov_btn_maptype)
        mLoadingView = view.findViewById(R.id.view_loading)
        llFiltro = view.findViewById(R.id.llFiltro)
        llFiltroLista = view.findViewById(R.id.llFiltroLista)
        llFiltroMoviles = view.findViewById(R.id.llFiltroMoviles)
        ivFiltro = view.findViewById(R.id.ivFiltro)
        ivFiltroMoviles = view.findViewById(R.id.ivFiltroMoviles)
        ivCerrarFiltro = view.findViewById(R.id.ivCerrarFiltro)
        ivCerrarFiltroMoviles = view.findViewById(R.id.ivCerrarFiltroMoviles)
        listStatusMoviles = view.findViewById(R.id.listStatusMoviles)
        listMoviles = view.findViewById(R.id.listMoviles)
        listMovilesParking = view.findViewById(R.id.listMovilesParking)
        cvInfo = view.findViewById(R.id.cvInfo)
        cvConf = view.findViewById(R.id.cvConf)
        tvNombre = view.findViewById(R.id.tvNombre)
        tvVelocidad = view.findViewById(R.id.tvVelocidad)
        tvPosicion = view.findViewById(R.id.tvPosicion)
        cvConfView = view.findViewById(R.id.cvConfView)
        tvTitle = view.findViewById(R.id.tvTitle)
        btnCerrarConf = view.findViewById(R.id.btnCerrarConf)
        llInfo = view.findViewById(R.id.llInfo)
        llEventos = view.findViewById(R.id.llEventos)
        llGeocerca = view.findViewById(R.id.llGeocerca)
        llPosiciones = view.findViewById(R.id.llPosiciones)
        flMoviles = view.findViewById(R.id.flMoviles)
        btnCompartir = view.findViewById(R.id.btnCompartir)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // The map view stays hidden until dibujarPuntos makes it visible after drawing a load.
        mapFragment?.view?.invisible()
        mGoogleMap = googleMap
        mGoogleMap?.uiSettings?.isMapToolbarEnabled = false
        // Routes marker taps to onMarkerClick below.
        mGoogleMap?.setOnMarkerClickListener(this)

        // Loading starts only here, so every request has a map to draw into.
        isModuleEnabled()
    }

    /**
     * Tapping the marker whose card is open closes the card and resets that marker's icon. Any
     * other tap fills the card, highlights that marker and redraws the rest with the plain icon.
     * Both branches return false, which keeps the map's default behaviour of centring on the
     * marker and opening its info window.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        // dibujarPuntos tags every marker with its Movil; a tag of another type would throw here.
        val mov = marker.tag as Movil
        // The open card is matched by its name text, so two vehicles with the same nombre count as
        // the same one here.
        if(cvInfo.isShown && tvNombre.text.toString() == mov.nombre){
            cvInfo.visibility = View.GONE
            context?.let { c ->
                marker.setIcon(
                    BitmapDescriptorFactory.fromBitmap(
                        MovilesCustomMarker.getMarkerIcon(
                            c,
                            mov,
                            mTimeGPS,
                            mLifeTimeAlarm,
                            false,
                            mov.rumbo
                        )
                    )
                )
            }
            // With this cleared, a later btnCerrarInfo tap does nothing until another marker is
            // chosen.
            mCurrentSelectedMarker = null
            return false
        }else{
            // This runs before markerSel is updated. The parking adapter's callback reads
            // markerSel only when it fires, and by then markerSel points at this vehicle.
            setUpListMovilesParking(mov.nombre)
            tvNombre.text = mov.nombre
            tvTitle.text= mov.nombre
            tvVelocidad.text = requireContext().getString(R.string.speed) + ": "+mov.velocidad+" km/h"
            // Locale.US keeps the digits and separators fixed whatever the device locale. The
            // pattern gives day/month/year, then hours:minutes on a 24-hour clock.
            val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US)
            val dateTime = mov.rawFechaHora
            val fechaHora = simpleDateFormat.format(dateTime)
            tvPosicion.text = requireContext().getString(R.string.last_location_android) + ": "+fechaHora
            cvInfo.visibility = View.VISIBLE
            context?.let { c ->
                marker.setIcon(
                    BitmapDescriptorFactory.fromBitmap(
                        MovilesCustomMarker.getMarkerIcon(
                            c,
                            mov,
                            mTimeGPS,
                            mLifeTimeAlarm,
                            true,
                            mov.rumbo
                        )
                    )
                )
            }

            // indexOf compares by Movil equality against the drawn list and gives -1 if the tagged
            // vehicle is not in mListFiltrados.
            markerSel = mListFiltrados.indexOf(mov)
            mCurrentSelectedMarker = marker
            // Resets every other marker to the plain icon, so only one marker stays highlighted.
            setIconsForAllOtherMarkers()
            mCurrentSelectedMarker?.showInfoWindow()
            return false
        }

    }

    /**
     * Rebuilds the plain icon of every marker except mCurrentSelectedMarker from its tagged Movil.
     * When the fragment has no context, no icon is changed.
     */
    private fun setIconsForAllOtherMarkers() {
        for (marker in markerList) {
            if (marker != (mCurrentSelectedMarker)) {
                context?.let { c ->
                    val mov = marker.tag as Movil
                    marker.setIcon(
                        BitmapDescriptorFactory.fromBitmap(
                            MovilesCustomMarker.getMarkerIcon(
                                c,
                                mov,
                                mTimeGPS,
                                mLifeTimeAlarm,
                                false,
                                mov.rumbo
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds the state filter list from Gson round-trip copies of mListEstados and the selected
     * indexes, so the adapter works on its own objects. Each tick change copies the adapter's
     * selectedIndexes back, closes the card and redraws.
     */
    private fun setUpListStatusMoviles(){
        listStatusMoviles.layoutManager = LinearLayoutManager(requireContext())
        val type = object : TypeToken<List<MovilFiltroEstado>>() {}.type
        val gArray: MutableList<MovilFiltroEstado> =
            Gson().fromJson(Gson().toJson(mListEstados), type)
        val type2 = object : TypeToken<List<Int>>() {}.type
        val gArrayEstados: List<Int> =
            Gson().fromJson(Gson().toJson(mListEstadosSeleccionados), type2)
        adapter =
            EstadoMovilCuentaAdapter(requireActivity(), gArray) {
                mListEstadosSeleccionados = adapter!!.selectedIndexes
                if(cvInfo.isShown)
                    cvInfo.visibility = View.GONE
                dibujarPuntos(true)
            }

        // Restores the ticks saved in mListEstadosSeleccionados onto the new adapter before the
        // adapter is attached.
        gArrayEstados.forEach { element ->
            adapter!!.setSelectedIndex(element, true)
        }
        listStatusMoviles.adapter = adapter
    }

    /**
     * The adapter is built once per loaded list. Redraws in between make a copy that is discarded,
     * so the list keeps the items from the last load.
     */
    private fun setUpListMoviles(){
        val type = object : TypeToken<List<MovilSeleccionado>>() {}.type
        val gArray: MutableList<MovilSeleccionado> =
            Gson().fromJson(Gson().toJson(mListMovilesSeleccionados), type)
        if(adapterMoviles == null) {
            listMoviles.layoutManager = LinearLayoutManager(requireContext())
            adapterMoviles =
                MovilCuentaAdapter(requireActivity(), gArray) {
                    // gArray holds the vehicles of the last load: only the ticks the user changed
                    // there are carried to the vehicles as last loaded (positions and states).
                    for (s in mListMovilesSeleccionados) {
                        gArray.firstOrNull { it.movil.movilId == s.movil.movilId }?.let { s.visibility = it.visibility }
                    }
                    if (cvInfo.isShown)
                        cvInfo.visibility = View.GONE
                    // The redraw applies the new ticks at once. The card is closed first because
                    // its vehicle may now be hidden.
                    dibujarPuntos(true)
                }
            listMoviles.adapter = adapterMoviles
        }
    }

    /**
     * Fills the parking list with copies of every entry whose vehicle name equals the given one.
     * More than one entry appears when names repeat.
     */
    private fun setUpListMovilesParking(movil:String){
        listMovilesParking.layoutManager = LinearLayoutManager(requireContext())
        val type = object : TypeToken<List<MovilSeleccionado>>() {}.type
        val gArray: List<MovilSeleccionado> =
            Gson().fromJson(Gson().toJson(mListMovilesSeleccionados), type)
        val gArrayFiltrados: MutableList<MovilSeleccionado> = mutableListOf()
        for(i in 0 until gArray.size){
            if(gArray[i].movil.nombre == movil){
                gArrayFiltrados.add(gArray[i])
            }
        }
        // The callback's boolean gates the change. On true, it flips the parkingLot flag of the
        // first live entry whose name matches the vehicle at markerSel, and leaves the copies
        // shown in the list unchanged.
        adapterParking =
            ControlParkingAdapter(requireActivity(),  gArrayFiltrados) {
                if(it){
                    for(i in 0 until mListMovilesSeleccionados.size){
                        if(mListMovilesSeleccionados[i].movil.nombre == mListFiltrados[markerSel].nombre){
                            mListMovilesSeleccionados[i].movil.parkingLot = !mListMovilesSeleccionados[i].movil.parkingLot
                            break
                        }
                    }
                }
            }
        listMovilesParking.adapter = adapterParking
    }

    /**
     * Removes any pending run of mRunnable and marks the fragment as paused.
     */
    override fun onPause() {
        super.onPause()
        if (mHandler != null) {
            mHandler!!.removeCallbacks(mRunnable)
        }
        isPaused = true
    }

    /**
     * Only clears the paused flag; nothing is reloaded here.
     */
    override fun onResume() {
        super.onResume()
        if (isPaused) {
            isPaused = false
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the parking control screen reloads the vehicles. Other request codes only
        // reach super.
        if (requestCode == CONTROL_PARKING_REQUEST) {
            getMovilesList()
        }
    }

    /**
     * Requires a non-zero module flag and a non-empty token. Otherwise it shows the
     * disabled-module layout, hides retry and the main layout, and loads nothing.
     */
    private fun isModuleEnabled() {
        val isEnabled = ModulesSharedPreferenceRepository.getMovilesModuleEnabled()
        if (isEnabled != 0 && RenvaTroApplication.appContext.awccUserToken != null && RenvaTroApplication.appContext.awccUserToken != "") {
            // This first load runs before the parameters arrive, so its states and icons use 0 for
            // both timing values. getParammeters, called at the end of this branch, loads those
            // values and then calls getMovilesList again.
            getMovilesList()

            mLayDisabledModule.visibility = View.GONE

            // Retry restarts from the parameters, so both requests are repeated.
            mBtnRetry.setOnClickListener { getParammeters() }

            mBtnRefresh.setOnClickListener {
                    getMovilesList()
            }

            // Switches between the normal and satellite map types on each tap. With no map yet,
            // only the flag flips.
            mBtnMapType.setOnClickListener {
                if(isSat){
                        mGoogleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
                        isSat = false
                } else{
                        mGoogleMap?.mapType = GoogleMap.MAP_TYPE_SATELLITE
                        isSat = true
                }
            }

            // The four filter handlers swap the collapsed llFiltro bar with one of the two
            // expanded panels and back again.
            ivFiltro.setOnClickListener {
                llFiltro.visibility = View.GONE
                llFiltroLista.visibility = View.VISIBLE
            }

            ivCerrarFiltro.setOnClickListener {
                llFiltroLista.visibility = View.GONE
                llFiltro.visibility = View.VISIBLE
            }

            ivFiltroMoviles.setOnClickListener {
                llFiltro.visibility = View.GONE
                llFiltroMoviles.visibility = View.VISIBLE
            }

            ivCerrarFiltroMoviles.setOnClickListener {
                llFiltroMoviles.visibility = View.GONE
                llFiltro.visibility = View.VISIBLE
            }
            // The options view replaces the whole main layout until btnCerrarConf restores it.
            cvConf.setOnClickListener {
                mLayMain.visibility = View.GONE
                cvConfView.visibility = View.VISIBLE
            }

            btnCerrarConf.setOnClickListener {
                cvConfView.visibility = View.GONE
                mLayMain.visibility = View.VISIBLE
            }

            // Each option opens its screen for the vehicle at markerSel in flMoviles, without a
            // back stack entry, and hides the options view.
            llInfo.setOnClickListener {
                val fragment = VehicleDetailFragment.newInstance(mListFiltrados[markerSel])
                cambiarVista(childFragmentManager, fragment)
                cvConfView.visibility = View.GONE
                flMoviles.visibility = View.VISIBLE
            }

            llEventos.setOnClickListener {
                val fragment = EventsFragment.newInstance(mListFiltrados[markerSel].cuentaId.toString())
                cambiarVista(childFragmentManager, fragment)
                cvConfView.visibility = View.GONE
                flMoviles.visibility = View.VISIBLE
            }

            llGeocerca.setOnClickListener {
                val fragment = GeocercasFragment.newInstance(mListFiltrados[markerSel], false)
                cambiarVista(childFragmentManager, fragment)
                cvConfView.visibility = View.GONE
                flMoviles.visibility = View.VISIBLE
            }

            llPosiciones.setOnClickListener {
                val fragment = VehicleDetailMapFragment.newInstance(mListFiltrados[markerSel])
                cambiarVista(childFragmentManager, fragment)
                cvConfView.visibility = View.GONE
                flMoviles.visibility = View.VISIBLE
            }

            btnCompartir.setOnClickListener {
                // With latitude "10.5" and longitude "20.25", the first link ends in
                // "?q=10.5,20.25". The Waze link uses the same pair and adds "&navigate=yes".
                val googleMaps = "https://www.google.com/maps?q=${mListFiltrados[markerSel].latitud},${mListFiltrados[markerSel].longitud}"
                val waze = "https://waze.com/ul?q=${mListFiltrados[markerSel].latitud},${mListFiltrados[markerSel].longitud}&navigate=yes"

                // Sends both links as one plain-text message. trimIndent strips the leading spaces
                // the two lines share.
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, """
     Google Maps: $googleMaps
     Waze: $waze
     """.trimIndent())
                    type = "text/plain"
                }

                // A chooser with no title lets the user pick the app that receives the text.
                startActivity(Intent.createChooser(sendIntent, null))
            }

            // Replays a tap on the selected marker. Since its card is open, this takes the closing
            // branch of onMarkerClick.
            btnCerrarInfo.setOnClickListener{
                mCurrentSelectedMarker?.let { it1 -> onMarkerClick(it1) }
            }

            mLoadingView.visibility = View.GONE
            // Four state filters, all ticked, so the first draw shows vehicles in any of these
            // four states.
            mListEstados = ArrayList()
            mListEstados.add(MovilFiltroEstado(getString(R.string.state_moving),0))
            mListEstados.add(MovilFiltroEstado(getString(R.string.state_stopped),1))
            mListEstados.add(MovilFiltroEstado(getString(R.string.state_old),2))
            mListEstados.add(MovilFiltroEstado(getString(R.string.state_alarm),3))
            mListEstadosSeleccionados = ArrayList()
            mListEstadosSeleccionados.add(0)
            mListEstadosSeleccionados.add(1)
            mListEstadosSeleccionados.add(2)
            mListEstadosSeleccionados.add(3)
            Log.d(TAG, "Obteniendo móviles")
            setUpListStatusMoviles()

            getParammeters()
        } else {
            mLayDisabledModule.visibility = View.VISIBLE
            mBtnRetry.visibility = View.GONE
            mLayMain.visibility = View.GONE
        }
    }

    /**
     * Does the same replacement as navegar but without addToBackStack, so Back does not return to
     * the replaced content.
     */
    fun cambiarVista(fragmentManager: FragmentManager, fragment: Fragment?){
        val transaction: FragmentTransaction= fragmentManager.beginTransaction()
        transaction.replace(R.id.flMoviles, fragment!!).commit()
    }

    /**
     * Redraws everything from scratch. It clears the map and markers, then filters
     * mListMovilesSeleccionados into mListFiltrados by selected state and visibility 0. It draws
     * circles, then markers, restores the selection by movilId, frames the camera and refreshes
     * the vehicle list.
     */
    private fun dibujarPuntos(calczoom: Boolean) {
        Log.d(TAG, "Dibujando móviles")
        // clear() also removes the circles, so circles and markers are always redrawn together.
        mGoogleMap?.clear()
        markerList.clear()
        // The vehicle of an open info card, matched again by id after the redraw.
        val selId = if (cvInfo.visibility == View.VISIBLE) mListFiltrados.getOrNull(markerSel)?.movilId else null
        mListFiltrados.clear()

        // Example: ticked indexes 0 and 3 become the .state values of mListEstados[0] and
        // mListEstados[3].
        var mtemp : MutableList<Int> = mutableListOf()

        mListEstadosSeleccionados.forEach { value ->
            mtemp.add(mListEstados[value].state)
        }
        // A vehicle is drawn only if its state is among those values and its visibility is 0.
        mListMovilesSeleccionados.forEach { value ->
            if(value.movil.state in mtemp && value.visibility == 0)
                mListFiltrados.add(value.movil)
        }

        // The old marker objects were removed by clear(); the open card's vehicle is selected
        // again below when it is still drawn.
        mCurrentSelectedMarker = null
        // Becomes -1 when no card was open or when the card's vehicle was filtered out.
        markerSel = mListFiltrados.indexOfFirst { it.movilId == selId }

        // Accuracy circles for every vehicle with coordinates
        for (i in 0 until mListFiltrados.size) {
            if(mListFiltrados[i].latitud.trim { it <= ' ' } != "" && mListFiltrados[i].longitud.trim { it <= ' ' } != "") {
                // Accuracy is used as the radius. A value that does not parse as a whole number
                // gives a radius of 0.
                addCircle(LatLng(mListFiltrados[i].latitud.toDouble(), mListFiltrados[i].longitud.toDouble()), try {mListFiltrados[i].accuracy.toLong()}catch (e: Exception) {0})
            }
        }

        mFolderOverlay = FolderOverlay()
        for (i in 0 until mListFiltrados.size) {
            val movil = mListFiltrados[i]
            //Draw marker
            if(mListFiltrados[i].latitud.trim { it <= ' ' } != "" && movil.longitud.trim { it <= ' ' } != "") {
                // Uses the same coordinate check as the circles, so each drawn marker has its
                // circle.
                val latLng =
                    LatLng(movil.latitud.toDouble(), movil.longitud.toDouble())

                context?.let {
                    val marker = addMarker(
                        latLng,
                        MovilesCustomMarker.getMarkerIcon(
                            it,
                            mListFiltrados[i],
                            mTimeGPS,
                            mLifeTimeAlarm,
                            movil.movilId == selId,
                            movil.rumbo
                        )
                    )
                    // addMarker returns null while the map is not ready. In that case the vehicle
                    // has no marker and never joins markerList or becomes selected.
                    if (marker != null) {
                        marker.tag = movil
                        markerList.add(marker)
                        // The selected vehicle got the highlighted icon above. Its new marker
                        // becomes the one that onMarkerClick and btnCerrarInfo act on.
                        if (movil.movilId == selId) mCurrentSelectedMarker = marker
                        marker.showInfoWindow()
                    }
                }
            }
        }
        // A selected vehicle that is no longer drawn closes its card and the options view.
        if (selId != null && mCurrentSelectedMarker == null) cvInfo.visibility = View.GONE
        // The options view acts on markerSel, so it is closed when no drawn vehicle is selected.
        if (markerSel < 0 && cvConfView.visibility == View.VISIBLE) {
            cvConfView.visibility = View.GONE
            mLayMain.visibility = View.VISIBLE
        }
        // Frames only the markers added in this draw.
        moveCamera()

        // Makes the map visible; onMapReady kept it hidden until this point.
        mapFragment?.view?.visible()
        // Runs last so that, after a fetch has reset adapterMoviles, the list shows the load that
        // triggered this draw.
        setUpListMoviles()
    }

    /**
     * Anchor (0.5, 0.9) places the point at the horizontal centre, 90% down the bitmap, on the
     * coordinate.
     */
    private fun addMarker(latLng: LatLng, movilMarkerBmp: Bitmap?): Marker? {
        val options = MarkerOptions()
            .position(latLng)
            .icon(BitmapDescriptorFactory.fromBitmap(movilMarkerBmp))
            .anchor(0.5f, 0.9f)
        return mGoogleMap?.addMarker(options)
    }

    /**
     * With no markers the camera is left alone. One marker centres the camera on it at zoom 15;
     * two or more are fitted together.
     */
    private fun moveCamera() {
        if (markerList.isNotEmpty()) {
            if (markerList.size > 1)
                moveCameraToBounds()
            else
                moveCamera(markerList[0].position)
        }
    }

    private fun moveCameraToBounds() {
        val builder = LatLngBounds.Builder()
        markerList.forEach { builder.include(it.position)}
        val bounds = builder.build()
        // The first 300 is the padding in pixels around the bounds; the 300 passed to
        // animateCamera is the animation length in milliseconds.
        val update = CameraUpdateFactory.newLatLngBounds(bounds, 300)
        mGoogleMap?.animateCamera(update, 300, null)
    }

    private fun moveCamera(latLng: LatLng) {
        val update = CameraUpdateFactory
            .newLatLngZoom(latLng, 15f)
        mGoogleMap?.moveCamera(update)
    }

    /**
     * Loads vehicles with a server-side filter that excludes tip_nTipo 3, rebuilds the selection
     * list while keeping each vehicle's visibility by movilId, and redraws. A failed request hands
     * over to tryOldGetMoviles; a parse or draw exception shows the retry view.
     */
    fun getMovilesList() {
        mRetryView.visibility = View.GONE
        mLoadingView.visibility = View.VISIBLE
        // The port is turned into text first, then placed after ip and a colon, ahead of the path
        // and filter.
        var httpURL: String = "" + RenvaTroApplication.appServerData.port
        httpURL =
            RenvaTroApplication.appServerData.ip + ":" + httpURL + "/Rest/search/vehicle?filter=[{\"property\":\"tip_nTipo:NOTININT\",\"value\":\"3\"}]"
        httpURL += Util.getTimeStampParam(false)
        val token: String? = RenvaTroApplication.appConfigData.awccUserToken
        ReadWriteLog().writeLogAndDebug("Mis moviles /Rest/search/vehicle: $httpURL")
        Log.d(TAG, "Moviles new filtered call")
        val movilesRequest = HttpGetRequest(httpURL, token, object : HttpRequestListener {
            override fun onProgressUpdated(progress: Int) {}
            override fun onRequestFinished(result: Boolean, response: String) {
                // A response that arrives after the fragment has detached is dropped, since the
                // view and resource calls below need an activity.
                if (activity == null) {
                    return
                }
                ReadWriteLog().writeLogAndDebug("Mis moviles /Rest/search/vehicle: $response")

                if (result) {
                    try {
                        Log.d(TAG, "response /Rest/Search/vehicle : $response")
                        val resultMovil: ResultMovil =
                            Gson().fromJson(response, ResultMovil::class.java)
                        mListMoviles = resultMovil.rows

                        // Sorting compares linea followed by numeroCuenta as one string, so the
                        // order is lexicographic: "A100" comes before "A12". A null part appears
                        // as the text "null".
                        mListMoviles.sortWith { f1, f2 ->
                            (f1?.linea + f1?.numeroCuenta).compareTo(
                                f2?.linea + f2?.numeroCuenta
                            )
                        }

                        // The selection list is rebuilt from this response alone.
                        // isMovilInSelectedList then only skips a repeated movilId inside the same
                        // response, keeping its first occurrence. Ticks are carried over by movilId.
                        val keptVisibility = mListMovilesSeleccionados.associate { it.movil.movilId to it.visibility }
                        mListMovilesSeleccionados.clear()
                        for (i in 0 until mListMoviles.size) {
                            // Only the first row with a given movilId gets an entry. Repeated rows
                            // still have calculateState called on them.
                            if (!isMovilInSelectedList(mListMoviles[i].movilId)) {
                                mListMovilesSeleccionados.add(MovilSeleccionado(
                                    mListMoviles[i]
                                ))
                            }
                            // calculateState takes the two server parameters, so the state filter
                            // in dibujarPuntos depends on getParammeters having run.
                            mListMoviles[i].calculateState(mTimeGPS, mLifeTimeAlarm)
                        }
                        for (i in 0 until mListMovilesSeleccionados.size) {
                            if (!isSelectedMovilInList(mListMovilesSeleccionados[i].movil.movilId)) {
                                mListMovilesSeleccionados.removeAt(i)
                            }
                        }
                        // Entries whose movilId existed before get their old visibility back. New
                        // vehicles keep whatever visibility MovilSeleccionado gives them.
                        mListMovilesSeleccionados.forEach { s -> keptVisibility[s.movil.movilId]?.let { s.visibility = it } }
                        // The list is rebuilt so that it shows the vehicles of this response.
                        adapterMoviles = null

                        mRetryView.visibility = View.GONE
                        mLayMain.visibility = View.VISIBLE
                        mLoadingView.visibility = View.GONE

                        // dibujarPuntos runs inside the try, so an exception while drawing also
                        // ends in the retry view.
                        dibujarPuntos(true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mRetryView.visibility = View.VISIBLE
                        mLayMain.visibility = View.GONE
                        mLoadingView.visibility = View.GONE
                    }
                }
                else {
                    // A request reported as failed is tried again on the unfiltered endpoint
                    // instead of showing the retry view.
                    tryOldGetMoviles()
                }
            }
        })
        movilesRequest.execute()
    }

    /**
     * Fallback that fetches every vehicle and drops those with tipnTipo "3" on the device, the
     * same exclusion the server filter applies in getMovilesList. Its rebuild and draw steps match
     * that method. A failure here shows the retry view, with no further fallback.
     */
    fun tryOldGetMoviles() {
        mRetryView.visibility = View.GONE
        mLoadingView.visibility = View.VISIBLE
        mLayMain.visibility = View.VISIBLE
        var httpURL: String = "" + RenvaTroApplication.appServerData.port
        httpURL = RenvaTroApplication.appServerData.ip + ":" + httpURL + "/Rest/search/vehicle"

        httpURL += Util.getTimeStampParam(true)
        val token: String? = RenvaTroApplication.appConfigData.awccUserToken
        ReadWriteLog().writeLogAndDebug("Mis moviles /Rest/search/vehicle: $httpURL")
        Log.d(TAG, "Moviles fallback call")
        val movilesRequest = HttpGetRequest(httpURL, token, object : HttpRequestListener {
            override fun onProgressUpdated(progress: Int) {}
            override fun onRequestFinished(result: Boolean, response: String) {
                if (activity == null) {
                    return
                }
                ReadWriteLog().writeLogAndDebug("Mis moviles Old /Rest/search/vehicle: $response")
                if (result) {
                    try {
                        Log.d(TAG, "response /Rest/Search/vehicle : $response")
                        val get =
                            Gson().fromJson(response, ResultMovil::class.java)
                        val listMoviles = get.rows
                        mListMoviles = ArrayList()
                        for (m in listMoviles) {
                            Log.d(TAG, "movil tipo N:" + m.tipnTipo)
                            // The comparison is on the exact text "3", so any other spelling of
                            // the type is kept.
                            if (m.tipnTipo != "3")
                                mListMoviles.add(m)
                        }
                        mListMoviles.sortWith { f1, f2 ->
                            (f1?.linea + f1?.numeroCuenta).compareTo(f2?.linea + f2?.numeroCuenta)
                        }
                        // Visibility is carried over by movilId exactly as in getMovilesList.
                        val keptVisibility = mListMovilesSeleccionados.associate { it.movil.movilId to it.visibility }
                        mListMovilesSeleccionados.clear()
                        for (i in 0 until mListMoviles.size) {
                            if (!isMovilInSelectedList(mListMoviles[i].movilId)) {
                                mListMovilesSeleccionados.add(MovilSeleccionado(
                                    mListMoviles[i]
                                ))
                            }
                            mListMoviles[i].calculateState(mTimeGPS, mLifeTimeAlarm)
                        }
                        for (i in 0 until mListMovilesSeleccionados.size) {
                            if (!isSelectedMovilInList(mListMovilesSeleccionados[i].movil.movilId)) {
                                mListMovilesSeleccionados.removeAt(i)
                            }
                        }
                        mListMovilesSeleccionados.forEach { s -> keptVisibility[s.movil.movilId]?.let { s.visibility = it } }
                        adapterMoviles = null
                        mRetryView.visibility = View.GONE
                        mLayMain.visibility = View.VISIBLE
                        mLoadingView.visibility = View.GONE

                        dibujarPuntos(true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mRetryView.visibility = View.VISIBLE
                        mLayMain.visibility = View.GONE
                        mLoadingView.visibility = View.GONE
                    }
                } else {
                    // The endpoint failed as well, so only the retry view stays visible.
                    mRetryView.visibility = View.VISIBLE
                    mLayMain.visibility = View.GONE
                    mLoadingView.visibility = View.GONE
                }
            }
        })
        movilesRequest.execute()
    }

    /**
     * Fetches tiempogps and tg_tiempovidaalarma with a URI-encoded filter, stores them in mTimeGPS
     * and mLifeTimeAlarm, and then calls getMovilesList. A failed request or a parse error shows
     * the retry view instead, and no vehicles are loaded.
     */
    fun getParammeters() {
        mRetryView.visibility = View.GONE
        mLoadingView.visibility = View.VISIBLE
        mLayMain.visibility = View.VISIBLE
        var httpURL: String = "" + RenvaTroApplication.appServerData.port
        httpURL =
            RenvaTroApplication.appServerData.ip + ":" + httpURL +
                    "/rest/search/t_parametros?filter=" + Uri.encode("[{\"property\":\"par_ccodigo:IN\",\"value\":\"tiempogps,tg_tiempovidaalarma\"}]")
        httpURL += Util.getTimeStampParam(false)
        val token: String? = RenvaTroApplication.appConfigData.awccUserToken
        val movilesRequest = HttpGetRequest(httpURL, token, object : HttpRequestListener{
            override fun onProgressUpdated(progress: Int) {}
            override fun onRequestFinished(result: Boolean, response: String) {
                if (activity == null) {
                    return
                }
                ReadWriteLog().writeLogAndDebug("Mis moviles /rest/search/t_parametros: $response")
                if (result) {
                    try {
                        val parameter: ParameterResult =
                            Gson().fromJson(response, ParameterResult::class.java)
                        for (p: Parameter in parameter.rows) {
                            // Codes match after trimming and ignoring case, so " TiempoGPS "
                            // counts. Rows with any other code are ignored.
                            if (p.codigo.trim { it <= ' ' }.equals("tiempogps", ignoreCase = true)) {
                                mTimeGPS = try {
                                    // A value that is not a whole number, such as "1.5", becomes
                                    // 0.
                                    p.iValor.toInt()
                                } catch (e: NumberFormatException) {
                                    0
                                }
                            }
                            if (p.codigo.trim { it <= ' ' }.equals("tg_tiempovidaalarma", ignoreCase = true)) {
                                mLifeTimeAlarm = try {
                                    p.iValor.toInt()
                                } catch (e: NumberFormatException) {
                                    0
                                }
                            }
                        }
                        // The vehicle load starts only after both values are stored, so its states
                        // use them.
                        getMovilesList()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mRetryView.visibility = View.VISIBLE
                        mLayMain.visibility = View.GONE
                        mLoadingView.visibility = View.GONE
                    }
                } else {
                    mRetryView.visibility = View.VISIBLE
                    mLayMain.visibility = View.GONE
                    mLoadingView.visibility = View.GONE
                }
            }
        })
        movilesRequest.execute()
    }

    /**
     * The Paint only carries a colour and its default stroke width into CircleOptions; it draws
     * nothing itself.
     */
    private fun addCircle(coords: LatLng, radius: Long): Circle? {
        val CircleStyleColor = Paint(Paint.ANTI_ALIAS_FLAG)
        // Alpha 50 out of 255 gives a translucent red, used for both the outline and the fill.
        CircleStyleColor.color = Color.argb(50, 255, 50, 50)
        val options: CircleOptions = CircleOptions()
            .center(coords)
            .radius(radius.toDouble())
            .strokeColor(CircleStyleColor.color)
            .strokeWidth(CircleStyleColor.strokeWidth)
            .fillColor(CircleStyleColor.color)
        // The Maps API reads the radius in metres. Without a map this returns null and adds
        // nothing.
        return mGoogleMap?.addCircle(options)
    }

    /**
     * Does the same handler cleanup as onPause.
     */
    override fun onStop() {
        super.onStop()
        if (mHandler != null) {
            mHandler!!.removeCallbacks(mRunnable)
        }
    }

    /**
     * Linear scan by movilId. During a rebuild it skips repeated ids, which makes the rebuild
     * quadratic in the number of rows.
     */
    private fun isMovilInSelectedList(id: String): Boolean {
        for (m in mListMovilesSeleccionados) {
            if (id == m.movil.movilId) return true
        }
        return false
    }

    /**
     * Checks a movilId against the rows of the last load in mListMoviles.
     */
    private fun isSelectedMovilInList(id: String): Boolean {
        for (s in mListMoviles) {
            if (id == s.movilId) return true
        }
        return false
    }

}
