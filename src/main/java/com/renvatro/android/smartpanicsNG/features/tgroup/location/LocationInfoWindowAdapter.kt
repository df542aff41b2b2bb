/*
 * Fills one shared bubble view with a tracked position's date, time, battery and speed whenever
 * the map asks for a marker's info window. setInfoWindow must run before any window opens, because
 * onOpen dereferences posicion and both formatters with !! and would throw otherwise.
 * getInfoWindow and getInfoContents both run onOpen and return the same root view, so every marker
 * shows the position that was set last.
 */
package com.renvatro.android.smartpanicsNG.features.tgroup.location

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.renvatro.android.smartpanicsNG.databinding.BonuspackBubbleConstrBinding
import com.renvatro.android.smartpanicsNG.domain.PosicionSeguimiento
import com.renvatro.android.smartpanicsNG.features.view.UbicacionInfoWindow

import java.text.SimpleDateFormat
import java.util.Locale

class LocationInfoWindowAdapter(val mContext: Context) : GoogleMap.InfoWindowAdapter {

    private var streetViewEnable: Boolean = false
    var posicion: PosicionSeguimiento? = null

    var listener: UbicacionInfoWindow.UbicacionInfoWindowListener? = null
    var formatDay: SimpleDateFormat? = null
    var formatHour: SimpleDateFormat? = null

    /**
     * Inflated once at construction and reused for every marker, so each onOpen overwrites the
     * previous content.
     */
    private val binding = BonuspackBubbleConstrBinding.inflate(LayoutInflater.from(mContext))

    fun setInfoWindow(
        layoutResId: Int,
        posicion: PosicionSeguimiento,
        listener: UbicacionInfoWindow.UbicacionInfoWindowListener? = null,
    ) {
        this.posicion = posicion
        this.listener = listener
        // Formatters are rebuilt on each call: the day is day-first with two-digit day and month,
        // and the hour uses the 24-hour clock with seconds.
        this.formatDay = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        this.formatHour = SimpleDateFormat("HH:mm:ss", Locale.US)
    }

    fun setStreetViewEnable(visible: Boolean) {
        this.streetViewEnable = visible
    }


    private fun onOpen(marker: Marker) {
        val bubbleLayout: LinearLayout = binding.bubbleLayout
        val bubbleTitle: TextView = binding.bubbleTitle
        val bubbleDescription: TextView = binding.bubbleDescription
        val bubbleSubdescription: TextView = binding.bubbleSubdescription

        // With no timestamp, both lines are blanked so text from an earlier position does not
        // remain.
        if (posicion!!.fechaHora != null) {
            bubbleTitle.text = formatDay!!.format(posicion!!.fechaHora)
            bubbleDescription.text = formatHour!!.format(posicion!!.fechaHora)
        } else {
            bubbleTitle.text = ""
            bubbleDescription.text = ""
        }
        // With battery 80 and speed 45 this gives "80% - 45 km/h"; the doubled percent sign prints
        // one literal percent.
        val buffer = String.format(
            Locale.US,
            "%d%% - %d km/h",
            posicion!!.bateria,
            posicion!!.velocidad
        )
        bubbleSubdescription.text = buffer

        // Visibilities change only when the flag is set and the marker is visible, and nothing
        // resets them, so later calls keep whatever state was set before.
        if (streetViewEnable) {
            if (marker.isVisible) {
                binding.accessoryStreetview.visibility = View.VISIBLE
                binding.disclosureIndicator.visibility = View.INVISIBLE
                binding.shareIndicator.visibility = View.INVISIBLE
            }
        }

        // The click reports the adapter's current posicion rather than a per-marker value, then
        // closes the window.
        bubbleLayout.setOnClickListener {
            listener?.onUbicacionInfoWindowClick(posicion)
            marker.hideInfoWindow()
        }
    }

    override fun getInfoContents(marker: Marker): View {
        onOpen(marker)
        return binding.root
    }

    override fun getInfoWindow(marker: Marker): View {
        onOpen(marker)
        return binding.root
    }
}
