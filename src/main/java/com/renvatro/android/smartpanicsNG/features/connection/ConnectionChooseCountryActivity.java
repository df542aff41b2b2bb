/*
 * Offers two ways to connect: scanning a QR code or opening a landing page. onCreate resolves
 * landingUrl from the launching intent and a string resource, and the form button passes it to
 * ConnectionLandingPageActivity. The scan button opens QrScannerActivity for a result.
 * onActivityResult parses the code into LoginParams and, when it carries an IP and a port,
 * forwards its fields plus landingUrl to ConnectionFirstStepShowDataActivity. The background image
 * is reapplied on every resume and again when the image download reports completion.
 */
package com.renvatro.android.smartpanicsNG.features.connection;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.base.RenvaTroActivity;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.LoginParams;
import com.renvatro.android.smartpanicsNG.features.connection.qr.QrScannerActivity;
import com.renvatro.android.smartpanicsNG.networking.retrofit.RetrofitClient;
import com.renvatro.android.smartpanicsNG.networking.retrofit.ServiceGenerator;
import com.renvatro.android.smartpanicsNG.utils.ImageDownloadAsyncTaskListener;

public class ConnectionChooseCountryActivity extends RenvaTroActivity implements ImageDownloadAsyncTaskListener {
    private static final String TAG = "@-ConnChooseQRLand";

    /**
     * Request code that ties the scanner's result back to this screen in onActivityResult.
     */
    private static final int QRCODE_REQUEST = 1;

    private String landingUrl;

    /*Actividad*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // When the landing_url resource is set, it replaces the incoming base URL and only the
        // incoming query is kept. For example, extra "base?country=ar" with resource "R" becomes
        // "R?country=ar". With no '?' (pos -1), or a '?' at index 0, the result is just "R".
        if (getIntent().hasExtra("landingUrl")) {
            landingUrl = getIntent().getStringExtra("landingUrl");
            if (!getString(R.string.landing_url).contentEquals("not_set")) {
                String query = "";
                int pos = landingUrl.indexOf("?");
                if (pos > 0) query = landingUrl.substring(pos);
                landingUrl = getString(R.string.landing_url) + query;
            }

        } else {
            // Without the extra, the landing button opens a blank page.
            landingUrl = "about:blank";
        }

        Log.d(TAG, "landing url: " + landingUrl);

        findAndInitViews();
    }

    /*Activity*/
    @Override
    protected void onResume() {
        super.onResume();
        /*Background*/
        setBackgroundImage();
    }

    @Override
    protected void findAndInitViews() {
        setContentView(R.layout.connection_choose_country_activity);
        findViewById(R.id.btnReadQR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchQrCodeReader();
            }
        });

        findViewById(R.id.btnForm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchLandingLogin(landingUrl);
            }
        });



    }

    /**
     * Callback from the image download: the background is reapplied once the downloaded image is
     * available.
     */
    @Override
    public void onDownloadImageFinished() {
        setBackgroundImage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == QRCODE_REQUEST && resultCode == RESULT_OK) {
            String qr = data.getStringExtra("code");
            LoginParams lparams = LoginParams.parseCode(qr);

            // A code that parses without both an IP and a port is ignored, and the user stays on
            // this screen.
            if (!lparams.getIp().isEmpty() && !lparams.getPort().isEmpty()) {
                Intent intent = new Intent(this, ConnectionFirstStepShowDataActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("protocol", lparams.getProtocol());
                intent.putExtra("ip", lparams.getIp());
                intent.putExtra("port", lparams.getPort());
                intent.putExtra("name", lparams.getName());
                intent.putExtra("phone", lparams.getPhone());
                intent.putExtra("accountId", lparams.getAccountId());
                intent.putExtra("grupoId", lparams.getGroupId());
                intent.putExtra("from_activity", "act_chooser_landing");
                intent.putExtra("landingUrl", landingUrl);
                // The Retrofit client and services are restarted before the next screen starts,
                // after the new connection data is known.
                RetrofitClient.restartRetrofit();
                ServiceGenerator.restartServices();
                startActivity(intent);
                finish();
            }
        }
    }

    /*QR*/
    public void launchQrCodeReader() {
        // Only checks the camera permission and never requests it. When it is not granted, a toast
        // is shown and no scanner opens.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(this, QrScannerActivity.class);
            startActivityForResult(intent, QRCODE_REQUEST);
        } else {
            Toast.makeText(this, R.string.permission_denied_android, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Finishes this screen, so going back from the landing page does not return here.
     */
    private void launchLandingLogin(String urlLanding) {
        Intent intent = new Intent(this, ConnectionLandingPageActivity.class);
        intent.putExtra("landingUrl", urlLanding);
        startActivity(intent);
        finish();
    }
}
