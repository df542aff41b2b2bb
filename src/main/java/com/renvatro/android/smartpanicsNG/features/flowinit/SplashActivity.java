/*
 * Launcher screen that starts the app's background pieces and then routes the user to the first
 * screen that fits the stored setup. onCreate starts the panic-button and battery services, sets
 * up location, reads the launch extras and asks for a push token. It then plays the splash GIF
 * once, and the end of that animation calls initialize. initialize records device data and chooses
 * among the language, first-connection, QR show-data, terms, home, alarm-map and PIN screens.
 * Server, config and global data are shared through RenvaTroApplication and the preference
 * repositories. The permission helpers chain request, result logging, a follow-up check and a
 * timed initialize.
 */
package com.renvatro.android.smartpanicsNG.features.flowinit;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.TimerAlarmConfiguration;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.MapAlarmsActivity;
import com.renvatro.android.smartpanicsNG.features.base.MyBaseActivity;
import com.renvatro.android.smartpanicsNG.features.btbutton.ValrtService;
import com.renvatro.android.smartpanicsNG.features.btbutton.service.Flic2ButtonService;
import com.renvatro.android.smartpanicsNG.features.btbutton.service.FlicButtonService;
import com.renvatro.android.smartpanicsNG.features.common.login.LoginConfigUseCase;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.body.LoginConfig;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.LoginResponse;
import com.renvatro.android.smartpanicsNG.features.connection.ConnectionChooseCountryActivity;
import com.renvatro.android.smartpanicsNG.features.connection.ConnectionChooseQRLandingActivity;
import com.renvatro.android.smartpanicsNG.features.connection.ConnectionFirstStepShowDataActivity;
import com.renvatro.android.smartpanicsNG.features.connection.ConnectionSecondStepActivity;
import com.renvatro.android.smartpanicsNG.features.connection.connectionfirststep.ConnectionFirstStepActivity;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.features.pin.LoginActivity;
import com.renvatro.android.smartpanicsNG.features.settings.ConfigLanguageActivity;
import com.renvatro.android.smartpanicsNG.features.view.CustomDialog;
import com.renvatro.android.smartpanicsNG.location.CustomLocationManager;
import com.renvatro.android.smartpanicsNG.networking.retrofit.RetrofitClient;
import com.renvatro.android.smartpanicsNG.networking.retrofit.ServiceGenerator;
import com.renvatro.android.smartpanicsNG.service.impl.AlarmBackgroundService;
import com.renvatro.android.smartpanicsNG.service.impl.BatteryService;
import com.renvatro.android.smartpanicsNG.sharedpreferences.btbuttonpref.BtButtonSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.firstconfigpref.FirstConfigSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.loginpref.LoginSharedPreferenceManager;
import com.renvatro.android.smartpanicsNG.sharedpreferences.servicepref.ServiceSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.trackingpref.TrackingSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.Constants;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;
import com.renvatro.android.smartpanicsNG.utils.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Each launch path ends in startActivity plus finish, so this screen never stays on the back stack
 * behind the screen it opens.
 */
public class SplashActivity extends MyBaseActivity {

    /**
     * Boolean extra read from the incoming intent and passed unchanged to HomeActivity; it
     * defaults to false when absent.
     */
    public final static String EXTRA_FROM_BUTTON = "EXTRA_FROM_BUTTON";

    /**
     * Request code matched in onActivityResult; that result carries server, contact and alarm
     * settings as extras under the key constants below.
     */
    private final static int IMPORT_REQUEST = 1000;
    /**
     * Every permission request here uses this one code, so onRequestPermissionsResult cannot tell
     * the location batch from the extra batch and runs the same follow-up for both.
     */
    protected final static int PERMISSION_REQUEST = 1;

    private static final String TAG = "SplashActivity";

