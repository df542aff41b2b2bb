/*
 * Shows each Chat as a row with its name and last modification date, colours the name by status,
 * and opens a ChatFragment for the tapped chat. onCreateViewHolder reads the name view's default
 * colours from the first row it inflates. onBindViewHolder puts those colours back on rows that
 * are not green, so a recycled row does not stay green. The click handler packs the chat's key,
 * status, name and date into the fragment's arguments. It then navigates through
 * HomeActivity.navegar or through a back-stacked replace of flChat, depending on the host
 * activity.
 */
package com.renvatro.android.smartpanicsNG.features.chat

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.domain.Chat
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity

internal class ItemAdapterChat(
    val items: ArrayList<Chat>,
    val context: Context,
    val fragmentManager: FragmentManager
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * The name view's original text colours, read once and put back on rows that are not green;
     * null until the first holder is created.
     */
    private var defaultChsNameColors: ColorStateList? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_adapter_chat, parent, false)
        )
        // Read before any bind changes a colour, so this holds the layout's own colours.
        if (defaultChsNameColors == null) defaultChsNameColors = holder.textViewChsName?.textColors
        return holder
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textViewChsName?.text = items[position].chs_name
        holder.textViewChsLastModification?.text = items[position].chs_lastModification
        // Only status "1" turns the name green; any other status keeps the layout's default color.
        if (items[position].chs_status == "1") {
            holder.textViewChsName?.setTextColor(Color.GREEN)
        } else {
            defaultChsNameColors?.let { holder.textViewChsName?.setTextColor(it) }
        }
        holder.itemView.setOnClickListener {
            // open the selected chat room
            val fragment = ChatFragment()
            val bundle = Bundle()
            bundle.putString("idRoom", items[position].chs_idKey)
            bundle.putString("idEnable", items[position].chs_status)
            bundle.putString("nameUser", items[position].chs_name)
            bundle.putString("date", items[position].chs_lastModification)
            fragment.arguments = bundle
            val activity: Activity? = (context as Activity?)
            // A HomeActivity host navigates through its own helper. Any other host swaps the
            // flChat container and adds the swap to the back stack, so Back returns to this list.
            if (activity is HomeActivity) {
                HomeActivity.navegar(fragmentManager, fragment)
            } else {
                fragmentManager.beginTransaction()
                    .replace(R.id.flChat, fragment)
                    .addToBackStack(null)
                    .commit()
            }
        }
    }
}
