/*
 * Shows a web page in an embedded WebView, after filling placeholders in the URL received as
 * EXTRA_URL with device, login and location data. onCreate reads the URL, findAndInitViews sets up
 * the view and title, and then launchUrl is called with a timestamp parameter appended. launchUrl
 * replaces {imei}, {iduenta}, {username}, {token} and {tel_idKey} directly. When both {latitud}
 * and {longitud} are present, loading depends on location state: it may load straight away, wait
 * for a permission answer in onRequestPermissionsResult, or wait for a settings visit that
 * onResume detects through onResumeUrl. mURL is shared by all of these paths, and launchUrl writes
 * the substituted URL back into it so that retries start from that result.
 */
package com.renvatro.android.smartpanicsNG.features.talerts;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.base.MyBaseActivity;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.LoginResponse;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.features.view.CustomDialog;
import com.renvatro.android.smartpanicsNG.features.webview.WebViewBase;
import com.renvatro.android.smartpanicsNG.helper.CurrentLocationHelper;
import com.renvatro.android.smartpanicsNG.sharedpreferences.parameterspref.ParametersSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.lang.reflect.Method;

public class ShowWebViewActivity extends MyBaseActivity {

    private static final String TAG = "ShowWebViewActivity";
    private Button mBtnCloseWebView;
    private RelativeLayout mLayWeb;
    private WebViewBase mWebViewBase;
    /**
     * Holds the target URL. launchUrl overwrites it with the substituted version, so any location
     * placeholders left unfilled are still present when a retry reads it.
     */
    private String mURL;
    private String fromAct;
    CurrentLocationHelper.MyLocationCallback callbackTime;

    /**
     * Set only when the user accepts going to the location settings screen, so that the next
     * onResume relaunches the URL exactly once.
     */
    private Boolean onResumeUrl = false;

