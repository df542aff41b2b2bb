/*
 * Shows the phone contacts of one account in a pull-to-refresh list and lets the user call a
 * contact after confirming. getData sends an authenticated GET for the account's phones. On
 * success it caches the raw JSON in restResponse and hands it to parseResponse, which sorts the
 * contacts and either installs a new adapter for the first page or appends to the current one. The
 * JSON and currentPage are saved with the instance state, so a recreated fragment re-parses the
 * cached text instead of requesting again. Swipe refresh resets paging and fetches anew, and
 * reaching the last row while more items are expected bumps currentPage and fetches again.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.contacts;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.awcc.AwccContacto;
import com.renvatro.android.smartpanicsNG.features.taccount.account.CuentaFragment;
import com.renvatro.android.smartpanicsNG.features.view.CustomDialog;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

public class ContactosCuentaFragment extends Fragment {
    private static final String TAG = "ContactosCuentaFragment";
    private static final String REST_RESPONSE = "REST_RESPONSE";
    private static final String CURRENT_PAGE = "CURRENT_PAGE";
    private ListView listContactos;
    private SwipeRefreshLayout swipeContainer;
    private RelativeLayout reintentarLayout, loading;
    private AppCompatButton reintentarButton;
    /**
     * Contacts in the same order as the list rows; showAlertDialog reads the tapped contact from
     * here by position, so it must change whenever the adapter's rows do.
     */
    private ArrayList<AwccContacto> lista = new ArrayList<>();
    /**
     * Raw JSON of the last successful response, or empty when nothing has been fetched yet.
     */
    private String restResponse = "";
    int currentPage = 1;
    String id_cuenta;
    /**
     * Size of the latest parsed response; paging continues only while lista holds fewer items than
     * this.
     */
    long totalItems = 0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        return inflater.inflate(R.layout.account_contacts_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            id_cuenta = getArguments().getString(CuentaFragment.ID_CUENTA);
        }
        ((TextView) view.findViewById(R.id.labelAccount)).setText(getArguments().getString(CuentaFragment.NOMBRE_CUENTA));
        ((TextView) view.findViewById(R.id.text_title)).setText(getArguments().getString(CuentaFragment.TITLE));
        view.findViewById(R.id.btnCerrar).setOnClickListener(v -> getParentFragmentManager().popBackStack());
        swipeContainer = view.findViewById(R.id.swipeContainer);
        reintentarLayout = view.findViewById(R.id.layoutReintentarContactos);
        reintentarButton = view.findViewById(R.id.buttonReintentarContactos);
        reintentarButton.setOnClickListener(v -> ContactosCuentaFragment.this.getData());
        listContactos = view.findViewById(R.id.listContactos);
        listContactos.setDividerHeight(0);
        listContactos.setOnItemClickListener((parent, view1, position, id) -> showAlertDialog(position));
        listContactos.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The sum equals the row count when the last row is visible, e.g. first visible 4
                // plus 6 visible equals 10 rows. On the first empty layout 0 + 0 = 0 matches, but
                // a lista size of 0 is not below a totalItems of 0, so no request starts; the
                // refreshing check keeps a second request from starting while one is running.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount && !swipeContainer.isRefreshing() && lista.size() < totalItems) {
                    // Reached the end of the list: request the next page
                    ContactosCuentaFragment.this.currentPage += 1;
                    ContactosCuentaFragment.this.getData();
                }
            }

        });
        loading = view.findViewById(R.id.loading);
        loading.setVisibility(View.GONE);
        // Restoring the cached response and page lets the check below skip the network call after
        // the fragment is recreated.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(REST_RESPONSE)) {
                restResponse = savedInstanceState.getString(REST_RESPONSE);
            }
            if (savedInstanceState.containsKey(CURRENT_PAGE))
                currentPage = savedInstanceState.getInt(CURRENT_PAGE);
        }
        swipeContainer.setOnRefreshListener(ContactosCuentaFragment.this::reloadList);
        swipeContainer.setColorSchemeResources(R.color.darkGrayRenvaTro, R.color.grayRenvaTro,
                R.color.darkGrayRenvaTro, R.color.black);
        if (restResponse.equals(""))
            getData();
        else
            parseResponse(restResponse);
    }

    public void showAlertDialog(int position) {
        // The dialog callback receives a Boolean, and only true goes on to place the call.
        new CustomDialog(requireContext(), null, getString(R.string.alert_call_contact, lista.get(position).getTelefono()), true, getString(R.string.call), o -> {
            if ((Boolean) o) {
                try {
                    // Without CALL_PHONE granted the call is dropped silently; no permission
                    // request is made here.
                    if(ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + lista.get(position).getTelefono()));
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Log.e("Calling a Phone Number", "Call failed", ex);
                }
            }
        }
        ).show();
    }

    private void reloadList() {
        // Resetting page, total and list together and installing an empty adapter clears the rows
        // at once, so parseResponse treats the next response as page 1.
        currentPage = 1;
        totalItems = 0;
        lista = new ArrayList<>();
        listContactos.setAdapter(new ContactoCuentaAdapter(getActivity(), lista));
        getData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the last response text is saved, not the list built from it.
        outState.putString(REST_RESPONSE, restResponse);
        outState.putInt(CURRENT_PAGE, currentPage);
        super.onSaveInstanceState(outState);
    }

    public void getData() {
        reintentarLayout.setVisibility(View.GONE);
        // Posting runs setRefreshing(true) later on the UI thread through the view's message queue
        // rather than right away.
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(true);
            }
        });
        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        String ip = RenvaTroApplication.getAppServerData().getIp();
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss", Locale.US);

        Calendar now = Calendar.getInstance();
        String fechaFin = Uri.encode(formatter.format(now.getTime()));
        now.add(Calendar.MONTH, -24);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatterLess = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
        String fechaIni = formatterLess.format(now.getTime());
        // The sort parameter is URL-encoded JSON for tel_norden ascending; parseResponse re-sorts
        // the rows anyway, so the shown order comes from AwccContacto's own ordering, with ties
        // left in server order.
        String url = ip + ":" + port + "/Rest/Cuenta/" + id_cuenta + "/Telefono?page=1&start=0&sort=" + Uri.encode("[{\"property\":\"tel_norden\",\"direction\":\"ASC\"}]");
        url += Util.getTimeStampParam(false);
        String userToken = RenvaTroApplication.getAppConfigData().getAwccUserToken();
        new HttpGetRequest(url, userToken, new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean success, @NonNull String result) {
                // The response can arrive after the fragment has left its activity; returning
                // early avoids touching views and passing a null context to the Toast.
                if (getActivity() == null) return;
                //TODO chequear si tengo crasheos por esto
                if (loading != null) loading.setVisibility(View.GONE);
                if (success) {
                    restResponse = result;
                    parseResponse(result);
                } else {
                    Toast.makeText(getActivity(), R.string.connection_error_android,
                            Toast.LENGTH_LONG).show();
                    swipeContainer.setRefreshing(false);
                }
            }

            @Override
            public void onProgressUpdated(int progress) {
            }
        }).execute();
    }

    void parseResponse(String response) {
        try {
            final Type listType = new TypeToken<ArrayList<AwccContacto>>() {
            }.getType();
            ArrayList<AwccContacto> list2 = new Gson().fromJson(response, listType);
            // Collections.reverseOrder sorts the contacts in descending order of AwccContacto's
            // own compareTo.
            Collections.sort(list2, Collections.reverseOrder());
            totalItems = list2.size();
            if (currentPage == 1) {
                // The adapter keeps list2 while lista gets a separate copy in the same order, so
                // later pages must be appended to both, as the branch below does.
                listContactos.setAdapter(new ContactoCuentaAdapter(getActivity(), list2));
                lista = new ArrayList<>(list2);
            } else {
                for (AwccContacto contacto : list2)
                    ((ContactoCuentaAdapter) listContactos.getAdapter()).add(contacto);
                ((ContactoCuentaAdapter) listContactos.getAdapter()).notifyDataSetChanged();
                lista.addAll(list2);
            }
            swipeContainer.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
            swipeContainer.setRefreshing(false);
            Toast.makeText(getActivity(), R.string.connection_error_android,
                    Toast.LENGTH_LONG).show();
            // Any parse failure, including the null list Gson returns for empty text, stops the
            // spinner and steps currentPage back so the next scroll to the end asks for that page
            // again.
            if (currentPage > 1) currentPage--;
        }
    }
}
