/*
 * Lets the user connect the app to a server in one of three ways: scanning a QR code, typing an IP
 * and port, or, when the R.string.id_provider resource parses to a positive appId, picking a
 * country and then a provider fetched through ProviderService. onCreate reads appId and inflates
 * the layout. findAndInitViews then wires the shared buttons and calls either
 * initSignatureWithIdProvider (appId > 0) or newDesignInit (appId 0). Which LinearLayout is
 * currently shown acts as the screen's state and decides what the associate and back buttons do.
 * Addresses go through testServer, which on success stores the IP and port in the application
 * server data and restarts the Retrofit services. A hidden tap counter on the logo reveals a
 * button that writes diagnostics to a cache text file and opens a share chooser.
 */
package com.renvatro.android.smartpanicsNG.features.connection.connectionfirststep;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.renvatro.android.smartpanicsNG.networking.OutsideHosts;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.login.AplicacionPais;
import com.renvatro.android.smartpanicsNG.domain.login.Country;
import com.renvatro.android.smartpanicsNG.domain.provider.Provider;
import com.renvatro.android.smartpanicsNG.features.base.RenvaTroActivity;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.LoginParams;
import com.renvatro.android.smartpanicsNG.features.connection.ConnectionFirstStepShowDataActivity;
import com.renvatro.android.smartpanicsNG.features.connection.ConnectionSecondStepActivity;
import com.renvatro.android.smartpanicsNG.features.connection.adapters.CountrySpinnerAdapter;
import com.renvatro.android.smartpanicsNG.features.connection.qr.QrScannerActivity;
import com.renvatro.android.smartpanicsNG.features.flowinit.SplashActivity;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.networking.retrofit.ProviderService;
import com.renvatro.android.smartpanicsNG.networking.retrofit.RetrofitClient;
import com.renvatro.android.smartpanicsNG.networking.retrofit.ServiceGenerator;
import com.renvatro.android.smartpanicsNG.service.ServiceFinishedListener;
import com.renvatro.android.smartpanicsNG.service.impl.LogServiceImpl;
import com.renvatro.android.smartpanicsNG.sharedpreferences.firstconfigpref.FirstConfigSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.loginpref.LoginSharedPreferenceManager;
import com.renvatro.android.smartpanicsNG.sharedpreferences.loginpref.LoginSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.trackingpref.TrackingSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.Base64;
import com.renvatro.android.smartpanicsNG.utils.Constants;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * findAndInitViews overrides the base activity's hook; it runs from onCreate and again after every
 * log export attempt, and each run rebinds every listener.
 */
public class ConnectionFirstStepActivity extends RenvaTroActivity {

    private final static String TAG = "@-" + ConnectionFirstStepActivity.class.getSimpleName();
    /**
     * The two request codes must differ, because onActivityResult tells the QR scanner result from
     * the provider picker result only by this value.
     */
    private static final int QRCODE_REQUEST = 1;
    private final int PROVIDER_REQUEST = 2;
    private AppCompatEditText inputIp, inputPuerto;
    private RelativeLayout layLoading;
    private CardView btnAssociate, btn_comenzar, btn_manual, btnForm, btnReadQR, btn_volver;
    private ImageView image,ivFlecha;
    /**
     * Set to true whenever the launching intent carries any extras at all, not only the
     * back-button key. onStart then clears the inputs instead of restoring the saved IP and port.
     */
    private boolean comesFromQRlogin = false;
    private LinearLayout ll_select_type_conn, ll_conn_manual, ll_conn_success, ll_conn_error,
            ll_manual_info, llOtherProvider, llInfo, ll_perm_info, ll_select_type_conn_info, llSteps, llStep1,llStep2,llStep3,llBotones;
    private String backPressed = "";
    private TextView tvNombre;
    private ScrollView svStep1;

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Holds the most recent export task started by btnEnviarLog; it is replaced on every export.
     */
    private LogToTxtTask mLogToTxtTask;

    private Spinner spnCountry;

    /**
     * Parsed from R.string.id_provider in onCreate. A value of 0 selects the manual/QR flow, and a
     * positive value selects the country and provider flow. The value is also sent as the app id
     * in the country and provider requests and in the provider image address.
     */
    int appId = 0;
    /**
     * Null until the first provider response arrives. It is set to that response's body, or to an
     * empty list on failure or when the spinner returns to its placeholder row. The provider
     * buttons open the picker only while the list is non-empty.
     */
    private List<Provider> providerList = null;
    private AppCompatButton btnSendLog, btnProvider;
    private final Provider selectProvider = null;
    /**
     * Stays true unless populateCountry finds exactly one country. When it is false, the country
     * step (llStep2) is skipped both going forward and going back.
     */
    private boolean isSpinnerVisible = true;

