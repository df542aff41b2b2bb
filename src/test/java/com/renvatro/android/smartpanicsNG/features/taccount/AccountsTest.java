/*
 * Drives the accounts tab as a user would and checks what it shows against the test server's data.
 * Each test starts from a fresh logged-in home through Screens.home and opens the tab through
 * accounts, which waits until the account list has rows. From there the tests tap views and read
 * back the visible texts through Screens. The helpers must run in order: openAccount must run
 * before module can find the module menu in a CuentaFragment. module pops any open module first,
 * so a test can walk several modules one after another. The assertions compare visible row texts,
 * so a change of wording in the app's layouts breaks them.
 */
package com.renvatro.android.smartpanicsNG.features.taccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.home.fragments.account.AccountsFragment;
import com.renvatro.android.smartpanicsNG.features.taccount.account.CuentaFragment;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

/** Ana's accounts tab: the list, its lock filter and order, and an account's modules. */
@RunWith(AppTestRunner.class)
public class AccountsTest {

    /**
     * Checks the list's content, each lock filter and the date order, then that tapping a row
     * fills the header with that account and its last event.
     */
    @Test
    public void accountListShowsTheServersAccountsFilteredByLockAndSortedByLastEvent() {
        HomeActivity home = Screens.home();
        View tab = accounts(home).getView();
        // rvCuentas is the account list; later taps re-read it through Screens.rows, which lays it
        // out again each time.
        View list = tab.findViewById(R.id.rvCuentas);
        // cuentaByDealerAwcc without vehicles, pets and phones: the two alarm accounts, by line and number.
        assertEquals(Arrays.asList("Casa Pérez", "Comercio La Esquina"), names(Screens.awaitRows(home, list)));

        // The closed lock keeps only the shop account.
        AppHost.tap(tab.findViewById(R.id.ivCandadoCerrado));
        assertEquals(Arrays.asList("Comercio La Esquina"), names(Screens.rows(list)));
        // The open lock keeps only the house account, so the two locks split the list between
        // them.
        AppHost.tap(tab.findViewById(R.id.ivCandadoAbierto));
        assertEquals(Arrays.asList("Casa Pérez"), names(Screens.rows(list)));
        // A second tap on the open lock turns its filter off again; the date check below needs
        // this, since it expects both accounts.
        AppHost.tap(tab.findViewById(R.id.ivCandadoAbierto));
        ((android.widget.CompoundButton) tab.findViewById(R.id.rbFiltroFecha)).setChecked(true);
        // Newest alarm first: the shop's fire of 5 hours ago before the house's burglary of 2 days ago.
        assertEquals(Arrays.asList("Comercio La Esquina", "Casa Pérez"), names(Screens.rows(list)));

        // In date order the shop is first, so position 1 is the house account, whose name and
        // burglary the header must then show.
        Screens.tapRow(list, 1);
        // Gives the tap one second of app time before the header texts are read.
        AppHost.run(home, 1000);
        assertTrue(Screens.texts(tab.findViewById(R.id.labelAccount)).contains("Casa Pérez"));
        assertTrue(Screens.texts(tab.findViewById(R.id.labelEvent)).get(0).startsWith("Robo"));
    }

    /**
     * Opens the house account and walks its modules, checking that each screen lists the server's
     * rows for that account.
     */
    @Test
    public void accountModulesShowTheServersRowsForTheAccount() {
        HomeActivity home = Screens.home();
        AccountsFragment tab = accounts(home);
        openAccount(home, tab, "Casa Pérez");
        // openAccount has already waited for this menu to have rows, so the fragment and its view
        // exist here.
        RecyclerView modules = Screens.find(home, CuentaFragment.class).getView().findViewById(R.id.listModules);
        // Profile "0" and the views the app has no screen for (reportegraficoview) are left out.
        assertEquals(Arrays.asList("Datos", "Usuarios", "Contactos", "Zonas", "Información médica", "Dispositivos",
                "Panel de alarma", "Servicio técnico", "Eventos", "Llamadas", "Notificaciones", "Horarios", "Imágenes"),
                Screens.awaitRows(home, modules));

        // Each module call pops back to the menu first, so flDataAccount holds only the module
        // tapped last.
        View data = module(home, tab, "Datos");
        // The phone line is awaited as the sign that the data screen has loaded; the other fields
        // are checked only after it.
        AppHost.runUntil(home, 8000, () -> Screens.texts(data).contains("Phone: +541143210001"));
        assertTrue(Screens.texts(data).containsAll(Arrays.asList("Account type: Domiciliaria", "Estado: Normal",
                "Address: Av. Corrientes 1234", "City: CABA, Buenos Aires (C1000)")));

        assertRows(home, module(home, tab, "Usuarios"), R.id.list, "Juan Pérez", "María Pérez");
        assertRows(home, module(home, tab, "Contactos"), R.id.listContactos, "+5491155550001", "+5491155550002", "Vecino Roberto");
        assertRows(home, module(home, tab, "Zonas"), R.id.list, "Puerta principal", "Living", "Detector de humo cocina");
        assertRows(home, module(home, tab, "Información médica"), R.id.list, "Juan Pérez", "12345/01", "María Pérez");
        assertRows(home, module(home, tab, "Dispositivos"), R.id.list, "Juan Pérez");
        View panel = module(home, tab, "Panel de alarma");
        AppHost.runUntil(home, 8000, () -> String.join(" ", Screens.texts(panel)).contains("DSC PC1864"));
        assertTrue(String.join(" ", Screens.texts(panel)).contains("Lavadero, junto al tablero"));
        assertRows(home, module(home, tab, "Servicio técnico"), R.id.listContactos, "Cambio de batería: Batería baja en zona 2");
        assertRows(home, module(home, tab, "Eventos"), R.id.listEventos, "Event: Robo", "Event: Apertura", "Event: Cierre");
        View calls = module(home, tab, "Llamadas");
        assertRows(home, calls, R.id.list, "Verificación de robo: atendió, clave correcta", "No atiende");
        // Read without a wait, once the first list on the same screen has been awaited.
        assertTrue(Screens.rows(calls.findViewById(R.id.listGrabadas)).contains("00:01:25"));
        View notifications = module(home, tab, "Notificaciones");
        assertRows(home, notifications, R.id.list, "Aviso de alarma por mail", "Pendiente");
        // Tapping the first notification opens its detail, whose subject and recipient must then
        // be among the screen's texts.
        Screens.tapRow(notifications.findViewById(R.id.list), 0);
        assertTrue(Screens.texts(notifications).containsAll(Arrays.asList("Alarma de robo en Casa Pérez", "juan.perez@mail.example")));
        assertRows(home, module(home, tab, "Imágenes"), R.id.list, "Robo zona 2");
    }

