package com.renvatro.android.smartpanicsNG.features.webview

import android.content.Context
import android.content.Intent
import android.net.Uri

class ShareRedirect : RedirectContract {
    var text: String = ""

    /**
     * The text to share is what follows "share://", URL-decoded.
     */
    override fun process(url: String): RedirectContract {
        val index = url.indexOf("share://")
        val raw = if (index >= 0) url.substring(index + "share://".length) else url
        text = Uri.decode(raw)
        return this
    }

    /**
     * Offers the text to the apps that accept plain text; false if nothing can be started.
     */
    override fun open(context: Context): Boolean {
        if (text.isEmpty()) {
            return false
        }
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, text)
            val chooser = Intent.createChooser(intent, null)
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooser)
            return true
        } catch (ignored: Exception) {
        }

        return false
    }
}
