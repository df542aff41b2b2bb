/*
 * Shows the users of one account in a pull-to-refresh list. onViewCreated reads the account id,
 * name and title from the arguments and wires the close, retry and refresh controls. It then
 * either fetches from the server or rebuilds the list from saved state. getData sends an
 * authenticated GET and passes a successful body to parseResponse, which replaces lista and
 * installs a fresh UsuarioCuentaAdapter. lista and restResponse are the state shared by these
 * steps and by save and restore, and every view field must be bound before getData runs.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.users;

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
import com.google.gson.reflect.TypeToken;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.awcc.AwccUsuario;
import com.renvatro.android.smartpanicsNG.features.taccount.account.CuentaFragment;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class UsuariosCuentaFragment extends Fragment {
    private static final String TAG = "UsuariosCuentaFragment";

    private static final String REST_RESPONSE = "REST_RESPONSE";

    private ListView listView;
    private SwipeRefreshLayout swipeContainer;
    private RelativeLayout loading;

    /**
     * Replaced rather than changed on each load, so each adapter keeps the list that was current
     * when it was built.
     */
    private ArrayList<AwccUsuario> lista = new ArrayList<>();
    /**
     * Stays empty until a fetch succeeds or saved state supplies text. An empty value is what
     * makes onViewCreated fetch instead of restore.
     */
    private String restResponse = "";
    private RelativeLayout reintentarLayout;
    private AppCompatButton reintentarButton;
    /**
     * Set true when getData starts and false at the end of its callback. It stays true if the
     * callback returns early because the fragment has no activity.
     */
    boolean loadingItems = false;
    String id_cuenta;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        Log.d(TAG, "onCreate");
        return inflater.inflate(R.layout.account_users_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Get the account id from the arguments
        if (getArguments() != null) {
            id_cuenta = getArguments().getString(CuentaFragment.ID_CUENTA);
        }

        TextView textName = (TextView) view.findViewById(R.id.labelAccount);
        textName.setText(getArguments().getString(CuentaFragment.NOMBRE_CUENTA));
        TextView textTitle = (TextView) view.findViewById(R.id.text_title);
        textTitle.setText(getArguments().getString(CuentaFragment.TITLE));
        ImageView close = (ImageView) view.findViewById(R.id.btnCerrar);
        close.setOnClickListener(v -> getParentFragmentManager().popBackStack());

        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
        reintentarLayout = (RelativeLayout) view.findViewById(R.id.layoutReintentar);
        reintentarButton = (AppCompatButton) view.findViewById(R.id.buttonReintentar);
        reintentarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry sends the same request again without clearing the current rows.
                getData();
            }
        });

        listView = (ListView) view.findViewById(R.id.list);
        listView.setDividerHeight(0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        // Saved text is present only when onSaveInstanceState stored a non-empty list.
        if (savedInstanceState != null && savedInstanceState.containsKey(REST_RESPONSE)) {
            restResponse = savedInstanceState.getString(REST_RESPONSE);
        }

        loading = (RelativeLayout) view.findViewById(R.id.loading);
        loading.setVisibility(View.GONE);

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                reloadList();
            }
        });
        swipeContainer.setColorSchemeResources(
                R.color.darkGrayRenvaTro,
                R.color.grayRenvaTro,
                R.color.darkGrayRenvaTro,
                R.color.black);

        // Three cases. With no text, the list is fetched. With text from a saved bundle, the
        // stored JSON array is parsed into lista. With text but no bundle, the fragment instance
        // kept its fields while its view was rebuilt, so the retained lista is shown again without
        // a request.
        if (restResponse.equals("")) getData();
        else if (savedInstanceState != null){

            Type type = new TypeToken<ArrayList<AwccUsuario>>(){}.getType();
            lista = new Gson().fromJson(restResponse, type);
            listView.setAdapter(new UsuarioCuentaAdapter(getActivity(), lista));
        } else listView.setAdapter(new UsuarioCuentaAdapter(getActivity(), lista));

    }
    /**
     * Swaps in an empty adapter so the old rows vanish while the refresh runs. If that request
     * then fails, the list stays empty until a later success.
     */
    private void reloadList() {
        lista = new ArrayList<>();

        listView.setAdapter(new UsuarioCuentaAdapter(getActivity(), lista));
        getData();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // This stores the parsed list, not the raw server text. Here both are a bare array of
        // AwccUsuario, so the restore path's TypeToken reads either. An empty list is not stored,
        // so a recreated view loads it again.
        if (!lista.isEmpty()) outState.putString(REST_RESPONSE, new Gson().toJson(lista));
        super.onSaveInstanceState(outState);
    }




    public void getData() {
        loadingItems = true;
        reintentarLayout.setVisibility(View.GONE);
        // Queued on the view's message queue, so the indicator is switched on after the current UI
        // work rather than in the middle of it.
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(true);
            }
        });
        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        // For example, an ip of H, port 8080 and account id 15 give
        // H:8080/Rest/Cuenta/15/Usuario?page=0&start=0. Whatever Util.getTimeStampParam(false)
        // returns is then appended.
        String baseURL = RenvaTroApplication.getAppServerData().getIp() + ":" + port + "/Rest/Cuenta/"+ id_cuenta + "/Usuario?page=0&start=0";
        String endpoint = baseURL + Util.getTimeStampParam(false);

        // The stored user token goes with the request as its auth value.
        String auth = RenvaTroApplication.getAppConfigData().getAwccUserToken();
        new HttpGetRequest(endpoint, auth, new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean success, String data) {
                // The callback can arrive after the fragment has left its activity. Returning here
                // skips the Toast and view updates, which need that context.
                if (getActivity() == null)return;
                if (loading != null) loading.setVisibility(View.GONE);


                if (success) {
                    // The raw body is kept in restResponse only after a successful request;
                    // onSaveInstanceState saves lista instead.
                    restResponse = data;
                    parseResponse(restResponse);
                } else {
                    Toast.makeText(getActivity(), R.string.connection_error_android, Toast.LENGTH_LONG).show();
                    // On failure restResponse and lista keep their earlier values, so the rows
                    // already shown stay in place.
                    swipeContainer.setRefreshing(false);
                }
                loadingItems = false;
            }

            @Override
            public void onProgressUpdated(int percent) {

            }
        }).execute();

    }
    /**
     * Expects a bare JSON array of users. On a parse error the current list and adapter stay
     * unchanged, the error is shown and the refresh indicator is stopped.
     */
    void parseResponse(String dataJson){

        try {

            Type type = new TypeToken<ArrayList<AwccUsuario>>(){}.getType();
            // Each parse creates a new list, and the new adapter built on it reruns its header
            // marking on that list.
            lista = new Gson().fromJson(dataJson, type);

            // getActivity() is the adapter's context for inflating rows and reading strings.
            listView.setAdapter(new UsuarioCuentaAdapter(getActivity(), lista));
            swipeContainer.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.connection_error_android, Toast.LENGTH_LONG).show();
            swipeContainer.setRefreshing(false);
        }



    }
}
