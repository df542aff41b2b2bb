/*
 * Opens a stored URL through an ACTION_VIEW intent. process saves the URL and returns this for
 * chaining, then open launches it and returns false if starting the activity throws.
 */
package com.renvatro.android.smartpanicsNG.features.webview

import android.content.Context
import android.content.Intent
import android.net.Uri

class GoogleMapsNavigationRedirect: RedirectContract {
    var url: String = ""

    override fun process(url: String): RedirectContract {
        this.url = url
        return this
    }

    override fun open(context: Context): Boolean {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(this.url)
            context.startActivity(intent)
            return true
        } catch (ignored: Exception) {
        }

        return false
    }
}
