package com.renvatro.android.smartpanicsNG.features.common.usecase;

/**
 * Outcome of the start-up loads. The code says which load finished: 1 modules, 2 mail sender,
 * 3 geofences.
 */
public interface NetworkResponseListener {

    void onSuccess(int code);

    void onError();
}
