/*
 * Sends an edited geofence: the setter stores the record, and building the observable reads it
 * twice, once for the Id in the path and once for the JSON body.
 */
package com.renvatro.android.smartpanicsNG.features.common.movil;

import com.renvatro.android.smartpanicsNG.domain.GeocercaMovil;
import com.renvatro.android.smartpanicsNG.features.common.usecase.RxUseCase;
import com.renvatro.android.smartpanicsNG.utils.AppParams;
import com.renvatro.android.smartpanicsNG.utils.Util;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Updates a vehicle/pet geofence: PUT {server}/rest/GeoFense/&lt;Id&gt;?_dc=ms (user token), body
 * the GeocercaMovil JSON; emits the raw answer.
 */
public class MovilEditGeocercaUseCase extends RxUseCase<String> {

    /**
     * Must be set before the observable is built; a null record fails there on getId.
     */
    private GeocercaMovil geocercaMovil;

    public MovilEditGeocercaUseCase(Scheduler subscribeOn, Scheduler observeOn) {
        super(subscribeOn, observeOn);
    }

    public void setGeocercaMovil(GeocercaMovil geocercaMovil) {
        this.geocercaMovil = geocercaMovil;
    }

    @Override
    protected Observable<String> buildUseCaseObservable() {
        // The Id is joined into the path as text, after the slash and before the timestamp
        // parameter.
        return userService().put(AppParams.REST_CREATE_GEOCERCAS_MOVIL + "/" + geocercaMovil.getId()
                + Util.getTimeStampParam(true), jsonBody(geocercaMovil));
    }
}
