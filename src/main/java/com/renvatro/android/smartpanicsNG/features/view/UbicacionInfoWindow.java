/*
 * Fills an osmdroid info window bubble for one tracked position with its date, time, battery and
 * speed, optionally shows a street view icon, and reports taps to an optional listener before
 * closing. The street view flag set through setStreetViewEnable is read when onOpen runs, so it
 * must be set before the window opens.
 */
package com.renvatro.android.smartpanicsNG.features.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.PosicionSeguimiento;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

public class UbicacionInfoWindow extends InfoWindow {

    SimpleDateFormat formatDay, formatHour;
    PosicionSeguimiento posicion;

    private boolean streetViewEnable = false;

    public interface UbicacionInfoWindowListener {
        void onUbicacionInfoWindowClick(PosicionSeguimiento posicion);
    }

    /**
     * Stays null when the three-argument constructor is used; taps then only close the window.
     */
    UbicacionInfoWindowListener listener;

    public UbicacionInfoWindow(int layoutResId, MapView mapView, PosicionSeguimiento posicion) {
        super(layoutResId, mapView);
        this.posicion = posicion;

        // Separate day and hour formats put the date in the title and the time in the description;
        // Locale.US keeps the digits independent of the device locale.
        formatDay = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        formatHour = new SimpleDateFormat("HH:mm:ss", Locale.US);
    }

    public UbicacionInfoWindow(int layoutResId, MapView mapView, PosicionSeguimiento posicion, UbicacionInfoWindowListener listener) {
        super(layoutResId, mapView);
        this.posicion = posicion;
        this.listener = listener;

        formatDay = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        formatHour = new SimpleDateFormat("HH:mm:ss", Locale.US);
    }

    public void setStreetViewEnable(boolean streetViewEnabled) {
        this.streetViewEnable = streetViewEnabled;
    }

    @Override
    public void onOpen(Object item) {

        LinearLayout layout = (LinearLayout) mView.findViewById(R.id.bubble_layout);
        TextView title = (TextView) mView.findViewById(R.id.bubble_title);
        TextView description = (TextView) mView.findViewById(R.id.bubble_description);
        TextView subdescription = (TextView) mView.findViewById(R.id.bubble_subdescription);

        if (posicion.getFechaHora() != null) {
            title.setText(formatDay.format(posicion.getFechaHora()));
            description.setText(formatHour.format(posicion.getFechaHora()));
        } else {
            // A missing timestamp leaves title and description empty.
            title.setText("");
            description.setText("");
        }

        // Battery and speed are printed as integers, for example 85 and 40 give "85% - 40 km/h";
        // %% emits the literal percent sign.
        subdescription.setText(String.format(Locale.US, "%d%% - %d km/h", posicion.getBateria(), posicion.getVelocidad()));

        if (streetViewEnable) {
            // The icon swap happens only while the bubble view is visible; INVISIBLE hides the
            // other two indicators while keeping their space in the layout.
            if (mView.getVisibility() == View.VISIBLE) {
                ImageView bt = (ImageView) mView.findViewById(R.id.accessory_streetview);
                bt.setVisibility(View.VISIBLE);

                // Hide other icons
                View iconForward = mView.findViewById(R.id.disclosure_indicator);
                iconForward.setVisibility(View.INVISIBLE);

                View shareIcon = mView.findViewById(R.id.share_indicator);
                shareIcon.setVisibility(View.INVISIBLE);
            }
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onUbicacionInfoWindowClick(posicion);
                // The window closes on every tap, with or without a listener.
                UbicacionInfoWindow.this.close();
            }
        });

    }

    @Override
    public void onClose() {

    }
}
