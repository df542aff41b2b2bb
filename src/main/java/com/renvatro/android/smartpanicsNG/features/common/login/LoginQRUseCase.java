package com.renvatro.android.smartpanicsNG.features.common.login;

import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.body.LoginBodyQR;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.LoginResponse;
import com.renvatro.android.smartpanicsNG.features.common.usecase.RxUseCase;
import com.renvatro.android.smartpanicsNG.utils.Util;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Logs in with the data of a QR code (name, phone, account and group): same request as
 * LoginUseCase, the body also carries the account and group ids.
 */
public class LoginQRUseCase extends RxUseCase<LoginResponse> {

    private LoginBodyQR loginBody;

    public LoginQRUseCase(Scheduler subscribeOn, Scheduler observeOn) {
        super(subscribeOn, observeOn);
    }

    public void setLoginBody(LoginBodyQR loginBody) {
        this.loginBody = loginBody;
    }

    @Override
    protected Observable<LoginResponse> buildUseCaseObservable() {
        return loginService().post(LoginUseCase.LOGIN_PATH + Util.getTimeStampParam(true), jsonBody(loginBody))
                .map(LoginUseCase::parseResponse);
    }
}
