/*
 * Display operations the presenter calls on the remote-command screen. Each boolean method turns
 * one part of the screen on or off: the list, the swipe indicator, the retry panel or the loading
 * panel.
 */
package com.renvatro.android.smartpanicsNG.features.remotecommands.enviarcomandos;

import com.renvatro.android.smartpanicsNG.features.remotecommands.model.Comando;

import java.util.List;

/**
 * What the remote command screen shows, driven by EnviarComandosRemotosPresenter.
 */
public interface EnviarComandosRemotosViewContract {
    void showComandos(List<Comando> items);

    void showListLayout(boolean active);

    void setRefreshing(boolean active);

    void showRetry(boolean active);

    void setLoadingIndicator(boolean active);

    void showToastSuccess();

    void showErrorDialog();
}
