package com.renvatro.android.smartpanicsNG.features.webview

class RedirectFactory {

    companion object {
        fun getRedirect(url: String): RedirectContract {
            // Checks run top to bottom and match anywhere in the URL, so a URL containing both
            // "tel" and "maps" gets TelephoneRedirect.
            return when {
                url.contains("tel") -> TelephoneRedirect()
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
