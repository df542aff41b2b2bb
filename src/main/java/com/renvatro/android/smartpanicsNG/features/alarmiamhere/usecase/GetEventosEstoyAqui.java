package com.renvatro.android.smartpanicsNG.features.alarmiamhere.usecase;

import com.google.gson.reflect.TypeToken;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.model.Evento;
import com.renvatro.android.smartpanicsNG.features.common.usecase.RxUseCase;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * "I am here" events sent to this phone.
 * <p>
 * GET {server}/rest/search/getEventosEstoyAqui?imei=&lt;imei&gt;&amp;_dc=ms (user token) →
 * {"rows":[event...]} read as Evento.
 */
public class GetEventosEstoyAqui extends RxUseCase<List<Evento>> {

    public GetEventosEstoyAqui(Scheduler subscribeOn, Scheduler observeOn) {
        super(subscribeOn, observeOn);
    }

    @Override
    protected Observable<List<Evento>> buildUseCaseObservable() {
        String imei = RenvaTroApplication.getAppGlobalData().getImei();
        return userService().get("/rest/search/getEventosEstoyAqui?imei=" + imei + Util.getTimeStampParam(false))
                .map(response -> {
                    List<Evento> eventos = GSON.fromJson(rows(response),
                            new TypeToken<ArrayList<Evento>>() {}.getType());
                    // A null parse result is turned into an empty list, so subscribers always get
                    // a list.
                    return eventos == null ? new ArrayList<>() : eventos;
                });
    }
}
