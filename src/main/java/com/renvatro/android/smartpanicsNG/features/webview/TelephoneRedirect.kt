package com.renvatro.android.smartpanicsNG.features.webview

import android.content.Context
import android.content.Intent
import android.net.Uri

class TelephoneRedirect : RedirectContract {
    var number: String = ""

    /**
     * Keeps what follows "tel:" (with or without "//"). A URL that only contains the letters
     * "tel" elsewhere (for example "hotel") leaves the number empty.
     */
    override fun process(url: String): RedirectContract {
        val index = url.indexOf("tel:")
        number = if (index >= 0) url.substring(index + 4).removePrefix("//") else ""
        return this
    }

    /**
     * Opens the dialer with the number filled in (the user still places the call). False when
     * there is no number or no app handles it.
     */
    override fun open(context: Context): Boolean {
        if (number.isBlank()) {
            return false
        }
        try {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:" + number)
            context.startActivity(intent)
            return true
        } catch (ignored: Exception) {
        }

        return false
    }
}
