/*
 * Shows one tappable image per provider in a RecyclerView, loading each from a URL built from the
 * app id and provider id, and reports taps through the selection interface. filterProviders
 * narrows the shown list by name against the full list kept from construction and redraws every
 * row.
 */
package com.renvatro.android.smartpanicsNG.features.connection.connectionfirststep

import com.renvatro.android.smartpanicsNG.networking.OutsideHosts
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.domain.provider.Provider

class ImageProviderAdapter(
    private val context: Context,
    private var providers: List<Provider>,
    private val appId: Int,
    private val imageProviderInterface: ImageProviderInterface
) :
    RecyclerView.Adapter<ImageProviderAdapter.ColorViewHolder>() {

    /**
     * Keeps the list passed in, so each filter starts from the full set: typing "sa" after "san"
     * widens the results again. An empty filter matches every provider, since every name contains
     * the empty string.
     */
    private var allProviders: List<Provider> = this.providers

    override fun getItemCount() = providers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val layoutView = LayoutInflater.from(context).inflate(R.layout.item_busisness, parent, false)
        return ColorViewHolder(layoutView)
    }

    override fun onBindViewHolder(colorViewHolder: ColorViewHolder, position: Int) {
        val provider = providers[position]
        // With appId 7 and provider id 42 the path ends in providerImages/7/42.jpeg; the full
        // address goes through OutsideHosts.url before loading.
        val url = OutsideHosts.url("https://images.example/providerImages/$appId/${provider.id}.jpeg")
        Log.d("ImageProviderAdapter", "Imagen: $url")
        // Glide crops the image to fill the view, rounds its corners with a 25-pixel radius and
        // shows a gray placeholder while loading.
        Glide.with(colorViewHolder.iv.context)
            .load(url)
            .centerCrop()
            .transform(RoundedCorners(25))
            .placeholder(ColorDrawable(Color.GRAY))
            .into(colorViewHolder.iv)
        // Set on every bind, so a recycled view reports the provider now at its position.
        colorViewHolder.iv.setOnClickListener {
            imageProviderInterface.onSelect(provider)
        }
    }

    class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv: ImageView = itemView.findViewById(R.id.image)
    }

    fun filterProviders(filterText: String) {
        providers = allProviders.filter { it.nombre.contains(filterText, ignoreCase = true) }
        notifyDataSetChanged()
    }
}
