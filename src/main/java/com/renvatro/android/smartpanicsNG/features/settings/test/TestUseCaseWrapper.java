/*
 * Runs the app's start-up steps as one chain and reports a single success or error to a
 * TestUseCaseWrapperListener. Login comes first; on success it may run the alarm-button and
 * menu-button path lookups, then geofences, then modules. Each step starts the next from its own
 * callback, so the steps run strictly one after another. A failure in login, geofences or modules
 * logs a line and ends the chain with onError. Failures in the two button-path lookups are ignored
 * and the chain continues. Each use case is kept in a field so dispose() can stop whichever steps
 * have been created.
 */
package com.renvatro.android.smartpanicsNG.features.settings.test;

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.common.login.GetBtnAlarmsPathUseCase;
import com.renvatro.android.smartpanicsNG.features.common.login.GetBtnMenuPathUseCase;
import com.renvatro.android.smartpanicsNG.features.common.login.LoginUseCase;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.btnurls.UrlBtnHomeAlarm;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.btnurls.UrlBtnHomeMenu;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.body.LoginBody;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.LoginResponse;
import com.renvatro.android.smartpanicsNG.features.common.usecase.GetGeoFencesUseCase;
import com.renvatro.android.smartpanicsNG.features.common.usecase.GetModulesUseCase;
import com.renvatro.android.smartpanicsNG.features.common.usecase.NetworkResponseListener;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.utils.ImageDownloadAsyncTaskListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Ejecuta todos los pasos de inicializacion de la aplicacion y devuelve el resultado
 * TEST APP
 */
public class TestUseCaseWrapper {


    /**
     * Each use case field stays null until its step is reached, which is why dispose() checks
     * every one before stopping it.
     */
    private LoginUseCase mLoginUseCase;
    private GetGeoFencesUseCase mGetGeoFencesUseCase;
    private GetBtnAlarmsPathUseCase mGetBtnAlarmsPathUseCase;
    private GetBtnMenuPathUseCase mGetBtnMenuPathUseCase;
    private GetModulesUseCase mGetModulesUseCase;

    /**
     * Set at the start of execute, before any step can call back into it.
     */
    private TestUseCaseWrapperListener mListener;

    /**
     * Each call builds a new LoginUseCase and overwrites the field. The Rx use cases do their work
     * on the io scheduler and deliver results on the Android main thread.
     */
    public void execute(TestUseCaseWrapperListener listener, LoginBody loginBody) {
        mListener = listener;
        mLoginUseCase = new LoginUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
        mLoginUseCase.setLoginBody(loginBody);
        mLoginUseCase.execute(new DisposableObserver<LoginResponse>() {
            @Override
            public void onNext(LoginResponse loginResponse) {
                RenvaTroApplication.getAppContext().setLoginResponse(loginResponse, false);
                // The download callback is empty, so the chain does not wait for the images and
                // carries on at once.
                RenvaTroApplication.getAppContext().downloadAppImages(new ImageDownloadAsyncTaskListener() {
                    @Override
                    public void onDownloadImageFinished() {
                    }
                });
                RenvaTroApplication.getAppContext().checkStartGeoLocationReportService();
                RenvaTroApplication.getAppContext().checkSosOnPowerButton();
                String dealer = RenvaTroApplication.getAppConfigData().getCueCLine();
                // A null or empty dealer skips both button-path lookups and goes straight to
                // geofences. For example, "" leads to getGeofences(), while "abc" leads to
                // getBtnAlarmsPath("abc") first.
                if (dealer != null && !dealer.equals("")) {
                    getBtnAlarmsPath(dealer);
                } else {
                    getGeofences();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A login error ends the chain, so none of the later steps are created.
                new ReadWriteLog().writeOnLog("Test step login: error");
                mListener.onError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The returned UrlBtnHomeAlarm is not read here. Both onNext and onError move on to the menu
     * lookup, so this step cannot fail the chain. Because onComplete is empty, the chain advances
     * only when onNext or onError is called.
     */
    private void getBtnAlarmsPath(String dealer) {

        mGetBtnAlarmsPathUseCase = new GetBtnAlarmsPathUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
        mGetBtnAlarmsPathUseCase.setDealer(dealer);
        mGetBtnAlarmsPathUseCase.execute(new DisposableObserver<UrlBtnHomeAlarm>() {
            @Override
            public void onNext(final UrlBtnHomeAlarm urlBtnHomeAlarm) {
                getBtnMenuPath(dealer);
            }

            @Override
            public void onError(Throwable e) {
                getBtnMenuPath(dealer);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Works like getBtnAlarmsPath: success and error both continue to getGeofences, and nothing
     * advances from onComplete.
     */
    private void getBtnMenuPath(String dealer) {

        mGetBtnMenuPathUseCase = new GetBtnMenuPathUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
        mGetBtnMenuPathUseCase.setDealer(dealer);
        mGetBtnMenuPathUseCase.execute(new DisposableObserver<UrlBtnHomeMenu>() {
            @Override
            public void onNext(final UrlBtnHomeMenu urlBtnHomeMenu) {
                getGeofences();
            }

            @Override
            public void onError(Throwable e) {
                getGeofences();
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * The count passed to onSuccess is not used. Success moves on to modules, and an error logs
     * and ends the chain.
     */
    private void getGeofences() {
        mGetGeoFencesUseCase = new GetGeoFencesUseCase();
        mGetGeoFencesUseCase.getGeoFences(new NetworkResponseListener() {
            @Override
            public void onSuccess(int cant) {
                getModules();
            }

            @Override
            public void onError() {
                new ReadWriteLog().writeOnLog("Test step geofences: error");
                mListener.onError();
            }
        });
    }

    /**
     * This is the last step, so its success is the only path that reaches the listener's
     * onSuccess.
     */
    private void getModules() {
        mGetModulesUseCase = new GetModulesUseCase();
        mGetModulesUseCase.execute(new NetworkResponseListener() {
            @Override
            public void onSuccess(int cant) {
                mListener.onSuccess();
            }

            @Override
            public void onError() {
                new ReadWriteLog().writeOnLog("Test step modules: error");
                mListener.onError();
            }
        });
    }

    /**
     * Rx-based use cases are disposed, and the listener-based ones (geofences and modules) are
     * cancelled instead. A step that was never reached has a null field and is skipped.
     */
    public void dispose() {

        if (mLoginUseCase != null) {
            mLoginUseCase.dispose();
        }
        if (mGetGeoFencesUseCase != null) {
            mGetGeoFencesUseCase.cancel();
        }
        if (mGetBtnAlarmsPathUseCase != null) {
            mGetBtnAlarmsPathUseCase.dispose();
        }
        if (mGetBtnMenuPathUseCase != null) {
            mGetBtnMenuPathUseCase.dispose();
        }
        if (mGetModulesUseCase != null) {
            mGetModulesUseCase.cancel();
        }
    }

    /**
     * callback de TestUseCaseWrapper
     */
    public interface TestUseCaseWrapperListener {

        /**
         * Called once, after modules succeed.
         */
        void onSuccess();

        /**
         * Called after a failed login, geofences or modules step, once the failure has been
         * written to the log.
         */
        void onError();

    }
}
