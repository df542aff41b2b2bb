/*
 * Shows the terms screen, lets the user accept or decline them, and then moves on to the PIN
 * screen, home or splash. onCreate builds the views, wires the listeners, creates the login use
 * case and calls getTerms. The login response supplies the agreement text and then chains into
 * getRenvaTroTerms, whose result decides whether the terms panel appears; any failure shows a
 * retry button that restarts the whole chain. The next button acts in two steps, chosen by which
 * panel is visible. Four logo taps reveal a send-log button, which writes stored log entries plus
 * device and configuration data to a cache file in the background and offers it through a share
 * chooser.
 */
package com.renvatro.android.smartpanicsNG.features.flowinit;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.base.MyBaseActivity;
import com.renvatro.android.smartpanicsNG.features.common.login.LoginUseCase;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.body.LoginBody;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.LoginResponse;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.features.pin.LoginActivity;
import com.renvatro.android.smartpanicsNG.features.tgroup.photodevice.PhotoDeviceFragment;
import com.renvatro.android.smartpanicsNG.service.ServiceFinishedListener;
import com.renvatro.android.smartpanicsNG.service.impl.LogServiceImpl;
import com.renvatro.android.smartpanicsNG.sharedpreferences.firstconfigpref.FirstConfigSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.trackingpref.TrackingSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.Base64;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Screen state lives only in view visibility and the stored first-config flags; the class keeps no
 * separate step field, so every decision reads isShown() or the preference repository.
 */
public class TermsActivity extends MyBaseActivity {

    static final String TAG = TermsActivity.class.getSimpleName();

    private TextView RenvaTroTerms;
    private TextView mTxtTerms;
    private CardView mBtnDecline;
    private CardView mBtnNext;
    private AppCompatButton mBtnRetry;
    private RelativeLayout mLayRetry;
    private TextView tvTitle;
    private TextView tvTermCond;
    /**
     * ll_term_cond wraps the whole terms content, ll_term holds the text to accept, and
     * ll_term_success replaces ll_term after acceptance; the next button's action depends on which
     * of the last two is shown.
     */
    private LinearLayout ll_term_cond;
    private LinearLayout ll_term_success;
    private LinearLayout ll_term;

    /**
     * Created in onCreate and disposed in onDestroy, so it is non-null for every click handler
     * that reaches getTerms.
     */
    private LoginUseCase mLoginUseCase;
    /**
     * Holds the most recent export task; a new task replaces it on each send-log callback.
     */
    private LogToTxtTask mLogToTxtTask;

    /**
     * Order matters: views must be found before attachEvents sets listeners on them, and the use
     * case must exist before getTerms calls setLoginBody on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        setContentView(R.layout.activity_terms);
        setBackgroundImage();

        findAndInitViews();
        attachEvents();

        // Work is subscribed on the io scheduler and results are delivered on the main thread,
        // which lets the observer in getTerms touch views directly.
        mLoginUseCase = new LoginUseCase(Schedulers.io(), AndroidSchedulers.mainThread());

        getTerms();
    }

    /**
     * Also called again after each log export callback; findViewById returns the same view
     * instances, so listeners set by attachEvents stay attached.
     */
    protected void findAndInitViews() {
        RenvaTroTerms = findViewById(R.id.RenvaTroTerms);
        mTxtTerms = findViewById(R.id.terms);
        mBtnDecline = findViewById(R.id.act_terms_btn_decline);
        mBtnNext = findViewById(R.id.act_terms_btn_accept);
        mBtnRetry = findViewById(R.id.btn_retry);
        mLayRetry = findViewById(R.id.view_retry);
        tvTitle = findViewById(R.id.tvTitle);
        tvTermCond = findViewById(R.id.tvTermCond);
        // The string resource is passed through PhotoDeviceFragment.camelCase before display; the
        // other labels here are used as they come.
        tvTermCond.setText(PhotoDeviceFragment.camelCase(getString(R.string.terms_and_conditions_ios)));

        // Must run before the visibility branch below, because that branch reads ll_term_success,
        // which only newDesignInit assigns.
        newDesignInit();

        // Accept/decline buttons are only offered while the terms have not been accepted yet;
        // after acceptance the next button stays only while the success panel is shown
        if (FirstConfigSharedPreferenceRepository.isTermsAppNotSetted()) {
            mBtnNext.setVisibility(View.VISIBLE);
            mBtnDecline.setVisibility(View.VISIBLE);
        } else {
            mBtnNext.setVisibility(ll_term_success.isShown() ? View.VISIBLE : View.GONE);
            mBtnDecline.setVisibility(View.GONE);
        }

        // Color.parseColor throws IllegalArgumentException if the text_color resource is not a
        // parseable color string, which would abort onCreate.
        mTxtTerms.setTextColor(Color.parseColor(getString(R.string.text_color)));
        RenvaTroTerms.setTextColor(Color.parseColor(getString(R.string.text_color)));
    }

