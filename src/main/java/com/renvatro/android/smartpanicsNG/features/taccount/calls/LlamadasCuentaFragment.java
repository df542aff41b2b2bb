/*
 * Shows the calls made for one account and its recorded calls, fetched with two chained
 * authenticated GETs. The raw replies are kept as text so a recreated fragment can redraw without
 * requesting. getData starts the calls request and, only when it succeeds, the recordings request;
 * the two replies are stored together only when the second one also succeeds. showResults then
 * parses both into two RecyclerView adapters. Pull-to-refresh and the retry button both run
 * getData again, and onDestroyView cancels both requests and clears the binding that every
 * callback checks first.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.calls;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.databinding.AccountCallsFragmentsBinding;
import com.renvatro.android.smartpanicsNG.databinding.ItemLlamadaCuentaBinding;
import com.renvatro.android.smartpanicsNG.databinding.ItemLlamadaGrabadaCuentaBinding;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.multimedia.AudioActivity;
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
 * Account module "llamadagridview": the calls the monitoring center made for the account, and
 * the recorded ones (a recording with a URL opens in the audio player).
 * GET {server}/Rest/Cuenta/{id}/Llamada and /LlamadaGrabada answer bare arrays (or
 * {"rows":[...]}) of objects with fechaHora, nombre, telefono, info (calls) and fechaHora, nombre,
 * duracion, url (recordings).
 */
public class LlamadasCuentaFragment extends Fragment {

    /**
     * Bundle keys for the two raw replies; only the presence of the calls key decides whether
     * saved state is read.
     */
    private static final String REST_RESPONSE = "REST_RESPONSE";
    private static final String REST_RESPONSE_RECORDED = "REST_RESPONSE_RECORDED";

    private AccountCallsFragmentsBinding binding;
    private String id_cuenta;
    /**
     * Empty until both requests have succeeded; an empty value sends onViewCreated to getData.
     */
    private String restResponse = "";
    /**
     * Set in the same step as restResponse, so the two replies always belong to the same load.
     */
    private String restResponseRecorded = "";
    /**
     * Both requests are kept so onDestroyView can cancel whichever one is still pending.
     */
    private HttpGetRequest callsRequest;
    private HttpGetRequest recordedRequest;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AccountCallsFragmentsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        id_cuenta = args.getString(CuentaFragment.ID_CUENTA);

        binding.labelAccount.setText(args.getString(CuentaFragment.NOMBRE_CUENTA));
        binding.textTitle.setText(args.getString(CuentaFragment.TITLE));
        binding.btnCerrar.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        binding.buttonReintentar.setOnClickListener(v -> getData());
        binding.loading.setVisibility(View.GONE);

        // Each list gets its own vertical LinearLayoutManager; a RecyclerView without a layout
        // manager shows no rows.
        binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.listGrabadas.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Pull-to-refresh runs the same load as the retry button.
        binding.swipeContainer.setOnRefreshListener(this::getData);
        binding.swipeContainer.setColorSchemeResources(R.color.darkGrayRenvaTro, R.color.grayRenvaTro,
                R.color.darkGrayRenvaTro, R.color.black);

        // Both replies are restored together and default to empty, because they are always saved
        // as a pair.
        if (savedInstanceState != null && savedInstanceState.containsKey(REST_RESPONSE)) {
            restResponse = savedInstanceState.getString(REST_RESPONSE, "");
            restResponseRecorded = savedInstanceState.getString(REST_RESPONSE_RECORDED, "");
        }
        // A non-empty calls reply is enough to redraw; showResults treats an empty recordings
        // reply as having no rows.
        if (restResponse.isEmpty()) {
            getData();
        } else {
            showResults();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString(REST_RESPONSE, restResponse);
        outState.putString(REST_RESPONSE_RECORDED, restResponseRecorded);
        super.onSaveInstanceState(outState);
    }

