/*
 * Sends a single GET through the user service for a dealer's alarm button image paths, parses the
 * reply with Gson, caches the result in the app config and emits it. A dealer that was never set
 * is sent as an empty value.
 */
package com.renvatro.android.smartpanicsNG.features.common.login;

import android.net.Uri;

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.btnurls.UrlBtnHomeAlarm;
import com.renvatro.android.smartpanicsNG.features.common.usecase.RxUseCase;
import com.renvatro.android.smartpanicsNG.utils.Util;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Image URLs of the home alarm buttons of a dealer.
 * <p>
 * GET {server}/handler/GetBtnPaths?type=alarm&amp;dealer=&lt;dealer&gt;&amp;_dc=ms (user token) →
 * the UrlBtnHomeAlarm JSON object. The result is stored in AppConfigData and emitted.
 */
public class GetBtnAlarmsPathUseCase extends RxUseCase<UrlBtnHomeAlarm> {

    private String dealer;

    public GetBtnAlarmsPathUseCase(Scheduler subscribeOn, Scheduler observeOn) {
        super(subscribeOn, observeOn);
    }

    public void setDealer(String dealer) {
        this.dealer = dealer;
    }

    @Override
    protected Observable<UrlBtnHomeAlarm> buildUseCaseObservable() {
        // Uri.encode escapes reserved characters, so a dealer named A&B is sent as A%26B and
        // cannot split the query.
        String path = "/handler/GetBtnPaths?type=alarm&dealer=" + Uri.encode(dealer == null ? "" : dealer)
                + Util.getTimeStampParam(false);
        return userService().get(path).map(response -> {
            UrlBtnHomeAlarm urls = GSON.fromJson(response, UrlBtnHomeAlarm.class);
            // Gson returns null for an empty reply; throwing turns that into onError, so nothing
            // is cached.
            if (urls == null)
                throw new IllegalStateException("Empty button paths");
            RenvaTroApplication.getAppConfigData().setUrlBtnHomeAlarm(urls);
            return urls;
        });
    }
}
