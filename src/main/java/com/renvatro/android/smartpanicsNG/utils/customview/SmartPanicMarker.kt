/*
 * Renders a person's map marker as a bitmap. The view shows either their picture or up to three
 * initials, plus a course indicator rotated by a heading. getMarkerIcon builds the view off-screen
 * and calls setData on it. It then hands the view to IconGenerator to draw into a Bitmap, so
 * setData must run before makeIcon for the data to appear in the image.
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
import com.renvatro.android.smartpanicsNG.databinding.SmartPanicMarkerBinding
import com.renvatro.android.smartpanicsNG.utils.gone
import com.renvatro.android.smartpanicsNG.utils.invisible
import com.renvatro.android.smartpanicsNG.utils.visible
import java.util.Locale

class SmartPanicMarker @JvmOverloads constructor
(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: SmartPanicMarkerBinding = SmartPanicMarkerBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(
        name: String?,
        userImage: Drawable?,
        angleRotate: Float = 0f,
    ) {
        // Initials appear only when there is a name and no picture, so a picture always wins; with
        // a null name and no picture, both views end up hidden.
        if (!name.isNullOrEmpty() && userImage == null) {
            binding.tvName.visible()
            binding.tvName.text = getInitials(name)
        } else {
            binding.tvName.invisible()
        }
        if (userImage != null) {
            binding.ivImageIcon.setImageDrawable(userImage)
            binding.tvName.invisible()
        }
        else binding.ivImageIcon.invisible()

        // Only a positive angle shows the course view; zero or a negative angle sets it to gone,
        // so it takes no layout space.
        if (angleRotate > 0) {
            binding.ivCourse.rotation = angleRotate
            binding.ivCourse.visible()
        } else
            binding.ivCourse.gone()
    }

    // Takes the first letter of each space-separated word, uppercased in the device locale, and
    // keeps at most three: "ana maria de souza" gives AMDS, which is trimmed to AMD. Repeated
    // spaces produce empty pieces, and these are skipped.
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
        fun getMarkerIcon(context: Context, bitmap: Bitmap?, name: String?, course: Long?) : Bitmap {
            val smartPanicMarker = SmartPanicMarker(context).apply {
                // A null course becomes 0f, which hides the course view.
                setData(name, bitmap?.let { BitmapDrawable(context.resources, it) }, course?.toFloat() ?: 0f)
            }

            val iconFactory = IconGenerator(context)
            // Clearing the background keeps IconGenerator's default bubble out of the bitmap.
            iconFactory.setBackground(null)
            iconFactory.setContentView(smartPanicMarker)
            return iconFactory.makeIcon()
        }
    }
}
