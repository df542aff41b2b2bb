/*
 * Fetches the sent-command history of one account through the user's service and turns the rows of
 * the reply into a list of ComandoEnviado. The account id is fixed at construction. Each build
 * appends the Util.getTimeStampParam value to the query.
 */
package com.renvatro.android.smartpanicsNG.features.remotecommands.comandosenviados.usecase;

import com.google.gson.reflect.TypeToken;
import com.renvatro.android.smartpanicsNG.features.common.usecase.RxUseCase;
import com.renvatro.android.smartpanicsNG.features.remotecommands.comandosenviados.model.ComandoEnviado;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * History of the commands sent to an account.
 * <p>
 * GET {server}/rest/search/getComandosEnviados?cuentaId=&lt;id&gt;&amp;_dc=ms (user token) →
 * {"rows":[sent command...]} read as ComandoEnviado.
 */
public class GetComandosEnviados extends RxUseCase<List<ComandoEnviado>> {

    /**
     * Concatenated into the query as given.
     */
    private final String cuentaId;

    public GetComandosEnviados(Scheduler subscribeOn, Scheduler observeOn, String cuentaId) {
        super(subscribeOn, observeOn);
        this.cuentaId = cuentaId;
    }

    @Override
    protected Observable<List<ComandoEnviado>> buildUseCaseObservable() {
        return userService().get("/rest/search/getComandosEnviados?cuentaId=" + cuentaId + Util.getTimeStampParam(false))
                .map(response -> {
                    // The TypeToken carries the generic element type, so Gson builds
                    // ComandoEnviado objects rather than maps.
                    List<ComandoEnviado> comandos = GSON.fromJson(rows(response),
                            new TypeToken<ArrayList<ComandoEnviado>>() {}.getType());
                    // A null result from Gson becomes an empty list, so subscribers always receive
                    // a list.
                    return comandos == null ? new ArrayList<>() : comandos;
                });
    }
}
