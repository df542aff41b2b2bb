package com.renvatro.android.smartpanicsNG.utils.extensionfunctions

import android.content.res.Resources

/** Converts this value from dp to pixels using the system display density. */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
