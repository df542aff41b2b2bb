/*
 * Lists the medical-information records of one account and opens a detail screen for the record
 * tapped. getData fetches the records for the account id taken from the arguments. parseResponse
 * turns the JSON array into the lista field and installs a new adapter, while the swipe spinner
 * and retry panel show the request state. Across configuration changes, the list survives by being
 * saved as JSON in onSaveInstanceState and parsed again in onViewCreated. After returning from the
 * detail screen, the fragment's fields are still intact while its view is rebuilt, so the list is
 * shown again without a request.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.medicalinformation;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.awcc.AwccInfoMedica;
import com.renvatro.android.smartpanicsNG.features.taccount.account.CuentaFragment;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MedicalInformationFragment extends Fragment {
    private static final String TAG = "MedicalInformationFragment";

    private RelativeLayout loading;
    private SwipeRefreshLayout swipeContainer;
    private RelativeLayout reintentarLayout;
    private AppCompatButton reintentarButton;

    /**
     * Bundle key. Despite its name, the value saved under it is lista serialized back to JSON,
     * which parses with the same type as the server response.
     */
    private static final String REST_RESPONSE = "REST_RESPONSE";

    private ListView listView;
    /**
     * Rows shown by the list view. Each load replaces the list rather than changing it, and item
     * clicks index into it, so it must be the same list the current adapter was built from.
     */
    private ArrayList<AwccInfoMedica> lista = new ArrayList<AwccInfoMedica>();
    String id_cuenta;
    /**
     * An empty string means no successful load yet, which onViewCreated uses to decide whether to
     * fetch.
     */
    private String restResponse = "";
    /**
     * True while a request is in flight. getData sets it and it is cleared once a response has
     * been handled.
     */
    boolean loadingItems = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        return inflater.inflate(R.layout.account_infomedica_fragments, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Access the arguments passed to the fragment
        if (getArguments() != null) {
            // The account id becomes part of the request path in getData.
            id_cuenta = getArguments().getString(CuentaFragment.ID_CUENTA);
        }

        TextView labelAccount = view.findViewById(R.id.labelAccount);
        labelAccount.setText(getArguments().getString(CuentaFragment.NOMBRE_CUENTA));
        TextView title = view.findViewById(R.id.text_title);
        title.setText(getArguments().getString(CuentaFragment.TITLE));

        view.findViewById(R.id.btnCerrar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getParentFragmentManager().popBackStack();
            }
        });

        swipeContainer=view.findViewById(R.id.swipeContainer);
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
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes lista directly, which matches because the adapter was built
                // from that same list.
                AwccInfoMedica infoMedica = lista.get(i);
                Bundle arguments = new Bundle();
                arguments.putString(CuentaFragment.NOMBRE_CUENTA, MedicalInformationFragment.this.getArguments().getString(CuentaFragment.NOMBRE_CUENTA));
                arguments.putParcelable(CuentaFragment.INFO, infoMedica);

                // Replacing the container and adding to the back stack lets the detail screen's
                // close button pop back here, which rebuilds this fragment's view.
                MedicalInformationDetailAccountFragment medicalInformationDetailAccount = new MedicalInformationDetailAccountFragment();
                medicalInformationDetailAccount.setArguments(arguments);

                //Obtener un administrador de fragmentos.
                getParentFragmentManager()
                        .beginTransaction()
                        .replace(R.id.flDataAccount, medicalInformationDetailAccount)
                        .addToBackStack(null)
                        .commit();
            }
        });

        // After recreation, the saved JSON is placed in restResponse so the check below takes the
        // restore branch instead of fetching.
        if (savedInstanceState != null && savedInstanceState.containsKey(REST_RESPONSE)) {
            restResponse = savedInstanceState.getString(REST_RESPONSE);
        }

        loading = (RelativeLayout)view.findViewById(R.id.loading);
        // The loading overlay stays hidden, and progress is shown by the swipe spinner instead.
        loading.setVisibility(View.GONE);

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadList();
            }
        });

        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(R.color.darkGrayRenvaTro,
                R.color.grayRenvaTro,
                R.color.darkGrayRenvaTro,
                R.color.black);

        // There are three cases. With nothing loaded, it fetches. With saved state after
        // recreation, it parses the saved JSON. When the view is rebuilt on return from the back
        // stack with the fields intact, it reuses lista with no request.
        if (restResponse.equals("")) {
            getData();
        } else if (savedInstanceState != null) {
            Type lType = new TypeToken<ArrayList<AwccInfoMedica>>() {}.getType();
            lista = new Gson().fromJson(restResponse, lType);
            listView.setAdapter(new InfoMedicaCuentaAdapter(this.getActivity(), lista));
        } else {
            listView.setAdapter(new InfoMedicaCuentaAdapter(this.getActivity(), lista));
        }
    }

    private void reloadList() {
        // Installing an empty adapter first clears the old rows, so they are not shown while the
        // reload is running.
        lista = new ArrayList<AwccInfoMedica>();
        listView.setAdapter(new InfoMedicaCuentaAdapter(MedicalInformationFragment.this.getActivity(), lista));
        getData();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves the list currently shown rather than the raw response, so a restore shows exactly
        // these rows.
        savedInstanceState.putString(REST_RESPONSE, new Gson().toJson(lista));
        super.onSaveInstanceState(savedInstanceState);
    }

    public void getData() {
        loadingItems = true;

        reintentarLayout.setVisibility(View.GONE);

        // Posting defers the spinner until the view is attached and laid out. This matters when
        // getData runs from onViewCreated.
        swipeContainer.post(new Runnable() {
            @Override public void run(){
                swipeContainer.setRefreshing(true);
            }
        });

        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        String url = RenvaTroApplication.getAppServerData().getIp() + ":" + port
                + "/Rest/Cuenta/" + id_cuenta + "/MedicalInfo?page=1&start=0";

        url += Util.getTimeStampParam(false);
        String userToken = RenvaTroApplication.getAppConfigData().getAwccUserToken();

        HttpGetRequest httpGetRequest = new HttpGetRequest(url, userToken, new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean result, String response) {
                // Once the fragment is detached, getActivity returns null and the Toast and views
                // can no longer be used, so the response is dropped.
                if (getActivity() == null) {
                    //fragment not longer visible
                    return;
                }

                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }

                if (result) {
                    // Storing the response marks the fragment as loaded, so a later rebuild of the
                    // view skips the fetch.
                    restResponse = response;
                    parseResponse(response);
                } else {
                    // On a network failure, the user gets an error toast, the retry panel, and a
                    // stopped spinner. The current list stays as it was.
                    Toast.makeText(MedicalInformationFragment.this.getActivity(), R.string.connection_error_android, Toast.LENGTH_LONG).show();
                    reintentarLayout.setVisibility(View.VISIBLE);
                    swipeContainer.setRefreshing(false);
                }
                loadingItems = false;
            }

            @Override
            public void onProgressUpdated(int percentageCompleted) {
            }
        });
        httpGetRequest.execute();
    }

    void parseResponse(String response) {
        try {
            Type lType = new TypeToken<ArrayList<AwccInfoMedica>>() {}.getType();
            lista = new Gson().fromJson(response, lType);
            // Each load builds a new adapter over the new list rather than updating the old one.
            listView.setAdapter(new InfoMedicaCuentaAdapter(this.getActivity(), lista));
            swipeContainer.setRefreshing(false);
        } catch (Exception ex) {
            // A parse failure is handled like a network failure: it stops the spinner and shows
            // the retry button.
            ex.printStackTrace();
            swipeContainer.setRefreshing(false);
            reintentarLayout.setVisibility(View.VISIBLE);
        }
    }
}
