/*
 * Runs the home screen of the panic-alarm app: a tab pager of feature fragments, plus a side menu
 * that swaps fragments into a frame laid over the pager. onCreate registers receivers, builds the
 * tabs and replays the launch intent, so widget broadcasts, Bluetooth-button launches and push
 * extras all lead into alarm or fragment flows. onResume refreshes the tracking icons and
 * permission prompts, and it logs in again on the first resume or after six hours. A login stores
 * the response, chains the module, mail and geofence loads through onSuccess and onError, and may
 * show the licence panel. Profile pictures are captured or picked, uploaded as a file packet, then
 * linked to the account row that getImage found.
 */
package com.renvatro.android.smartpanicsNG.features.home;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.CuentaModel;
import com.renvatro.android.smartpanicsNG.domain.SmartPanic;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.EventosEstoyAquiFragment;
import com.renvatro.android.smartpanicsNG.features.alarmiamhere.MapAlarmsActivity;
import com.renvatro.android.smartpanicsNG.features.alarmonmyway.OnMyWayModeDialog;
import com.renvatro.android.smartpanicsNG.features.base.BaseActivity;
import com.renvatro.android.smartpanicsNG.features.base.RenvaTroActivity;
import com.renvatro.android.smartpanicsNG.features.btbutton.utils.BluetoothLeHelper;
import com.renvatro.android.smartpanicsNG.features.chat.ChatListFragment;
import com.renvatro.android.smartpanicsNG.features.common.login.LoginUseCase;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.body.LoginBody;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.FuncionesPrincipales;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.LoginResponse;
import com.renvatro.android.smartpanicsNG.features.common.usecase.GetGeoFencesUseCase;
import com.renvatro.android.smartpanicsNG.features.common.usecase.GetMailSenderUseCase;
import com.renvatro.android.smartpanicsNG.features.common.usecase.GetModulesUseCase;
import com.renvatro.android.smartpanicsNG.features.common.usecase.NetworkResponseListener;
import com.renvatro.android.smartpanicsNG.features.common.usecase.TestIpPortUseCase;
import com.renvatro.android.smartpanicsNG.features.common.utils.IpPortModel;
import com.renvatro.android.smartpanicsNG.features.environment.EnvironmentFragment;
import com.renvatro.android.smartpanicsNG.features.home.fragments.alarms.AlarmaModel;
import com.renvatro.android.smartpanicsNG.features.home.fragments.alarms.AlarmasFragment;
import com.renvatro.android.smartpanicsNG.features.home.fragments.command.CommandFragment;
import com.renvatro.android.smartpanicsNG.features.home.fragments.group.GroupFragment;
import com.renvatro.android.smartpanicsNG.features.inbox.InboxMainFragment;
import com.renvatro.android.smartpanicsNG.features.inbox.usecase.GetInboxMessagesUseCase;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.features.notificationcenter.NotificationCenterFragment;
import com.renvatro.android.smartpanicsNG.features.polls.PollsFragment;
import com.renvatro.android.smartpanicsNG.features.requestservice.RequestServiceFragment;
import com.renvatro.android.smartpanicsNG.features.settings.SettingsFragment;
import com.renvatro.android.smartpanicsNG.features.talerts.AlertaComposeActivity;
import com.renvatro.android.smartpanicsNG.features.talerts.ShowWebViewActivity;
import com.renvatro.android.smartpanicsNG.features.tgroup.photodevice.PhotoDeviceFragment;
import com.renvatro.android.smartpanicsNG.features.view.CancelAlarmDialog;
import com.renvatro.android.smartpanicsNG.features.view.CancelTimerAlarmDialog;
import com.renvatro.android.smartpanicsNG.features.view.CustomDialog;
import com.renvatro.android.smartpanicsNG.features.view.CustomDialogImage;
import com.renvatro.android.smartpanicsNG.features.view.CustomInstructionDialog;
import com.renvatro.android.smartpanicsNG.features.view.CustomSwipeViewPager;
import com.renvatro.android.smartpanicsNG.features.view.DialogListener;
import com.renvatro.android.smartpanicsNG.features.view.PinDialog;
import com.renvatro.android.smartpanicsNG.helper.ImageBeHelper;
import com.renvatro.android.smartpanicsNG.networking.TokenType;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpPutStringRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.networking.retrofit.ServiceGenerator;
import com.renvatro.android.smartpanicsNG.receiver.BTAlarmReceiver;
import com.renvatro.android.smartpanicsNG.receiver.LocationProviderIntentReceiver;
import com.renvatro.android.smartpanicsNG.service.connectivity.Packet;
import com.renvatro.android.smartpanicsNG.service.connectivity.SendPacketServiceListener;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.EventPacket;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.FilePacket;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.JsonPostFileSender;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.JsonPostPacketSender;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.SendPacketService;
import com.renvatro.android.smartpanicsNG.service.impl.SendMyLocationService;
import com.renvatro.android.smartpanicsNG.service.impl.RenvaTroMessagingService;
import com.renvatro.android.smartpanicsNG.sharedpreferences.btbuttonpref.BtButtonSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.firstconfigpref.FirstConfigSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.modulespref.ModulesSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.servicepref.ServiceSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.trackingpref.TrackingSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.Constants;
import com.renvatro.android.smartpanicsNG.utils.ImageDownloadAsyncTaskListener;
import com.renvatro.android.smartpanicsNG.utils.ImageResizer;
import com.renvatro.android.smartpanicsNG.utils.PermissionUtil;
import com.renvatro.android.smartpanicsNG.utils.PhotoRotation;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;
import com.renvatro.android.smartpanicsNG.utils.Util;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the alarm-list host for AlarmasFragment and as the NetworkResponseListener whose
 * onSuccess and onError drive the step-by-step data load that tryLogin starts.
 */
public class HomeActivity extends RenvaTroActivity implements LocationListener, ImageDownloadAsyncTaskListener, AlarmasFragment.OnAlarmasInteractionListener, BaseActivity.OnModuleConfigurationListener, NetworkResponseListener {

    /**
     * Log tag with a "@-" prefix so this activity's lines are easy to filter.
     */
    public static final String TAG = "@-" + HomeActivity.class.getSimpleName();
    /**
     * Set true in onCreate and cleared at the end of onResume, so only the first resume after
     * creation forces tryLogin regardless of the six-hour rule; isHomeCreated reads it.
     */
    public static boolean isAppCreated = false;
    /**
     * True from onCreate until onDestroy; other components can read it to know whether the home
     * screen is alive.
     */
    public static boolean isActive;

    public static final String NOTIFICATION_BROADCAST = "com.smartpanics.android.codigovioleta.NOTIFICATION_BROADCAST";
    public static final String POLL_ALARM_BROADCAST = "com.smartpanics.android.codigovioleta.POLL_ALARM_BROADCAST";
    public static final String NOTIFICATION_FILTER = "NOTIFICATION_FILTER";
    public static final String NEW_POLL_FILTER = "NOTIFICATION_FILTER";
    public static final String WIDGET_ALARM_BROADCAST = "com.smartpanics.android.codigovioleta.WIDGET_ALARM_BROADCAST";
    /**
     * Extra key read by handleIntent; its value picks one of Constants.SOS, SOS_TIMER, FIRE or
     * ASSISTANCE in handleWidgetAlarmRequest, and other values are ignored.
     */
    public static final String ALARM_TO_SEND = "alarm_to_send";
    /**
     * When true, SOS goes straight to onSendAlarm and SOS_TIMER straight to onSendSosTimerAlarm,
     * skipping the PIN, cancel and mode dialogs; when absent it counts as false.
     */
    public static final String NO_COUNTDOWN = "no_countdown";
    /**
     * Broadcast that carries countdown text in ON_MY_WAY_ALARM_TIME; onMyWayReceiver shows that
     * text in timerDialog, and empty text ends the dialog.
     */
    public static final String ON_MY_WAY_ALARM_BROADCAST = "com.smartpanics.android.codigovioleta.ON_MY_WAY_ALARM_BROADCAST";
    public static final String ON_MY_WAY_ALARM_TIME = "ON_MY_WAY_ALARM_TIME";
    public static final String ON_MY_WAY_TRACKING_DESTINATION = "ON_MY_WAY_TRACKING_DESTINATION";
    /**
     * Image-progress broadcast passed to timerDialog.processImageIntent, and only while a timer
     * dialog exists.
     */
    public static final String ON_MY_WAY_IMAGE_BROADCAST = "ON_MY_WAY_IMAGE_BROADCAST";
    public static final String ON_MY_WAY_IMAGE_STATUS = "ON_MY_WAY_IMAGE_STATUS";
    public static final String ON_MY_WAY_IMAGE_PROGRESS = "ON_MY_WAY_IMAGE_PROGRESS";

    /**
     * Push extra whose values START_CHAT, EVENT_IM_HERE, SURVEY and INBOX_MESSAGE open a fragment
     * through mostrarNotif, both in onCreate and in onNewIntent.
     */
    public static final String PUSH_ACTION = "push_action";
    /**
     * Set when a Bluetooth panic button starts the activity; onCreate then fires the alarm stored
     * as the button action, without the cancel dialog.
     */
    public static final String EXTRA_FROM_BUTTON = "EXTRA_FROM_BUTTON";

    /**
     * Created on demand by onStartTimerAlarm when the first on-my-way broadcast arrives, reused by
     * later broadcasts and set back to null when the countdown text comes in empty.
     */
    private CancelTimerAlarmDialog timerDialog = null;

    /**
     * Poll broadcast intent set by scheduleAlarm; onDestroy cancels it only if scheduleAlarm ran.
     */
    private PendingIntent alarmIntent;

    /**
     * Request code for the poll PendingIntent; it keeps that intent apart from other broadcasts
     * this activity schedules.
     */
    private static final int REQCOD_ENCUESTA = 10101;

    /**
     * Supplies the menu visibility modes and the configuration-changed check used by
     * checkConfigurationChanges.
     */
    private HomeDataEntity mHomeDataEntity;

    //image to be sent
    private String simplePhotoPath;
    /**
     * Absolute path of the on-my-way photo; createImageFile sets it, and onActivityResult and
     * sendImage read it.
     */
    private String photoPath;
    /**
     * Target file for the on-my-way camera capture; sendImage resizes it in place before the
     * broadcast.
     */
    private File file;
    private LocationManager locationManager;
    private BroadcastReceiver widgetAlarmReceiver;
    private BroadcastReceiver onMyWayReceiver;

    private BluetoothLeHelper bluetoothLeHelper;

    private GetInboxMessagesUseCase mGetInboxMessagesUseCase;

    /**
     * Mirrors the stored hide-mode preference; the btnHideMode switch flips it and writes it back,
     * and setBtnTrackingHide redraws the icon from it.
     */
    private boolean trackingHideMode;

    CustomSwipeViewPager viewPager;
    TabLayout mSlidingTabLayout;
    /**
     * Layout variant read from resources: "0" gives the normal tabs and side menu, "1" hides the
     * tabs and shows a footer; findAndInitViews branches on it.
     */
    private String ID_CUSTOM;
    /**
     * Static so that the static checkNotif can repaint the menu badge without an instance; it
     * points at the views of the last created home screen.
     */
    static ImageView buttonNavView;
    ImageView ivTracking, ivTrackingDistance;
    /**
     * Static so that hideImgBT can hide the Bluetooth icon from outside the activity.
     */
    static ImageView ivBluetooth;
    private LinearLayout llNotifCenter, llEntorno, llServicioTecnico, llConfig, llMenuH;
    private FrameLayout flFunciones;
    private TextView tvEntorno, tvServicioTecnico;
    private ImageView btnCerrar;
    TextView tvTitle;
    private String tituloModulo;
    /**
     * Computed once when the class loads, so the log lines in checkBTButtonConnected carry that
     * moment rather than the time of the check.
     */
    static String date = ToolBox.getLogDateString();
    /**
     * Tracking distance read from preferences; setupTrackingLayout maps it to a high, medium or
     * low frequency icon.
     */
    private int mTrackingDistance;
    int mTrackingEnabled, mAlarmsEnabled;

    HomeViewPagerAdapter pagerAdapter;
    /**
     * showCancelAlarmDialog starts true in findAndInitViews; a Bluetooth-button launch clears it
     * afterwards, so onStartAlarm then sends at once.
     */
    boolean showCancelAlarmDialog, modulesLoaded = false, mailLoaded = false, geofencesLoaded = false;
    /**
     * Order of the chained loads: tryLogin starts step 1, and each onSuccess or onError moves to
     * the next index. After step 3 completes, getNextData(5) is called, which matches no case, so
     * the chain requests nothing more.
     */
    private final int[] serviceToLoad = {1, 2, 3, 5};
    /**
     * Index into serviceToLoad of the step just finished; calculateNextService increments it
     * before choosing the next step.
     */
    private int servicesLoaded = 0;
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_group_position";
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";

