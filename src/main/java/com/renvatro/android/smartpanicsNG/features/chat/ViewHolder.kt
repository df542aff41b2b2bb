/*
 * Holds the chat row's name and last modification TextViews, found once per inflated row so that
 * ItemAdapterChat can bind without searching again.
 */
package com.renvatro.android.smartpanicsNG.features.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvatro.android.smartpanicsNG.R

internal class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val textViewChsName: TextView? = view.findViewById(R.id.textViewChsName)
    val textViewChsLastModification: TextView? = view.findViewById(R.id.textViewChsLastModification)

}
