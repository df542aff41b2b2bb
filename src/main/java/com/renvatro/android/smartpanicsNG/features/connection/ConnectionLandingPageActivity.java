/*
 * Shows a server-provided landing web page in a WebView and, once the page reports success through
 * a JavaScript bridge or the user taps retry, requests the login configuration and routes to the
 * next screen. onCreate builds the URL, and findAndInitViews wires the views and calls setWebView,
 * which loads the page. The page then calls JavaScriptAction methods, and webViewSuccess triggers
 * tryConn. The response either reloads or warns about the landing form through processLanding, or
 * goes through processLogin to the terms, PIN, home or second connection step, and each of those
 * launches finishes this activity. landingUrl is shared by setWebView and processLanding, and
 * every login observer is held in mCompositeDisposable until onDestroy.
 */
package com.renvatro.android.smartpanicsNG.features.connection;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.Language;
import com.renvatro.android.smartpanicsNG.features.base.RenvaTroActivity;
import com.renvatro.android.smartpanicsNG.features.common.login.LoginConfigUseCase;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.body.LoginConfig;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.LoginResponse;
import com.renvatro.android.smartpanicsNG.features.flowinit.TermsActivity;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.pin.LoginActivity;
import com.renvatro.android.smartpanicsNG.sharedpreferences.firstconfigpref.FirstConfigSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.ImageDownloadAsyncTaskListener;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.Date;

/**
 * Implements the image-download listener so the background and logo can be redrawn when images
 * arrive after the screen is already shown.
 */
public class ConnectionLandingPageActivity extends RenvaTroActivity implements ImageDownloadAsyncTaskListener {
    private static final String TAG = "@-" + ConnectionLandingPageActivity.class.getSimpleName();
    private RelativeLayout layLoading;
    /**
     * URL the WebView shows; built in onCreate and replaced in processLanding when the server
     * returns a different one.
     */
    private String landingUrl;
    private WebView wv;
    /**
     * Retry panel holding the retry button; hidden when the page calls webViewLoaded.
     */
    private RelativeLayout relativelayoutTryCon;

    /**
     * Holds every login observer created by tryConn so onDestroy can dispose them together.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the WebView loads a blank page, and the suffixes below are still
        // appended to it.
        if (!getIntent().hasExtra("landingUrl")) {
            landingUrl = "about:blank";
        } else {
            landingUrl = getIntent().getStringExtra("landingUrl");
        }

        String langSuffix = null;
        try {
            langSuffix = getLangSuffix(RenvaTroApplication.getAppContext().getLanguage());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The millisecond timestamp makes each load a distinct URL. It must come before the
        // language part, because everything after '#' is a fragment that is not sent to the
        // server.
        landingUrl = landingUrl + "&_dc=" + new Date().getTime();
        // For example, language code es-AR and time 1700000000000 turn base into
        // base&_dc=1700000000000#googtrans(es|es).
        landingUrl = landingUrl + langSuffix;

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        Log.d(TAG, "landing url: " + landingUrl);
        // Views are bound only after landingUrl is complete, because findAndInitViews calls
        // setWebView, which loads it.
        findAndInitViews();
    }

    /**
     * Returns a #googtrans fragment with the base language code as both source and target, or an
     * empty string for a null language. Only the part before the first hyphen is kept, so pt-BR
     * gives #googtrans(pt|pt), and a code without a hyphen such as en gives #googtrans(en|en).
     */
    private String getLangSuffix(Language language) throws UnsupportedEncodingException {
        String langSuffix = "";
        if (language != null) {
            String langCodeSplit[] = language.getCode().split("-");
            String langCode = langCodeSplit[0];
            langSuffix = String.format("#googtrans(%1$s|%1$s)", langCode);
        }
        return langSuffix;
    }