    /**
     * Saved in onSaveInstanceState and restored in onCreate when the activity is recreated.
     */
    private int mCurrentSelectedPosition = 0;
    private boolean mFromSavedInstanceState;
    private boolean mUserLearnedDrawer;
    /**
     * Stays null until scheduleAlarm runs, which makes scheduleAlarm set up the poll alarm only
     * once; onDestroy uses it to cancel.
     */
    private AlarmManager alarmManager;
    private BroadcastReceiver stateGPS;
    /**
     * Send queue for alarm-handler packets, created in onCreate; sendDecline posts the
     * terms-declined event on it.
     */
    private long queueId;
    /**
     * Queue created by each uploadImage call; onDestroy cancels whatever is still pending on the
     * latest one.
     */
    long mPhotoQueueId;
    /**
     * mPhotoName is the file name sent to the server when the picture is linked; getImageFile sets
     * it together with mPhotoPath.
     */
    private String mPhotoName;
    private String mPhotoPath;
    private ImageView ivImage;
    private TextView tvName;
    private TextView tvTel;
    /**
     * Account row for this device found by getImage; getPhotoName and linkPictureWithUser
     * dereference it, so they need getImage to have matched a row.
     */
    private SmartPanic item;
    /**
     * Kept so onDestroy can cancel a picture-link request that is still running.
     */
    private HttpPutStringRequest mRequestLinkUserWithPic;
    /**
     * Mode dialog for the on-my-way alarm; the first on-my-way broadcast dismisses it because the
     * timer has started by then.
     */
    Dialog onMyWayModeDialog = null;
    /**
     * CAMERA_REQUEST serves the on-my-way photo, LAUNCH_CAMERA the profile photo and
     * GALLERY_REQUEST the profile picture picked from the gallery; onActivityResult tells them
     * apart by these codes.
     */
    private static final int CAMERA_REQUEST = 1888;
    private static final int GALLERY_REQUEST = 1889;
    private static final int LAUNCH_CAMERA = 1235;
    private static ImageView imgNotifCenter;

    /**
     * Whichever permission prompt is current; checkNotificationPermissions dismisses it once
     * nothing is left to ask.
     */
    private Dialog customDialog;

    private Context context;

    private String mDeviceAddress;
    private String mDeviceName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks a fresh creation so the next onResume logs in even if the terms were checked
        // recently.
        isAppCreated = true;
        isActive = true;
        Log.d(TAG, "onCreate");

        RenvaTroApplication.getAppContext().setMainAppActivity(this);
        mGetInboxMessagesUseCase = new GetInboxMessagesUseCase(Schedulers.io(), AndroidSchedulers.mainThread());

        // Alarm-handler queue with a timestamp parameter appended to the path; sendDecline later
        // sends on it.
        queueId = SendPacketService.getInstance().createQueue(new JsonPostPacketSender("/handler/SmartPanicsAlarmHandler" + Util.getTimeStampParam(true)));

        mHomeDataEntity = new HomeDataEntity();

        // Gives the messaging service this activity's fragment manager, so it can show fragments
        // here when a push arrives.
        RenvaTroMessagingService.setFragmentManager(getSupportFragmentManager());

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        buildGoogleApiClient();
        Log.d("GPS_STATUS", String.valueOf(isGPSEnabled()));
        // Only the GPS provider counts; with it off, a dialog offers the location settings, and
        // only a true result opens them.
        if (!isGPSEnabled()) {
            Dialog mapDialog = new CustomDialog(HomeActivity.this, null, getString(R.string.message_gps), true, getString(R.string.configuration_gps_android), result -> {
                if ((boolean) result)
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            });
            mapDialog.show();
        }

