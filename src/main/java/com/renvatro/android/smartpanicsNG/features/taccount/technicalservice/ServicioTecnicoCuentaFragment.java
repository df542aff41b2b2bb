/*
 * Shows the technical-service records of one account, whose id, name and title come from the
 * fragment arguments. getData fetches the records over HTTP, and parseResponse turns the JSON into
 * a ServicioTecnicoResult and binds its rows to the ListView. The ListView adapter receives the
 * current listaFiltros. The raw response is kept in instance state, so a recreated view re-parses
 * it instead of fetching again. A filter panel edits a copy of listaFiltros; on accept the copy
 * replaces listaFiltros and is applied to the list adapter along with a new summary text.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.technicalservice;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.awcc.ServicioTecnicoFiltro;
import com.renvatro.android.smartpanicsNG.domain.awcc.ServicioTecnicoResult;
import com.renvatro.android.smartpanicsNG.features.taccount.account.CuentaFragment;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ServicioTecnicoCuentaFragment extends Fragment {

    private static final String TAG = ServicioTecnicoCuentaFragment.class.getSimpleName();
    /**
     * Account id used in the request's filter parameter; it stays null when the fragment has no
     * arguments.
     */
    String id_cuenta;
    private static final String REST_RESPONSE = "REST_RESPONSE";
    /**
     * Raw JSON of the last response that was stored; an empty string means none, which makes
     * onViewCreated fetch instead of parse.
     */
    private String restResponse = "";
    private SwipeRefreshLayout swipeContainer;
    private ListView list;
    private ServicioTecnicoResult servicioTecnicoResult;
    private RelativeLayout reintentarLayout;
    private AppCompatButton reintentarButton;
    private RelativeLayout loading;
    TextView filterText;

    private LinearLayout llFiltro;
    private LinearLayout llFiltroLista;
    private ImageView ivCerrarFiltro;
    private ImageView ivFiltro;

    /**
     * Filter states used by the list adapter and, as a copy, by the filter panel;
     * establecerFiltros replaces it with a new list.
     */
    private List<ServicioTecnicoFiltro> listaFiltros;
    private final int STATE_FILTER_REQUEST = 2001;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        return inflater.inflate(R.layout.account_technicalservice_fragement, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            id_cuenta = getArguments().getString(CuentaFragment.ID_CUENTA);
        }

        TextView labelAccount = view.findViewById(R.id.labelAccount);
        labelAccount.setText(getArguments().getString(CuentaFragment.NOMBRE_CUENTA));

        TextView textTitle = view.findViewById(R.id.text_title);
        textTitle.setText(getArguments().getString(CuentaFragment.TITLE));

        ImageView closeButton = view.findViewById(R.id.btnCerrar);
        closeButton.setOnClickListener(v -> getParentFragmentManager().popBackStack());

        listaFiltros = new ArrayList<>();
        // The codes run "1" to "6"; pending, assigned, in execution and on my way get a third
        // argument of 1, and finished and cancelled get 0.
        listaFiltros.add(new ServicioTecnicoFiltro(getString(R.string.pending), "1", 1));
        listaFiltros.add(new ServicioTecnicoFiltro(getString(R.string.assigned), "2", 1));
        listaFiltros.add(new ServicioTecnicoFiltro(getString(R.string.in_execution), "3", 1));
        listaFiltros.add(new ServicioTecnicoFiltro(getString(R.string.finished), "4", 0));
        listaFiltros.add(new ServicioTecnicoFiltro(getString(R.string.cancelled), "5", 0));
        listaFiltros.add(new ServicioTecnicoFiltro(getString(R.string.on_my_way_android), "6", 1));

        filterText = view.findViewById(R.id.frag_ubi_txt_filter);
        // Lists by hand the same four states that start with 1 above, so the text and those flags
        // must change together.
        String filters = String.format(Locale.US, "%s: %s, %s, %s, %s", getString(R.string.filters), getString(R.string.pending), getString(R.string.assigned), getString(R.string.in_execution), getString(R.string.on_my_way_android));
        filterText.setText(filters);

        swipeContainer = view.findViewById(R.id.swipeContainer);

        reintentarLayout = view.findViewById(R.id.layoutReintentar);
        reintentarButton = view.findViewById(R.id.buttonReintentar);
        reintentarButton.setOnClickListener(v -> getData());

        list = view.findViewById(R.id.listContactos);
        list.setDividerHeight(0);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        loading = view.findViewById(R.id.loading);
        loading.setVisibility(View.GONE);

        // A restored response lets the list be rebuilt without a network call after recreation.
        if ((savedInstanceState != null) && (savedInstanceState.containsKey(REST_RESPONSE))) {
            restResponse = savedInstanceState.getString(REST_RESPONSE);
        }

        swipeContainer.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    public void onRefresh() {
                        reloadList();
                    }
                }
        );

        swipeContainer.setColorSchemeResources(
                R.color.darkGrayRenvaTro,
                R.color.grayRenvaTro,
                R.color.darkGrayRenvaTro,
                R.color.black
        );

        if (restResponse.equals(""))
            getData();
        else
            parseResponse(restResponse);

        llFiltro = view.findViewById(R.id.llFiltro);
        llFiltroLista = view.findViewById(R.id.llFiltroLista);
        ivCerrarFiltro = view.findViewById(R.id.ivCerrarFiltro);
        ivFiltro = view.findViewById(R.id.ivFiltro);
        // The filter icon swaps the one-line summary bar for the expanded filter list; the close
        // icon swaps them back.
        ivFiltro.setOnClickListener(v -> {
            llFiltro.setVisibility(View.GONE);
            llFiltroLista.setVisibility(View.VISIBLE);
        });
        ivCerrarFiltro.setOnClickListener(v -> {
            llFiltroLista.setVisibility(View.GONE);
            llFiltro.setVisibility(View.VISIBLE);
        });

        // Runs after the list may already have been bound, and this fragment only reads
        // listaFiltros when the panel is accepted.
        loadFilters(view);

    }
    private void loadFilters(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.listFilters);
        CardView cardView = view.findViewById(R.id.cvAceptarFiltroEstado);

        Type token = new TypeToken<List<ServicioTecnicoFiltro>>() {}.getType();
        // Serializing and parsing again with Gson builds new objects, so the panel's toggles do
        // not change listaFiltros until the user accepts.
        List<ServicioTecnicoFiltro> states = new Gson().fromJson(new Gson().toJson(listaFiltros), token);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);

        FiltroServicioTecnicoCuentaAdapter adapter = new FiltroServicioTecnicoCuentaAdapter(getActivity(), states);

        // Seeds the panel's selection from the enabled flags; for example flags 1, 1, 1, 0, 0, 1
        // select positions 0, 1, 2 and 5.
        for (int i = 0; i < states.size(); i++) {
            if (states.get(i).getEnabled() == 1) {
                adapter.setSelectedIndex(i, true);
            } else {
                adapter.setSelectedIndex(i, false);
            }

        }

        recyclerView.setAdapter(adapter);

        // On accept every flag is cleared and only the selected positions are set back to 1; for
        // example a selection of [0, 3] enables pending and finished. The result goes through JSON
        // again, so listaFiltros does not share objects with the panel's list.
        cardView.setOnClickListener(v -> {
            if (adapter != null) {
                for (int i = 0; i < states.size(); i++) {
                    states.get(i).setEnabled(0);
                }
                List<Integer> selectedIndexes = adapter.getSelectedIndexes();
                for (Integer selectedIndex : selectedIndexes) {
                    states.get(selectedIndex).setEnabled(1);
                }
                establecerFiltros(new Gson().toJson(states));
            }
            // The panel collapses on accept.
            llFiltroLista.setVisibility(View.GONE);
            llFiltro.setVisibility(View.VISIBLE);
        });
    }
    private void establecerFiltros(String json) {
        Type token = new TypeToken<List<ServicioTecnicoFiltro>>() {}.getType();
        // A new list is parsed from the JSON each time, replacing the previous filter list.
        listaFiltros = new Gson().fromJson(json, token);
        filterResult();
    }
    /**
     * Empties the rows and binds an empty adapter so old records disappear while the new request
     * runs; the same filter list is passed along.
     */
    private void reloadList() {
        // No result yet when the previous request failed
        if (servicioTecnicoResult != null) {
            servicioTecnicoResult.setRows(new ArrayList<>());
            list.setAdapter(new ServicioTecnicoCuentaAdapter(getActivity(), servicioTecnicoResult.getRows(), listaFiltros));
        }
        getData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves only the raw JSON; the parsed result and the chosen filters are not put into the
        // bundle.
        outState.putString(REST_RESPONSE, restResponse);
        super.onSaveInstanceState(outState);
    }

    public void getData() {
        reintentarLayout.setVisibility(View.GONE);

        // Posted to the view's queue, so the indicator is switched on from the UI thread after the
        // current work finishes.
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(true);
            }
        });

        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());

        // Requests only the first page of at most 100 records, sorted by modification date newest
        // first and limited to this account; the JSON sort and filter arrays are URL-encoded with
        // Uri.encode.
        final String urlRest = RenvaTroApplication.getAppServerData().getIp() + ":" + port + "/Rest/search/ServTec?" +
                "page=1&start=0&limit=100&sort=" + Uri.encode("[{\"property\":\"stc_dfecha_modificacion\",\"direction\":\"DESC\"}]") +
                "&filter=" + Uri.encode("[{\"property\":\"stc_iid_cuenta\",\"value\":\"" + id_cuenta + "\"}]");

        String url = urlRest + Util.getTimeStampParam(false);

        String token = RenvaTroApplication.getAppConfigData().getAwccUserToken();

        HttpGetRequest get = new HttpGetRequest(url, token, new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean success, String result) {

                // The request can finish after the fragment has left its activity; the result is
                // then dropped with no view or toast updated.
                if (getActivity() == null)
                    return;

                if (loading != null)
                    loading.setVisibility(View.GONE);

                // On success the response is stored before parsing; on failure the last stored
                // response stays unchanged and only a toast is shown.
                if (success) {
                    restResponse = result;
                    parseResponse(result);
                } else {
                    Toast.makeText(getActivity(), R.string.connection_error_android, Toast.LENGTH_LONG).show();
                    swipeContainer.setRefreshing(false);
                }
            }

            @Override
            public void onProgressUpdated(int percent) {

            }
        });

        get.execute();
    }

    void parseResponse(String result) {
        // If parsing or binding throws, the exception is printed, the refresh indicator is stopped
        // and the stored response is cleared.
        try {
            Gson gson = new Gson();
            servicioTecnicoResult = gson.fromJson(result, ServicioTecnicoResult.class);
            // A fresh adapter gets the current listaFiltros, so filters accepted before a refresh
            // are passed to the new rows.
            list.setAdapter(new ServicioTecnicoCuentaAdapter(getActivity(), servicioTecnicoResult.getRows(), listaFiltros));
            swipeContainer.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the stored response means that a recreated view fetches again instead of
            // re-parsing the same bad JSON.
            restResponse = "";
            swipeContainer.setRefreshing(false);
        }
    }
    private void filterResult() {
        // If no list adapter is bound yet, neither the list nor the summary changes, but
        // listaFiltros is already replaced and the next parseResponse uses it.
        if (listaFiltros != null && list.getAdapter() != null) {
            ((ServicioTecnicoCuentaAdapter) list.getAdapter()).filter(listaFiltros);

            // The summary text is built from the names the list adapter returns after filtering,
            // not from the panel's selection.
            String filtersNames = ((ServicioTecnicoCuentaAdapter) list.getAdapter()).getFilterNames();

            String texto = String.format(Locale.US, "%s: %s", getString(R.string.filters), filtersNames);
            filterText.setText(texto);
        }
    }
}