    public ShowWebViewActivity() {
        // Location callback that fills {latitud} and {longitud} in mURL from the received fix and
        // loads the result.
        callbackTime = new CurrentLocationHelper.MyLocationCallback() {
            @Override
            public void onLocationResult(@NonNull Location lastLocation) {
                new ReadWriteLog().writeOnLog("TrackingService triggered by time");
                String urlReplace = mURL.replace("{latitud}", String.valueOf(lastLocation.getLatitude())).replace("{longitud}", String.valueOf(lastLocation.getLongitude()));
                // The URL may carry the user token, so it is not logged
                Log.i(TAG, "Open URL");
                mWebViewBase.loadUrl(urlReplace);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_web_view);
        Log.d(TAG, "onCreate");
        // Default origin, used when the intent carries no from_activity extra.
        fromAct = "act_my_alerts";

        if (getIntent().getExtras() != null) {
            // mURL has to be read before findAndInitViews, because that method builds and loads
            // the first URL from it.
            mURL = getIntent().getExtras().getString("EXTRA_URL");
        }

        findAndInitViews();
        setBackgroundImage();
    }

    @Override
    protected void onResume() {
        if (onResumeUrl) {
            String url = mURL + Util.getTimeStampParam(!mURL.contains("?"));
            launchUrl(url);

            // Cleared straight after the relaunch, so later resumes do not reload the page.
            onResumeUrl = false;
        }
        super.onResume();
    }

    private void findAndInitViews() {
        mBtnCloseWebView = findViewById(R.id.fra_alerts_btn_close_webview);
        mLayWeb = findViewById(R.id.fra_alerts_view_web);
        WebView mWebview = findViewById(R.id.fra_alerts_webview);

        try {
            WebSettings webSettings = mWebview.getSettings();
            // Sets mixed content mode by reflection. Any exception is only logged, and setup goes
            // on with the page still loaded.
            Method method = WebSettings.class.getMethod("setMixedContentMode", int.class);
            if (method == null) {
                Log.e("WebSettings", "Error getting setMixedContentMode method");
            } else {
                method.invoke(webSettings, WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                Log.i("WebSettings", "Successfully set MIXED_CONTENT_COMPATIBILITY_MODE");
            }
        } catch (Exception e) {
            Log.e("WebSettings", "Error calling setMixedContentMode: " + e.getMessage(), e);
        }

        TextView textTitle = findViewById(R.id.act_event_estaqui_txt_title);
        textTitle.setTextColor(Color.parseColor(getString(R.string.text_color)));

        // The close button behaves exactly like the back button.
        mBtnCloseWebView.setOnClickListener(v -> onBackPressed());
        mWebViewBase = new WebViewBase(mWebview);

        //Aqui recibo de donde se abrio
        if (getIntent().hasExtra("from_activity")) {
            fromAct = getIntent().getStringExtra("from_activity");
            // The title comes from the origin: polls, alarms, the configured extras button name
            // when it is not empty, or else the utilities string.
            if (fromAct.equals("act_polls") || fromAct.equals("act_notification_poll")) {
                textTitle.setText(getString(R.string.encuestas).toUpperCase());
            } else if (fromAct.equals("act_my_alarms")) {
                textTitle.setText(getString(R.string.my_alarms).toUpperCase());
            } else if (RenvaTroApplication.getAppConfigData().getBtnExtrasNombre() != null && !RenvaTroApplication.getAppConfigData().getBtnExtrasNombre().isEmpty()) {
                textTitle.setText(RenvaTroApplication.getAppConfigData().getBtnExtrasNombre());
            } else
                textTitle.setText(getString(R.string.utilities).toUpperCase());
        } else {
            // Without a from_activity extra, the configured button name is used directly, in upper
            // case.
            textTitle.setText(RenvaTroApplication.getAppConfigData().getBtnExtrasNombre().toUpperCase());
        }


        // The timestamp is added before any placeholders are substituted.
        String urlLaunch = mURL + Util.getTimeStampParam(!mURL.contains("?"));

        launchUrl(urlLaunch);
    }

    private boolean isGPSEnabled() {
        LocationManager lm = (LocationManager) RenvaTroApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        // Location counts as enabled when either GPS or the network provider is on, so GPS itself
        // need not be on.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private void launchUrl(String url) {
        // Cleared on the location path, because that path loads the page itself or leaves it to a
        // later callback.
        boolean loadChildWeb = true;
        LoginResponse loginResponse = ParametersSharedPreferenceRepository.getLoginResponse();

        if (url.contains("{imei}")) {
            String imeiReplace = ToolBox.getDeviceImei(this);
            url = url.replace("{imei}", imeiReplace);
        }
        // Login placeholders are replaced only when a stored login response exists; otherwise they
        // stay in the URL as literal text.
        if (url.contains("{iduenta}")) {
            if (loginResponse != null) {
                String idAccountReplace = String.valueOf(loginResponse.getSmartPanic().getIdcuenta());
                url = url.replace("{iduenta}", idAccountReplace);
            }
        }

        if (url.contains("{username}")) {
            if (loginResponse != null) {
                String userReplace = loginResponse.getSmartPanic().getNombre();
                url = url.replace("{username}", userReplace);
            }
        }

        if (url.contains("{token}")) {
            if (loginResponse != null) {
                String tokenReplace = loginResponse.getSmartPanic().getAwccusertoken();
                url = url.replace("{token}", tokenReplace);
            }
        }

        if (url.contains("{tel_idKey}")) {
            // {tel_idKey} is replaced only when the stored value is not empty.
            if (!ParametersSharedPreferenceRepository.getTelIdKey().isEmpty()) {
                String tel_idKeyReplace = ParametersSharedPreferenceRepository.getTelIdKey();
                url = url.replace("{tel_idKey}", tel_idKeyReplace);
            }
        }

        // Both placeholders must be present. If only one is there, it is left as it is and the URL
        // loads through the normal path.
        if (url.contains("{latitud}") && url.contains("{longitud}")) {
            loadChildWeb = false;

            if (isGPSEnabled()) {

                // Both fine and coarse permission must be granted before the last known location
                // is read.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    LocationManager lm = (LocationManager) RenvaTroApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
                    // The passive provider returns the last cached fix, which can be null when
                    // none exists.
                    @SuppressLint("MissingPermission") Location lastLocation = lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

                    String urlLocation;
                    if (lastLocation != null) {
                        urlLocation = url.replace("{latitud}", String.valueOf(lastLocation.getLatitude())).replace("{longitud}", String.valueOf(lastLocation.getLongitude()));
                    } else {
                        // With no cached fix, both coordinates become "0.0", for example
                        // lat={latitud} turns into lat=0.0.
                        urlLocation = url.replace("{latitud}", "0.0").replace("{longitud}", "0.0");
                    }
                    url = urlLocation;
                    mWebViewBase.loadUrl(urlLocation);
                } else {
                    // Request code 3000 is the one onRequestPermissionsResult matches. Nothing
                    // loads until the user answers, and mURL keeps the location placeholders so
                    // the retry can fill them.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 3000);
                }
            } else {
                // If the user accepts, onResumeUrl is set and the location settings screen opens.
                // If the user declines, the page loads from mURL with zero coordinates.
                new CustomDialog(this, null, getString(R.string.message_gps), true, getString(R.string.configuration_gps_android), response -> {
                    if ((Boolean) response) {
                        onResumeUrl = true;
                        Intent viewIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(viewIntent);
                    } else {
                        String urlGPS = mURL.replace("{latitud}", "0.0").replace("{longitud}", "0.0");
                        mWebViewBase.loadUrl(urlGPS);
                    }
                }).show();
            }

        }

        // Stores the substituted URL, which the permission and settings paths reuse when they
        // retry.
        mURL = url;
        if (loadChildWeb) {
            mWebViewBase.loadUrl(url);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3000: {
                // Only the first result is checked, which is fine location because it was
                // requested first. A grant reruns launchUrl on mURL.
                if ((grantResults.length > 0)
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchUrl(mURL);
                } else {
                    // If permission is denied, the page still loads, with both coordinates set to
                    // "0.0".
                    String urlLocation = mURL.replace("{latitud}", "0.0").replace("{longitud}", "0.0");
                    mWebViewBase.loadUrl(urlLocation);
                }
            }
        }
    }

}
