package com.renvatro.android.smartpanicsNG.features.inbox.usecase;

import com.google.gson.JsonArray;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.model.Evento;
import com.renvatro.android.smartpanicsNG.features.common.usecase.RxUseCase;
import com.renvatro.android.smartpanicsNG.utils.Util;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * One event (the one an inbox message points to).
 * <p>
 * GET {server}/rest/search/getEvento?id=&lt;eventId&gt;&amp;_dc=ms (user token) → {"rows":[event]}
 * read as Evento (keys Id, rec_cObservaciones, gps_rLatitud, gps_rLongitud, gps_rAccuracy,
 * usu_cnombre, Usuario_cnombre, rec_isoFechaHora, rec_tfechahora, _tfechahoraOffset). No row is
 * an error.
 */
public class GetEventoUseCase extends RxUseCase<Evento> {

    private String eventId;

    public GetEventoUseCase(Scheduler subscribeOn, Scheduler observeOn) {
        super(subscribeOn, observeOn);
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    protected Observable<Evento> buildUseCaseObservable() {
        return userService().get("/rest/search/getEvento?id=" + eventId + Util.getTimeStampParam(false))
                .map(response -> {
                    JsonArray rows = rows(response);
                    if (rows.size() == 0)
                        throw new IllegalStateException("Event " + eventId + " not found");
                    return GSON.fromJson(rows.get(0), Evento.class);
                });
    }
}
