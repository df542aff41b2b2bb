package com.renvatro.android.smartpanicsNG.features.common.movil;

import com.renvatro.android.smartpanicsNG.domain.GeocercaMovil;
import com.renvatro.android.smartpanicsNG.features.common.usecase.RxUseCase;
import com.renvatro.android.smartpanicsNG.utils.AppParams;
import com.renvatro.android.smartpanicsNG.utils.Util;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Creates a vehicle/pet geofence: POST {server}/rest/GeoFense?_dc=ms (user token), body the
 * GeocercaMovil JSON {"Id","Name","Dealer","GeoType","MetaData"}; emits the raw answer, the
 * created record with its new "Id".
 */
public class MovilCreateGeocercaUseCase extends RxUseCase<String> {

    private GeocercaMovil geocercaMovil;

    public MovilCreateGeocercaUseCase(Scheduler subscribeOn, Scheduler observeOn) {
        super(subscribeOn, observeOn);
    }

    public void setGeocercaMovil(GeocercaMovil geocercaMovil) {
        this.geocercaMovil = geocercaMovil;
    }

    @Override
    protected Observable<String> buildUseCaseObservable() {
        return userService().post(AppParams.REST_CREATE_GEOCERCAS_MOVIL + Util.getTimeStampParam(true),
                jsonBody(geocercaMovil));
    }
}
