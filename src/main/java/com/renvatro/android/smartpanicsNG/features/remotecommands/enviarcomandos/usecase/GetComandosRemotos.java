package com.renvatro.android.smartpanicsNG.features.remotecommands.enviarcomandos.usecase;

import com.google.gson.JsonArray;
import com.renvatro.android.smartpanicsNG.features.common.usecase.RxUseCase;
import com.renvatro.android.smartpanicsNG.features.remotecommands.model.Comandos;
import com.renvatro.android.smartpanicsNG.utils.Util;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Remote commands the account accepts.
 * <p>
 * GET {server}/rest/search/getComandosRemotos?cuentaId=&lt;id&gt;&amp;_dc=ms (user token) →
 * {"rows":[ Comandos ]}: the first row is the Comandos object (its command list). No row, or a
 * row without commands, is the error "Index: 0, Size: 0" that the callers read as "no commands".
 */
public class GetComandosRemotos extends RxUseCase<Comandos> {

    private final String cuentaId;

    public GetComandosRemotos(Scheduler subscribeOn, Scheduler observeOn, String cuentaId) {
        super(subscribeOn, observeOn);
        this.cuentaId = cuentaId;
    }

    @Override
    protected Observable<Comandos> buildUseCaseObservable() {
        return userService().get("/rest/search/getComandosRemotos?cuentaId=" + cuentaId + Util.getTimeStampParam(false))
                .map(response -> {
                    JsonArray rows = rows(response);
                    Comandos comandos = rows.size() == 0 ? null : GSON.fromJson(rows.get(0), Comandos.class);
                    if (comandos == null || comandos.getComandoList() == null || comandos.getComandoList().isEmpty())
                        throw new IndexOutOfBoundsException("Index: 0, Size: 0");
                    return comandos;
                });
    }
}
