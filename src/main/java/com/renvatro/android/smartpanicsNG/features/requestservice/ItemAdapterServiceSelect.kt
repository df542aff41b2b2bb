/*
 * Binds a list of InfoCuenta accounts to rows that show each account's nombre and, depending on
 * op, an icon. Tapping a row opens RequestServiceFormFragment with that account's id. RecyclerView
 * drives getItemCount, onCreateViewHolder and onBindViewHolder, and the click listener set during
 * binding passes control on to HomeActivity.navegar.
 */
package com.renvatro.android.smartpanicsNG.features.requestservice

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.domain.awcc.InfoCuenta
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity

class ItemAdapterServiceSelect  ( val items:ArrayList<InfoCuenta>, val context: Context, val op:Int):
    RecyclerView.Adapter<ViewHolder>(){


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder { val v = LayoutInflater.from(context)
        .inflate(R.layout.item_request_service_select,parent,false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder?.tv_item_type?.text = items[position].nombre
        // Only op 2 and op 3 set an icon here; any other value, such as 1, leaves ivIcon
        // untouched.
        when (op) {
            2 -> {
                holder.ivIcon.setImageResource(R.drawable.ic_cuentas_moviles)
            }
            3 -> {
                holder.ivIcon.setImageResource(R.drawable.ic_service_video)
            }
        }

        holder.itemView.setOnClickListener {
            val fragment = RequestServiceFormFragment()
            // The cast requires the adapter's context to be an AppCompatActivity; any other
            // Context throws ClassCastException on tap.
            val fragmentManager = (context as AppCompatActivity).supportFragmentManager
            val bundle = Bundle()
            // The chosen account's id reaches the form fragment as the "idCuenta" argument.
            bundle.putString("idCuenta", items[position].id)
            fragment.arguments = bundle
            HomeActivity.navegar(fragmentManager, fragment)
        }

    }

}
