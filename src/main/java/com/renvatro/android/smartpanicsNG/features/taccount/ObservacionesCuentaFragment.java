/*
 * Shows the observation text of one account, fetched from the server's /rest/cuenta/<id> endpoint
 * with the user's token. The raw response body is kept in restResponse and saved into instance
 * state under "response", so a recreated fragment parses the saved body again instead of making a
 * new request. The screen switches between three states: a loading layout, the content scroll
 * view, and a retry layout. getData shows loading, then the request callback hides it and either
 * fills the content through parseResponse or shows the retry layout. The retry button simply calls
 * getData again.
 */
package com.renvatro.android.smartpanicsNG.features.taccount;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.awcc.DetalleCuenta;
import com.renvatro.android.smartpanicsNG.domain.awcc.InfoCuenta;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.utils.Util;

public class ObservacionesCuentaFragment extends Fragment {

    private static final String TAG = "ObservacionesCuentaFragment";

    public static final String ID_CUENTA = "ID_CUENTA";
    public static final String INFO = "INFO";
    String id_cuenta;
    InfoCuenta infoCuenta;
    TextView textViewObservations;
    private ScrollView contentLayout;
    private RelativeLayout loading;
    private AppCompatButton reintentarButton;
    private RelativeLayout reintentarLayout;
    //cache
    private String restResponse = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        return inflater.inflate(R.layout.account_observations, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are optional, and each key is read only when it is present.
        if (getArguments() != null) {
            if (getArguments().containsKey(ID_CUENTA)) {
                id_cuenta = getArguments().getString(ID_CUENTA);
            }
            if (getArguments().containsKey(INFO)) {
                infoCuenta = new Gson().fromJson(getArguments().getString(INFO), InfoCuenta.class);
            }
        }

        contentLayout = view.findViewById(R.id.scrollView);
        reintentarLayout = view.findViewById(R.id.layoutReintentar);
        reintentarButton = view.findViewById(R.id.buttonReintentar);
        reintentarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        loading = view.findViewById(R.id.loading);
        loading.setVisibility(View.GONE);

        textViewObservations = view.findViewById(R.id.textViewObservations);

        // A body saved before recreation takes precedence over the empty default, and that decides
        // whether the network is used at all.
        if (savedInstanceState != null && savedInstanceState.containsKey("response")) {
            restResponse = savedInstanceState.getString("response");
        }
        // A null or empty cache triggers a fresh request; anything else is parsed directly.
        if (restResponse != null && !restResponse.equals("")) {
            parseResponse(restResponse);
        } else {
            getData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Any exception while saving is discarded, so state saving always reaches
        // super.onSaveInstanceState.
        try {
            outState.putString("response", restResponse);
        } catch (Exception e) {
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Hides both the content and retry layouts before showing loading, so only one state is
     * visible while the request runs.
     */
    private void getData() {
        reintentarLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        String baseUrl = RenvaTroApplication.getAppServerData().getIp() + ":" + port + "/rest/cuenta/" + id_cuenta;
        baseUrl += Util.getTimeStampParam(true);
        String awccToken = RenvaTroApplication.getAppConfigData().getAwccUserToken();
        HttpGetRequest httpGetRequest = new HttpGetRequest(baseUrl, awccToken, new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean successful, String message) {
                // Loading is hidden on every outcome, and before the activity check.
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
                // When the fragment has no activity, the result is dropped without being cached or
                // shown.
                if (getActivity() == null) {
                    return;
                }
                if (successful) {
                    // The body is cached before parsing, so it is kept and saved even if parsing
                    // later fails.
                    restResponse = message;
                    parseResponse(message);
                } else {
                    contentLayout.setVisibility(View.GONE);
                    reintentarLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onProgressUpdated(int percent) {

            }
        });
        httpGetRequest.execute();
    }

    /**
     * Also guards on the activity, because this method runs both from the request callback and
     * straight from onViewCreated.
     */
    void parseResponse(String response) {
        if (getActivity() == null) {
            return;
        }
        try {
            Gson gson = new Gson();
            DetalleCuenta detalleCuenta = gson.fromJson(response, DetalleCuenta.class);

            textViewObservations.setText(detalleCuenta.getObservacion());
            contentLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            contentLayout.setVisibility(View.GONE);
            reintentarLayout.setVisibility(View.VISIBLE);
        }
    }
}
