/*
 * Loads the user's accounts from the server, lists them with lock-state filters and name or date
 * ordering, and opens a detail panel for the chosen account that leads to child screens.
 * onCreateView makes the Handler and inflates the layout; onViewCreated binds every view and then
 * wires the listeners. onResume calls refreshUI, which checks the user token and module flags,
 * retries once a second until the modules are loaded, and then calls getData. A successful getData
 * builds a new adapter whose item callback sets the shared field selected and starts three lookups
 * that show or enable the detail buttons. The detail buttons read selected, so they only make
 * sense after an item has been tapped.
 */
package com.renvatro.android.smartpanicsNG.features.home.fragments.account;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.awcc.InfoCuenta;
import com.renvatro.android.smartpanicsNG.domain.awcc.ListaCuentasResult;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.features.remotecommands.comandosenviados.ComandosEnviadosFragment;
import com.renvatro.android.smartpanicsNG.features.remotecommands.comandosenviados.model.ComandoEnviado;
import com.renvatro.android.smartpanicsNG.features.remotecommands.comandosenviados.usecase.GetComandosEnviados;
import com.renvatro.android.smartpanicsNG.features.remotecommands.enviarcomandos.EnviarComandosRemotosFragment;
import com.renvatro.android.smartpanicsNG.features.remotecommands.enviarcomandos.usecase.GetComandosRemotos;
import com.renvatro.android.smartpanicsNG.features.remotecommands.model.Comandos;
import com.renvatro.android.smartpanicsNG.features.taccount.account.CuentaFragment;
import com.renvatro.android.smartpanicsNG.features.taccount.events.EventosCuentaFragment;
import com.renvatro.android.smartpanicsNG.networking.TokenType;
import com.renvatro.android.smartpanicsNG.networking.TokenUseCaseValidator;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.sharedpreferences.modulespref.ModulesSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * fragmento que muestra las cuentas del usuario
 */
public class AccountsFragment extends Fragment {
    /**
     * Log tag shared by every Log call here and by the line written to the app log in getData.
     */
    private static final String TAG = "@_" + AccountsFragment.class.getSimpleName();

    /**
     * Rebuilt on each successful getData and set on rvCuentas at the same moment, so a non-null
     * rvCuentas adapter means this field is set.
     */
    private AccountsFragmentAdapter accountsFragmentAdapter;

    private View moduleDisabled;

    private SwipeRefreshLayout swipeContainer;
    private AppCompatButton reintentarButton;
    private RelativeLayout reintentarLayout;
    private RecyclerView rvCuentas;
    private RelativeLayout rlAccounts;
    private ImageView ivLocking;
    private TextView labelAccount;
    private TextView labelAddress;
    private TextView labelEvent;
    private LinearLayout llInfoAccount;
    private RelativeLayout rlInfoAccount;
    private ImageView btnCerrarInfo;
    private LinearLayout btnDatosCuenta;
    private FrameLayout flDataAccount;
    private CardView btnComandos;
    private ImageView btnHistorialComandosEnviados;
    private ImageView btnHistorialEventos;
    private CardView cvLocking;
    private CardView cvFilter;

    private ImageView ivCandadoCerrado, ivCandadoAbierto, ivFiltroOrden, ivCerrarFiltro;
    private AppCompatRadioButton rbFiltroNombre, rbFiltroFecha;
    private LinearLayout filtroCandado, filtroOrden;

    /**
     * At most one of the two lock flags is true: each lock button clears the other flag, and
     * getData resets both to false.
     */
    private Boolean candadoCerrado = false, candadoAbierto = false;

    /**
     * Sorted copy of the rows from the last successful load, replaced on every load.
     */
    private List<InfoCuenta> lista;
    /**
     * Account tapped in the list; set by the adapter callback and read by the detail buttons and
     * by the three lookup methods.
     */
    private InfoCuenta selected;

