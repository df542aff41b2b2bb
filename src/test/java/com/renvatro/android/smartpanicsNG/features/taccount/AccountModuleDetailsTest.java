/*
 * Opens accounts through AccountsTest's helpers and checks module screens in detail. One test taps
 * rows in the contacts, medical, devices and images modules, checks the call intent and the
 * details shown, then switches accounts to see two schedule charts. The other tests check that the
 * technical-service list follows the state filter, and they page and filter the event history
 * between dates, using a page size made smaller by reflection. The last test swaps the config
 * token by reflection to force a refused request and then a successful retry. betweenDates and
 * rowOf are the user steps these tests share.
 */
package com.renvatro.android.smartpanicsNG.features.taccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.home.fragments.account.AccountsFragment;
import com.renvatro.android.smartpanicsNG.features.taccount.account.CuentaFragment;
import com.renvatro.android.smartpanicsNG.features.taccount.events.EventosCuentaFragment;
import com.renvatro.android.smartpanicsNG.features.view.ReporteGrafico;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * An account's modules beyond their lists: the rows' detail screens and the call, the schedule
 * charts, the technical-service state filter, the event history's ranges, paging and observations,
 * and a module whose request the server refuses.
 */
@RunWith(AppTestRunner.class)
public class AccountModuleDetailsTest {

    @Test
    public void rowsOpenTheirDetailsTheContactIsCalledAndSchedulesAreCharted() {
        HomeActivity home = Screens.home();
        // Permissions are granted first so that the confirmed call can start its ACTION_CALL
        // activity.
        AppHost.grantPermissions();
        AccountsFragment tab = AccountsTest.accounts(home);
        AccountsTest.openAccount(home, tab, "Casa Pérez");

        View contacts = AccountsTest.module(home, tab, "Contactos").findViewById(R.id.listContactos);
        Screens.awaitRows(home, contacts);
        Screens.tapRow(contacts, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // All texts of the confirm dialog are joined into one string, so the dialed number can be
        // looked for in it.
        String asked = String.join(" ", Screens.texts(confirm.getWindow().getDecorView()));
        AppHost.tap(confirm.findViewById(R.id.btnConfirmDialog));
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The called number, the URI's scheme-specific part, must appear in the dialog's text;
        // both go into the failure message.
        assertTrue(asked + " / " + call.getData(), asked.contains(call.getData().getSchemeSpecificPart()));

        // Juan Pérez's medical data, his doctor and insurance named from t_medicos by code.
        View medical = AccountsTest.module(home, tab, "Información médica").findViewById(R.id.list);
        Screens.awaitRows(home, medical);
        Screens.tapRow(medical, 0);
        // Row details open in flDataAccount, and this view is read again for the devices detail
        // below.
        View detail = tab.getView().findViewById(R.id.flDataAccount);
        assertTrue(Screens.texts(detail).toString(), AppHost.runUntil(home, 8000, () -> Screens.texts(detail).containsAll(
                Arrays.asList("12345/01", "Hipertenso. Alergia a penicilina.", "Dra. Laura Sosa", "OSDE"))));
        // Popping the tab's child stack returns to the module list before the next module is
        // opened.
        tab.getChildFragmentManager().popBackStackImmediate();

        View devices = AccountsTest.module(home, tab, "Dispositivos").findViewById(R.id.list);
        Screens.awaitRows(home, devices);
        Screens.tapRow(devices, 0);
        AppHost.run(home, 300);
        // Only 300 ms are run before the devices detail is read, with no polling.
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).containsAll(Arrays.asList("+5491155550001", "356938035643899", "1500m", "900'")));
        tab.getChildFragmentManager().popBackStackImmediate();

        // An event image is fetched from the server's uploads and shown in place of the list.
        View images = AccountsTest.module(home, tab, "Imágenes");
        Screens.awaitRows(home, images.findViewById(R.id.list));
        Screens.tapRow(images.findViewById(R.id.list), 0);
        ImageView image = images.findViewById(R.id.image_view);
        // The image counts as shown once it is visible and holds a drawable.
        assertTrue(AppHost.runUntil(home, 8000, () -> image.getVisibility() == View.VISIBLE && image.getDrawable() != null));

