/*
 * Runs the first connection screen as a provider build, through a subclass whose resources report
 * id_provider as 12. The provider service is rebuilt so Retrofit callbacks run on the main looper.
 * The test waits for the country spinner, picks the first country, loads its providers and opens
 * the provider list. There, a filtered out-of-service provider is tapped without effect and a demo
 * provider is chosen; its result is handed back to the first screen by hand, which stores the
 * dealer. Testing that provider's server then starts the splash screen and stores the stub
 * server's address, port and language flag.
 */
package com.renvatro.android.smartpanicsNG.features.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.login.AplicacionPais;
import com.renvatro.android.smartpanicsNG.features.connection.connectionfirststep.ConnectionFirstStepActivity;
import com.renvatro.android.smartpanicsNG.features.connection.connectionfirststep.SelectProviderActivity;
import com.renvatro.android.smartpanicsNG.features.flowinit.SplashActivity;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.networking.OutsideHosts;
import com.renvatro.android.smartpanicsNG.networking.retrofit.ProviderService;
import com.renvatro.android.smartpanicsNG.networking.retrofit.RetrofitClient;
import com.renvatro.android.smartpanicsNG.networking.retrofit.ServiceGenerator;
import com.renvatro.android.smartpanicsNG.sharedpreferences.firstconfigpref.FirstConfigSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.loginpref.LoginSharedPreferenceRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The provider build (id_provider above 0): the first screen lists the app's countries, a country's
 * providers open the provider screen, which hands back only a provider whose service is up, and
 * that provider's server is tested and stored.
 */
@RunWith(AppTestRunner.class)
public class ProviderTest {

    /** The first screen as the provider build runs it: id_provider is the stub server's app, 12. */
    public static class ProviderBuild extends ConnectionFirstStepActivity {
        /**
         * Created on the first call and then reused, so every caller gets the same wrapped
         * Resources.
         */
        private Resources resources;

        @Override
        public Resources getResources() {
            // The wrapper shares the real resources' assets, metrics and configuration, so only
            // the id_provider string differs.
            Resources real = super.getResources();
            if (resources == null) {
                resources = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        // Only getString(int) is overridden; any other lookup of id_provider still
                        // returns the real value.
                        return id == R.string.id_provider ? "12" : super.getString(id);
                    }
                };
                // Drawables are inflated through the resources' class loader: the app's, not the system's.
                ReflectionHelpers.setField(resources, "mClassLoader", ReflectionHelpers.getField(real, "mClassLoader"));
            }
            return resources;
        }
    }

    @Test
    public void countryThenProviderThenItsServerIsTestedAndStored() {
        AppHost.grantPermissions();
        // On a device Retrofit answers enqueued calls on the main thread; on the JVM it must be told.
        Handler main = new Handler(Looper.getMainLooper());
        // The static providerService is replaced before the screen starts, so the screen's calls
        // use this client: the fix client's settings, the test host's URL through OutsideHosts,
        // and callbacks posted to the main looper's handler.
        ReflectionHelpers.setStaticField(ServiceGenerator.class, "providerService", RetrofitClient.getFixClient().newBuilder()
                .baseUrl(OutsideHosts.url("http://test-server.example") + "/").callbackExecutor(main::post).build()
                .create(ProviderService.class));
        Activity first = AppHost.start(ProviderBuild.class, new Intent());
        // The manual panels give way to the provider steps.
        assertFalse(first.findViewById(R.id.contenedor).isShown());
        Spinner countries = first.findViewById(R.id.spnCountry);
        // Three entries: position 0 is skipped, so positions 1 and 2 are the countries, checked in
        // order.
        assertTrue(AppHost.runUntil(first, 10000, () -> countries.getCount() == 3));
        List<String> names = new ArrayList<>();
        for (int i = 1; i < 3; i++) {
            names.add(((AplicacionPais) countries.getItemAtPosition(i)).getPais().getNombre());
        }
        assertEquals(List.of("Argentina", "Uruguay"), names);

        // btnForm shows the country step; selecting position 1 picks the first country, and the
        // test button enables once that choice is taken.
        AppHost.tap(first, R.id.btnForm);
        assertTrue(countries.isShown());
        countries.setSelection(1);
        assertTrue(AppHost.runUntil(first, 10000, () -> first.findViewById(R.id.buttonTest).isEnabled()));
        AppHost.tap(first, R.id.buttonTest);
        assertTrue(first.findViewById(R.id.btnProvider).isShown());
        // The country's providers have come when the loading view goes.
        assertTrue(AppHost.runUntil(first, 10000, () -> !first.findViewById(R.id.view_loading).isShown()));
        AppHost.tap(first, R.id.btnProvider);
        Activity select = AppHost.next(first, 5000);
        assertTrue(select instanceof SelectProviderActivity);
        RecyclerView list = select.findViewById(R.id.recyclerview);
        // The first country has two providers, one out of service and one demo.
        assertEquals(2, list.getAdapter().getItemCount());

        // The out-of-service provider has no server: it stays unchosen.
        AppHost.type(select, R.id.etFilter, "sur");
        assertEquals(1, list.getAdapter().getItemCount());
        AppHost.run(select, 400);
        AppHost.tap(list.getChildAt(0).findViewById(R.id.image));
        assertFalse(select.isFinishing());

        // Filtering by demo leaves the provider that can be chosen, and tapping it sets RESULT_OK.
        AppHost.type(select, R.id.etFilter, "demo");
        AppHost.run(select, 400);
        AppHost.tap(list.getChildAt(0).findViewById(R.id.image));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(select).getResultCode());
        // Robolectric does not pass the result to the first screen on its own, so receiveResult
        // hands it over, and the first screen stores the dealer as DEMO.
        Shadows.shadowOf(first).receiveResult(select.getIntent(), Activity.RESULT_OK,
                Shadows.shadowOf(select).getResultIntent());
        assertEquals("DEMO", FirstConfigSharedPreferenceRepository.getDealer());
        assertTrue(first.findViewById(R.id.image).isShown());

        AppHost.tap(first, R.id.buttonTest);
        Intent[] next = new Intent[1];
        // Polls the started activities until one appears; it must be the splash screen, with the
        // first screen finishing.
        assertTrue(AppHost.runUntil(first, 10000, () -> (next[0] = Shadows.shadowOf(first).getNextStartedActivity()) != null));
        assertEquals(SplashActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(first.isFinishing());
        // The stub server's IP and port end up both in the app's server data and in the login
        // preferences, and the language is marked as set.
        assertEquals(AppTestRunner.server().ip(), RenvaTroApplication.getAppServerData().getIp());
        assertEquals(AppTestRunner.server().port(), RenvaTroApplication.getAppServerData().getPort());
        assertEquals(AppTestRunner.server().ip(), LoginSharedPreferenceRepository.getIp());
        assertTrue(FirstConfigSharedPreferenceRepository.isLanguageAppSetted());
    }
}
