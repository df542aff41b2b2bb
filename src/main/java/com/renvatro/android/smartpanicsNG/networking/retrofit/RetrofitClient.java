/*
 * Builds and caches Retrofit instances for the app's server, each backed by an OkHttp client with
 * its own chain of interceptors. Most getters resolve a base URL from the login preferences or the
 * application's server data, then fill the shared static httpClient builder. They then call
 * getRetrofitBuild, which reads that builder, so setup and build must happen in that order with
 * nothing in between. The token interceptors pass every request through getRequest, which adds the
 * Authorization header and the signed headers from SafeHeader. restartRetrofit drops the cached
 * instances so that the next getter call rebuilds them from the current settings.
 */
package com.renvatro.android.smartpanicsNG.networking.retrofit;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.networking.SafeHeader;
import com.renvatro.android.smartpanicsNG.sharedpreferences.loginpref.LoginSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.parameterspref.ParametersSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.AppParams;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClient {

    private static final Retrofit retrofit = null;
    private static Retrofit retrofitUser;
    private static Retrofit baseretrofit;
    private static Retrofit retrofitDownload;
    private static Retrofit retrofitTest;
    private static Retrofit retrofitLogin;
    private static Retrofit retrofitHybrid;

    /**
     * Shared by every getter except getFixClient and replaced or extended on each build;
     * getRetrofitBuild snapshots whatever it holds at that moment.
     */
    private static OkHttpClient.Builder httpClient;
    /**
     * Logs full headers and bodies. It is added first in each chain, so it sees the request before
     * the token interceptors add their headers.
     */
    private static final HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);

    /**
     * Used only by getFixClient. It logs the raw body under a fixed label when the URL contains
     * one of two words, and other URLs pass through unlogged.
     */
    private static final Interceptor responseConn = new Interceptor() {
        @NonNull
        @Override
        public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            // string() consumes the body stream, so the body is rebuilt below from the same text;
            // without that, the caller would find the body already read.
            String rawJson = response.body().string();
            if (request.url().toString().contains("aplicaciones"))
                new ReadWriteLog().writeOnLog("Get Paises", rawJson);
            else if (request.url().toString().contains("proveedores"))
                new ReadWriteLog().writeOnLog("Get Proveedores", rawJson);

            ResponseBody body = okhttp3.ResponseBody.create(response.body().contentType(), rawJson);
            return response.newBuilder().body(body).build();
        }
    };

    private static final Interceptor addUserToken = new Interceptor() {
        @NonNull
        @Override
        public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
            // Signs with the token held by the application context, with no fallback when it is
            // empty.
            return chain.proceed(getRequest(chain.request(), RenvaTroApplication.getAppContext().getAwccUserToken()));
        }
    };

    private static final Interceptor addAdminToken = new Interceptor() {
        @NonNull
        @Override
        public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
            return chain.proceed(getRequest(chain.request(), AppParams.OAUTH_TOKEN));
        }
    };

    /**
     * Prefers the stored user token and falls back to the fixed OAuth token, so the same client
     * works before and after a user token exists.
     */
    private static final Interceptor addHibrydToken = new Interceptor() {
        @NonNull
        @Override
        public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            String userToken = ParametersSharedPreferenceRepository.getUserToken();
            if (userToken.isEmpty())
                userToken = AppParams.OAUTH_TOKEN;
            return chain.proceed(getRequest(request, userToken));
        }
    };

    /**
     * Runs last in the token chains, after getRequest has added headers, and writes one "method |
     * url | code" line to the file log for each call.
     */
    private static final Interceptor loggingInterceptor = new Interceptor() {
        @NonNull
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            Request request = chain.request();
            String url = request.url().toString();
            String method = request.method();
            // The request body is copied into a buffer rather than read directly, because writeTo
            // leaves the original body intact for the real send.
            String requestBody = null;
            Buffer requestBuffer = new Buffer();
            if (request.body() != null) {
                request.body().writeTo(requestBuffer);
                requestBody = requestBuffer.readUtf8();
            }
            Response response = chain.proceed(request);

            // Taken from the response's own request, which can differ from the original URL after
            // OkHttp follows redirects.
            String responseUrl = response.request().url().toString();
            String bodyJson = "";
            // Reading the body as a string empties it, so a fresh ResponseBody with the same
            // content type replaces it before the response is returned.
            if (response.body() != null) {
                MediaType contentType = response.body().contentType();
                bodyJson = response.body().string();
                Log.d("OkHttp", bodyJson);
                ResponseBody body = ResponseBody.create(contentType, bodyJson);
                response = response.newBuilder().body(body).build();
            }

            String message = method + " | " + responseUrl + " | " + response.code();
            Log.d("@-retrofitclient", message);
            new ReadWriteLog().writeOnLog(message);
            return response;
        }
    };

    /**
     * Lazily builds and caches the client that signs requests with the user token; synchronized
     * keeps two threads from building it, or from mixing interceptors into the shared builder, at
     * the same time.
     */
    public static synchronized Retrofit getClientUserToken() {
        if (retrofitUser == null) {
            String ip = LoginSharedPreferenceRepository.getIp();
            String port = LoginSharedPreferenceRepository.getPort();
            // An empty stored IP means no login server has been saved, so the address comes from
            // the application's default server data, port included.
            if (ip.isEmpty()) {
                ip = RenvaTroApplication.getAppServerData().getIp();
                port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
            }
            String BASE_URL = validUrl(ip, port);

            Log.d("@-retrofitclient", "baseUrl: " + BASE_URL);
            if (!BASE_URL.contains("null")) {
                setBaseHttpClient();
                setUserHttpClient();
                retrofitUser = getRetrofitBuild(BASE_URL);
            } else {
                sendUrlError(BASE_URL);
            }
        }
        return retrofitUser;
    }

    public static synchronized Retrofit getClientHybrid() {
        // Same resolution and caching as getClientUserToken, but the hybrid interceptor chooses
        // the token for each request.
        if (retrofitHybrid == null) {
            String ip = LoginSharedPreferenceRepository.getIp();
            String port = LoginSharedPreferenceRepository.getPort();
            if (ip.isEmpty()) {
                ip = RenvaTroApplication.getAppServerData().getIp();
                port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
            }
            String BASE_URL = validUrl(ip, port);

            Log.d("@-retrofitclient", "baseUrl: " + BASE_URL);
            if (!BASE_URL.contains("null")) {
                setBaseHttpClient();
                setHybridHttpClient();
                retrofitHybrid = getRetrofitBuild(BASE_URL);
            } else {
                sendUrlError(BASE_URL);
            }
        }
        return retrofitHybrid;
    }

    /**
     * Scalars is registered before Gson, and Retrofit asks converters in order, so String and
     * primitive bodies are handled as plain text and everything else goes to Gson.
     */
    private static Retrofit getRetrofitBuild(String BASE_URL) {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient.build())
                .build();
    }

    public static synchronized Retrofit getBaseClient() {
        if (baseretrofit == null) {
            // A fresh plain builder with default timeouts, only body logging and no token headers.
            httpClient = new OkHttpClient.Builder();
            String BASE_URL = RenvaTroApplication.getAppServerData().getIp() + ":"
                    + RenvaTroApplication.getAppServerData().getPort() + "/";
            Log.d("@-retrofitclient", "baseUrl: " + BASE_URL);
            if (!BASE_URL.contains("null")) {
                httpClient.addInterceptor(logging);
                baseretrofit = getRetrofitBuild(BASE_URL);
            } else {
                FirebaseCrashlytics.getInstance().log("ERROR URL: " + BASE_URL);
                new ReadWriteLog().writeOnLog("ERROR URL: " + BASE_URL);
                Toast.makeText(RenvaTroApplication.getAppContext(), RenvaTroApplication.getAppContext().getString(R.string.error_server) + " url: " + BASE_URL, Toast.LENGTH_SHORT).show();
            }
        }
        return baseretrofit;
    }

    /**
     * Restricting the client to HTTP/1.1 keeps it from negotiating HTTP/2. The shorter connect
     * timeout lets an unreachable host fail sooner than a slow transfer.
     */
    public static void setBaseHttpClient() {
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .protocols(Util.immutableList(Protocol.HTTP_1_1));
    }

    /**
     * Order matters: body logging first, then the token, then the status logger, which sees the
     * signed request.
     */
    public static void setUserHttpClient() {
        httpClient.addInterceptor(logging);
        httpClient.addInterceptor(addUserToken);
        httpClient.addInterceptor(loggingInterceptor);
    }

    public static void setLoginHttpClient() {
        httpClient.addInterceptor(logging);
        httpClient.addInterceptor(addAdminToken);
        httpClient.addInterceptor(loggingInterceptor);
    }

    public static void setHybridHttpClient() {
        httpClient.addInterceptor(logging);
        httpClient.addInterceptor(addHibrydToken);
        httpClient.addInterceptor(loggingInterceptor);
    }

    /**
     * Built like getBaseClient but cached separately, so restarting one does not depend on the
     * other.
     */
    public static synchronized Retrofit getDownloadClient() {
        if (retrofitDownload == null) {
            httpClient = new OkHttpClient.Builder();
            String BASE_URL = RenvaTroApplication.getAppServerData().getIp() + ":"
                    + RenvaTroApplication.getAppServerData().getPort() + "/";
            Log.d("@-retrofitclient", "baseUrl: " + BASE_URL);
            if (!BASE_URL.contains("null")) {
                httpClient.addInterceptor(logging);
                retrofitDownload = getRetrofitBuild(BASE_URL);
            } else {
                FirebaseCrashlytics.getInstance().log("ERROR URL: " + BASE_URL);
                new ReadWriteLog().writeOnLog("ERROR URL: " + BASE_URL);
                Toast.makeText(RenvaTroApplication.getAppContext(), RenvaTroApplication.getAppContext().getString(R.string.error_server) + " url: " + BASE_URL, Toast.LENGTH_SHORT).show();
            }
        }
        return retrofitDownload;
    }

    /**
     * Never cached: each call discards the previous instance and builds against the given address,
     * or returns null when rejected.
     */
    public static synchronized Retrofit getTestClient(String ip, String port) {
        retrofitTest = null;
        httpClient = new OkHttpClient.Builder();
        String BASE_URL = ip + ":" + port + "/";
        Log.d("@-retrofitclient", "baseUrl: " + BASE_URL);
        boolean containsPort = ip.substring(ip.length() - 6).contains(":");
        if (!containsPort && !BASE_URL.contains("null")) {
            httpClient.addInterceptor(logging);
            httpClient.addInterceptor(addUserToken);
            retrofitTest = getRetrofitBuild(BASE_URL);
        }
        return retrofitTest;
    }

    /**
     * The signature is computed from the token, method and URL before any header is added, so it
     * covers exactly what the server receives in those fields.
     */
    private static Request getRequest(Request request, String token) {
        SafeHeader safeHeader = new SafeHeader(token, request.method(), request.url().toString());
        request = request.newBuilder()
                .addHeader("Authorization", token)
                .build();
        // If SafeHeader throws, the request still goes out with only the Authorization header; the
        // error is printed and not rethrown.
        try {
            request = request.newBuilder()
                    .addHeader("_t", safeHeader.getUtcTimeStamp())
                    .addHeader("_n", safeHeader.getNonce())
                    .addHeader("_h", safeHeader.getB64Sign())
                    .build();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        HttpUrl url = request.url();
        String printReq = "url: " + request.url().toString() + "\n";
        printReq += "method: " + request.method() + "\n";
        // The authorization token is masked so it never reaches the log
        for (String name : request.headers().names())
            printReq += name + ":" + ("Authorization".equalsIgnoreCase(name) ? "***" : request.headers().get(name)) + "\n";
        Log.d("@-retrofitclient", printReq);
        request = request.newBuilder().url(url).build();
        return request;
    }

    public static synchronized Retrofit getLoginClient() {
        if (retrofitLogin == null) {
            String ip = LoginSharedPreferenceRepository.getIp();
            String port = LoginSharedPreferenceRepository.getPort();
            if (ip.isEmpty()) {
                ip = RenvaTroApplication.getAppServerData().getIp();
                port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
            }
            String BASE_URL = validUrl(ip, port);

            Log.d("@-retrofitclient", "baseUrl: " + BASE_URL);
            if (!BASE_URL.contains("null")) {
                setBaseHttpClient();
                setLoginHttpClient();
                retrofitLogin = getRetrofitBuild(BASE_URL);
            } else {
                sendUrlError(BASE_URL);
            }
        }
        return retrofitLogin;
    }

    /**
     * Records the bad URL in Crashlytics and the file log, then shows a toast. The toast is posted
     * to the main looper, so this can be called from a background thread.
     */
    private static void sendUrlError(final String BASE_URL) {
        FirebaseCrashlytics.getInstance().log("ERROR URL: " + BASE_URL);
        new ReadWriteLog().writeOnLog("ERROR URL: " + BASE_URL);
        //Show the toast text
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(RenvaTroApplication.getAppContext(), RenvaTroApplication.getAppContext().getString(R.string.error_server) + " url: " + BASE_URL, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a new instance on every call, with a local builder that shadows the shared one, so it
     * never disturbs the other clients' interceptors.
     */
    public static Retrofit getFixClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        String BASE_URL = "http://test-server.example";
        Log.d("@-retrofitclient", "baseUrl: " + BASE_URL);
        httpClient.addInterceptor(logging);
        httpClient.addInterceptor(responseConn);

        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient.build())
                .build();
    }

    /**
     * Only the cached instances are cleared. The next getter call rereads the IP and port, so a
     * changed server address takes effect then.
     */
    public static void restartRetrofit() {
        retrofitUser = null;
        retrofitDownload = null;
        retrofitTest = null;
        baseretrofit = null;
        retrofitLogin = null;
        retrofitHybrid = null;
    }

    private static String validUrl(String ip, String port) {
        if (ip.contains("http")) {
            return ip + ":" + port + "/";
        } else if (port.contentEquals("443")) {
            return "https://" + ip + ":" + port + "/";
        } else {
            return "http://" + ip + ":" + port + "/";
        }
    }
}