    /**
     * Created in onCreateView and used only to post the delayed refreshUI retry.
     */
    private Handler mHandler;
    /**
     * Posted with a one-second delay by refreshUI while the modules are still loading, and removed
     * again in onPause.
     */
    private final Runnable refreshUIRunnable = new Runnable() {
        public void run() {
            // No activity means the fragment is detached, so the refresh is skipped.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshUI();
                    }
                });
            }
        }
    };

    /**
     * crear vista del fragmento
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");

        // A Handler built with no Looper argument binds to the current thread; onCreateView runs
        // on the main thread, so posted runnables run there too.
        mHandler = new Handler();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_accounts, container, false);
    }

    /**
     * obtener y configurar las vistas
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rlAccounts = view.findViewById(R.id.rlAccounts);
        rlInfoAccount = view.findViewById(R.id.rlInfoAccount);
        reintentarLayout = view.findViewById(R.id.layoutReintentarDispositivos);
        reintentarButton = view.findViewById(R.id.buttonReintentarDispositivos);
        rvCuentas = view.findViewById(R.id.rvCuentas);
        swipeContainer = view.findViewById(R.id.swipeContainer);
        btnCerrarInfo = view.findViewById(R.id.btnCerrarInfo);
        ivLocking = view.findViewById(R.id.ivLocking);
        labelAccount = view.findViewById(R.id.labelAccount);
        labelAddress = view.findViewById(R.id.labelAddress);
        labelEvent = view.findViewById(R.id.labelEvent);
        llInfoAccount = view.findViewById(R.id.llInfoAccount);
        btnDatosCuenta = view.findViewById(R.id.btnDatosCuenta);
        flDataAccount = view.findViewById(R.id.flDataAccount);
        btnComandos = view.findViewById(R.id.btnComandos);
        LinearLayout btnComandosEnviados = view.findViewById(R.id.llComandoEnviado);
        btnHistorialComandosEnviados = view.findViewById(R.id.btnHistorialComandosEnviados);
        btnHistorialEventos = view.findViewById(R.id.btnHistorialEventos);
        cvFilter = view.findViewById(R.id.cvFilter);
        moduleDisabled = view.findViewById(R.id.fra_mov_lay_moduledisabled);
        ivCandadoCerrado = view.findViewById(R.id.ivCandadoCerrado);
        ivCandadoAbierto = view.findViewById(R.id.ivCandadoAbierto);
        ivFiltroOrden = view.findViewById(R.id.ivFiltroOrden);
        filtroCandado = view.findViewById(R.id.filtroCandado);
        filtroOrden = view.findViewById(R.id.filtroOrden);
        ivCerrarFiltro = view.findViewById(R.id.ivCerrarFiltro);
        rbFiltroNombre = view.findViewById(R.id.rbFiltroNombre);
        rbFiltroFecha = view.findViewById(R.id.rbFiltroFecha);
        cvLocking = view.findViewById(R.id.cvLocking);


        // Called after every field is bound, because the listeners read these view fields.
        clickListeners();
    }

    /**
     * obtener el historial de comandos enviados
     */
    private void getHistoryCommands(){
        // Work runs on the io scheduler and results arrive on the main thread; the id of selected
        // is read here, so selected must already be set.
        GetComandosEnviados getComandosEnviados = new GetComandosEnviados(Schedulers.io(),
                AndroidSchedulers.mainThread(), selected.getId());

        getComandosEnviados.execute(new DisposableObserver<List<ComandoEnviado>>() {
            @Override
            public void onNext(@NonNull List<ComandoEnviado> comandosEnviados) {
                // A non-empty list shows the button; an empty one leaves it as it was, and closing
                // the detail panel hides it again.
                if(comandosEnviados.size() != 0){
                    btnHistorialComandosEnviados.setVisibility(View.VISIBLE);
                }
            }

            /**
             * ocultar el botón
             */
            @Override
            public void onError(@NonNull Throwable e) {
                btnHistorialComandosEnviados.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                // Disposes the use case once the stream ends, so each tap starts a fresh
                // subscription.
                getComandosEnviados.dispose();
            }
        });
    }

    /**
     * obtener el historial de eventos
     */
    private void getHistoryEvent(){
        String wsUri = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        String selectedId = selected.getId();

        // The report query asks for the selected account with an empty Origenes, page 1, 20 rows,
        // and a JSON sort on rec_tfechahora descending; Uri.encode percent-encodes the brackets,
        // quotes and braces; the timestamp param is appended last.
        String url = RenvaTroApplication.getAppServerData().getIp() +
                ":" + wsUri + "/Rest/Search/ReporteHistorico?Origenes=" + "&Cuentas=" + selectedId +
                "&OrdenarFecha=ASC&page=1&start=0&limit=20&sort=" +
                Uri.encode("[{\"property\":\"rec_tfechahora\",\"direction\":\"DESC\"}]") + Util.getTimeStampParam(false);

        String tokenazure = RenvaTroApplication.getAppConfigData().getAwccUserToken();

        HttpGetRequest httpGetRequest = new HttpGetRequest(url, tokenazure, new HttpRequestListener() {
            /**
             * mostrar el botón de historial de eventos si existe
             */
            @Override
            public void onRequestFinished(boolean result, String response) {
                // Results that arrive after the fragment detaches are dropped before any view is
                // touched.
                if (getActivity() == null) return;

                if (result) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // total is parsed as a float, so "0" and "0.0" both count as empty; for
                        // example "3" shows the button and "0.0" leaves it unchanged.
                        if(Float.parseFloat(jsonObject.getString("total")) != 0){
                            btnHistorialEventos.setVisibility(View.VISIBLE);
                        }

                    } catch (JSONException | NumberFormatException e) {
                        // A body that is not JSON, lacks "total" or has a non-numeric total is
                        // logged and hides the button.
                        Log.e(TAG, e.toString());
                        btnHistorialEventos.setVisibility(View.GONE);
                    }

                } else {
                    // A failed request also hides the button, so a stale button from another
                    // account is not left showing.
                    btnHistorialEventos.setVisibility(View.GONE);
                }
            }

            @Override
            public void onProgressUpdated(int progress) {
            }
        });

        // Starts the request; the listener above receives the result.
        httpGetRequest.execute();
    }


    /**
     * habilitar o no el botón de enviar comandos si existe algún comando que se pueda enviar
     */
    private void existCommand(){
        // Asks for the remote commands available to the selected account; results are observed on
        // the main thread.
        GetComandosRemotos getComandosRemotos = new GetComandosRemotos(Schedulers.io(), AndroidSchedulers.mainThread(), selected.getId());

        getComandosRemotos.execute(new DisposableObserver<Comandos>() {

            @Override
            public void onNext(@NonNull Comandos comandos) {
                // Skips the update if the fragment is no longer attached, since getContext is
                // needed for the colours.
                if (getContext() == null) return;
                // A non-null, non-empty command list makes the button orange and enabled; a null
                // or empty list makes it the disabled colour and turns clicks off.
                if(comandos.getComandoList() != null && comandos.getComandoList().size() > 0){
                    btnComandos.setCardBackgroundColor(getContext().getColor(R.color.orange));
                    btnComandos.setEnabled(true);
                }else{
                    btnComandos.setCardBackgroundColor(getContext().getColor(R.color.buttonDisabled));
                    btnComandos.setEnabled(false);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (getContext() == null) return;
                // On error only a toast is shown; the button keeps whatever colour and enabled
                // state it had before.
                Toast.makeText(getContext(), R.string.noremote_commands, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * configurar listeners para los botones y elementos interactivos
     */
    private void clickListeners() {
        // Closed-lock filter toggle; it acts only once an adapter is set, which also means
        // accountsFragmentAdapter exists.
        ivCandadoCerrado.setOnClickListener(view -> {
            if (rvCuentas.getAdapter() != null && rvCuentas.getAdapter().getItemCount() >= 0) {

                // Trace: both flags false, a tap here turns the closed icon on and the open icon
                // off, calls filter(true,false) and sets candadoCerrado true; a second tap calls
                // filter(false,false) and sets it back to false.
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
            }
        });

        // Mirror of the closed-lock toggle: turning this on switches the closed filter off and
        // calls filter(false,true), so the two lock filters never apply together.
        ivCandadoAbierto.setOnClickListener(view -> {
            if (rvCuentas.getAdapter() != null && rvCuentas.getAdapter().getItemCount() >= 0) {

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
            }
        });

        // Swaps the lock filter row for the ordering row, again only once an adapter is set.
        ivFiltroOrden.setOnClickListener(view -> {
            if (rvCuentas.getAdapter() != null && rvCuentas.getAdapter().getItemCount() >= 0) {
                filtroCandado.setVisibility(View.GONE);
                filtroOrden.setVisibility(View.VISIBLE);
            }
        });

        // Returns from the ordering row to the lock filter row without changing the order.
        ivCerrarFiltro.setOnClickListener(view -> {
            filtroOrden.setVisibility(View.GONE);
            filtroCandado.setVisibility(View.VISIBLE);
        });

        // Runs only when the button becomes checked; filterOrder(1) orders by name, then the
        // ordering row closes.
        rbFiltroNombre.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                accountsFragmentAdapter.filterOrder(1);
                filtroOrden.setVisibility(View.GONE);
                filtroCandado.setVisibility(View.VISIBLE);
            }
        });

        // Same as above with filterOrder(2) for the date ordering.
        rbFiltroFecha.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked){
                accountsFragmentAdapter.filterOrder(2);
                filtroOrden.setVisibility(View.GONE);
                filtroCandado.setVisibility(View.VISIBLE);
            }
        });

        // Returns to the list and hides both history buttons, so they show again only if the
        // lookups for the next tapped account find data.
        btnCerrarInfo.setOnClickListener(v -> {
            rlInfoAccount.setVisibility(View.GONE);
            rlAccounts.setVisibility(View.VISIBLE);
            btnHistorialEventos.setVisibility(View.GONE);
            btnHistorialComandosEnviados.setVisibility(View.GONE);
        });

        // Opens the account data screen with the id, the name and the whole selected account
        // serialized to JSON by Gson.
        btnDatosCuenta.setOnClickListener(v -> {
            Bundle arguments = new Bundle();

            arguments.putString(CuentaFragment.ID_CUENTA, selected.getId());
            arguments.putString(CuentaFragment.NOMBRE_CUENTA, selected.getNombre());
            arguments.putString(CuentaFragment.INFO, new Gson().toJson(selected));

            CuentaFragment cuentaFragment = new CuentaFragment();
            cuentaFragment.setArguments(arguments);

            // The child fragment manager places the screen inside flDataAccount of this fragment,
            // replacing whatever child was there.
            FragmentManager fragmentManager = getChildFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.flDataAccount, cuentaFragment);
            fragmentTransaction.commit();
            // Hides the detail summary and shows the container that holds the child screen.
            llInfoAccount.setVisibility(View.GONE);
            flDataAccount.setVisibility(View.VISIBLE);
        });

        // Same pattern for the remote command screen, which gets only the id and name, not the
        // serialized account.
        btnComandos.setOnClickListener(v -> {
            Bundle arguments = new Bundle();

            arguments.putString(CuentaFragment.ID_CUENTA, selected.getId());
            arguments.putString(CuentaFragment.NOMBRE_CUENTA, selected.getNombre());

            EnviarComandosRemotosFragment enviarComandosRemotosFragment = new EnviarComandosRemotosFragment();
            enviarComandosRemotosFragment.setArguments(arguments);

            FragmentManager fragmentManager = getChildFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.flDataAccount, enviarComandosRemotosFragment);
            fragmentTransaction.commit();
            llInfoAccount.setVisibility(View.GONE);
            flDataAccount.setVisibility(View.VISIBLE);
        });

        // Same pattern for the sent-commands history screen.
        btnHistorialComandosEnviados.setOnClickListener(v -> {
            Bundle arguments = new Bundle();

            arguments.putString(CuentaFragment.ID_CUENTA, selected.getId());
            arguments.putString(CuentaFragment.NOMBRE_CUENTA, selected.getNombre());

            ComandosEnviadosFragment comandosEnviadosFragment = new ComandosEnviadosFragment();
            comandosEnviadosFragment.setArguments(arguments);

            FragmentManager fragmentManager = getChildFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.flDataAccount, comandosEnviadosFragment);
            fragmentTransaction.commit();
            llInfoAccount.setVisibility(View.GONE);
            flDataAccount.setVisibility(View.VISIBLE);
        });

        // Same pattern for the account event history screen.
        btnHistorialEventos.setOnClickListener(v -> {
            Bundle arguments = new Bundle();

            arguments.putString(CuentaFragment.ID_CUENTA, selected.getId());
            arguments.putString(CuentaFragment.NOMBRE_CUENTA, selected.getNombre());

            EventosCuentaFragment eventosCuentaFragment = new EventosCuentaFragment();
            eventosCuentaFragment.setArguments(arguments);

            FragmentManager fragmentManager = getChildFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.flDataAccount, eventosCuentaFragment);
            fragmentTransaction.commit();
            llInfoAccount.setVisibility(View.GONE);
            flDataAccount.setVisibility(View.VISIBLE);
        });
    }

    /**
     * refrescar UI al volver al fragmento
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "OnResume");

        // Runs the full permission and module check every time the fragment resumes, which also
        // reloads the accounts when allowed.
        refreshUI();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a pending one-second retry so refreshUI is not rescheduled while the fragment is
        // paused.
        mHandler.removeCallbacks(refreshUIRunnable);
    }

    /**
     * refresca la UI en base a permisos y módulos
     */
    public void refreshUI() {
        swipeContainer.setColorSchemeResources(
                R.color.darkGrayRenvaTro,
                R.color.grayRenvaTro,
                R.color.darkGrayRenvaTro,
                R.color.black);
        try {
            // The token check comes first; without a valid USER token the disabled view is shown,
            // the list and filter are hidden, and nothing loads.
            if (!TokenUseCaseValidator.Companion.isValidUseCase(TokenType.USER)) { //si el usuario no tiene permisos suficientes, mostrar mensaje y no cargar
                moduleDisabled.setVisibility(View.VISIBLE);
                swipeContainer.setVisibility(View.GONE);
                reintentarButton.setVisibility(View.GONE);
                cvFilter.setVisibility(View.GONE);
                return;
            }

            //Si no estaban cargados los módulos, se reintenta en un segundo
            if (ModulesSharedPreferenceRepository.getAwccEnabled() == 0 && !RenvaTroApplication.getAppGlobalData().isModulesLoaded()) {
                swipeContainer.setVisibility(View.VISIBLE);
                moduleDisabled.setVisibility(View.GONE);
                reintentarButton.setVisibility(View.GONE);
                swipeContainer.setRefreshing(true);
                mHandler.postDelayed(refreshUIRunnable, 1000);
                return;
            }

            //Si están cargados, verificamos si awcc está habilitado y cargamos los datos
            if (ModulesSharedPreferenceRepository.getAwccEnabled() != 0 && RenvaTroApplication.getAppContext().getAwccUserId() != 0 &&
                    RenvaTroApplication.getAppContext().getAwccUserToken() != null && !RenvaTroApplication.getAppContext().getAwccUserToken().equals("")) {
                moduleDisabled.setVisibility(View.GONE);
                swipeContainer.setVisibility(View.VISIBLE);
                swipeContainer.setRefreshing(true);

                // Listeners are set again on each refresh; both the retry button and the swipe
                // gesture lead to getData.
                reintentarButton.setOnClickListener(v -> getData());

                // A swipe resets the ordering radio to name before reloading, so the new list
                // starts in name order.
                swipeContainer.setOnRefreshListener(() -> {
                    rbFiltroNombre.setChecked(true);
                    rbFiltroFecha.setChecked(false);
                    getData();
                });

                getData();

            } else {
                // Modules loaded but awcc off, or no user id or token: show the disabled view and
                // hide the list, filter and retry button.
                moduleDisabled.setVisibility(View.VISIBLE);
                swipeContainer.setVisibility(View.GONE);
                cvFilter.setVisibility(View.GONE);
                reintentarButton.setVisibility(View.GONE);
            }
            // Reached only by the two branches that do not return early.
            logparams();
        } catch (NullPointerException e) {
            Log.e(TAG, e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Registrar parámetros de usuario en el log
     */
    private void logparams() {
        String logST = "";

        logST += "AwccEn: " + ModulesSharedPreferenceRepository.getAwccEnabled() + " - ";
        logST += "AwccUserId: " + RenvaTroApplication.getAppContext().getAwccUserId() + " - ";
        // The token value itself is never logged; only whether it is null or masked as ***.
        if (RenvaTroApplication.getAppContext().getAwccUserToken() == null) {
            logST += "AwccToken: null";
        } else logST += "AwccToken: ***";

        Log.d(TAG, logST);
    }

    /**
     * obtener los datos de las cuentas desde el servidor
     */
    public void getData() {
        // Lock filters are reset because the list that arrives is rebuilt with a new, unfiltered
        // adapter.
        ivCandadoCerrado.setImageResource(R.drawable.ic_candado_cerrado_off);
        ivCandadoAbierto.setImageResource(R.drawable.ic_candado_abierto_off);
        candadoCerrado = false;
        candadoAbierto = false;

        //Las líneas siguientes hacen que se muestre la rueda d carga al refrescar si la lista está vacía
        if (rvCuentas.getAdapter() == null || (rvCuentas.getAdapter() != null && rvCuentas.getAdapter().getItemCount() == 0)) {
            swipeContainer.post(() -> swipeContainer.setRefreshing(true));
        }

        // The list and retry layout stay hidden until the request finishes.
        rvCuentas.setVisibility(View.GONE);
        reintentarLayout.setVisibility(View.GONE);

        String wsUri = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        // The account query carries a URL-encoded JSON filter on two properties, followed by the
        // timestamp param.
        String url = RenvaTroApplication.getAppServerData().getIp() +
                ":" + wsUri + "/rest/search/cuentaByDealerAwcc?filter=" +
                Uri.encode("[{\"property\":\"cue_nllaveul\",\"value\":\"1\"},{\"property\":\"_tip_nTipo:NOT\",\"value\":\"1,2,3,5\"}]")
                + Util.getTimeStampParam(false);
        String tokenazure = RenvaTroApplication.getAppContext().getAwccUserToken();

        //Pide al web service la lista de cuentas del usuario indicado por el token, con todos sus datos.
        HttpGetRequest httpGetRequest = new HttpGetRequest(url, tokenazure, new HttpRequestListener() {
            /**
             * procesar la respuesta y configurar el adaptador de cuentas
             */
            @Override
            public void onRequestFinished(boolean result, String response) {
                // Logs the result flag and the whole response body.
                Log.d(TAG, "result is: " + result + "\nresponse is: " + response);

                // A result for a detached fragment is dropped before any view is touched.
                if (getActivity() == null) return;

                // The spinner stops before parsing, whatever the outcome.
                swipeContainer.setRefreshing(false);

                if (result) {
                    try {
                        // Any exception while parsing, copying or sorting is caught below and
                        // shows the retry layout in place of the list.
                        ListaCuentasResult res = new Gson().fromJson(response, ListaCuentasResult.class);
                        List<InfoCuenta> rows = res.getRows();

                        lista = new ArrayList<>();
                        lista.addAll(rows);

                        // Sorts by the string concatenation of line and account number, compared
                        // lexicographically; for example line "1" with accounts "20" and "3" gives
                        // "120" and "13", so account 20 comes before account 3.
                        Collections.sort(lista, (cuenta, cuenta1) -> (cuenta.getLinea() + cuenta.getNumeroCuenta()).compareTo(cuenta1.getLinea() + cuenta1.getNumeroCuenta()));

                        // The item callback stores the tapped account, starts the three lookups
                        // that set the detail buttons, fills the summary and swaps the list for
                        // the detail panel.
                        accountsFragmentAdapter = new AccountsFragmentAdapter(getActivity(), lista, item -> {
                            selected = item;
                            getHistoryEvent();
                            getHistoryCommands();
                            existCommand();

                            // Estado "1" gets the locked colour with the ic_unlocked icon and "0"
                            // the unlocked colour with ic_locked; any other value leaves the
                            // previous colour and icon.
                            if(selected.getEstado().equals("1")){
                                cvLocking.setCardBackgroundColor(getActivity().getColor(R.color.lockedColor));
                                ivLocking.setImageResource(R.drawable.ic_unlocked);
                            }else if(selected.getEstado().equals("0")){
                                cvLocking.setCardBackgroundColor(getActivity().getColor(R.color.unlockedColor));
                                ivLocking.setImageResource(R.drawable.ic_locked);
                            }

                            labelAccount.setText(selected.getNombre());
                            labelAddress.setText(selected.getCalle());
                            // An empty alarm clears labelEvent. Otherwise
                            // the date is shown as day/month/year with a 24-hour time, formatted
                            // with Locale.US.
                            if(!selected.getAlarma().isEmpty()){
                                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
                                labelEvent.setText(selected.getAlarma() +
                                        "\n" + formatter.format(selected.getFechaAlarmaDate()));
                            } else {
                                labelEvent.setText("");
                            }

                            // Resets the filter area to the lock row so the ordering row is closed
                            // when the user returns to the list.
                            filtroOrden.setVisibility(View.GONE);
                            filtroCandado.setVisibility(View.VISIBLE);

                            rlAccounts.setVisibility(View.GONE);
                            rlInfoAccount.setVisibility(View.VISIBLE);
                        });

                        // The new adapter replaces any previous one, and the list becomes visible
                        // only after a successful parse.
                        rvCuentas.setAdapter(accountsFragmentAdapter);
                        rvCuentas.setVisibility(View.VISIBLE);

                    } catch (Exception e) {
                        e.printStackTrace();
                        reintentarLayout.setVisibility(View.VISIBLE);
                    }

                } else {
                    reintentarLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onProgressUpdated(int progress) {
            }
        });

        // The request URL is written to the app log file before the request starts.
        new ReadWriteLog().writeOnLog(TAG + " - Accounts URL: " + url);

        httpGetRequest.execute();
    }
}
