/*
 * Runs a login through LoginUseCase, sending the request on the io scheduler and delivering the
 * answer on the main thread. The result becomes a NetworkResponseListener call: a reply with a
 * SmartPanic part gives onSuccess(0), and a reply without it or any request error gives onError.
 * With a null listener the result is ignored. cancel disposes the inner use case, which stops
 * delivery of every pending attempt, and the object can still be reused.
 */
package com.renvatro.android.smartpanicsNG.features.common.usecase;

import com.renvatro.android.smartpanicsNG.features.common.login.LoginUseCase;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.body.LoginBody;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.LoginResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * A login attempt reported through a NetworkResponseListener (onSuccess(0) when the server
 * knows the account, onError otherwise); cancel() drops the answer.
 */
public class TryLoginUseCase {

    private final LoginUseCase loginUseCase = new LoginUseCase(Schedulers.io(), AndroidSchedulers.mainThread());

    public void execute(LoginBody loginBody, final NetworkResponseListener listener) {
        // Set before execute, because the request is built from this body during execute.
        loginUseCase.setLoginBody(loginBody);
        loginUseCase.execute(new DisposableObserver<LoginResponse>() {
            @Override
            public void onNext(LoginResponse loginResponse) {
                if (listener == null)
                    return;
                if (loginResponse.getSmartPanic() != null)
                    listener.onSuccess(0);
                else
                    listener.onError();
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null)
                    listener.onError();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void cancel() {
        loginUseCase.dispose();
    }
}
