/*
 * Shows an account's smart panics in a list and opens a detail fragment for the row the user taps.
 * On view creation it either rebuilds the list from a cached result or fetches it from a filtered
 * search endpoint. A successful response is kept in restResponse and decoded row by row with
 * org.json into smartPanicResult. The adapter and the item click handler both read that one
 * object, so a list position always maps to its row. onSaveInstanceState serializes
 * smartPanicResult with Gson, and onViewCreated decodes it back when the state is restored.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.smartpanics;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.SmartPanic;
import com.renvatro.android.smartpanicsNG.domain.awcc.SmartPanicResult;
import com.renvatro.android.smartpanicsNG.features.taccount.DetalleSmartPanicCuentaFragment;
import com.renvatro.android.smartpanicsNG.features.taccount.account.CuentaFragment;
import com.renvatro.android.smartpanicsNG.networking.TokenType;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmartPanicCuentaFragment extends Fragment {

    private static final String TAG = "SmartPanicCuentaFragment";

    private RelativeLayout loading;

    /**
     * Bundle key holding the Gson form of smartPanicResult.
     */
    private static final String REST_RESPONSE = "REST_RESPONSE";

    /**
     * Cache marker: empty means nothing is cached, so onViewCreated fetches. It is set on every
     * successful response and cleared again when the body cannot be decoded.
     */
    private String restResponse = "";

    /**
     * Rows backing the list. parseResponse replaces it and the adapter together, so adapter
     * positions stay valid indexes into getRows().
     */
    SmartPanicResult smartPanicResult;

    private ListView listView;

    /**
     * True from the start of getData until its response has been handled, whether the request
     * succeeded or failed.
     */
    boolean loadingItems = false;

    String id_cuenta;

    private SwipeRefreshLayout swipeContainer;

    private RelativeLayout reintentarLayout;
    private AppCompatButton reintentarButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");

        return inflater.inflate(R.layout.account_users_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // se recuperan los argumentos enviados
        if (getArguments() != null) {
            id_cuenta = getArguments().getString(CuentaFragment.ID_CUENTA);
        }

        TextView label = view.findViewById(R.id.labelAccount);
        label.setText(getArguments().getString(CuentaFragment.NOMBRE_CUENTA));

        ImageView ivIcon = view.findViewById(com.smartpanics.android.codigovioleta.R.id.ivIcon);
        ivIcon.setImageResource(R.drawable.ic_smartpanics);

        TextView textTitle = view.findViewById(R.id.text_title);
        textTitle.setText(getArguments().getString(CuentaFragment.TITLE));

        ImageView backButton = view.findViewById(R.id.btnCerrar);
        backButton.setOnClickListener(v -> getParentFragmentManager().popBackStack());

        swipeContainer = view.findViewById(R.id.swipeContainer);

        reintentarLayout = view.findViewById(R.id.layoutReintentar);
        reintentarButton = view.findViewById(R.id.buttonReintentar);
        reintentarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });

        listView = view.findViewById(R.id.list);
        listView.setDividerHeight(0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
                // The position is the adapter position, which is also the row index in
                // smartPanicResult.
                SmartPanic smartPanicSeleccionado = smartPanicResult.getRows().get(position);

                Bundle bundle = new Bundle();
                bundle.putString(CuentaFragment.NOMBRE_CUENTA, getArguments().getString(CuentaFragment.NOMBRE_CUENTA));
                // The detail screen gets the account name and the selected row's JSON, not the
                // whole result.
                bundle.putString(CuentaFragment.INFO, smartPanicSeleccionado.getJson());

                DetalleSmartPanicCuentaFragment detalleSmartPanicCuentaFragment = new DetalleSmartPanicCuentaFragment();
                detalleSmartPanicCuentaFragment.setArguments(bundle);

                // Adding the transaction to the back stack lets the detail's back action return to
                // this list.
                getParentFragmentManager().beginTransaction().replace(R.id.flDataAccount, detalleSmartPanicCuentaFragment).addToBackStack(null).commit();
            }
        });

        // determina si hay una instancia guardada de estado
        if (savedInstanceState != null && savedInstanceState.containsKey(REST_RESPONSE)) {
            // The restored string is the Gson serialization written by onSaveInstanceState, not
            // the raw server body.
            restResponse = savedInstanceState.getString(REST_RESPONSE);
        }

        loading = view.findViewById(R.id.loading);
        loading.setVisibility(View.GONE);

        // Configure the refreshing colors
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        swipeContainer.setColorSchemeResources(R.color.darkGrayRenvaTro,R.color.grayRenvaTro,R.color.darkGrayRenvaTro, R.color.black);

        if (restResponse.equals("")) {
            getData();
        } else {
            // se recupera la instancia
            if (savedInstanceState != null) {
                // Restoring from saved state rebuilds both the result and the adapter without a
                // network call.
                smartPanicResult = new Gson().fromJson(restResponse, SmartPanicResult.class);
                listView.setAdapter(new SmartPanicCuentaAdapter(getActivity(), smartPanicResult.getRows()));
            }
            // se recuperan los datos frescos
            else {
                // This branch is reached when restResponse is non-empty but there is no saved
                // state, as happens when the fragment instance outlives its view, for example on
                // return from the detail screen. The result parsed earlier is reused.
                listView.setAdapter(new SmartPanicCuentaAdapter(getActivity(), smartPanicResult.getRows()));
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        // instancia guardada del estado de la lista
        if (smartPanicResult != null) {
            bundle.putString(REST_RESPONSE, new Gson().toJson(smartPanicResult));
        }
        super.onSaveInstanceState(bundle);
    }

    // region WebService
    public void getData() {

        loadingItems = true;

        reintentarLayout.setVisibility(View.GONE);

        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(true);
            }
        });

        String PORT = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        String urlVideo;

        // The account id goes in unquoted, so it is sent as a JSON number. For id "42" the filter
        // is [{"property":"CuentaId","value":42}], and Uri.encode percent-encodes its brackets,
        // braces and quotes.
        String filter = "[{\"property\":\"CuentaId\",\"value\":" + id_cuenta + "}]";
        // A single page with limit 1000 is requested, so an account with more rows is cut to the
        // first 1000.
        String url = RenvaTroApplication.getAppServerData().getIp() + ":" + PORT + "/rest/search/smartpaniccuenta?page=1&start=0&limit=1000&filter=" + Uri.encode(filter);
        urlVideo = url + Util.getTimeStampParam(false);

        String token = RenvaTroApplication.getAppConfigData().getAwccUserToken();
        // This uses the HttpGetRequest constructor that takes a TokenType, here HYBRID, rather
        // than the one with a token string.
        HttpGetRequest _httpGetRequest = new HttpGetRequest(urlVideo, new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean success, String result) {

                if (getActivity() == null) return;
                if (loading != null)
                    loading.setVisibility(View.GONE);

                // The spinner is stopped on both success and failure, posted like the start so the
                // order of the two calls is kept.
                swipeContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeContainer.setRefreshing(false);
                    }
                });

                if (success) {
                    // Stored before parsing, so a well-formed response that yields no rows counts
                    // as cached and skips the refetch on view recreation.
                    restResponse = result;
                    parseResponse(result);
                }
                // errores comunicacion
                else {
                    // A failed request shows only a toast; the list and any cached response are
                    // left unchanged.
                    Toast.makeText(getActivity(), R.string.connection_error_android, Toast.LENGTH_LONG).show();
                }
                loadingItems = false;
            }

            @Override
            public void onProgressUpdated(int progress) {

            }
        }, TokenType.HYBRID);
        _httpGetRequest.execute();

    }

    /**
     * Rows that SmartPanic.parseJson rejects are skipped. If the body is malformed or lacks
     * "rows", an error is shown, the response is not kept as cached, and the rows parsed so far
     * are shown, possibly none.
     */
    void parseResponse(String jsonString) {
        try {
            // A fresh result object is created before decoding, so a failed decode leaves an empty
            // or partial result rather than the previous one.
            smartPanicResult = new SmartPanicResult();
            List<SmartPanic> smartpanicsToAdd = new ArrayList<SmartPanic>();

            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                JSONArray rows = jsonObject.getJSONArray("rows");

                for (int i = 0; i < rows.length(); i++) {
                    SmartPanic sp = new SmartPanic();
                    // parseJson reports by its boolean return whether the row was accepted.
                    if (sp.parseJson(rows.getJSONObject(i))) {
                        smartpanicsToAdd.add(sp);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Clearing the cache makes the next view creation fetch again, and the retry
                // layout offers a manual reload.
                restResponse = "";
                reintentarLayout.setVisibility(View.VISIBLE);
                Toast.makeText(getActivity(), R.string.connection_error_android, Toast.LENGTH_LONG).show();
            }

            // This runs after a JSON error too, so the list shows whatever rows were decoded
            // before the error.
            smartPanicResult.setRows(smartpanicsToAdd);

            // A new adapter is set on every parse, so the list always shows the current
            // smartPanicResult rows.
            listView.setAdapter(new SmartPanicCuentaAdapter(getActivity(), smartPanicResult.getRows()));
        } catch (Exception ex) {
            // Failures outside the JSON block, such as errors while building the adapter, are only
            // logged with no message to the user.
            ex.printStackTrace();
        }
    }
    // endregion

}
