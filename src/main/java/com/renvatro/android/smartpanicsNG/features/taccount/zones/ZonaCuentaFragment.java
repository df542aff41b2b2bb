/*
 * Shows the zones of one account in a pull-to-refresh list. onViewCreated takes the account id,
 * name and title from the arguments and wires the close, retry and refresh controls. It then
 * either requests zones or restores them from saved state. getData sends a filtered, sorted GET.
 * parseResponse unwraps the ZonaResult rows into lista and installs a new ZonaCuentaAdapter. lista
 * and restResponse carry the data between these steps and the save and restore path.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.zones;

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
import com.google.gson.reflect.TypeToken;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.awcc.AwccZona;
import com.renvatro.android.smartpanicsNG.domain.awcc.ZonaResult;
import com.renvatro.android.smartpanicsNG.features.taccount.account.CuentaFragment;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ZonaCuentaFragment extends Fragment {

    private static final String TAG = "ZonaCuentaFragment";

    private static final String REST_RESPONSE = "REST_RESPONSE";

    private ListView listView;
    private SwipeRefreshLayout swipeContainer;
    private RelativeLayout loading;

    /**
     * Replaced on every load rather than changed, so each adapter keeps the list it was built
     * with.
     */
    private List<AwccZona> lista = new ArrayList<>();
    /**
     * A non-empty value tells onViewCreated to restore instead of fetch.
     */
    private String restResponse = "";
    private RelativeLayout reintentarLayout;
    private AppCompatButton reintentarButton;
    /**
     * Set true when getData starts and false at the end of its callback. An early return for a
     * missing activity leaves it true.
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
        return inflater.inflate(R.layout.account_zone_fragment, container, false);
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

        // onSaveInstanceState always writes this key, so any recreated view with a bundle takes
        // the restore path.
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

        // With no text the zones are fetched. With a bundle the saved JSON is parsed. Without a
        // bundle the retained lista is shown again, which happens when the fragment instance
        // survives and only its view is rebuilt.
        if (restResponse.equals("")) getData();
        else if (savedInstanceState != null){

            // The saved text is the bare array written by onSaveInstanceState, not the server's
            // wrapper object, so an array type is read here rather than ZonaResult.
            Type type = new TypeToken<ArrayList<AwccZona>>(){}.getType();
            lista = new Gson().fromJson(restResponse, type);
            listView.setAdapter(new ZonaCuentaAdapter(getActivity(), lista));
        } else listView.setAdapter(new ZonaCuentaAdapter(getActivity(), lista));

    }
    /**
     * Clears the rows before fetching. A failed refresh therefore leaves the list empty.
     */
    private void reloadList() {
        lista = new ArrayList<>();

        listView.setAdapter(new ZonaCuentaAdapter(getActivity(), lista));
        getData();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stored even when empty. A recreated view then shows "[]" as an empty list and sends no
        // new request.
        outState.putString(REST_RESPONSE, new Gson().toJson(lista));
        super.onSaveInstanceState(outState);
    }




    public void getData() {
        loadingItems = true;
        reintentarLayout.setVisibility(View.GONE);
        // Queued on the view's message queue, so the indicator is switched on after the current UI
        // work.
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(true);
            }
        });
        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());

        // Asks for the first page with up to 200 rows, sorted by orderCodigo ascending. The filter
        // is a JSON array of property and value conditions plus the account id, inserted as a bare
        // number. Only the filter part goes through Uri.encode; the sort part is appended as
        // written.
        String baseURL = RenvaTroApplication.getAppServerData().getIp() + ":" + port
                + "/Rest/Zona/?page=1&start=0&sort=[{\"property\":\"orderCodigo\",\"direction\":\"ASC\"}]&filter="
                + Uri.encode("[{\"property\":\"zon_ccodigo:LIKENOT\",\"value\":\"PAR\"},{\"property\":\"zon_ccodigo:NOT\",\"value\":\"0\"},{\"property\":\"zon_ccodigo:ISNOTNULLOREMPTYTRIM\",\"value\":\"\"},{\"property\":\"zon_iidcuenta\",\"value\":"+ id_cuenta +"}]") + "&limit=200";
        // Whatever Util.getTimeStampParam(false) returns is appended after the limit parameter.
        String endpoint = baseURL + Util.getTimeStampParam(false);

        String auth = RenvaTroApplication.getAppConfigData().getAwccUserToken();
        new HttpGetRequest(endpoint, auth, new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean success, String data) {
                // The response can arrive after the fragment has left its activity. Returning here
                // skips the Toast and view updates, which need that context.
                if (getActivity() == null)return;
                if (loading != null) loading.setVisibility(View.GONE);


                if (success) {
                    // Only the raw body of a successful response is kept.
                    restResponse = data;
                    parseResponse(restResponse);
                } else {
                    Toast.makeText(getActivity(), R.string.connection_error_android, Toast.LENGTH_LONG).show();
                    // On failure lista and the adapter are left alone, so the previous rows stay
                    // visible.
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
     * Parse errors are printed, shown to the user and stop the refresh indicator, leaving the
     * current list and adapter as they were.
     */
    void parseResponse(String dataJson){

        try {
            // The server wraps the zones in an object whose rows field holds the list. An empty
            // body makes Gson return null, and the following getRows call then throws into the
            // catch below.
            ZonaResult responseData = new Gson().fromJson( dataJson , ZonaResult.class);
            lista = responseData.getRows();

            // getActivity() becomes the adapter's context for inflating rows and reading the label
            // strings.
            listView.setAdapter(new ZonaCuentaAdapter(getActivity(), lista));
            swipeContainer.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.connection_error_android, Toast.LENGTH_LONG).show();
            swipeContainer.setRefreshing(false);
        }



    }
}
