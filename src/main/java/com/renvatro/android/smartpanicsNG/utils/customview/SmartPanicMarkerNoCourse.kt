/*
 * Renders a person's map marker as a bitmap, with no heading indicator. The view shows either a
 * picture or up to three initials. getMarkerIcon builds the view off-screen, applies setData and
 * lets IconGenerator draw it into a Bitmap.
 */
package com.renvatro.android.smartpanicsNG.utils.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.maps.android.ui.IconGenerator
import com.renvatro.android.smartpanicsNG.databinding.SmartPanicMarkerNoCourseBinding
import com.renvatro.android.smartpanicsNG.utils.invisible
import com.renvatro.android.smartpanicsNG.utils.visible
import java.util.Locale

class SmartPanicMarkerNoCourse @JvmOverloads constructor
(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: SmartPanicMarkerNoCourseBinding = SmartPanicMarkerNoCourseBinding.inflate(LayoutInflater.from(context),
        this, true)

    fun setData(
        name: String?,
        userImage: Drawable?,
    ) {
        // The name view is shown whenever a name exists and is hidden again below if a picture is
        // supplied, so the picture takes precedence.
        if (name.isNullOrEmpty())
            binding.tvName.invisible()
        else {
            binding.tvName.visible()
            binding.tvName.text = getInitials(name)
        }
        if (userImage != null) {
            binding.ivImageIcon.setImageDrawable(userImage)
            binding.tvName.invisible()
        }
        else binding.ivImageIcon.invisible()
    }

    // "joao  da silva" splits into joao, an empty piece, da and silva; the empty piece is skipped,
    // giving JDS. A name with more than three words keeps only the first three initials.
    private fun getInitials(name: String) : String {
        var data = ""
        name.split(" ".toRegex())
            .dropLastWhile { it.isEmpty() }
            .forEach {
                if (!it.isNullOrEmpty()) {
                    data += it.substring(0, 1)
                        .uppercase(Locale.getDefault())
                }
            }
        data = data.take(3)
        return data
    }

    companion object {
        fun getMarkerIcon(context: Context, bitmap: Bitmap?, name: String?) : Bitmap {
            // A null bitmap passes a null drawable, so only the initials, if any, are shown.
            val smartPanicMarker = SmartPanicMarkerNoCourse(context).apply {
                setData(name, bitmap?.let { BitmapDrawable(context.resources, it) })
            }

            val iconFactory = IconGenerator(context)
            // Clearing the background leaves only the marker view's own drawing in the bitmap.
            iconFactory.setBackground(null)
            iconFactory.setContentView(smartPanicMarker)
            return iconFactory.makeIcon()
        }
    }
}
