/*
 * Tracks whether the app is in the foreground through lifecycle callbacks. Every onStart sets the
 * flag and asks RenvaTroApplication.shouldGetGeoFences to run, while onStop only clears the flag.
 */
package com.renvatro.android.smartpanicsNG.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication

class ForegroundBackgroundListener : DefaultLifecycleObserver {

    var isInForeground = true

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        isInForeground = true
        shouldGetGeoFencesFromServer()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        isInForeground = false
    }

    private fun shouldGetGeoFencesFromServer() {
        RenvaTroApplication.shouldGetGeoFences()
    }

}
