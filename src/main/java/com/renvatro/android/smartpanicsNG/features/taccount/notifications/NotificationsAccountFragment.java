/*
 * Shows the notifications of one account in a pull-to-refresh list, with a detail pane for the one
 * the user taps. The account id, name and title come from the fragment arguments. getData builds
 * the GET URL from the app's server data and sends it with the user token. On success, the raw
 * body is kept in restResponse, and parseResponse fills lista and sets a fresh adapter. The raw
 * body is saved in the instance state, so a recreated view parses it again instead of sending
 * another request. A network failure or a body that does not parse hides the list and shows the
 * retry layout.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.notifications;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.databinding.AccountNotificationsFragmentsBinding;
import com.renvatro.android.smartpanicsNG.databinding.ItemNotificacionCuentaBinding;
import com.renvatro.android.smartpanicsNG.features.taccount.account.CuentaFragment;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.utils.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Account module "notificacionestabpanelview": the notifications (mails, SMS, pushes) the
 * monitoring center sent for the account. A tap shows the notification's subject and recipient;
 * close returns to the list.
 * GET {server}/Rest/Cuenta/{id}/Notificacion answers a bare array (or {"rows":[...]}) of objects
 * with fechaHora, descripcion, estado, asunto, destino.
 */
public class NotificationsAccountFragment extends Fragment {

    /**
     * Bundle key under which the raw response body is saved.
     */
    private static final String REST_RESPONSE = "REST_RESPONSE";

    private AccountNotificationsFragmentsBinding binding;
    private String id_cuenta;
    /**
     * An empty value means nothing has been loaded yet, and onViewCreated then requests the data.
     */
    private String restResponse = "";
    /**
     * Shared by the adapter and the item click listener, so a list position points to the same
     * object in both.
     */
    private final List<JSONObject> lista = new ArrayList<>();
    /**
     * Held so that onDestroyView can cancel a request that is still running.
     */
    private HttpGetRequest request;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AccountNotificationsFragmentsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments are read from an empty bundle, which leaves the account id and the
        // labels null.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        id_cuenta = args.getString(CuentaFragment.ID_CUENTA);

        binding.labelAccount.setText(args.getString(CuentaFragment.NOMBRE_CUENTA));
        binding.textTitle.setText(args.getString(CuentaFragment.TITLE));
        binding.btnCerrar.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        binding.buttonReintentar.setOnClickListener(v -> getData());
        // Both start hidden: getData shows the spinner and parseResponse shows the list.
        binding.loading.setVisibility(View.GONE);
        binding.layoutDetail.setVisibility(View.GONE);
        binding.labelClose.setOnClickListener(v -> closeDetail());

        binding.list.setDividerHeight(0);
        // The position indexes lista directly, because lista holds the adapter's rows in the same
        // order.
        binding.list.setOnItemClickListener((parent, v, position, id) -> showDetail(lista.get(position)));

        binding.swipeContainer.setOnRefreshListener(this::getData);
        binding.swipeContainer.setColorSchemeResources(R.color.darkGrayRenvaTro, R.color.grayRenvaTro,
                R.color.darkGrayRenvaTro, R.color.black);

        // Restores the body stored by onSaveInstanceState. When only the view was recreated and
        // the fragment object kept, restResponse still holds the earlier body.
        if (savedInstanceState != null && savedInstanceState.containsKey(REST_RESPONSE)) {
            restResponse = savedInstanceState.getString(REST_RESPONSE, "");
        }
        if (restResponse.isEmpty()) {
            getData();
        } else {
            parseResponse(restResponse);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString(REST_RESPONSE, restResponse);
        super.onSaveInstanceState(outState);
    }

