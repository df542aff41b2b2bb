package com.renvatro.android.smartpanicsNG.features.base;

/**
 * Presenter of a view contract V (model-view-presenter): the screen hands itself over with
 * takeView when it is ready and withdraws with dropView when it goes away, so the presenter never
 * updates a dead view.
 */
public interface BasePresenter<V> {

    void takeView(V view);

    void dropView();
}
