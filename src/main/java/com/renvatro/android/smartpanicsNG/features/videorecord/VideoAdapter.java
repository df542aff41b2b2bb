/*
 * Adapts a list of Video items to a ListView with two row kinds. getItemViewType sorts each item
 * by its header flag, and getView inflates the matching layout and keeps its TextViews in a
 * ViewHolder tag. getView then fills only the labels that layout has. isEnabled reuses the same
 * type test, so separator rows cannot be tapped. The list passed in is held by reference, not
 * copied.
 */
package com.renvatro.android.smartpanicsNG.features.videorecord;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.video.Video;

import java.util.ArrayList;

/**
 * Camera list of VideosFragment. A video flagged as header is drawn as a group separator
 * (item_video_header) and cannot be tapped; every other one as a camera row (item_video) with its
 * name and description.
 */
public class VideoAdapter extends BaseAdapter {

    private static final int ITEM_VIEW_TYPE_VIDEO = 0;
    private static final int ITEM_VIEW_TYPE_SEPARATOR = 1;

    private final Context mContext;
    private final ArrayList<Video> mVideos;

    public VideoAdapter(Context context, ArrayList<Video> videos) {
        this.mContext = context;
        // A null list is replaced by an empty one, so getCount returns 0 and the other methods
        // never see null.
        this.mVideos = videos != null ? videos : new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mVideos.size();
    }

    @Override
    public Video getItem(int position) {
        return mVideos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the item's place in the list and not the
        // video itself.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // This must equal the number of distinct values getItemViewType returns (0 and 1). The
        // ListView keeps a separate pool of recycled rows for each type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return mVideos.get(position).isHeader() ? ITEM_VIEW_TYPE_SEPARATOR : ITEM_VIEW_TYPE_VIDEO;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) != ITEM_VIEW_TYPE_SEPARATOR;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Video video = mVideos.get(position);
        boolean header = getItemViewType(position) == ITEM_VIEW_TYPE_SEPARATOR;
        ViewHolder holder;
        View view = convertView;

        // getItemViewType keeps recycled rows of the same kind, so the holder always matches.
        if (view == null) {
            // If the adapter was built with a null context, the parent view's context inflates the
            // rows instead.
            LayoutInflater inflater = LayoutInflater.from(mContext != null ? mContext : parent.getContext());
            holder = new ViewHolder();
            if (header) {
                view = inflater.inflate(R.layout.item_video_header, parent, false);
                holder.labelName = view.findViewById(R.id.labelGroup);
            } else {
                view = inflater.inflate(R.layout.item_video, parent, false);
                holder.labelName = view.findViewById(R.id.labelName);
                holder.labelDescription = view.findViewById(R.id.labelDescription);
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The header layout sets only labelName. Its labelDescription stays null, so the
        // description block below is skipped for separators.
        if (holder.labelName != null) {
            holder.labelName.setText(video.getName() != null ? video.getName() : "");
        }
        if (holder.labelDescription != null) {
            String description = video.getDescription();
            holder.labelDescription.setText(description != null ? description : "");
            // The description line is hidden when the description is null or empty. For example,
            // "" gives GONE and "Gate 2" gives VISIBLE, so a recycled row never shows stale text.
            holder.labelDescription.setVisibility(description == null || description.isEmpty() ? View.GONE : View.VISIBLE);
        }
        return view;
    }

    static class ViewHolder {
        TextView labelName;
        TextView labelDescription;
    }
}
