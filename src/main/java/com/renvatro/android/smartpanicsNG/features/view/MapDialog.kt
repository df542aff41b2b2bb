/*
 * Shows a full-screen map dialog centred on a given coordinate, with a pin and a translucent red
 * circle whose radius is the accuracy in metres. The constructor sets the layout, looks up the map
 * and toggle icon, sizes the window and builds the map, so it is all ready before show(). A tap on
 * the icon swaps between aerial Esri tiles and the default street tiles, keeps the current zoom
 * and changes the icon. dibujarPin stores the pin overlay and then calls dibujarRango. That call
 * replaces all map overlays with the circle followed by the pin.
 */
package com.renvatro.android.smartpanicsNG.features.view

import android.app.Dialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.utils.EsriTileSource
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.ItemizedOverlayWithFocus
import org.osmdroid.views.overlay.Overlay
import org.osmdroid.views.overlay.OverlayItem

class MapDialog(
    context: Context,
    private val latitude: Double,
    private val longitude: Double,
    private val accuracy: Float
) : Dialog(context, R.style.CustomDialogTheme) {

    private val oMapView: MapView
    private val iconMap: ImageView
    private lateinit var pinOverlay: Overlay
    private lateinit var circleOverlay: Overlay
    /**
     * satelliteView tracks which tile source is shown. currentMapZoom is read from the map before
     * every use, so its starting value is never applied.
     */
    private var satelliteView = false
    private var currentMapZoom = 28.0

    init {
        // oMapView and iconMap are vals with no initializer, so they must be assigned here before
        // findAndInitViews reads them.
        setContentView(R.layout.map_dialog)
        oMapView = findViewById(R.id.fra_mov_mapview)
        iconMap = findViewById(R.id.iconMap)
        setupWindowAttributes()
        findAndInitViews()
    }

    private fun findAndInitViews() {
        val buttonCancel: AppCompatButton = findViewById(R.id.buttonCancel)
        buttonCancel.setOnClickListener {
            dismiss()
        }

        oMapView.setZoomRounding(true)
        oMapView.setMultiTouchControls(true)
        // dibujarPin overrides this zoom by setting 15.0 later in the same call.
        oMapView.controller.setZoom(40.0)

        iconMap.setOnClickListener {
            // The zoom is read before setTileSource and set again afterwards, so the view stays at
            // the same zoom when the tiles change.
            currentMapZoom = oMapView.zoomLevelDouble
            if (!satelliteView) { // Show aerial
                satelliteView = true

                oMapView.setTileSource(EsriTileSource())
                oMapView.controller.setZoom(currentMapZoom)

                iconMap.setImageResource(R.drawable.btn_map_calle)
            } else { // Show normal street map
                satelliteView = false

                oMapView.setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE)
                oMapView.controller.setZoom(currentMapZoom)

                iconMap.setImageResource(R.drawable.btn_map_satelite)
            }
        }
        val geoPoint = GeoPoint(latitude, longitude)
        // Accuracy is rounded to whole metres, e.g. 12.6 becomes 13.0.
        dibujarPin(geoPoint, Math.round(accuracy).toFloat())
    }

    inner class AccuracyCircleOverlay(
        private val coords: GeoPoint,
        private val radius: Float
    ) : Overlay(context) {
        override fun draw(canvas: Canvas, mapv: MapView, shadow: Boolean) {
            val point = Point()
            mapv.projection.toPixels(coords, point)

            val innerPaint: Paint = Paint().apply {
                isAntiAlias = true
                color = Color.argb(0x32, 0xFF, 0x32, 0x32) // translucent red
            }
            // metersToPixels uses the projection at draw time, so the circle keeps its ground size
            // as the user zooms.
            val radiusPixels: Float = mapv.projection.metersToPixels(radius)
            canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), radiusPixels, innerPaint)
        }
    }

    private fun dibujarPin(geoPoint: GeoPoint, radio: Float) {
        oMapView.controller.setZoom(15.0)
        oMapView.controller.setCenter(geoPoint)

        val items = ArrayList<OverlayItem>()
        val item = OverlayItem("", null, geoPoint)
        item.setMarker(ContextCompat.getDrawable(context, R.drawable.map_pin))
        items.add(item)

        val pinLayer = ItemizedOverlayWithFocus(
            context, items, null
        )
        // Tapping the pin does not move focus to it.
        pinLayer.setFocusItemsOnTap(false)

        pinOverlay = pinLayer
        dibujarRango(geoPoint, radio)
    }

    private fun dibujarRango(geoPoint: GeoPoint, radio: Float) {
        val accuracyLayer = AccuracyCircleOverlay(geoPoint, radio)
        circleOverlay = accuracyLayer

        val overlays = oMapView.overlays
        // Clearing first removes any earlier overlays. The circle is added before the pin so the
        // pin is drawn on top of it.
        overlays.clear()
        overlays.add(circleOverlay)
        overlays.add(pinOverlay)
        oMapView.invalidate()
    }

    private fun setupWindowAttributes() {
        val window = window
        // window can be null for a Dialog, hence the check. The FULLSCREEN flag and MATCH_PARENT
        // width and height make the dialog cover the whole screen.
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            val params = window.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            window.attributes = params
        }
    }
}
