package com.renvatro.android.smartpanicsNG.features.webview

import android.content.Context

/**
 * Plain page link: nothing is opened outside, so the web view loads it.
 */
class NoneRedirect : RedirectContract {

    override fun process(url: String): RedirectContract {
        return this
    }

    override fun open(context: Context): Boolean {
        return false
    }
}
