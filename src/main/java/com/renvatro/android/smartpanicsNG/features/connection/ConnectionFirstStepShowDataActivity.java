/*
 * Shows the name and phone handed over by an earlier connection screen, stores the server address
 * that came with them, and logs the user in either automatically or through the test button.
 * onResume copies the Intent extras into fields, writes the address to the app's server data and
 * login preferences, and then calls loginQR when both account and group ids are present, or login
 * otherwise, but only if a login response is already stored. Every network call is an Rx observer
 * kept in one CompositeDisposable, which onDestroy disposes. A successful response goes to
 * processLoginResponse or processSignatureLoginResponse, which persist configuration and move on
 * to the terms, PIN or home screen. A LoginResponse posted on EventBus while the screen is started
 * repeats the same login choice.
 */
package com.renvatro.android.smartpanicsNG.features.connection;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.base.RenvaTroActivity;
import com.renvatro.android.smartpanicsNG.features.common.login.LoginQRUseCase;
import com.renvatro.android.smartpanicsNG.features.common.login.LoginUseCase;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.body.LoginBody;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.body.LoginBodyQR;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.LoginResponse;
import com.renvatro.android.smartpanicsNG.features.common.usecase.GetMailSenderUseCase;
import com.renvatro.android.smartpanicsNG.features.connection.connectionfirststep.ConnectionFirstStepActivity;
import com.renvatro.android.smartpanicsNG.features.connection.connectionfirststep.TestServerUseCase;
import com.renvatro.android.smartpanicsNG.features.flowinit.TermsActivity;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.features.pin.LoginActivity;
import com.renvatro.android.smartpanicsNG.sharedpreferences.firstconfigpref.FirstConfigSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.loginpref.LoginSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.parameterspref.ParametersSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.ImageDownloadAsyncTaskListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConnectionFirstStepShowDataActivity extends RenvaTroActivity implements ImageDownloadAsyncTaskListener {

    final static String TAG = "@-ConnFirstStepShowData";

    /**
     * Holds every observer started by this screen, so that onDestroy can cancel requests still
     * pending when the activity is destroyed.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Value of the "from_activity" extra. onBackPressed uses it to pick the screen to return to,
     * and while it is null, back only finishes this activity.
     */
    private String fromAct;

    /**
     * name and phone come from extras in onResume. Both must be non-empty before either login path
     * sends anything.
     */
    private String name;
    private String phone;
    private String protocol;
    private String ip;
    /**
     * Display form of the address built by setParametersTextOnScreen: either protocol + "://" +
     * ip, or ip alone.
     */
    String ipAux;
    private String port;
    /**
     * accountId and groupId are reset to empty in onCreate. Only when the Intent supplies both
     * non-empty does the flow use loginQR instead of login.
     */
    private String accountId;
    private String groupId;
    /**
     * Landing page URL. It is passed to the landing page after a failed signature QR login, or to
     * the QR chooser on back.
     */
    private String landing = "";
    private TextView textName;
    private TextView textPhone;
    /**
     * Hidden on each test-button tap and shown whenever a login response has a null
     * getSmartPanic().
     */
    private View txNoAccount;
    /**
     * Only logged. It keeps 0 unless the "partsSize" extra exists, and the default of 3 applies
     * only when that extra is present but is not an int.
     */
    private int partsSize = 0;
    /**
     * Starts true and turns false on the first loginQR failure. Nothing sets it back, so only one
     * retry can happen during the activity's lifetime.
     */
    private boolean isFirstTried = true;

    private RelativeLayout layLoading;

    /**
     * Inflates the layout, clears both ids, applies the background and finds the views before
     * checking permissions, so the views are ready before onResume fills them in.
     */
    @Override
    protected void onCreate(Bundle savebdleInstance) {
        super.onCreate(savebdleInstance);
        setContentView(R.layout.connection_first_step_qr_activity);

        Log.d(TAG, "onCreate");

        accountId = "";
        groupId = "";

        setBackgroundImage();

        findAndInitViews();

        checkUserPermissions();
    }

    /**
     * Runs on every resume, so the extras are re-read, the address is saved again and an automatic
     * login may start again each time the screen comes back. Each extra overwrites its field only
     * when present.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Intent intent = getIntent();

        if (intent.hasExtra("protocol")) {
            protocol = intent.getStringExtra("protocol");
        }

        if (intent.hasExtra("name")) {
            name = intent.getStringExtra("name");
        }
        if (intent.hasExtra("phone")) {
            phone = intent.getStringExtra("phone");
        }
        if (intent.hasExtra("accountId")) {
            accountId = intent.getStringExtra("accountId");
        }
        if (intent.hasExtra("grupoId")) {
            groupId = intent.getStringExtra("grupoId");
        }

        if (intent.hasExtra("from_activity")) {
            fromAct = intent.getStringExtra("from_activity");
        }
        if (intent.hasExtra("landingUrl")) {
            landing = getIntent().getStringExtra("landingUrl");
        }
        if (intent.hasExtra("ip")) {
            ip = getIntent().getStringExtra("ip");
        }
        if (intent.hasExtra("port")) {
            port = getIntent().getStringExtra("port");
        }

        if (intent.hasExtra("partsSize")) {
            partsSize = intent.getIntExtra("partsSize", 3);
        }

        // With the signature flag set and the id_provider resource parsing to 0, the address comes
        // from the app's server data instead of the extras, and nothing is saved. Otherwise the
        // address is stored only when name, phone, ip and port are all non-empty.
        if (RenvaTroApplication.getAppGlobalData().isSignature() && Integer.parseInt(getString(R.string.id_provider)) == 0) {
            ip = RenvaTroApplication.getAppServerData().getIp();
            port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        } else if (!name.isEmpty() && !phone.isEmpty() && !ip.isEmpty() && !port.isEmpty()) {

            if (protocol.isEmpty()) {
                protocol = "http";
                RenvaTroApplication.getAppServerData().setIp(ip);
            } else {
                RenvaTroApplication.getAppServerData().setIp(protocol + "://" + ip);
            }
            RenvaTroApplication.getAppServerData().setPort(Integer.valueOf(port));

            saveData(protocol + "://" + ip, port);
        }

        Log.d(TAG, "landing url: " + landing);
        Log.d(TAG, "parts: " + partsSize +
                " /name: " + name +
                " /phone: " + phone +
                " /CuentaId: " + accountId +
                " /GrupoId: " + groupId);

        setParametersTextOnScreen();

        // Automatic login only happens when a login response is already stored. Otherwise the user
        // starts it with the test button, or a LoginResponse event starts it.
        if (ParametersSharedPreferenceRepository.getLoginResponse() != null) {
            if (groupId != null && !groupId.isEmpty() && accountId != null && !accountId.isEmpty()) {
                loginQR();
            } else {
                login();
            }
        }
    }

    /**
     * Finds the views and wires both buttons. The test button needs READ_PHONE_STATE. With name
     * and phone it logs in, using the QR variant when both ids are set. Without them it only tests
     * the server, passing the bare ip under the signature flag and the protocol-prefixed ip
     * otherwise.
     */
    @Override
    protected void findAndInitViews() {
        layLoading = findViewById(R.id.view_loading);
        CardView buttonTest = findViewById(R.id.buttonTest);
        CardView buttonCancel = findViewById(R.id.buttonCancel);
        textName = findViewById(R.id.textName);
        textPhone = findViewById(R.id.textPhone);
        txNoAccount = findViewById(R.id.txNoAccount);

        TextView tvAppVersion = findViewById(R.id.tvAppVersion);
        tvAppVersion.setText(getString(R.string.app_name) + " V23.11.09");

        buttonTest.setOnClickListener(v -> {
            // Clears any earlier "no account" notice before a new attempt.
            txNoAccount.setVisibility(View.GONE);
            if (ActivityCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                if ((name != null && !name.isEmpty()) && (phone != null && !phone.isEmpty())) {
                    if (groupId != null && !groupId.isEmpty() && accountId != null && !accountId.isEmpty()) {
                        loginQR();
                    } else {
                        login();
                    }
                } else {
                    if (RenvaTroApplication.getAppGlobalData().isSignature()) {
                        testServer(ip, port);
                    } else {
                        testServer(protocol + "://" + ip, port);
                    }
                }
            } else {
                Toast.makeText(this, R.string.permission_denied_sim_android, Toast.LENGTH_LONG).show();
            }
        });

        // Cancel behaves exactly like the back button.
        buttonCancel.setOnClickListener(v -> onBackPressed());
    }

    /**
     * The prefix condition is the opposite of onResume's server-data branch. The protocol is
     * prepended only when it is non-empty and the signature/provider-0 case does not apply.
     */
    private void setParametersTextOnScreen() {
        if (!protocol.isEmpty() && (!RenvaTroApplication.getAppGlobalData().isSignature() || Integer.parseInt(getString(R.string.id_provider)) != 0)) {
            ipAux = protocol + "://" + ip;
        } else {
            ipAux = ip;
        }

        // The name and phone rows become visible, and both values are saved as user and number,
        // only when both are non-empty.
        if (name != null && !name.isEmpty() && phone != null && !phone.isEmpty()) {

            this.findViewById(R.id.layoutName).setVisibility(View.VISIBLE);
            this.findViewById(R.id.layoutPhone).setVisibility(View.VISIBLE);


            textName.setText(name);
            textPhone.setText(phone);

            LoginSharedPreferenceRepository.setUser(name);
            LoginSharedPreferenceRepository.setNumber(phone);
        }
    }

    /**
     * "act_second_step" returns to the second step. "act_first_step" returns to the first step
     * with a "back_button_pressed" marker. Any other non-null value opens the QR landing chooser
     * with the landing URL. This activity always finishes.
     */
    @Override
    public void onBackPressed() {

        if (fromAct != null) {
            Intent intent = new Intent();
            if (fromAct.equals("act_second_step")) {
                intent.setClass(this, ConnectionSecondStepActivity.class);
            } else if (fromAct.equals("act_first_step")) {
                intent.setClass(this, ConnectionFirstStepActivity.class);
                intent.putExtra("back_button_pressed", "back_button_pressed");
            } else {
                intent.setClass(this, ConnectionChooseQRLandingActivity.class);
                intent.putExtra("landingUrl", landing);
            }
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onStart() {
        // Registering in onStart and unregistering in onStop limits event delivery to the time the
        // screen is started. Events posted while it is stopped are not delivered here.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Toggles the full-screen loading overlay. Each request callback hides it again, except a
     * first loginQR failure, where it stays up for the retry.
     */
    private void showLoading(boolean showLoading) {
        if (showLoading) {
            layLoading.setVisibility(View.VISIBLE);
        } else {
            layLoading.setVisibility(View.GONE);
        }
    }

    /**
     * The event payload is ignored. Any posted LoginResponse triggers the same login choice as
     * onResume, and with the default thread mode it runs on the posting thread.
     */
    @Subscribe
    public void onEventLogin(LoginResponse logi) {
        if (groupId != null && !groupId.isEmpty() && accountId != null && !accountId.isEmpty()) {
            loginQR();
        } else {
            login();
        }
    }

    /**
     * Saves the address before the request, so it stays stored even when the test fails. On
     * success it also writes ip and port to the server data and opens the second step, clearing
     * the activities above it and finishing this one. On error the user stays here after a toast.
     * The parameters shadow the fields.
     */
    public void testServer(final String ip, final String port) {

        showLoading(true);
        saveData(ip, port);

        DisposableSingleObserver<String> disposableObserver = new DisposableSingleObserver<String>() {

            @Override
            public void onSuccess(String serverStatus) {
                showLoading(false);
                RenvaTroApplication.getAppServerData().setIp(ip);
                RenvaTroApplication.getAppServerData().setPort(Integer.valueOf(port));

                Intent intent = new Intent(ConnectionFirstStepShowDataActivity.this, ConnectionSecondStepActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                showLoading(false);
                Toast.makeText(ConnectionFirstStepShowDataActivity.this, getResources().getString(R.string.login_error), Toast.LENGTH_LONG).show();
            }
        };

        String address = ip + ":" + port;
        mCompositeDisposable.add(disposableObserver);
        TestServerUseCase.execute(address, disposableObserver);
    }

    /**
     * If ip, port, name or phone is empty, nothing happens: no overlay and no message. Unlike
     * loginQR, this plain login has no retry.
     */
    private void login() {
        if (!ip.equals("") && !port.equals("") && !name.equals("") && !phone.equals("")) {

            saveData(protocol + "://" + ip, port);

            showLoading(true);
            DisposableObserver<LoginResponse> disposableObserver = new DisposableObserver<LoginResponse>() {

                @Override
                public void onNext(LoginResponse loginResponse) {
                    showLoading(false);
                    // A response with no panic account counts as "no account". The notice, the log
                    // entry and a toast are shown, and the user stays on this screen.
                    if (loginResponse.getSmartPanic() == null) {
                        txNoAccount.setVisibility(View.VISIBLE);
                        new ReadWriteLog().writeOnLog(getResources().getString(R.string.no_account));
                        Toast.makeText(ConnectionFirstStepShowDataActivity.this, getResources().getString(R.string.no_account), Toast.LENGTH_LONG).show();
                    } else {
                        // The signature flag picks which response handler stores the configuration
                        // and navigates.
                        if (RenvaTroApplication.getAppGlobalData().isSignature()) {
                            processSignatureLoginResponse(loginResponse);
                        } else {
                            processLoginResponse(loginResponse);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    showLoading(false);
                    new ReadWriteLog().writeOnLog("Unable to connect to the server, contact your provider.");
                    Toast.makeText(ConnectionFirstStepShowDataActivity.this, getResources().getString(R.string.login_error), Toast.LENGTH_LONG).show();
                }

                // Left empty because all navigation happens in onNext.
                @Override
                public void onComplete() {

                }
            };

            mCompositeDisposable.add(disposableObserver);

            // Work runs on the io scheduler and results arrive on the main thread, so the
            // callbacks can update views directly.
            LoginUseCase loginUseCase = new LoginUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
            LoginBody loginBody = new LoginBody(name, phone);
            Log.d(TAG, "login body2:\n" + loginBody.toString());
            loginUseCase.setLoginBody(loginBody);
            loginUseCase.execute(disposableObserver);
        }
    }

    /**
     * Stores the strings exactly as given. Callers decide whether the protocol prefix is included.
     */
    private void saveData(String ip, String port) {
        LoginSharedPreferenceRepository.setIp(ip);
        LoginSharedPreferenceRepository.setPort(port);
    }

    private void loginQR() {
        if (!ip.equals("") && !port.equals("") && !name.equals("") && !phone.equals("")) {

            showLoading(true);

            String ipServer = ip;
            if (!ipServer.contains("http"))
                ipServer = protocol + "://" + ip;

            saveData(ipServer, port);

            DisposableObserver<LoginResponse> disposableObserver = new DisposableObserver<LoginResponse>() {

                @Override
                public void onNext(LoginResponse loginResponse) {
                    showLoading(false);
                    if (loginResponse.getSmartPanic() == null) {
                        txNoAccount.setVisibility(View.VISIBLE);
                        new ReadWriteLog().writeOnLog(getResources().getString(R.string.no_account));
                        Toast.makeText(ConnectionFirstStepShowDataActivity.this, getResources().getString(R.string.no_account), Toast.LENGTH_LONG).show();
                    } else {
                        if (RenvaTroApplication.getAppGlobalData().isSignature()) {
                            processSignatureLoginResponse(loginResponse);
                        } else {
                            processLoginResponse(loginResponse);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The first failure gets one more attempt
                    if (isFirstTried) {
                        new ReadWriteLog().writeOnLog("Retried to connect because first tried fail.");
                        isFirstTried = false;
                        loginQRRetry();
                    } else {
                        // Reached on any loginQR failure after the single retry has been used,
                        // since isFirstTried never returns to true.
                        showLoading(false);
                        new ReadWriteLog().writeOnLog("Unable to connect to the server, contact your provider.");
                        if (RenvaTroApplication.getAppGlobalData().isSignature()) {
                            showDialogLanding();
                        } else {
                            Toast.makeText(ConnectionFirstStepShowDataActivity.this, getResources().getString(R.string.login_error), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onComplete() {

                }
            };

            mCompositeDisposable.add(disposableObserver);

            LoginQRUseCase loginQRUseCase = new LoginQRUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
            LoginBodyQR loginBodyQR = new LoginBodyQR(name, phone, accountId, groupId);
            Log.d(TAG, "login body1:\n" + loginBodyQR.toString());
            loginQRUseCase.setLoginBody(loginBodyQR);
            loginQRUseCase.execute(disposableObserver);
        }
    }

    /**
     * Sends the same QR login body again right away, without a delay and without saving the
     * address again. The overlay from loginQR is still visible, and any error here is final.
     */
    private void loginQRRetry() {

        DisposableObserver<LoginResponse> disposableObserver = new DisposableObserver<LoginResponse>() {

            @Override
            public void onNext(LoginResponse loginResponse) {
                showLoading(false);
                if (loginResponse.getSmartPanic() == null) {
                    txNoAccount.setVisibility(View.VISIBLE);
                    new ReadWriteLog().writeOnLog(getResources().getString(R.string.no_account));
                    Toast.makeText(ConnectionFirstStepShowDataActivity.this, getResources().getString(R.string.no_account), Toast.LENGTH_LONG).show();
                } else {
                    if (RenvaTroApplication.getAppGlobalData().isSignature()) {
                        processSignatureLoginResponse(loginResponse);
                    } else {
                        processLoginResponse(loginResponse);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                showLoading(false);
                new ReadWriteLog().writeOnLog("Unable to connect to the server, contact your provider.");
                // Under the signature flag, a final failure offers the landing page through a
                // dialog instead of a toast.
                if (RenvaTroApplication.getAppGlobalData().isSignature()) {
                    showDialogLanding();
                } else {
                    Toast.makeText(ConnectionFirstStepShowDataActivity.this, getResources().getString(R.string.login_error), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onComplete() {

            }
        };

        mCompositeDisposable.add(disposableObserver);

        LoginQRUseCase loginQRUseCase = new LoginQRUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
        LoginBodyQR loginBodyQR = new LoginBodyQR(name, phone, accountId, groupId);
        Log.d(TAG, "login body1:\n" + loginBodyQR.toString());

        loginQRUseCase.setLoginBody(loginBodyQR);
        loginQRUseCase.execute(disposableObserver);
    }

    /**
     * Formats the app name into the invalid-QR message. Pressing OK dismisses the dialog and goes
     * to the landing page.
     */
    private void showDialogLanding() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String app_name = getString(R.string.app_name);
        String message = String.format(getString(R.string.alert_body_qr_invalido), app_name);
        builder.setTitle(R.string.read_qr)
                .setPositiveButton(R.string.ok_android, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // remove the dialog from the screen
                        dialog.dismiss();
                        launchLandingLogin(landing);
                    }
                })
                .setMessage(message);
        builder.create();
        builder.show();
    }

    /**
     * Opens the landing page with the given URL and finishes this screen. The parameter shadows
     * the field.
     */
    private void launchLandingLogin(String landing) {
        Intent intent = new Intent(this, ConnectionLandingPageActivity.class);
        intent.putExtra("landingUrl", landing);
        startActivity(intent);
        finish();
    }

    /**
     * Stores the response in the application and starts the image downloads with this screen as
     * listener, so onDownloadImageFinished fires later. It also asks for the mail sender data. A
     * blank agreement (after trim) marks the terms as off and the configuration as finished in the
     * "CONFIG" preferences, then goes to PIN or home. Otherwise it sets TERMS true and opens the
     * terms screen with "config" set to true.
     */
    private void processSignatureLoginResponse(LoginResponse loginResponse) {

        RenvaTroApplication.getAppContext().setLoginResponse(loginResponse, false);

        RenvaTroApplication.getAppContext().downloadAppImages(ConnectionFirstStepShowDataActivity.this);

        //Obtenemos datos del remitente de correo
        new GetMailSenderUseCase().execute(null);

        if (loginResponse.getConfig().getAGREEMENT().trim().equals("")) {
            SharedPreferences prefs_config = getSharedPreferences("CONFIG", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs_config.edit();
            editor.putBoolean("TERMS", false);
            editor.putBoolean("CONFIG_FINISHED", true);
            editor.apply();
            // The PIN screen is used only when a non-empty PIN exists and
            // getPinApplicationStarts() returns 1. In every other case the flow goes straight to
            // home.
            if (RenvaTroApplication.getAppGlobalData().getPin() != null &&
                    !RenvaTroApplication.getAppGlobalData().getPin().equals("") &&
                    RenvaTroApplication.getAppContext().getPinApplicationStarts() == 1) {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
            // Runs after the navigation has been requested. finish() does not stop the rest of
            // this method.
            RenvaTroApplication.getAppContext().checkStartGeoLocationReportService();
        } else {
            SharedPreferences prefs = getSharedPreferences("CONFIG", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("TERMS", true);
            editor.apply();

            Intent intent = new Intent(this, TermsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("config", true);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Same sequence as the signature handler, with these differences: the raw agreement text is
     * saved in "CONFIG", a login-ok toast appears, flags go through
     * FirstConfigSharedPreferenceRepository, and no mail sender request is made. The terms screen
     * opens without the "config" extra.
     */
    private void processLoginResponse(LoginResponse loginResponse) {

        RenvaTroApplication.getAppContext().setLoginResponse(loginResponse, false);

        RenvaTroApplication.getAppContext().downloadAppImages(ConnectionFirstStepShowDataActivity.this);

        SharedPreferences prefs = getSharedPreferences("CONFIG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("AGREEMENT", loginResponse.getConfig().getAGREEMENT());
        editor.apply();

        Toast.makeText(ConnectionFirstStepShowDataActivity.this, getResources().getString(R.string.login_ok), Toast.LENGTH_LONG).show();

        if (loginResponse.getConfig().getAGREEMENT().trim().equals("")) {
            FirstConfigSharedPreferenceRepository.setTermsAppNotSetted(false);
            FirstConfigSharedPreferenceRepository.setFirstConfigAppFinished(true);
            if (RenvaTroApplication.getAppGlobalData().getPin() != null &&
                    !RenvaTroApplication.getAppGlobalData().getPin().equals("") &&
                    RenvaTroApplication.getAppContext().getPinApplicationStarts() == 1) {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                // Marks the language as set only on the home path. The PIN path leaves it
                // unchanged.
                FirstConfigSharedPreferenceRepository.setLanguageAppSetted(true);
                Intent intent = new Intent(this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
            RenvaTroApplication.getAppContext().checkStartGeoLocationReportService();
        } else {
            FirstConfigSharedPreferenceRepository.setTermsAppNotSetted(true);

            Intent intent = new Intent(this, TermsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Called when the images started at login finish downloading. It re-runs setBackgroundImage.
     */
    @Override
    public void onDownloadImageFinished() {
        setBackgroundImage();
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels any login or server test still running, so none of its callbacks reach
        // this destroyed activity.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

}
