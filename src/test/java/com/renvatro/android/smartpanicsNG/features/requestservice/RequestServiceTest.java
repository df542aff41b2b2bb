/*
 * Opens the technical-service request from the side menu and picks an account from the list. It
 * then chooses a service type, a service and a contact, adds an observation and submits. The new
 * server row is found by the count going up by one, and its account id, chosen service
 * description, contact and observation are checked. The service and contact lists load after the
 * selections before them, so each one is awaited before use.
 */
package com.renvatro.android.smartpanicsNG.features.requestservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.taccount.Screens;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** "Request service" from the drawer: an account picked, the form filled, the request created. */
@RunWith(AppTestRunner.class)
public class RequestServiceTest {

    @Test
    public void requestForAPickedAccountIsCreatedOnTheServerWithThatAccountsContact() {
        HomeActivity home = Screens.home();
        AppHost.tap(home, R.id.button_nav_view); // the side menu, where the entry lies
        AppHost.tap(home, R.id.llServicioTecnico);
        AppHost.tap(home, R.id.viewComptesFixes);
        android.view.View accounts = home.findViewById(R.id.rv_items_list);
        List<String> rows = Screens.awaitRows(home, accounts);
        assertTrue(rows.toString(), rows.contains("Casa Pérez"));
        Screens.tapRow(accounts, Screens.position(accounts, "Casa Pérez"));
        AppHost.run(home, 300);

        Spinner type = home.findViewById(R.id.spinnerTypeService);
        type.setSelection(1); // preventive: the server's services of type 0
        Spinner service = home.findViewById(R.id.spinnerService);
        // Waits for more than one entry, because position 1 is selected next.
        assertTrue(AppHost.runUntil(home, 8000, () -> service.getAdapter().getCount() > 1));
        service.setSelection(1);
        AutoCompleteTextView contact = home.findViewById(R.id.autoCompleteTextContact);
        // The contacts offered are those of the picked account, not of Ana's own account.
        assertTrue(AppHost.runUntil(home, 8000, () -> items(contact.getAdapter()).contains("Juan Pérez")));
        contact.setText("Juan Pérez");
        AppHost.type(home, R.id.editTextObser, "La sirena no suena");
        int before = AppHost.serverRows("servtec").size();
        // Captured before submitting, so the stored description is compared with what the spinner
        // actually held.
        String chosen = String.valueOf(service.getSelectedItem());
        AppHost.tap(home, R.id.buttonOk);

        // The request is created asynchronously, so the row count is polled until it is one more
        // than before.
        assertTrue(AppHost.runUntil(home, 8000, () -> AppHost.serverRows("servtec").size() == before + 1));
        List<JsonObject> all = AppHost.serverRows("servtec");
        JsonObject created = all.get(all.size() - 1);
        assertEquals(1, created.get("stc_iid_cuenta").getAsInt());
        assertEquals(chosen, created.get("tip_cdescripcion").getAsString());
        assertEquals("Juan Pérez", created.get("stc_ccontacto").getAsString());
        assertEquals("La sirena no suena", created.get("stc_mobservaciones").getAsString());
    }

    /**
     * Collects the string form of each adapter item. A null adapter gives an empty list, so the
     * wait above can poll before the adapter is set.
     */
    private static List<String> items(ListAdapter adapter) {
        List<String> items = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) items.add(String.valueOf(adapter.getItem(i)));
        return items;
    }
}
