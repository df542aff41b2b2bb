/*
 * Shorthand for View visibility: invisible keeps the layout space, gone frees it.
 */
package com.renvatro.android.smartpanicsNG.utils

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