    /**
     * Keys of the extras read from the IMPORT_REQUEST result; IP, PORT, NAME, PHONE and PIN are
     * read as strings, the ALARM_SOS ones mostly as ints.
     */
    private final static String IP = "IP";
    private final static String PORT = "PORT";
    private final static String NAME = "NAME";
    private final static String PHONE = "PHONE";
    private final static String PIN = "PIN";
    private final static String ALARM_SOS_TIME = "ALARM_SOS_TIME";
    private final static String ALARM_SOS_HIDE = "ALARM_SOS_HIDE";
    private final static String ALARM_SOS_SOUND = "ALARM_SOS_SOUND";
    private final static String ALARM_SOS_RINGTONE = "ALARM_SOS_RINGTONE";
    private final static String ALARM_SOS_DELAY_TIME = "ALARM_SOS_DELAY_TIME";
    private final static String ALARM_SOS_DELAY_HIDE = "ALARM_SOS_DELAY_HIDE";
    private final static String LANGUAGE_NAME = "LANGUAGE_NAME";
    private final static String LANGUAGE_CODE = "LANGUAGE_CODE";

    private String ip, port, cancelCode, code, name, phone, alarm, alarmName;
    /**
     * Copied from the "no_countdown" extra and passed on to HomeActivity; when true and no event
     * has been processed yet, it sends the user home even if a PIN is configured.
     */
    private boolean noCountDown = false;
    /**
     * Reset to false in onCreate and mirrored into global data; continueConfigProcess chooses
     * processSignature or processSmartPanics on it, and the login error handler also branches on
     * it.
     */
    private boolean signature = false;

    /**
     * Holds the login observer so onDestroy can dispose it before its callbacks open a screen for
     * a finished activity.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Set only when checkUserPermissionsExtra had to ask for something; the permission result then
     * schedules initialize after 250 ms. When nothing was missing, the extra check schedules
     * initialize itself after 2000 ms.
     */
    private boolean primeraPasadaPermisos = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Log.d(TAG, "onCreate");

        // The startup line is written before any service or screen decision, so the log shows
        // every launch.
        ReadWriteLog rw = new ReadWriteLog();
        rw.writeOnLog("Application startup");

        // Called with this context before the preference repositories below are read; the returned
        // instance is not kept.
        LoginSharedPreferenceManager.getInstance(this);

        TextView tvAppVersion = findViewById(R.id.tvAppVersion);
        tvAppVersion.setText(getString(R.string.app_name)+" V23.11.09");

