package com.renvatro.android.smartpanicsNG.features.webview

class RedirectFactory {

    companion object {
        fun getRedirect(url: String): RedirectContract {
            // Checks run top to bottom; the telephone check matches only a "tel:" scheme,
            // the others match anywhere in the URL.
            return when {
                url.startsWith("tel:", ignoreCase = true) -> TelephoneRedirect()
                url.contains("wa.me") -> WhatsAppRedirect()
                url.contains("api.whatsapp.com") -> WhatsAppRedirect()
                url.contains("share://") -> ShareRedirect()
                url.contains("skype") -> SkypeRedirect()
                url.contains("maps") -> GoogleMapsNavigationRedirect()
                else -> NoneRedirect()
            }
        }
    }
}
