package com.renvatro.android.smartpanicsNG.networking.retrofit;

import com.renvatro.android.smartpanicsNG.networking.OutsideHosts;

import retrofit2.Retrofit;

/**
 * Retrofit services built on the clients of RetrofitClient, cached until restartServices()
 * (called whenever the server address changes, next to RetrofitClient.restartRetrofit()).
 */
public class ServiceGenerator {

    /** The fixed host of RetrofitClient.getFixClient(); OutsideHosts may point it elsewhere. */
    private static final String DEFAULT_PROVIDER_HOST = "http://test-server.example";

    private static ProviderService providerService;
    private static RestService loginService;
    private static RestService userService;

    public static synchronized ProviderService getProviderService() {
        if (providerService == null) {
            String host = OutsideHosts.url(DEFAULT_PROVIDER_HOST);
            if (!host.endsWith("/"))
                host += "/";
            // The fix client keeps its converters and its logging interceptors; only the host
            // may change.
            Retrofit retrofit = RetrofitClient.getFixClient().newBuilder().baseUrl(host).build();
            providerService = retrofit.create(ProviderService.class);
        }
        return providerService;
    }

    /**
     * Server calls made before the user has a token (login): Authorization = application token.
     * Null when the server address is not set.
     */
    public static synchronized RestService getLoginService() {
        if (loginService == null) {
            Retrofit retrofit = RetrofitClient.getLoginClient();
            if (retrofit != null)
                loginService = retrofit.create(RestService.class);
        }
        return loginService;
    }

    /**
     * Server calls of the logged-in user: Authorization = awcc user token. Null when the server
     * address is not set.
     */
    public static synchronized RestService getUserService() {
        if (userService == null) {
            Retrofit retrofit = RetrofitClient.getClientUserToken();
            if (retrofit != null)
                userService = retrofit.create(RestService.class);
        }
        return userService;
    }

    /**
     * A service on another server (ip with scheme, port), user token. Null when the address is
     * refused by RetrofitClient.getTestClient (ip already carrying a port, or "null" in it).
     */
    public static RestService getTestService(String ip, String port) {
        Retrofit retrofit = RetrofitClient.getTestClient(ip, port);
        return retrofit == null ? null : retrofit.create(RestService.class);
    }

    public static synchronized void restartServices() {
        providerService = null;
        loginService = null;
        userService = null;
    }
}
