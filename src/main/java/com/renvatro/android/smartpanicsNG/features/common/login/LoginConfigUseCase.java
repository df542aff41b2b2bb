package com.renvatro.android.smartpanicsNG.features.common.login;

import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.body.LoginConfig;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.LoginResponse;
import com.renvatro.android.smartpanicsNG.features.common.usecase.RxUseCase;
import com.renvatro.android.smartpanicsNG.utils.Util;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Logs in with the device data only (no name or phone): same request as LoginUseCase. The server
 * may answer status "LANDING" with config.landingMobileUrl when the device is not registered yet.
 */
public class LoginConfigUseCase extends RxUseCase<LoginResponse> {

    private LoginConfig loginConfig;

    public LoginConfigUseCase(Scheduler subscribeOn, Scheduler observeOn) {
        super(subscribeOn, observeOn);
    }

    public void setLoginBody(LoginConfig loginConfig) {
        this.loginConfig = loginConfig;
    }

    @Override
    protected Observable<LoginResponse> buildUseCaseObservable() {
        return loginService().post(LoginUseCase.LOGIN_PATH + Util.getTimeStampParam(true), jsonBody(loginConfig))
                .map(LoginUseCase::parseResponse);
    }
}
