/*
 * Shows the detail of one event: title, date, an optional HTML message, buttons that open its
 * audio, video or image media, and a map with the event's position. onViewCreated reads the
 * fragment arguments, builds an IamHereDetailPresenter around a GetMultimediaEvento use case,
 * wires the views, then hands itself to the presenter as its view contract. The map arrives
 * asynchronously: onMapReady stores mGoogleMap and only then asks the presenter for map data, so
 * dibujarMapa and its marker, circle and camera helpers need that field set. The marker starts
 * with a default icon while the user's photo downloads through Picasso into myPositionTarget,
 * which caches the result and swaps the icon in place.
 */
package com.renvatro.android.smartpanicsNG.features.alarmiamhere.iamheredetail

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.jakewharton.picasso.OkHttp3Downloader
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.model.Evento
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.multimedia.AudioActivity
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.multimedia.ImageViewActivity
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.multimedia.MultimediaListActivity
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.multimedia.VideoPlayerActivity
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.multimedia.usecase.GetMultimediaEvento
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity
import com.renvatro.android.smartpanicsNG.helper.ImageBeHelper
import com.renvatro.android.smartpanicsNG.helper.ImageHelper
import com.renvatro.android.smartpanicsNG.location.MapViewScroll
import com.renvatro.android.smartpanicsNG.networking.BaseOkHttpClient
import com.renvatro.android.smartpanicsNG.utils.CircleTransform
import com.renvatro.android.smartpanicsNG.utils.invisible
import com.renvatro.android.smartpanicsNG.utils.visible
import com.renvatro.android.smartpanicsNG.utils.customview.SmartPanicMarkerNoCourse
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers


/**
 * Fragment that is also the presenter's view contract and the map-ready callback for its child map
 * fragment.
 */
class IamHereDetailFragment : Fragment(), IamHereDetailViewContract, OnMapReadyCallback {

    private val TAG: String = IamHereDetailFragment::class.java.simpleName
    /**
     * Starting zoom; moveCamera overwrites it with 15 or 14.6 from the accuracy before every
     * camera move.
     */
    private var previousZoomLevel = 14.6f
    private lateinit var presenter: IamHereDetailPresenter

    private lateinit var title: String
    private lateinit var message: String
    private lateinit var date: String
    /**
     * Derived in onViewCreated from a non-empty message; findAndInitViews reads it to decide
     * whether the WebView is filled and shown.
     */
    private var hasMessage: Boolean = false
    private lateinit var mapFragment: SupportMapFragment
    /**
     * Marker last added by addMarker; the photo target swaps its icon when the download finishes.
     */
    private var marker: Marker? = null

    private var mapView: MapViewScroll? = null
    private lateinit var mGoogleMap: GoogleMap
    private lateinit var layProgress: RelativeLayout
    private lateinit var layRetry: RelativeLayout
    private lateinit var btnRetry: AppCompatButton
    private lateinit var layMain: RelativeLayout
    private lateinit var btnAudio: ImageButton
    private lateinit var btnVideo: ImageButton
    private lateinit var btnImg: ImageButton
    private lateinit var txtMsg: WebView
    private lateinit var labelDate: TextView
    private lateinit var labelTitle: TextView
    private lateinit var tvUbicacion: TextView
    private lateinit var btnCerrar: ImageView
    private lateinit var llMulti: LinearLayout
    private lateinit var cvIcon: CardView
    private lateinit var ivIcon: ImageView

    private var myName: String = ""
    /**
     * Null means addMarker never starts a photo download.
     */
    private var myPhotoUrl: String? = null
    /**
     * Once set, addMarker uses this icon directly and skips the default icon and the download.
     */
    private var myMarkerPhotoBitmap: Bitmap? = null
    /**
     * Built on first download and shut down in onDestroy.
     */
    private var picasso: Picasso? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_eventos_estoy_aqui_detalle, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onCreate")

        val evento = arguments?.getParcelable<Evento>(EXTRA_EVENTO)

        if(activity is HomeActivity){
            HomeActivity.checkNotif()
        }

        // Missing extras become empty strings, so a missing message leaves hasMessage false.
        message = arguments?.getString(EXTRA_MESSAGE) ?: ""
        date = arguments?.getString(EXTRA_DATE) ?: ""
        title = arguments?.getString(EXTRA_TITLE) ?: ""

        hasMessage = message.isNotEmpty()

