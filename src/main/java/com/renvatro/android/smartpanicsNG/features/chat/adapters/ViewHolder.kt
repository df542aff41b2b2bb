/*
 * Caches the sender, text and time TextViews of a message row for MessageAdapter, which stores it
 * as the view tag; the casts fail if the layout lacks any of these ids.
 */
package com.renvatro.android.smartpanicsNG.features.chat.adapters

import android.view.View
import android.widget.TextView
import com.renvatro.android.smartpanicsNG.R

class ViewHolder(v: View) {
    
    var from: TextView
    var content: TextView
    var txtMessageOwnerTime: TextView

    init {
        from = v.findViewById<View>(R.id.txtMessageOwner) as TextView
        content = v.findViewById<View>(R.id.txtMessageContent) as TextView
        txtMessageOwnerTime = v.findViewById<View>(R.id.txtMessageOwnerTime) as TextView
    }
}
