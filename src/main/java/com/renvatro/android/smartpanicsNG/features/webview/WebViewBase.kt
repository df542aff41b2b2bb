/*
 * Configures one WebView when constructed and routes its link clicks and permission prompts. Links
 * followed inside the page go through redirect, which either hands them to another app or lets the
 * WebView load them. loadUrl records the origin of the page it loads. Geolocation and camera or
 * microphone requests are granted only when their origin equals that recorded one.
 */
package com.renvatro.android.smartpanicsNG.features.webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Sets up a WebView for the configured pages (polls, utilities, web tabs): JavaScript, DOM
 * storage, geolocation and camera/microphone requests are allowed (the screens ask for those
 * permissions beforehand), and links that another app should handle (phone, WhatsApp, share,
 * Skype, maps) are opened through [RedirectFactory] instead of inside the page.
 */
class WebViewBase(private val webView: WebView) {

    /**
     * Stays null until loadUrl is called; while it is null, onPermissionRequest denies every
     * request.
     */
    private var allowedOrigin: String? = null

    init {
        configure()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configure() {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.setGeolocationEnabled(true)
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.mediaPlaybackRequiresUserGesture = false

        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return redirect(view, request.url.toString())
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return redirect(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Log.d(TAG, "Page started")
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
                // The last argument false keeps the answer from being remembered, so the page is
                // asked about again next time.
                val allowed = origin != null && originOf(origin) == allowedOrigin
                callback?.invoke(origin, allowed, false)
            }

            override fun onPermissionRequest(request: PermissionRequest?) {
                if (request == null) return
                // All requested resources are granted together, or none are.
                if (allowedOrigin != null && originOf(request.origin?.toString()) == allowedOrigin) {
                    request.grant(request.resources)
                } else {
                    request.deny()
                }
            }
        }
    }

    /**
     * True when another app took the link; false lets the WebView load it.
     */
    private fun redirect(view: WebView, url: String): Boolean {
        val redirect = RedirectFactory.getRedirect(url)
        if (redirect is NoneRedirect) {
            return false
        }
        // process fills the redirect from this URL before open runs. When open starts nothing, the
        // WebView loads the link itself.
        return redirect.process(url).open(view.context)
    }

    fun loadUrl(url: String) {
        // Only pages loaded through here set the origin; links followed inside a page leave it
        // unchanged.
        allowedOrigin = originOf(url)
        webView.loadUrl(url)
    }

    private fun originOf(url: String?): String? {
        val uri = Uri.parse(url ?: return null)
        val scheme = uri.scheme?.lowercase() ?: return null
        val host = uri.host?.lowercase() ?: return null
        // Uri.port is -1 when no port is written, so a URL with ":443" and one without it give
        // different origins and do not match.
        return if (uri.port == -1) "$scheme://$host" else "$scheme://$host:${uri.port}"
    }

    companion object {
        private const val TAG = "WebViewBase"
    }
}