    /**
     * Rebuilt for each request from the app server data and the account id.
     */
    private String baseUrl() {
        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        return RenvaTroApplication.getAppServerData().getIp() + ":" + port + "/Rest/Cuenta/" + id_cuenta;
    }

    /**
     * Calls first, then recordings; the lists show when both have answered. A failure of either
     * shows the retry panel.
     */
    private void getData() {
        binding.layoutReintentar.setVisibility(View.GONE);
        // During a pull-to-refresh the list stays visible with the swipe indicator; otherwise the
        // list is hidden behind the loading panel.
        if (!binding.swipeContainer.isRefreshing()) {
            binding.swipeContainer.setVisibility(View.GONE);
            binding.loading.setVisibility(View.VISIBLE);
        }
        String token = RenvaTroApplication.getAppConfigData().getAwccUserToken();
        // Both requests ask for the first page of up to 100 rows, with the Util.getTimeStampParam
        // value appended.
        String paging = "?page=1&start=0&limit=100" + Util.getTimeStampParam(false);

        callsRequest = new HttpGetRequest(baseUrl() + "/Llamada" + paging, token, new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean success, String result) {
                if (binding == null || getActivity() == null) {
                    return;
                }
                // A failed calls request ends the load here, and the recordings request is never
                // started.
                if (!success) {
                    showRetry();
                    return;
                }
                // Held in a local until the recordings answer, so a failure of the second request
                // leaves the cached pair unchanged.
                final String callsResult = result;
                // Created and started inside the first callback, so the recordings request begins
                // only after the calls reply has arrived.
                recordedRequest = new HttpGetRequest(baseUrl() + "/LlamadaGrabada" + paging, token, new HttpRequestListener() {
                    @Override
                    public void onRequestFinished(boolean success, String result) {
                        if (binding == null || getActivity() == null) {
                            return;
                        }
                        if (!success) {
                            showRetry();
                            return;
                        }
                        // The only place the cache is written, after both requests have succeeded.
                        restResponse = callsResult;
                        restResponseRecorded = result;
                        showResults();
                    }

                    @Override
                    public void onProgressUpdated(int progress) {
                    }
                });
                recordedRequest.execute();
            }

            @Override
            public void onProgressUpdated(int progress) {
            }
        });
        callsRequest.execute();
    }

    private void showResults() {
        // Clears both the loading panel and the swipe indicator, whichever one getData turned on.
        binding.loading.setVisibility(View.GONE);
        binding.swipeContainer.setRefreshing(false);
        try {
            List<JSONObject> calls = rows(restResponse);
            // An empty recordings reply counts as no rows instead of causing a parse error.
            List<JSONObject> recorded = restResponseRecorded.isEmpty() ? new ArrayList<>() : rows(restResponseRecorded);
            binding.list.setAdapter(new LlamadaAdapter(calls));
            // A tapped recording's URL opens AudioActivity under the extra EXTRA_MULTI_URL.
            binding.listGrabadas.setAdapter(new LlamadaGrabadaAdapter(recorded, url -> {
                Intent intent = new Intent(requireContext(), AudioActivity.class);
                intent.putExtra("EXTRA_MULTI_URL", url);
                startActivity(intent);
            }));
            // Each section's view is hidden when its list has no rows.
            binding.outboundCalls.setVisibility(calls.isEmpty() ? View.GONE : View.VISIBLE);
            binding.recordedCalls.setVisibility(recorded.isEmpty() ? View.GONE : View.VISIBLE);
            binding.swipeContainer.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            // Reached when a reply is neither an array nor an object with a rows array, or when
            // one of its elements is not an object.
            e.printStackTrace();
            showRetry();
        }
    }

    /**
     * Returns the elements of a bare array, or of the rows array inside an object. Example:
     * [{"nombre":"A"},{"nombre":"B"}] and {"rows":[{"nombre":"A"},{"nombre":"B"}]} both give two
     * objects, while an object without rows throws JSONException.
     */
    private static List<JSONObject> rows(String response) throws JSONException {
        String trimmed = response.trim();
        JSONArray array = trimmed.startsWith("[") ? new JSONArray(trimmed) : new JSONObject(trimmed).getJSONArray("rows");
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    /**
     * optString returns the text null for a JSON null and an empty string for a missing key; both
     * end up empty here.
     */
    private static String text(JSONObject item, String key) {
        String value = item.optString(key);
        return value.equals("null") ? "" : value;
    }

    /**
     * Resets both progress indicators and hides the list before showing the retry panel, so it
     * works from either load path and from a parse failure.
     */
    private void showRetry() {
        binding.loading.setVisibility(View.GONE);
        binding.swipeContainer.setRefreshing(false);
        binding.swipeContainer.setVisibility(View.GONE);
        binding.layoutReintentar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // recordedRequest is null until the calls request has succeeded; either request may still
        // be pending.
        if (callsRequest != null) {
            callsRequest.cancel();
        }
        if (recordedRequest != null) {
            recordedRequest.cancel();
        }
        // Callbacks check for this null so they can drop replies that arrive after the view is
        // gone.
        binding = null;
        super.onDestroyView();
    }

    /**
     * Rows of the calls made: date and time, who was called (name and phone) and the call's note.
     */
    static class LlamadaAdapter extends RecyclerView.Adapter<LlamadaAdapter.Holder> {
        /**
         * Rows parsed by rows(), stored as given.
         */
        private final List<JSONObject> items;

        LlamadaAdapter(List<JSONObject> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemLlamadaCuentaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Every field goes through text(), so null or missing values show as empty.
            JSONObject item = items.get(position);
            holder.binding.labelDateTime.setText(text(item, "fechaHora"));
            String name = text(item, "nombre");
            String phone = text(item, "telefono");
            // The phone is appended in parentheses only when present. Example: nombre Guard and
            // telefono 123 give Guard (123); an empty phone gives just Guard.
            holder.binding.labelName.setText(phone.isEmpty() ? name : name + " (" + phone + ")");
            holder.binding.labelInfo.setText(text(item, "info"));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Keeps the row's view binding so onBindViewHolder can set its labels directly.
         */
        static class Holder extends RecyclerView.ViewHolder {
            final ItemLlamadaCuentaBinding binding;

            Holder(ItemLlamadaCuentaBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * Lets the recordings adapter hand a tapped recording's URL to the fragment.
     */
    interface OnRecordingSelected {
        void onRecordingSelected(String url);
    }

    /**
     * Rows of the recorded calls: date and time, name and duration; a tap plays the recording.
     */
    static class LlamadaGrabadaAdapter extends RecyclerView.Adapter<LlamadaGrabadaAdapter.Holder> {
        private final List<JSONObject> items;
        /**
         * Set by the fragment to open the audio player with the given URL.
         */
        private final OnRecordingSelected listener;

        LlamadaGrabadaAdapter(List<JSONObject> items, OnRecordingSelected listener) {
            this.items = items;
            this.listener = listener;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemLlamadaGrabadaCuentaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            JSONObject item = items.get(position);
            holder.binding.labelDateTime.setText(text(item, "fechaHora"));
            holder.binding.labelName.setText(text(item, "nombre"));
            holder.binding.labelDuration.setText(text(item, "duracion"));
            String url = text(item, "url");
            // Holders are recycled, so rows without a URL get their click listener cleared;
            // otherwise a reused row would keep a previous recording's listener.
            if (url.isEmpty()) {
                holder.itemView.setOnClickListener(null);
            } else {
                // The URL is captured at each bind, so every row plays its own recording.
                holder.itemView.setOnClickListener(v -> listener.onRecordingSelected(url));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Keeps the row's view binding so onBindViewHolder can set its labels directly.
         */
        static class Holder extends RecyclerView.ViewHolder {
            final ItemLlamadaGrabadaCuentaBinding binding;

            Holder(ItemLlamadaGrabadaCuentaBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
