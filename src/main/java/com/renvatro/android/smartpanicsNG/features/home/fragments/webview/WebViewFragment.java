/*
 * Shows a web page inside a WebView. The URL given to the constructor is kept in the fragment
 * arguments under "urlWebView" and read back in onCreate. onViewCreated then sets up the WebView,
 * wraps it in WebViewBase and loads the URL with a timestamp parameter appended. launchUrl checks
 * the URL with IsValidUrl, logs it through ReadWriteLog and hands it to WebViewBase; an invalid
 * URL only raises a toast and nothing is loaded.
 */
package com.renvatro.android.smartpanicsNG.features.home.fragments.webview;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.features.webview.WebViewBase;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;

public class WebViewFragment extends Fragment {

    private RelativeLayout mLayWeb;
    /**
     * Defaults to empty so that string operations on it never start from null when no URL argument
     * exists.
     */
    private String mURL = "";
    private final static String TAG = "WebViewFragment";
    private WebViewBase mWebViewBase;

    private Boolean onResumeUrl = false;

    /**
     * Used by the system when it recreates the fragment: the URL comes back with the arguments in
     * onCreate.
     */
    public WebViewFragment() {
        Bundle bundle = getArguments();
        mURL = bundle != null ? bundle.getString("urlWebView", "") : "";
    }
    /**
     * The URL is also kept in the arguments, so a recreated fragment loads the same page.
     */
    public WebViewFragment(String URL) {
        this.mURL = URL;
        Bundle args = new Bundle();
        args.putString("urlWebView", URL);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored argument takes priority over the field, and mURL is the fallback when the key
        // is absent.
        if (getArguments() != null) mURL = getArguments().getString("urlWebView", mURL);
        Log.d(TAG,"@_ onCreate WebView Fragment");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.webview_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLayWeb = view.findViewById(R.id.fra_alerts_view_web);
        WebView webView = view.findViewById(R.id.fra_alerts_webview);
        try {
            // setMixedContentMode is looked up and invoked through reflection. Any failure is
            // caught and only logged, so the page still loads with the WebView's default
            // mixed-content setting.
            Method setMixedContentModeMethod = WebSettings.class.getMethod("setMixedContentMode", int.class);
            if (setMixedContentModeMethod != null) {
                setMixedContentModeMethod.invoke(webView.getSettings(), WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                Log.i("WebSettings", "Successfully set MIXED_CONTENT_COMPATIBILITY_MODE");
            } else {
                Log.e("WebSettings", "Error getting setMixedContentMode method");
            }
        } catch (Exception e) {
            Log.e("WebSettings", "Error calling setMixedContentMode: " + e.getMessage(), e);
        }
        TextView mTitle = view.findViewById(R.id.act_event_estaqui_txt_title);
        // mWebViewBase must exist before launchUrl runs, because launchUrl loads through it.
        mWebViewBase = new WebViewBase(webView);
        // The flag is true when mURL has no '?' yet, which tells Util.getTimeStampParam whether a
        // query string already exists. The result is appended before validation, so IsValidUrl
        // checks the full string.
        launchUrl(mURL + Util.getTimeStampParam(!this.mURL.contains("?")));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Only a URL that passes IsValidUrl is logged and loaded. Otherwise the user sees the
     * login_error string and the WebView keeps whatever it showed before.
     */
    private void launchUrl(String url) {
        if (IsValidUrl(url)) {
            new ReadWriteLog().writeOnLog("OPEN URL: " + url);
            mWebViewBase.loadUrl(url);

        } else {
            Toast.makeText(getContext(), R.string.login_error, Toast.LENGTH_LONG).show();
        }

    }
    /**
     * A URL is accepted only when all three checks agree. java.net.URL must parse it: a string
     * with no scheme, such as "example.com", throws MalformedURLException and yields false.
     * URLUtil.isValidUrl must also accept it, and the whole string must match Patterns.WEB_URL.
     */
    private boolean IsValidUrl(final String url) {
        boolean res = false;
        try {
            new URL(url);
            if (URLUtil.isValidUrl(url) && Patterns.WEB_URL.matcher(url).matches()){
                res = true;
            }
        } catch (final MalformedURLException e) {
            res = false;
        }
        return res;
    }


}
