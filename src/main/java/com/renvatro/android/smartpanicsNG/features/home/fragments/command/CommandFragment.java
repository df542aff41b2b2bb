/*
 * Shows the accounts the user can send remote commands to, loading them from the server each time
 * the fragment resumes. refreshUI checks the USER token and the module flags, then shows the
 * disabled view, retries itself every second until modules are loaded, or calls getData. getData
 * sends an HTTP GET for the accounts, runs one GetComandosEnviados query per returned account, and
 * counts them down in pendientes; the last one to finish sorts lista, builds
 * AccountsFragmentAdapter and wires item clicks to EnviarComandosRemotosFragment. The lock icons
 * and order radio buttons act on that adapter, and onPause cancels the pending retry and disposes
 * the running queries.
 */
package com.renvatro.android.smartpanicsNG.features.home.fragments.command;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.awcc.InfoCuenta;
import com.renvatro.android.smartpanicsNG.domain.awcc.ListaCuentasResult;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.home.fragments.account.AccountsFragmentAdapter;
import com.renvatro.android.smartpanicsNG.features.home.fragments.account.ItemClickAccount;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.features.remotecommands.comandosenviados.model.ComandoEnviado;
import com.renvatro.android.smartpanicsNG.features.remotecommands.comandosenviados.usecase.GetComandosEnviados;
import com.renvatro.android.smartpanicsNG.features.remotecommands.enviarcomandos.EnviarComandosRemotosFragment;
import com.renvatro.android.smartpanicsNG.features.taccount.account.CuentaFragment;
import com.renvatro.android.smartpanicsNG.networking.TokenType;
import com.renvatro.android.smartpanicsNG.networking.TokenUseCaseValidator;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.sharedpreferences.modulespref.ModulesSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommandFragment extends Fragment {

    private static final String TAG = "@_" + CommandFragment.class.getSimpleName();

    private RecyclerView rvCuentas;
    private AccountsFragmentAdapter accountsFragmentAdapter;

    private RelativeLayout reintentarLayout;
    private AppCompatButton reintentarButton;

    /**
     * Created in onCreateView and used only to post refreshUIRunnable one second later; onPause
     * removes any pending post.
     */
    private Handler mHandler;

    private SwipeRefreshLayout swipeContainer;

    private View moduleDisabled;

    private ImageView ivCandadoCerrado;
    private ImageView ivCandadoAbierto;
    private ImageView ivFiltroOrden;
    private ImageView ivCerrarFiltro;
    private LinearLayout filtroCandado;
    private LinearLayout filtroOrden;
    private AppCompatRadioButton rbFiltroNombre;
    private AppCompatRadioButton rbFiltroFecha;
    /**
     * Accounts whose command query emitted, rebuilt on every successful response and handed to the
     * adapter once all queries have finished.
     */
    private List<InfoCuenta> lista;
    /**
     * The two lock toggles are kept exclusive: turning one on sets the other false, so at most one
     * of them is true.
     */
    private Boolean candadoCerrado = false;
    private Boolean candadoAbierto = false;

    /**
     * Cleared after the single-account shortcut navigates, so that shortcut fires at most once per
     * fragment instance.
     */
    private boolean isFirstTime = true;

    /**
     * Holds the per-account query observers so they can be disposed together on pause or before a
     * new batch starts.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");

        mHandler = new Handler();

        return inflater.inflate(R.layout.fragment_command, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        reintentarLayout = view.findViewById(R.id.layoutReintentarDispositivos);
        reintentarButton = view.findViewById(R.id.buttonReintentarDispositivos);
        rvCuentas = view.findViewById(R.id.rvCuentas);

        swipeContainer = view.findViewById(R.id.swipeContainer);

        moduleDisabled = view.findViewById(R.id.fra_mov_lay_moduledisabled);

        ivCandadoCerrado = view.findViewById(R.id.ivCandadoCerrado);
        ivCandadoAbierto = view.findViewById(R.id.ivCandadoAbierto);
        ivFiltroOrden = view.findViewById(R.id.ivFiltroOrden);
        ivCerrarFiltro = view.findViewById(R.id.ivCerrarFiltro);
        rbFiltroNombre = view.findViewById(R.id.rbFiltroNombre);
        rbFiltroFecha = view.findViewById(R.id.rbFiltroFecha);
        filtroCandado = view.findViewById(R.id.filtroCandado);
        filtroOrden = view.findViewById(R.id.filtroOrden);

        // First tap shows the closed lock on and the open lock off and calls filter(true, false);
        // the next tap turns the icon off and calls filter(false, false), and the flag flips each
        // time.
        ivCandadoCerrado.setOnClickListener(v -> {
            if (rvCuentas.getAdapter() == null || rvCuentas.getAdapter().getItemCount() < 0)
                return;
            if (!candadoCerrado) {
                ivCandadoCerrado.setImageResource(R.drawable.ic_candado_cerrado_on);
                ivCandadoAbierto.setImageResource(R.drawable.ic_candado_abierto_off);
                candadoAbierto = false;
                accountsFragmentAdapter.filter(true, false);
            } else {
                ivCandadoCerrado.setImageResource(R.drawable.ic_candado_cerrado_off);
                accountsFragmentAdapter.filter(false, false);
            }
            candadoCerrado = !candadoCerrado;
        });

        // Mirrors the closed-lock toggle: on calls filter(false, true) and clears candadoCerrado,
        // off calls filter(false, false).
        ivCandadoAbierto.setOnClickListener(v -> {
            if (rvCuentas.getAdapter() == null || rvCuentas.getAdapter().getItemCount() < 0)
                return;
            if (!candadoAbierto) {
                ivCandadoAbierto.setImageResource(R.drawable.ic_candado_abierto_on);
                ivCandadoCerrado.setImageResource(R.drawable.ic_candado_cerrado_off);
                candadoCerrado = false;
                accountsFragmentAdapter.filter(false, true);
            } else {
                ivCandadoAbierto.setImageResource(R.drawable.ic_candado_abierto_off);
                accountsFragmentAdapter.filter(false, false);
            }
            candadoAbierto = !candadoAbierto;
        });

        // Swaps the lock bar for the order bar; ivCerrarFiltro swaps them back without changing
        // the order.
        ivFiltroOrden.setOnClickListener(v -> {
            if (rvCuentas.getAdapter() == null || rvCuentas.getAdapter().getItemCount() < 0)
                return;
            filtroCandado.setVisibility(View.GONE);
            filtroOrden.setVisibility(View.VISIBLE);
        });

        ivCerrarFiltro.setOnClickListener(v -> {
            filtroOrden.setVisibility(View.GONE);
            filtroCandado.setVisibility(View.VISIBLE);
        });

        // Name order passes 1 and date order passes 2 to filterOrder, and the order bar closes
        // after the choice. Only the checked event acts, so the button losing its check does
        // nothing.
        rbFiltroNombre.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                accountsFragmentAdapter.filterOrder(1);
                filtroOrden.setVisibility(View.GONE);
                filtroCandado.setVisibility(View.VISIBLE);
            }
        });
        rbFiltroFecha.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                accountsFragmentAdapter.filterOrder(2);
                filtroOrden.setVisibility(View.GONE);
                filtroCandado.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * refreshUI runs on every resume, so the account list reloads each time the fragment comes
     * back.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "OnResume");
        refreshUI();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the callback stops the one-second retry loop, and clearing disposables disposes
        // observers still waiting on command queries so they deliver no more results.
        mHandler.removeCallbacks(refreshUIRunnable);
        disposables.clear();
    }

    /**
     * Ends in one of three states: disabled view, loading with a retry one second later, or
     * loading accounts through getData.
     */
    private void refreshUI() {
        swipeContainer.setColorSchemeResources(R.color.darkGrayRenvaTro, R.color.grayRenvaTro, R.color.darkGrayRenvaTro, R.color.black);
        try {
            if (!TokenUseCaseValidator.Companion.isValidUseCase(TokenType.USER)) {
                moduleDisabled.setVisibility(View.VISIBLE);
                swipeContainer.setVisibility(View.GONE);
                reintentarButton.setVisibility(View.GONE);
                return;
            }
            // Modules not loaded yet: retry in a second
            if (ModulesSharedPreferenceRepository.getAwccEnabled() == 0 && !RenvaTroApplication.getAppGlobalData().isModulesLoaded()) {
                swipeContainer.setVisibility(View.VISIBLE);
                moduleDisabled.setVisibility(View.GONE);
                reintentarButton.setVisibility(View.GONE);
                swipeContainer.setRefreshing(true);
                mHandler.removeCallbacks(refreshUIRunnable);
                // removeCallbacks just before this keeps at most one retry pending, however many
                // times refreshUI runs.
                mHandler.postDelayed(refreshUIRunnable, (long) 1 * 1000);
                return;
            }
            // A disabled module, a zero user id, or a null or empty token shows the disabled view
            // instead of loading.
            if (ModulesSharedPreferenceRepository.getAwccEnabled() == 0 ||
                    RenvaTroApplication.getAppContext().getAwccUserId() == 0 ||
                    RenvaTroApplication.getAppContext().getAwccUserToken() == null ||
                    RenvaTroApplication.getAppContext().getAwccUserToken().equals("")) {
                moduleDisabled.setVisibility(View.VISIBLE);
                swipeContainer.setVisibility(View.GONE);
                reintentarButton.setVisibility(View.GONE);
            } else {
                moduleDisabled.setVisibility(View.GONE);
                swipeContainer.setVisibility(View.VISIBLE);
                swipeContainer.setRefreshing(true);
                // The retry button and the swipe gesture both call getData, and their listeners
                // are set again on each refresh.
                reintentarButton.setOnClickListener(v -> getData());
                swipeContainer.setOnRefreshListener(this::getData);
                getData();
            }
            // Runs after either branch of the last check, but not after the two early returns.
            logparams();
        } catch (NullPointerException e) {
            Log.e(TAG, e.toString());
            e.printStackTrace();
        }

    }

    /**
     * Runs refreshUI on the UI thread, and does nothing once the fragment has no activity.
     */
    private final Runnable refreshUIRunnable = () -> {
        if (getActivity() != null)
            getActivity().runOnUiThread(this::refreshUI);
    };

    /**
     * Writes the module flag and user id to the debug log, and only whether the token is null; any
     * non-null token, even an empty one, is written as ***.
     */
    private void logparams() {
        String msg = "";
        msg += "AwccEn: " + ModulesSharedPreferenceRepository.getAwccEnabled() + " - ";
        msg += "AwccUserId: " + RenvaTroApplication.getAppContext().getAwccUserId() + " - ";
        if (RenvaTroApplication.getAppContext().getAwccUserToken() == null)
            msg += "AwccToken: null";
        else
            msg += "AwccToken: ***";
        Log.d(TAG, msg);
    }

    /**
     * Builds the accounts search URL and sends it with the user's token; the response drives a
     * per-account command query before the list is shown.
     */
    private void getData() {
        // Both lock icons are shown off before a reload.
        ivCandadoCerrado.setImageResource(R.drawable.ic_candado_cerrado_off);
        ivCandadoAbierto.setImageResource(R.drawable.ic_candado_abierto_off);

        // The spinner is forced on only when no accounts are shown yet, and post delays it until
        // the view's queue runs.
        if (rvCuentas.getAdapter() == null ||
                (rvCuentas.getAdapter() != null && rvCuentas.getAdapter().getItemCount() == 0))
            swipeContainer.post(() -> swipeContainer.setRefreshing(true));

        // The list and the retry layout stay hidden until the response or the queries decide which
        // one to show.
        rvCuentas.setVisibility(View.GONE);
        reintentarLayout.setVisibility(View.GONE);

        // The URL is the server ip, a colon, the port, the search path, the encoded filter and the
        // timestamp parameter, in that order.
        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        String searchAcountUrl = RenvaTroApplication.getAppServerData().getIp() + ":" + port +
                "/rest/search/cuentaByDealerAwcc?filter=";

        String filter = "[{\"property\":\"cue_nllaveul\",\"value\":\"1\"},{\"property\":\"_tip_nTipo:NOT\",\"value\":\"1,2,3,5\"}]";
        // Uri.encode percent-escapes the JSON, so its braces, quotes and commas can go into the
        // query string.
        filter = Uri.encode(filter);
        searchAcountUrl = searchAcountUrl + filter;
        searchAcountUrl += Util.getTimeStampParam(false);
        String awccUserToken = RenvaTroApplication.getAppContext().getAwccUserToken();


        HttpGetRequest getRequest = new HttpGetRequest(
                searchAcountUrl,
                awccUserToken,
                new HttpRequestListener() {
                    @Override
                    public void onProgressUpdated(int progress) {
                    }

                    @Override
                    public void onRequestFinished(boolean result, String response) {
                        Log.d(TAG, "result is: " + result + "\n" + "response is: " + response);

                        // The response can arrive after the fragment has lost its activity, and it
                        // is then dropped.
                        if (getActivity() == null)
                            return;

                        if (result) {
                            try {

                                // A malformed response or missing rows throws here, which the
                                // catch below turns into the retry layout.
                                ListaCuentasResult listaCuentasResult = new Gson().fromJson(response, ListaCuentasResult.class);
                                final List<InfoCuenta> tempList = listaCuentasResult.getRows();
                                // Disposes observers from an earlier load, so their countdown
                                // cannot build an adapter on top of this one.
                                disposables.clear();
                                lista = new ArrayList<>();
                                // A one-element array lets the anonymous observers decrement a
                                // shared count. It starts at the number of accounts; with 3
                                // accounts, the adapter is built when the third query ends.
                                final int[] pendientes = {tempList.size()};
                                // With no accounts, no query runs and the countdown never reaches
                                // zero, so the list and spinner are settled here.
                                if (tempList.isEmpty()) {
                                    rvCuentas.setAdapter(null);
                                    swipeContainer.setRefreshing(false);
                                    rvCuentas.setVisibility(View.VISIBLE);
                                }

                                for (int i = 0; i < tempList.size(); i++) {

                                    // The adapter is built once the queries of every account in
                                    // the server list have ended, whether they completed or
                                    // failed.
                                    final InfoCuenta infoCuenta = tempList.get(i);
                                    // Each account gets its own query; it runs on the io scheduler
                                    // and its results arrive on the main thread.
                                    GetComandosEnviados getComandosEnviados = new GetComandosEnviados(Schedulers.io(), AndroidSchedulers.mainThread(), infoCuenta.getId());
                                    DisposableObserver<List<ComandoEnviado>> observer = new DisposableObserver<List<ComandoEnviado>>() {
                                        @Override
                                        public void onNext(List<ComandoEnviado> comandos) {
                                            // An account is added once for each emitted list, so
                                            // an account whose query fails or completes without
                                            // emitting is left out of lista.
                                            lista.add(infoCuenta);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // A failure counts as a completion, so one failing
                                            // account does not stop the adapter from being built.
                                            onComplete();
                                        }

                                        @Override
                                        public void onComplete() {
                                            // Only the observer that brings the count to zero
                                            // sorts and builds the adapter.
                                            if (--pendientes[0] == 0) {
                                                // Sorts by the string linea + numeroCuenta, compared
                                                // as text: with equal linea, account "12" gives a
                                                // key ending in "12" and sorts before one ending in
                                                // "3".
                                                Collections.sort(lista, (infoCuenta1, t1) -> (infoCuenta1.getLinea() + infoCuenta1.getNumeroCuenta()).compareTo((t1.getLinea() + t1.getNumeroCuenta())));
                                                // Tapping an account passes its id, its name and the
                                                // "Comando" marker to EnviarComandosRemotosFragment
                                                // and navigates there.
                                                accountsFragmentAdapter = new AccountsFragmentAdapter(getActivity(), lista, new ItemClickAccount() {
                                                    @Override
                                                    public void onItemClick(InfoCuenta infoCuenta) {
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString(CuentaFragment.ID_CUENTA, infoCuenta.getId());
                                                        bundle.putString(CuentaFragment.NOMBRE_CUENTA, infoCuenta.getNombre());
                                                        bundle.putString(CuentaFragment.COMMAND, "Comando");
                                                        EnviarComandosRemotosFragment mFragment = new EnviarComandosRemotosFragment();
                                                        mFragment.setArguments(bundle);
                                                        HomeActivity.navegar(getParentFragmentManager(), mFragment);
                                                    }
                                                });
                                                rvCuentas.setAdapter(accountsFragmentAdapter);
                                                swipeContainer.setRefreshing(false);

                                                rvCuentas.setVisibility(View.VISIBLE);
                                                // A single account opens directly the first time
                                                if (tempList.size() == 1 && isFirstTime) {
                                                    InfoCuenta infoCuenta = tempList.get(0);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString(CuentaFragment.ID_CUENTA, infoCuenta.getId());
                                                    bundle.putString(CuentaFragment.NOMBRE_CUENTA, infoCuenta.getNombre());
                                                    bundle.putString(CuentaFragment.COMMAND, "Comando");
                                                    EnviarComandosRemotosFragment mFragment = new EnviarComandosRemotosFragment();
                                                    mFragment.setArguments(bundle);
                                                    HomeActivity.navegar(getParentFragmentManager(), mFragment);
                                                    isFirstTime = false;
                                                }
                                            }
                                            // Runs on every completion, so the list becomes
                                            // visible before the last query ends.
                                            rvCuentas.setVisibility(View.VISIBLE);
                                        }
                                    };
                                    // Registered before execute, so a pause during the query can
                                    // dispose it.
                                    disposables.add(observer);
                                    getComandosEnviados.execute(observer);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                reintentarLayout.setVisibility(View.VISIBLE);
                                swipeContainer.setRefreshing(false);
                            }
                        } else {
                            // A failed request only shows the retry layout.
                            reintentarLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });

        // The full URL with its encoded filter goes to the app's log file before the request is
        // sent.
        new ReadWriteLog().writeOnLog(TAG + " - Accounts URL: " + searchAcountUrl);

        getRequest.execute();
    }
}
