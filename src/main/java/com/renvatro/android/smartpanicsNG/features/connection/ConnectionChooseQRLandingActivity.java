/*
 * Entry screen that either jumps straight to the landing page or walks the user through permission
 * steps, then offers QR scanning or the landing page form. onCreate resolves landingUrl the same
 * way as the country chooser. It may open the landing page at once, then builds the views and
 * skips the intro when checkUserPermissions returns an empty result. A scanned code goes through
 * LoginParams. When global data has the signature flag, the code must also pass isValidQr, or a
 * dialog sends the user to the landing page instead. A code with an IP and a port goes to
 * ConnectionFirstStepShowDataActivity after Retrofit and its services are restarted.
 */
package com.renvatro.android.smartpanicsNG.features.connection;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.base.RenvaTroActivity;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.LoginParams;
import com.renvatro.android.smartpanicsNG.features.connection.qr.QrScannerActivity;
import com.renvatro.android.smartpanicsNG.networking.retrofit.RetrofitClient;
import com.renvatro.android.smartpanicsNG.networking.retrofit.ServiceGenerator;
import com.renvatro.android.smartpanicsNG.utils.ImageDownloadAsyncTaskListener;

public class ConnectionChooseQRLandingActivity extends RenvaTroActivity implements ImageDownloadAsyncTaskListener {
    private static final String TAG = "@-ConnChooseQRLand";

    private static final int QRCODE_REQUEST = 1;

    private String landingUrl;
    private LinearLayout llStep1, llInfo, llSteps, ll_perm_info;
    private  TextView tvNombre;
    private ImageView ivFlecha;
    private ScrollView svStep1;
    private CardView btn_comenzar;

    /*Actividad*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Same resolution as the country chooser: a set landing_url resource keeps only the query
        // part of the incoming URL, and a missing extra gives "about:blank".
        if (getIntent().hasExtra("landingUrl")) {
            landingUrl = getIntent().getStringExtra("landingUrl");
            if (!getString(R.string.landing_url).contentEquals("not_set")) {
                String query = "";
                int pos = landingUrl.indexOf("?");
                if (pos > 0) query = landingUrl.substring(pos);
                landingUrl = getString(R.string.landing_url) + query;
            }

        } else {
            landingUrl = "about:blank";
        }

        Log.d(TAG, "landing url: " + landingUrl);

        // Runs before the views exist. Because launchLandingLogin does not finish this activity,
        // the rest of onCreate still runs and this screen stays underneath the landing page.
        showWebviewDirectly();
        findAndInitViews();

        // With an empty result, the intro scroll view and start button are hidden and step 1 is
        // shown immediately.
        if (checkUserPermissions().size() == 0) {
            svStep1.setVisibility(View.GONE);
            btn_comenzar.setVisibility(View.GONE);
            llStep1.setVisibility(View.VISIBLE);
        }
    }

    private void showWebviewDirectly() {
        // Only a resource value equal to "true", ignoring case, opens the landing page directly;
        // any other value shows this screen.
        Boolean showWebview = getApplication().getString(R.string.showWebviewDirectly).equalsIgnoreCase("true");
        if (showWebview == true)
            launchLandingLogin(landingUrl);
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
        setContentView(R.layout.connection_choose_qrlanding_activity);
        llInfo = findViewById(R.id.llInfo);
        llSteps = findViewById(R.id.llSteps);
        ll_perm_info = findViewById(R.id.ll_perm_info);
        svStep1 = findViewById(R.id.svStep1);
        btn_comenzar = findViewById(R.id.btn_comenzar);
        llStep1 = findViewById(R.id.llStep1);
        tvNombre = findViewById(R.id.tvNombre);
        ivFlecha = findViewById(R.id.ivFlecha);


        TextView tvAppVersion = findViewById(R.id.tvAppVersion);
        // Shows the app name with a hard-coded version, which matches appVersion in LoginConfig.
        tvAppVersion.setText(getString(R.string.app_name) + " V23.11.09");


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

        // The start button rechecks each time it is tapped. An empty result reveals step 1.
        // Otherwise the label becomes "next", the arrow appears, and the result is passed to
        // checkUserPermissionsMsg.
        btn_comenzar.setOnClickListener(view-> {
            if (checkUserPermissions().size() == 0) {
                svStep1.setVisibility(View.GONE);
                btn_comenzar.setVisibility(View.GONE);
                llStep1.setVisibility(View.VISIBLE);
            }else{
                tvNombre.setText(getString(R.string.next));
                ivFlecha.setVisibility(View.VISIBLE);
                checkUserPermissionsMsg(checkUserPermissions());
            }
        });

    }

    /**
     * Hides the steps and shows the permission info panel. The View parameter matches a click
     * handler's signature and is unused.
     */
    public void infoPermisos(View view){
            llSteps.setVisibility(View.GONE);
            ll_perm_info.setVisibility(View.VISIBLE);
            llInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses infoPermisos, hiding the info panels and showing the steps again.
     */
    public void btnCerrarInfo(View view){
        llInfo.setVisibility(View.GONE);
        ll_perm_info.setVisibility(View.GONE);
        llSteps.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDownloadImageFinished() {
        setBackgroundImage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == QRCODE_REQUEST && resultCode == RESULT_OK) {
            String qr = data.getStringExtra("code");
            LoginParams lparams = LoginParams.parseCode(qr);

            // Validation applies only when the signature flag is set. Without it, any code that
            // yields an IP and a port is accepted.
            if (RenvaTroApplication.getAppGlobalData().isSignature()) {
                // The raw code is checked, not the parsed parameters. The message is the alert
                // text formatted with the app name.
                if (!LoginParams.isValidQr(qr)) {
                    String titulo = getString(R.string.app_name);
                    String mensaje = String.format(getString(R.string.alert_body_qr_invalido),titulo);
                    AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
                    dialogo1.setTitle(R.string.connection)
                            .setPositiveButton(R.string.ok_android, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();//Esconde el AlertDialog
                            // Confirming the invalid-code dialog opens the landing page, but this
                            // screen is not finished.
                            launchLandingLogin(landingUrl);
                        }
                    }).setMessage(mensaje);
                    AlertDialog ventana = dialogo1.create();
                    ventana.show();
                    // Stops here so an invalid code never reaches the IP and port check below.
                    return;
                }
            }
            // A code without both an IP and a port is ignored, and the user stays on this screen.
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
                RetrofitClient.restartRetrofit();
                ServiceGenerator.restartServices();
                startActivity(intent);
                finish();
            }
        }
    }

    /*QR*/
    public void launchQrCodeReader() {
        // When the camera permission is missing, a toast is shown and checkUserPermissions is
        // called, but its result is not used here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(this, QrScannerActivity.class);
            startActivityForResult(intent, QRCODE_REQUEST);
        } else {
            Toast.makeText(this, R.string.permission_denied_android, Toast.LENGTH_LONG).show();
            checkUserPermissions();
        }

    }

    /**
     * Unlike the country chooser, this does not finish the activity, so going back from the
     * landing page returns here.
     */
    private void launchLandingLogin(String urlLanding) {
        Intent intent = new Intent(this, ConnectionLandingPageActivity.class);
        intent.putExtra("landingUrl", urlLanding);
        startActivity(intent);
    }
}
