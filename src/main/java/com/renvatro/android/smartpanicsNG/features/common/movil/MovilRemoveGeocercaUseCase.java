/*
 * Deletes one geofence by id: setId stores the id and building the observable joins it into the
 * path of a DELETE, with no body.
 */
package com.renvatro.android.smartpanicsNG.features.common.movil;

import com.renvatro.android.smartpanicsNG.features.common.usecase.RxUseCase;
import com.renvatro.android.smartpanicsNG.utils.AppParams;
import com.renvatro.android.smartpanicsNG.utils.Util;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Deletes a vehicle/pet geofence: DELETE {server}/rest/GeoFense/&lt;id&gt;?_dc=ms (user token);
 * emits the raw answer.
 */
public class MovilRemoveGeocercaUseCase extends RxUseCase<String> {

    private String id;

    public MovilRemoveGeocercaUseCase(Scheduler subscribeOn, Scheduler observeOn) {
        super(subscribeOn, observeOn);
    }

    /**
     * Must run before the observable is built; an unset id joins as the text "null".
     */
    public void setId(String id) {
        this.id = id;
    }

    @Override
    protected Observable<String> buildUseCaseObservable() {
        return userService().delete(AppParams.REST_CREATE_GEOCERCAS_MOVIL + "/" + id + Util.getTimeStampParam(true));
    }
}