    @Override
    protected void findAndInitViews() {
        setContentView(R.layout.connection_landing_page_activity);

        TextView tvAppVersion = findViewById(R.id.tvAppVersion);
        CardView btnVolver = findViewById(R.id.btn_volver);

        tvAppVersion.setText(getString(R.string.app_name) + " V23.11.09");
        layLoading = findViewById(R.id.view_loading);
        wv = findViewById(R.id.webView);

        // A manual retry shows the loading overlay while the login request runs.
        findViewById(R.id.btnTryConn).setOnClickListener(v -> tryConn(true));

        // Calls the base back handling directly, which skips the override below that only steps
        // through WebView history. The same listener is set again on btnVolver further down.
        findViewById(R.id.btn_volver).setOnClickListener(v -> super.onBackPressed());


        setWebView();

        relativelayoutTryCon = findViewById(R.id.relativelayoutTryCon);
        btnVolver.setOnClickListener(v -> super.onBackPressed());
    }

    /**
     * layLoading is null until findAndInitViews binds it, so calls made before that do nothing.
     */
    private void showLoading(boolean toShow) {
        if (layLoading != null) {
            if (toShow) {
                layLoading.setVisibility(View.VISIBLE);
            } else {
                layLoading.setVisibility(View.GONE);
            }
        }
    }

