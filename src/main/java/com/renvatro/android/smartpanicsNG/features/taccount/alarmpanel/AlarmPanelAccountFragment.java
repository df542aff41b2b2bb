/*
 * Shows one account's alarm panel details, loaded with an authenticated GET and kept as raw reply
 * text so a recreated fragment can redraw without a new request. onViewCreated reads the account
 * id and labels from the arguments, then either calls getData or parses the saved reply. getData
 * switches the screen between loading, content and retry panels, and parseResponse fills the
 * fields. onDestroyView cancels the request and clears the binding, and the request callback
 * checks the binding so a late reply does nothing.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.alarmpanel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.databinding.AccountAlarmpanelFragmentsBinding;
import com.renvatro.android.smartpanicsNG.features.taccount.account.CuentaFragment;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.utils.Util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Account module "panelview": the alarm panel installed at the account (panel model, communicator
 * equipment, cellular id, both SIM cards with their carrier, and where the panel is placed).
 * GET {server}/Rest/Cuenta/{id}/Panel answers one object (a bare array's first row is also
 * accepted) with the fields panel, equipo, celularId, empresa1, sim1, empresa2, sim2, ubicacion.
 */
public class AlarmPanelAccountFragment extends Fragment {

    /**
     * Bundle key under which the raw reply is kept across recreation.
     */
    private static final String RESPONSE = "response";

    private AccountAlarmpanelFragmentsBinding binding;
    private String id_cuenta;
    /**
     * Empty until a request succeeds or a saved reply is restored; an empty value makes
     * onViewCreated request again.
     */
    private String restResponse = "";
    /**
     * Kept so onDestroyView can cancel a request that is still running.
     */
    private HttpGetRequest request;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AccountAlarmpanelFragmentsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        id_cuenta = args.getString(CuentaFragment.ID_CUENTA);

        binding.labelAccount.setText(args.getString(CuentaFragment.NOMBRE_CUENTA));
        binding.textTitle.setText(args.getString(CuentaFragment.TITLE));
        // Closing pops the parent fragment manager's back stack.
        binding.btnCerrar.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        binding.buttonReintentar.setOnClickListener(v -> getData());
        // Hidden here; only getData shows it, so redrawing from a saved reply never shows the
        // loading panel.
        binding.loading.setVisibility(View.GONE);

        // The raw reply saved under "response" lets recreation skip the request.
        if (savedInstanceState != null && savedInstanceState.containsKey(RESPONSE)) {
            restResponse = savedInstanceState.getString(RESPONSE);
        }
        // getString returns null when the saved value is null, hence the null check before
        // isEmpty.
        if (restResponse == null || restResponse.isEmpty()) {
            getData();
        } else {
            parseResponse(restResponse);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves an empty string when nothing has loaded, so the next creation requests again.
        outState.putString(RESPONSE, restResponse);
        super.onSaveInstanceState(outState);
    }

    private void getData() {
        // Hides the retry panel and content before showing loading, so a retry starts from the
        // same state as a first load.
        binding.layoutReintentar.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.GONE);
        binding.loading.setVisibility(View.VISIBLE);

        // The URL is ip:port from the app's server data, then the account panel path, the paging
        // parameters and the Util.getTimeStampParam value.
        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        String url = RenvaTroApplication.getAppServerData().getIp() + ":" + port
                + "/Rest/Cuenta/" + id_cuenta + "/Panel?page=1&start=0" + Util.getTimeStampParam(false);
        String token = RenvaTroApplication.getAppConfigData().getAwccUserToken();

        request = new HttpGetRequest(url, token, new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean success, String result) {
                // A reply can arrive after onDestroyView cleared the binding or after the fragment
                // left its activity; it is then dropped.
                if (binding == null || getActivity() == null) {
                    return;
                }
                binding.loading.setVisibility(View.GONE);
                if (success) {
                    // The reply is cached before parsing, so a recreation parses this same text
                    // instead of requesting.
                    restResponse = result;
                    parseResponse(result);
                } else {
                    // The loading panel was already hidden above, so only the retry panel changes.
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
            JSONObject panel;
            String trimmed = result.trim();
            // Three shapes are accepted: a bare array, an object with a rows array, or a plain
            // object. Example: [{"panel":"X"}] and {"rows":[{"panel":"X"}]} both use the first row
            // and show X as the panel.
            if (trimmed.startsWith("[")) {
                panel = new JSONArray(trimmed).getJSONObject(0);
            } else {
                panel = new JSONObject(trimmed);
                if (panel.has("rows")) {
                    panel = panel.getJSONArray("rows").getJSONObject(0);
                }
            }
            setValue(binding.textViewPanel, panel.optString("panel"));
            setValue(binding.textViewEquipo, panel.optString("equipo"));
            setValue(binding.textViewUbicacion, panel.optString("ubicacion"));
            // optString turns a JSON null into the text null, so these three fields are read as
            // empty in that case; their emptiness decides the cellular section below.
            String celularId = panel.isNull("celularId") ? "" : panel.optString("celularId");
            String sim1 = panel.isNull("sim1") ? "" : panel.optString("sim1");
            String sim2 = panel.isNull("sim2") ? "" : panel.optString("sim2");
            setValue(binding.textViewCelullarId, celularId);
            setValue(binding.textViewEmpresa1, panel.optString("empresa1"));
            setValue(binding.textViewSim1, sim1);
            setValue(binding.textViewEmpresa2, panel.optString("empresa2"));
            setValue(binding.textViewSim2, sim2);
            // The cellular section title shows only when the panel reports over a cell line.
            boolean cellular = !celularId.isEmpty() || !sim1.isEmpty() || !sim2.isEmpty();
            binding.cellPhoneConnection.setVisibility(cellular ? View.VISIBLE : View.GONE);

            // Content appears only after every field is set. Any exception while parsing, such as
            // an empty array or text that isn't JSON, goes to the catch and shows the retry panel
            // instead.
            binding.scrollView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            showRetry();
        }
    }

    private static void setValue(TextView textView, String value) {
        // Both null and the literal text null show as empty, which covers what optString returns
        // for a JSON null.
        textView.setText(value == null || value.equals("null") ? "" : value);
    }

    /**
     * Leaves the loading panel as it is; on every path that reaches this method, loading is
     * already hidden.
     */
    private void showRetry() {
        binding.scrollView.setVisibility(View.GONE);
        binding.layoutReintentar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Cancels any request that is still outstanding before the binding is cleared.
        if (request != null) {
            request.cancel();
        }
        // The request callback checks for this null to ignore replies that arrive later.
        binding = null;
        super.onDestroyView();
    }
}
