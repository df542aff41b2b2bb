package com.renvatro.android.smartpanicsNG.networking.retrofit;

import com.renvatro.android.smartpanicsNG.domain.login.Country;
import com.renvatro.android.smartpanicsNG.domain.provider.Provider;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Provider directory (countries of an app and the monitoring centers of a country), served by
 * the fixed provider host (see ServiceGenerator.getProviderService()).
 * <p>
 * GET aplicaciones?appId=&lt;appId&gt; answers the Country object (its aplicacionPaises list);
 * GET proveedores?countryId=&lt;id&gt;&amp;appId=&lt;appId&gt; answers a JSON array of providers.
 */
public interface ProviderService {

    @GET("aplicaciones")
    Call<Country> getCountriesByAppId(@Query("appId") String appId);

    @GET("proveedores")
    Call<List<Provider>> getProvidersByCountry(@Query("countryId") String countryId, @Query("appId") String appId);
}
