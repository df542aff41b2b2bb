/*
 * Binds a list of CuentaModel entries to rows in a ListView-style adapter. Entries of type 2 show
 * an account's name, phone, remote image and admin badge. All other entries show a pet's name with
 * a fixed paw icon. Rows are recycled, and getView resets every view it may have changed on an
 * earlier row. updateList swaps the whole list and triggers a redraw.
 */
package com.renvatro.android.smartpanicsNG.features.home.fragments.group

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.domain.CuentaModel
import com.renvatro.android.smartpanicsNG.helper.ImageBeHelper
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

class GroupListAdapter(
    val context: Context,
    var list: List<CuentaModel>
) : BaseAdapter() {
    override fun getCount(): Int {
        return list!!.size
    }

    override fun getItem(pos: Int): Any {
        return list!![pos]
    }

    override fun getItemId(pos: Int): Long {
        // The id is just the position, so ids do not follow an item when updateList changes its
        // order.
        return pos.toLong()
    }


    /**
     * Actualiza la lista del adaptador.
     */
    fun updateList(list: List<CuentaModel>) {
        // The reference is replaced rather than copied, and notifyDataSetChanged makes the list
        // view rebind its visible rows.
        this.list = list
        notifyDataSetChanged()
    }

    override fun getView(pos: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.item_dispositivo, null)
            // The tag stores the layout's original scale type, so a recycled row that was switched
            // to FIT_CENTER can be restored later.
            convertView.tag = convertView.findViewById<ImageView>(R.id.image_group).scaleType
        }

        val labelName = convertView!!.findViewById<TextView>(R.id.labelName)
        val labelPhone = convertView.findViewById<TextView>(R.id.labelPhone)
        val imageView = convertView.findViewById<ImageView>(R.id.image_group)
        val adminImageView = convertView.findViewById<ImageView>(R.id.ivAdmin)
        var phone = ""
        var name = ""

        // Only type 2 entries read cuenta; any other type reads pet.
        if (list!![pos].type == 2) {
            val groupItem = list!![pos].cuenta
            phone = groupItem.telefono
            name = groupItem.nombre

            // A null or empty imei grays out the name and phone, and any other value shows them in
            // white.
            if (groupItem.imei == null || groupItem.imei.isEmpty()) {
                labelName.setTextColor(ContextCompat.getColor(context, R.color.light_gray))
                labelPhone.setTextColor(ContextCompat.getColor(context, R.color.light_gray))
            } else {
                labelName.setTextColor(ContextCompat.getColor(context, R.color.white))
                labelPhone.setTextColor(ContextCompat.getColor(context, R.color.white))
            }

            val url = ImageBeHelper.getImageUrl(list!![pos])
            var placeholder = R.drawable.icon_group_enabled

            // Without an imei, the image is shown with FIT_CENTER, and the ic_sin_imei drawable is
            // used when the load fails.
            if (groupItem.imei == null || groupItem.imei.isEmpty()) {
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                placeholder = R.drawable.ic_sin_imei
            } else {
                imageView.scaleType = convertView.tag as ImageView.ScaleType
            }

            // Both cache policies are NO_CACHE, so every bind fetches the image again, and the
            // drawable passed to error appears only when that load fails.
            Picasso.with(context)
                .load(url)
                .error(placeholder)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(imageView)

            adminImageView.visibility = View.VISIBLE
            // A groupEnabled value of 1 shows ic_estrella, and any other value shows ic_usuarios.
            if (groupItem.groupEnabled != 1) {
                adminImageView.setImageResource(R.drawable.ic_usuarios)
            } else {
                adminImageView.setImageResource(R.drawable.ic_estrella)
            }

        } else {
            val petItem = list!![pos].pet

            name = petItem.nombre

            // Cancelling stops a pending load from an earlier account row on this recycled view
            // from replacing the paw icon later.
            Picasso.with(context).cancelRequest(imageView)
            imageView.setImageResource(R.drawable.ic_paw_print)
            imageView.visibility = View.VISIBLE
            adminImageView.visibility = View.GONE
        }

        labelName.text = name
        // Pet rows leave phone as an empty string, which clears any number left over from a
        // recycled account row.
        labelPhone.text = phone

        return convertView
    }

    /**
     * Every row reports as enabled, so every row can be clicked.
     */
    override fun isEnabled(position: Int): Boolean {
        return true
    }
}