        // Widget alarm broadcasts go through the same handleIntent path as the launch intent, so
        // the one-event flag applies to both.
        widgetAlarmReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleIntent(intent);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(WIDGET_ALARM_BROADCAST);
        // Registered as not exported, so only broadcasts sent from inside this app reach it.
        ContextCompat.registerReceiver(this, widgetAlarmReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Drives the on-my-way countdown: time broadcasts create or update timerDialog, and image
        // broadcasts forward upload progress to it.
        onMyWayReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    if (intent.getAction().equals(ON_MY_WAY_ALARM_BROADCAST)) {
                        // The countdown has begun, so the mode-selection dialog is closed; an
                        // error from dismiss is only logged.
                        if (onMyWayModeDialog != null) {
                            try {
                                onMyWayModeDialog.dismiss();
                                onMyWayModeDialog = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The first time broadcast creates the timer dialog, and later ones reuse
                        // it.
                        if (timerDialog == null) {
                            onStartTimerAlarm();
                        }
                        String text = intent.getStringExtra(ON_MY_WAY_ALARM_TIME);
                        boolean trackDestiny = intent.getBooleanExtra(ON_MY_WAY_TRACKING_DESTINATION, false);
                        // Empty text means the countdown is over, so the dialog is closed and
                        // cleared and the next broadcast builds a fresh one. A missing extra makes
                        // equals throw, and the outer catch only logs it.
                        if (text.equals("")) {
                            timerDialog.dismiss();
                            timerDialog = null;
                        } else {
                            timerDialog.setRemainingTime(text);
                            timerDialog.setTrackingDestination(trackDestiny);
                        }
                    } else if (intent.getAction().equals(ON_MY_WAY_IMAGE_BROADCAST)) {
                        if (timerDialog != null) {
                            timerDialog.processImageIntent(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(ON_MY_WAY_ALARM_BROADCAST);
        filter2.addAction(ON_MY_WAY_IMAGE_BROADCAST);
        ContextCompat.registerReceiver(this, onMyWayReceiver, filter2, ContextCompat.RECEIVER_NOT_EXPORTED);

        // The launch intent is replayed only on a first creation; after recreation its alarm
        // request is not sent again.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }

        // The layout must be set before findAndInitViews and the helpers after it, because they
        // all look up views by id.
        setContentView(R.layout.activity_home);

        findAndInitViews();
        setTermsListeners();
        setupTrackingLayout();

        // Starts the account lookup in the background; item and the avatar are filled in when it
        // answers.
        getImage();

        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(this);
        mUserLearnedDrawer = sp.getBoolean(PREF_USER_LEARNED_DRAWER, false);

        // Needs llEntorno and the other menu views found by findAndInitViews, and mHomeDataEntity
        // created above.
        loadDrawerList();

        if (savedInstanceState != null) {
            mCurrentSelectedPosition = savedInstanceState
                    .getInt(STATE_SELECTED_POSITION);
            mFromSavedInstanceState = true;
        }


        // The pager must be found before setupTabs, which attaches the adapter and the tab strip
        // to it.
        viewPager = (CustomSwipeViewPager) findViewById(R.id.pager);
        setupTabs();
        try {
            // A Bluetooth-button launch fires the alarm named by the stored button action at once.
            // If that action is null, equals throws, and the catch below only logs it.
            if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean(EXTRA_FROM_BUTTON, false)) {
                //si lo oprimen pues que arre
                showCancelAlarmDialog = false;
                if (BtButtonSharedPreferenceRepository.getBtButtonAction().equals(Constants.BTN_NAME_SOS)) {
                    startSosAlarm();
                } else if (BtButtonSharedPreferenceRepository.getBtButtonAction().equals(Constants.BTN_NAME_FIRE)) {
                    startFireAlarm();
                } else if (BtButtonSharedPreferenceRepository.getBtButtonAction().equals(Constants.BTN_NAME_ASSISTANCE)) {
                    startEmergencyAlarm();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Repeating wake-up broadcast to BTAlarmReceiver: first after 1000 ms, then every 15 * 60
        // * 1000 = 900000 ms (15 minutes). It uses the same request code and intent each time, so
        // each onCreate reschedules the one alarm rather than adding another.
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(this, BTAlarmReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, i,PendingIntent.FLAG_IMMUTABLE);
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+(1000), (15 * 60 * 1000), pi);


        // The provider-change receiver gets its own alarm-handler queue and is told of every
        // PROVIDERS_CHANGED broadcast, such as GPS being switched on or off.
        stateGPS = LocationProviderIntentReceiver.getInstance(SendPacketService.getInstance().createQueue(new JsonPostPacketSender("/handler/SmartPanicsAlarmHandler" + Util.getTimeStampParam(true))));
        registerReceiver(stateGPS, new IntentFilter("android.location.PROVIDERS_CHANGED"));


        // Prepares the BLE helper that checkBTButtonConnected later uses to see whether the panic
        // button is connected.
        bluetoothLeHelper = BluetoothLeHelper.getInstance(this);
        bluetoothLeHelper.initialize();
        // Opens the fragment named by a push action on a cold start; onNewIntent handles the same
        // values when the activity already exists. Unknown values do nothing, and a null action
        // throws in the switch, which the catch logs.
        try {
            if (getIntent().getExtras() != null) {
                if (getIntent().hasExtra(PUSH_ACTION)) {
                    String action = getIntent().getStringExtra(PUSH_ACTION);
                    switch (action) {
                        case "START_CHAT":
                            mostrarNotif(new ChatListFragment());
                            break;
                        case "EVENT_IM_HERE":
                            mostrarNotif(new EventosEstoyAquiFragment());
                            break;
                        case "SURVEY":
                            mostrarNotif(new PollsFragment());
                            break;
                        case "INBOX_MESSAGE":
                            mostrarNotif(new InboxMainFragment());
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the current title so onBackPressed can restore it, then shows the fragment in the
     * overlay frame instead of the pager. The title is set to the notification centre text
     * whichever fragment is shown.
     */
    private void mostrarNotif(Fragment fragment) {
        tituloModulo = tvTitle.getText().toString();
        cambiarVista(getSupportFragmentManager(), fragment);
        viewPager.setVisibility(View.GONE);
        flFunciones.setVisibility(View.VISIBLE);
        tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.notification_center)));
        TabLayout.Tab tab = mSlidingTabLayout.getTabAt(0);
    }

    /**
     * Wires the pager to its adapter and the tab strip, then adds custom tab views, enables or
     * disables each tab and selects the first enabled one.
     */
    private void setupTabs() {
        pagerAdapter = new HomeViewPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setListTabsEnabled(pagerAdapter.getListTabsEnabled());
        viewPager.setAdapter(pagerAdapter);
        mSlidingTabLayout.setupWithViewPager(viewPager);
        // On each selection the overlay and side menu close, the fragment back stack is cleared,
        // and the title is set from the server-configured function name for that tab, or from the
        // resource text when there is none.
        mSlidingTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 also shows the availability notice; BadTokenException is caught because
                // the window may already be gone while the activity closes.
                if (tab.getPosition() == 0) {
                    if (!isFinishing()) {
                        try {
                            checkShowDemoDialog();
                        } catch (WindowManager.BadTokenException wnte) {
                            wnte.printStackTrace();
                        }
                    }
                }
                if (llMenuH.isShown() || flFunciones.isShown()) {
                    llMenuH.setVisibility(View.GONE);
                    flFunciones.setVisibility(View.GONE);
                    viewPager.setVisibility(View.VISIBLE);
                }
                // Pops every overlay entry, so fragments opened from the menu do not come back
                // once the pager is shown.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                // Tabs are told apart by comparing the adapter title with the upper-cased resource
                // string, so a title that does not match any of them leaves the title bar
                // unchanged.
                CharSequence name = pagerAdapter.getPageTitle(tab.getPosition());
                if (getString(R.string.my_alarms).toUpperCase().equals(name)) {
                    try {
                        FuncionesPrincipales funcionesPrincipales = new FuncionesPrincipales("FuncMisAlarmas");
                        // Finds the entry equal to a probe built from the function key. A missing
                        // entry, list or config throws, and the catch falls back to the resource
                        // title.
                        funcionesPrincipales = RenvaTroApplication.getmAppLoginResponse().getConfig().getFunciones_principales().get(RenvaTroApplication.getmAppLoginResponse().getConfig().getFunciones_principales().indexOf(funcionesPrincipales));
                        String nameModule = funcionesPrincipales.getNombre();
                        // An empty configured name counts as no name; the resource text is then
                        // camel-cased, as in the fallback.
                        if (nameModule.length() > 0) {
                            tvTitle.setText(nameModule);
                        } else {
                            tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.my_alarms)));
                        }
                    } catch (Exception e) {
                        Log.w("AlarmasFragment", "No tiene funciones principales, no puedo setear el nombre.");
                        tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.my_alarms)));
                    }
                } else if (getString(R.string.utilities).toUpperCase().equals(name)) {
                    // The utilities tab uses a config flag instead of the function list: with the
                    // flag set, the configured button name is shown as it is, without
                    // camel-casing.
                    if (RenvaTroApplication.getAppConfigData().isBtnExtrasNombre())
                        tvTitle.setText(RenvaTroApplication.getAppConfigData().getBtnExtrasNombre());
                    else
                        tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.utilities)));
                } else if (getString(R.string.my_vehicles).toUpperCase().equals(name)) {
                    try {
                        FuncionesPrincipales funcionesPrincipales = new FuncionesPrincipales("FuncMisMoviles");
                        funcionesPrincipales = RenvaTroApplication.getmAppLoginResponse().getConfig().getFunciones_principales().get(RenvaTroApplication.getmAppLoginResponse().getConfig().getFunciones_principales().indexOf(funcionesPrincipales));
                        String nameModule = funcionesPrincipales.getNombre();
                        if (nameModule.length() > 0) {
                            tvTitle.setText(nameModule);
                        } else {
                            tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.my_vehicles)));
                        }
                    } catch (RuntimeException e) {
                        Log.w("MovilesFragment", "No tiene funciones principales, no puedo setear el nombre.");
                        tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.my_vehicles)));
                    }
                } else if (getString(R.string.groups).toUpperCase().equals(name)) {
                    try {
                        FuncionesPrincipales funcionesPrincipales = new FuncionesPrincipales("FuncMiGrupo");
                        funcionesPrincipales = RenvaTroApplication.getmAppLoginResponse().getConfig().getFunciones_principales().get(RenvaTroApplication.getmAppLoginResponse().getConfig().getFunciones_principales().indexOf(funcionesPrincipales));
                        String nameModule = funcionesPrincipales.getNombre();
                        if (nameModule.length() > 0) {
                            tvTitle.setText(nameModule);
                        } else {
                            // The groups tab falls back to the my_group text, not to the groups
                            // text used to find the tab.
                            tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.my_group)));
                        }
                    } catch (RuntimeException e) {
                        Log.w("GrupoFragment", "No tiene funciones principales, no puedo setear el nombre.");
                        tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.my_group)));
                    }
                } else if (getString(R.string.accounts).toUpperCase().equals(name)) {
                    try {
                        FuncionesPrincipales funcionesPrincipales = new FuncionesPrincipales("FuncMisCuentas");
                        funcionesPrincipales = RenvaTroApplication.getmAppLoginResponse().getConfig().getFunciones_principales().get(RenvaTroApplication.getmAppLoginResponse().getConfig().getFunciones_principales().indexOf(funcionesPrincipales));
                        String nameModule = funcionesPrincipales.getNombre();
                        if (nameModule.length() > 0) {
                            tvTitle.setText(nameModule);
                        } else {
                            tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.accounts)));
                        }
                    } catch (RuntimeException e) {
                        Log.w("CuentasFragment", "No tiene funciones principales, no puedo setear el nombre.");
                        tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.accounts)));
                    }
                } else if (getString(R.string.videos_android).toUpperCase().equals(name)) {
                    try {
                        FuncionesPrincipales funcionesPrincipales = new FuncionesPrincipales("FuncMisCamaras");
                        funcionesPrincipales = RenvaTroApplication.getmAppLoginResponse().getConfig().getFunciones_principales().get(RenvaTroApplication.getmAppLoginResponse().getConfig().getFunciones_principales().indexOf(funcionesPrincipales));
                        String nameModule = funcionesPrincipales.getNombre();
                        if (nameModule.length() > 0) {
                            tvTitle.setText(nameModule);
                        } else {
                            tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.videos_android)));
                        }
                    } catch (RuntimeException e) {
                        Log.w("CamarasFragment", "No tiene funciones principales, no puedo setear el nombre.");
                        tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.videos_android)));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the current tab again does the same reset and title lookup as selecting it,
            // except for the availability notice.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (llMenuH.isShown() || flFunciones.isShown()) {
                    llMenuH.setVisibility(View.GONE);
                    flFunciones.setVisibility(View.GONE);
                    viewPager.setVisibility(View.VISIBLE);
                }
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                CharSequence name = pagerAdapter.getPageTitle(tab.getPosition());
                if (getString(R.string.my_alarms).toUpperCase().equals(name)) {
                    try {
                        FuncionesPrincipales funcionesPrincipales = new FuncionesPrincipales("FuncMisAlarmas");
                        funcionesPrincipales = RenvaTroApplication.getmAppLoginResponse().getConfig().getFunciones_principales().get(RenvaTroApplication.getmAppLoginResponse().getConfig().getFunciones_principales().indexOf(funcionesPrincipales));
                        String nameModule = funcionesPrincipales.getNombre();
                        if (nameModule.length() > 0) {
                            tvTitle.setText(nameModule);
                        } else {
                            tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.my_alarms)));
                        }
                    } catch (Exception e) {
                        Log.w("AlarmasFragment", "No tiene funciones principales, no puedo setear el nombre.");
                        tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.my_alarms)));
                    }
                } else if (getString(R.string.utilities).toUpperCase().equals(name)) {
                    if (RenvaTroApplication.getAppConfigData().isBtnExtrasNombre())
                        tvTitle.setText(RenvaTroApplication.getAppConfigData().getBtnExtrasNombre());
                    else
                        tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.utilities)));
                } else if (getString(R.string.my_vehicles).toUpperCase().equals(name)) {
                    try {
                        FuncionesPrincipales funcionesPrincipales = new FuncionesPrincipales("FuncMisMoviles");
                        funcionesPrincipales = RenvaTroApplication.getmAppLoginResponse().getConfig().getFunciones_principales().get(RenvaTroApplication.getmAppLoginResponse().getConfig().getFunciones_principales().indexOf(funcionesPrincipales));
                        String nameModule = funcionesPrincipales.getNombre();
                        if (nameModule.length() > 0) {
                            tvTitle.setText(nameModule);
                        } else {
                            tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.my_vehicles)));
                        }
                    } catch (RuntimeException e) {
                        Log.w("MovilesFragment", "No tiene funciones principales, no puedo setear el nombre.");
                        tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.my_vehicles)));
                    }
                } else if (getString(R.string.groups).toUpperCase().equals(name)) {
                    try {
                        FuncionesPrincipales funcionesPrincipales = new FuncionesPrincipales("FuncMiGrupo");
                        funcionesPrincipales = RenvaTroApplication.getmAppLoginResponse().getConfig().getFunciones_principales().get(RenvaTroApplication.getmAppLoginResponse().getConfig().getFunciones_principales().indexOf(funcionesPrincipales));
                        String nameModule = funcionesPrincipales.getNombre();
                        if (nameModule.length() > 0) {
                            tvTitle.setText(nameModule);
                        } else {
                            tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.my_group)));
                        }
                    } catch (RuntimeException e) {
                        Log.w("GrupoFragment", "No tiene funciones principales, no puedo setear el nombre.");
                        tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.my_group)));
                    }
                } else if (getString(R.string.accounts).toUpperCase().equals(name)) {
                    try {
                        FuncionesPrincipales funcionesPrincipales = new FuncionesPrincipales("FuncMisCuentas");
                        funcionesPrincipales = RenvaTroApplication.getmAppLoginResponse().getConfig().getFunciones_principales().get(RenvaTroApplication.getmAppLoginResponse().getConfig().getFunciones_principales().indexOf(funcionesPrincipales));
                        String nameModule = funcionesPrincipales.getNombre();
                        if (nameModule.length() > 0) {
                            tvTitle.setText(nameModule);
                        } else {
                            tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.accounts)));
                        }
                    } catch (RuntimeException e) {
                        Log.w("CuentasFragment", "No tiene funciones principales, no puedo setear el nombre.");
                        tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.accounts)));
                    }
                } else if (getString(R.string.videos_android).toUpperCase().equals(name)) {
                    try {
                        FuncionesPrincipales funcionesPrincipales = new FuncionesPrincipales("FuncMisCamaras");
                        funcionesPrincipales = RenvaTroApplication.getmAppLoginResponse().getConfig().getFunciones_principales().get(RenvaTroApplication.getmAppLoginResponse().getConfig().getFunciones_principales().indexOf(funcionesPrincipales));
                        String nameModule = funcionesPrincipales.getNombre();
                        if (nameModule.length() > 0) {
                            tvTitle.setText(nameModule);
                        } else {
                            tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.videos_android)));
                        }
                    } catch (RuntimeException e) {
                        Log.w("CamarasFragment", "No tiene funciones principales, no puedo setear el nombre.");
                        tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.videos_android)));
                    }

                }
            }
        });
        // The tab strip's first child holds one view per tab in the same order, so index i here is
        // the view of tab i.
        LinearLayout tabLayout = ((LinearLayout) mSlidingTabLayout.getChildAt(0));
        boolean isFound = false;
        for (int i = 0; i < mSlidingTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mSlidingTabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.getTabView(i));
            tabLayout.getChildAt(i).setClickable(pagerAdapter.getIsTabEnabled(i));
            tabLayout.getChildAt(i).setEnabled(pagerAdapter.getIsTabEnabled(i));
            // Selects the first enabled tab only: with tabs disabled, enabled, enabled, isFound
            // becomes true at index 1 and tab 1 is selected.
            if (pagerAdapter.getIsTabEnabled(i) && !isFound) {
                isFound = true;
                tab.select();
            }
            // A tab with an empty title keeps its place in the adapter but its view is hidden.
            if (pagerAdapter.getPageTitle(i).equals("")) {
                tabLayout.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only logs key events, then passes them on to the normal handling.
        Log.i("KEY", "Disparo");
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.i("KEY", keyCode + " - " + event);
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Back closes things in layers: the side menu first, then the overlay's back stack or the
     * overlay itself, then the back stack inside GroupFragment, and only then the exit question.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment =
                pagerAdapter.getCurrentFragment(viewPager,
                        viewPager.getCurrentItem());

        if (llMenuH.isShown()) {
            llMenuH.setVisibility(View.GONE);
        } else if (flFunciones.isShown()) {
            // Entries added through navegar are popped one at a time before the overlay is closed.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            } else {
                flFunciones.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // Restores the title saved when the overlay or menu opened.
                tvTitle.setText(tituloModulo);
            }
        } else {
            if (fragment instanceof GroupFragment) {
                FragmentManager fm = ((GroupFragment) fragment).getChildFragmentManager();
                if (fm.getBackStackEntryCount() > 0) {
                    fm.popBackStack();
                } else {
                    exitDialog();
                }
            } else {
                exitDialog();
            }
        }
    }

    /**
     * Closes the app only when the user confirms; dismissing the dialog keeps the home screen.
     */
    private void exitDialog() {
        Dialog exitDialog = new CustomDialog(HomeActivity.this, null, getString(R.string.quit_alert), true, getString(R.string.yes), new DialogListener() {
            @Override
            public void onFinished(Object result) {
                if ((boolean) result)
                    onExitApplication();
            }
        });
        exitDialog.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the selected drawer position is saved; onCreate restores it when savedInstanceState
        // is present.
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
    }

    /**
     * Handles push actions for an activity that already exists; alarm extras are not handled here,
     * only push actions.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i("PUSH_SERVICE", "onNewIntent");
        try {
            if (intent.getExtras() != null) {
                if (intent.hasExtra(PUSH_ACTION)) {
                    String action = intent.getStringExtra(PUSH_ACTION);
                    switch (action) {
                        case "START_CHAT":
                            mostrarNotif(new ChatListFragment());
                            break;
                        case "EVENT_IM_HERE":
                            mostrarNotif(new EventosEstoyAquiFragment());
                            break;
                        case "SURVEY":
                            mostrarNotif(new PollsFragment());
                            break;
                        case "INBOX_MESSAGE":
                            mostrarNotif(new InboxMainFragment());
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops profile-picture packets that have not been sent yet on the last upload queue.
        SendPacketService.getInstance().cancelAllPackets(mPhotoQueueId);
        if (mRequestLinkUserWithPic != null)
            mRequestLinkUserWithPic.cancel();
        isActive = false;
        // Undoes the three receivers registered with ContextCompat in onCreate and onResume.
        unregisterReceiver(widgetAlarmReceiver);
        unregisterReceiver(onMyWayReceiver);
        unregisterReceiver(notificationReceiver);
        if (mGetInboxMessagesUseCase != null) {
            mGetInboxMessagesUseCase.dispose();
        }
        // The poll alarm exists only if scheduleAlarm ran.
        if (alarmManager != null) {
            alarmManager.cancel(alarmIntent);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the background, tracking state, configuration and permission prompts each time
        // the screen comes back. A pending background SOS reopens its map screen.
        setBackgroundImage();
        getTrackingStatus();
        setupTrackingLayout();
        checkConfigurationChanges();
        checkAlarmInBackground();
        checkNotificationPermissions();

        // Milliseconds since the terms were last checked; the limit is 6 * 60 * 60 * 1000 =
        // 21600000 ms. Seven hours ago gives 25200000, which is more, so tryLogin runs.
        long lasttimeTermsChecked = System.currentTimeMillis() - RenvaTroApplication.getAppContext().getLasttimeTermsChecked();
        // Registered on every resume; onDestroy is where it is unregistered.
        ContextCompat.registerReceiver(this, notificationReceiver, new IntentFilter(NOTIFICATION_FILTER), ContextCompat.RECEIVER_NOT_EXPORTED);

        if (isAppCreated || lasttimeTermsChecked > 6 * 60 * 60 * 1000) {
            tryLogin(false);
        }
        // From now on only the six-hour rule decides whether a resume logs in.
        isAppCreated = false;

        // The Bluetooth icon shows only when the button mode is not 0 and a panic button has been
        // configured.
        if (RenvaTroApplication.getAppConfigData().getModoFuncBtnBluetooth() == 0 || !BtButtonSharedPreferenceRepository.isPanicButtonConfigured()) {
            ivBluetooth.setVisibility(View.GONE);

        } else {
            ivBluetooth.setVisibility(View.VISIBLE);
        }
        checkNotif();
    }

    /**
     * Uses the static views set in findAndInitViews; with no home shown yet (a push woke the app)
     * there is no badge to refresh.
     */
    public static void checkNotif() {
        // The answer may come later and from a state where no home screen was built, so the static
        // views are checked before use.
        NotificationCenterFragment.checkNotif(hasNotif -> {
            if (imgNotifCenter == null || buttonNavView == null) return;
            if (hasNotif) {
                imgNotifCenter.setImageDrawable(imgNotifCenter.getContext().getDrawable(R.drawable.ic_centro_not_on));
                buttonNavView.setImageDrawable(buttonNavView.getContext().getDrawable(R.drawable.menu_notif));
            } else {
                imgNotifCenter.setImageDrawable(imgNotifCenter.getContext().getDrawable(R.drawable.ic_centro_not));
                buttonNavView.setImageDrawable(buttonNavView.getContext().getDrawable(R.drawable.menu));
            }
        });
    }

    // == Receiver =========================================================================

    public interface ICheck {
        /**
         * Receives whether any notification is pending, so the caller can switch the badge icons.
         */
        public void anyNotif(boolean hasNotif);
    }


    /**
     * A showBadge extra turns on the badge icons and rebuilds the side menu. Without it, the
     * tracking layout is refreshed. The Bluetooth icon can be shown here but is never hidden.
     */
    private final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("showBadge", false)) {
                imgNotifCenter.setImageDrawable(imgNotifCenter.getContext().getDrawable(R.drawable.ic_centro_not_on));
                buttonNavView.setImageDrawable(buttonNavView.getContext().getDrawable(R.drawable.menu_notif));
                loadDrawerList();
            } else {
                setupTrackingLayout();
            }
            if (RenvaTroApplication.getAppConfigData().getModoFuncBtnBluetooth() != 0 && BtButtonSharedPreferenceRepository.isPanicButtonConfigured()) {
                ivBluetooth.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * If a panic button is stored and the BLE helper does not see it connected, a connect is
     * requested by its stored address. The toast is shown right after the request, before any
     * result.
     */
    private void checkBTButtonConnected() {
        if (BtButtonSharedPreferenceRepository.isPanicButtonConfigured()) {
            new ReadWriteLog().writeOnLog("BT founded, check in HOMEActivity", date.substring(0, 8), date.substring(8, 14), "", "", "");
            mDeviceName = BtButtonSharedPreferenceRepository.getBtButtonName();
            mDeviceAddress = BtButtonSharedPreferenceRepository.getBtButtonActionUuid();

            Log.d("Boton encontrado", mDeviceName.toString());

            if (!bluetoothLeHelper.checkConnectionState(mDeviceAddress)) {
                new ReadWriteLog().writeOnLog("BT disconnected, check in HOMEActivity", date.substring(0, 8), date.substring(8, 14), "", "", "");
                bluetoothLeHelper.connect(mDeviceAddress);
                Toast.makeText(this, "Boton conectado", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * A background SOS flag reopens the alarm map with the configured SOS codes.
     * FLAG_ACTIVITY_NEW_TASK is needed because the intent is built on the application context.
     */
    private void checkAlarmInBackground() {
        if (ModulesSharedPreferenceRepository.getAlarmModuleInBackground()) {
            Intent intent = new Intent(RenvaTroApplication.getAppContext(), MapAlarmsActivity.class);
            intent.putExtra("code", RenvaTroApplication.getAppConfigData().getSosAlarmCode());
            intent.putExtra("cancelCode", RenvaTroApplication.getAppConfigData().getSosCancelAlarmCode());
            intent.putExtra("alarm", Constants.SOS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent);
        }
    }

    /**
     * The notice shows unless the resource holds the literal text "not_set". It cannot be
     * dismissed by touching outside and closes only with its button.
     */
    private void checkShowDemoDialog() {


        String alertMessage = getString(R.string.text_app_not_available);

        if (!(alertMessage.contentEquals("not_set"))) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage(alertMessage);
            alertDialogBuilder
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.accept),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });

            AlertDialog dialogo = alertDialogBuilder.create();
            dialogo.show();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so events are received only while the
        // screen is visible.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckConfigurationChangeEvent(CheckConfigurationChangeEvent checkConfiguration) {
    }

    /**
     * Checks only the GPS provider, so a device that has only network location on counts as off.
     */
    private boolean isGPSEnabled() {
        LocationManager locationManager = (LocationManager) RenvaTroApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Needs a configured SOS code, otherwise a login error is shown. With a non-empty PIN and
     * pinAlarmStarts equal to 1, the PIN dialog comes first; its result is not examined, so the
     * alarm starts when the dialog reports completion.
     */
    @Override
    public void startSosAlarm() {
        if (RenvaTroApplication.getAppConfigData().getSosAlarmCode() != null) {
            if (RenvaTroApplication.getAppGlobalData().getPin() != null && !RenvaTroApplication.getAppGlobalData().getPin().equals("") && RenvaTroApplication.getAppContext().getPinAlarmStarts() == 1) {
                Dialog dialog = new PinDialog(HomeActivity.this, new DialogListener() {
                    @Override
                    public void onFinished(Object result) {
                        onStartAlarm(Constants.SOS);
                    }
                });
                dialog.show();
            } else {
                onStartAlarm(Constants.SOS);
            }
        } else {
            Toast.makeText(HomeActivity.this, getResources().getString(R.string.login_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same gate as startSosAlarm, keyed on the fire code and leading to a FIRE alarm.
     */
    @Override
    public void startFireAlarm() {
        if (RenvaTroApplication.getAppConfigData().getFireAlarmCode() != null) {
            if (RenvaTroApplication.getAppGlobalData().getPin() != null && !RenvaTroApplication.getAppGlobalData().getPin().equals("") && RenvaTroApplication.getAppContext().getPinAlarmStarts() == 1) {
                Dialog dialog = new PinDialog(HomeActivity.this, new DialogListener() {
                    @Override
                    public void onFinished(Object result) {
                        onStartAlarm(Constants.FIRE);
                    }
                });
                dialog.show();
            } else {
                onStartAlarm(Constants.FIRE);
            }
        } else {
            Toast.makeText(HomeActivity.this, getResources().getString(R.string.login_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same gate as startSosAlarm, keyed on the assistance code and leading to an ASSISTANCE alarm.
     */
    @Override
    public void startEmergencyAlarm() {
        if (RenvaTroApplication.getAppConfigData().getAssistanceAlarmCode() != null) {
            if (RenvaTroApplication.getAppGlobalData().getPin() != null && !RenvaTroApplication.getAppGlobalData().getPin().equals("") && RenvaTroApplication.getAppContext().getPinAlarmStarts() == 1) {
                Dialog dialog = new PinDialog(HomeActivity.this, result -> onStartAlarm(Constants.ASSISTANCE));
                dialog.show();
            } else {
                onStartAlarm(Constants.ASSISTANCE);
            }
        } else {
            Toast.makeText(HomeActivity.this, getResources().getString(R.string.login_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onConfigurationUpdated() {
    }

    /**
     * A changed configuration rebuilds the screen: the activity finishes and starts again with the
     * same intent, which re-runs onCreate with the new settings.
     */
    public void checkConfigurationChanges() {
        if (mHomeDataEntity.hasConfigurationChanged()) {
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }

    /**
     * Sends an alarm only when ALARM_TO_SEND is present and the app-wide event flag is still
     * unset. The flag is set before sending, so a second delivery of the same request is dropped.
     */
    void handleIntent(Intent intent) {

        if (intent.getExtras() != null && intent.getExtras().getString(ALARM_TO_SEND) != null && !RenvaTroApplication.getAppContext().getEventProcessed()) {
            RenvaTroApplication.getAppContext().setEventProcessed(true);
            handleWidgetAlarmRequest(intent.getExtras().getString(ALARM_TO_SEND), intent.getExtras().containsKey(NO_COUNTDOWN) ? intent.getExtras().getBoolean(NO_COUNTDOWN) : false);
        }
    }

    /**
     * SOS and SOS_TIMER can skip their dialogs with noCountdown. FIRE and ASSISTANCE always go
     * through their start methods, and any other value does nothing.
     */
    void handleWidgetAlarmRequest(String alarmToStart, boolean noCountdown) {
        if (alarmToStart.equals(Constants.SOS)) {
            if (noCountdown) {
                onSendAlarm(alarmToStart);
            } else {
                startSosAlarm();
            }
        } else if (alarmToStart.equals(Constants.SOS_TIMER)) {
            if (noCountdown) {
                onSendSosTimerAlarm("");
            } else {
                // The mode dialog gets no listener here, so what follows its choice is handled
                // inside OnMyWayModeDialog.
                onMyWayModeDialog = new OnMyWayModeDialog(HomeActivity.this, null);
                onMyWayModeDialog.show();
            }
        } else if (alarmToStart.equals(Constants.FIRE)) {
            startFireAlarm();
        } else if (alarmToStart.equals(Constants.ASSISTANCE)) {
            startEmergencyAlarm();
        }
    }

    @Override
    protected void findAndInitViews() {
        ID_CUSTOM = getString(R.string.id_custom);
        imgNotifCenter = findViewById(R.id.imgNotifCenter);
        mSlidingTabLayout = findViewById(R.id.sliding_tabs);
        // Reset here on every view setup; onCreate may clear it afterwards for a Bluetooth-button
        // launch.
        showCancelAlarmDialog = true;
        buttonNavView = findViewById(R.id.button_nav_view);
        tvTitle = findViewById(R.id.tvTitle);
        ivTracking = findViewById(R.id.ivTracking);
        ivTrackingDistance = findViewById(R.id.ivTrackingDistance);
        ivBluetooth = findViewById(R.id.ivBluetooth);
        llNotifCenter = findViewById(R.id.llNotifCenter);
        llEntorno = findViewById(R.id.llEntorno);
        llServicioTecnico = findViewById(R.id.llServicioTecnico);
        llConfig = findViewById(R.id.llConfig);
        tvEntorno = findViewById(R.id.tvEntorno);
        tvServicioTecnico = findViewById(R.id.tvServicioTecnico);
        llMenuH = findViewById(R.id.llMenuH);
        flFunciones = findViewById(R.id.flFunciones);
        btnCerrar = findViewById(R.id.btnCerrar);
        ivImage = findViewById(R.id.ivImage);
        tvName = findViewById(R.id.tvName);
        tvTel = findViewById(R.id.tvTel);
        tvName.setText(RenvaTroApplication.getAppConfigData().getAccountName());
        tvTel.setText(RenvaTroApplication.getAppConfigData().getAccountPhone());
        // In variant "0", the menu button opens the side menu and saves the title only when no
        // overlay is showing, so the pager title is what back restores later.
        if (ID_CUSTOM.equals("0")) {
            buttonNavView.setOnClickListener(v -> {
                llMenuH.setVisibility(View.VISIBLE);
                if (!flFunciones.isShown()) {
                    tituloModulo = tvTitle.getText().toString();
                }
            });
        } else if (ID_CUSTOM.equals("1")) {
            mSlidingTabLayout.setVisibility(View.GONE);
            ImageView footer_custom = findViewById(R.id.footer_custom);
            footer_custom.setVisibility(View.VISIBLE);
            footer_custom.setBackgroundColor(Color.WHITE);
            buttonNavView.setPadding(25, 25, 25, 25);
            buttonNavView.setOnClickListener(v -> {
            });
        }
        // Tapping the avatar lets the user pick a camera or gallery picture for the account.
        ivImage.setOnClickListener(v -> showPictureSourcePickerDialog());
    }

    /**
     * Option 1 launches the camera, option 0 goes to the gallery through the permission check, and
     * other values are ignored.
     */
    public void showPictureSourcePickerDialog() {
        Dialog dialogLoc = new CustomDialogImage(this, result -> {
            int opt = (int) result;
            switch (opt) {
                case 1:
                    launchCamera();
                    break;
                case 0:
                    checkPermissionsAndChoosePhotoFromGallary();
                    break;
            }
        });
        dialogLoc.show();
    }

    /**
     * Reads the tracking preferences and redraws the icons. It also re-attaches every
     * tracking-option listener, replacing the earlier ones, because onResume and the notification
     * receiver call it repeatedly.
     */
    public void setupTrackingLayout() {
        mTrackingDistance = TrackingSharedPreferenceRepository.getTrackingDistance();
        mTrackingEnabled = TrackingSharedPreferenceRepository.getTrackingEnabled();

        trackingHideMode = TrackingSharedPreferenceRepository.getTrackingHideMode();
        setBtnTrackingHide();

        // Icons show only when the enabled value is 2. The distance picks the icon: up to 500 is
        // high frequency, up to 1500 medium, and more is low. For example, 1000 shows the medium
        // icon.
        if (mTrackingEnabled == 2) {
            if (mTrackingDistance <= 500) {
                ivTrackingDistance.setImageResource(R.drawable.ic_frecuencia_alta);
            } else if (mTrackingDistance <= 1500) {
                ivTrackingDistance.setImageResource(R.drawable.ic_frecuencia_media);
            } else {
                ivTrackingDistance.setImageResource(R.drawable.ic_frecuencia_baja);
            }


            ivTracking.setVisibility(View.VISIBLE);
            ivTrackingDistance.setVisibility(View.VISIBLE);
            ivTracking.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    RenvaTroApplication.getAppContext().vibrate();
                    // With group configuration off, the hide option is hidden, hide mode is forced
                    // off and a position update is sent at once. Otherwise the options panel
                    // opens.
                    if (RenvaTroApplication.getAppConfigData().getConfigureGroupEnabled() == 0) {
                        findViewById(R.id.llTrackOptHide).setVisibility(View.GONE);
                        TrackingSharedPreferenceRepository.setTrackingHideMode(false);
                        forceUpdateTrackingPosition();
                    } else {
                        findViewById(R.id.llTrackOptHide).setVisibility(View.VISIBLE);
                        findViewById(R.id.layoutTrackingOptions).setVisibility(View.VISIBLE);
                    }
                    return true;
                }
            });
        } else {
            ivTracking.setVisibility(View.GONE);
            ivTrackingDistance.setVisibility(View.GONE);
        }

        // Tapping the options panel outside its controls closes it.
        findViewById(R.id.layoutTrackingOptions).setOnClickListener(v -> {
            findViewById(R.id.layoutTrackingOptions).setVisibility(View.GONE);
        });
        llMenuH.setOnClickListener(view -> {
            llMenuH.setVisibility(View.GONE);
        });
        // Each tap flips hide mode, stores it, closes the panel and updates the icon and switch.
        findViewById(R.id.btnHideMode).setOnClickListener(v -> {
            trackingHideMode = !trackingHideMode;
            TrackingSharedPreferenceRepository.setTrackingHideMode(trackingHideMode);
            findViewById(R.id.layoutTrackingOptions).setVisibility(View.GONE);
            setBtnTrackingHide();
        });
        findViewById(R.id.btnUpdatePos).setOnClickListener(v -> {
            forceUpdateTrackingPosition();
            findViewById(R.id.layoutTrackingOptions).setVisibility(View.GONE);
        });
    }

    /**
     * The icon and the switch follow trackingHideMode: tracking-off icon and checked when hiding,
     * normal icon and unchecked otherwise.
     */
    private void setBtnTrackingHide() {
        String title = getString(R.string.activate_hide_mode_ios);
        int res = R.drawable.icon_tracking;

        if (trackingHideMode == true) {
            res = R.drawable.icon_tracking_off;
            title = getString(R.string.deactivate_hide_mode_ios);
            ((SwitchCompat) findViewById(R.id.btnHideMode)).setChecked(true);
        } else {
            ((SwitchCompat) findViewById(R.id.btnHideMode)).setChecked(false);
        }
        ivTracking.setImageResource(res);
    }

    public void getTrackingStatus() {
        TrackingSharedPreferenceRepository.getTrackingEnabled();
    }

    /**
     * Sends the location once through WorkManager. The CONNECTED constraint holds the work until
     * the device has a network, so a tap while offline still sends later.
     */
    private void forceUpdateTrackingPosition() {

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build();

        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(SendMyLocationService.class).setConstraints(constraints);

        WorkManager.getInstance(this).enqueue(requestBuilder.build());
    }

    /**
     * Writes a stop line to the app log before finishing. The pattern yyyyMMddHHmmss puts the date
     * in characters 0 to 8 and the time in characters 8 to 14, which the two substrings split.
     */
    public void onExitApplication() {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        Date now = new Date();
        String reportDate = formatter.format(now);

        ReadWriteLog readWriteLog = new ReadWriteLog();
        readWriteLog.writeOnLog("Application stop", reportDate.substring(0, 8), reportDate.substring(8, 14), "", "", "");
        this.finish();

    }

    /**
     * The cancel dialog holds the alarm for a countdown and hands its result to onSendAlarm, which
     * casts it to String, so the dialog must report the alarm name. The dialog cannot be dismissed
     * by touch or back.
     */
    public void onStartAlarm(final String alarm) {
        DialogListener listener = new DialogListener() {
            @Override
            public void onFinished(Object result) {
                onSendAlarm(result);
            }
        };
        if (alarm.equals(Constants.SOS)) {
            if (showCancelAlarmDialog) {
                Dialog dialogLocal = new CancelAlarmDialog(HomeActivity.this, alarm, RenvaTroApplication.getAppConfigData().getSosCancelAlarmCode(), listener);
                dialogLocal.setCanceledOnTouchOutside(false);
                dialogLocal.setCancelable(false);
                dialogLocal.show();
            } else {
                onSendAlarm(alarm);
            }
        } else if (alarm.equals(Constants.FIRE)) {
            if (showCancelAlarmDialog) {
                Dialog dialogLocal = new CancelAlarmDialog(HomeActivity.this, alarm, RenvaTroApplication.getAppConfigData().getFireCancelAlarmCode(), listener);

                dialogLocal.setCanceledOnTouchOutside(false);
                dialogLocal.setCancelable(false);
                dialogLocal.show();
            } else {
                onSendAlarm(alarm);
            }
        } else {
            if (showCancelAlarmDialog) {
                Dialog dialogLocal = new CancelAlarmDialog(HomeActivity.this, alarm, RenvaTroApplication.getAppConfigData().getAssistanceCancelAlarmCode(), listener);

                dialogLocal.setCanceledOnTouchOutside(false);
                dialogLocal.setCancelable(false);
                dialogLocal.show();
            } else {
                onSendAlarm(alarm);
            }
        }
    }

    /**
     * Kept in timerDialog so onMyWayReceiver can update its remaining time; it cannot be dismissed
     * by touch or back.
     */
    public void onStartTimerAlarm() {
        timerDialog = new CancelTimerAlarmDialog(HomeActivity.this, new DialogListener() {
            @Override
            public void onFinished(Object result) {
                onSendSosTimerAlarm(result);
            }
        });
        timerDialog.setCanceledOnTouchOutside(false);
        timerDialog.setCancelable(false);
        timerDialog.show();
    }

    /**
     * The result is ignored. Unlike onSendAlarm, this does not record the alarm as started before
     * opening the map with the SOS_TIMER codes.
     */
    public void onSendSosTimerAlarm(Object result) {
        Intent intentTimer = new Intent(HomeActivity.this, MapAlarmsActivity.class);
        intentTimer.putExtra("code", getCode(Constants.SOS_TIMER));
        intentTimer.putExtra("cancelCode", getCancelCode(Constants.SOS_TIMER));
        intentTimer.putExtra("alarm", Constants.SOS_TIMER);
        startActivity(intentTimer);
    }

    /**
     * Stores the alarm name as started, then opens the map screen with the trigger code, cancel
     * code and name that MapAlarmsActivity uses to send it.
     */
    public void onSendAlarm(Object result) {
        String alarm = (String) result;
        ServiceSharedPreferenceRepository.setAlarmaStarted(alarm);
        Intent intent = new Intent(HomeActivity.this, MapAlarmsActivity.class);
        intent.putExtra("code", getCode(alarm));
        intent.putExtra("cancelCode", getCancelCode(alarm));
        intent.putExtra("alarm", alarm);
        startActivity(intent);
    }

    /**
     * A non-empty code from the login response wins over the configured one. For example, an empty
     * CIDEFIRE gives the configured fire code. SOS_TIMER always uses the configured delayed code,
     * and any other name is treated as assistance.
     */
    public static String getCode(final String alarm) {
        if (alarm.equals(Constants.SOS)) {
            if (RenvaTroApplication.getmAppLoginResponse().getCIDESOS().isEmpty()) {
                return RenvaTroApplication.getAppConfigData().getSosAlarmCode();
            } else {
                return RenvaTroApplication.getmAppLoginResponse().getCIDESOS();
            }
        } else if (alarm.equals(Constants.SOS_TIMER)) {
            return RenvaTroApplication.getAppConfigData().getSosDelayedCode();
        } else if (alarm.equals(Constants.FIRE)) {
            if (RenvaTroApplication.getmAppLoginResponse().getCIDEFIRE().isEmpty()) {
                return RenvaTroApplication.getAppConfigData().getFireAlarmCode();
            } else {
                return RenvaTroApplication.getmAppLoginResponse().getCIDEFIRE();
            }

        } else {
            if (RenvaTroApplication.getmAppLoginResponse().getCIDEASSIST().isEmpty()) {
                return RenvaTroApplication.getAppConfigData().getAssistanceAlarmCode();
            } else {
                return RenvaTroApplication.getmAppLoginResponse().getCIDEASSIST();
            }
        }
    }

    /**
     * Cancel codes come only from configuration and follow the same name matching as getCode, with
     * unmatched names treated as assistance.
     */
    public static String getCancelCode(final String alarm) {
        if (alarm.equals(Constants.SOS)) {
            return RenvaTroApplication.getAppConfigData().getSosCancelAlarmCode();
        } else if (alarm.equals(Constants.SOS_TIMER)) {
            return RenvaTroApplication.getAppConfigData().getSosDelayedRestorationCode();
        } else if (alarm.equals(Constants.FIRE)) {
            return RenvaTroApplication.getAppConfigData().getFireCancelAlarmCode();
        } else {
            return RenvaTroApplication.getAppConfigData().getAssistanceCancelAlarmCode();
        }
    }

    /**
     * Stops updates after the first fix, so only one location is taken; without either location
     * permission it returns before removing them.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager.removeUpdates(this);
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Checks the configured reader address. Its last six characters must not contain ':', which is
     * how an appended port is caught: a value ending in "x:8080" has the colon in that tail and is
     * rejected with the login error. A value containing "null" is rejected the same way.
     */
    private void processLogin(LoginResponse response) {
        String readerIp = RenvaTroApplication.getAppConfigData().getReaderIp().trim();
        String ipMarker = null;
        if (readerIp != null)
            //los ultimos caracteres de la IP no deben incluir un puerto
            ipMarker = readerIp.substring(readerIp.length() - 6);

        String portMarker = RenvaTroApplication.getAppConfigData().getReaderPort();

        // No account in the response: the app data and geofences are cleared, and the accept
        // button sends the NAK broadcast that the app handles elsewhere.
        if (response.getSmartPanic() == null) {
            new ReadWriteLog().writeOnLog(getResources().getString(R.string.no_account));
            Toast.makeText(HomeActivity.this, getResources().getString(R.string.no_account), Toast.LENGTH_LONG).show();
            unregisterGeofences();
            RenvaTroApplication.getAppContext().clearData();

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.nak_message);
            builder.setCancelable(false)
                    .setPositiveButton(R.string.accept,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent intent = new Intent("com.smartpanics.android.codigovioleta.NAK_BROADCAST");
                                    sendBroadcast(intent);
                                }
                            });
            try {
                AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (ipMarker.contains(":") || readerIp.contains("null")) {
            Toast.makeText(this, getResources().getString(R.string.login_error), Toast.LENGTH_LONG).show();
        } else {
            //setea todo lo de configuracion y lo salva en el preference folder
            RenvaTroApplication.getAppContext().setLoginResponse(response, false);
            // These loads get a null listener, so they are not part of the onSuccess/onError
            // chain.
            RenvaTroApplication.getAppContext().downloadAppImages(HomeActivity.this);
            RenvaTroApplication.getAppContext().checkStartGeoLocationReportService();

            String finalAgreement = response.getConfig().getAGREEMENT();

            new ReadWriteLog().logGoogleApiKey(RenvaTroApplication.getAppConfigData().getGoogleKey());

            //Load Modules
            new GetMailSenderUseCase().execute(null);
            new GetModulesUseCase().execute(null);
            new GetGeoFencesUseCase().getGeoFences(null);
            //Apply user configuration
            checkConfigurationChanges();
            checkLicense(finalAgreement);
            // The reader address and port are compared with the current server; only a difference
            // leads to a test login against the reader.
            IpPortModel readerIpPort = new IpPortModel(readerIp, portMarker);
            IpPortModel serverIpPort = new IpPortModel(RenvaTroApplication.getAppServerData().getIp(), String.valueOf(RenvaTroApplication.getAppServerData().getPort()));

            checkServerConfiguration(readerIpPort, serverIpPort);
        }
    }

    /**
     * The string forms decide equality, so the same domain and port in both means no test call.
     */
    private void checkServerConfiguration(IpPortModel readerIpPort, IpPortModel serverIpPort) {
        if (readerIpPort.toString().equals(serverIpPort.toString())) {
            return;
        }

        callTestIpPortCall(readerIpPort);
    }

    /**
     * Logs in against the reader address. Only an answer with a non-empty account name and phone
     * switches the app to that address and restarts the network services; errors leave the current
     * server in place.
     */
    private void callTestIpPortCall(IpPortModel readerIpPort) {
        DisposableObserver observer = new DisposableObserver<LoginResponse>() {
            @Override
            public void onNext(LoginResponse response) {
                if (response.getSmartPanic() != null && response.getConfig() != null) {
                    String serverName = response.getSmartPanic().getNombre();
                    String phone = response.getSmartPanic().getTelefono();

                    if (serverName != null && !serverName.isEmpty() && phone != null && !phone.isEmpty()) {
                        RenvaTroApplication.getAppContext().clearIpPort();
                        RenvaTroApplication.getAppContext().setIpPort(readerIpPort.getDomain(), readerIpPort.getPort(), serverName, phone);
                        ServiceGenerator.restartServices();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        TestIpPortUseCase testIpPortUseCase = new TestIpPortUseCase(Schedulers.io(), AndroidSchedulers.mainThread(), readerIpPort.getDomain(), readerIpPort.getPort());
        testIpPortUseCase.setLoginBody(new LoginBody(RenvaTroApplication.getAppServerData().getName(), RenvaTroApplication.getAppServerData().getPhone()));
        testIpPortUseCase.execute(observer);
    }

    /**
     * A stored accepted version that differs from the configured one shows the terms panel with
     * the agreement text. A match only records the check time that the six-hour rule in onResume
     * uses.
     */
    private void checkLicense(String finalAgreement) {
        Log.d(TAG, "Controlando licencia");
        if (!FirstConfigSharedPreferenceRepository.getLicenseVersionAccepted().equals(RenvaTroApplication.getAppConfigData().getLicenseVersion())) {
            Log.d(TAG, "Licencia cambió, aceptar nueva");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((TextView) findViewById(R.id.tvLicense)).setText(finalAgreement);
                    findViewById(R.id.rlTerms).setVisibility(View.VISIBLE);
                }
            });
        } else {
            RenvaTroApplication.getAppContext().setLasttimeTermsChecked(System.currentTimeMillis());
        }
    }

    /**
     * Accepting stores the configured licence version and check time and hides the panel.
     * Cancelling asks for confirmation and then reports the decline through sendDecline.
     */
    private void setTermsListeners() {
        findViewById(R.id.btnOk).setOnClickListener(view -> {
            FirstConfigSharedPreferenceRepository.setLicenseVersionAccepted(RenvaTroApplication.getAppConfigData().getLicenseVersion());
            RenvaTroApplication.getAppContext().setLasttimeTermsChecked(System.currentTimeMillis());
            findViewById(R.id.rlTerms).setVisibility(View.GONE);
        });

        findViewById(R.id.btn_cancel).setOnClickListener(view -> runOnUiThread(() -> {
            Dialog exitDialog = new CustomDialog(HomeActivity.this, null, getString(R.string.alert_body_no_accept_license), true, getString(R.string.yes), new DialogListener() {
                @Override
                public void onFinished(Object result) {
                    if ((boolean) result)
                        sendDecline();
                }
            });
            exitDialog.show();
        }));
    }

    /**
     * Sends a TERMS_DECLINED event on the alarm-handler queue with the device id and battery
     * level. Success and failure both end in restartApp; an SMS fallback is queued through the
     * app's SMS queue.
     */
    private void sendDecline() {
        int id = RenvaTroApplication.getAppContext().getPacketid();
        findViewById(R.id.llProgress).setVisibility(View.VISIBLE);
        Packet packet = new EventPacket(new SendPacketServiceListener() {
            @Override
            public void onSendComplete(String response, long id, String eventType) {
                findViewById(R.id.llProgress).setVisibility(View.GONE);
                restartApp();
            }

            @Override
            public void onSendFailed(String response, long id) {
                findViewById(R.id.llProgress).setVisibility(View.GONE);
                restartApp();
            }

            @Override
            public void onSendProgress(int totalBytesWritten) {
            }

            @Override
            public void onSmsSend(List<String> smsParts, String smsNumber) {
                RenvaTroApplication.getAppContext().getSmsQueue().addSms(smsParts, smsNumber, true);
            }
        }, new Date().getTime(), Constants.TERMS_DECLINED, id, 0, "CLNA", ToolBox.getDeviceImei(this), "0", "0", "0", "NULL", Math.round(ToolBox.getBatteryLevel(this)), 0, "", "", "", "", "", ", sV");
        SendPacketService.getInstance().sendPacket(packet, queueId);
    }

    /**
     * Wipes the stored data and the first-configuration preferences, then sends the NAK broadcast
     * that the app handles elsewhere.
     */
    private void restartApp() {
        RenvaTroApplication.getAppContext().clearData();
        FirstConfigSharedPreferenceRepository.clear();
        Intent intent = new Intent("com.smartpanics.android.codigovioleta.NAK_BROADCAST");
        sendBroadcast(intent);
    }

    @Override
    public void onDownloadImageFinished() {
        setBackgroundImage();
    }

    /**
     * Names the environment entry from the configured function name when there is one, otherwise
     * from resources. Mode 0 hides an entry, mode 1 shows white text, and any other mode shows
     * gray text.
     */
    private void updateAdapterList() {
        String entorno = "";
        if (RenvaTroApplication.getmAppLoginResponse().getConfig().getFunciones_principales() != null) {
            try {
                FuncionesPrincipales funcionesPrincipales = new FuncionesPrincipales("FuncMiEntorno");
                funcionesPrincipales = RenvaTroApplication.getmAppLoginResponse().getConfig().getFunciones_principales().get(RenvaTroApplication.getmAppLoginResponse().getConfig().getFunciones_principales().indexOf(funcionesPrincipales));
                entorno = funcionesPrincipales.getNombre().length() > 0 ? funcionesPrincipales.getNombre() : getString(R.string.my_Environment);
            } catch (Exception e) {
                entorno = getString(R.string.my_Environment);
            }
        } else {
            entorno = getString(R.string.my_Environment);
        }
        tvEntorno.setText(PhotoDeviceFragment.camelCase(entorno));
        llEntorno.setVisibility(mHomeDataEntity.getModoFuncMiEntorno() == 0 ? View.GONE : View.VISIBLE);
        llServicioTecnico.setVisibility(mHomeDataEntity.getBtnModoBtnRequestService() == 0 ? View.GONE : View.VISIBLE);
        tvEntorno.setTextColor(mHomeDataEntity.getModoFuncMiEntorno() == 1 ? Color.WHITE : getColor(R.color.darkGrayRenvaTro));
        tvServicioTecnico.setTextColor(mHomeDataEntity.getBtnModoBtnRequestService() == 1 ? Color.WHITE : getColor(R.color.darkGrayRenvaTro));
    }

    private void loadDrawerList() {
        updateAdapterList();
        // Each menu entry clears the overlay back stack, shows its fragment in place of the pager,
        // sets the title and closes the menu.
        llNotifCenter.setOnClickListener(v -> {
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            cambiarVista(getSupportFragmentManager(), new NotificationCenterFragment());
            viewPager.setVisibility(View.GONE);
            flFunciones.setVisibility(View.VISIBLE);
            tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.notification_center)));
            TabLayout.Tab tab = mSlidingTabLayout.getTabAt(0);
            llMenuH.setVisibility(View.GONE);
        });
        llEntorno.setOnClickListener(v -> {
            // Mode 2 shows the entry in gray and leaves the tap without effect; the technical
            // service entry below works the same way.
            if (mHomeDataEntity.getModoFuncMiEntorno() != 2) {
                getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                cambiarVista(getSupportFragmentManager(), new EnvironmentFragment());
                viewPager.setVisibility(View.GONE);
                flFunciones.setVisibility(View.VISIBLE);
                tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.my_Environment)));
                TabLayout.Tab tab = mSlidingTabLayout.getTabAt(0);
                llMenuH.setVisibility(View.GONE);
            }
        });
        llServicioTecnico.setOnClickListener(v -> {
            if (mHomeDataEntity.getBtnModoBtnRequestService() != 2) {
                getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                cambiarVista(getSupportFragmentManager(), new RequestServiceFragment());
                viewPager.setVisibility(View.GONE);
                flFunciones.setVisibility(View.VISIBLE);
                tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.awcc_technical_service)));
                TabLayout.Tab tab = mSlidingTabLayout.getTabAt(0);
                llMenuH.setVisibility(View.GONE);
            }
        });
        llConfig.setOnClickListener(v -> {
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // With a non-empty PIN and pinConfiguration equal to 1, settings open only after the
            // PIN dialog completes. The menu closes at once either way.
            if (RenvaTroApplication.getAppGlobalData().getPin() != null && !RenvaTroApplication.getAppGlobalData().getPin().equals("") && RenvaTroApplication.getAppContext().getPinConfiguration() == 1) {
                Dialog dialog = new PinDialog(HomeActivity.this, result -> {
                    cambiarVista(getSupportFragmentManager(), new SettingsFragment());
                    viewPager.setVisibility(View.GONE);
                    flFunciones.setVisibility(View.VISIBLE);
                    tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.settings)));
                    TabLayout.Tab tab = mSlidingTabLayout.getTabAt(0);
                });
                dialog.show();
            } else {
                cambiarVista(getSupportFragmentManager(), new SettingsFragment());
                viewPager.setVisibility(View.GONE);
                flFunciones.setVisibility(View.VISIBLE);
                tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.settings)));
                TabLayout.Tab tab = mSlidingTabLayout.getTabAt(0);
            }
            llMenuH.setVisibility(View.GONE);
        });
        btnCerrar.setOnClickListener(v -> {
            llMenuH.setVisibility(View.GONE);
        });
    }

    /**
     * Replaces the overlay fragment without adding to the back stack, so back closes the overlay
     * itself.
     */
    public static void cambiarVista(FragmentManager fm, Fragment fragment) {
        fm.beginTransaction().replace(R.id.flFunciones, fragment).commit();
    }

    /**
     * Replaces the overlay fragment and adds to the back stack, so onBackPressed pops back to the
     * previous fragment before closing the overlay.
     */
    public static void navegar(FragmentManager fm, Fragment fragment) {
        fm.beginTransaction().replace(R.id.flFunciones, fragment).addToBackStack(null).commit();
    }

    /**
     * Same gate as the SOS alarm, with an optional PIN; it then opens the on-my-way mode dialog
     * instead of a cancel countdown.
     */
    @Override
    public void startOnMyWayAlarm() {
        if (RenvaTroApplication.getAppConfigData().getSosAlarmCode() != null) {
            if (RenvaTroApplication.getAppGlobalData().getPin() != null && !RenvaTroApplication.getAppGlobalData().getPin().equals("") && RenvaTroApplication.getAppContext().getPinAlarmStarts() == 1) {
                Dialog dialog = new PinDialog(HomeActivity.this, result -> {
                    onMyWayModeDialog = new OnMyWayModeDialog(HomeActivity.this, null);
                    onMyWayModeDialog.show();
                });
                dialog.show();
            } else {
                onMyWayModeDialog = new OnMyWayModeDialog(HomeActivity.this, null);
                onMyWayModeDialog.show();
            }
        } else {
            Toast.makeText(HomeActivity.this, getResources().getString(R.string.login_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void startWebView(AlarmaModel item) {
        Intent intentAbout = new Intent(this, ShowWebViewActivity.class);
        intentAbout.putExtra("from_activity", "act_my_alarms");
        intentAbout.putExtra("EXTRA_URL", item.getUrl());
        startActivity(intentAbout);
    }

    /**
     * Without CALL_PHONE it returns quietly. ACTION_CALL dials at once, with no dialer screen for
     * confirmation.
     */
    @Override
    public void startCall(AlarmaModel item) {
        try {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + item.getTelephone()));
            startActivity(callIntent);
        } catch (ActivityNotFoundException activityException) {
            Log.e("Calling a Phone Number", "Call failed", activityException);
        }
    }

    @Override
    public void startOneTimeAlarm(AlarmaModel item) {
        Intent intent = new Intent(this, AlertaComposeActivity.class);
        intent.putExtra("EXTRA_NAME", item.getText());
        intent.putExtra("EXTRA_ICON", item.getImageUrl());
        // Type 200 goes with the remote image in EXTRA_ICON; the alert screen also gets the local
        // resource.
        intent.putExtra("EXTRA_TYPE_ICON", 200);
        intent.putExtra("EXTRA_ALERT_CODE", item.getCode());
        intent.putExtra("EXTRA_COLOR", item.getColor());
        intent.putExtra("EXTRA_TITLE", getString(R.string.my_alarms));
        intent.putExtra("EXTRA_ICON_RESOURCE", item.getResource());
        startActivity(intent);
    }

    /**
     * Maps a tab code to its icon, and the adapter finds the page by icon: code 2 gives
     * icon_grupos and moves to that page. Code 5 opens the command fragment in the overlay, and
     * unknown codes do nothing.
     */
    @Override
    public void switchToActivity(int tab) {
        int tabIcon = -1;
        if (tab == 0 || tab == 5) {
            tabIcon = R.drawable.icon_cuentas;
        } else if (tab == 1) {
            tabIcon = R.drawable.icon_moviles;
        } else if (tab == 2) {
            tabIcon = R.drawable.icon_grupos;
        } else if (tab == 3) {
            tabIcon = R.drawable.icon_alertas;
        } else if (tab == 4) {
            tabIcon = R.drawable.icon_camaras;
        }
        if (tabIcon != -1 && tab != 5) {
            viewPager.setCurrentItem(pagerAdapter.getPageIndex(tabIcon));
        }
        if (tab == 5) {
            cambiarVista(getSupportFragmentManager(), new CommandFragment());
            viewPager.setVisibility(View.GONE);
            flFunciones.setVisibility(View.VISIBLE);
            tvTitle.setText(PhotoDeviceFragment.camelCase(getString(R.string.my_command)));
        }
    }

    /**
     * Logs the tap, then opens the camera only if some app handles the capture intent; otherwise
     * nothing happens. From Android M on, the file is passed as a FileProvider URI, and before
     * that as a file URI.
     */
    public void requestOnMyWayCamera() {
        String date = ToolBox.getLogDateString();
        new ReadWriteLog().writeOnLog(Constants.SOS_TIMER, date.substring(0, 8), date.substring(8, 14), "CLICK TAKE PICTURE", RenvaTroApplication.getAppContext().getSosDelayedSendImageCode(), "");
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> resolvedIntentActivities = this.getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolvedIntentActivities != null && resolvedIntentActivities.size() > 0) {
            createImageFile();
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? FileProvider.getUriForFile(this, "com.smartpanics.android.codigovioleta.provider", file) : Uri.fromFile(file));
            startActivityForResult(cameraIntent, CAMERA_REQUEST);
        }
    }

    /**
     * CAMERA_REQUEST sends the on-my-way photo. LAUNCH_CAMERA and GALLERY_REQUEST replace and
     * upload the profile picture. A result that is not OK, for any request code, shows the upload
     * error toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            String date = ToolBox.getLogDateString();
            new ReadWriteLog().writeOnLog(Constants.SOS_TIMER, date.substring(0, 8), date.substring(8, 14), "PICTURE TAKEN: " + photoPath, RenvaTroApplication.getAppContext().getSosDelayedSendImageCode(), "");
            sendImage();
        }

        if (requestCode == LAUNCH_CAMERA && resultCode == RESULT_OK) {
            setPic();
            uploadImage(mPhotoPath);
        } else if (requestCode == GALLERY_REQUEST && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                try {
                    // The copy goes through getImageFile, which sets mPhotoPath, so it must come
                    // before setPic and uploadImage. An image that cannot be read throws here and
                    // ends in the error toast.
                    copyImageInAppFolder(uri);
                    setPic();
                    uploadImage(mPhotoPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(HomeActivity.this, getString(R.string.error_uploading_picture), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (resultCode != RESULT_OK) {
            Toast.makeText(HomeActivity.this, getString(R.string.error_uploading_picture), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Uses the app's external files folder from Lollipop on, creating one directory level if
     * needed. The name is the device id, '_' and a yyyyMMdd_HHmmss stamp, and simplePhotoPath
     * keeps only that stamp.
     */
    private void createImageFile() {
        String imageTag = "/SmartPanics/";
        File path = new File(Environment.getExternalStorageDirectory().toString() + imageTag);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            path = new File(getApplicationContext().getExternalFilesDir(null).toString() + imageTag);
        }
        if (!path.exists()) {
            path.mkdir();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", new Locale("en_US")).format(new Date());
        String fileName = ToolBox.getDeviceImei(this) + "_";
        file = new File(path, fileName + timeStamp + ".jpg");
        photoPath = file.getAbsolutePath();
        simplePhotoPath = timeStamp;

    }

    /**
     * The picture is resized in place; only on success are both paths broadcast to the on-my-way
     * service as a SEND_IMAGE event. A failure is logged and shown.
     */
    private void sendImage() {
        if (ImageResizer.resize(file)) {
            Intent pp = new Intent("com.smartpanics.android.codigovioleta.service.impl.OnMyWayService");
            pp.putExtra("EVENT", "SEND_IMAGE");
            pp.putExtra("PHOTO_PATH", photoPath);
            pp.putExtra("SIMPLE_PHOTO_PATH", simplePhotoPath);
            sendBroadcast(pp);
        } else {
            String date = ToolBox.getLogDateString();
            new ReadWriteLog().writeOnLog(Constants.SOS_TIMER, date.substring(0, 8), date.substring(8, 14), "ERROR PROCESSING PICTURE: " + photoPath, RenvaTroApplication.getAppContext().getSosDelayedSendImageCode(), "");
            Toast.makeText(HomeActivity.this, getResources().getString(R.string.sending_image_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Does nothing until a server IP is stored. The request runs on the IO scheduler and the
     * answer is handled on the main thread.
     */
    protected void tryLogin(boolean fromSplash) {
        if (RenvaTroApplication.getAppServerData().getIp() != null) {
            DisposableObserver observer = new DisposableObserver<LoginResponse>() {
                @Override
                public void onNext(LoginResponse response) {
                    if (loading != null)
                        loading.hide();
                    // No account: local data and geofences are cleared, and the accept button
                    // sends the NAK broadcast.
                    if (response.getSmartPanic() == null) {
                        new ReadWriteLog().writeOnLog(getResources().getString(R.string.no_account));
                        Toast.makeText(HomeActivity.this, getResources().getString(R.string.no_account), Toast.LENGTH_LONG).show();
                        unregisterGeofences();
                        RenvaTroApplication.getAppContext().clearData();

                        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                        builder.setMessage(R.string.nak_message);
                        builder.setCancelable(false)
                                .setPositiveButton(R.string.accept,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent("com.smartpanics.android.codigovioleta.NAK_BROADCAST");
                                                sendBroadcast(intent);
                                            }
                                        });
                        try {
                            AlertDialog dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        //setea todo lo de configuracion y lo salva en el preference folder
                        RenvaTroApplication.getAppContext().setLoginResponse(response, false);
                        RenvaTroApplication.getAppContext().downloadAppImages(HomeActivity.this);
                        RenvaTroApplication.getAppContext().checkStartGeoLocationReportService();

                        String finalAgreement = response.getConfig().getAGREEMENT();

                        new ReadWriteLog().logGoogleApiKey(RenvaTroApplication.getAppConfigData().getGoogleKey());

                        //Load Modules
                        getNextData(serviceToLoad[0]);
                        new GetMailSenderUseCase().execute(null);
                        new GetModulesUseCase().execute(null);
                        new GetGeoFencesUseCase().getGeoFences(null);
                        RenvaTroApplication.getAppContext().checkSosOnPowerButton();
                        checkConfigurationChanges();
                        checkLicense(finalAgreement);
                    }
                    // processLogin then runs on the same response as well, whichever branch ran
                    // above.
                    processLogin(response);
                }

                @Override
                public void onError(Throwable e) {
                    if (loading != null)
                        loading.hide();
                    String message;
                    try {
                        message = e.getMessage();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        message = "null";
                    }
                    new ReadWriteLog().writeOnLog("Unable to connect to the server, contact your provider. " + message);
                    Toast.makeText(HomeActivity.this, getResources().getString(R.string.login_error), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onComplete() {
                }
            };
            LoginUseCase luc = new LoginUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
            luc.setLoginBody(new LoginBody(RenvaTroApplication.getAppServerData().getName(), RenvaTroApplication.getAppServerData().getPhone()));
            luc.execute(observer);
        }
    }

    /**
     * Steps 1 to 3 load modules, mail senders and geofences with this activity as listener; other
     * step numbers request nothing.
     */
    public void getNextData(int service) {
        switch (service) {
            case 1:
                new GetModulesUseCase().execute(this);
                Log.d(TAG, "Loading Modules");
                break;
            case 2:
                new GetMailSenderUseCase().execute(this);
                Log.d(TAG, "Loading Mails");
                break;
            case 3:
                new GetGeoFencesUseCase().getGeoFences(this);
                Log.d(TAG, "Loading Geofences");
                break;
        }
    }

    /**
     * Marks the finished step as loaded in the global data, then moves the chain on.
     */
    @Override
    public void onSuccess(int service) {
        switch (service) {
            case 1:
                RenvaTroApplication.getAppGlobalData().setModulesLoaded(true);
                break;
            case 2:
                RenvaTroApplication.getAppGlobalData().setMailsLoaded(true);
                break;
            case 3:
                RenvaTroApplication.getAppGlobalData().setGeofencesLoaded(true);
                break;
        }

        calculateNextService();
    }

    @Override
    public void onError() {

        calculateNextService();
    }

    /**
     * Trace: finishing step 1 makes the count 1 and loads serviceToLoad[1] = 2, then 2 loads 3,
     * then 3 calls getNextData(5); at 4 the count reaches the array length and the chain stops.
     */
    private void calculateNextService() {
        servicesLoaded++;
        if (servicesLoaded < serviceToLoad.length) {
            getNextData(serviceToLoad[servicesLoaded]);
        }
    }

    /**
     * Sets up the poll broadcast only once, first after 30 * 60 * 1000 = 1800000 ms and then about
     * every 30 minutes. It is inexact, so the system may batch it.
     */
    public void scheduleAlarm() {
        if (alarmManager == null) {
            Intent intent = new Intent(POLL_ALARM_BROADCAST);
            alarmIntent = PendingIntent.getBroadcast(this, REQCOD_ENCUESTA, intent, PendingIntent.FLAG_IMMUTABLE);

            long time = System.currentTimeMillis() + (30 * 60 * 1000);
            alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, time, (30 * 60 * 1000), alarmIntent);
        }
    }

    /**
     * True only between onCreate and the end of the first onResume.
     */
    public static boolean isHomeCreated() {
        return isAppCreated;
    }

    /**
     * Static so receivers can hide the Bluetooth icon; it acts on the view of the last created
     * home screen.
     */
    public static void hideImgBT() {
        ivBluetooth.setVisibility(View.GONE);

    }

    /**
     * Fetches up to 1000 account rows filtered by group and account, then picks the row whose IMEI
     * matches this device into the item field; without a match it stays as it was (null at first),
     * and getPhotoName and linkPictureWithUser later read it.
     */
    private void getImage() {
        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());

        String path = RenvaTroApplication.getAppServerData().getIp() + ":" + port;

        // Up to 1000 rows, filtered by group and account id; the JSON filter is URL-encoded so it
        // passes as one query value.
        path += "/rest/search/smartpaniccuenta?limit=1000&filter=";
        path += Uri.encode("[{\"property\":\"GrupoId\",\"value\":" + RenvaTroApplication.getAppConfigData().getGrupoId() + "},{\"property\":\"CuentaId\",\"value\":" + RenvaTroApplication.getAppConfigData().getAccountId() + "}]");

        path += Util.getTimeStampParam(false);

        HttpGetRequest request = new HttpGetRequest(path, new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean success, String result) {
                CuentaModel cuentaModel = null;
                if (success) {
                    try {
                        JSONArray array = new JSONObject(result).getJSONArray("rows");

                        for (int i = 0; i < array.length(); i++) {
                            SmartPanic row = new SmartPanic();
                            boolean loaded = row.parseJson(array.getJSONObject(i));
                            // Only a row that parses and whose IMEI equals this device's is kept;
                            // the loop stops at the first such row.
                            if (loaded && row.getImei().equals(RenvaTroApplication.getAppGlobalData().getImei())) {
                                item = row;
                                cuentaModel = new CuentaModel(item);
                                break;
                            }
                        }

                    } catch (Exception e) {

                    }
                }
                // The avatar bypasses the network and memory caches, so a picture replaced under
                // the same name is shown fresh.
                if (cuentaModel != null) {
                    Picasso.with(HomeActivity.this)
                            .load(ImageBeHelper.getImageUrl(cuentaModel))
                            .placeholder(R.drawable.icon_group_enabled)
                            .error(R.drawable.icon_group_enabled)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(ivImage);
                }
            }

            @Override
            public void onProgressUpdated(int progress) {

            }
        }, TokenType.HYBRID);
        request.execute();
    }


    /**
     * Needs an app that handles the capture intent. getImageFile throws a NullPointerException
     * while item is still null, and the catch turns that into the error toast.
     */
    private void launchCamera() {
        // Create the capture image intent
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(this.getPackageManager()) != null) {
            // Create the temporary File where the photo should go
            File photoFile = null;
            try {
                photoFile = getImageFile();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? FileProvider.getUriForFile(this, "com.smartpanics.android.codigovioleta.provider", photoFile) : Uri.fromFile(photoFile));

                startActivityForResult(takePictureIntent, LAUNCH_CAMERA);
            } else {
                Toast.makeText(HomeActivity.this, getString(R.string.error_uploading_picture), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates the target file in the same folder as createImageFile and sets mPhotoName and
     * mPhotoPath, which setPic, uploadImage and linkPictureWithUser read.
     */
    private File getImageFile() {
        String imageTag = "/SmartPanics/";
        File path = new File(Environment.getExternalStorageDirectory().toString() + imageTag);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            path = new File(RenvaTroApplication.getAppContext().getExternalFilesDir(null).toString() + imageTag);
        if (!path.exists()) {
            path.mkdir();
        }
        mPhotoName = getPhotoName();

        File photo = new File(path, mPhotoName);
        mPhotoPath = photo.getAbsolutePath();
        return photo;
    }

    /**
     * The account ids give a fixed name, so each new picture overwrites the previous file under
     * that name. When either id is empty, a random UUID name is used.
     */
    private String getPhotoName() {
        if (!item.getUsuiIdCuenta().isEmpty() && !item.getUsuiId().isEmpty())
            return item.getUsuiIdCuenta() + "_" + item.getUsuiId() + ".jpg";
        else
            return UUID.randomUUID().toString() + ".jpg";
    }

    /**
     * Clears the old image, rotates the file on disk to its upright orientation at a 300 by 300
     * bound, then loads it without caches because the file name may repeat.
     */
    private void setPic() {
        ivImage.setImageBitmap(null);
        PhotoRotation photoRotation = new PhotoRotation(mPhotoPath);
        photoRotation.rotateImageAndReplaceFileIfNeeded(300, 300);
        File imgFile = new File(mPhotoPath);
        Picasso.with(HomeActivity.this)
                .load(imgFile)
                .placeholder(R.drawable.icon_group_enabled)
                .error(R.drawable.icon_group_enabled)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(ivImage);
    }

    /**
     * Each upload gets its own queue with the user token. Success leads on to linkPictureWithUser,
     * and failure clears the avatar and shows the error.
     */
    private void uploadImage(String path) {
        String token = RenvaTroApplication.getAppConfigData().getAwccUserToken();
        mPhotoQueueId = SendPacketService.getInstance().createQueue(new JsonPostFileSender("/rest/upload/new?search=renvatroMiscFile", token));

        Packet packet = new FilePacket(new SendPacketServiceListener() {
            @Override
            public void onSendComplete(String response, long packetId, String eventType) {
                linkPictureWithUser();
            }

            @Override
            public void onSendFailed(String response, long packetId) {
                ivImage.setImageBitmap(null);
                Toast.makeText(HomeActivity.this, R.string.error_uploading_picture, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSendProgress(int totalBytesWritten) {

            }

            @Override
            public void onSmsSend(List<String> smsParts, String smsNumber) {
                RenvaTroApplication.getAppContext().getSmsQueue().addSms(smsParts, smsNumber, true);
            }
        }, path, "image/jpeg");

        Log.d("Photo", path);
        String id = packet.getId();
        SendPacketService.getInstance().sendPacket(packet, mPhotoQueueId);
    }

    /**
     * Writes the new file name into the account row, then PUTs the row's link JSON to the user
     * path; a failure clears the avatar.
     */
    public void linkPictureWithUser() {
        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        String path = RenvaTroApplication.getAppServerData().getIp() + ":" + port;
        path += "/Rest/Usuario/" + item.getUsuIdKey();
        path += Util.getTimeStampParam(true);

        String token = RenvaTroApplication.getAppConfigData().getAwccUserToken();

        item.setUsucImagen(mPhotoName);

        mRequestLinkUserWithPic = new HttpPutStringRequest(path, "application/json", item.getJsonLinkImageWithUser(), new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean success, String result) {
                if (success) {
                    Toast.makeText(HomeActivity.this, R.string.ok_uploading_picture, Toast.LENGTH_SHORT).show();
                } else {
                    ivImage.setImageBitmap(null);
                    Toast.makeText(HomeActivity.this, R.string.error_uploading_picture, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onProgressUpdated(int progress) {
            }
        }, TokenType.HYBRID);
        mRequestLinkUserWithPic.execute();
    }

    /**
     * From Android 13 on, the gallery opens without READ_EXTERNAL_STORAGE. Before that, the
     * permission is requested with code 1987, and the result handler retries.
     */
    public void checkPermissionsAndChoosePhotoFromGallary() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(galleryIntent, GALLERY_REQUEST);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1987);
        }
    }

    /**
     * For code 1987, an empty result means the request was cancelled. A grant reopens the gallery,
     * and a denial shows the settings snackbar.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1987) {
            if (grantResults.length <= 0) {
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i(TAG, "Permission granted, updates requested, starting location updates");
                checkPermissionsAndChoosePhotoFromGallary();
            } else {
                showSnackbarPermission();
            }
        }
    }

    /**
     * The snackbar action opens the app-details settings for the package named in the URI, so the
     * user can grant the permission there.
     */
    private void showSnackbarPermission() {
        showSnackbarLong(R.string.permission_denied_explanation, R.string.settings, v -> {
            Intent intent = new Intent();
            intent.setAction(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", "com.smartpanics.android.codigovioleta", null);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
    }

    private void showSnackbarLong(final int mainTextStringId, final int actionStringId,
                                  View.OnClickListener listener) {
        Snackbar.make(
                        findViewById(android.R.id.content),
                        getResources().getString(mainTextStringId),
                        Snackbar.LENGTH_LONG)
                .setAction(getString(actionStringId), listener).show();
    }

    /**
     * Returns the DATA column of the first row for the URI; the cursor is closed in finally.
     */
    public String getRealPathFromUri(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies the whole picked image, read through the content resolver, into a new app-folder
     * file through getImageFile, which also updates mPhotoName and mPhotoPath.
     */
    public void copyImageInAppFolder(Uri uri) throws Exception {
        FileInputStream in = new ParcelFileDescriptor.AutoCloseInputStream(getContentResolver().openFileDescriptor(uri, "r"));
        FileOutputStream out = new FileOutputStream(getImageFile());
        FileChannel inChannel = in.getChannel();
        FileChannel outChannel = out.getChannel();
        inChannel.transferTo(0, inChannel.size(), outChannel);
        in.close();
        out.close();
    }

    /**
     * Asks for at most one thing per resume, in this order: notifications, location always, then
     * battery optimisation. Cancelling one prompt leads to the next, and once nothing is missing,
     * a leftover prompt is dismissed.
     */
    private void checkNotificationPermissions() {
        if (PermissionUtil.checkNotificationPermissions(this) != PackageManager.PERMISSION_GRANTED) {
            showNotificationPermissionPopUp();
        } else if (shouldShowLocationPermissionPopUp()) {
            showLocationPermissionPopUp();
        } else if (shouldShowBatteryOptimizationPopUp()) {
            showBatteryOptimizationPopUp();
        } else {
            if (customDialog != null)
                customDialog.dismiss();
        }
    }

    /**
     * shows a {@link Dialog} prompting a permission request.
     */
    private void showNotificationPermissionPopUp() {
        // Accepting opens the notification settings, and cancelling moves on to the location
        // prompt if it is still needed.
        customDialog = CustomDialog.getInstance(this, null, getResources().getString(R.string.permissions_notifications), false,
                getResources().getString(R.string.accept), result -> {
                    PermissionUtil.showNotificationSettings(this, null);
                });
        customDialog.setOnCancelListener(permissionDialog -> {
            if (shouldShowLocationPermissionPopUp())
                showLocationPermissionPopUp();
        });
        customDialog.show();
    }

    private boolean shouldShowLocationPermissionPopUp() {
        return !PermissionUtil.isLocationPermissionAlwaysGranted(this);
    }

    private void showLocationPermissionPopUp() {
        // A true result opens the location settings and a false one moves on to the battery
        // prompt; it returns null because the callback expects a value.
        customDialog = CustomInstructionDialog.Companion.getInstance(this, result -> {
            if ((boolean) result) {
                PermissionUtil.openLocationSettings(this);
            } else if (shouldShowBatteryOptimizationPopUp()) {
                showBatteryOptimizationPopUp();
            }
            return null;
        });
        customDialog.setOnCancelListener(permissionDialog -> {
            if (shouldShowBatteryOptimizationPopUp())
                showBatteryOptimizationPopUp();
        });
        customDialog.show();
    }

    private boolean shouldShowBatteryOptimizationPopUp() {
        return PermissionUtil.isBatteryOptimizationEnabled(this);
    }

    /**
     * Last prompt in the chain; accepting opens the battery optimisation settings, and its cancel
     * listener does nothing.
     */
    private void showBatteryOptimizationPopUp() {
        customDialog = CustomDialog.getInstance(this, null, getResources().getString(R.string.permissions_battery), false,
                getResources().getString(R.string.accept), result -> {
                    PermissionUtil.openBatteryOptimizationSettings(this);
                });
        customDialog.setOnCancelListener(permissionDialog -> {
        });
        customDialog.show();
    }
}
