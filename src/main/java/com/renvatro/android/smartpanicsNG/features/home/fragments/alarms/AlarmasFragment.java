/*
 * Shows the home screen's alarm buttons and turns presses on them into alarm actions. After the
 * first layout pass, getListButtons builds the button list from the login response, or from app
 * configuration when no login is stored. setupUI then picks a grid shape for that list and hands
 * it to AlarmasAdapter. The adapter reports touch, release and click back through the listener
 * field: touch and release play sounds, and a click checks permissions, logs the alarm and
 * forwards it to the host activity through OnAlarmasInteractionListener. The blocksoundbuttons
 * flag links these callbacks, so a release that follows a click stays silent.
 */
package com.renvatro.android.smartpanicsNG.features.home.fragments.alarms;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.AppConfigData;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.btnurls.UrlBtnHomeAlarm;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.LoginResponse;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.features.talerts.AlertaComposeActivity;
import com.renvatro.android.smartpanicsNG.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class AlarmasFragment extends Fragment {
    /**
     * Button ids that each AlarmaModel carries and that the click handler switches on. sendEvent
     * compares the same values against the model's type.
     */
    public static final int ID_PANICO = 1;
    public static final int ID_FUEGO = 2;
    public static final int ID_ASISTENCIA = 3;
    public static final int ID_EN_CAMINO = 4;
    public static final int ID_ESTOY_AQUI = 5;
    private static final String TAG = "AlarmasFragment";
    private LoginResponse loginResponse;
    Context context;
    AlarmasAdapter adapter;
    int height;
    RelativeLayout relativeLayout;
    /**
     * Visibility values for each button, taken from the login response or from configuration. Zero
     * hides a button; any other value shows it and is stored in its model. The initial -1 is
     * replaced on every call to getListButtons.
     */
    int estadoPanicoBtn = -1, estadoAsistenciaBtn = -1, estadoFuegoBtn = -1, estadoEnCaminoBtn = -1, estadoIamHereBtn = -1;
    /**
     * Shared by getListButtons, which refills it, and setupUI, whose span lookup reads its size
     * again each time the grid lays out.
     */
    List<AlarmaModel> list;
    RecyclerView viewAlarmas;
    private SoundPool sp;
    private int soundPress = 0;
    private int soundRelease = 0;
    /**
     * Set true when a click fires an alarm, so the release that follows plays no sound and shows
     * no snackbar. onReleaseAlarm, onResume and onPause set it back to false.
     */
    private boolean blocksoundbuttons = false;
    OnAlarmasInteractionListener startAlarmListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When no context is available, adapter and sp stay null. The listener field already
        // exists at this point because field initializers run before onCreate.
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        list = new ArrayList<>();
        context = getContext();
        if (context != null) {
            adapter = new AlarmasAdapter(context, listener);
            // Allows up to two sounds at once on the music stream, so the press and release sounds
            // can overlap.
            sp = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
            soundPress = sp.load(context, R.raw.onpress, 1);
            soundRelease = sp.load(context, R.raw.onrelease, 1);
        }
    }

    public void cleanup() {
        // The null check lets this run more than once. Setting sp to null marks the pool as
        // released.
        if (sp != null) {
            sp.release();
            sp = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(
                R.layout.alarm_fragment, container, false);
        viewAlarmas = (RecyclerView) v.findViewById(R.id.list_alarm_frag);
        // The height is cached app-wide. A value of 0 means no fragment has measured it yet.
        height = RenvaTroApplication.getAppGlobalData().getHeightSizeScreen();
        relativeLayout = v.findViewById(R.id.lay_alarm);
        // The list and grid are built only after the first layout pass, so that the layout's real
        // height is known.
        relativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Only the first measurement is stored. Later instances reuse the cached value and
                // skip this step.
                if (height == 0) {
                    RenvaTroApplication.getAppGlobalData().setHeightSizeScreen(relativeLayout.getHeight());
                    height = relativeLayout.getHeight();
                }
                if (getContext() != null) {
                    getListButtons();
                }
                setupUI();
                // Removing the listener makes the block run once per created view instead of after
                // every layout change.
                relativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        viewAlarmas.setAdapter(adapter);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        blocksoundbuttons = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        blocksoundbuttons = false;
    }

    /**
     * Returns only the permissions that are not yet granted, so an empty list means every needed
     * permission is held. On API 33 and later the list asks for POST_NOTIFICATIONS. Below that it
     * asks for WRITE_EXTERNAL_STORAGE instead.
     */
    private ArrayList<String> checkUserPermissions() {
        ArrayList<String> listPermissionsNeeded = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
            listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO);
            listPermissionsNeeded.add(Manifest.permission.READ_CONTACTS);
            listPermissionsNeeded.add(Manifest.permission.WRITE_CONTACTS);
            listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
            listPermissionsNeeded.add(Manifest.permission.POST_NOTIFICATIONS); // Notificaciones
        } else {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
            listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO);
            listPermissionsNeeded.add(Manifest.permission.READ_CONTACTS);
            listPermissionsNeeded.add(Manifest.permission.WRITE_CONTACTS);
            listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        ArrayList<String> listPermissionsNeededFinal = new ArrayList<>();
        for (String permissionNeeded : listPermissionsNeeded) {
            if (ContextCompat.checkSelfPermission(requireContext(), permissionNeeded) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeededFinal.add(permissionNeeded);
            }
        }
        return listPermissionsNeededFinal;
    }

    private void checkUserPermissionsMsg(ArrayList<String> permissionsNeeded) {
        String[] permissions = permissionsNeeded.toArray(new String[permissionsNeeded.size()]);
        // Uses request code 1. The result goes to the host activity's permission callback, not to
        // this fragment.
        ActivityCompat.requestPermissions(getActivity(), permissions, 1);
    }

    /**
     * Rebuilds the buttons only while the fragment is attached, because getListButtons needs
     * getString.
     */
    public void refreshUI() {
        if (getContext() != null) {
            getListButtons();
            setupUI();
        }
    }

    /**
     * Lists of more than three buttons use two columns. Smaller lists use one column, and the
     * RecyclerView is centred in its parent.
     */
    public void setupUI() {
        GridLayoutManager layout;
        int mSize = list.size();
        if (mSize > 3) {
            layout = new GridLayoutManager(context, 2);
        } else {
            layout = new GridLayoutManager(context, 1);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            viewAlarmas.setLayoutParams(params);
        }
        // Lays out four buttons as two full-width rows followed by a row of two. Five buttons
        // become one full-width row followed by two rows of two. Every other size gives each item
        // one span. Each result is also passed to adapter.setPosition, so the adapter receives the
        // span of the position it last asked about.
        layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int size = list.size();
                switch (size) {
                    case 4:
                        if (position < 2) {
                            adapter.setPosition(2);
                            return 2;
                        } else {
                            adapter.setPosition(1);
                            return 1;
                        }
                    case 5:
                        if (position == 0) {
                            adapter.setPosition(2);
                            return 2;
                        } else {
                            adapter.setPosition(1);
                            return 1;
                        }
                    default:
                        adapter.setPosition(1);
                        return 1;
                }
            }
        });
        viewAlarmas.setLayoutManager(layout);
        // The adapter needs the height before replaceData, so it can size the buttons it draws.
        adapter.setHeight(height);
        adapter.replaceData(list);
    }

    public void getListButtons() {
        AppConfigData appConfigData = RenvaTroApplication.getAppConfigData();
        loginResponse = RenvaTroApplication.getmAppLoginResponse();
        AlarmaModel model;

        if (loginResponse != null) {
            estadoIamHereBtn = loginResponse.getBtnEstoyAqui();
            estadoPanicoBtn = loginResponse.getBtnHomePanico();
            estadoAsistenciaBtn = loginResponse.getBtnHomeAsistencia();
            estadoFuegoBtn = loginResponse.getBtnHomeFuego();
            estadoEnCaminoBtn = loginResponse.getBtnHomeEnCamino();
        } else {
            estadoIamHereBtn = appConfigData.getBtnHomeEstoyAquiVisible();
            estadoPanicoBtn = appConfigData.getBtnHomePanicoVisible();
            estadoAsistenciaBtn = appConfigData.getBtnHomeAsistenciaVisible();
            estadoFuegoBtn = appConfigData.getBtnHomeFuegoVisible();
            estadoEnCaminoBtn = appConfigData.getBtnHomeEnCaminoVisible();
        }

        UrlBtnHomeAlarm urlBtnHomeAlarm = appConfigData.getUrlBtnHomeAlarm();

        // Clearing first keeps repeated refreshes from adding duplicate buttons.
        list.clear();
        // Panic
        if (estadoPanicoBtn != 0) {
            String titleAlarm = appConfigData.getBtnHomePanicoNombre();
            int iconAlarm = R.drawable.alarm_name_edited;
            // An empty configured name brings back the localized default title in upper case, with
            // the panic icon. A custom name keeps the generic edited icon.
            if (titleAlarm.equals("")) {
                titleAlarm = getString(R.string.panic).toUpperCase();
                iconAlarm = R.drawable.alarm_panico;
            }

            // Without a login response the model gets type 0 and empty phone, URL, code and
            // activity values. Type 0 matters later: in sendEvent it falls to the default case,
            // and the click then calls startSosAlarm.
            model = new AlarmaModel(ID_PANICO, titleAlarm, iconAlarm,
                    appConfigData.getBtnHomePanicoColor(), estadoPanicoBtn,
                    urlBtnHomeAlarm.getUrlImgBtnHomeSos(),
                    loginResponse == null ? 0 : loginResponse.getBtnHomePanicoTipo(),
                    loginResponse == null ? "" : loginResponse.getBtnHomePanicoTelefono(),
                    loginResponse == null ? "" : loginResponse.getBtnHomePanicoUrl(),
                    loginResponse == null ? "" : loginResponse.getCIDESOS(),
                    loginResponse == null ? "" : loginResponse.getBtnHomePanicoActividad()
            );
            list.add(model);
        }
        // Fire
        if (estadoFuegoBtn != 0) {
            String titleAlarm = appConfigData.getBtnHomeFuegoNombre();
            int iconAlarm = R.drawable.alarm_name_edited;
            if (titleAlarm.equals("")) {
                titleAlarm = getString(R.string.fire).toUpperCase();
                iconAlarm = R.drawable.alarm_incendio;
            }
            model = new AlarmaModel(ID_FUEGO, titleAlarm, iconAlarm,
                    appConfigData.getBtnHomeFuegoColor(), estadoFuegoBtn,
                    urlBtnHomeAlarm.getUrlImgBtnHomeFire(),
                    loginResponse == null ? 0 : loginResponse.getBtnHomeFuegoTipo(),
                    loginResponse == null ? "" : loginResponse.getBtnHomeFuegoTelefono(),
                    loginResponse == null ? "" : loginResponse.getBtnHomeFuegoUrl(),
                    loginResponse == null ? "" : loginResponse.getCIDEFIRE(),
                    loginResponse == null ? "" : loginResponse.getBtnHomeFuegoActividad()
            );
            list.add(model);
        }

        // Assistance
        if (estadoAsistenciaBtn != 0) {
            String titleAlarm = appConfigData.getBtnHomeAsistenciaNombre();
            int iconAlarm = R.drawable.alarm_name_edited;
            if (titleAlarm.equals("")) {
                titleAlarm = getString(R.string.assistance).toUpperCase();
                iconAlarm = R.drawable.alarm_asistencia;
            }
            model = new AlarmaModel(ID_ASISTENCIA, titleAlarm, iconAlarm,
                    appConfigData.getBtnHomeAsistenciaColor(), estadoAsistenciaBtn,
                    urlBtnHomeAlarm.getUrlImgBtnHomeAssistance(),
                    loginResponse != null ? loginResponse.getBtnHomeAsistenciaTipo() : 0,
                    loginResponse == null ? "" : loginResponse.getBtnHomeAsistenciaTelefono(),
                    loginResponse == null ? "" : loginResponse.getBtnHomeAsistenciaUrl(),
                    loginResponse == null ? "" : loginResponse.getCIDEASSIST(),
                    loginResponse == null ? "" : loginResponse.getBtnHomeAsistenciaActividad()
            );
            list.add(model);
        }
        // On My Way
        if (estadoEnCaminoBtn != 0) {
            String titleAlarm = appConfigData.getBtnHomeEnCaminoNombre();
            int iconAlarm = R.drawable.alarm_name_edited;
            if (titleAlarm.equals("")) {
                titleAlarm = getString(R.string.on_the_go).toUpperCase();
                iconAlarm = R.drawable.alarm_en_camino;
            }
            // This button and the here-i-am button use the shorter constructor, so they carry no
            // login-specific type, phone, URL, code or activity.
            model = new AlarmaModel(ID_EN_CAMINO, titleAlarm, iconAlarm,
                    appConfigData.getBtnHomeEnCaminoColor(), estadoEnCaminoBtn,
                    urlBtnHomeAlarm.getUrlImgBtnHomeOnMyWay());
            list.add(model);
        }
        //I am here
        if (estadoIamHereBtn != 0) {
            String titleAlarm;
            int icon;

            // Both branches build the same model. Only the title and icon change with whether a
            // custom name is set.
            if (!appConfigData.getBtnHomeEstoyAquiNombre().equals("")) {
                titleAlarm = appConfigData.getBtnHomeEstoyAquiNombre();
                icon = R.drawable.alarm_name_edited;
                model = new AlarmaModel(ID_ESTOY_AQUI, titleAlarm, icon,
                        appConfigData.getBtnHomeEstoyAquiColor(), estadoIamHereBtn, urlBtnHomeAlarm.getUrlImgBtnHereIam());
            } else {
                titleAlarm = getString(R.string.here_i_am).toUpperCase();
                icon = R.drawable.alarm_estoy_aqui;
                model = new AlarmaModel(ID_ESTOY_AQUI, titleAlarm, icon,
                        appConfigData.getBtnHomeEstoyAquiColor(), estadoIamHereBtn, urlBtnHomeAlarm.getUrlImgBtnHereIam());
            }
            list.add(model);
        }
    }

    /**
     * Picks the action from the model's type, not its id. A panic button whose login type equals
     * ID_FUEGO therefore goes to startWebView. Returns true only for an unmatched type, and the
     * caller then uses its button's generic start method.
     */
    private boolean sendEvent(AlarmaModel model) {
        switch (model.getType()) {
            case ID_PANICO:
                startAlarmListener.startCall(model);
                return false;
            case ID_FUEGO:
                startAlarmListener.startWebView(model);
                return false;
            case ID_ASISTENCIA:
                startAlarmListener.startOneTimeAlarm(model);
                return false;
            case ID_EN_CAMINO:
                startAlarmListener.switchToActivity(model.getActividadInt());
                return false;
            default:
                return true;
        }
    }

    public void vibrate() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Fixed 500 ms pulse, used as feedback for every alarm button.
        vibrator.vibrate(500);
    }

    @Override
    public void onAttach(Context context) {
        // The host activity must implement the interface, or attaching fails with a
        // ClassCastException whose message names the activity.
        super.onAttach(context);
        try {
            startAlarmListener = (OnAlarmasInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnAlarmasInteractionListener");
        }
    }

    /**
     * Callbacks the host activity implements. The click handler calls the no-argument starters
     * directly, and sendEvent calls the methods that take a model or an activity value.
     */
    public interface OnAlarmasInteractionListener {
        void startEmergencyAlarm();

        void startSosAlarm();

        void startFireAlarm();

        void startOneTimeAlarm(AlarmaModel model);

        void switchToActivity(int activity);

        void startCall(AlarmaModel model);

        void startWebView(AlarmaModel model);

        void startOnMyWayAlarm();
    }

    /**
     * Opens the alert compose screen with a name, icon and alert code as extras.
     */
    private void openOneTimeAlert(String name, String icon, String alertCode) {
        Intent intent = new Intent(getActivity(), AlertaComposeActivity.class);
        intent.putExtra("EXTRA_NAME", name);
        intent.putExtra("EXTRA_ICON", icon);
        intent.putExtra("EXTRA_ALERT_CODE", alertCode);
        startActivity(intent);
    }

    /**
     * Passed to the adapter in onCreate. It receives each button's click, touch and release.
     */
    public AlarmasAdapter.DispararAlarmarListener listener = new AlarmasAdapter.DispararAlarmarListener() {
        @Override
        public void onDispararAlarmaClick(AlarmaModel model) {
            // Blocked here, before the permission check, so the release that follows stays silent
            // even when the click ends in a permission request.
            blocksoundbuttons = true;
            // If any permission is missing, the click only asks for permissions and sends no
            // alarm. The user has to press again once they are granted.
            if (checkUserPermissions().size() != 0) {
                checkUserPermissionsMsg(checkUserPermissions());
                return;
            }
            switch (model.getId()) {
                case ID_PANICO:
                    vibrate();
                    // The panic log entry always uses the SOS constant and code, whatever name is
                    // configured.
                    new ReadWriteLog().logClickAlarm(Constants.SOS, RenvaTroApplication.getAppConfigData().getSosAlarmCode(), "");
                    if (startAlarmListener != null) {
                        if (sendEvent(model)) {
                            startAlarmListener.startSosAlarm();
                        }
                        return;
                    }
                    // without a listener this falls through to the fire handling
                case ID_FUEGO:
                    vibrate();
                    // The log uses the configured fire name when one is set, and the fire constant
                    // otherwise. Both use the fire alarm code.
                    if (!RenvaTroApplication.getAppConfigData().getBtnHomeFuegoNombre().equals("")) {
                        new ReadWriteLog().logClickAlarm(RenvaTroApplication.getAppConfigData().getBtnHomeFuegoNombre(), RenvaTroApplication.getAppConfigData().getFireAlarmCode(), "");
                    } else {
                        new ReadWriteLog().logClickAlarm(Constants.FIRE, RenvaTroApplication.getAppConfigData().getFireAlarmCode(), "");
                    }
                    if (startAlarmListener != null) {
                        if (sendEvent(model)) {
                            startAlarmListener.startFireAlarm();
                        }
                    }
                    return;
                case ID_ASISTENCIA:
                    vibrate();
                    // Same naming rule as fire, but with the assistance name, constant and code.
                    if (!RenvaTroApplication.getAppConfigData().getBtnHomeAsistenciaNombre().equals("")) {
                        new ReadWriteLog().logClickAlarm(RenvaTroApplication.getAppConfigData().getBtnHomeAsistenciaNombre(), RenvaTroApplication.getAppConfigData().getAssistanceAlarmCode(), "");
                    } else {
                        new ReadWriteLog().logClickAlarm(Constants.ASSISTANCE, RenvaTroApplication.getAppConfigData().getAssistanceAlarmCode(), "");
                    }
                    if (startAlarmListener != null) {
                        if (sendEvent(model)) {
                            startAlarmListener.startEmergencyAlarm();
                        }
                    }
                    return;
                case ID_EN_CAMINO:
                    vibrate();
                    // Logged as an SOS timer with the SOS code. This case never uses sendEvent and
                    // always asks the host for the on-my-way alarm.
                    new ReadWriteLog().logClickAlarm(Constants.SOS_TIMER, RenvaTroApplication.getAppConfigData().getSosAlarmCode(), "");
                    if (startAlarmListener != null) {
                        startAlarmListener.startOnMyWayAlarm();
                    }
                    return;

                // Handled here without the host listener. It opens the compose screen with a fixed
                // alert code and a flag that marks it as the here-i-am alert.
                case ID_ESTOY_AQUI: {
                    vibrate();
                    Intent intent = new Intent(getActivity(), AlertaComposeActivity.class);
                    intent.putExtra("EXTRA_NAME", getString(R.string.here_i_am));
                    Log.i("ACTIVADO EVENTO *** ESTOY AQUI *** ","");
                    Log.i("SIGNATURE: normalCodigoVioleta", "CODIGO ENVIADO: SPEA");
                    intent.putExtra("EXTRA_ALERT_CODE","SPEA");
                    intent.putExtra("EXTRA_IS_ESTOY_AQUI", true);
                    startActivity(intent);
                    return;
                }
                default:
                    return;
            }
        }

        @Override
        public void onTouchAlarm(AlarmaModel model) {
            // Plays the press sound at half volume, without looping, at normal rate, and only when
            // the global sound setting equals 1.
            if (!blocksoundbuttons) {
                if (RenvaTroApplication.getAppGlobalData().getSound() == 1) {
                    float volume = (float)0.5;
                    sp.play(soundPress, volume, volume, 0,0, 1.0f);
                }
            }
        }

        @Override
        public void onReleaseAlarm(AlarmaModel model) {
            // A release that did not follow a fired click means the button was let go too early.
            // The user sees a 1.5-second hint to keep it pressed, and the release sound plays if
            // sound is enabled.
            if (!blocksoundbuttons) {
                snackWithCustomTiming(getView(), getString(R.string.alert_keep_btn_press), 1500);
                if (RenvaTroApplication.getAppGlobalData().getSound() == 1) {
                    float volume = (float)0.5;
                    sp.play(soundRelease, volume, volume, 0,0, 1.0f);
                }
            }
            // Reset here so that only the one release after a click is silenced.
            blocksoundbuttons = false;
        }
    };

    /**
     * Shows an indefinite snackbar and dismisses it after tiempo milliseconds. For example, 1500
     * keeps it on screen for one and a half seconds. The Handler is bound to the calling thread's
     * looper, so this must run on a thread that has one, such as the main thread.
     */
    public void snackWithCustomTiming(final View view, String mensaje, int tiempo) {
        //Creating the Snackbar
        final Snackbar snackbar = Snackbar.make(view, mensaje, Snackbar.LENGTH_INDEFINITE);
        //Getting the view of the snackbar
        View snackbarView = snackbar.getView();
        //Setting the background of the snackbar
        snackbarView.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.background_snackbar));
        //Show the snackbar
        snackbar.show();
        //Setting the timer
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                snackbar.dismiss();
            }
        }, tiempo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the loaded sounds when the fragment is destroyed.
        cleanup();
    }
}
