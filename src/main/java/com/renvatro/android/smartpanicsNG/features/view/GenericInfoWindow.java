/*
 * Fills an osmdroid map info bubble from an InfoWindowData when it opens and can report taps on
 * it. Null text fields are hidden instead of filled: the title and description keep their space,
 * while the two secondary lines collapse. Calling setListener also switches the bubble into
 * street-view mode, which shows that accessory and hides the disclosure and share icons. A tap on
 * the bubble passes the point from setGeoPoint to the listener, if one is set, and closes the
 * window.
 */
package com.renvatro.android.smartpanicsNG.features.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.InfoWindowData;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

public class GenericInfoWindow extends InfoWindow {

    public interface GenericInfoWindowListener {
        void onGenericInfoWindowClick(GeoPoint geoPoint);
    }

    private GenericInfoWindowListener listener;
    private GeoPoint geoPoint;
    private boolean streetViewEnable = false;
    private InfoWindowData infoWindowData;
    private SimpleDateFormat formatDay;
    private SimpleDateFormat formatHour;

    public GenericInfoWindow(int layoutId, MapView mapView, InfoWindowData infoWindowData) {
        super(layoutId, mapView);
        this.infoWindowData = infoWindowData;
        formatDay = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        formatHour = new SimpleDateFormat("HH:mm:ss", Locale.US);
    }

    /**
     * Any call, even with null, turns streetViewEnable on, and nothing in this class turns it off
     * again.
     */
    public void setListener(GenericInfoWindowListener listener) {
        this.listener = listener;
        streetViewEnable = true;
    }

    public void setGeoPoint(GeoPoint geoPoint) {
        this.geoPoint = geoPoint;
    }

    @Override
    public void onOpen(Object arg0) {
        // mView is the view that the InfoWindow superclass inflated from layoutId, so that layout
        // must contain all of these ids.
        final LinearLayout bubbleLayout = (LinearLayout) mView.findViewById(R.id.bubble_layout);
        TextView bubbleTitle = (TextView) mView.findViewById(R.id.bubble_title);
        TextView bubbleDescription = (TextView) mView.findViewById(R.id.bubble_description);
        TextView bubbleDescription2 = (TextView) mView.findViewById(R.id.bubble_description_2);
        TextView bubbleSubdescription = (TextView) mView.findViewById(R.id.bubble_subdescription);

        setText(bubbleTitle, infoWindowData.getTitle(), View.INVISIBLE);
        setText(bubbleDescription, infoWindowData.getDescription(), View.INVISIBLE);
        setText(bubbleSubdescription, infoWindowData.getSubdescription(), View.GONE);
        setText(bubbleDescription2, infoWindowData.getBubbleDescription2(), View.GONE);

        if(streetViewEnable) {
            ((ImageView) mView.findViewById(R.id.accessory_streetview)).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.disclosure_indicator).setVisibility(View.INVISIBLE);
            mView.findViewById(R.id.share_indicator).setVisibility(View.INVISIBLE);
        }
        bubbleLayout.setOnClickListener(v -> {
            // geoPoint is null if setGeoPoint was never called; the listener receives it as it is.
            if(listener != null)
                listener.onGenericInfoWindowClick(geoPoint);
            close();
        });
    }

    @Override
    public void onClose() {

    }

    /**
     * Only hides the view when the value is null. A view hidden by an earlier null is not made
     * visible again when a later value is non-null.
     */
    private void setText(TextView textView, String value, int goneType) {
        if(value!= null)
            textView.setText(value);
        else
            textView.setVisibility(goneType);
    }
}