    /**
     * Finds the three panels and fills the version label, which appends a fixed version string to
     * the app name.
     */
    private void newDesignInit() {
        TextView tvAppVersion = findViewById(R.id.tvAppVersion);
        tvAppVersion.setText(getString(R.string.app_name) + " V23.11.09");

        ll_term_cond = findViewById(R.id.ll_term_cond);
        ll_term_success = findViewById(R.id.ll_term_success);
        ll_term = findViewById(R.id.ll_term);
    }

    /**
     * Wires the three buttons; none of them is disabled during a request, so retry can start a
     * second login while one is running.
     */
    private void attachEvents() {

        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First press, while the terms text is visible, records acceptance and swaps
                // panels; a later press, once the success panel is visible, leaves the screen. If
                // neither panel is shown, the click does nothing.
                if (ll_term.isShown()) {
                    // These flags are written before the panels switch. From now on
                    // isTermsAppNotSetted() is false, so findAndInitViews() hides decline, and
                    // hides accept unless the success panel is shown.
                    FirstConfigSharedPreferenceRepository.setTermsAppNotSetted(false);
                    FirstConfigSharedPreferenceRepository.setFirstConfigAppFinished(true);
                    FirstConfigSharedPreferenceRepository.setLanguageAppSetted(true);
                    // An empty license version leaves the previously accepted version untouched.
                    if (!RenvaTroApplication.getAppConfigData().getLicenseVersion().isEmpty()) {
                        FirstConfigSharedPreferenceRepository.setLicenseVersionAccepted(RenvaTroApplication.getAppConfigData().getLicenseVersion());
                    }
                    new ReadWriteLog().writeOnLog("AGREEMENT ACCEPTED");

                    // Services that depend on acceptance are started only here, after the flags
                    // above are stored, so their checks can see the new state.
                    RenvaTroApplication.getAppContext().checkStartGeoLocationReportService();

                    // SOS on power button
                    RenvaTroApplication.getAppContext().checkSosOnPowerButton();

                    // Remember lastime we show up
                    RenvaTroApplication.getAppContext().setLasttimeTermsChecked(System.currentTimeMillis());

                    // Hiding ll_term is what routes the next click to the second branch; the next
                    // button itself stays visible.
                    ll_term.setVisibility(View.GONE);
                    mBtnDecline.setVisibility(View.GONE);
                    ll_term_success.setVisibility(View.VISIBLE);


                    // Example: with app name X the title reads "<access_to> X", built from two
                    // string resources joined by one space.
                    tvTitle.setText(getString(R.string.access_to) + " " + getString(R.string.app_name));
                } else if (ll_term_success.isShown()) {

                    // A PIN counts as present only when it is non-null and not empty; otherwise
                    // the user goes straight to home.
                    if (RenvaTroApplication.getAppGlobalData().getPin() != null && !RenvaTroApplication.getAppGlobalData().getPin().equals("")) {
                        // Mostrar pin si ya hay uno guardado
                        if (RenvaTroApplication.getAppContext().getPinApplicationStarts() == 1) {
                            // When getPinApplicationStarts() returns exactly 1, the user is sent
                            // to PIN entry; any other value goes to home even though a PIN exists.
                            Intent intent = new Intent(TermsActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        } else {
                            // Each exit adds FLAG_ACTIVITY_CLEAR_TOP and calls finish(), so this
                            // screen does not remain behind the target.
                            Intent intent = new Intent(TermsActivity.this, HomeActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }

                    } else {
                        // No hay pin, se va directamente a la app
                        Intent intent = new Intent(TermsActivity.this, HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }

                }
            }
        });

        // Declining always logs, clears app data and restarts from the splash screen; no flag is
        // written here, so the terms show again.
        mBtnDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ReadWriteLog().writeOnLog("AGREEMENT DECLINED");
                // clearData runs before the splash screen starts, so the new flow begins from
                // cleared data.
                RenvaTroApplication.getAppContext().clearData();
                Intent intent = new Intent(TermsActivity.this, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        // Retry reruns the full chain, login first and then the second terms text.
        mBtnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTerms();
            }
        });
    }

    /**
     * Controls ll_term_cond, the panel holding both terms texts and the buttons' context; it is
     * only ever switched on in this class.
     */
    private void showTerms(boolean show) {
        if (show) {
            ll_term_cond.setVisibility(View.VISIBLE);
        } else {
            ll_term_cond.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the retry layout; getTerms hides it before each request and either error path shows
     * it again.
     */
    private void showRetry (boolean show) {
        if (show) {
            mLayRetry.setVisibility(View.VISIBLE);
        } else {
            mLayRetry.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing at all when no server IP is stored: no loading indicator, no retry button and
     * no request.
     */
    protected void getTerms() {
        if (RenvaTroApplication.getAppServerData().getIp() != null) {
            DisposableObserver<LoginResponse> observer = new DisposableObserver<LoginResponse>() {
                @Override
                public void onNext(LoginResponse loginResponse) {
                    hideLoading();
                    // A response without a SmartPanic entry only shows a toast; retry stays hidden
                    // and the terms panel never appears.
                    if (loginResponse.getSmartPanic() == null) {
                        new ReadWriteLog().writeOnLog(getResources().getString(R.string.no_account));
                        Toast.makeText(TermsActivity.this, getResources().getString(R.string.no_account), Toast.LENGTH_LONG).show();
                    } else {
                        // Reads getConfig() without a null check; only getSmartPanic() is tested
                        // above.
                        new ReadWriteLog().writeOnLog("Terms DL : " + loginResponse.getConfig().getAGREEMENT());
                        mTxtTerms.setText(loginResponse.getConfig().getAGREEMENT());
                        // The second terms text is requested only after the agreement has arrived.
                        // The terms panel becomes visible only when that second request returns
                        // non-null text. On error it stays hidden and the retry button is shown.
                        getRenvaTroTerms();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Loading is hidden before retry appears, so the two never show together after
                    // a failed login.
                    hideLoading();
                    showRetry(true);
                    Toast.makeText(TermsActivity.this, getResources().getString(R.string.login_error), Toast.LENGTH_LONG).show();
                }

                // Left empty; all work happens in onNext and onError.
                @Override
                public void onComplete() {

                }
            };

            // Retry is hidden and loading shown before the request, matching the two exits in the
            // observer.
            showRetry(false);
            showLoading();

            new ReadWriteLog().writeOnLog("Terms Login: Name : " + RenvaTroApplication.getAppServerData().getName() + " | Phone : " + RenvaTroApplication.getAppServerData().getPhone());
            // The login body is built from the stored name and phone, the same values written to
            // the log line above.
            mLoginUseCase.setLoginBody(new LoginBody(RenvaTroApplication.getAppServerData().getName(), RenvaTroApplication.getAppServerData().getPhone()));
            mLoginUseCase.execute(observer);
        }
    }

    /**
     * The text is set and the panel shown only on non-null success. Errors show the retry button.
     */
    private void getRenvaTroTerms() {

        // A fresh use case is built per call and not stored, so it is not disposed in onDestroy as
        // the login use case is.
        GetRenvaTroTermsUseCase getRenvaTroTermsUseCase = new GetRenvaTroTermsUseCase();

        DisposableSingleObserver<String> disposableSingleObserver = new DisposableSingleObserver<String>() {

            @Override
            public void onSuccess(String text) {
                // A null text leaves the panel hidden and shows no retry, so the screen stays
                // without terms and without a way to retry.
                if (text != null) {
                    RenvaTroTerms.setText(text);
                    showTerms(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Loading is not touched here because hideLoading already ran when the login
                // response arrived.
                showRetry(true);
            }
        };

        getRenvaTroTermsUseCase.invoke(disposableSingleObserver);
    }

    @Override
    protected void onDestroy() {
        // Disposes the login subscription before the base class tears down, so no later login
        // callback reaches the views.
        mLoginUseCase.dispose();
        super.onDestroy();
    }

    // Remaining logo taps before the "send log" button is revealed
    private int toques=4;
    /**
     * Takes the tapped View, the public void (View) form that a layout onClick binding needs; no
     * listener for the logo is set in this class.
     */
    public void imgLogoAction (View v) {
        toques--;
        if(toques==0) {
            findViewById(R.id.btnSendLog).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks LogServiceImpl for the stored log entries; both callbacks end by running
     * findAndInitViews again.
     */
    public void btnEnviarLog (View v) {
        LogServiceImpl service = new LogServiceImpl();
        service.getLog(new ServiceFinishedListener() {
            @Override
            public void finished(Object result) {
                try {
                    // The result is cast unchecked to a list of domain Log entries; the cast only
                    // fails once elements are read, inside the task.
                    mLogToTxtTask = new LogToTxtTask((List<com.renvatro.android.smartpanicsNG.domain.log.Log>) result);
                    // Runs on the shared thread pool, so it can run in parallel with other
                    // AsyncTasks instead of waiting behind them.
                    mLogToTxtTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception e) {
                }
                // Re-running findAndInitViews() reapplies button visibility from the stored flag.
                // After acceptance, the next button stays only while the success panel is shown. A failed
                // cast or task start is swallowed here, and nothing is shared.
                findAndInitViews();
            }

            @Override
            public void error() {
                findAndInitViews();
            }
        }, -1);
    }

    /**
     * Inner, non-static task: it uses the activity for the cache directory, window manager,
     * package manager and startActivity.
     */
    class LogToTxtTask extends AsyncTask<Void, Void, File> {

        /**
         * Entries are written in list order, one line each, under the Alarms Data heading.
         */
        List<com.renvatro.android.smartpanicsNG.domain.log.Log> mLogList;

        public LogToTxtTask(List<com.renvatro.android.smartpanicsNG.domain.log.Log> mLogList) {
            this.mLogList = mLogList;
        }

        /**
         * Runs on the main thread; a null result, meaning any failure in doInBackground, ends the
         * export without a message.
         */
        @Override
        protected void onPostExecute(File result) {
            super.onPostExecute(result);

            if (result != null) {
                // The file is shared through a FileProvider content URI, which the authority
                // string must match with a provider declared for the app.
                Uri shareLog = FileProvider.getUriForFile(getApplicationContext(), "com.smartpanics.android.codigovioleta.provider", result);
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                // The recipient is the configured email, put in a one-element array because
                // EXTRA_EMAIL takes a String array.
                sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ RenvaTroApplication.getAppConfigData().getEmail() });
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Log SmartPanics");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "");
                sendIntent.putExtra(Intent.EXTRA_STREAM, shareLog);
                sendIntent.setType("text/plain");
                // A chooser is used so the user picks the sending app; the attachment goes in
                // EXTRA_STREAM as text/plain.
                startActivity(Intent.createChooser(sendIntent, "SmartPanics Logs"));
            }

        }

        /**
         * Builds the report file; any exception, including a failed package lookup or a null entry
         * field, makes it return null.
         */
        @Override
        protected File doInBackground(Void... voids) {
            try {
                Date currentTime = Calendar.getInstance().getTime();
                String myFormatdate = "ddMMyyyy";
                // Locale.US keeps the digits ASCII; the pattern gives two-digit day, two-digit
                // month and four-digit year with no separators.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormatdate, Locale.US);
                String currentDate = "";
                try {
                    currentDate = sdf.format(currentTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A null phone becomes an empty string, giving a name like
                // "SP-Logs-Android-_<date>.txt".
                String logName = RenvaTroApplication.getAppServerData().getPhone() != null ? RenvaTroApplication.getAppServerData().getPhone() : "";

                // The name depends only on phone and day, so a second export on the same day
                // overwrites the earlier file.
                File file = new File(getCacheDir(), "SP-Logs-Android-" + logName + "_" + currentDate + ".txt");
                // try-with-resources closes the stream before the file is returned, so the shared
                // file is fully flushed.
                try (FileOutputStream is = new FileOutputStream(file)) {

                // Button descriptions fall back to "NO DATA" when null or empty.
                String fuegoTxt = "NO DATA";

                if (RenvaTroApplication.getAppConfigData().getBtnHomeFuegoNombre() != null && !RenvaTroApplication.getAppConfigData().getBtnHomeFuegoNombre().equals("")) {
                    fuegoTxt = RenvaTroApplication.getAppConfigData().getBtnHomeFuegoNombre();
                }

                String ayudaTxt = "NO DATA";

                if (RenvaTroApplication.getAppConfigData().getBtnHomeAsistenciaNombre() != null && !RenvaTroApplication.getAppConfigData().getBtnHomeAsistenciaNombre().equals("")) {
                    ayudaTxt = RenvaTroApplication.getAppConfigData().getBtnHomeAsistenciaNombre();
                }

                // Joins IP, port, name, phone and the device IMEI with "|" separators, in that
                // order.
                String codeLoginAdict = RenvaTroApplication.getAppServerData().getIp()
                        + "|"
                        + RenvaTroApplication.getAppServerData().getPort()
                        + "|"
                        + RenvaTroApplication.getAppServerData().getName()
                        + "|"
                        + RenvaTroApplication.getAppServerData().getPhone()
                        + "|"
                        + ToolBox.getDeviceImei(TermsActivity.this);
                // The joined line is converted with the platform default charset and then
                // Base64-encoded for the Additional field.
                String base64Additional = Base64.encodeBytes(codeLoginAdict.getBytes());

                // Lines end in a bare "\r" throughout the report, with no "\n".
                is.write("Login Data\r".getBytes());

                // Tracking Info
                String trackingEnabled = "";
                // Maps the stored tracking state: 0 to NOT AVAILABLE, 1 to DISABLED, 2 to ENABLED;
                // any other value leaves the field empty.
                if (TrackingSharedPreferenceRepository.getTrackingEnabled() == 0) {
                    trackingEnabled = "NOT AVAILABLE";
                } else if (TrackingSharedPreferenceRepository.getTrackingEnabled() == 1) {
                    trackingEnabled = "DISABLED";
                } else if (TrackingSharedPreferenceRepository.getTrackingEnabled() == 2) {
                    trackingEnabled = "ENABLED";
                }



                // Values are concatenated with Java string conversion, so a null getter result is
                // written as the text "null".
                is.write(
                        ("IP Login: "
                                + RenvaTroApplication.getAppServerData().getIp()
                                + "\r"
                                + "Port Login: "
                                + RenvaTroApplication.getAppServerData().getPort()
                                + "\r"
                                + "Name: "
                                + RenvaTroApplication.getAppServerData().getName()
                                + "\r"
                                + "Phone Number: "
                                + RenvaTroApplication.getAppServerData().getPhone()
                                + "\r"
                                + "IpReader Email: "
                                + RenvaTroApplication.getAppConfigData().getEmail()
                                + "\r"
                                + "Alarm Call Number: "
                                + RenvaTroApplication.getAppConfigData().getCallTel()
                                + "\r"
                                + "Sos Alarm Code: "
                                + RenvaTroApplication.getAppConfigData().getSosAlarmCode()
                                + "\r"
                                + "Sos Cancel Alarm Code: "
                                + RenvaTroApplication.getAppConfigData().getSosCancelAlarmCode()
                                + "\r"
                                + "Assistance Alarm Code: "
                                + RenvaTroApplication.getAppConfigData().getAssistanceAlarmCode()
                                + "\r"
                                + "Assistance Cancel Alarm Code: "
                                + RenvaTroApplication.getAppConfigData().getAssistanceCancelAlarmCode()
                                + "\r"
                                + "Fire Alarm Code: "
                                + RenvaTroApplication.getAppConfigData().getFireAlarmCode()
                                + "\r"
                                + "Fire Cancel Alarm Code: "
                                + RenvaTroApplication.getAppConfigData().getFireCancelAlarmCode()
                                + "\r"
                                + "Test Alarm Code: "
                                + RenvaTroApplication.getAppConfigData().getTestAlarmCode()
                                + "\r"
                                + "Fire Alarm Descripcion: "
                                + fuegoTxt
                                + "\r"
                                + "Assistance Alarm Descripcion: "
                                + ayudaTxt
                                + "\r"
                                + "Delayed ON MY WAY timer start: "
                                + RenvaTroApplication.getAppConfigData().getSosDelayedTimerStartCode()
                                + "\r"
                                + "Delayed ON MY WAY timer cancel: "
                                + RenvaTroApplication.getAppConfigData().getSosDelayedTimerCancelCode()
                                + "\r"
                                + "Delayed ON MY WAY fire now: "
                                + RenvaTroApplication.getAppConfigData().getSosDelayedTimerNowCode()
                                + "\r"
                                + "Delayed ON MY WAY set min: "
                                + RenvaTroApplication.getAppConfigData().getSosDelayedTimerMinCode()
                                + "\r"
                                + "\r"
                                + "TRACKER INFO: "
                                + "\r"
                                + "Tracking Enabled: "
                                + trackingEnabled
                                + "\r"
                                + "Tracking Distance: "
                                + TrackingSharedPreferenceRepository.getTrackingDistance()
                                + "m"
                                + "\r"
                                + "Tracking Time: "
                                + TrackingSharedPreferenceRepository.getTrackingTime() + "'"
                                + "\r"
                                + "\r"
                                + "Push Token: "
                                + RenvaTroApplication.getAppGlobalData().getPushToken()
                                + "\r"
                                + "\r"
                                + "Additional: "
                                + base64Additional
                                + "\r"
                                + "\r").getBytes());

                // Screen width and height come from the Display, while the density comes from the
                // DisplayMetrics that getMetrics fills.
                DisplayMetrics dm = new DisplayMetrics();
                Display display = getWindowManager().getDefaultDisplay();

                display.getMetrics(dm);
                is.write(
                        ("Device Model: " + Build.MODEL
                                + "\r"
                                + "System version: " + System.getProperty("os.version")
                                + "\r"
                                + "Screen resolution: " + display.getWidth() + ", " + display.getHeight() + "(" + dm.densityDpi + "dpi)"
                                + "\r"
                                + "\r"
                        ).getBytes()
                );

                PackageManager pm = getPackageManager();
                // getPackageInfo throws NameNotFoundException on a failed lookup; the outer catch
                // turns that into a null result.
                String version = pm.getPackageInfo(getPackageName(), 0).versionName;

                is.write(("Application Version: " + version + "\r\r").getBytes());

                is.write("Alarms Data\r".getBytes());

                // Each line holds day, hour, action (or name when action is empty), code, ack and
                // JSON separated by spaces; a null action throws and aborts the export.
                for (int i = 0; i < mLogList.size(); i++) {
                    is.write(
                            (mLogList.get(i).getDay()
                                    + " "
                                    + mLogList.get(i).getHour()
                                    + " "
                                    + (mLogList.get(i).getAction().equals("")
                                    ? mLogList.get(i).getName()
                                    : mLogList.get(i).getAction())
                                    + " "
                                    + mLogList.get(i).getCode()
                                    + " "
                                    + mLogList.get(i).getAck()
                                    + " "
                                    + mLogList.get(i).getJson()
                                    + "\r").getBytes()
                    );
                }


                }

                // Reached only after the stream is closed; the caller gets the file in the cache
                // directory.
                return file;
            } catch (Exception e) {
                // The stack trace is printed and null returned, which onPostExecute treats as
                // nothing to share.
                e.printStackTrace();
                return null;
            }
        }
    }
}
