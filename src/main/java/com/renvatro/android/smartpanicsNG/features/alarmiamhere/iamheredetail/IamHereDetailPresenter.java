/*
 * Presenter for an event detail screen that fills the view from an Evento it is given and a
 * multimedia use case. initialize() starts the multimedia request: a loading state, then the
 * result is sorted into video, audio and image URL lists that set the button states, and any error
 * shows retry. getMapInfo() and setDirectionTexts() separately push the map position, the accuracy
 * text and an address that a ReverseGeocoder fills in later. takeView must come before these
 * calls, and dropView stops pending work.
 */
package com.renvatro.android.smartpanicsNG.features.alarmiamhere.iamheredetail;

import com.google.android.gms.maps.model.LatLng;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.model.Evento;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.multimedia.model.EventoMultimedia;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.multimedia.usecase.GetMultimediaEvento;
import com.renvatro.android.smartpanicsNG.features.base.BasePresenter;
import com.renvatro.android.smartpanicsNG.utils.ReverseGeocoder;
import com.renvatro.android.smartpanicsNG.utils.ReverseGeocoderListener;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class IamHereDetailPresenter implements BasePresenter<IamHereDetailViewContract> {

    private IamHereDetailViewContract view;
    private GetMultimediaEvento getMultimediaEvento;
    private Evento evento;
    /**
     * These stay null until the first onNext runs createMultimediaArrays, so the getters below
     * return null before multimedia has loaded.
     */
    private ArrayList<String> urlVideos, urlImg, urlAudio;
    /**
     * Kept so dropView, or a repeated setDirectionTexts, can cancel the lookup in flight.
     */
    private ReverseGeocoder directionsTask;
    /**
     * Kept so dropView can dispose it, because its callbacks use view without a null check.
     */
    private DisposableObserver<List<EventoMultimedia>> multimediaObserver;

    public IamHereDetailPresenter(GetMultimediaEvento getMultimediaEvento,Evento evento){
        this.getMultimediaEvento = getMultimediaEvento;
        this.evento = evento;
    }

    @Override
    public void takeView(IamHereDetailViewContract view) {
        this.view = view;
    }


    @Override
    public void dropView() {
        // Pending work is stopped before view is cleared, so late callbacks do not call a dropped
        // view.
        if (multimediaObserver != null) multimediaObserver.dispose();
        if (directionsTask != null) directionsTask.cancel();
        view = null;
    }

    /**
     * Needs takeView first, since getMultimediaEvento calls view directly.
     */
    public void initialize(){
        getMultimediaEvento();
    }

    public void getMapInfo(){
        if (view == null) return;
        String lat = evento.getGpsRLatitud();
        String lon = evento.getGpsRLongitud();
        String acc = evento.getGpsRAccuracy();

        // Empty coordinates draw the map with no marker and a zero accuracy.
        if(lat.equals("") || lon.equals("") || acc.equals("")){

            view.dibujarMapa(null, 0);
        }else{
            LatLng latLngAlarmMarker = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));

            // The accuracy is parsed as a float and truncated, so "12.7" gives 12.
            view.dibujarMapa(latLngAlarmMarker,(int)Float.parseFloat(acc));
        }


    }


    /**
     * Builds "<accuracy label>: 12.7m", or "<accuracy label>: N/A" when the accuracy is null or
     * empty.
     */
    private void setAccuracyText(){
        String accuracyText = RenvaTroApplication.getAppContext().getResources().getString(R.string.accuracy);
        accuracyText += ": ";
        if(evento.getGpsRAccuracy()!=null && !evento.getGpsRAccuracy().equals(""))
            accuracyText += evento.getGpsRAccuracy()+"m";
        else
            accuracyText +=  "N/A";
        view.setTextAccuracy(accuracyText);
    }

    private void showOrHideTexto(){
        // getText returns "" when no tagged text exists, and that hides the text layout.
        if(!evento.getText().equals("")) {
            view.showLayTexto(true);
            view.setTexto(evento.getText());
        }
        else
            view.showLayTexto(false);
    }


    public void getMultimediaEvento(){
        // Content stays hidden behind the loader until onNext or onError arrives.
        view.setLoadingIndicator(true);
        view.showMainView(false);

        // The observer is stored inline so dropView can dispose the subscription.
        getMultimediaEvento.execute(multimediaObserver = new DisposableObserver<List<EventoMultimedia>>() {
            @Override
            public void onNext(List<EventoMultimedia> eventoMultimedia){
                //recorremos la lista para rellenar cada array
                createMultimediaArrays(eventoMultimedia);

                //habilitamos los botones
                setMultimediaBtnEnableDisable();

                //Ocultamos el progreso y mostramos el contenido
                view.setLoadingIndicator(false);
                view.showMainView(true);


            }

            @Override
            public void onError(Throwable e) {
                // The main view stays hidden and only the retry control is shown.
                view.setLoadingIndicator(false);
                view.showRetry(true);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * New lists are built on each call. The type match is exact and case-sensitive, so "MP3" goes
     * to audio, while "mp3" or any other type is dropped.
     */
    public void createMultimediaArrays(List<EventoMultimedia> eventoMultimedia){
        urlVideos = new ArrayList<>();
        urlImg =  new ArrayList<>();
        urlAudio =  new ArrayList<>();
        for(EventoMultimedia e : eventoMultimedia){
            switch (e.getRxiCTipo()){
                case "MP3": urlAudio.add(e.getUrlMedia()); break;
                case "MP4": urlVideos.add(e.getUrlMedia()); break;
                case "JPG": urlImg.add(e.getUrlMedia()); break;
            }
        }
    }

    /**
     * Each button is enabled only if its list is non-empty. showMultimedia is called only when at
     * least one list is non-empty, and nothing is called when all three are empty.
     */
    public void setMultimediaBtnEnableDisable(){
        boolean multimediaDisponible = false;
        if (urlVideos.size() > 0) {
            view.enableBtnVideo(true);
            multimediaDisponible = true;
        }
        else
            view.enableBtnVideo(false);

        if (urlAudio.size() > 0){
            view.enableBtnAudio(true);
            multimediaDisponible = true;
        }
        else
            view.enableBtnAudio(false);

        if (urlImg.size() > 0) {
            view.enableBtnImg(true);
            multimediaDisponible = true;
        }
        else
            view.enableBtnImg(false);

        if (multimediaDisponible)
            view.showMultimedia();
        
    }

    /**
     * One listener is shared by every geocoder task, and it reads the presenter's current view.
     */
    GeocoderListener listener=  new GeocoderListener();

    class GeocoderListener implements ReverseGeocoderListener{

        public void onReverseGeocoderAsyncTaskFinished(String result) {
            // The lookup can finish after dropView has cleared the view.
            if (view == null) return;

            String addrText = RenvaTroApplication.getAppContext().getResources().getString(R.string.address);
            addrText += ": ";
            String addr = addrText + result;
            view.setTextAddress(addr);

        }
    }


    public void setDirectionTexts(){


        // A placeholder address is shown at once and is replaced when the geocoder reports back.
        setAccuracyText();
        String addrText = RenvaTroApplication.getAppContext().getResources().getString(R.string.address);
        addrText += ": ";
        String addr = addrText + "N\\A";
        view.setTextAddress(addr);




        String lat = evento.getGpsRLatitud();
        String lon = evento.getGpsRLongitud();

        // Only null is checked here, so empty coordinate strings still start a lookup.
        if(lat !=null && lon!=null){


            // The earlier lookup is cancelled before the reference is overwritten, so dropView can
            // still reach the running task.
            if(directionsTask !=null) directionsTask.cancel();
            directionsTask = new ReverseGeocoder(listener, lat, lon);
            directionsTask.execute();


        }
    }

    /**
     * Returns the presenter's own list, not a copy.
     */
    public ArrayList<String> getUrlVideos() {
        return urlVideos;
    }

    public ArrayList<String> getUrlImg() {
        return urlImg;
    }

    public ArrayList<String> getUrlAudio() {
        return urlAudio;
    }


}
