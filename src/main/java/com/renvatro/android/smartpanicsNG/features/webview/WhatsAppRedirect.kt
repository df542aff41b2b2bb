/*
 * Opens a WhatsApp link unchanged through an ACTION_VIEW intent and lets the system pick the
 * handling app. process stores the URL, and open returns false instead of throwing when launching
 * fails.
 */
package com.renvatro.android.smartpanicsNG.features.webview

import android.content.Context
import android.content.Intent
import android.net.Uri

class WhatsAppRedirect: RedirectContract {
    var url: String = ""

    override fun process(url: String): RedirectContract {
        this.url = url
        return this
    }

    override fun open(context: Context): Boolean {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            context.startActivity(intent)
            return true
        } catch (ignored: Exception) {
        }
        return false
    }
}