        // Services start only when a panic button is saved. Flic mode starts both
        // FlicButtonService and Flic2ButtonService, VALRT mode starts ValrtService, and any other
        // mode starts none. On API 26 and above startForegroundService is used because plain
        // background starts are restricted there.
        if(BtButtonSharedPreferenceRepository.isPanicButtonConfigured()){
            Intent intent;
            if (RenvaTroApplication.getAppConfigData().getFuncBtnBluetooth() == Constants.BT_FLIC){
                intent = new Intent(getApplicationContext(), FlicButtonService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
                intent = new Intent(getApplicationContext(), Flic2ButtonService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            }
            else if (RenvaTroApplication.getAppConfigData().getFuncBtnBluetooth() == Constants.BT_VALRT){
                intent = new Intent(getApplicationContext(), ValrtService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            }
        }

        // The running flag in the app context is set before the start and checked before the stop,
        // so stopService runs only for a service this code marked as started.
        Intent batteryServiceIntent = new Intent(this, BatteryService.class);
        if (TrackingSharedPreferenceRepository.getTrackingBattery()) {
            RenvaTroApplication.getAppContext().setBatteryServiceRunning(true);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                startForegroundService(batteryServiceIntent);
            }else {
                startService(batteryServiceIntent);
            }
        } else {
            if(RenvaTroApplication.getAppContext().isBatteryServiceRunning()){
                stopService(batteryServiceIntent);
                RenvaTroApplication.getAppContext().setBatteryServiceRunning(false);
            }
        }

        /**
         * Initialize the Location manager
         */
        CustomLocationManager.setup();

        // Must run before initialize, because the alarm and noCountDown values it fills are
        // forwarded by processLaunchHomeAndLogin.
        getExtras();
        // The token arrives asynchronously and is only stored in global data; a failure is not
        // handled. Passing the activity scopes the listener to its lifecycle, so the listener is
        // removed when the activity stops.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String newToken = instanceIdResult.getToken();
                        Log.i("newToken", "Push token received");
                        RenvaTroApplication.getAppGlobalData().setPushToken(newToken);
                    }
                });

        // The flag stays false through onCreate, and global data gets the same value that
        // continueConfigProcess reads from the field.
        this.signature = false;
        RenvaTroApplication.getAppGlobalData().setSignature(signature);

        // The fixed integer version is stored here; the version name is read from the package
        // later, in initialize.
        RenvaTroApplication.getAppGlobalData().setAppVersion(620);

        final ImageView imageView = findViewById(R.id.ivSplash);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Converts 50 dp to pixels with rounding: at density 2.625 it gives 50 × 2.625 + 0.5 =
        // 131.75, truncated to 131 px.
        int paddingDp = 50;
        float density = getResources().getDisplayMetrics().density;
        int paddingPixel = (int)(paddingDp * density + 0.5f);
        imageView.setPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel);

        // When the GIF is ready, its loop count is set to 1 so the animation plays once, and its
        // end callback calls initialize, which moves the flow on. Both listener methods return
        // false, so Glide still puts the drawable into the image view itself. The failure branch
        // only returns false.
        Glide.with(this).asGif().load(R.drawable.splash_gif).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                resource.setLoopCount(1);
                resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        initialize();
                    }
                });
                return false;
            }
        }).into(imageView);
    }

    /**
     * A null bundle leaves both defaults. alarm is copied only when "alarm_to_send" is non-null,
     * so it stays null when absent. noCountDown is read only when its key exists and otherwise
     * keeps false.
     */
    private void getExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getString("alarm_to_send")!=null)
                alarm = bundle.getString("alarm_to_send");
            if (bundle.containsKey("no_countdown"))
                noCountDown = bundle.getBoolean("no_countdown");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // clear disposes the pending login observer while keeping the container usable.
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    /**
     * new Handler() binds to the calling thread's looper, so called from the UI thread, initialize
     * runs there after timeout milliseconds.
     */
    public void startTimer(long timeout) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                initialize();
            }
        }, timeout);
    }

    /**
     * Posts the location permission check 250 ms later on the calling thread's looper.
     */
    public void startTimerPermissionsLocation() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                checkUserPermissionsLocation();
            }
        }, 250);
    }

    /**
     * Posts the extra permission check 250 ms later; onRequestPermissionsResult calls this after
     * every result.
     */
    public void startTimerPermissionsExtra() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                checkUserPermissionsExtra();
            }
        }, 250);
    }

    /**
     * Collects device data into global data, then decides between the language screen and the rest
     * of the setup flow.
     */
    void initialize() {
        try {
            // A missing package name only prints the stack trace, and the version name stays
            // unset.
            RenvaTroApplication.getAppGlobalData().setAppVersionName
                    (getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // getRectSize writes into the Rect returned by global data, so that shared object is
        // updated in place.
        getWindowManager().getDefaultDisplay().getRectSize(RenvaTroApplication.getAppGlobalData().getDisplaySize());

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        RenvaTroApplication.getAppGlobalData().setDpiDensity(displayMetrics.densityDpi);
        RenvaTroApplication.getAppGlobalData().setImei(ToolBox.getDeviceImei(this));

        // A "from" extra equal to the language-screen marker means the user just chose a language.
        // Without that marker, and with no language saved, the language screen opens instead of
        // continuing.
        String from = "";
        if (getIntent().hasExtra("from")){
            from = getIntent().getStringExtra("from");
        }
        if (!FirstConfigSharedPreferenceRepository.isLanguageAppSetted() && !from.equals("com.renvatro.android.smartpanicsNG.FROM_IDIOMA_ACTIVITY")) {
            launchIdiomaActivity();
        } else {
            continueConfigProcess();
        }
    }

    /**
     * The deep-link URI's "code" query parameter is parsed by Util.parseQRData into a map read
     * under protocol, ip, port, name and phone. With no URI, all five stay "", so
     * processSmartPanics falls through to the stored-server branches.
     */
    private void continueConfigProcess(){
        String protocol = "";
        String ip = "";
        String port = "";
        String name = "";
        String phone = "";
        Uri data = getIntent().getData();
        if(data != null) {
            HashMap<String, String> outData = Util.parseQRData(data.getQueryParameter("code"));
            protocol = outData.get("protocol");
            ip = outData.get("ip");
            port = outData.get("port");
            name = outData.get("name");
            phone = outData.get("phone");
        }
        if (signature) {
            processSignature(name, phone);
        } else {
            processSmartPanics(protocol, ip, port, name, phone);
        }
    }

    private void processSmartPanics(String protocol, String ip, String port, String name, String phone){
        if(!protocol.isEmpty() && !port.isEmpty() && !ip.isEmpty() && isInteger(port)){
            Intent nakIntent = new Intent("com.smartpanics.android.codigovioleta.NAK_BROADCAST");
            sendBroadcast(nakIntent);
            RenvaTroApplication.getAppContext().clearConnectionData();
            RenvaTroApplication.getAppServerData().setIp(protocol + "://" + ip);
            RenvaTroApplication.getAppServerData().setPort(Integer.parseInt(port));
            launchSmartPanicsNamePhoneLogin(protocol, ip, port, name, phone);
        } else if (RenvaTroApplication.getAppServerData().getIp() == null) {
            launchSmartPanicsFirstLogin();
        } else {
            if (FirstConfigSharedPreferenceRepository.isTermsAppNotSetted())
                launchTermsAndConditions();
            else
                processLaunchHomeAndLogin();
        }
    }

    /**
     * Returns true only when parseInt succeeds. "8080" gives true, while "80a", "" and a value
     * past the int range such as "3000000000" give false, since each throws NumberFormatException.
     */
    private static boolean isInteger(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The provider id comes from a string resource. The try build variant sets a language-based
     * server; otherwise an id of 0 or less clears the stored server to port 0 and an empty IP.
     */
    private void processSignature(String name, String phone){
        int appId = Integer.parseInt(getString(R.string.id_provider));
        if(Util.isTrySmartPanicsBuildVariant()){
            configBaseUrlForTrySmartPanic();
        } else {
            if (appId <= 0) {
                RenvaTroApplication.getAppServerData().setPort(0);
                RenvaTroApplication.getAppServerData().setIp("");
            }
        }

        // Name and phone from the QR are stored and confirmed with the server. Otherwise, a stored
        // non-empty pair goes home, and a partly empty one is confirmed again. With nothing
        // stored, the first connection step opens only for a positive provider id without a server
        // IP; every other case runs configLogin.
        if(!name.isEmpty() && !phone.isEmpty()){
            RenvaTroApplication.getAppServerData().setName(name);
            RenvaTroApplication.getAppServerData().setPhone(phone);
            configLogin();
        } else if(RenvaTroApplication.getAppServerData() != null &&
                RenvaTroApplication.getAppServerData().getName() != null &&
                RenvaTroApplication.getAppServerData().getPhone() != null){
            if (!RenvaTroApplication.getAppServerData().getName().isEmpty() && !RenvaTroApplication.getAppServerData().getPhone().isEmpty())
                checkLaunchHome();
            else
                configLogin();
        } else {
            if (appId > 0 && RenvaTroApplication.getAppServerData().getIp() == null) {
                launchSmartPanicsFirstLogin();
            } else {
                configLogin();
            }
        }
    }

    /**
     * Same terms-then-home check as the last branch of processSmartPanics.
     */
    private void checkLaunchHome(){
            if (FirstConfigSharedPreferenceRepository.isTermsAppNotSetted())
                launchTermsAndConditions();
            else
                processLaunchHomeAndLogin();
    }

    /**
     * The PIN screen opens only when all of these hold: the noCountDown-with-unprocessed-event
     * case does not apply, a non-empty PIN exists, and getPinApplicationStarts returns 1. For
     * example, a stored PIN with starts set to 0 goes straight on without the PIN screen.
     * Otherwise a running AlarmBackgroundService routes to the alarm map, and if it is not running
     * the user goes home.
     */
    private void processLaunchHomeAndLogin(){
        if ((noCountDown && !RenvaTroApplication.getAppContext().getEventProcessed()) || RenvaTroApplication.getAppGlobalData().getPin() == null || RenvaTroApplication.getAppGlobalData().getPin().equals("") || RenvaTroApplication.getAppContext().getPinApplicationStarts() != 1) {
            if (RenvaTroApplication.getAppContext().checkServiceRunning(AlarmBackgroundService.class)) {
                /**
                 * El usuario esta dentro de una alarma.
                 */
                String alarmaStarted = ServiceSharedPreferenceRepository.getAlarmaStarted();
                // NEW_TASK with CLEAR_TASK drops the whole task stack, so Back from the map cannot
                // return to earlier screens.
                Intent intent = new Intent(this, MapAlarmsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The code and cancel code are derived by HomeActivity helpers from the stored
                // started-alarm string, which is also passed whole as "alarm".
                intent.putExtra("code", HomeActivity.getCode(alarmaStarted));
                intent.putExtra("cancelCode", HomeActivity.getCancelCode(alarmaStarted));
                intent.putExtra("alarm", alarmaStarted);

                // Only the START_CHAT push action is forwarded to the map; any other action is
                // dropped here.
                if (getIntent().getExtras() != null) {
                    String action = getIntent().getExtras().getString("action", "");
                    if (action.equals("START_CHAT"))
                        intent.putExtra("push_action", "START_CHAT");
                }
                startActivity(intent);
                finish();
            }
            else {

                // Marking the language as set here means the next initialize skips the language
                // screen, even if the user never opened it.
                FirstConfigSharedPreferenceRepository.setLanguageAppSetted(true);
                boolean fromFlic = getIntent().getBooleanExtra(EXTRA_FROM_BUTTON, false);

                Intent intent = new Intent(this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                if (alarm!=null)
                    intent.putExtra("alarm_to_send", alarm);
                intent.putExtra("no_countdown", noCountDown);
                intent.putExtra(EXTRA_FROM_BUTTON, fromFlic);

                // Only the four recognised push actions are copied into "push_action"; any other
                // value, or a missing action, adds nothing.
                if (getIntent().getExtras() != null) {
                    String action = getIntent().getExtras().getString("action", "");

                    if (action.equals("INBOX_MESSAGE")) {
                        intent.putExtra("push_action", "INBOX_MESSAGE");
                    } else if (action.equals("SURVEY")) {
                        intent.putExtra("push_action", "SURVEY");
                    } else if (action.equals("EVENT_IM_HERE")) {
                        intent.putExtra("push_action", "EVENT_IM_HERE");
                    } else if (action.equals("START_CHAT")) {
                        intent.putExtra("push_action", "START_CHAT");
                    }
                }
                startActivity(intent);
                finish();
            }
        } else {
            // CLEAR_TOP reuses an existing PIN screen in the task. Only the alarm is forwarded,
            // not noCountDown or the button flag.
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (alarm!=null)
                intent.putExtra("alarm_to_send", alarm);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Coming back from the language screen stores the device locale's ISO 639-2 code as the server
     * language. The stored code then picks the server, with "eng" as the default. "por" and "spa"
     * have their own servers, and any other code, "eng" included, uses the default branch, which
     * Java applies wherever it sits in the switch. For example, a Spanish device stores "spa" and
     * gets port 8085.
     */
    private void configBaseUrlForTrySmartPanic(){
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        String from = "";
        if (getIntent().hasExtra("from")){
            from = getIntent().getStringExtra("from");
        }
        if(from != null && !from.isEmpty() && from.equals("com.renvatro.android.smartpanicsNG.FROM_IDIOMA_ACTIVITY")){
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString("languageForServerTrySmartPanic", Locale.getDefault().getISO3Language());
            editor.apply();
        }

        String prefLanguageId = "eng";
        if(sharedPrefs != null){
            String prefLanguageId2 = sharedPrefs. getString("languageForServerTrySmartPanic", "eng");
            if(prefLanguageId2 != null){
                prefLanguageId = prefLanguageId2;
            }
        }
        switch (prefLanguageId){
            default:
                RenvaTroApplication.getAppServerData().setPort(8080);
                RenvaTroApplication.getAppServerData().setIp("http://eng.demo-server.example");
                break;
            case "por":
                RenvaTroApplication.getAppServerData().setPort(444);
                RenvaTroApplication.getAppServerData().setIp("https://por.demo-server.example");
                break;
            case "spa":
                RenvaTroApplication.getAppServerData().setPort(8085);
                RenvaTroApplication.getAppServerData().setIp("http://desktop.demo-server.example");
                break;
        }

        // The network client and services are rebuilt so later requests use the newly stored
        // server rather than the previous one.
        RetrofitClient.restartRetrofit();
        ServiceGenerator.restartServices();
    }

    /**
     * Sends an empty LoginConfig body. The request runs on the io scheduler, and results arrive on
     * the main thread. Every onNext path opens a screen, so onComplete has nothing left to do.
     */
    private void configLogin() {
        DisposableObserver loginObserver = new DisposableObserver<LoginResponse>() {
            @Override
            public void onNext(LoginResponse response) {
                // The raw response is stored before any branching, so later screens can read it
                // whichever route is taken.
                RenvaTroApplication.getAppConfigData().setmLoginResponseRaw(response);
                if (response.getSmartPanic() != null) {
                    // Both the name and the phone must be non-empty to count as a finished
                    // registration. The second argument is true only when the signature flow is
                    // off.
                    if (!response.getSmartPanic().getNombre().isEmpty() && !response.getSmartPanic().getTelefono().isEmpty()) {
                        RenvaTroApplication.getAppContext().setLoginResponse(response, !RenvaTroApplication.getAppGlobalData().isSignature());
                        if (FirstConfigSharedPreferenceRepository.isTermsAppNotSetted())
                            launchTermsAndConditions();
                        else
                            processLaunchHomeAndLogin();
                    } else {
                        launchSignatureLogin();
                    }
                } else {
                    // Without smartPanic data, a "LANDING" status with a non-empty landing URL
                    // opens the landing screen; any other status or missing config falls back to
                    // the signature login.
                    if(response.getStatus() != null && response.getConfig() != null){
                        String status = response.getStatus();
                        String landingMobileUrl = response.getConfig().getLandingMobileUrl();
                        if(status.equals("LANDING") && !landingMobileUrl.isEmpty()){
                            launchLandingLogin(landingMobileUrl);
                        } else {
                            launchSignatureLogin();
                        }
                    } else {
                        launchSignatureLogin();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request sends the user back to manual entry: the second step in the
                // signature flow, otherwise the first connection step.
                if(signature){
                    launchSignatureLogin();
                }else {
                    launchSmartPanicsFirstLogin();
                }
            }

            @Override
            public void onComplete() {

            }
        };
        // The observer is added before execute so that onDestroy disposes it, even if the response
        // is still pending.
        mCompositeDisposable.add(loginObserver);
        LoginConfigUseCase loginConfigUseCase = new LoginConfigUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
        LoginConfig loginConfig = new LoginConfig();
        Log.d(TAG, "login body2:\n" + loginConfig.toString());
        loginConfigUseCase.setLoginBody(loginConfig);
        loginConfigUseCase.execute(loginObserver);
    }

    private void launchSmartPanicsFirstLogin(){
        Intent intent = new Intent(this, ConnectionFirstStepActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The intent URI is parsed again to pull accountId and grupoId. getData is non-null on this
     * path, because processSmartPanics reaches here only when the URI gave a non-empty protocol,
     * ip and port.
     */
    private void launchSmartPanicsNamePhoneLogin(String protocol, String ip, String port, String name, String phone){
        Intent intent = new Intent(this, ConnectionFirstStepShowDataActivity.class);
        intent.putExtra("protocol", protocol);
        intent.putExtra("ip", ip);
        intent.putExtra("port", port);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        HashMap<String, String> qr = Util.parseQRData(getIntent().getData().getQueryParameter("code"));
        intent.putExtra("accountId", qr.get("accountId"));
        intent.putExtra("grupoId", qr.get("grupoId"));
        startActivity(intent);
        finish();
    }

    /**
     * Passes the landing URL from the server config to the QR landing screen.
     */
    private void launchLandingLogin(String landingUrl){
        Intent intent = new Intent(this, ConnectionChooseQRLandingActivity.class);
        intent.putExtra("landingUrl", landingUrl);
        startActivity(intent);
        finish();
    }

    private void launchSignatureLogin(){
        Intent intent = new Intent(this, ConnectionSecondStepActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void launchCountrySelector() {
        Intent intent = new Intent(this, ConnectionChooseCountryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The deep-link URI is forwarded so a QR launch is not lost while the user picks a language.
     */
    private void launchIdiomaActivity() {
        Intent intent = new Intent(this, ConfigLanguageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("CALLED_FROM_FLOW_CONFIG", true);
        if (getIntent().getData() != null)
            intent.setData(getIntent().getData());
        startActivity(intent);
        finish();
    }

    /**
     * The "config" extra is set to true for the terms screen.
     */
    private void launchTermsAndConditions(){
        Intent intent = new Intent(this, TermsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("config", true);
        startActivity(intent);
        finish();
    }

    /**
     * When the import succeeds and includes ALARM_SOS_TIME, the alarm and timer settings are
     * stored. A non-empty PIN also switches on the PIN configuration. Missing int extras read as
     * 0. The server IP and port are stored next, and the show-data screen opens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "requestCode = " + requestCode + " / resultCode = " + resultCode);

        switch (requestCode) {
            case IMPORT_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        if(data.getExtras() != null && data.getExtras().containsKey(ALARM_SOS_TIME)) {
                            RenvaTroApplication.getAppContext().setAlarmConfiguration(data.getExtras().getString(PIN), data.getExtras().getInt(ALARM_SOS_TIME), data.getExtras().getInt(ALARM_SOS_HIDE), data.getExtras().getInt(ALARM_SOS_SOUND), 0, 0);
                            RenvaTroApplication.getAppContext().setTimerAlarmConfiguration(new TimerAlarmConfiguration(data.getExtras().getInt(ALARM_SOS_DELAY_TIME), data.getExtras().getString(ALARM_SOS_RINGTONE), data.getExtras().getInt(ALARM_SOS_DELAY_HIDE)));
                            if (!data.getExtras().getString(PIN).equals("")){
                                RenvaTroApplication.getAppContext().setPinConfiguration(0, 1, 1, 1);
                            }
                        }

                        // Any exception here restarts initialize, such as a non-numeric PORT, a
                        // null PIN or missing extras. Alarm settings stored before the failure
                        // remain stored.
                        Intent intent = new Intent(this, ConnectionFirstStepShowDataActivity.class);
                        RenvaTroApplication.getAppServerData().setIp(data.getExtras().getString(IP));
                        RenvaTroApplication.getAppServerData().setPort(Integer.parseInt(data.getExtras().getString(PORT)));
                        if(data.getExtras().getString(IP).contains("://")){
                            String[] strings = data.getExtras().getString(IP).split("://");
                            intent.putExtra("protocol", strings[0]);
                            intent.putExtra("ip", strings[1]);
                        } else {
                            intent.putExtra("ip", data.getExtras().getString(IP));
                        }
                        intent.putExtra("port", data.getExtras().getString(PORT));
                        intent.putExtra("name", data.getExtras().getString(NAME));
                        intent.putExtra("phone", data.getExtras().getString(PHONE));
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        initialize();
                    }
                } else {
                    initialize();
                }
                break;
        }
    }

    /**
     * This function checks if the user has granted required android permissions for this app, if not ask for them.
     */
    protected void checkUserPermissionsLocation() {

        // Fine and coarse location are always asked for, and background location only on API 29
        // and above. The explanation dialog appears only when coarse and background are both
        // denied; confirming it sends the request, and declining requests nothing and schedules
        // nothing. In every other case the request goes out directly.
        ArrayList<String> permissions = new ArrayList<>();

        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q){
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }

        int locationStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int bgLocationStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        if (locationStatus == PackageManager.PERMISSION_DENIED && bgLocationStatus == PackageManager.PERMISSION_DENIED) {

            CustomDialog customDialog = new CustomDialog(SplashActivity.this, null, getString(R.string.activate_on_my_way_tracking_alert), false, null, aBoolean -> {
                if((Boolean) aBoolean) {
                    checkUserPermissionsMsg(permissions);
                }
            });
            customDialog.show();
        } else {
            checkUserPermissionsMsg(permissions);
        }
    }

    protected void checkUserPermissionsExtra() {

        // Only permissions not yet granted are requested; POST_NOTIFICATIONS is added only on API
        // 33 and above.
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.RECORD_AUDIO);
        permissions.add(Manifest.permission.READ_CONTACTS);
        permissions.add(Manifest.permission.WRITE_CONTACTS);
        permissions.add(Manifest.permission.SYSTEM_ALERT_WINDOW);
        permissions.add(Manifest.permission.CALL_PHONE);
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.POST_NOTIFICATIONS);
        }

        ArrayList<String> permissionsToAsk = new ArrayList<>();

        for(String permission : permissions){
            if(!(ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED)){
                permissionsToAsk.add(permission);
            }
        }
        // When something is missing, the flag makes the permission result schedule initialize.
        // When nothing is missing, initialize runs after 2 seconds.
        if(permissionsToAsk.size() > 0){//No tiene permisos
            checkUserPermissionsMsg(permissionsToAsk);
            primeraPasadaPermisos = true;
        } else {
            startTimer(2000L);
        }
    }

    protected void checkUserPermissionsMsg(ArrayList<String> permissions) {
        // The list becomes an array of its exact size, and every request shares
        // PERMISSION_REQUEST.
        ActivityCompat.requestPermissions(SplashActivity.this, permissions.toArray(new String[permissions.size()]), PERMISSION_REQUEST);
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each requested permission is logged as granted or denied, using the first 8 characters
        // of the log date and characters 8 to 14. The date string must therefore be at least 14
        // characters long. An empty grantResults array, as after an interrupted request, logs all
        // as denied.
        if (requestCode == PERMISSION_REQUEST) {

            //Save all permission information in log file
            String date = ToolBox.getLogDateString();

            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    // permissao concedida
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        ReadWriteLog rw = new ReadWriteLog();
                        rw.writeOnLog("Permission granted by user: " + permissions[i], date.substring(0, 8), date.substring(8, 14), "", "", "");

                    } else {
                        // permissao negada
                        ReadWriteLog rw = new ReadWriteLog();
                        rw.writeOnLog("Permission denied by user: " + permissions[i], date.substring(0, 8), date.substring(8, 14), "", "", "");
                    }
                }
            } else {
                // permissao negada
                for (int i = 0; i < permissions.length; i++) {
                    ReadWriteLog rw = new ReadWriteLog();
                    rw.writeOnLog("Permission denied by user: " + permissions[i], date.substring(0, 8), date.substring(8, 14), "", "", "");
                }
            }

            // After every result the extra check is posted again after 250 ms. If the extra check
            // had to ask, initialize is also posted after 250 ms.
            startTimerPermissionsExtra();
            if(primeraPasadaPermisos) {
                startTimer(250);
            }
        }
    }
}