        // The shop has a weekly and an alternative schedule: one chart each.
        tab.getChildFragmentManager().popBackStackImmediate();
        // Closes the account data and then the info panel, so the account list is shown again for
        // the second account.
        AppHost.tap(Screens.find(home, CuentaFragment.class).getView().findViewById(R.id.btnCerrarDatos));
        AppHost.tap(tab.getView().findViewById(R.id.btnCerrarInfo)); // from the house's panel back to the list
        AccountsTest.openAccount(home, tab, "Comercio La Esquina");
        tab.getChildFragmentManager().executePendingTransactions(); // the shop's module menu in place of the house's
        // This wait is not asserted; it only gives the shop's module list time to fill.
        AppHost.runUntil(home, 8000, () -> Screens.count(Screens.find(home, CuentaFragment.class).getView().findViewById(R.id.listModules)) > 0);
        View schedules = AccountsTest.module(home, tab, "Horarios");
        ViewGroup weekly = schedules.findViewById(R.id.layout_horario), other = schedules.findViewById(R.id.layout_horario_alternativo);
        // Once loaded, each layout holds exactly one child, and the next line checks that both are
        // charts.
        assertTrue(AppHost.runUntil(home, 8000, () -> weekly.getChildCount() == 1 && other.getChildCount() == 1));
        assertTrue(weekly.getChildAt(0) instanceof ReporteGrafico && other.getChildAt(0) instanceof ReporteGrafico);
    }

    @Test
    public void technicalServiceListFollowsTheStateFilter() {
        HomeActivity home = Screens.home();
        AccountsFragment tab = AccountsTest.accounts(home);
        AccountsTest.openAccount(home, tab, "Casa Pérez");
        View screen = AccountsTest.module(home, tab, "Servicio técnico");
        View list = screen.findViewById(R.id.listContactos);
        // Pending, assigned and in execution at first: the pending battery change and the panel check in execution.
        List<String> rows = Screens.awaitRows(home, list);
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("Cambio de batería: Batería baja en zona 2", "Revisión de panel: El panel pierde la hora")));

        AppHost.tap(screen.findViewById(R.id.ivFiltro));
        View states = screen.findViewById(R.id.listFilters);
        Screens.tapRow(states, 0); // pending off
        AppHost.tap(screen.findViewById(R.id.cvAceptarFiltroEstado));
        // Rows are read once after accepting, with no wait, so the filter acts on the list already
        // loaded.
        rows = Screens.rows(list);
        assertFalse(rows.toString(), rows.contains("Cambio de batería: Batería baja en zona 2"));
        assertTrue(rows.contains("Revisión de panel: El panel pierde la hora"));
        String label = ((TextView) screen.findViewById(R.id.frag_ubi_txt_filter)).getText().toString();
        // The filter label names the states still selected, so pending must be missing and in
        // execution present.
        assertFalse(label, label.contains(home.getString(R.string.pending)));
        assertTrue(label, label.contains(home.getString(R.string.in_execution)));
    }

    @Test
    public void eventHistoryBetweenDatesPagesAndShowsObservations() throws Exception {
        HomeActivity home = Screens.home();
        AccountsFragment tab = AccountsTest.accounts(home);
        AccountsTest.openAccount(home, tab, "Casa Pérez");
        View events = AccountsTest.module(home, tab, "Eventos");
        View list = events.findViewById(R.id.listEventos);
        Screens.awaitRows(home, list);
        // Pages of two rows, so that the account's three events take two pages.
        java.lang.reflect.Field size = EventosCuentaFragment.class.getDeclaredField("pageSize");
        size.setAccessible(true);
        size.setInt(Screens.find(home, EventosCuentaFragment.class), 2);

        // From ten days ago up to 2 days 5 hours ago (FechaHasta keeps its time): closing and opening, not the burglary.
        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        from.add(Calendar.DATE, -10);
        // from keeps the current time of day, so the range spans 240 − 53 = 187 hours.
        to.add(Calendar.HOUR_OF_DAY, -53);
        betweenDates(home, events, from, to);
        assertTrue(AppHost.runUntil(home, 8000, () -> Screens.rows(list).containsAll(Arrays.asList("Event: Cierre", "Event: Apertura"))));
        assertFalse(Screens.rows(list).contains("Event: Robo"));
        // Exactly one Cierre row shows that the new range's rows were not added to the old ones.
        assertEquals(1, Screens.rows(list).stream().filter("Event: Cierre"::equals).count());

        // Up to now: the third event comes with the second page as the list's end is shown.
        betweenDates(home, events, from, Calendar.getInstance());
        // With pages of two, all three events can be present only once the second page has loaded.
        assertTrue(AppHost.runUntil(home, 8000, () -> Screens.rows(list).containsAll(Arrays.asList("Event: Cierre", "Event: Apertura", "Event: Robo"))));
        // A single Robo row shows that the second page was not added twice.
        assertEquals(1, Screens.rows(list).stream().filter("Event: Robo"::equals).count());

        // The burglary's observations: each operator note with its date and user.
        Screens.tapRow(list, rowOf(list, "Event: Robo"));
        View notes = events.findViewById(R.id.rv_observaciones_evento);
        List<String> texts = Screens.rows(notes);
        // The notes list holds each observation's text along with the user name of the operator
        // who wrote it.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Se envió móvil", "Falsa alarma confirmada por el titular", "Operador Centro")));

        // A range without events: the empty label.
        AppHost.tap(events.findViewById(R.id.btnCerrar));
        Calendar old = Calendar.getInstance(), older = Calendar.getInstance();
        // A window from 40 to 30 days back holds none of the account's events, so the empty label
        // shows and the list has no rows.
        older.add(Calendar.DATE, -40);
        old.add(Calendar.DATE, -30);
        betweenDates(home, events, older, old);
        assertTrue(AppHost.runUntil(home, 8000, () -> events.findViewById(R.id.labelNoEvents).getVisibility() == View.VISIBLE));
        assertEquals(0, Screens.count(list));
    }

    @Test
    public void aRefusedRequestShowsRetryAndRetryLoadsTheData() throws Exception {
        HomeActivity home = Screens.home();
        AccountsFragment tab = AccountsTest.accounts(home);
        AccountsTest.openAccount(home, tab, "Casa Pérez");
        // The working token is kept so that it can be put back before the retry.
        String token = RenvaTroApplication.getAppConfigData().getAwccUserToken();
        // The server answers 401 to a token it does not know (one the center has revoked).
        java.lang.reflect.Method set = RenvaTroApplication.getAppConfigData().getClass().getDeclaredMethod("setAwccUserToken", String.class);
        // setAccessible lets the non-public setter be called.
        set.setAccessible(true);
        set.invoke(RenvaTroApplication.getAppConfigData(), "tok-revoked");
        View data = AccountsTest.module(home, tab, "Datos");
        assertTrue(AppHost.runUntil(home, 8000, () -> data.findViewById(R.id.layoutReintentar).getVisibility() == View.VISIBLE));
        // The account's phone number must not be shown while the request is refused.
        assertFalse(Screens.texts(data).toString(), String.join(" ", Screens.texts(data)).contains("+541143210001"));

        // With the working token back, the retry button must load the data.
        set.invoke(RenvaTroApplication.getAppConfigData(), token);
        AppHost.tap(data.findViewById(R.id.buttonReintentar));
        assertTrue(AppHost.runUntil(home, 8000, () -> Screens.texts(data).contains("Phone: +541143210001")));
    }

    // ---- the user's steps ----------------------------------------------------------------------

    /** The filter panel's "between dates": both bounds picked (date, then time), then accept. */
    private static void betweenDates(HomeActivity home, View events, Calendar from, Calendar to) {
        // Opens the filter panel. The between-dates option is then unchecked and checked again, so
        // a change is seen even when it is still checked from an earlier call.
        AppHost.tap(events.findViewById(R.id.ivFiltro));
        ((android.widget.CompoundButton) events.findViewById(R.id.rbEntreFechas)).setChecked(false);
        ((android.widget.CompoundButton) events.findViewById(R.id.rbEntreFechas)).setChecked(true);
        AppHost.tap(events.findViewById(R.id.date_from));
        // pickDateTime answers the date picker and then the time picker with the given instant.
        AppHost.pickDateTime(home, from.getTimeInMillis());
        AppHost.tap(events.findViewById(R.id.date_to));
        AppHost.pickDateTime(home, to.getTimeInMillis());
        // Accepting applies the range, and 300 ms then lets the list start reloading.
        AppHost.tap(events.findViewById(R.id.cvAceptarEntreFechas));
        AppHost.run(home, 300);
    }


    /**
     * Returns the adapter position of the first laid-out child whose texts contain text, found by
     * adding the first visible position to the child index. Only rows laid out as children are
     * searched, so a row scrolled out of view throws AssertionError.
     */
    private static int rowOf(View list, String text) {
        android.widget.ListView lv = (android.widget.ListView) list;
        Screens.rows(list);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (Screens.texts(lv.getChildAt(i)).contains(text)) return lv.getFirstVisiblePosition() + i;
        }
        throw new AssertionError("no row " + text);
    }
}
