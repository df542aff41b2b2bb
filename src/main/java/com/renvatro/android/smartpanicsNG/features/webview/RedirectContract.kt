package com.renvatro.android.smartpanicsNG.features.webview

import android.content.Context

/**
 * A link that the web views hand to another app instead of loading it themselves.
 * [process] takes the clicked URL and returns the same redirect, ready to [open]; [open] returns
 * false when nothing was started, and the web view then loads the URL itself.
 */
interface RedirectContract {
    fun process(url: String): RedirectContract

    fun open(context: Context): Boolean
}
