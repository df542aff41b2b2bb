package com.renvatro.android.smartpanicsNG.features.webview

import android.content.Context
import android.content.Intent
import android.net.Uri

class SkypeRedirect: RedirectContract {
    var number: String = ""

    override fun process(url: String): RedirectContract {
        number = url.removePrefix("skype://")
        return this
    }

    override fun open(context: Context): Boolean {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("skype:" + number)
            context.startActivity(intent)
            return true
        } catch (ignored: Exception) {
        }

        return false
    }
}
