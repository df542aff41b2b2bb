/*
 * Posts the chosen command as a JSON body for one account and passes the raw reply string to the
 * subscriber. The account id is fixed at construction. setComando has to run before execute,
 * because the build reads the comando field at that moment.
 */
package com.renvatro.android.smartpanicsNG.features.remotecommands.enviarcomandos.usecase;

import com.renvatro.android.smartpanicsNG.features.common.usecase.RxUseCase;
import com.renvatro.android.smartpanicsNG.features.remotecommands.model.Comando;
import com.renvatro.android.smartpanicsNG.utils.Util;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Sends one remote command to the account.
 * <p>
 * POST {server}/rest/search/enviarComando?cuentaId=&lt;id&gt;&amp;_dc=ms (user token), body the
 * Comando JSON; emits the raw answer.
 */
public class PostEnviarComandosUseCase extends RxUseCase<String> {

    private final int cuentaId;
    private Comando comando;

    public PostEnviarComandosUseCase(Scheduler subscribeOn, Scheduler observeOn, int cuentaId) {
        super(subscribeOn, observeOn);
        this.cuentaId = cuentaId;
    }

    /**
     * The command stays in place for every later execute until it is set again.
     */
    public void setComando(Comando comando) {
        this.comando = comando;
    }

    @Override
    protected Observable<String> buildUseCaseObservable() {
        // The id and the Util.getTimeStampParam value go in the query string; the command goes in
        // the body.
        return userService().post("/rest/search/enviarComando?cuentaId=" + cuentaId + Util.getTimeStampParam(false),
                jsonBody(comando));
    }
}
