/*
 * Declares the screen operations the detail presenter drives: the loading and retry states, the
 * multimedia buttons, the accuracy, address and text fields, and drawing the map.
 */
package com.renvatro.android.smartpanicsNG.features.alarmiamhere.iamheredetail;

import com.google.android.gms.maps.model.LatLng;

public interface IamHereDetailViewContract {
    void setLoadingIndicator(boolean active);

    void showMultimedia();

    void showMainView(boolean show);

    void showRetry(boolean show);

    void setTextAccuracy(String textAccuracy);

    void setTextAddress(String textAddress);

    void enableBtnVideo(boolean enable);

    void enableBtnAudio(boolean enable);

    void enableBtnImg(boolean enable);

    void showLayTexto(boolean show);

    void setTexto(String texto);

    /**
     * The presenter passes a null latLng with accuracy 0 when the event has no coordinates.
     */
    public void dibujarMapa(LatLng latLng, long accuracy);

}
