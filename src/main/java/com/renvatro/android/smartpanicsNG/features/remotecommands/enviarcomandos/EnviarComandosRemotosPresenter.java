package com.renvatro.android.smartpanicsNG.features.remotecommands.enviarcomandos;

import com.renvatro.android.smartpanicsNG.features.base.BasePresenter;
import com.renvatro.android.smartpanicsNG.features.remotecommands.enviarcomandos.usecase.GetComandosRemotos;
import com.renvatro.android.smartpanicsNG.features.remotecommands.enviarcomandos.usecase.PostEnviarComandosUseCase;
import com.renvatro.android.smartpanicsNG.features.remotecommands.model.Comando;
import com.renvatro.android.smartpanicsNG.features.remotecommands.model.Comandos;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the account's remote commands and sends the one the user confirms. takeView must run
 * before initialize; after dropView no result reaches the view.
 */
public class EnviarComandosRemotosPresenter implements BasePresenter<EnviarComandosRemotosViewContract> {

    private EnviarComandosRemotosViewContract view;
    private final GetComandosRemotos getComandosRemotos;
    private final PostEnviarComandosUseCase postEnviarComandosUseCase;

    public EnviarComandosRemotosPresenter(GetComandosRemotos getComandosRemotos,
                                          PostEnviarComandosUseCase postEnviarComandosUseCase) {
        this.getComandosRemotos = getComandosRemotos;
        this.postEnviarComandosUseCase = postEnviarComandosUseCase;
    }

    @Override
    public void takeView(EnviarComandosRemotosViewContract view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    public void initialize() {
        getComandos(false);
    }

    /**
     * A swipe keeps the list on screen with the swipe indicator; a first load or a retry hides the
     * list and the retry panel behind the loading panel. On success the list is shown again (which
     * also redraws it with the new items); on error the retry panel appears.
     */
    public void getComandos(boolean isFromSwipe) {
        if (view == null) {
            return;
        }
        view.showRetry(false);
        if (isFromSwipe) {
            view.setRefreshing(true);
        } else {
            view.showListLayout(false);
            view.setLoadingIndicator(true);
        }

        getComandosRemotos.execute(new DisposableObserver<Comandos>() {
            @Override
            public void onNext(Comandos comandos) {
                if (view == null) {
                    return;
                }
                List<Comando> items = comandos != null && comandos.getComandoList() != null
                        ? comandos.getComandoList() : new ArrayList<>();
                view.showComandos(items);
                view.setRefreshing(false);
                view.setLoadingIndicator(false);
                view.showListLayout(false);
                view.showListLayout(true);
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                view.setRefreshing(false);
                view.setLoadingIndicator(false);
                view.showListLayout(false);
                view.showRetry(true);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sends one command for the account; the view shows the "command sent" panel on success and
     * an error dialog otherwise.
     */
    public void enviarComando(Comando comando) {
        if (view == null) {
            return;
        }
        view.setLoadingIndicator(true);
        postEnviarComandosUseCase.setComando(comando);
        postEnviarComandosUseCase.execute(new DisposableObserver<String>() {
            @Override
            public void onNext(String response) {
                if (view == null) {
                    return;
                }
                view.setLoadingIndicator(false);
                view.showToastSuccess();
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                view.setLoadingIndicator(false);
                view.showErrorDialog();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
