/*
 * Stand-in for Google Maps' SupportStreetViewPanoramaFragment (com.google.android.gms.maps): an empty FrameLayout;
 * getStreetViewPanoramaAsync hands its StreetViewPanorama to the callback on the main thread (posted).
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportStreetViewPanoramaFragment extends Fragment {

    private StreetViewPanorama panorama;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) {
        if (panorama == null) {
            panorama = new StreetViewPanorama();
        }
        StreetViewPanorama ready = panorama;
        new Handler(Looper.getMainLooper()).post(() -> callback.onStreetViewPanoramaReady(ready));
    }
}
