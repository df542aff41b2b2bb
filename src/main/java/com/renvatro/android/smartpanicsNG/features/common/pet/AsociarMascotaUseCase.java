package com.renvatro.android.smartpanicsNG.features.common.pet;

import com.renvatro.android.smartpanicsNG.domain.GeocercaPet;
import com.renvatro.android.smartpanicsNG.features.common.usecase.RxUseCase;
import com.renvatro.android.smartpanicsNG.utils.AppParams;
import com.renvatro.android.smartpanicsNG.utils.Util;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Links a pet account to a geofence: POST {server}/handler/SearchPost?search=AltaMascotaCuenta&amp;_dc=ms
 * (user token), body the GeocercaPet JSON {"Id","GeoFenseId","CuentaId","Name"}; emits the answer
 * as a JSON object.
 */
public class AsociarMascotaUseCase extends RxUseCase<JSONObject> {

    private GeocercaPet geocercaPet;

    public AsociarMascotaUseCase(Scheduler subscribeOn, Scheduler observeOn) {
        super(subscribeOn, observeOn);
    }

    public void setAsociarMascotaRequest(GeocercaPet geocercaPet) {
        this.geocercaPet = geocercaPet;
    }

    @Override
    protected Observable<JSONObject> buildUseCaseObservable() {
        return userService().post(AppParams.REST_ALTA_MASCOTA + Util.getTimeStampParam(false), jsonBody(geocercaPet))
                .map(response -> new JSONObject(response));
    }
}