    private void setWebView() {
        // Clearing the cache together with LOAD_NO_CACHE below makes every page load come from the
        // network.
        wv.clearCache(true);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setAllowContentAccess(true);
        wv.getSettings().setDatabaseEnabled(true);
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setAllowFileAccess(true);
        // Subclasses the shared client so the page stays hidden until fully loaded: super hides
        // the loading overlay, and the WebView becomes visible only once progress reaches 100.
        wv.setWebViewClient(new MyAppWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (wv.getProgress() == 100) {
                    wv.setVisibility(View.VISIBLE);
                }
            }
        });
        wv.setWebChromeClient(new WebChromeClient());
        // Page scripts reach JavaScriptAction as the global object Android, for example
        // Android.webViewSuccess().
        wv.addJavascriptInterface(new JavaScriptAction(ConnectionLandingPageActivity.this), "Android");
        wv.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // runOnUiThread runs the load at once when already on the main thread, as it is when
        // called from onCreate.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wv.loadUrl(landingUrl);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back only steps through the page history and does nothing when there is none, so the
        // activity is left through btn_volver.
        if (wv.canGoBack()) {
            wv.goBack();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume so images downloaded while the activity was paused appear.
        setBackgroundImage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending login requests so their callbacks cannot navigate from a destroyed
        // activity.
        mCompositeDisposable.dispose();
    }

    @Override
    public void onDownloadImageFinished() {
        // Called when an image download finishes; redraws the background and logo with the new
        // bitmaps.
        setBackgroundImage();

    }

    @Override
    protected void setBackgroundImage() {
        // header and logo are inherited fields; if either container is missing from the layout,
        // nothing is changed.
        RelativeLayout layout = findViewById(R.id.vieContentPage);
        header = findViewById(R.id.header);
        if (layout == null || header == null) {
            return;
        }

        BitmapDrawable backgroundBitmapDrawable = RenvaTroApplication.getAppContext().getBGImageBitmap();
        if (backgroundBitmapDrawable != null) {
            layout.setBackgroundDrawable(backgroundBitmapDrawable);
        }

        // When both images exist this one wins, because it is set last.
        BitmapDrawable backgroundImage = RenvaTroApplication.getAppContext().getBakgroundImageBitmap();
        if (backgroundImage != null) {
            layout.setBackgroundDrawable(backgroundImage);
        }

        if (backgroundBitmapDrawable == null && backgroundImage == null) {
            layout.setBackgroundResource(R.drawable.app_background);
        }

        // With no downloaded background, the bundled logo goes with the bundled background.
        // Otherwise the app's stored logo is used, and if it is null no logo is shown.
        Bitmap logoImageBitmap = null;
        if (backgroundBitmapDrawable == null && backgroundImage == null) {
            BitmapDrawable drawable = (BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.logo);
            logoImageBitmap = drawable.getBitmap();
        } else {
            logoImageBitmap = RenvaTroApplication.getAppContext().getLogoImageBitmap();
        }

        // Removes the logo from an earlier call so repeated calls from onResume and
        // onDownloadImageFinished don't stack logos.
        if (logo != null) {
            layout.removeView(logo);
            logo = null;
        }

        if (logoImageBitmap != null) {
            logo = new ImageView(this);
            RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            Point size = new Point();
            getWindowManager().getDefaultDisplay().getSize(size);

            //if screen is square
            if (ToolBox.isSquareScreen(size.y, size.x)) {
                // Square screens get fixed pixel sizes (180 by 100, 10 from the top), and the
                // header is pushed down to 120 px so it starts below the logo's bottom edge at 110
                // px.
                logoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                logoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                logoParams.topMargin = 10;
                logoParams.width = 180;
                logoParams.height = 100;

                if (header != null) {
                    RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) header.getLayoutParams();
                    headerParams.topMargin = 120;
                    header.setLayoutParams(headerParams);
                }
            } else {
                logoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                logoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                logoParams.topMargin = 20;
                // The height is 90 dp in pixels, for example 180 px at density 2.0. The width
                // stays MATCH_PARENT and FIT_CENTER keeps the aspect ratio.
                logoParams.height = (int) (this.getResources().getDisplayMetrics().density * 90.0F);
            }

            logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            logo.setImageBitmap(logoImageBitmap);
            logo.setLayoutParams(logoParams);
            // Index 0 makes the logo the first child, so it is drawn beneath the layout's other
            // children.
            layout.addView(logo, 0);
        }
    }

    /**
     * loading is true for the retry button and false when the page reports success; onError hides
     * the overlay in both cases.
     */
    private void tryConn(boolean loading) {
        if (loading) {
            showLoading(true);
        }

        DisposableObserver<LoginResponse> disposable = new DisposableObserver<LoginResponse>() {
            @Override
            public void onNext(LoginResponse loginResponse) {
                if (loading) {
                    showLoading(false);
                }
                RenvaTroApplication.getAppConfigData().setmLoginResponseRaw(loginResponse);
                // Only a status of exactly LANDING goes to processLanding; a null or any other
                // status goes to processLogin.
                if (loginResponse.getStatus() != null && loginResponse.getStatus().equals("LANDING")) {
                    processLanding(loginResponse);
                } else {
                    processLogin(loginResponse);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showLoading(false);
                Toast.makeText(ConnectionLandingPageActivity.this, getResources().getString(R.string.login_error), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {

            }
        };

        // Registered before execute so onDestroy can dispose it even while the response is still
        // pending.
        mCompositeDisposable.add(disposable);

        // The use case receives the io and main-thread schedulers; the callbacks above update
        // views and start activities, which must happen on the main thread.
        LoginConfigUseCase loginConfigUseCase = new LoginConfigUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
        // The request body is a default LoginConfig with no fields set here.
        LoginConfig loginCommandIn = new LoginConfig();
        Log.d(TAG, "login body2:" + "\n" + loginCommandIn.toString());
        loginConfigUseCase.setLoginBody(loginCommandIn);
        loginConfigUseCase.execute(disposable);
    }

    /**
     * A response counts as a completed login only when smartPanic has a non-empty nombre and a
     * non-empty telefono; anything else sends the user to the second connection step.
     */
    private void processLogin(LoginResponse response) {
        if (response.getSmartPanic() != null) {
            //if successfull
            if (!response.getSmartPanic().getNombre().isEmpty() && !response.getSmartPanic().getTelefono().isEmpty()) {
                RenvaTroApplication renvaTroApplication = RenvaTroApplication.getAppContext();
                // The second argument is the inverse of the global signature flag.
                renvaTroApplication.setLoginResponse(response, !RenvaTroApplication.getAppGlobalData().isSignature());
                //if terms are not accepted yet
                if (FirstConfigSharedPreferenceRepository.isTermsAppNotSetted()) {
                    launchTermsAndConditions();
                } else {
                    launchHomeOrPin();
                }
            } else {
                launchSignatureLogin();
            }
        } else {
            launchSignatureLogin();
        }
    }

    /**
     * A missing or empty landing mobile URL ends the landing flow at the second connection step.
     * If the landing_url string resource is anything but not_set, or the URL equals the one
     * already shown, the user is asked to complete the form. Only a new URL with a bound WebView
     * is loaded.
     */
    private void processLanding(LoginResponse response) {
        if (response.getConfig().getLandingMobileUrl() != null && !response.getConfig().getLandingMobileUrl().isEmpty()) {
            final String landingUrl = response.getConfig().getLandingMobileUrl();
            
            boolean wasLandingSetted = !getString(R.string.landing_url).contentEquals("not_set");

            if (wasLandingSetted)
                showAlertCompleteForm();
            else if (!this.landingUrl.equals(landingUrl) && wv != null) {
                // The new URL is stored and loaded as is, without the timestamp and language
                // fragment that onCreate adds.
                this.landingUrl = landingUrl;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        wv.loadUrl(ConnectionLandingPageActivity.this.landingUrl);
                    }
                });
            }
            else
                showAlertCompleteForm();
        } else {
            launchSignatureLogin();
        }
    }

    private void launchTermsAndConditions() {
        Intent intent = new Intent(ConnectionLandingPageActivity.this, TermsActivity.class);
        // CLEAR_TOP plus finish drops this screen from the back stack, as in the other launch
        // methods.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("config", true);
        startActivity(intent);
        finish();
    }

    /**
     * The PIN screen opens only when a non-empty PIN is stored and getPinApplicationStarts()
     * returns exactly 1. Otherwise the first setup is marked as done and home opens.
     */
    private void launchHomeOrPin() {
        if (RenvaTroApplication.getAppGlobalData().getPin() != null
                && !RenvaTroApplication.getAppGlobalData().getPin().equals("")
                && RenvaTroApplication.getAppContext().getPinApplicationStarts() == 1) {
            Log.d(TAG, "Intent to loginActivity");
            Intent intent = new Intent(ConnectionLandingPageActivity.this, LoginActivity.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            //first config done
            FirstConfigSharedPreferenceRepository.setLanguageAppSetted(true);
            Log.d(TAG, "Intent to HomeActivity");
            Intent intent = new Intent(ConnectionLandingPageActivity.this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    private void launchSignatureLogin() {
        // Opens the second connection step, used whenever the response is neither a completed
        // login nor a usable landing URL.
        Intent intent = new Intent(ConnectionLandingPageActivity.this, ConnectionSecondStepActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    //region webview
    public class MyAppWebViewClient extends WebViewClient {
        /**
         * Both overloads return false so links open inside this WebView; the String form is the
         * one older Android versions call.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler sslHandler, final SslError error) {
            // the page is not loaded on an ssl error; the user is told why
            sslHandler.cancel();
            AlertDialog.Builder builder = new AlertDialog.Builder(ConnectionLandingPageActivity.this);
            // Error codes not handled in the switch keep this generic message.
            String message = getString(R.string.ssl_error);
            switch (error.getPrimaryError()) {
                case SslError.SSL_EXPIRED: {
                    message = getString(R.string.ssl_expired);
                    break;
                }
                case SslError.SSL_IDMISMATCH: {
                    message = getString(R.string.ssl_id_mismatch);
                    break;
                }
                case SslError.SSL_NOTYETVALID: {
                    message = getString(R.string.ssl_not_yet_valid);
                    break;
                }
                case SslError.SSL_UNTRUSTED: {
                    message = getString(R.string.ssl_untrusted);
                    break;
                }
            }
            builder.setTitle(getString(R.string.ssl_error));
            builder.setMessage(message);
            builder.setPositiveButton(getString(R.string.accept), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each page start shows the loading overlay, and each finish hides it again.
            showLoading(true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            showLoading(false);
        }
    }

    public class JavaScriptAction {
        private Context context;

        JavaScriptAction(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void webViewSuccess() {
            Toast.makeText(ConnectionLandingPageActivity.this, R.string.webViewSuccess_title, Toast.LENGTH_SHORT).show();
            // Passing false skips the loading overlay for this request.
            tryConn(false);
        }

        @JavascriptInterface
        public void webViewError() {
            Toast.makeText(ConnectionLandingPageActivity.this, R.string.webViewError_title, Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void webViewLoaded() {
            // Posted to the main thread because views can only be changed there.
            runOnUiThread(() -> relativelayoutTryCon.setVisibility(View.GONE));
        }
    }
    //endregion

    public void showAlertCompleteForm() {
        // Shown by processLanding when the server still answers LANDING; the accept button only
        // closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.warning);
        builder.setMessage(R.string.alert_body_form_landing_complete);
        builder.setIcon(R.drawable.icon_warning);
        builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
