package com.renvatro.android.smartpanicsNG.networking.retrofit;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * Plain REST calls of the use cases on the server's base URL: the path (with its query) is
 * relative to the base URL of the Retrofit client that created the service, and the answer is
 * the raw body text; the use cases parse it. A non-2xx answer is an error (HttpException).
 */
public interface RestService {

    @GET
    Observable<String> get(@Url String path);

    @POST
    Observable<String> post(@Url String path, @Body RequestBody body);

    @PUT
    Observable<String> put(@Url String path, @Body RequestBody body);

    @DELETE
    Observable<String> delete(@Url String path);
}
