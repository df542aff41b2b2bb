/*
 * Fetches the media list of one event from the user service and maps the reply rows to
 * EventoMultimedia objects, on the schedulers given to RxUseCase. The event id is fixed at
 * construction and concatenated into the query string as it is.
 */
package com.renvatro.android.smartpanicsNG.features.alarmiamhere.multimedia.usecase;

import com.google.gson.reflect.TypeToken;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.multimedia.model.EventoMultimedia;
import com.renvatro.android.smartpanicsNG.features.common.usecase.RxUseCase;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Audio, video and images attached to an event.
 * <p>
 * GET {server}/rest/search/getMultimediaEvento?eventId=&lt;id&gt;&amp;_dc=ms (user token) →
 * {"rows":[{"rxi_cTipo":"MP3|MP4|JPG","urlMedia":"..."}...]} read as EventoMultimedia.
 */
public class GetMultimediaEvento extends RxUseCase<List<EventoMultimedia>> {

    private final String eventoId;

    public GetMultimediaEvento(Scheduler subscribeOn, Scheduler observeOn, String eventoId) {
        super(subscribeOn, observeOn);
        this.eventoId = eventoId;
    }

    @Override
    protected Observable<List<EventoMultimedia>> buildUseCaseObservable() {
        return userService().get("/rest/search/getMultimediaEvento?eventId=" + eventoId + Util.getTimeStampParam(false))
                .map(response -> {
                    List<EventoMultimedia> media = GSON.fromJson(rows(response),
                            new TypeToken<ArrayList<EventoMultimedia>>() {}.getType());
                    // A reply without rows can parse to null. It becomes an empty list, so
                    // subscribers never receive null.
                    return media == null ? new ArrayList<>() : media;
                });
    }
}
