/*
 * Checks that the home's tab strip, the pages behind its tabs and the side menu follow the login
 * config the test center returns. Each test edits the Config object through configureCenter before
 * the home opens. It then inspects the TabLayout's tabs and the strip of tab views inside it, the
 * fragment shown for a chosen tab, and the menu panels. A disabled tab is judged by its strip view
 * not being clickable, and the last tab by its visibility.
 */
package com.renvatro.android.smartpanicsNG.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.home.fragments.alerts.AlertsFragment;
import com.renvatro.android.smartpanicsNG.features.home.fragments.empty.EmptyFragment;
import com.renvatro.android.smartpanicsNG.features.home.fragments.webview.WebViewFragment;
import com.renvatro.android.smartpanicsNG.features.taccount.Screens;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;


/** The home's tabs and side menu as the center's login config sets them. */
@RunWith(AppTestRunner.class)
public class HomeTabsTest {

    @Test
    public void tabsFollowTheLoginConfigWithAWebPageForAConfiguredUrlAndTheMenuModes() throws Exception {
        // The page is served by the test server, so the WebView gets a reachable URL.
        String page = AppTestRunner.server().base() + "/images/grupo.html";
        AppHost.configureCenter(login -> {
            JsonObject c = login.getAsJsonObject("Config");
            // With these values the vehicles tab must stay titled but not clickable, the groups
            // tab becomes a web page, and the llEntorno menu row is GONE. btnPedirServicio 2 is
            // the mode whose technical service entry must open nothing in flFunciones.
            c.addProperty("funcMisMoviles", 0);
            c.addProperty("funcMiGrupoURL", page);
            c.addProperty("funcMiEntorno", 0);
            c.addProperty("btnPedirServicio", 2);
            // the center names no group function: the tab keeps its own title
            JsonArray kept = new JsonArray();
            // Every function except FuncMiGrupo is copied into a new array, and that array then
            // replaces the old one rather than the list being edited while it is iterated.
            c.getAsJsonArray("funciones_principales").forEach(f -> {
                if (!"FuncMiGrupo".equals(f.getAsJsonObject().get("Function").getAsString())) kept.add(f);
            });
            c.add("funciones_principales", kept);
        });
        HomeActivity home = HomeFlow.openHome();

        TabLayout tabs = home.findViewById(R.id.sliding_tabs);
        // The TabLayout's first child is the strip holding one view per tab in tab order, so index
        // 2 is the third tab's view.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        assertEquals("MY VEHICLES", String.valueOf(tabs.getTabAt(2).getText()));
        // the tab shows its title under its icon
        TextView title = tabs.getTabAt(2).getCustomView().findViewById(android.R.id.text1);
        // settle lays the custom view out; an unmeasured TextView reports width 0 and the check
        // below would fail.
        AppHost.settle(title);
        assertEquals("MY VEHICLES", title.getText().toString());
        assertTrue(title.isShown() && title.getWidth() > 0);
        // Index 2 (vehicles, disabled) is not clickable, while index 3 (groups) is.
        assertFalse(strip.getChildAt(2).isClickable());
        assertTrue(strip.getChildAt(3).isClickable());

        Screens.tab(home, R.string.groups);
        AppHost.run(home, 500);
        WebViewFragment web = Screens.find(home, WebViewFragment.class);
        WebView view = web.getView().findViewById(R.id.fra_alerts_webview);
        String loaded = Shadows.shadowOf(view).getLastLoadedUrl();
        // Only the prefix is compared: the configured page must be followed by a _dc parameter
        // whose value the test does not fix.
        assertTrue(loaded, loaded.startsWith(page + "?_dc="));
        // Both titles are lowercased, so a case difference between the string resource and the
        // toolbar text does not fail the check.
        assertEquals(home.getString(R.string.my_group).toLowerCase(), ((TextView) home.findViewById(R.id.tvTitle)).getText().toString().toLowerCase());

        AppHost.tap(home, R.id.button_nav_view);
        assertEquals(View.GONE, home.findViewById(R.id.llEntorno).getVisibility());
        AppHost.tap(home, R.id.llServicioTecnico);
        // After the service entry is tapped nothing shows in flFunciones; btnCerrar then hides the
        // whole side menu.
        assertFalse(home.findViewById(R.id.flFunciones).isShown());
        AppHost.tap(home, R.id.btnCerrar);
        assertFalse(home.findViewById(R.id.llMenuH).isShown());
    }

    @Test
    public void inNeighbourhoodModeTheUtilitiesTabShowsTheAlerts() throws Exception {
        // With modoVecinal 1, the utilities tab must hold AlertsFragment; the screen dump is the
        // failure message.
        AppHost.configureCenter(login -> login.getAsJsonObject("Config").addProperty("modoVecinal", 1));
        HomeActivity home = HomeFlow.openHome();

        Screens.tab(home, R.string.utilities);
        AppHost.run(home, 500);
        assertTrue(AppHost.screen(home), Screens.find(home, AlertsFragment.class) != null);
    }

    @Test
    public void withNoTabEnabledHomeShowsTheEmptyPage() throws Exception {
        AppHost.configureCenter(login -> {
            JsonObject c = login.getAsJsonObject("Config");
            // All six flags are zeroed so that no configurable tab is enabled, and the home falls
            // back to EmptyFragment.
            for (String k : new String[]{"modoBtnMisAlarmas", "funcMisCuentas", "funcMisMoviles", "funcMiGrupo", "btnExtras", "funcMisCamaras"}) {
                c.addProperty(k, 0);
            }
        });
        HomeActivity home = Screens.home();

        AppHost.run(home, 500);
        assertTrue(AppHost.screen(home), Screens.find(home, EmptyFragment.class) != null);
        TabLayout tabs = home.findViewById(R.id.sliding_tabs);
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        // Every tab but the last must be non-clickable and the last must be GONE. With 6 tabs, for
        // example, indices 0 to 4 are checked for clicks and index 5 for GONE.
        for (int i = 0; i < tabs.getTabCount() - 1; i++) assertFalse(strip.getChildAt(i).isClickable());
        assertEquals(View.GONE, strip.getChildAt(tabs.getTabCount() - 1).getVisibility());
    }
}
