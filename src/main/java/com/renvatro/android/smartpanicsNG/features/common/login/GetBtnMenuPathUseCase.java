/*
 * Fetches a dealer's menu button image paths with one GET through the user service, parses them
 * with Gson, stores them in the app config and emits them. A dealer that was never set is sent as
 * an empty value.
 */
package com.renvatro.android.smartpanicsNG.features.common.login;

import android.net.Uri;

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.btnurls.UrlBtnHomeMenu;
import com.renvatro.android.smartpanicsNG.features.common.usecase.RxUseCase;
import com.renvatro.android.smartpanicsNG.utils.Util;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Image URLs of the home menu buttons of a dealer.
 * <p>
 * GET {server}/handler/GetBtnPaths?type=menu&amp;dealer=&lt;dealer&gt;&amp;_dc=ms (user token) →
 * the UrlBtnHomeMenu JSON object. The result is stored in AppConfigData and emitted.
 */
public class GetBtnMenuPathUseCase extends RxUseCase<UrlBtnHomeMenu> {

    private String dealer;

    public GetBtnMenuPathUseCase(Scheduler subscribeOn, Scheduler observeOn) {
        super(subscribeOn, observeOn);
    }

    public void setDealer(String dealer) {
        this.dealer = dealer;
    }

    @Override
    protected Observable<UrlBtnHomeMenu> buildUseCaseObservable() {
        // Uri.encode escapes reserved characters, so a dealer named x y goes out as x%20y.
        String path = "/handler/GetBtnPaths?type=menu&dealer=" + Uri.encode(dealer == null ? "" : dealer)
                + Util.getTimeStampParam(false);
        return userService().get(path).map(response -> {
            UrlBtnHomeMenu urls = GSON.fromJson(response, UrlBtnHomeMenu.class);
            // Gson yields null for an empty body; the exception reaches subscribers as onError and
            // skips the cache update.
            if (urls == null)
                throw new IllegalStateException("Empty button paths");
            RenvaTroApplication.getAppConfigData().setUrlBtnHomeMenu(urls);
            return urls;
        });
    }
}