    private void getData() {
        binding.layoutReintentar.setVisibility(View.GONE);
        // During a swipe refresh the list stays visible under the swipe spinner. Otherwise the
        // list is hidden behind the loading view.
        if (!binding.swipeContainer.isRefreshing()) {
            binding.swipeContainer.setVisibility(View.GONE);
            binding.loading.setVisibility(View.VISIBLE);
        }
        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        // Asks for the first page of at most 100 rows, with the timestamp parameter from Util
        // appended last.
        String url = RenvaTroApplication.getAppServerData().getIp() + ":" + port + "/Rest/Cuenta/" + id_cuenta
                + "/Notificacion?page=1&start=0&limit=100" + Util.getTimeStampParam(false);
        String token = RenvaTroApplication.getAppConfigData().getAwccUserToken();

        request = new HttpGetRequest(url, token, new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean success, String result) {
                // The answer can arrive after onDestroyView has cleared binding, or after the
                // fragment has left its activity. In either case it is dropped.
                if (binding == null || getActivity() == null) {
                    return;
                }
                binding.loading.setVisibility(View.GONE);
                binding.swipeContainer.setRefreshing(false);
                if (success) {
                    // Kept as raw text so that onSaveInstanceState can store it.
                    restResponse = result;
                    parseResponse(result);
                } else {
                    showRetry();
                }
            }

            @Override
            public void onProgressUpdated(int progress) {
            }
        });
        request.execute();
    }

    private void parseResponse(String result) {
        try {
            String trimmed = result.trim();
            // A body that starts with "[" is read as the array itself. Anything else must be an
            // object holding a "rows" array, or the JSONException leads to the retry layout.
            // Example: the body " [{...}]" is trimmed and read as an array.
            JSONArray array = trimmed.startsWith("[") ? new JSONArray(trimmed) : new JSONObject(trimmed).getJSONArray("rows");
            // Cleared only after the body has parsed into an array, so a body that is not JSON
            // leaves the previous rows in lista.
            lista.clear();
            for (int i = 0; i < array.length(); i++) {
                lista.add(array.getJSONObject(i));
            }
            // A new adapter is created for each parse, wrapping the same lista.
            binding.list.setAdapter(new NotificacionCuentaAdapter(requireContext(), lista));
            binding.swipeContainer.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
            showRetry();
        }
    }

    private void showDetail(JSONObject item) {
        // Only the subject and the recipient appear in the detail, and the list is hidden while
        // the detail is open.
        binding.labelAsunto.setText(text(item, "asunto"));
        binding.labelDestino.setText(text(item, "destino"));
        binding.swipeContainer.setVisibility(View.GONE);
        binding.layoutDetail.setVisibility(View.VISIBLE);
    }

    private void closeDetail() {
        binding.layoutDetail.setVisibility(View.GONE);
        binding.swipeContainer.setVisibility(View.VISIBLE);
    }

    private void showRetry() {
        binding.swipeContainer.setVisibility(View.GONE);
        binding.layoutReintentar.setVisibility(View.VISIBLE);
    }

    private static String text(JSONObject item, String key) {
        String value = item.optString(key);
        // optString turns a missing key into an empty string and a JSON null into the text "null".
        // Both, and a literal "null" string, show as empty.
        return value.equals("null") ? "" : value;
    }

    @Override
    public void onDestroyView() {
        // Cancels a request that is still running. If an answer still arrives, the listener's
        // binding check drops it.
        if (request != null) {
            request.cancel();
        }
        // Cleared so the fragment does not keep the destroyed view. The request callback checks
        // this field before touching views.
        binding = null;
        super.onDestroyView();
    }

    /**
     * Rows: date and time, description and delivery state of each notification.
     */
    static class NotificacionCuentaAdapter extends ArrayAdapter<JSONObject> {

        NotificacionCuentaAdapter(Context context, List<JSONObject> list) {
            // No list field is kept here: rows are read through getItem from the list handed to
            // the superclass.
            super(context, R.layout.item_notificacion_cuenta, list);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            ItemNotificacionCuentaBinding row;
            if (convertView == null) {
                row = ItemNotificacionCuentaBinding.inflate(LayoutInflater.from(getContext()), parent, false);
                convertView = row.getRoot();
                convertView.setTag(row);
            } else {
                row = (ItemNotificacionCuentaBinding) convertView.getTag();
            }
            // Uses the enclosing class's text helper, so JSON nulls show as empty.
            JSONObject item = getItem(position);
            row.labelDateTime.setText(text(item, "fechaHora"));
            row.labelDescription.setText(text(item, "descripcion"));
            row.labelEstado.setText(text(item, "estado"));
            return convertView;
        }
    }
}
