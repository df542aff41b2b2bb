package com.renvatro.android.smartpanicsNG.features.common.login;

import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.body.LoginBody;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.LoginResponse;
import com.renvatro.android.smartpanicsNG.features.common.usecase.RxUseCase;
import com.renvatro.android.smartpanicsNG.utils.Util;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Logs the device in with name and phone.
 * <p>
 * POST {server}/handler/SmartPanicsLoginHandler?_dc=ms, Authorization = application token,
 * body = the login body as JSON (LoginConfig fields Tipo, Version, Modelo, Marca, ConfigVersion,
 * Imei, pushToken, AppType, AppVersion, Dealer plus the name and phone of LoginBody). The answer
 * is the LoginResponse JSON; a response without SmartPanic means "no account".
 */
public class LoginUseCase extends RxUseCase<LoginResponse> {

    /**
     * Path shared by the login use cases (LoginUseCase, LoginQRUseCase, LoginConfigUseCase,
     * TestIpPortUseCase); the body says which kind of login it is.
     */
    public static final String LOGIN_PATH = "/handler/SmartPanicsLoginHandler";

    private LoginBody loginBody;

    public LoginUseCase(Scheduler subscribeOn, Scheduler observeOn) {
        super(subscribeOn, observeOn);
    }

    public void setLoginBody(LoginBody loginBody) {
        this.loginBody = loginBody;
    }

    @Override
    protected Observable<LoginResponse> buildUseCaseObservable() {
        return loginService().post(LOGIN_PATH + Util.getTimeStampParam(true), jsonBody(loginBody))
                .map(LoginUseCase::parseResponse);
    }

    /**
     * Gson view of the login answer; an empty or non-object answer is an error.
     */
    public static LoginResponse parseResponse(String response) {
        LoginResponse loginResponse = GSON.fromJson(response, LoginResponse.class);
        if (loginResponse == null)
            throw new IllegalStateException("Empty login response");
        return loginResponse;
    }
}
