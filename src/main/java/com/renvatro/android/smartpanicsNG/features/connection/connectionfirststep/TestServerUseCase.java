package com.renvatro.android.smartpanicsNG.features.connection.connectionfirststep;

import com.renvatro.android.smartpanicsNG.networking.http.HttpSyncGetRequest;
import com.renvatro.android.smartpanicsNG.utils.Util;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Checks that a server answers at an address ("http(s)://host:port").
 * <p>
 * GET &lt;address&gt;/handler/SmartPanicsAlarmHandler?_dc=ms without token; any HTTP answer (even an
 * error status) means a server is there and is emitted as success with its body; a connection
 * failure or a malformed address is the error.
 */
public class TestServerUseCase {

    public static void execute(String address, DisposableSingleObserver<String> observer) {
        Single.fromCallable(() -> new HttpSyncGetRequest(
                        address + "/handler/SmartPanicsAlarmHandler" + Util.getTimeStampParam(true), false).execute())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
