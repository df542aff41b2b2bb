/*
 * Sends the login request to a second server given by domain and port, to check that it answers
 * and accepts the account. buildUseCaseObservable rejects an unusable address and then posts the
 * login body as JSON through the test service for that address. The reply is parsed with
 * LoginUseCase's parser. setLoginBody must be called before execute, because the body is read when
 * the request is built.
 */
package com.renvatro.android.smartpanicsNG.features.common.usecase;

import com.renvatro.android.smartpanicsNG.features.common.login.LoginUseCase;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.body.LoginBody;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.LoginResponse;
import com.renvatro.android.smartpanicsNG.networking.retrofit.ServiceGenerator;
import com.renvatro.android.smartpanicsNG.utils.Util;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Probes another server (the "reader" address of the login config) by logging in there: the
 * same request as LoginUseCase, sent to domain:port with the user token.
 */
public class TestIpPortUseCase extends RxUseCase<LoginResponse> {

    private final String domain;
    private final String port;
    private LoginBody loginBody;

    public TestIpPortUseCase(Scheduler subscribeOn, Scheduler observeOn, String domain, String port) {
        super(subscribeOn, observeOn);
        this.domain = domain;
        this.port = port;
    }

    public void setLoginBody(LoginBody loginBody) {
        this.loginBody = loginBody;
    }

    @Override
    protected Observable<LoginResponse> buildUseCaseObservable() {
        // A null port, or a domain that is null or shorter than six characters such as "http:",
        // ends as an error without any network call.
        if (domain == null || domain.length() < 6 || port == null)
            return Observable.error(new IllegalArgumentException("Invalid address " + domain + ":" + port));
        return check(ServiceGenerator.getTestService(domain, port))
                .post(LoginUseCase.LOGIN_PATH + Util.getTimeStampParam(true), jsonBody(loginBody))
                .map(LoginUseCase::parseResponse);
    }
}