        // The use case runs its work on the io scheduler and delivers results on the main thread.
        presenter = IamHereDetailPresenter(
            GetMultimediaEvento(Schedulers.io(), AndroidSchedulers.mainThread(), evento?.id!!),
            evento
        )

        // Views must be bound, and hasMessage set, before the presenter is attached, since
        // initialize may call back into the view methods below.
        findAndInitViews(view)
        presenter.takeView(this)
        presenter.initialize()

        myName = RenvaTroApplication.getmAppLoginResponse().smartPanic.nombre
        // Read after initialize but used only later by addMarker, which cannot run before the
        // asynchronous map callback.
        myPhotoUrl = ImageBeHelper.getImageUrl(RenvaTroApplication.getAppConfigData().accountId, RenvaTroApplication.usuIid)
    }

    private fun findAndInitViews(view: View) {
        layProgress = view.findViewById(R.id.view_loading)
        layRetry = view.findViewById(R.id.view_retry)
        btnRetry = view.findViewById(R.id.btn_retry)
        layMain = view.findViewById(R.id.lay_main)
        btnAudio = view.findViewById(R.id.btn_audio)
        btnVideo = view.findViewById(R.id.btn_video)
        btnImg = view.findViewById(R.id.btn_img)
        // The map lives in the child fragment manager, so it is looked up there rather than
        // through the view tree.
        mapFragment =
            childFragmentManager.findFragmentById(R.id.mapImHereDetail) as SupportMapFragment
        // Triggers onMapReady later; nothing that draws on the map may run before that callback.
        mapFragment.getMapAsync(this)
        txtMsg = view.findViewById(R.id.act_event_estaqui_web_msg)
        labelDate = view.findViewById(R.id.labelDate)
        labelTitle = view.findViewById(R.id.labelTitle)
        tvUbicacion = view.findViewById(R.id.tvUbicacion)
        btnCerrar = view.findViewById(R.id.btnCerrar)
        llMulti = view.findViewById(R.id.lay_multi)
        cvIcon = view.findViewById(R.id.cvIcon)
        ivIcon = view.findViewById(R.id.ivIcon)


        // Transparent background so the white message text sits on the layout behind the WebView.
        txtMsg.setBackgroundColor(Color.TRANSPARENT)
        txtMsg.setLayerType(View.LAYER_TYPE_SOFTWARE, null);


        // With no message the WebView keeps the visibility set in the layout.
        if (hasMessage) {
            txtMsg.visibility = View.VISIBLE
            setupWebView()
        }

        labelDate.text = date
        labelTitle.text = title

        setUpUIEvents()

        // A notification-launched screen swaps the card colour and icon; otherwise the layout
        // defaults stay.
        arguments?.let { arg ->
            val isNotifEstoyAqui = arg.getBoolean(IS_NOTIF_ESTOY_AQUI, false)

            if(isNotifEstoyAqui){
                cvIcon.setCardBackgroundColor(Color.parseColor("#FA934A"))
                ivIcon.setImageResource(R.drawable.ic_estoy_aqui_center)
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        mGoogleMap.uiSettings.isMapToolbarEnabled = false

        // The map stays hidden until dibujarMapa has a position to show.
        mapFragment.view?.invisible()

        // Requested only now, so that mGoogleMap is initialised before any drawing call arrives.
        presenter.getMapInfo()
    }

    private fun setupWebView() {
        // Wraps the message as the page body with no margins and white text.
        val html: String = String.format(
            "<html><head>" +
                    "<style>body {padding: 0; margin: 0; color: white;}</style>" +
                    "</head>" +
                    "<body>%s</body></html>",
            message
        )

        // Loaded with no base URL and no history URL, as UTF-8 HTML.
        txtMsg.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    private fun setUpUIEvents() {
        // Hides the retry panel and fetches the media again.
        btnRetry.setOnClickListener {
            showRetry(false)
            presenter.getMultimediaEvento()
        }

        btnAudio.setOnClickListener {
            // Exactly one URL opens its player with that single string; any other count, zero
            // included, opens the list screen with the whole list and a type label. For example,
            // three audio URLs go to MultimediaListActivity labelled as audio.
            if (presenter.getUrlAudio().size == 1) {
                Intent(requireContext(), AudioActivity::class.java).apply {
                    putExtra(EXTRA_MULTI_URL, presenter.getUrlAudio()[0])
                    startActivity(this)
                }
            } else {
                Intent(requireContext(), MultimediaListActivity::class.java).apply {
                    putExtra(EXTRA_MULTI_URL, presenter.getUrlAudio())
                    putExtra(EXTRA_MULTI_TYPE, getString(R.string.multi_audio))
                    startActivity(this)
                }
            }


        }
        btnVideo.setOnClickListener {
            if (presenter.getUrlVideos().size == 1) {
                Intent(requireContext(), VideoPlayerActivity::class.java).apply {
                    putExtra(EXTRA_MULTI_URL, presenter.getUrlVideos()[0])
                    startActivity(this)
                }
            } else {
                Intent(requireContext(), MultimediaListActivity::class.java).apply {
                    putExtra(EXTRA_MULTI_URL, presenter.getUrlVideos())
                    putExtra(EXTRA_MULTI_TYPE, getString(R.string.multi_video))
                    startActivity(this)
                }
            }
        }
        btnImg.setOnClickListener {
            if (presenter.getUrlImg().size == 1) {
                Intent(requireContext(), ImageViewActivity::class.java).apply {
                    putExtra(EXTRA_MULTI_URL, presenter.getUrlImg()[0])
                    startActivity(this)
                }
            } else {
                Intent(requireContext(), MultimediaListActivity::class.java).apply {
                    putExtra(EXTRA_MULTI_URL, presenter.getUrlImg())
                    putExtra(EXTRA_MULTI_TYPE, getString(R.string.multi_img))
                    startActivity(this)
                }
            }
        }
        // Closing pops the back stack of the fragment manager that holds this fragment.
        btnCerrar.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        HomeActivity.checkNotif()
    }

    /**
     * Each of these toggles switches between VISIBLE and GONE, so a hidden panel takes no space.
     */
    override fun showRetry(active: Boolean) {
        layRetry.visibility = if (active) View.VISIBLE else View.GONE
    }

    override fun setLoadingIndicator(active: Boolean) {
        layProgress.visibility = if (active) View.VISIBLE else View.GONE
    }

    override fun showMainView(active: Boolean) {
        layMain.visibility = if (active) View.VISIBLE else View.GONE
    }

    /**
     * Each enable method also tints the icon, so the disabled state is visible as well as inert.
     */
    override fun enableBtnVideo(active: Boolean) {
        btnVideo.isEnabled = active
        setBtnColor(btnVideo, active)
    }

    override fun enableBtnAudio(active: Boolean) {
        btnAudio.isEnabled = active
        setBtnColor(btnAudio, active)
    }

    override fun enableBtnImg(active: Boolean) {
        btnImg.isEnabled = active
        setBtnColor(btnImg, active)
    }

    override fun setTexto(texto: String) {

    }

    override fun showMultimedia() {
        llMulti.visibility = View.VISIBLE
    }

    override fun showLayTexto(active: Boolean) {

    }

    override fun setTextAddress(address: String) {

    }

    override fun setTextAccuracy(accuracy: String) {

    }

    /**
     * With null coords, or when the map fragment has no view, the map is hidden and the location
     * label removed. Otherwise the marker is added before the circle because addMarker clears the
     * map, which would wipe a circle drawn first.
     */
    override fun dibujarMapa(coords: LatLng?, accuracy: Long) {

        var ok = false
        coords?.let {
            addMarker(coords)
            addCircle(coords, accuracy)
            moveCamera(coords, accuracy)
            mapFragment.view?.let { mapView ->
                mapView.visible()
                ok = true
            }
        }

        if (!ok) {
            mapFragment.view?.invisible()
            tvUbicacion.visibility = View.GONE
        }
    }

    /**
     * Does nothing when the fragment has no context. Clears every existing marker and circle
     * first, then uses the cached photo icon if there is one; otherwise it places a default icon
     * built from the user's name and, when a photo URL exists, starts its download.
     */
    private fun addMarker(coords: LatLng) {
        val context = this.context
        context?.let { cont ->
            mGoogleMap.clear()

            myMarkerPhotoBitmap?.let {
                val markerOptions = MarkerOptions()
                    .position(coords)
                    .icon(BitmapDescriptorFactory.fromBitmap(it))
                    .anchor(0.5f, 1f) // Anchors the marker on the bottom center
                marker = mGoogleMap.addMarker(markerOptions)
            } ?: run {

                val myMarkerWithNoCourse = SmartPanicMarkerNoCourse.getMarkerIcon(cont, null, RenvaTroApplication.getmAppLoginResponse().smartPanic.nombre)

                val markerOptions = MarkerOptions()
                    .position(coords)
                    .icon(BitmapDescriptorFactory.fromBitmap(myMarkerWithNoCourse))
                    .anchor(0.5f, 1f) // Anchors the marker on the bottom center
                marker = mGoogleMap.addMarker(markerOptions)

                myPhotoUrl?.let {
                    // Runs on each call until a photo is cached, so redrawing before a download
                    // finishes starts another download.
                    getMyImageFromBackEnd(it)
                }


            }
        }
    }

    private fun getMyImageFromBackEnd(url: String) {
        // Reuses one Picasso instance backed by the app's OkHttp client.
        val instance = picasso ?: Picasso.Builder(requireContext()).let { builder ->
            builder.downloader(OkHttp3Downloader(BaseOkHttpClient.getOkHttpClient()))
            builder.build()
        }.also { picasso = it }
        // Memory cache is neither read nor written, so each call fetches the photo again; the
        // result is cropped to a circle before reaching the target.
        instance
            .load(url)
            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
            .transform(CircleTransform())
            .into(myPositionTarget)
    }

    override fun onDestroyView() {
        // The presenter is detached before the view is destroyed, so no result is delivered into
        // released views.
        presenter.dropView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Releases Picasso's resources; clearing the field lets a later download build a fresh
        // instance.
        picasso?.shutdown()
        picasso = null
        super.onDestroy()
    }

    /**
     * Kept in a field because Picasso holds its targets only weakly; a local object could be
     * collected before the bitmap arrives.
     */
    private val myPositionTarget: Target = object : Target {
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            // The photo may arrive after the user left the screen.
            if (!isAdded) return
            // Scales with screen density using integer math: 480 dpi gives 105 px, 320 dpi gives
            // 70 px, 160 dpi gives 35 px.
            val size = resources.displayMetrics.densityDpi * 105 / 480
            val scaleBitmap = ImageHelper.resize(bitmap, size, size)
            context?.let { cont ->
                myMarkerPhotoBitmap = SmartPanicMarkerNoCourse.getMarkerIcon(cont, scaleBitmap, null)

                // Only a visible marker gets the new icon; any error while setting it is swallowed
                // and the default icon stays.
                marker?.takeIf { it.isVisible }?.let { markerAny ->
                    try {
                        markerAny.setIcon(BitmapDescriptorFactory.fromBitmap(myMarkerPhotoBitmap!!))
                    } catch (e: Exception) {
                    }
                }

            }
        }

        override fun onBitmapFailed(errorDrawable: Drawable?) {

        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

        }
    }

    private fun moveCamera(coords: LatLng, accuracy: Long) {
        // Accuracy up to 50 m zooms to 15; 51 m or more uses 14.6.
        previousZoomLevel = if (accuracy < 51) {
            15f
        } else {
            14.6f
        }

        // Centres the camera 0.0007 degrees of latitude north of the point, so the bottom-anchored
        // marker appears below the screen centre.
        val cu = CameraUpdateFactory.newLatLngZoom(
            LatLng(coords.latitude + 0.0007, coords.longitude),
            previousZoomLevel
        )
        mGoogleMap.moveCamera(cu)
    }

    private fun setBtnColor(imgBtn: ImageButton, isEnabled: Boolean) {
        // Multiplying by white leaves the icon unchanged; the disabled colour darkens it.
        val color = ContextCompat.getColor(requireContext(), if (isEnabled) R.color.white else R.color.grayDisable)
        imgBtn.drawable?.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
    }

    private fun addCircle(coords: LatLng, accuracy: Long) {
        // The Paint only carries the colour and its default stroke width into the circle options.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Red at alpha 50 of 255, used for both stroke and fill.
        paint.color = Color.argb(50, 255, 50, 50)
        val circleOptions = CircleOptions()
            .center(coords)
            .radius(accuracy.toDouble())
            .strokeColor(paint.color)
            .strokeWidth(paint.strokeWidth)
            .fillColor(paint.color)
        mGoogleMap.addCircle(circleOptions)
    }

    /**
     * Keys for this fragment's arguments and for the extras passed to the media activities.
     */
    companion object {
        const val EXTRA_MESSAGE = "EXTRA_MESSAGE"
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_DATE = "EXTRA_DATE"
        const val EXTRA_EVENTO = "EXTRA_EVENTO"
        const val EXTRA_MULTI_TYPE = "EXTRA_MULTI_TYPE"
        const val EXTRA_MULTI_URL = "EXTRA_MULTI_URL"
        const val IS_NOTIF_ESTOY_AQUI = "IS_NOTIF_ESTOY_AQUI"
    }

}
