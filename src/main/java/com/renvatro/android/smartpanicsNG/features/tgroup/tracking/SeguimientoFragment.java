/*
 * Loads one user's tracking configuration from the server with a GET, shows it as an options menu
 * with two sub-panels (tracking and controls), and writes edits back with a PUT. The raw response
 * body is kept in restResponse; its "Config" field holds a JSON string that parseResponse reads
 * into the widgets and putData rebuilds from them. When the configured device imei matches this
 * phone's imei, the config is also copied into local tracking preferences, the geolocation report
 * service is started or stopped, and the battery service follows the battery switch. After a
 * successful PUT for another device that has a push token, a push-queue entry asks that device to
 * refresh. Views are bound in onViewCreated, which must run before getData or parseResponse touch
 * them.
 */
package com.renvatro.android.smartpanicsNG.features.tgroup.tracking;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonParseException;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.view.CustomDialog;
import com.renvatro.android.smartpanicsNG.networking.TokenType;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpPostStringRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpPutStringRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.service.impl.BatteryService;
import com.renvatro.android.smartpanicsNG.sharedpreferences.parameterspref.ParametersSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.trackingpref.TrackingSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;
import com.renvatro.android.smartpanicsNG.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SeguimientoFragment extends Fragment {

    private static final String TAG = "SeguimientoActivity";

    public static final String DIMEN = "DIMEN";
    /**
     * Argument keys read in onViewCreated. The value under ID_USUARIO becomes the last path
     * segment of both the GET and the PUT URL, and PUSH_TOKEN addresses the refresh push sent
     * after a save.
     */
    public static String ID_USUARIO = "ID_USUARIO";
    public static final String IMEI = "IMEI";
    public static final String PUSH_TOKEN = "PUSH_TOKEN";

    /**
     * localImei is this phone's identifier and imei is the identifier of the device being
     * configured. Comparing the two decides whether the screen is read-only, whether local
     * preferences and services are touched, and whether a push is sent.
     */
    String id_usuario, localImei, imei;
    LinearLayout layFreqReport;
    SwitchCompat toggle;
    Spinner sFrecuencias;
    AppCompatSeekBar velocidad;
    TextView velocidadText;

    SwitchCompat batteryControl;
    SwitchCompat HBControl;

    private AppCompatButton reintentarButton;
    private RelativeLayout reintentarLayout;
    private RelativeLayout loading;
    private RelativeLayout noDisponibleLayout;
    private AppCompatButton refreshButton;
    private RelativeLayout vieContentPage;

    private TextView tvTitle;
    private TextView tvSubTitle;

    private LinearLayout llOptions;
    private LinearLayout llTracking;
    private LinearLayout llControl;

    private LinearLayout llOptionTracking;
    private LinearLayout llOptionControl;

    private CardView btnAceptar;
    private ImageView btnCerrar;

    private String pushToken;

    private CardView cvOptions;

    /**
     * Ranges used by the converters between seek-bar progress and real units. For speed the bar
     * has (140 - 0) / 10 = 14 steps, so progress 8 means 80 km/h.
     */
    private final int distanceStep = 1, distanceMin = 500, distanceMax = 2000;
    private final int timeStep = 1, timeMin = 5, timeMax = 60;
    private final int velocidadStep = 10, velocidadMin = 0, velocidadMax = 140;

    /**
     * Preset pairs written by putData for spinner positions 0, 1 and 2: low is 3000 m / 30, medium
     * is 1500 m / 15, high is 500 m / 5. getViewIdFreq maps each preset distance back to its own
     * position.
     */
    private final int lowDistanceFreq = 3000, lowTimeFreq = 30;
    private final int medDistanceFreq = 1500, medTimeFreq = 15;
    private final int highDistanceFreq = 500, highTimeFreq = 5;

    /**
     * Last server body, kept so that putData can rebuild it and so that a recreated fragment can
     * re-render from the saved state without a new request.
     */
    private String restResponse = "";

    /**
     * enableTrackingToogle shows the tracking alert dialog only while this flag is true, and
     * clears it so the dialog appears at most once.
     */
    private boolean isTrakingMSG = false;

    private boolean isTouched = false;

    /**
     * Switch states captured when a sub-panel opens. btnCerrar restores the switches to these
     * values, so edits that were not accepted are dropped when the user backs out.
     */
    private boolean isActivateTracking = false;
    private boolean isActivateControlBattery = false;
    private boolean isActivateControlActivity = false;

    /**
     * Holds the last spinner position chosen by the user, but only for positions 0 and 1; position
     * 2 is handled by the high-frequency dialog instead.
     */
    int idRadioChecked;


    /**
     * Inflates the layout, binds the frequency-report row and appends a colon to its label; every
     * other view is bound later in onViewCreated.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.config_seguimiento_dispositivo_fragments, container, false);

        layFreqReport = view.findViewById(R.id.lay_freq_report);
        TextView lblReportingFreq = view.findViewById(R.id.lbl_reporting_freq);
        lblReportingFreq.setText(getString(R.string.reporting_frequency) + ":");

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each argument is optional. A missing ID_USUARIO leaves id_usuario null, and the string
        // "null" then ends up in the request URLs.
        if (getArguments() != null) {
            if (getArguments().containsKey(ID_USUARIO)) {
                id_usuario = getArguments().getString(ID_USUARIO);
            }
            if (getArguments().containsKey(IMEI)) {
                imei = getArguments().getString(IMEI);
            }
            if (getArguments().containsKey(PUSH_TOKEN)) {
                pushToken = getArguments().getString(PUSH_TOKEN);
            }
        }

        // Read once per view creation and compared with imei throughout the class; parseResponse
        // and putData call equals on it.
        localImei = ToolBox.getDeviceImei(getContext());

        cvOptions = view.findViewById(R.id.cvOptions);
        btnAceptar = view.findViewById(R.id.btnAceptar);
        btnCerrar = view.findViewById(R.id.btnCerrar);

        tvTitle = view.findViewById(R.id.tvTitle);
        tvSubTitle = view.findViewById(R.id.tvSubTitle);

        llOptions = view.findViewById(R.id.llOptions);
        llTracking = view.findViewById(R.id.llTracking);
        llControl = view.findViewById(R.id.llControl);
        llOptionTracking = view.findViewById(R.id.llOptionTracking);
        llOptionControl = view.findViewById(R.id.llOptionControl);

        sFrecuencias = view.findViewById(R.id.sFrecuencias);

        // List order is significant: positions 0, 1 and 2 are low, medium and high, the same
        // indices that getDistance, getTime and getViewIdFreq use.
        final List<String> values = new ArrayList<>();
        values.add(getResources().getString(R.string.low_frequency));
        values.add(getResources().getString(R.string.medium_frequency));
        values.add(getResources().getString(R.string.high_frequency));
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(requireActivity(), R.layout.spinner_item, values);
        dataAdapter.setDropDownViewResource(R.layout.spinner_item);

        // attaching data adapter to spinner
        sFrecuencias.setAdapter(dataAdapter);

        // Back button with three levels. From an open sub-panel it returns to the options menu and
        // reverts that panel's switches to the snapshot taken when it opened; from the menu it
        // pops this fragment off the back stack.
        btnCerrar.setOnClickListener(view1 -> {
            if (llOptionTracking.isShown()) {
                tvTitle.setText(R.string.track_conf_title);
                tvSubTitle.setText(R.string.track_conf_sub_title_options);
                llOptionTracking.setVisibility(View.GONE);
                btnAceptar.setVisibility(View.GONE);
                llOptions.setVisibility(View.VISIBLE);
                // Setting the toggle fires its change listener when the value differs, which shows
                // or hides the frequency row to match.
                toggle.setChecked(isActivateTracking);
            } else if (llOptionControl.isShown()) {
                tvTitle.setText(R.string.track_conf_title);
                tvSubTitle.setText(R.string.track_conf_sub_title_options);
                llOptionControl.setVisibility(View.GONE);
                btnAceptar.setVisibility(View.GONE);
                llOptions.setVisibility(View.VISIBLE);
                batteryControl.setChecked(isActivateControlBattery);
                HBControl.setChecked(isActivateControlActivity);
            } else {
                getParentFragmentManager().popBackStack();
            }
        });

        // Opens the tracking panel and records the toggle state so that btnCerrar can undo unsaved
        // changes.
        llTracking.setOnClickListener(view1 -> {
            tvTitle.setText(R.string.tracking_1);
            tvSubTitle.setText(requireContext().getString(R.string.track_conf_sub_title_info_1));
            llOptions.setVisibility(View.GONE);
            llOptionTracking.setVisibility(View.VISIBLE);
            btnAceptar.setVisibility(View.VISIBLE);

            isActivateTracking = toggle.isChecked();
        });

        // Opens the controls panel and records both switch states for the same undo in btnCerrar.
        llControl.setOnClickListener(view1 -> {
            tvTitle.setText(R.string.controls);
            tvSubTitle.setText("");
            llOptions.setVisibility(View.GONE);
            llOptionControl.setVisibility(View.VISIBLE);
            btnAceptar.setVisibility(View.VISIBLE);

            isActivateControlBattery = batteryControl.isChecked();
            isActivateControlActivity = HBControl.isChecked();
        });

        reintentarLayout = view.findViewById(R.id.layoutReintentarSeguimiento);

        reintentarButton = view.findViewById(R.id.buttonReintentarSeguimiento);
        // The retry and refresh buttons both rerun the full GET, which first hides every content
        // layout.
        reintentarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });

        noDisponibleLayout = view.findViewById(R.id.layoutNoDisponible);

        refreshButton = view.findViewById(R.id.fra_mov_btn_refresh);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });

        btnAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The battery service is started or stopped from the switch state once the server
                // accepts the update, and only when the configured device is this phone.
                putData();
            }
        });

        loading = view.findViewById(R.id.loading);
        loading.setVisibility(View.GONE);

        velocidadText = view.findViewById(R.id.labelSpeedMax);
        velocidadText.setTextColor(Color.parseColor(getString(R.string.text_color)));
        // With velocidadMin at 0, (0 - 0) / 10 gives progress 0, so the label starts at "0Km/h"
        // before any config arrives.
        int velocidadProgress = realSpeedToProgress(velocidadMin);
        velocidadText.setText(velocidadProgress + "Km/h");

        toggle = view.findViewById(R.id.seguimientoToggle);
        // Hides the frequency row before the listener is attached, so nothing reacts to this first
        // call.
        enableTrackingToogle(false);
        // The listener calls enableTrackingToogle, which calls setChecked with the value the
        // toggle already has. A CompoundButton only notifies on an actual change, so this does not
        // recurse.
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton v, boolean isChecked) {

                if (isChecked) {
                    layFreqReport.setVisibility(View.VISIBLE);
                } else {
                    layFreqReport.setVisibility(View.GONE);
                }
                enableTrackingToogle(isChecked);
            }
        });

        batteryControl = view.findViewById(R.id.bateriaToggle);
        batteryControl.setChecked(false);
        batteryControl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton v, boolean isChecked) {
            }
        });

        HBControl = view.findViewById(R.id.HBToggle);
        HBControl.setChecked(false);
        HBControl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton v, boolean isChecked) {

            }
        });

        velocidad = view.findViewById(R.id.seekBarSpeedMax);
        // Progress counts steps, not km/h: max = (140 - 0) / 10 = 14.
        velocidad.setMax((velocidadMax - velocidadMin) / velocidadStep);
        velocidad.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                progressToRealTime(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts the step back to km/h for the label; for example, progress 6 gives 6 *
                // 10 + 0 = 60.
                int l_realSpeed = progressToRealSpeed(progress);
                velocidadText.setText(l_realSpeed + "Km/h");
            }
        });

        // Resets the bar to the lowest speed until parseResponse or the saved state supplies a
        // real value.
        velocidad.setProgress(realSpeedToProgress(velocidadMin));

        // The cached body is restored before the choice below, so a recreated fragment can skip
        // the network.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("response")) {
                restResponse = savedInstanceState.getString("response");
            }
        }

        enableTrackingToogle(false);

        // With a cached body the widgets are filled synchronously. Otherwise getData fills them
        // later from its callback.
        if (restResponse != null && !restResponse.equals("")) {
            parseResponse(restResponse);
        } else {
            getData();
        }

        // Restore UI state from saved instance
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("freqindex")) {
                int freqIndex = savedInstanceState.getInt("freqindex");
                // The listener is detached so that this programmatic selection cannot open the
                // high-frequency dialog, then attached again.
                sFrecuencias.setOnItemSelectedListener(null);
                sFrecuencias.setSelection(freqIndex, false);
                attachRadioGroupListener();
            }
            if (savedInstanceState.containsKey("speed")) {
                int speed = savedInstanceState.getInt("speed");
                velocidad.setProgress(realSpeedToProgress(speed));
            }
            if (savedInstanceState.containsKey("enabled")) {
                enableTrackingToogle(savedInstanceState.getBoolean("enabled"));
            }

            if (savedInstanceState.containsKey("battery")) {
                boolean value = savedInstanceState.getBoolean("battery");
                batteryControl.setChecked(value);
            }

            if (savedInstanceState.containsKey("heartBeat")) {
                boolean value = savedInstanceState.getBoolean("heartBeat");
                HBControl.setChecked(value);
            }
        }

    }

    /**
     * Despite its name, this both stops and starts the service. With the battery switch off it
     * sends a stop action only if BatteryService is running; with the switch on it always starts
     * the service. The stop request also goes through startForegroundService, carrying an action
     * string.
     */
    private void shouldStopBatteryService() {
        if (!batteryControl.isChecked()) {
            if (isServiceRunning(getContext(), BatteryService.class)) {
                Intent service = new Intent(getContext(), BatteryService.class);
                service.setAction("com.renvatro.android.smartpanicsNG.STOP_BATTERY_SERVICE");
                ContextCompat.startForegroundService(requireContext(), service);
            }
        } else {
            Intent service = new Intent(getContext(), BatteryService.class);
            ContextCompat.startForegroundService(requireContext(), service);
        }
    }

    /**
     * Scans ActivityManager.getRunningServices by class name. On recent Android versions that call
     * lists only the caller's own services, which is enough to check for this app's
     * BatteryService.
     */
    public boolean isServiceRunning(Context context, Class<?> serviceClass) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);

        for (ActivityManager.RunningServiceInfo runningServiceInfo : services) {
            if (serviceClass.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the toggle and the visibility of the frequency row together, so callers never leave the
     * two out of step.
     */
    public void enableTrackingToogle(boolean enabled) {

        toggle.setChecked(enabled);
        if (enabled) {
            if (isTrakingMSG) {
                isTrakingMSG = false;
                new CustomDialog(requireContext(), null, getString(R.string.activate_on_my_way_tracking_alert), false
                        , null, v -> {
                }
                ).show();
            }

            layFreqReport.setVisibility(View.VISIBLE);
        } else {
            layFreqReport.setVisibility(View.GONE);
        }
    }

    /**
     * Choosing position 2 while tracking is on opens the high-frequency dialog and does not change
     * idRadioChecked. Positions 0 and 1 are stored. The selection itself stays on the spinner
     * either way, and putData reads it from there.
     */
    public void attachRadioGroupListener() {
        sFrecuencias.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 2) {
                    if (toggle.isChecked()) {
                        showHighFreqDialogFragment();
                    }
                } else {
                    idRadioChecked = position;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    void showHighFreqDialogFragment() {
        HighFrequencyDialogFragment newFragment = HighFrequencyDialogFragment.newInstance();
        newFragment.show(getChildFragmentManager(), null);
    }

    /**
     * Every assignment sits in one try block. If a view is not bound yet, the first failing line
     * skips the remaining keys and the exception is discarded.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Save UI state changes to the savedInstanceState.
        try {
            savedInstanceState.putString("response", restResponse);
            savedInstanceState.putInt("freqindex", sFrecuencias.getSelectedItemPosition());
            savedInstanceState.putBoolean("enabled", toggle.isChecked());
            // Stored in km/h rather than as progress, and converted back with realSpeedToProgress
            // on restore.
            savedInstanceState.putInt("speed", progressToRealSpeed(velocidad.getProgress()));
            savedInstanceState.putBoolean("battery", batteryControl.isChecked());
            savedInstanceState.putBoolean("heartBeat", HBControl.isChecked());
        } catch (Exception ignore) { }

        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Shown when this screen may not edit the device: the "not available" layout replaces the
     * subtitle and the options menu.
     */
    private void disableInfo() {
        noDisponibleLayout.setVisibility(View.VISIBLE);
        tvSubTitle.setVisibility(View.GONE);
        llOptions.setVisibility(View.GONE);
    }

    /**
     * Hides all content, shows the spinner, then GETs ip:port/Rest/SmartPanic/<id_usuario> with a
     * timestamp parameter appended. The result goes to parseResponse, or to the retry layout on
     * failure.
     */
    private void getData() {
        reintentarLayout.setVisibility(View.GONE);
        tvSubTitle.setVisibility(View.GONE);
        llOptions.setVisibility(View.GONE);
        noDisponibleLayout.setVisibility(View.GONE);

        loading.setVisibility(View.VISIBLE);

        String httpPort = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        String getURL = RenvaTroApplication.getAppServerData().getIp() + ":" + httpPort + "/Rest/SmartPanic/" + id_usuario;
        getURL += Util.getTimeStampParam(true);
        RenvaTroApplication.getAppConfigData().getAwccUserToken();

        Log.i("GROUP", getURL);

        HttpGetRequest getRequest = new HttpGetRequest(getURL,
                new HttpRequestListener() {
                    @Override
                    public void onRequestFinished(boolean success, String result) {
                        // The loading view is hidden before the detached check, so it is cleared
                        // even if the fragment has left its activity.
                        if (loading != null) {
                            loading.setVisibility(View.GONE);
                        }
                        // Once the fragment has left its activity, the result is dropped and no
                        // views or resources are touched.
                        if (getActivity() == null) {
                            return;
                        }
                        if (success) {
                            // Saved before parsing so that putData can merge edits into this exact
                            // body, even if parsing later fails.
                            restResponse = result;
                            parseResponse(result);
                        } else {
                            noDisponibleLayout.setVisibility(View.GONE);
                            tvSubTitle.setVisibility(View.GONE);
                            llOptions.setVisibility(View.GONE);
                            reintentarLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onProgressUpdated(int progress) {
                    }
                }
                , TokenType.HYBRID);
        getRequest.execute();
    }


    /**
     * Reads the outer JSON and its "Config" string, fills every widget, sets which panels are
     * visible and enabled, and for this phone mirrors the settings into local preferences and
     * services. Any parse failure shows the retry layout.
     */
    void parseResponse(String result) {

        if (getActivity() == null) {
            return;
        }
        try {
            Log.i("GROUP", result);
            JSONObject resJson = new JSONObject(result);

            try {
                // Config is a JSON document stored as a string inside the outer object. A blank
                // string becomes "{}", so every optInt and optBoolean below falls back to its
                // default.
                String config = resJson.getString("Config");
                if (config.trim().equals("")) {
                    config = "{}";
                }
                JSONObject configJson = new JSONObject(config);

                // When groupEnabled is 1 and the configured device is not this phone, the "not
                // available" view is shown and nothing else is filled in.
                if (
                        configJson.optInt("groupEnabled", 0) == 1
                                && !localImei.equals(imei)
                ) {
                    disableInfo();
                    return;
                }

                // trackingEnabled 2 means on. putData writes 2 or 1, and 0 disables the whole
                // screen further down. For example, a value of 1 turns the toggle off and hides
                // the frequency row.
                enableTrackingToogle(configJson.optInt("trackingEnabled", ParametersSharedPreferenceRepository.getDefaultTrackingEnabled()) == 2);
                int distance = configJson.optInt("trackingDistance", ParametersSharedPreferenceRepository.getDefaultTrackingDistance());
                sFrecuencias.setOnItemSelectedListener(null);
                // Maps the stored distance to a spinner position, for example 1500 to 1 (medium),
                // with the listener detached so the dialog does not open.
                sFrecuencias.setSelection(getViewIdFreq(distance), false);
                attachRadioGroupListener();
                // Integer division truncates here: a speedmax of 85 gives progress 8, which
                // displays and saves as 80.
                int velocidadProgress = realSpeedToProgress(configJson.optInt("speedmax", ParametersSharedPreferenceRepository.getDefaultTrackingSpeed()));
                velocidad.setProgress(velocidadProgress);

                HBControl.setChecked(configJson.optBoolean("HBcontrol", false));
                batteryControl.setChecked(configJson.optBoolean("battcontrol", false));

                // Reads the same key again. A value of 0 locks every control, greys the accept
                // card and shows only the "not available" view; any other value unlocks everything
                // and returns to the options menu.
                if (configJson.optInt("trackingEnabled", ParametersSharedPreferenceRepository.getDefaultTrackingEnabled()) == 0) {
                    toggle.setEnabled(false);
                    sFrecuencias.setEnabled(false);
                    btnAceptar.setEnabled(false);
                    btnAceptar.setCardBackgroundColor(requireContext().getColor(R.color.buttonDisabled));
                    velocidad.setEnabled(false);
                    batteryControl.setEnabled(false);
                    HBControl.setEnabled(false);

                    noDisponibleLayout.setVisibility(View.VISIBLE);
                    tvSubTitle.setVisibility(View.GONE);
                    llOptions.setVisibility(View.GONE);

                    llOptionTracking.setVisibility(View.GONE);
                    llOptionControl.setVisibility(View.GONE);
                    btnAceptar.setVisibility(View.GONE);
                    tvTitle.setText(R.string.track_conf_title);
                    tvSubTitle.setText(R.string.track_conf_sub_title_options);
                } else {
                    toggle.setEnabled(true);
                    sFrecuencias.setEnabled(true);
                    btnAceptar.setEnabled(true);
                    btnAceptar.setCardBackgroundColor(requireContext().getColor(R.color.lockedColor));
                    velocidad.setEnabled(true);
                    batteryControl.setEnabled(true);
                    HBControl.setEnabled(true);

                    noDisponibleLayout.setVisibility(View.GONE);
                    tvSubTitle.setVisibility(View.VISIBLE);
                    llOptions.setVisibility(View.VISIBLE);

                    llOptionTracking.setVisibility(View.GONE);
                    llOptionControl.setVisibility(View.GONE);
                    btnAceptar.setVisibility(View.GONE);
                    tvTitle.setText(R.string.track_conf_title);
                    tvSubTitle.setText(R.string.track_conf_sub_title_options);
                }

                // Local effects apply only when the configured device is this phone. Each value is
                // written with its own default from the parameters repository, and the report
                // service then follows the stored enabled flag.
                if (localImei.equals(imei)) {
                    TrackingSharedPreferenceRepository.setTrackingDistance(configJson.optInt("trackingDistance", ParametersSharedPreferenceRepository.getDefaultTrackingDistance()));
                    TrackingSharedPreferenceRepository.setTrackingEnabled(configJson.optInt("trackingEnabled", ParametersSharedPreferenceRepository.getDefaultTrackingEnabled()));
                    TrackingSharedPreferenceRepository.setTrackingTime(configJson.optInt("trackingTime", ParametersSharedPreferenceRepository.getDefaultTrackingTime()));
                    TrackingSharedPreferenceRepository.setTrackingSpeed(configJson.optInt("speedmax", ParametersSharedPreferenceRepository.getDefaultTrackingSpeed()));
                    TrackingSharedPreferenceRepository.setTrackingBattery(configJson.optBoolean("battcontrol", ParametersSharedPreferenceRepository.getDefaultTrackingBattery()));
                    TrackingSharedPreferenceRepository.setTrackingHeartBeat(configJson.optBoolean("HBcontrol", ParametersSharedPreferenceRepository.getDefaultTrackingHeartBeat()));

                    if (TrackingSharedPreferenceRepository.getTrackingEnabled() == 2) {
                        RenvaTroApplication.getAppContext().startGeoLocationReportService(false);
                    } else {
                        RenvaTroApplication.getAppContext().stopGeoLocationReportService();
                    }
                }

            } catch (JsonParseException e) {
                noDisponibleLayout.setVisibility(View.GONE);
                tvSubTitle.setVisibility(View.GONE);
                llOptions.setVisibility(View.GONE);
                reintentarLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            noDisponibleLayout.setVisibility(View.GONE);
            tvSubTitle.setVisibility(View.GONE);
            llOptions.setVisibility(View.GONE);
            reintentarLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Merges the current widget values into the cached body's Config and PUTs the whole body to
     * the same URL the GET uses. If restResponse is empty or unparsable, the exception is
     * swallowed and no request is sent.
     */
    void putData() {
        loading.setVisibility(View.VISIBLE);

        try {
            JSONObject resJson = new JSONObject(restResponse);

            JSONObject configJson;
            if (resJson.getString("Config").trim().equals("")) {
                configJson = new JSONObject();
            } else {
                configJson = new JSONObject(resJson.getString("Config"));
            }

            // Written as 2 for on and 1 for off. Saving from this screen never writes 0, the value
            // parseResponse treats as disabled.
            configJson.put("trackingEnabled", toggle.isChecked() ? 2 : 1);
            // Both values come from the spinner position. For example, position 1 writes
            // trackingDistance 1500 and trackingTime 15.
            configJson.put("trackingDistance", getDistance());
            configJson.put("trackingTime", getTime());
            configJson.put("speedmax", progressToRealSpeed(velocidad.getProgress()));
            configJson.put("battcontrol", batteryControl.isChecked());
            configJson.put("HBcontrol", HBControl.isChecked());

            // Config is serialized back into a string. Keys this screen does not edit, in either
            // the outer object or Config, pass through unchanged.
            resJson.put("Config", configJson.toString());

            String httpPort = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
            String getURL = RenvaTroApplication.getAppServerData().getIp() + ":" + httpPort + "/Rest/SmartPanic/" + id_usuario;
            getURL += Util.getTimeStampParam(true);
            String token = RenvaTroApplication.getAppConfigData().getAwccUserToken();

            HttpPutStringRequest getRequest = new HttpPutStringRequest(getURL
                    , "application/json"
                    , resJson.toString()
                    , token
                    , new HttpRequestListener() {
                @Override
                public void onRequestFinished(boolean success, String result) {

                    // Returns before any view or resource access if the fragment is no longer
                    // attached when the reply arrives.
                    if (!isAdded()) {
                        return;
                    }

                    if (loading != null) {
                        loading.setVisibility(View.GONE);
                    }
                    if (success) {
                        Toast.makeText(getActivity(), getText(R.string.edit_tracking_ok_android), Toast.LENGTH_LONG).show();
                        // The cache becomes the body that was sent, not the server's reply, so a
                        // later save starts from the accepted values.
                        restResponse = resJson.toString();
                        if (localImei.equals(imei)) {
                            // The battery service is adjusted only for this phone, using the
                            // battery switch state that was just saved.
                            shouldStopBatteryService();
                        }
                        // Re-renders from the PUT reply body. A reply that lacks a Config field
                        // leads to the retry layout.
                        parseResponse(result);
                        // Asks the other device to refresh; this returns early for this phone or
                        // when no push token was passed.
                        requestUserUpdate();
                    } else {
                        Toast.makeText(getActivity(), getText(R.string.edit_tracking_error_android), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onProgressUpdated(int progress) {

                }
            }
            );
            getRequest.execute();
        } catch (Exception e) {

        }
    }

    /**
     * Distance preset for the selected spinner position. getChecked only returns 0, 1 or 2, so the
     * default case is never reached from here.
     */
    private int getDistance() {
        switch (getChecked()) {

            case 0:
                return lowDistanceFreq;
            case 1:
                return medDistanceFreq;
            case 2:
                return highDistanceFreq;

            default:
                return lowDistanceFreq;
        }
    }

    /**
     * Time preset paired with getDistance through the same position, so distance and time always
     * come from the same level.
     */
    private int getTime() {
        switch (getChecked()) {

            case 0:
                return lowTimeFreq;
            case 1:
                return medTimeFreq;
            case 2:
                return highTimeFreq;

            default:
                return lowTimeFreq;
        }
    }

    /**
     * Clamps the spinner position to 0, 1 or 2. No selection (-1) and any larger index both count
     * as high.
     */
    private int getChecked() {
        int rPos = sFrecuencias.getSelectedItemPosition();
        if (rPos == 0) return 0;
        if (rPos == 1) return 1;
        return 2;
    }

    /**
     * Queues a push for the configured device after its settings change. It is skipped when there
     * is no push token or when that device is this phone.
     */
    private void requestUserUpdate() {

        if (pushToken == null || localImei.equals(imei)) {
            return;
        }

        JSONObject userPush = new JSONObject();
        try {
            userPush.put("Name", "");
            userPush.put("ppq_estado", 0);

            // Built by string concatenation: a data payload with action UPDATE_LOGIN, a
            // content_available notification, and the push token as the "to" target. The whole
            // message is stored as a string field of the queue entry.
            String p_push_queue_msg = "{\"data\":{\"action\":\"UPDATE_LOGIN\"},\"notification\":{\"content_available\":true},\"to\":\"" + this.pushToken + "\"}";
            userPush.put("ppq_msg", p_push_queue_msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String httpPort = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        // Posts the queue entry to ip:port/rest/p_push_queue/ with a timestamp parameter. The
        // callback only logs, whether the request succeeded or failed.
        String getURL = RenvaTroApplication.getAppServerData().getIp() + ":" + httpPort + "/rest/p_push_queue/";
        getURL += Util.getTimeStampParam(true);
        String token = RenvaTroApplication.getAppConfigData().getAwccUserToken();

        Log.i("PUSH REQUEST", getURL);

        try {
            HttpPostStringRequest getRequest = new HttpPostStringRequest(getURL,
                    "application/json", userPush.toString(), token, new HttpRequestListener() {
                @Override
                public void onRequestFinished(boolean success, String result) {
                    Log.i("PUSH REQUEST", "Push notification requested for user");
                }

                @Override
                public void onProgressUpdated(int progress) {

                }
            });
            getRequest.execute();
        } catch (Exception e) {

        }

    }

    /**
     * Inverse of progressToRealTime; for example, 15 gives (15 - 5) / 1 = 10.
     */
    private int realTimeToProgress(int time) {
        return (time - timeMin) / timeStep;
    }

    private int progressToRealTime(int progress) {
        int progresaux = progress;

        int realTime = progresaux * timeStep + timeMin;
        Log.i("TIME", "REAL " + realTime);
        return realTime;
    }

    /**
     * Integer division truncates any speed that is not a multiple of 10: 85 gives 8, and 140 gives
     * 14.
     */
    private int realSpeedToProgress(int speed) {

        Log.i("VELOCIDAD", "VEL " + speed);
        int progress = (speed - velocidadMin) / velocidadStep;
        Log.i("VELOCIDAD", "CALC " + progress);
        return progress;
    }

    /**
     * Returns the lower bound of the step, so a round trip through realSpeedToProgress turns 85
     * km/h into 80.
     */
    private int progressToRealSpeed(int progress) {
        int progresaux = progress;
        int realSpeed = progresaux * velocidadStep + velocidadMin;
        Log.i("VELOCIDAD", "REAL " + realSpeed);
        return realSpeed;
    }

    /**
     * Inverse of progressToRealDistance; for example, 1500 gives (1500 - 500) / 1 = 1000.
     */
    private int realDistanceToProgress(int distance) {
        return (distance - distanceMin) / distanceStep;
    }

    private int progressToRealDistance(int progress) {
        int progresaux = progress;
        int realDistance = progresaux * distanceStep + distanceMin;
        Log.i("DISTANCIA", "REAL " + realDistance);
        return realDistance;
    }

    /**
     * Thresholds: 500 or less gives 2, 501 to 1500 gives 1, and anything above gives 0. The
     * presets map back exactly: 3000 to 0, 1500 to 1 and 500 to 2.
     */
    public int getViewIdFreq(int distance) {
        if (distance <= highDistanceFreq) return 2;
        if (distance > highDistanceFreq && distance <= medDistanceFreq) return 1;
        return 0;
    }
}