    /**
     * Checks that the emergency and non-emergency icons each narrow the event history to the
     * matching events.
     */
    @Test
    public void eventHistoryFiltersEmergenciesAndNonEmergencies() {
        HomeActivity home = Screens.home();
        AccountsFragment tab = accounts(home);
        openAccount(home, tab, "Casa Pérez");
        View events = module(home, tab, "Eventos");
        View list = events.findViewById(R.id.listEventos);
        // The unfiltered history is awaited first, so the filter taps act on a loaded list.
        Screens.awaitRows(home, list);

        // Alertas=1: the burglary only; Alertas=0: opening and closing only.
        AppHost.tap(events.findViewById(R.id.ivEmergencia));
        // The expected row is awaited first and only then is the other row checked to be absent;
        // an absence check alone could pass before the list refreshes.
        assertTrue(AppHost.runUntil(home, 8000, () -> Screens.rows(list).contains("Event: Robo")));
        assertFalse(Screens.rows(list).contains("Event: Cierre"));
        // This tap replaces the emergency filter rather than adding to it, since the burglary must
        // disappear.
        AppHost.tap(events.findViewById(R.id.ivNoEmergencia));
        assertTrue(AppHost.runUntil(home, 8000, () -> Screens.rows(list).contains("Event: Cierre")));
        assertFalse(Screens.rows(list).contains("Event: Robo"));
        assertTrue(Screens.rows(list).contains("Event: Apertura"));
    }

    // ---- the user's steps ----------------------------------------------------------------------

    static AccountsFragment accounts(HomeActivity home) {
        // Screens.tab upper-cases the resource title and taps the tab whose text equals it,
        // failing if there is none.
        Screens.tab(home, R.string.accounts);
        AccountsFragment tab = Screens.find(home, AccountsFragment.class);
        // Waits up to ten seconds for the server's accounts, so every caller starts with a filled
        // list.
        Screens.awaitRows(home, tab.getView().findViewById(R.id.rvCuentas));
        return tab;
    }

    /** Taps the account in the list, then its data button: the module menu. */
    static void openAccount(HomeActivity home, AccountsFragment tab, String name) {
        RecyclerView list = tab.getView().findViewById(R.id.rvCuentas);
        // position lays the list out and finds the row by its visible text; tapRow then scrolls to
        // that row and taps it.
        Screens.tapRow(list, Screens.position(list, name));
        // Tapped after the row, so the account is selected before its data button is pressed.
        AppHost.tap(tab.getView().findViewById(R.id.btnDatosCuenta));
        // Waits for a CuentaFragment with a view whose module list has rows; the result of
        // runUntil is not checked, so a timeout only shows up as a later failure.
        AppHost.runUntil(home, 8000, () -> Screens.find(home, CuentaFragment.class) != null
                && Screens.count(Screens.find(home, CuentaFragment.class).getView().findViewById(R.id.listModules)) > 0);
    }

    /** Back to the module menu if a module is open, then taps the module: its screen. */
    static View module(HomeActivity home, AccountsFragment tab, String text) {
        // Closes a module opened by the previous call so the menu shows again; on an empty back
        // stack the pop simply returns false.
        tab.getChildFragmentManager().popBackStackImmediate();
        RecyclerView modules = Screens.find(home, CuentaFragment.class).getView().findViewById(R.id.listModules);
        // The row's index among the laid-out texts is used as its adapter position, which holds
        // because each menu row shows one text; a missing name gives -1.
        Screens.tapRow(modules, Screens.rows(modules).indexOf(text));
        // 300 ms of app time lets the module's fragment be added before its container is returned.
        AppHost.run(home, 300);
        // Returns the container rather than the module fragment's own root, so callers search
        // inside it by id.
        return tab.getView().findViewById(R.id.flDataAccount);
    }

    /**
     * Waits for the list's rows, then requires every given text among them; order and extra rows
     * are ignored, and the failure message shows the rows actually found.
     */
    static void assertRows(HomeActivity home, View screen, int listId, String... texts) {
        View list = screen.findViewById(listId);
        List<String> rows = Screens.awaitRows(home, list);
        assertTrue(rows + " has " + Arrays.toString(texts), rows.containsAll(Arrays.asList(texts)));
    }

    /** The account names of the list's rows (each row: address, last event, name, state). */
    static List<String> names(List<String> rows) {
        List<String> names = new java.util.ArrayList<>();
        // Only texts equal to the two known account names are kept, in row order; any other
        // account would be dropped too.
        for (String r : rows) if (r.equals("Casa Pérez") || r.equals("Comercio La Esquina")) names.add(r);
        return names;
    }
}
