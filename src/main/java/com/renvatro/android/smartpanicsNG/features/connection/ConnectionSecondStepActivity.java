/*
 * Runs the second connection step, and shows the manual connection form only once
 * checkUserPermissions reports nothing missing. From that form, a name and phone are sent to the
 * login use case, or a QR scan's server parameters are passed on to another activity. Name and
 * phone come from intent extras (which lock the fields), stored login preferences or application
 * server data, and are saved back on stop and before each login. Login responses reach
 * onEventLogin from the observer, from EventBus while started, or from stored parameters on
 * resume. That method routes to the PIN, home or terms screen.
 */
package com.renvatro.android.smartpanicsNG.features.connection;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_PHONE_STATE;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.base.RenvaTroActivity;
import com.renvatro.android.smartpanicsNG.features.common.login.LoginUseCase;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.LoginParams;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.body.LoginBody;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.LoginResponse;
import com.renvatro.android.smartpanicsNG.features.common.usecase.GetMailSenderUseCase;
import com.renvatro.android.smartpanicsNG.features.connection.connectionfirststep.ConnectionFirstStepActivity;
import com.renvatro.android.smartpanicsNG.features.connection.qr.QrScannerActivity;
import com.renvatro.android.smartpanicsNG.features.flowinit.TermsActivity;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.features.pin.LoginActivity;
import com.renvatro.android.smartpanicsNG.networking.retrofit.RetrofitClient;
import com.renvatro.android.smartpanicsNG.networking.retrofit.ServiceGenerator;
import com.renvatro.android.smartpanicsNG.sharedpreferences.firstconfigpref.FirstConfigSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.loginpref.LoginSharedPreferenceManager;
import com.renvatro.android.smartpanicsNG.sharedpreferences.loginpref.LoginSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.parameterspref.ParametersSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.ImageDownloadAsyncTaskListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConnectionSecondStepActivity extends RenvaTroActivity implements ImageDownloadAsyncTaskListener {

    private static final String TAG = ConnectionSecondStepActivity.class.getSimpleName();

    private CardView btn_comenzar, buttonTest;
    private TextView tvNombre;
    private ImageView ivFlecha;
    private AppCompatEditText inputName, inputTelefono;
    private RelativeLayout layLoading;
    private View txNoAccount;
    /**
     * Request code for the QR scanner, matched again in onActivityResult.
     */
    private final static int QRCODE_REQUEST = 1;
    /**
     * Collects every login observer so onDestroy can dispose them together.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * isFirstAccess stays true until the test button is first tapped, which keeps onResume from
     * replaying a stored login response. isFirstTried allows one automatic login retry and is
     * never set back, so later failures in this instance get no retry.
     */
    private boolean isFirstAccess = true, isFirstTried = true;
    private LinearLayout ll_conn_manual, llInfo, llSteps, ll_perm_info;
    private ScrollView svStep1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connection_second_step_activity);
        Log.d(TAG, "onCreate");
        setBackgroundImage();
        findAndInitViews();
        LoginSharedPreferenceManager.getInstance(this);

        // An empty list means every permission checked by checkUserPermissions is granted, so the
        // intro is skipped straight to the form.
        List<String> notGranted = checkUserPermissions();
        if (notGranted.size() == 0) {
            /*
            App has all the permissions granted,
            show the manual connection step.
            */
            svStep1.setVisibility(View.GONE);
            btn_comenzar.setVisibility(View.GONE);
            ll_conn_manual.setVisibility(View.VISIBLE);
            buttonTest.setVisibility(View.VISIBLE);
            // The QR signature block is shown only in signature mode. The btn_comenzar listener
            // repeats this toggle so both paths leave the same layout.
            if (RenvaTroApplication.getAppGlobalData().isSignature())
                findViewById(R.id.llQrSignature).setVisibility(View.VISIBLE);
            else findViewById(R.id.llQrSignature).setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // In signature mode back only finishes this screen. Otherwise the first step is reopened
        // with a marker extra before finishing.
        if (!RenvaTroApplication.getAppGlobalData().isSignature()) {
            Intent intent = new Intent(this, ConnectionFirstStepActivity.class);
            intent.putExtra("back_button_pressed", "back_button_pressed");
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        LoginResponse loginResponse = ParametersSharedPreferenceRepository.getLoginResponse();
        // The stored response is replayed only after the user has tapped the test button at least
        // once, so a first launch never navigates by itself.
        if (loginResponse != null && isFirstAccess == false) {
            onEventLogin(loginResponse);
        }
    }

    @Override
    public void onStart() {
        // Because onStart runs after onCreate, any non-empty value chosen here replaces text set
        // from intent extras, though a disabled field stays disabled.
        String user = LoginSharedPreferenceRepository.getUser();
        String number = LoginSharedPreferenceRepository.getNumber();

        // Nothing stored yet, fall back to the server data
        if (user.isEmpty()) {
            user = RenvaTroApplication.getAppServerData().getName();
            number = RenvaTroApplication.getAppServerData().getPhone();
        }

        // Server data may yield null, so both values are checked before use.
        if (user != null && !user.isEmpty()) {
            inputName.setText(user);
        }

        if (number != null && !number.isEmpty()) {
            inputTelefono.setText(number);
        }

        // Paired with the unregister in onStop, so posted LoginResponse events reach onEventLogin
        // only while the activity is started.
        EventBus.getDefault().register(this);

        super.onStart();
    }

    @Override
    public void onStop() {
        String name = inputName.getText().toString().trim();
        // Only digits are kept, e.g. "+54 (11) 555" becomes "5411555". saveData applies the same
        // normalisation again.
        String number = inputTelefono.getText().toString().replaceAll("[^0-9]", "");

        saveData(name, number);

        EventBus.getDefault().unregister(this);

        super.onStop();
    }

    @Override
    protected void findAndInitViews() {
        llInfo = findViewById(R.id.llInfo);
        llSteps = findViewById(R.id.llSteps);
        ll_perm_info = findViewById(R.id.ll_perm_info);
        svStep1 = findViewById(R.id.svStep1);
        btn_comenzar = findViewById(R.id.btn_comenzar);
        ll_conn_manual = findViewById(R.id.ll_conn_manual);

        tvNombre = findViewById(R.id.tvNombre);
        ivFlecha = findViewById(R.id.ivFlecha);

        layLoading = findViewById(R.id.view_loading);
        inputName = findViewById(R.id.inputName);
        inputTelefono = findViewById(R.id.inputTelefono);
        txNoAccount = findViewById(R.id.txNoAccount);
        buttonTest = findViewById(R.id.buttonTest);

        CardView buttonQR = findViewById(R.id.buttonReadQR);

        String name = null;
        String phone = null;
        // The watcher is attached before the extras are applied, so the setText calls below
        // already enable or grey out the test button.
        newDesignInit();

        Bundle parameters = getIntent().getExtras();
        if (parameters != null) {
            name = getIntent().getExtras().getString("name");
            phone = getIntent().getExtras().getString("phone");
        }

        if (name != null && !name.equals("")) {
            inputName.setText(name);
            inputName.setEnabled(false);
        }

        if (phone != null && !phone.equals("")) {
            inputTelefono.setText(phone);
            inputTelefono.setEnabled(false);
        }

        // The emptiness check uses the raw text, so a name made only of spaces passes and is sent
        // as typed, while the saved copy is trimmed. Login also requires READ_PHONE_STATE.
        buttonTest.setOnClickListener(v -> {
            isFirstAccess = false;
            txNoAccount.setVisibility(View.GONE);

            if (ActivityCompat.checkSelfPermission(ConnectionSecondStepActivity.this, READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                String name1 = inputName.getText().toString(), number = inputTelefono.getText().toString();
                saveData(name1, number);
                if (name1.equals("") || number.equals("")) {
                    Toast.makeText(ConnectionSecondStepActivity.this, R.string.check_fields, Toast.LENGTH_LONG).show();
                } else login(name1, number);
            } else {
                Toast.makeText(ConnectionSecondStepActivity.this, R.string.permission_denied_sim_android, Toast.LENGTH_LONG).show();
            }
        });

        // Without CAMERA a toast is shown and permissions are requested again; the returned list
        // is not used here.
        buttonQR.setOnClickListener(v -> {
            if (ActivityCompat.checkSelfPermission(ConnectionSecondStepActivity.this, CAMERA) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, QrScannerActivity.class);
                startActivityForResult(intent, QRCODE_REQUEST);
            } else {
                Toast.makeText(ConnectionSecondStepActivity.this, R.string.permission_denied_android, Toast.LENGTH_LONG).show();
                checkUserPermissions();
            }
        });

        // While permissions are missing, the button label becomes "next", an arrow appears and a
        // message lists what is missing. Once all are granted, the same reveal as in onCreate
        // runs.
        btn_comenzar.setOnClickListener(v -> {
            List<String> notGranted = checkUserPermissions();
            if (notGranted.size() != 0) {
                tvNombre.setText(getString(R.string.next));
                ivFlecha.setVisibility(View.VISIBLE);
                checkUserPermissionsMsg(checkUserPermissions());
            } else {
                /*
                App has all the permissions granted,
                show the manual connection step.
                */
                svStep1.setVisibility(View.GONE);
                btn_comenzar.setVisibility(View.GONE);
                ll_conn_manual.setVisibility(View.VISIBLE);
                buttonTest.setVisibility(View.VISIBLE);
                if (RenvaTroApplication.getAppGlobalData().isSignature())
                    findViewById(R.id.llQrSignature).setVisibility(View.VISIBLE);
                else findViewById(R.id.llQrSignature).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Takes a View so it can act as a click handler. It swaps the steps list for the permissions
     * info panel, and btnCerrarInfo reverses this.
     */
    public void infoPermisos(View v) {
        llSteps.setVisibility(View.GONE);
        ll_perm_info.setVisibility(View.VISIBLE);

        llInfo.setVisibility(View.VISIBLE);

    }

    public void btnCerrarInfo(View v) {
        llInfo.setVisibility(View.GONE);
        ll_perm_info.setVisibility(View.GONE);
        llSteps.setVisibility(View.VISIBLE);
    }

    private void newDesignInit() {
        ((TextView) findViewById(R.id.tvAppVersion)).setText(getString(R.string.app_name) + " V23.11.09");
        TextWatcher mTextEditorWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Both fields share this watcher, so the button is enabled only while neither field is
            // empty; otherwise it is greyed and disabled.
            public void afterTextChanged(Editable s) {
                if (inputName.getText().toString().isEmpty() || inputTelefono.getText().toString().isEmpty()) {
                    buttonTest.setCardBackgroundColor(getColor(R.color.buttonDisabled));
                    buttonTest.setEnabled(false);
                } else {
                    buttonTest.setCardBackgroundColor(getColor(R.color.lockedColor));
                    buttonTest.setEnabled(true);
                }
            }
        };
        inputName.addTextChangedListener(mTextEditorWatcher);
        inputTelefono.addTextChangedListener(mTextEditorWatcher);
    }

    /**
     * Name is trimmed and number reduced to digits before storing, e.g. " Ana " and "11-22" are
     * stored as "Ana" and "1122".
     */
    private void saveData(String name, String number) {
        name = name.trim();
        number = number.replaceAll("[^0-9]", "");

        LoginSharedPreferenceRepository.setUser(name);
        LoginSharedPreferenceRepository.setNumber(number);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful scan is handled. If the parsed ip or port is empty, nothing happens
        // and the user stays on this screen.
        if (requestCode == QRCODE_REQUEST && resultCode == RESULT_OK) {
            LoginParams loginParams = LoginParams.parseCode(data.getStringExtra("code"));

            if (!loginParams.getIp().isEmpty() && !loginParams.getPort().isEmpty()) {
                Intent intent = new Intent(this, ConnectionFirstStepShowDataActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("protocol", loginParams.getProtocol());
                intent.putExtra("ip", loginParams.getIp());
                intent.putExtra("port", loginParams.getPort());
                intent.putExtra("name", loginParams.getName());
                intent.putExtra("phone", loginParams.getPhone());
                intent.putExtra("accountId", loginParams.getAccountId());
                intent.putExtra("grupoId", loginParams.getGroupId());
                intent.putExtra("from_activity", "act_second_step");

                // The Retrofit client and service generator are restarted before leaving, and the
                // parsed values travel as extras.
                RetrofitClient.restartRetrofit();
                ServiceGenerator.restartServices();

                startActivity(intent);
                finish();
            }
        }
    }

    private void showLoading(boolean show) {
        if (show) {
            layLoading.setVisibility(View.VISIBLE);
        } else {
            layLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the overlay and starts a login. On the first error it logs and calls itself once more
     * with a new observer. A second error hides the overlay and shows a toast. Each call adds its
     * own observer to mCompositeDisposable.
     */
    private void login(String name, String number) {
        showLoading(true);

        DisposableObserver mDisposableObserver = new DisposableObserver<LoginResponse>() {

            @Override
            public void onNext(LoginResponse loginResponse) {
                Log.d(TAG, "loginResponse: " + loginResponse.toString());
                showLoading(false);
                onEventLogin(loginResponse);
            }

            @Override
            public void onError(Throwable e) {
                if (isFirstTried) {
                    new ReadWriteLog().writeOnLog("Retried to connect because first tried fail.");
                    isFirstTried = false;
                    login(name, number);
                } else {
                    showLoading(false);
                    Toast.makeText(ConnectionSecondStepActivity.this, getResources().getString(R.string.login_error), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onComplete() {
            }
        };

        LoginUseCase loginUseCase = new LoginUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
        loginUseCase.setLoginBody(new LoginBody(name, number));
        loginUseCase.execute(mDisposableObserver);
        mCompositeDisposable.add(mDisposableObserver);
    }

    @Subscribe
    public void onEventLogin(LoginResponse loginResponse) {
        if (loginResponse.getSmartPanic() == null) {
            new ReadWriteLog().writeOnLog(getResources().getString(R.string.no_account));
            txNoAccount.setVisibility(View.VISIBLE);
            Toast.makeText(ConnectionSecondStepActivity.this, getResources().getString(R.string.no_account), Toast.LENGTH_LONG).show();
        } else {
            RenvaTroApplication.getAppContext().setLoginResponse(loginResponse, false);
            RenvaTroApplication.getAppContext().downloadAppImages(this);
            new GetMailSenderUseCase().execute(null);
            checkLoginStatus(loginResponse);
        }
    }

    private void checkLoginStatus(LoginResponse loginResponse) {
        // A null or blank agreement writes TERMS false and CONFIG_FINISHED true. The PIN screen
        // opens only when a non-empty PIN exists and getPinApplicationStarts() equals 1; otherwise
        // language is marked set and home opens.
        if (loginResponse.getConfig().getAGREEMENT() == null || loginResponse.getConfig().getAGREEMENT().trim().equals("")) {
            SharedPreferences.Editor editor = getSharedPreferences("CONFIG", MODE_PRIVATE).edit();
            editor.putBoolean("TERMS", false);
            editor.putBoolean("CONFIG_FINISHED", true);
            editor.apply();
            if (RenvaTroApplication.getAppGlobalData().getPin() != null && !RenvaTroApplication.getAppGlobalData().getPin().equals("") && RenvaTroApplication.getAppContext().getPinApplicationStarts() == 1) {
                //se debe pedir el PIN
                Log.d(TAG, "Intent to loginActivity");
                Intent i = new Intent(this, LoginActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            } else {
                //ir a HomeActivity
                FirstConfigSharedPreferenceRepository.setLanguageAppSetted(true);
                Log.d(TAG, "Intent to HomeActivity");
                Intent i = new Intent(this, HomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
            // Runs after startActivity and finish, since finish does not end the method; this step
            // is skipped on the terms path.
            RenvaTroApplication.getAppContext().checkStartGeoLocationReportService();
        } else {
            // A non-blank agreement writes TERMS true, leaves CONFIG_FINISHED unwritten, and opens
            // the terms screen with config set.
            SharedPreferences.Editor editor = getSharedPreferences("CONFIG", MODE_PRIVATE).edit();
            editor.putBoolean("TERMS", true);
            editor.apply();
            //ir a la pantalla de terminos y condiciones
            Log.d(TAG, "Intent to TermsActivity");
            Intent i = new Intent(this, TermsActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("config", true);
            startActivity(i);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops pending login observers from receiving results after the activity is
        // destroyed.
        mCompositeDisposable.dispose();
    }

    @Override
    public void onDownloadImageFinished() {
        setBackgroundImage();
    }

}
