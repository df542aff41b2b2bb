/*
 * Shows the security modules an account may open, fetched from the server, and opens the chosen
 * module's screen in the account data container. onCreateView reads the account id, name and info
 * into static fields. findAndInitViews then wires the buttons and either reuses a module result
 * restored in onCreate or calls getData. getData requests the modules, drops unwanted ones, and
 * waits for the account's remote commands before loadList fills the RecyclerView; any failure
 * shows the retry view, whose button calls getData again. navegar passes the static account fields
 * to each module screen, so every instance shares them and the last one created with arguments
 * sets them.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.account;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.awcc.AwccModule;
import com.renvatro.android.smartpanicsNG.domain.awcc.AwccModulesResult;
import com.renvatro.android.smartpanicsNG.features.home.fragments.account.AccountsFragment;
import com.renvatro.android.smartpanicsNG.features.remotecommands.enviarcomandos.usecase.GetComandosRemotos;
import com.renvatro.android.smartpanicsNG.features.remotecommands.model.Comandos;
import com.renvatro.android.smartpanicsNG.features.taccount.alarmpanel.AlarmPanelAccountFragment;
import com.renvatro.android.smartpanicsNG.features.taccount.calls.LlamadasCuentaFragment;
import com.renvatro.android.smartpanicsNG.features.taccount.contacts.ContactosCuentaFragment;
import com.renvatro.android.smartpanicsNG.features.taccount.events.EventosCuentaFragment;
import com.renvatro.android.smartpanicsNG.features.taccount.events.images.ImagenEventoCuentaFragment;
import com.renvatro.android.smartpanicsNG.features.taccount.information.InformacionCuentaFragment;
import com.renvatro.android.smartpanicsNG.features.taccount.medicalinformation.MedicalInformationFragment;
import com.renvatro.android.smartpanicsNG.features.taccount.notifications.NotificationsAccountFragment;
import com.renvatro.android.smartpanicsNG.features.taccount.schedules.AccountSchedulesFragment;
import com.renvatro.android.smartpanicsNG.features.taccount.smartpanics.SmartPanicCuentaFragment;
import com.renvatro.android.smartpanicsNG.features.taccount.technicalservice.ServicioTecnicoCuentaFragment;
import com.renvatro.android.smartpanicsNG.features.taccount.users.UsuariosCuentaFragment;
import com.renvatro.android.smartpanicsNG.features.taccount.zones.ZonaCuentaFragment;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.utils.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;

public class CuentaFragment extends Fragment {
    static final String TAG = "CuentaFragment";
    /**
     * Bundle key under which the module result is saved as JSON across recreation.
     */
    private static final String RESPONSE = "LOGIN_RESPONSE";
    RecyclerView list;
    /**
     * Static so that navegar, itself static, can read them; written in onCreateView and shared by
     * every instance of this fragment.
     */
    static String nombre_cuenta;
    static String id_cuenta;
    static String info;
    public static String TITLE = "TITLE";
    public static String ID_CUENTA = "ID_CUENTA";
    public static String NOMBRE_CUENTA = "NOMBRE_CUENTA";
    public static String INFO = "INFO";
    public static String COMMAND = "COMMAND";
    /**
     * Filtered module result; null until getData succeeds or a saved copy is restored, and used to
     * skip the network call on recreation.
     */
    AwccModulesResult awccModules;
    NestedScrollView scrollView;

    RelativeLayout layProgress;
    RelativeLayout layRetry;
    AppCompatButton btnRetry;
    ImageView btnCerrarDatos;
    /**
     * Kept so that onDestroyView can dispose the pending commands subscription.
     */
    DisposableObserver<Comandos> comandosObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A result saved by onSaveInstanceState is read back here, before onCreateView, so
        // findAndInitViews can show it without a request. If nothing had been loaded, Gson wrote
        // the JSON literal null, which reads back as null and leads to a fresh fetch.
        if (savedInstanceState != null && savedInstanceState.containsKey(RESPONSE)) {
            awccModules = new Gson().fromJson(savedInstanceState.getString(RESPONSE), AwccModulesResult.class);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_fragment, container, false);
        Log.d(TAG, "onCreate");

        // Without arguments, the static fields keep whatever an earlier instance stored.
        if (getArguments() != null) {
            id_cuenta = getArguments().getString(ID_CUENTA);
            nombre_cuenta = getArguments().getString(NOMBRE_CUENTA);
            info = getArguments().getString(INFO);
        }

        findAndInitViews(view);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // awccModules is already filtered, so the restored list needs no second filtering.
        savedInstanceState.putString(RESPONSE, new Gson().toJson(awccModules));
    }

    @Override
    public void onDestroyView() {
        // Disposing stops onNext or onError from touching views after they are gone; the observer
        // is null if getData never reached the commands step.
        if (comandosObserver != null) {
            comandosObserver.dispose();
        }
        super.onDestroyView();
    }

    protected void findAndInitViews(View view) {
        list = (RecyclerView) view.findViewById(R.id.listModules);
        scrollView = (NestedScrollView) view.findViewById(R.id.scrollview);
        layProgress = (RelativeLayout) view.findViewById(R.id.view_loading);
        layRetry = (RelativeLayout) view.findViewById(R.id.view_retry);
        btnRetry = (AppCompatButton) view.findViewById(R.id.btn_retry);
        btnCerrarDatos = (ImageView) view.findViewById(R.id.btnCerrarDatos);


        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });

        btnCerrarDatos.setOnClickListener(v -> {
            // Assumes this fragment is a child of AccountsFragment; with any other parent the cast
            // throws ClassCastException. Closing swaps the parent's data container for its info
            // panel instead of popping this fragment.
            AccountsFragment accountsFragment = (AccountsFragment) getParentFragment();
            accountsFragment.getView().findViewById(R.id.flDataAccount).setVisibility(View.GONE);
            accountsFragment.getView().findViewById(R.id.llInfoAccount).setVisibility(View.VISIBLE);
        });

        // Both click listeners are set before this point, so an immediate failure such as an empty
        // token already leaves a working retry button.
        if (awccModules == null) {
            getData();
        } else loadList(awccModules);


        TextView lblAccount = (TextView) view.findViewById(R.id.labelAccount);
        lblAccount.setText(nombre_cuenta);
    }


    protected void getData() {

        // Resets to the loading state; the retry button also enters here.
        layRetry.setVisibility(View.GONE);
        layProgress.setVisibility(View.VISIBLE);

        String token = RenvaTroApplication.getAppContext().getAwccUserToken();
        // With an empty token no request is sent and the retry view is shown at once.
        if (token.equals("")) {
            layProgress.setVisibility(View.GONE);
            layRetry.setVisibility(View.VISIBLE);
            return;
        }
        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        // Example: port 8080 gives the ip followed by
        // ":8080/Rest/Security/Modules/11/Security?node=root&id=root", to which the timestamp
        // parameter is then appended.
        String mPath = RenvaTroApplication.getAppServerData().getIp() + ":" + port + "/Rest/Security/Modules/11/Security?node=root&id=root";

        String urlPath = mPath + Util.getTimeStampParam(false);
        // The authorization value comes from the config data, not from the app context used for
        // the token check above.
        String authorization = RenvaTroApplication.getAppConfigData().getAwccUserToken();

        HttpGetRequest getRequest = new HttpGetRequest(urlPath, authorization, new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean response, String result) {
                // The response may arrive after the view is destroyed; returning here keeps the
                // code below away from detached views.
                if (getView() == null) {
                    return;
                }
                if (response) {
                    try {
                        awccModules = new Gson().fromJson(result, AwccModulesResult.class);
                        // Iterator.remove lets modules be dropped while walking the list without a
                        // ConcurrentModificationException. Example: 10 modules, two with profile
                        // "0" and one with view "mgcuentaview", leave 7 rows.
                        Iterator<AwccModule> iter = awccModules.getModules().iterator();

                        while (iter.hasNext()) {
                            AwccModule f = iter.next();
                            if (f.getProfile().equals("0")
                                    || f.getView().equals("particioneschooserview")
                                    || f.getView().equals("mgcuentaview")
                                    || f.getView().equals("schedulegridview")
                                    || f.getView().equals("reportegraficoview")
                                    || f.getView().equals("notificacionespanelview")) {
                                iter.remove();
                            }
                        }

                        // The module list is shown only after the account's remote commands load,
                        // so the outcome of that call decides whether the list appears.
                        GetComandosRemotos getComandosRemotos = new GetComandosRemotos(Schedulers.io(),
                                AndroidSchedulers.mainThread(),
                                id_cuenta);
                        comandosObserver = new DisposableObserver<Comandos>() {
                            @Override
                            public void onNext(@NonNull Comandos value) {

                                // The emitted commands are not read here; their arrival only
                                // triggers showing the list and hiding the spinner.
                                loadList(awccModules);
                                layProgress.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                boolean tieneMensaje = e != null & e.getLocalizedMessage() != null;
                                // An error with exactly this message still shows the modules and
                                // adds a toast from the no-remote-commands string; any other error
                                // hides the list and offers retry.
                                if (tieneMensaje && e.getLocalizedMessage().equals("Index: 0, Size: 0")) {
                                    loadList(awccModules);
                                    layProgress.setVisibility(View.GONE);
                                    Toast.makeText(getContext(), R.string.noremote_commands, Toast.LENGTH_SHORT).show();
                                } else {
                                    layProgress.setVisibility(View.GONE);
                                    scrollView.setVisibility(View.GONE);
                                    layRetry.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        };
                        getComandosRemotos.execute(comandosObserver);
                    } catch (Exception ex) {
                        // Reached when the body cannot be parsed or its module list or fields are
                        // null; unlike the other failure paths, the scroll view is left as it was.
                        ex.printStackTrace();
                        layProgress.setVisibility(View.GONE);
                        layRetry.setVisibility(View.VISIBLE);
                    }

                } else {
                    layProgress.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);
                    layRetry.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onProgressUpdated(int resourceId) {

            }
        });
        getRequest.execute();
    }

    private void loadList(final AwccModulesResult modules) {
        if (list != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            // Nested scrolling is turned off so that the list scrolls with the enclosing
            // NestedScrollView rather than on its own.
            list.setNestedScrollingEnabled(false);
            list.setLayoutManager(layoutManager);
            Iterator<AwccModule> iter = modules.getModules().iterator();

            // The adapter gets the same list instance held in awccModules, so the filtered list is
            // both what is shown and what is saved.
            list.setAdapter(new AwccModuleAdapter(getActivity(), modules.getModules(), new AwccModuleAdapter.OnModuleSelectedListener() {
                @Override
                public void onModuleSelected(AwccModule item) {
                    // Dispatches on the same view keys the adapter maps to icons; a key with no
                    // branch ignores the tap. Each screen gets the module's text as its title.
                    String view = item.getView();
                    if (view.equals("cuentaformview")) {
                        navegar(getParentFragmentManager(), new InformacionCuentaFragment(), item.getText(getActivity()));
                    } else if (view.equals("griduser")) {
                        navegar(getParentFragmentManager(), new UsuariosCuentaFragment(), item.getText(getActivity()));
                    } else if (view.equals("gridphones")) {
                        navegar(getParentFragmentManager(), new ContactosCuentaFragment(), item.getText(getActivity()));
                    } else if (view.equals("gridzone")) {
                        navegar(getParentFragmentManager(), new ZonaCuentaFragment(), item.getText(getActivity()));
                    } else if (view.equals("medicalinfoview")) {
                        navegar(getParentFragmentManager(), new MedicalInformationFragment(), item.getText(getActivity()));
                    } else if (view.equals("smartpanicgridview")) {
                        navegar(getParentFragmentManager(), new SmartPanicCuentaFragment(), item.getText(getActivity()));
                    } else if (view.equals("panelview")) {
                        navegar(getParentFragmentManager(), new AlarmPanelAccountFragment(), item.getText(getActivity()));
                    } else if (view.equals("multicuentaserviciotecnicoextdelaersearchgridview")) {
                        navegar(getParentFragmentManager(), new ServicioTecnicoCuentaFragment(), item.getText(getActivity()));
                    } else if (view.equals("recepcionview")) {
                        navegar(getParentFragmentManager(), new EventosCuentaFragment(), item.getText(getActivity()));
                    } else if (view.equals("llamadagridview")) {
                        navegar(getParentFragmentManager(), new LlamadasCuentaFragment(), item.getText(getActivity()));
                    } else if (view.equals("notificacionestabpanelview")) {
                        navegar(getParentFragmentManager(), new NotificationsAccountFragment(), item.getText(getActivity()));
                    } else if (view.equals("horarioview")) {
                        navegar(getParentFragmentManager(), new AccountSchedulesFragment(), item.getText(getActivity()));
                    } else if (view.equals("imagenesview")) {
                        navegar(getParentFragmentManager(), new ImagenEventoCuentaFragment(), item.getText(getActivity()));
                    }
                }
            }));
            // Progress is not hidden here; the callers in getData hide it themselves after a
            // fetch.
            scrollView.setVisibility(View.VISIBLE);
            layRetry.setVisibility(View.GONE);
        }
    }

    /**
     * Static so it can be called without an instance; it reads the static account fields, so an
     * earlier onCreateView must have set them.
     */
    public static void navegar(FragmentManager fm, Fragment fragment, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(ID_CUENTA, id_cuenta);
        bundle.putString(NOMBRE_CUENTA, nombre_cuenta);
        bundle.putString(INFO, info);
        bundle.putString(TITLE, title);
        fragment.setArguments(bundle);
        // Replaces whatever occupies flDataAccount in the given manager and adds a back stack
        // entry, so Back returns to the previous content, which is this module list when called
        // from here.
        fm.beginTransaction().replace(R.id.flDataAccount, fragment).addToBackStack(null).commit();
    }
}
