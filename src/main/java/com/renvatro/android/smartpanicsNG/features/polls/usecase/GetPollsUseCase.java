/*
 * Builds a filtered polls query for the user's service and maps the JSON reply into a PollsEntity.
 * Callers set the filters first with setFilters. buildUseCaseObservable reads the filters field
 * when it is called, so a later setFilters changes what the next build sends.
 */
package com.renvatro.android.smartpanicsNG.features.polls.usecase;

import com.renvatro.android.smartpanicsNG.features.common.usecase.RxUseCase;
import com.renvatro.android.smartpanicsNG.features.polls.entity.PollsEntity;
import com.renvatro.android.smartpanicsNG.utils.AppParams;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Polls of this phone (filters e.g. enr_eprcuser = imei, enr_estado = "0" for pending ones).
 * <p>
 * GET {server}/rest/search/p_encuesta_respondidasSearch?filter=[{"property":k,"value":v},...]&amp;_dc=ms
 * (user token) → {"success":true,"total":n,"rows":[poll...]} read as PollsEntity.
 */
public class GetPollsUseCase extends RxUseCase<PollsEntity> {

    /**
     * Starts empty, so a build with no setFilters call sends an empty filter map.
     */
    private Map<String, String> filters = new HashMap<>();

    public GetPollsUseCase(Scheduler subscribeOn, Scheduler observeOn) {
        super(subscribeOn, observeOn);
    }

    public void setFilters(Map<String, String> filters) {
        // Copying keeps later changes to the caller's map out of the query.
        this.filters = new HashMap<>(filters);
    }

    @Override
    protected Observable<PollsEntity> buildUseCaseObservable() {
        // The filter map goes into the filter parameter through encodedFilter, and the
        // Util.getTimeStampParam value is appended after it.
        String path = AppParams.REST_ENCUESTA + "?filter=" + encodedFilter(filters) + Util.getTimeStampParam(false);
        return userService().get(path).map(response -> {
            PollsEntity polls = GSON.fromJson(response, PollsEntity.class);
            // Gson returns null for an empty reply body; that case becomes an error for the
            // subscriber.
            if (polls == null)
                throw new IllegalStateException("Empty polls answer");
            return polls;
        });
    }
}
