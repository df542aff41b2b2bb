/*
 * Lists video groups by name, one row per group from item_videogroup, and reuses recycled rows
 * through a ViewHolder kept in each view's tag. A row click sends that row's position to the
 * listener registered with setVideoGroupListener. The adapter reads list directly, so replacing or
 * changing it takes effect on the next getView.
 */
package com.renvatro.android.smartpanicsNG.features.videorecord

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.renvatro.android.smartpanicsNG.R
import com.renvatro.android.smartpanicsNG.domain.video.VideoGroup

class VideoGroupAdapter(var mContext: Context?, var list: List<VideoGroup>) : BaseAdapter() {

    private val ITEM_VIEW_TYPE_COUNT: Int = 2
    private var ITEM_VIEW_TYPE_SEPARATOR: Int = 0

    private var mListener: VideoGroupInterface? = null

    fun setVideoGroupListener(listener: VideoGroupInterface) {
        mListener = listener
    }

    override fun getViewTypeCount(): Int {
        return ITEM_VIEW_TYPE_COUNT
    }

    override fun isEnabled(position: Int): Boolean {
        return getItemViewType(position) != ITEM_VIEW_TYPE_SEPARATOR
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): VideoGroup? {
        // Out-of-range positions give null instead of throwing; with three groups, position 3
        // returns null.
        return if (list.isEmpty() || position < 0 || position >= list.size)
            null
        else
            list[position]
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val videoGroup = list[position]
        val holder: ViewHolder
        var view: View

        // A new row is built only when nothing is recycled; its holder goes into the tag so later
        // binds can skip findViewById.
        if (convertView == null) {

            holder = ViewHolder()
            val vi: LayoutInflater?
            vi = mContext?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = vi.inflate(R.layout.item_videogroup, null)
            holder.labelName = view.findViewById<View>(R.id.labelName) as TextView?
            view.tag = holder
        } else {
            view = convertView
            // A recycled view must carry the ViewHolder set above, or this cast throws.
            holder = view.tag as ViewHolder
        }

        if (holder.labelName != null) {
            holder.labelName!!.text = videoGroup.groupName
        }

        // The listener is set again on every bind so the captured position matches the row's
        // current item; nothing happens if no listener is set.
        view.setOnClickListener { mListener?.onVideoGroup(position) }

        return view
    }

    class ViewHolder {
        var labelName: TextView? = null
    }
}
