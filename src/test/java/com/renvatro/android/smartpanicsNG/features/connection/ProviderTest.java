package com.renvatro.android.smartpanicsNG.features.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.login.AplicacionPais;
import com.renvatro.android.smartpanicsNG.domain.provider.Provider;
import com.renvatro.android.smartpanicsNG.features.connection.connectionfirststep.SelectProviderActivity;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.networking.retrofit.ServiceGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * The provider build (id_provider above 0; this build's is 0, so the first screen's provider
 * panels are not reached): the app's countries, a country's providers, and the provider screen
 * that hands back only a provider whose service is up.
 */
@RunWith(AppTestRunner.class)
public class ProviderTest {

    @Test
    public void countriesThenProvidersThenOnlyAProviderWithAServerIsChosen() throws Exception {
        List<String> countries = new ArrayList<>();
        for (AplicacionPais p : ServiceGenerator.getProviderService().getCountriesByAppId("12").execute().body().getAplicacionPaises()) {
            countries.add(p.getPais().getNombre());
        }
        assertEquals(List.of("Argentina", "Uruguay"), countries);
        List<Provider> providers = ServiceGenerator.getProviderService().getProvidersByCountry("1", "12").execute().body();
        assertEquals(2, providers.size());

        Intent intent = new Intent().putExtra(SelectProviderActivity.Companion.getEXTRA_ITEMS(), new Gson().toJson(providers))
                .putExtra(SelectProviderActivity.Companion.getEXTRA_PAIS(), 12);
        Activity select = AppHost.start(SelectProviderActivity.class, intent);
        RecyclerView list = select.findViewById(R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());

        // The out-of-service provider has no server: it stays unchosen.
        AppHost.type(select, R.id.etFilter, "sur");
        assertEquals(1, list.getAdapter().getItemCount());
        AppHost.run(select, 400);
        list.getChildAt(0).findViewById(R.id.image).performClick();
        assertFalse(select.isFinishing());

        AppHost.type(select, R.id.etFilter, "demo");
        AppHost.run(select, 400);
        list.getChildAt(0).findViewById(R.id.image).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(select).getResultCode());
        Provider chosen = new Gson().fromJson(Shadows.shadowOf(select).getResultIntent()
                .getStringExtra(SelectProviderActivity.Companion.getEXTRA_PROVIDER()), Provider.class);
        assertEquals("DEMO", chosen.getDealer());
        assertEquals(AppTestRunner.server().ip(), chosen.getIp());
        assertEquals(AppTestRunner.server().port(), chosen.getPuerto());
    }
}
