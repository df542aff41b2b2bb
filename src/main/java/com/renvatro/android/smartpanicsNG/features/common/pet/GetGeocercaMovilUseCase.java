/*
 * Lists geofences through a GET whose only input is the filter text; the setter replaces it, and
 * the observable encodes it into the query.
 */
package com.renvatro.android.smartpanicsNG.features.common.pet;

import android.net.Uri;

import com.renvatro.android.smartpanicsNG.features.common.usecase.RxUseCase;
import com.renvatro.android.smartpanicsNG.utils.AppParams;
import com.renvatro.android.smartpanicsNG.utils.Util;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Geofences of vehicles/pets: GET {server}/rest/search/TGGeoFenseByDealer?filter=&lt;JSON filter as
 * given&gt;&amp;_dc=ms (user token); emits the raw answer {"rows":[{"Id","Name","GeoType","MetaData"}]}.
 */
public class GetGeocercaMovilUseCase extends RxUseCase<String> {

    /**
     * Without setfilters the request carries the empty JSON array, which Uri.encode sends as
     * %5B%5D.
     */
    private String filters = "[]";

    public GetGeocercaMovilUseCase(Scheduler subscribeOn, Scheduler observeOn) {
        super(subscribeOn, observeOn);
    }

    public void setfilters(String filters) {
        this.filters = filters;
    }

    @Override
    protected Observable<String> buildUseCaseObservable() {
        // Uri.encode percent-encodes the filter, so its quotes, braces, brackets and commas stay
        // one query value.
        return userService().get("/" + AppParams.REST_SEARCH_GEOCERCAS_MOVIL + "?filter=" + Uri.encode(filters)
                + Util.getTimeStampParam(false));
    }
}