    /**
     * Fetched in onCreate before any view setup, because getCountries uses it during
     * findAndInitViews.
     */
    private ProviderService providerService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When there are no extras, backPressed keeps its empty default and comesFromQRlogin stays
        // false.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            backPressed = extras.getString("back_button_pressed");
            comesFromQRlogin = true;
        }

        // Must run before setContentView and findAndInitViews, since the choice between the two
        // flows depends on it; a non-numeric resource throws NumberFormatException here.
        appId = Integer.parseInt(getString(R.string.id_provider));
        providerService = ServiceGenerator.getProviderService();

        setContentView(R.layout.connection_first_step_activity);
        // Called only for its side effect; the returned instance is not kept.
        LoginSharedPreferenceManager.getInstance(this);
        Log.d(TAG, "onCreate");
        setBackgroundImage();
        findAndInitViews();
        // When checkUserPermissions returns an empty collection, the intro scroll view and start
        // button are skipped and the connection-type choice appears at once, just as in the else
        // branch of btn_comenzar.
        if(checkUserPermissions().size()==0){
            svStep1.setVisibility(View.GONE);
            btn_comenzar.setVisibility(View.GONE);
            llStep1.setVisibility(View.VISIBLE);
            ll_select_type_conn.setVisibility(View.VISIBLE);
            btnReadQR.setVisibility(View.VISIBLE);
            btn_manual.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void findAndInitViews() {
        inputIp = findViewById(R.id.inputIp);
        inputPuerto = findViewById(R.id.inputPuerto);
        layLoading = findViewById(R.id.view_loading);
        btnAssociate = findViewById(R.id.buttonTest);
        btnReadQR = findViewById(R.id.buttonReadQR);
        btn_volver = findViewById(R.id.btn_volver);
        svStep1 = findViewById(R.id.svStep1);
        tvNombre = findViewById(R.id.tvNombre);
        ivFlecha = findViewById(R.id.ivFlecha);
        btn_comenzar = findViewById(R.id.btn_comenzar);
        ll_select_type_conn = findViewById(R.id.ll_select_type_conn);
        btn_manual = findViewById(R.id.btn_manual);
        llSteps = findViewById(R.id.llSteps);
        llInfo = findViewById(R.id.llInfo);
        ll_perm_info = findViewById(R.id.ll_perm_info);
        ll_manual_info = findViewById(R.id.ll_manual_info);
        ll_select_type_conn_info = findViewById(R.id.ll_select_type_conn_info);
        llStep1 = findViewById(R.id.llStep1);
        btnSendLog = findViewById(R.id.btnSendLog);
        // The button starts disabled. It is enabled by the text watcher (appId 0), by a real
        // spinner selection, or by a provider result.
        btnAssociate.setEnabled(false);

        TextView tvAppVersion = findViewById(R.id.tvAppVersion);
        // The version shown here is a fixed literal appended to the app name; the log export reads
        // the version from PackageManager instead.
        tvAppVersion.setText(getString(R.string.app_name) + " V23.11.09");

        // Only the provider flow binds llStep2, llStep3 and llBotones, and only the manual flow
        // binds the ll_conn_* layouts, so each listener below touches only the views of its own
        // mode.
        if (appId>0) {
            initSignatureWithIdProvider();
        } else {
            newDesignInit();
        }
        // In appId 0 mode, the button either tests the typed address (manual form shown) or, once
        // the success layout has replaced the form, moves on to the next screen. In provider mode
        // it advances from step 2 to step 3 or tests the chosen provider's address.
        btnAssociate.setOnClickListener(v -> {
            if (appId==0) {
                if (ll_conn_manual.isShown()) {
                    // Read IP and port from the inputs
                    String ip = inputIp.getText().toString().replaceAll(" ", "");
                    // Spaces are stripped from the IP, and every non-digit is stripped from the
                    // port; for example " 80 80a" becomes "8080". Because of this, testServer's
                    // parseInt receives only digits.
                    String puerto = inputPuerto.getText().toString().replaceAll("[^0-9]", "");
                    // Values are saved before validation, so even empty fields overwrite the
                    // stored IP and port.
                    saveData(ip, puerto);
                    Log.d(TAG, "Connecting to: " + ip + ":" + puerto);
                    new ReadWriteLog().writeOnLog("Connecting to : " + ip + ":" + puerto);

                    // The check runs on the sanitized text, so a port typed only with letters
                    // counts as empty and gets the toast.
                    if (ip.equals("") || puerto.equals("")) {
                        Toast.makeText(this, R.string.check_fields, Toast.LENGTH_LONG).show();
                    } else {
                        // The prefix is added only when "http" appears nowhere in the string. For
                        // example, "myhost" becomes PROTOCOL_HTTP + "://myhost", while anything
                        // containing "https" or "http" is left unchanged.
                        if (!ip.contains("http")) {
                            ip = Constants.PROTOCOL_HTTP + "://" + ip;
                        }
                        testServer(ip, puerto);
                    }

                } else {
                    Intent intent = new Intent(this, ConnectionSecondStepActivity.class);
                    if(appId>0){
                        FirstConfigSharedPreferenceRepository.setLanguageAppSetted(true);
                        intent = new Intent(this, SplashActivity.class);
                    }
                    // NEW_TASK together with CLEAR_TASK drops the existing task, so back from the
                    // next screen does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            } else {
                // Step 2 is the country spinner; pressing associate there only reveals step 3
                // (provider choice) without any network call.
                if(llStep2.isShown()){
                    //va al paso siguiente
                    llStep2.setVisibility(View.GONE);
                    llStep3.setVisibility(View.VISIBLE);
                    // The button stays disabled until onActivityResult receives a provider and
                    // re-enables it.
                    btnAssociate.setEnabled(false);
                    btnAssociate.setCardBackgroundColor(getColor(R.color.buttonDisabled));
                } else{
                    // Read IP and port from the inputs
                    String ip = inputIp.getText().toString().replaceAll(" ", "");
                    String puerto = inputPuerto.getText().toString().replaceAll("[^0-9]", "");
                    saveData(ip, puerto);
                    Log.d(TAG, "Connecting to: " + ip + ":" + puerto);
                    new ReadWriteLog().writeOnLog("Connecting to : " + ip + ":" + puerto);

                    if (ip.equals("") || puerto.equals("")) {
                        Toast.makeText(this, R.string.check_fields, Toast.LENGTH_LONG).show();
                    } else {
                        if (!ip.contains("http")) {
                            ip = Constants.PROTOCOL_HTTP + "://" + ip;
                        }
                        testServer(ip, puerto);
                    }
                }
            }
        });

        btnReadQR.setOnClickListener(v -> {
            //check permission.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(this, QrScannerActivity.class), QRCODE_REQUEST);
            } else {
                Toast.makeText(this, R.string.permission_denied_android, Toast.LENGTH_LONG).show();
                checkUserPermissions();
            }
        });

        btn_volver.setOnClickListener(v -> {
            if(appId==0){
                // From the error layout, back returns to the manual form with the typed values
                // kept. From the form, it returns to the connection-type choice and clears both
                // inputs; through the watcher, that clearing also disables associate.
                if(ll_conn_error.isShown()){
                    ll_conn_error.setVisibility(View.GONE);
                    ll_conn_manual.setVisibility(View.VISIBLE);
                    btnAssociate.setVisibility(View.VISIBLE);
                } else{
                    ll_conn_manual.setVisibility(View.GONE);
                    ll_select_type_conn.setVisibility(View.VISIBLE);
                    inputIp.setText("");
                    inputPuerto.setText("");
                    btn_volver.setVisibility(View.GONE);
                    btnReadQR.setVisibility(View.VISIBLE);
                    btn_manual.setVisibility(View.VISIBLE);
                    btnAssociate.setVisibility(View.GONE);
                }
            } else{
                // In provider mode, back goes from step 2 to step 1, and from step 3 to step 2 or
                // to step 1 when no country step exists. Step 1 never shows llBotones.
                if(llStep2.isShown()){
                    llBotones.setVisibility(View.GONE);
                    llStep2.setVisibility(View.GONE);
                    llStep1.setVisibility(View.VISIBLE);
                } else if(llStep3.isShown()){
                    llStep3.setVisibility(View.GONE);
                    if(isSpinnerVisible){
                        llStep2.setVisibility(View.VISIBLE);
                        // Step 3 is reached from step 2 only through associate, which a real
                        // country selection must already have enabled, so the button is enabled
                        // again on return.
                        btnAssociate.setEnabled(true);
                        btnAssociate.setCardBackgroundColor(getColor(R.color.lockedColor));
                    } else {
                        llBotones.setVisibility(View.GONE);
                        llStep1.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        btn_comenzar.setOnClickListener(v -> {
            // While checkUserPermissions still returns entries, the button is relabelled with
            // R.string.next, gets an arrow, and the entries go to checkUserPermissionsMsg. The
            // list is computed twice in this branch.
            if(checkUserPermissions().size()!=0){
                tvNombre.setText(getString(R.string.next));
                ivFlecha.setVisibility(View.VISIBLE);
                checkUserPermissionsMsg(checkUserPermissions());
            } else {
                svStep1.setVisibility(View.GONE);
                btn_comenzar.setVisibility(View.GONE);
                llStep1.setVisibility(View.VISIBLE);
                ll_select_type_conn.setVisibility(View.VISIBLE);
                btnReadQR.setVisibility(View.VISIBLE);
                btn_manual.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Runs only in appId 0 mode, so the ll_conn_* layouts stay null in provider mode. That is why
     * testServer's callbacks check appId before touching them.
     */
    private void newDesignInit() {
        ll_conn_manual = findViewById(R.id.ll_conn_manual);
        ll_conn_success = findViewById(R.id.ll_conn_success);
        ll_conn_error = findViewById(R.id.ll_conn_error);

        // One watcher serves both fields, so associate reflects the state of both inputs whichever
        // one changes.
        inputIp.addTextChangedListener(textWatcher);
        inputPuerto.addTextChangedListener(textWatcher);

        // Choosing manual entry hides the QR and manual choices and shows the form plus back and
        // associate; btn_volver reverses this.
        btn_manual.setOnClickListener(v -> {
            ll_select_type_conn.setVisibility(View.GONE);
            ll_conn_manual.setVisibility(View.VISIBLE);
            btn_volver.setVisibility(View.VISIBLE);
            btnReadQR.setVisibility(View.GONE);
            btn_manual.setVisibility(View.GONE);
            btnAssociate.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Each network call or export that shows the overlay hides it again in its own callback.
     */
    public void showLoading(boolean show) {
        if (show)
            layLoading.setVisibility(View.VISIBLE);
        else
            layLoading.setVisibility(View.GONE);
    }

    private void getCountries() {
        showLoading(true);
        // The overlay stays up until countryCallback hides it.
        providerService.getCountriesByAppId(String.valueOf(appId)).enqueue(countryCallback);
    }

    /**
     * Binds the provider-flow views, hides R.id.contenedor and starts the country request.
     * Provider selection stays disabled until a country is chosen or the only country is applied
     * automatically.
     */
    private void initSignatureWithIdProvider () {
        spnCountry = findViewById(R.id.spnCountry);
        btnProvider = findViewById(R.id.btnProvider);
        image = findViewById(R.id.image);
        llOtherProvider = findViewById(R.id.llOtherProvider);
        btnSendLog = findViewById(R.id.btnSendLog);
        btnForm = findViewById(R.id.btnForm);

        llBotones = findViewById(R.id.llBotones);
        llStep2 = findViewById(R.id.llStep2);
        llStep3 = findViewById(R.id.llStep3);

        btnForm.setOnClickListener(v -> {
            llStep1.setVisibility(View.GONE);
            llBotones.setVisibility(View.VISIBLE);
            if (isSpinnerVisible) {
                llStep2.setVisibility((View.VISIBLE));
            } else {
                llStep3.setVisibility(View.VISIBLE);
            }
        });

        btnProvider.setOnClickListener(v -> {
            // The provider list is sent to SelectProviderActivity as a JSON string together with
            // appId; the chosen provider comes back under PROVIDER_REQUEST.
            List<Provider> temp = providerList;
            if (temp != null && !temp.isEmpty()) {
                Intent intent = new Intent(this, SelectProviderActivity.class);
                String providersJson = new Gson().toJson(providerList);
                intent.putExtra(SelectProviderActivity.Companion.getEXTRA_ITEMS(), providersJson);
                intent.putExtra(SelectProviderActivity.Companion.getEXTRA_PAIS(), appId);
                startActivityForResult(intent, PROVIDER_REQUEST);
            } else  {
                Toast.makeText(this, R.string.login_error, Toast.LENGTH_SHORT).show();
            }
        });

        // The "other provider" link reopens the same picker with the same extras, so a provider
        // can be changed after one was picked.
        llOtherProvider.setOnClickListener(v -> {
            List<Provider> temp = providerList;
            if (temp != null && !temp.isEmpty()) {
                Intent intent = new Intent(this, SelectProviderActivity.class);
                String providersJson = new Gson().toJson(providerList);
                intent.putExtra(SelectProviderActivity.Companion.getEXTRA_ITEMS(), providersJson);
                intent.putExtra(SelectProviderActivity.Companion.getEXTRA_PAIS(), appId);
                startActivityForResult(intent, PROVIDER_REQUEST);
            } else  {
                Toast.makeText(this, R.string.login_error, Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.contenedor).setVisibility(View.GONE);
        getCountries();

        btnProvider.setEnabled(false);
        btnAssociate.setEnabled(false);
        spnCountry.setEnabled(true);
    }

    private void getProviders(String countryId, String appId) {
        // The answer goes to providerCallback, which hides the overlay that the caller showed.
        providerService.getProvidersByCountry(countryId, appId).enqueue(providerCallback);
    }

    /**
     * A single country skips the spinner and fetches its providers right away. Otherwise the
     * countries are sorted by name, a placeholder row is put at index 0, and a provider request is
     * sent on every real selection.
     */
    private void populateCountry(Country country) {
        List<AplicacionPais> countryList = country.getAplicacionPaises();

        if (validateIfThereIsOnlyOneCountry(countryList)) {
            spnCountry.setVisibility(View.GONE);
            btnProvider.setEnabled(true);
            AplicacionPais pais = countryList.get(0);
            showLoading(true);
            getProviders(String.valueOf(pais.getIdPais()), String.valueOf(pais.getIdApp()));
            isSpinnerVisible = false;
        } else {

            // Sorting happens before the placeholder is inserted, so the placeholder stays at
            // position 0. String.compareTo is case-sensitive, so "B" sorts before "a".
            Collections.sort(countryList, new Comparator<AplicacionPais>() {
                @Override
                public int compare(AplicacionPais aplicacionPais, AplicacionPais t1) {
                    return aplicacionPais.getPais().getNombre().compareTo(t1.getPais().getNombre());
                }
            });

            // This mutates the list held by the Country response. Spinner positions then map
            // directly onto the list, for example position 1 is the first country after sorting.
            countryList.add(0, AplicacionPais.getFirstRow(getString(R.string.select_country)));
            CountrySpinnerAdapter adapter = new CountrySpinnerAdapter(this, R.layout.spinner_item, countryList);
            adapter.setDropDownViewResource(R.layout.spinner_item);
            spnCountry.setAdapter(adapter);
            spnCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Associate is disabled first on every selection, so a new country never keeps
                    // the state left by the previous one.
                    btnAssociate.setEnabled(false);
                    if (position > 0) {
                        btnProvider.setEnabled(true);
                        AplicacionPais pais = countryList.get(position);
                        showLoading(true);
                        getProviders(String.valueOf(pais.getIdPais()), String.valueOf(pais.getIdApp()));
                        btnAssociate.setCardBackgroundColor(getColor(R.color.lockedColor));
                        btnAssociate.setEnabled(true);
                    } else {
                        btnAssociate.setCardBackgroundColor(getColor(R.color.buttonDisabled));
                        btnAssociate.setEnabled(false);
                        btnProvider.setEnabled(false);
                        // An empty list makes both provider buttons show the error toast until
                        // another country's providers arrive.
                        providerList = Collections.emptyList();
                        inputIp.setText("");
                        inputPuerto.setText("");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    private boolean validateIfThereIsOnlyOneCountry(List<AplicacionPais> countryList) {
        // True only for exactly one entry; an empty list falls into the spinner branch with just
        // the placeholder.
        return countryList.size() == 1;
    }


    public void testServer(String ip, String puerto) {
        showLoading(true);

        DisposableSingleObserver<String> verifyUrl = new DisposableSingleObserver<String>() {
            @Override
            public void onSuccess(String s) {
                showLoading(false);
                // Retrofit and the generated services are restarted before the new address is
                // stored in the application server data.
                RetrofitClient.restartRetrofit();
                ServiceGenerator.restartServices();
                RenvaTroApplication.getAppServerData().setIp(ip);
                // Callers pass a non-empty, digits-only port, so parseInt fails only for numbers
                // beyond int range.
                RenvaTroApplication.getAppServerData().setPort(Integer.parseInt(puerto));

                // In manual mode the success layout replaces the form, and the next associate
                // press navigates. In provider mode the language flag is set and the splash screen
                // is opened at once.
                if (appId==0) {
                    ll_conn_manual.setVisibility(View.GONE);
                    ll_conn_success.setVisibility(View.VISIBLE);
                    btn_volver.setVisibility(View.GONE);
                } else {
                    Intent intent = new Intent(ConnectionFirstStepActivity.this, ConnectionSecondStepActivity.class);

                    if(appId > 0){
                        FirstConfigSharedPreferenceRepository.setLanguageAppSetted(true);
                        intent = new Intent(ConnectionFirstStepActivity.this, SplashActivity.class);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                showLoading(false);
                // Provider mode only shows a toast and stays on step 3. Manual mode swaps the form
                // for the error layout, and back restores the form.
                if (appId > 0) {
                    Toast.makeText(ConnectionFirstStepActivity.this, R.string.login_error, Toast.LENGTH_LONG).show();
                    return;
                }
                ll_conn_manual.setVisibility(View.GONE);
                btnAssociate.setVisibility(View.GONE);
                ll_conn_error.setVisibility(View.VISIBLE);
            }
        };

        TestServerUseCase.execute(ip + ":" + puerto, verifyUrl);
        // Disposing the composite in onDestroy cancels this observer, so its callbacks do not
        // touch the views of a destroyed activity.
        mCompositeDisposable.add(verifyUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.dispose();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Persists the current inputs, sanitized the same way as the associate path, so that
        // onStart can restore them.
        saveData(inputIp.getText().toString().replaceAll(" ", ""), inputPuerto.getText().toString().replaceAll("[^0-9]", ""));
    }

    private void saveData(String ip, String puerto) {
        LoginSharedPreferenceRepository.setIp(ip);
        LoginSharedPreferenceRepository.setPort(puerto);
    }

    @Override
    protected void onStart() {
        super.onStart();
        String ip = LoginSharedPreferenceRepository.getIp();
        String puerto = LoginSharedPreferenceRepository.getPort();

        // Restored values go through setText; in manual mode that fires the watcher, so the
        // restored fields can enable associate. Empty stored values leave the fields untouched.
        if (comesFromQRlogin) {
            inputIp.setText("");
            inputPuerto.setText("");
        } else {
            if (!ip.isEmpty()) {
                inputIp.setText(ip);
            }
            if (!puerto.isEmpty()) {
                inputPuerto.setText(puerto);
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled scan does nothing. A code whose parsed IP or port is empty returns silently
        // and leaves this screen as it is.
        if (requestCode == QRCODE_REQUEST) {
            if (resultCode == RESULT_OK) {

                LoginParams loginParams = LoginParams.parseCode(data.getStringExtra("code"));
                if (loginParams.getIp().isEmpty() || loginParams.getPort().isEmpty()) {
                    return;
                }
                // Every parsed field is forwarded to the show-data screen, and Retrofit is
                // restarted before that screen starts. This activity then finishes.
                Intent intent = new Intent(this, ConnectionFirstStepShowDataActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("protocol", loginParams.getProtocol());
                intent.putExtra("ip", loginParams.getIp());
                intent.putExtra("port", loginParams.getPort());
                intent.putExtra("name", loginParams.getName());
                intent.putExtra("phone", loginParams.getPhone());
                intent.putExtra("accountId", loginParams.getAccountId());
                intent.putExtra("grupoId", loginParams.getGroupId());
                intent.putExtra("from_activity", "act_first_step");

                RetrofitClient.restartRetrofit();
                ServiceGenerator.restartServices();
                startActivity(intent);
                finish();

            }
        } else if (requestCode == PROVIDER_REQUEST && resultCode == RESULT_OK) {
            // The chosen provider arrives as JSON and is turned back into a Provider; a null
            // result leaves the screen unchanged.
            String selectedProviderString = data.getStringExtra(SelectProviderActivity.Companion.getEXTRA_PROVIDER());
            Provider provider = new Gson().fromJson(selectedProviderString, Provider.class);

            if (provider != null) {
                // The image address is built from appId and the provider's id.
                String imageUrl = OutsideHosts.url("https://images.example/providerImages/"+appId+"/"+provider.getId()+".jpeg");

                Log.d("ImageProviderAdapter", "Imagen: " + imageUrl);
                // Glide center-crops the image, rounds its corners with a radius of 25 px and
                // shows a grey placeholder while it loads.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .transform(new RoundedCorners(25))
                        .placeholder(new ColorDrawable(Color.GRAY));
                Glide.with(this).load(imageUrl).apply(options).into(image);
                // The watcher is attached only in appId 0 mode, so filling the inputs here does
                // not toggle associate; that is why the button is enabled explicitly below.
                inputIp.setText(provider.getIp());
                inputPuerto.setText(String.valueOf(provider.getPuerto()));
                btnAssociate.setEnabled(true);
                btnAssociate.setCardBackgroundColor(getColor(R.color.lockedColor));
                image.setVisibility(View.VISIBLE);
                btnProvider.setVisibility(View.GONE);
                llOtherProvider.setVisibility(View.VISIBLE);

                // The provider's dealer value is stored in the first-config preferences.
                FirstConfigSharedPreferenceRepository.setDealer(provider.getDealer());

            }
        }
    }

    /**
     * A failed call hides the loading view, empties providerList and shows an error. A successful
     * but empty answer clears the inputs and shows an error.
     */
    Callback<List<Provider>> providerCallback = new Callback<List<Provider>>() {
        @Override
        public void onResponse(Call<List<Provider>> call, Response<List<Provider>> response) {
            // The overlay is hidden first, whatever the outcome.
            showLoading(false);
            if (response.isSuccessful()) {
                providerList = response.body();
                // A non-empty list is only stored here; it reaches the picker when btnProvider or
                // llOtherProvider is tapped. A non-successful HTTP response leaves the previous
                // providerList in place.
                if (providerList != null && !providerList.isEmpty()) {
                    int providerCount = providerList.size();
                } else {
                    inputIp.setText("");
                    inputPuerto.setText("");
                    Toast.makeText(ConnectionFirstStepActivity.this, R.string.login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ConnectionFirstStepActivity.this, R.string.login_error, Toast.LENGTH_SHORT).show();
                inputIp.setText("");
                inputPuerto.setText("");
            }
        }

        @Override
        public void onFailure(Call<List<Provider>> call, Throwable t) {
            showLoading(false);
            providerList = Collections.emptyList();
            Toast.makeText(ConnectionFirstStepActivity.this, R.string.login_error, Toast.LENGTH_SHORT).show();
        }
    };
    Callback<Country> countryCallback = new Callback<Country>() {
        @Override
        public void onResponse(Call<Country> call, Response<Country> response) {
            // A successful response with a null body is ignored without a message.
            showLoading(false);
            if (response.isSuccessful()) {
                Country country = response.body();

                if (country != null) populateCountry(country);
            } else {
                Toast.makeText(ConnectionFirstStepActivity.this, R.string.login_error, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<Country> call, Throwable t) {
            Toast.makeText(ConnectionFirstStepActivity.this, R.string.login_error, Toast.LENGTH_SHORT).show();
            showLoading(false);
        }
    };
    /**
     * Associate is enabled exactly when both raw fields are non-empty. The check uses the
     * unsanitized text, so a letters-only port still enables the button, and the click handler
     * then rejects it.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (!inputIp.getText().toString().isEmpty() &&
                    !inputPuerto.getText().toString().isEmpty()) {
                btnAssociate.setCardBackgroundColor(getColor(R.color.lockedColor));
                btnAssociate.setEnabled(true);
            } else {
                btnAssociate.setCardBackgroundColor(getColor(R.color.buttonDisabled));
                btnAssociate.setEnabled(false);
            }
        }
    };
    /**
     * Opens the info page in whatever app handles ACTION_VIEW; when none exists, the
     * ActivityNotFoundException is caught and only printed.
     */
    public void openUrl() {
        try {
            if (RenvaTroApplication.getAppContext().getLanguage().getCode().equals("es")) {
                Uri es = Uri.parse("http://app-info.example");
                startActivity(new Intent(Intent.ACTION_VIEW, es));
            } else {
                Uri en = Uri.parse("http://app-info.example");
                startActivity(new Intent(Intent.ACTION_VIEW, en));
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts logo taps down from 4. The fourth tap reveals the log button, and later taps push the
     * counter below zero without further effect.
     */
    private int toques = 4;

    /**
     * Clears the IP and port in the application server data, then finishes without calling super.
     */
    @Override
    public void onBackPressed() {

        RenvaTroApplication.getAppServerData().setIp("");
        RenvaTroApplication.getAppServerData().setPort(0);
        finish();
    }

    /**
     * Hides all four info panels and shows the step list again; each info* method below opens
     * exactly one panel in its place.
     */
    public void btnCerrarInfo(View v) {
        llInfo.setVisibility(View.GONE);
        ll_perm_info.setVisibility(View.GONE);
        ll_select_type_conn_info.setVisibility(View.GONE);
        ll_manual_info.setVisibility(View.GONE);
        llSteps.setVisibility(View.VISIBLE);
    }

    public void infoPermisos(View v) {
        llSteps.setVisibility(View.GONE);
        ll_perm_info.setVisibility(View.VISIBLE);
        llInfo.setVisibility(View.VISIBLE);
    }

    public void infoTipoConn(View v) {
        llSteps.setVisibility(View.GONE);
        ll_select_type_conn_info.setVisibility(View.VISIBLE);
        llInfo.setVisibility(View.VISIBLE);
    }

    public void infoManual(View v) {
        llSteps.setVisibility(View.GONE);
        ll_manual_info.setVisibility(View.VISIBLE);
        llInfo.setVisibility(View.VISIBLE);
    }

    /**
     * The reveal happens only when the counter equals exactly 0, so it triggers once.
     */
    public void imgLogoAction(View v) {
        toques--;
        if(toques == 0){
            btnSendLog.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the stored alarm log through LogServiceImpl and hands it to LogToTxtTask on the thread
     * pool. Either outcome re-runs findAndInitViews, which rebinds listeners and, when appId > 0,
     * requests the countries again.
     */
    public void btnEnviarLog(View v) {
        showLoading(true);
        new LogServiceImpl().getLog(new ServiceFinishedListener() {
            @Override
            public void finished(Object result) {
                try {
                    List<com.renvatro.android.smartpanicsNG.domain.log.Log> mLog = (List<com.renvatro.android.smartpanicsNG.domain.log.Log>) result;
                    mLogToTxtTask = new LogToTxtTask(mLog);
                    // If the cast or the task start throws, the exception is swallowed; the
                    // overlay is then hidden only by a later call.
                    mLogToTxtTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception e) {
                }
                findAndInitViews();
            }

            @Override
            public void error() {
                showLoading(false);
                findAndInitViews();
            }
        }, -1);
    }

    /**
     * Inner AsyncTask that uses the activity's cache directory, window manager and package
     * manager. doInBackground returns the written file, or null on any exception, and
     * onPostExecute shares a non-null file.
     */
    class LogToTxtTask extends AsyncTask<Void, Void, File> {
        List<com.renvatro.android.smartpanicsNG.domain.log.Log> mLogList;

        public LogToTxtTask(List<com.renvatro.android.smartpanicsNG.domain.log.Log> mLog) {
            this.mLogList = mLog;
        }

        @Override
        protected void onPostExecute(File f) {
            super.onPostExecute(f);
            showLoading(false);

            if (f != null) {

                // The authority must match a FileProvider declared in the manifest, otherwise
                // getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(
                        getApplicationContext(),
                        "com.smartpanics.android.codigovioleta.provider",
                        f);

                Intent intent = new Intent(Intent.ACTION_SEND);
                // The share intent is addressed to the email in the app config, with an empty body
                // and the file as the stream.
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{RenvaTroApplication.getAppConfigData().getEmail()});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Log SmartPanics");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, "SmartPanics Logs"));
            }
        }
        @Override
        protected File doInBackground(Void... voids) {

            FileOutputStream fos = null;
            File f = null;

            try {
                // Create a new calendar
                Calendar c = Calendar.getInstance();

                // Get the date from the calendar
                Date date = c.getTime();

                // The file name is "SP-Logs-Android-", the phone, "_", the date as day, month and
                // year digits without separators, and ".txt". Locale.US keeps those digits ASCII.
                SimpleDateFormat formatoFecha = new SimpleDateFormat("ddMMyyyy", Locale.US);
                String fecha = "";
                try {
                    fecha = formatoFecha.format(date);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only the file name swaps a null phone for an empty string; the text lines below
                // print the raw value, so there it appears as "null".
                String phone = RenvaTroApplication.getAppServerData().getPhone() != null ?
                        RenvaTroApplication.getAppServerData().getPhone() : "";

                f = new File(getCacheDir(), "SP-Logs-Android-" + phone + "_" + fecha + ".txt");
                fos = new FileOutputStream(f);

                // Either button name falls back to "NO DATA" when it is null or empty.
                String fuego = RenvaTroApplication.getAppConfigData().getBtnHomeFuegoNombre() != null && !RenvaTroApplication.getAppConfigData().getBtnHomeFuegoNombre().equals("") ?
                        RenvaTroApplication.getAppConfigData().getBtnHomeFuegoNombre() : "NO DATA";

                String asistencia = RenvaTroApplication.getAppConfigData().getBtnHomeAsistenciaNombre() != null && !RenvaTroApplication.getAppConfigData().getBtnHomeAsistenciaNombre().equals("") ?
                        RenvaTroApplication.getAppConfigData().getBtnHomeAsistenciaNombre() : "NO DATA";

                // IP, port, name, phone and the value from ToolBox.getDeviceImei are joined with
                // "|", for example "h|80|n|p|i", then Base64-encoded into the "Additional" line.
                String informationToEncode = RenvaTroApplication.getAppServerData().getIp() + "|"
                        + RenvaTroApplication.getAppServerData().getPort() + "|"
                        + RenvaTroApplication.getAppServerData().getName() + "|"
                        + RenvaTroApplication.getAppServerData().getPhone() + "|"
                        + ToolBox.getDeviceImei(ConnectionFirstStepActivity.this);


                String encodedString = Base64.encodeBytes(informationToEncode.getBytes());

                // Every line in the file ends with a bare "\r", and sections are separated by
                // "\r\r".
                fos.write(("Login Data\r").getBytes());

                // Tracking state 0 prints "NOT AVAILABLE", 1 prints "DISABLED", 2 prints
                // "ENABLED", and any other value prints an empty string.
                String enab = TrackingSharedPreferenceRepository.getTrackingEnabled() == 0 ? "NOT AVAILABLE" : TrackingSharedPreferenceRepository.getTrackingEnabled() == 1 ? "DISABLED" : (TrackingSharedPreferenceRepository.getTrackingEnabled() == 2 ? "ENABLED" : "");

                String logToWrite =
                        "IP Login: " + RenvaTroApplication.getAppServerData().getIp() + "\r"
                                + "Port Login: " + RenvaTroApplication.getAppServerData().getPort() + "\r"
                                + "Name: " + RenvaTroApplication.getAppServerData().getName() + "\r"
                                + "Phone Number: " + RenvaTroApplication.getAppServerData().getPhone() + "\r"
                                + "IpReader Email: " + RenvaTroApplication.getAppConfigData().getEmail() + "\r"
                                + "Alarm Call Number: " + RenvaTroApplication.getAppConfigData().getCallTel() + "\r"
                                + "Sos Alarm Code: " + RenvaTroApplication.getAppConfigData().getSosAlarmCode() + "\r"
                                + "Sos Cancel Alarm Code: " + RenvaTroApplication.getAppConfigData().getSosCancelAlarmCode() + "\r"
                                + "Assistance Alarm Code: " + RenvaTroApplication.getAppConfigData().getAssistanceAlarmCode() + "\r"
                                + "Assistance Cancel Alarm Code: " + RenvaTroApplication.getAppConfigData().getAssistanceCancelAlarmCode() + "\r"
                                + "Fire Alarm Code: " + RenvaTroApplication.getAppConfigData().getFireAlarmCode() + "\r"
                                + "Fire Cancel Alarm Code: " + RenvaTroApplication.getAppConfigData().getFireCancelAlarmCode() + "\r"
                                + "Test Alarm Code: " + RenvaTroApplication.getAppConfigData().getTestAlarmCode() + "\r"
                                + "Fire Alarm Descripcion: " + fuego + "\r"
                                + "Assistance Alarm Descripcion: " + asistencia + "\r"
                                + "Delayed ON MY WAY timer start: " + RenvaTroApplication.getAppConfigData().getSosDelayedTimerStartCode() + "\r"
                                + "Delayed ON MY WAY timer cancel: " + RenvaTroApplication.getAppConfigData().getSosDelayedTimerCancelCode() + "\r"
                                + "Delayed ON MY WAY fire now: " + RenvaTroApplication.getAppConfigData().getSosDelayedTimerNowCode() + "\r"
                                + "Delayed ON MY WAY set min: " + RenvaTroApplication.getAppConfigData().getSosDelayedTimerMinCode()
                                + "\r\rTRACKER INFO: \r"
                                + "Tracking Enabled: " + enab + "\r"
                                + "Tracking Distance: " + String.valueOf(TrackingSharedPreferenceRepository.getTrackingDistance()) + "m\r"
                                + "Tracking Time: " + String.valueOf(TrackingSharedPreferenceRepository.getTrackingTime()) + "'"
                                + "\r\r"
                                + "Push Token: " + RenvaTroApplication.getAppGlobalData().getPushToken()
                                + "\r\r"
                                + "Additional: " + encodedString + "\r\r";

                fos.write(logToWrite.getBytes());

                // DisplayMetrics supplies only densityDpi; width and height come from the Display
                // getters.
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);

                String creadate = Build.MODEL;

                fos.write(("Device Model: " + creadate + "\r" + "System version: " + System.getProperty("os.version")
                        + "\r" + "Screen resolution: " + getWindowManager().getDefaultDisplay().getWidth() + ", "
                        + getWindowManager().getDefaultDisplay().getHeight()
                        + "(" + metrics.densityDpi + "dpi)"
                        + "\r\r").getBytes());
                PackageManager manager = getPackageManager();
                PackageInfo info = null;


                String appName = getPackageName();
                try {
                    info = manager.getPackageInfo(
                            appName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                appName = info.versionName;

                fos.write(("Application Version: " + appName + "\r\r").getBytes());
                fos.write(("Alarms Data\r").getBytes());

                // Each alarm row lists day, hour, the action (or the name when the action is
                // empty), code, ack and JSON, separated by spaces. For example, an empty action
                // with name "N" gives "D H N C A J\r".
                for (int i = 0; i < mLogList.size(); i++) {
                    String energy = "" + mLogList.get(i).getDay() + " " + mLogList.get(i).getHour() + " " + (mLogList.get(i).getAction().equals("") ? mLogList.get(i).getName() : mLogList.get(i).getAction()) + " " + mLogList.get(i).getCode()
                            + " " + mLogList.get(i).getAck() + " " + mLogList.get(i).getJson() + "\r";

                    fos.write(energy.getBytes());
                }

                return f;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            } finally {
                // The stream is closed on both the success and the exception path; a failure while
                // closing is only printed.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }
}
