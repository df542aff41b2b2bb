/*
 * Caches the name label and icon of one service-select row so ItemAdapterServiceSelect can bind
 * them without repeated lookups.
 */
package com.renvatro.android.smartpanicsNG.features.requestservice

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvatro.android.smartpanicsNG.R

class ViewHolder(view:View):RecyclerView.ViewHolder(view){
    val tv_item_type = view.findViewById<TextView>(R.id.tv_item_type)
    val ivIcon: ImageView = view.findViewById(R.id.ivIcon)
}
