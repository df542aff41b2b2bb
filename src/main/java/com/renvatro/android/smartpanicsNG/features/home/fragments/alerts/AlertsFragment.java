/*
 * Shows up to twelve configured alerts as icon buttons and, on tap or long press, opens a compose
 * screen, loads the alert's URL in an embedded web card, or hands the URL to an external app. The
 * alert list is read from the application config in onViewCreated, and each visible button's tag
 * is its index into that list. launchUrl fills URL placeholders from stored login data, the device
 * identifier and the telephone key. URLs that need latitude and longitude load later, from the
 * location callback, the GPS dialog, or onResume after a trip to the GPS settings. These paths
 * share mURL and the onResumeUrl flag.
 */
package com.renvatro.android.smartpanicsNG.features.home.fragments.alerts;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.Alert;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.LoginResponse;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.features.talerts.AlertaComposeActivity;
import com.renvatro.android.smartpanicsNG.features.view.CustomDialog;
import com.renvatro.android.smartpanicsNG.features.view.IconButton;
import com.renvatro.android.smartpanicsNG.features.webview.WebViewBase;
import com.renvatro.android.smartpanicsNG.helper.CurrentLocationHelper;
import com.renvatro.android.smartpanicsNG.sharedpreferences.parameterspref.ParametersSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.util.ArrayList;

public class AlertsFragment extends Fragment {

    private static final String TAG = "AlertsFragment";
    /**
     * Filled in onViewCreated and may be null; a button's tag is its position in this list.
     */
    ArrayList<Alert> alerts;
    private ScrollView mLayAlerts;
    private CardView cvWv;
    private WebView wvPage;
    private TextView tvTitle;
    private ImageView btnCerrar;
    /**
     * After launchUrl this holds the substituted URL, which may still contain {latitud} and
     * {longitud} for the location callback, GPS dialog or onResume to fill.
     */
    private String mURL;
    private WebViewBase mWebViewBase;
    /**
     * Set only when the user chooses GPS settings from the dialog; onResume clears it and retries
     * the page once.
     */
    private Boolean onResumeUrl = false;
    public static final int AUDIO_PERMISSIONS_REQUEST_CODE = 55;


    /**
     * Routes a tap: an alert with a non-empty format opens AlertaComposeActivity with name, icon
     * and code extras; otherwise target 0 loads the URL in the embedded card and any other target
     * opens it externally.
     */
    private View.OnClickListener buttonClickListener = view -> {
        IconButton iconButton = (IconButton) view;
        // 200 is the tag that onViewCreated gives to unused option slots.
        int oldTag = 200;

        if ((int) iconButton.getTag() != oldTag) {

            String iconUrl = iconButton.getIconPath();
            int altPos = (int) iconButton.getTag();
            Alert alert = alerts.get(altPos);
            String nameAlert = alert.getName();
            String alertCode = alert.getFormat();

            if (alertCode != null && !alertCode.equals("")) {
                Intent i = new Intent(getActivity(), AlertaComposeActivity.class);
                i.putExtra("EXTRA_NAME", nameAlert);
                i.putExtra("EXTRA_ICON", iconUrl);
                i.putExtra("EXTRA_ALERT_CODE", alertCode);
                startActivity(i);
            } else {
                if (alert.getTarget() == 0) {
                    tvTitle.setText(nameAlert);
                    mURL = alert.getUrl();
                    // A URL without '?' passes true to getTimeStampParam and one with a query
                    // passes false, so the helper can choose how to append the timestamp.
                    launchUrl(mURL + Util.getTimeStampParam(!mURL.contains("?")));
                } else {
                    openWebExternally(alert.getUrl());
                }
            }
        }
    };
    /**
     * Long press follows the same routing after a 500 ms vibration; it returns true to consume the
     * event, or false for a slot tagged 200 so the press is not handled here.
     */
    private View.OnLongClickListener buttonLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            IconButton iconButton = (IconButton) view;
            int oldTag = 200;

