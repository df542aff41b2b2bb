package com.renvatro.android.smartpanicsNG.features.common.usecase;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvatro.android.smartpanicsNG.networking.retrofit.RestService;
import com.renvatro.android.smartpanicsNG.networking.retrofit.ServiceGenerator;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Base of the Rx use cases: the request is built at execute() time (so setters made before it
 * count, and one that can't be built reaches onError), runs on the subscribeOn scheduler and is
 * observed on the observeOn scheduler. One instance may run several requests at once;
 * dispose() stops delivery of all of them and the instance stays usable.
 */
public abstract class RxUseCase<T> {

    protected static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Scheduler subscribeOn;
    private final Scheduler observeOn;
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected RxUseCase(Scheduler subscribeOn, Scheduler observeOn) {
        this.subscribeOn = subscribeOn;
        this.observeOn = observeOn;
    }

    protected abstract Observable<T> buildUseCaseObservable();

    public void execute(DisposableObserver<T> observer) {
        Observable<T> observable = built()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn);
        disposables.add(observable.subscribeWith(observer));
    }

    private Observable<T> built() {
        try {
            return buildUseCaseObservable();
        } catch (RuntimeException e) {
            return Observable.error(e);
        }
    }

    public void dispose() {
        disposables.clear();
    }

    /**
     * The service of the logged-in user (awcc user token) on the current server.
     */
    protected static RestService userService() {
        return check(ServiceGenerator.getUserService());
    }

    /**
     * The service used before login (application token) on the current server.
     */
    protected static RestService loginService() {
        return check(ServiceGenerator.getLoginService());
    }

    protected static RestService check(RestService service) {
        if (service == null)
            throw new IllegalStateException("Server address not configured");
        return service;
    }

    protected static RequestBody jsonBody(Object body) {
        return RequestBody.create(JSON, body instanceof String ? (String) body : GSON.toJson(body));
    }

    /**
     * ExtJS filter parameter: [{"property":key,"value":value},...], URL-encoded.
     */
    protected static String encodedFilter(Map<String, String> filters) {
        JsonArray array = new JsonArray();
        if (filters != null) {
            for (Map.Entry<String, String> entry : filters.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("property", entry.getKey());
                item.addProperty("value", entry.getValue());
                array.add(item);
            }
        }
        return Uri.encode(array.toString());
    }

    /**
     * The "rows" array of a search answer {"success":..,"total":..,"rows":[...]}; a bare JSON
     * array is taken as the rows themselves.
     */
    protected static JsonArray rows(String response) {
        JsonElement element = JsonParser.parseString(response);
        if (element.isJsonArray())
            return element.getAsJsonArray();
        JsonObject object = element.getAsJsonObject();
        if (object.has("success") && object.get("success").isJsonPrimitive()
                && !object.get("success").getAsBoolean())
            throw new IllegalStateException("Server answered success=false");
        JsonElement rows = object.get("rows");
        return rows != null && rows.isJsonArray() ? rows.getAsJsonArray() : new JsonArray();
    }
}
