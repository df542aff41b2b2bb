/*
 * Feeds chat messages to a list view. Messages whose sender id equals spid use the mine layout and
 * all others use the other layout. When the first message has status "2", the list is cut back to
 * the operator's closing message, both before the count is reported and before a row is drawn.
 * Rows after the closing message are therefore dropped. Row views are reused through the
 * ViewHolder kept in each view's tag.
 */
package com.renvatro.android.smartpanicsNG.features.chat.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.domain.Chat

class MessageAdapter(context: Context?, messages: ArrayList<Chat>, spid:String) :
    BaseAdapter() {
    var messages: ArrayList<Chat>? = messages
    var context: Context? = context
    /**
     * Parsed once from the string argument; a value that is not a number throws
     * NumberFormatException when the adapter is built.
     */
    var spid:Int = spid.toInt()

    override fun getCount(): Int {
        // trim before reporting the size so the list never shrinks while rows are drawn
        if(messages!!.isNotEmpty() && messages!![0].chs_status == "2"){
            CleanMessages()
        }
        return messages!!.size
    }

    override fun getItem(position: Int): Any? {
        return messages!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getViewTypeCount(): Int {
        // return the total number of view types. this value should never change
        // at runtime
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        // Compares the sender id as a number, so "007" matches a spid of 7; type 1 makes getView
        // inflate item_message_mine.
        return if (messages!![position].cms_fromObjectId!!.toInt() == spid) {
            1
        } else {
            0
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        if(messages!![0].chs_status == "2"){
            CleanMessages()
        }
        val message = messages!![position]
        val itemType = getItemViewType(position)
        val holder: ViewHolder
        val view: View
        // A recycled convertView already carries a holder for its type's layout, because the list
        // reuses views only within the same view type.
        if (convertView == null) {
            val vi = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = if (itemType ==1) {
                vi.inflate(R.layout.item_message_mine, parent, false)
            } else {
                vi.inflate(R.layout.item_message_other, parent, false)
            }
            holder = ViewHolder(view)
            view.setTag(holder)
        } else {
            view = convertView
            holder = convertView.getTag() as ViewHolder
        }
        // Case-insensitive match against the chat_initial_message string; with a non-empty
        // username u and message m, the row shows "u m".
        if(message.cms_message?.uppercase().equals(context?.getString(R.string.chat_initial_message)?.uppercase(),false) && (message.username != null && message.username != "" )) {
            holder.content.setText(message.username + " " + message.cms_message)
        } else {
            holder.content.setText(message.cms_message)
        }

        holder.txtMessageOwnerTime.setText(message.cms_dateCreated)
        return view
    }

    // keeps only the messages up to the operator's closing message
    private fun CleanMessages() {
        // Stays 0 when no closing message is found, so only the first message is kept; with
        // several closing messages, the last one found wins.
        var currentPos:Int = 0
        for (message:Chat in messages!!){
            if(message.chs_status == "2" && message.cms_message =="El chat fue cerrado por el operador"){
                currentPos = messages!!.indexOf(message)
            }
        }
        val cleanarray = ArrayList<Chat>()
        for (message:Chat in messages!!){
            // Example: with six messages and the closing message at index 3, indices 0 to 3 are
            // kept.
            if(messages!!.indexOf(message) <= currentPos) {
                cleanarray.add(message)
            }
        }
        // Replaces the reference, so the ArrayList passed to the constructor is not changed.
        messages = cleanarray

    }

}