            if ((int) iconButton.getTag() != oldTag) {
                Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(500);

                String iconUrl = iconButton.getIconPath();
                int altPos = (int) iconButton.getTag();
                Alert alert = alerts.get(altPos);
                String nameAlert = alert.getName();
                String alertCode = alert.getFormat();

                if (alertCode != null && !alertCode.equals("")) {
                    Intent i = new Intent(getActivity(), AlertaComposeActivity.class);
                    i.putExtra("EXTRA_NAME", nameAlert);
                    i.putExtra("EXTRA_ICON", iconUrl);
                    i.putExtra("EXTRA_ALERT_CODE", alertCode);
                    startActivity(i);
                } else {
                    if (alert.getTarget() == 0) {
                        tvTitle.setText(nameAlert);
                        mURL = alert.getUrl();
                        launchUrl(mURL + Util.getTimeStampParam(!mURL.contains("?")));
                    } else {
                        openWebExternally(alert.getUrl());
                    }
                }
                return true;
            } else {
                return false;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the grid, web card and close button views; the camera and microphone check runs
        // each time the view is created.
        View view = inflater.inflate(R.layout.fragment_alerts, container, false);
        mLayAlerts = view.findViewById(R.id.fra_alerts_view_alerts);
        cvWv = view.findViewById(R.id.cvWv);
        tvTitle = view.findViewById(R.id.tvTitle);
        btnCerrar = view.findViewById(R.id.btnCerrar);
        wvPage = view.findViewById(R.id.wvPage);
        checkMicCamPermissions();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the GPS settings the pending page is loaded with the position; otherwise
        // returning to this screen closes an open web card and shows the alert grid again.
        if (onResumeUrl) {
            onResumeUrl = false;
            // mURL still holds the location placeholders, so launchUrl takes the location branch
            // again, now that GPS may have been turned on.
            launchUrl(mURL);
        } else if (cvWv.isShown()) {
            cvWv.setVisibility(View.GONE);
            mLayAlerts.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onCreate");
        // Alerts come from the application config loaded elsewhere, not from this fragment's
        // arguments.
        alerts = RenvaTroApplication.getAppConfigData().getAlerts();

        // Only twelve slots exist, so alerts past the twelfth get no button.
        int[] linearLayoutIds = {R.id.option1, R.id.option2, R.id.option3, R.id.option4, R.id.option5, R.id.option6,
                R.id.option7, R.id.option8, R.id.option9, R.id.option10, R.id.option11, R.id.option12};
        int counter = 1;
        for (int i : linearLayoutIds) {
            LinearLayout linearLayout = view.findViewById(i);
            // With a null list or fewer alerts than slots, the rest are hidden; for example, five
            // alerts leave option6 to option12 gone.
            if (alerts == null || (counter - 1) >= alerts.size()) {
                linearLayout.setVisibility(View.GONE);
                linearLayout.setTag(200);
                linearLayout.setAlpha((float) 0.00);
            } else {
                Alert alert = alerts.get(counter - 1);
                // Each option layout must have the IconButton as child 0 and the label as child 1.
                IconButton iconButton = (IconButton) linearLayout.getChildAt(0);
                TextView textView = (TextView) linearLayout.getChildAt(1);
                textView.setText(alert.getName());

                // The icon is chosen by the format code when there is one, otherwise by the alert
                // name.
                if (alert.getFormat() != null && !alert.getFormat().equals("")) {
                    iconButton.setIconFormat(alert.getFormat());
                } else {
                    iconButton.setIconFormat(alert.getName());
                }
                iconButton.setOnLongClickListener(buttonLongClickListener);
                iconButton.setOnClickListener(buttonClickListener);
                // The zero-based index lets the listeners find the alert again with
                // alerts.get(tag).
                iconButton.setTag(counter - 1);
            }
            counter++;
        }

        mWebViewBase = new WebViewBase(wvPage);
        // Closing only swaps visibility; mURL and the web page stay as they are.
        btnCerrar.setOnClickListener(v -> {
            cvWv.setVisibility(View.GONE);
            mLayAlerts.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Substitutes placeholders in order, then either loads the page at once or defers it until a
     * location is known; in both cases the grid is hidden and the web card shown.
     */
    private void launchUrl(String url) {

        LoginResponse authInfo = ParametersSharedPreferenceRepository.getLoginResponse();
        if (url.contains("{imei}")) {
            String imei = ToolBox.getDeviceImei(requireContext());
            url = url.replace("{imei}", imei);
        }

        // Without stored login data these placeholders stay in the URL as literal text.
        if (url.contains("{iduenta}") && authInfo != null) {
            url = url.replace("{iduenta}", String.valueOf(authInfo.getSmartPanic().getIdcuenta()));
        }

        if (url.contains("{username}") && authInfo != null) {
            url = url.replace("{username}", authInfo.getSmartPanic().getNombre());
        }

        if (url.contains("{token}") && authInfo != null) {
            url = url.replace("{token}", authInfo.getSmartPanic().getAwccusertoken());
        }

        // The telephone key is substituted only when it is non-empty; otherwise the placeholder
        // stays.
        if (url.contains("{tel_idKey}") && !ParametersSharedPreferenceRepository.getTelIdKey().isEmpty()) {
            url = url.replace("{tel_idKey}", ParametersSharedPreferenceRepository.getTelIdKey());
        }

        boolean openURL = true;
        // URLs with location placeholders are loaded later, by the location callback or the GPS dialog
        if (url.contains("{latitud}") && url.contains("{longitud}")) {

            CurrentLocationHelper currentLocationHelper;
            // Found locations are delivered to callbackTime, which builds the final URL from mURL.
            currentLocationHelper = new CurrentLocationHelper(requireContext(), 30000, false, callbackTime);
            if (currentLocationHelper.isGPSEnabled()) {
                Toast.makeText(requireContext(), R.string.getting_location_android, Toast.LENGTH_LONG).show();
                currentLocationHelper.checkPermissionsAndStartLocationUpdates();
            } else {
                // Choosing settings sets the flag so onResume retries; declining loads mURL with
                // both placeholders removed, so "lat={latitud}&lon={longitud}" becomes
                // "lat=&lon=".
                new CustomDialog(requireContext(), null, getString(R.string.message_gps), true, getString(R.string.configuration_gps_android), o -> {
                    if (((boolean) o)) {
                        onResumeUrl = true;
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    } else {
                        // The dialog answers after launchUrl has returned, so mURL already holds
                        // the URL with the other placeholders substituted.
                        String ur = mURL.replace("{latitud}", "").replace("{longitud}", "");
                        mWebViewBase.loadUrl(ur);
                    }
                }).show();
            }
            openURL = false;
        }

        // Stored even when loading is deferred, because the callback, the dialog and onResume read
        // it.
        mURL = url;
        if (openURL) {
            new ReadWriteLog().writeOnLog("OPEN URL: " + mURL);
            mWebViewBase.loadUrl(mURL);
        }
        // The card is shown even before a deferred page loads, so it stays empty until a location
        // or dialog answer arrives.
        mLayAlerts.setVisibility(View.GONE);
        cvWv.setVisibility(View.VISIBLE);
    }

    CurrentLocationHelper.MyLocationCallback callbackTime = new CurrentLocationHelper.MyLocationCallback() {
        @Override
        public void onLocationResult(Location currentLocation) {
            new ReadWriteLog().writeOnLog("TrackingService triggered by time");

            // Both placeholders are replaced with the decimal coordinates; a latitude of -12.05
            // turns "{latitud}" into "-12.05".
            String url = mURL.replace("{latitud}", String.valueOf(currentLocation.getLatitude())).replace("{longitud}", String.valueOf(currentLocation.getLongitude()));
            new ReadWriteLog().writeOnLog("OPEN URL: " + url);
            Log.i(TAG, "Opern URL: " + url);
            mWebViewBase.loadUrl(url);
        }

    };

    /**
     * Used for alerts whose target is not 0; the system chooses the app that handles the URI.
     */
    private void openWebExternally(String url) {
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        startActivity(intent);
    }

    public void checkMicCamPermissions() {
        // Both permissions are requested together if either is missing.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {

            requestAudioPermissions();
        }
    }

    private void requestAudioPermissions() {
        // The request is made on the hosting activity, so the result with code 55 goes to that
        // activity's result callback.
        ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, AUDIO_PERMISSIONS_REQUEST_CODE);
    }

}
