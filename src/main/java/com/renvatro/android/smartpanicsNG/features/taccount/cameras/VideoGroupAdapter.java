/*
 * Shows one video tile per Video in a RecyclerView and keeps each tile's player running only while
 * the tile is on screen. Binding wraps the holder's views in a new VideoView. When the context is
 * a VideoGroupActivity, that VideoView is also registered with it. The adapter stores each
 * VideoView in videoViews by position. Attach and detach callbacks add or drop the position in
 * videosVisible and start or stop that position's cam. pauseVisibleCams and resumeVisibleVideos
 * walk videosVisible to act on every tile currently attached.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.cameras;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.video.Video;
import com.renvatro.android.smartpanicsNG.domain.video.VideoView;

import java.util.ArrayList;
import java.util.List;

public class VideoGroupAdapter extends RecyclerView.Adapter<VideoGroupAdapter.ViewHolder> {

    private static final String TAG = "@-VideoGroupAdapter";
    private Context ctx;
    private ArrayList<Video> videos;
    /**
     * VideoView per adapter position, filled in onBindViewHolder; attach, detach, pause and resume
     * look players up here by position.
     */
    private SparseArray<VideoView> videoViews;
    /**
     * Positions currently attached to the window, kept free of duplicates; the pause and resume
     * methods iterate only these.
     */
    private List<Integer> videosVisible;
    /**
     * Passed unchanged to every VideoView built in onBindViewHolder; it is not the RecyclerView
     * view type.
     */
    private int viewType;
    private ViewHolder mHolder;

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView never hands a
        // holder created for one position to a different position.
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_view, parent, false);
        Log.d(TAG, "inflating layout ");
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Video video = videos.get(position);
        holder.tvVideo.setText(video.getName());
        VideoView videoView;
        // A fresh VideoView is built on every bind from this holder's frame, texture view,
        // progress bar, retry button and label, so rebinding a position creates a new player
        // rather than reusing the earlier one.
        videoView = new VideoView(holder.videoSurfaceFrame, holder.textureView,holder.progress, holder.ibRetry, holder.tvVideo, ctx, video, holder.llVideoView, viewType);
        // The group screen stops every tile's player when it closes.
        if (ctx instanceof VideoGroupActivity) ((VideoGroupActivity) ctx).getVideoViews().add(videoView);


        // The VideoView built by the latest bind of a position replaces any earlier one.
        videoViews.put(position, videoView);
        Log.d(TAG, "videoViews " + videoViews.size());
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    public VideoGroupAdapter(Context ctx, ArrayList<Video> videos, int viewType) {
        this.ctx = ctx;
        this.videos = videos;
        this.videoViews = new SparseArray<>();
        this.videosVisible = new ArrayList<>();
        this.viewType = viewType;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llVideoView;
        ViewStub surfaceStub;
        FrameLayout videoSurfaceFrame;
        ProgressBar progress;
        TextView tvVideo;
        AppCompatImageButton ibRetry;
        TextureView textureView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llVideoView = itemView.findViewById(R.id.ll_videoview);
            videoSurfaceFrame = itemView.findViewById(R.id.video_surface_frame);
            surfaceStub = itemView.findViewById(R.id.surface_stub);
            progress = itemView.findViewById(R.id.progress);
            ibRetry = itemView.findViewById(R.id.btn_retry);
            tvVideo = itemView.findViewById(R.id.tvVid);
            textureView = itemView.findViewById(R.id.vlc_texture_view);
        }
    }


    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Clears the child views of the holder's ll_videoview container when RecyclerView moves
        // the holder to its recycled pool.
        holder.llVideoView.removeAllViews();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        // RecyclerView binds a holder before attaching it, so the lookup below normally finds the
        // VideoView stored for this position; the contains check keeps a re-attached row from
        // being listed twice.
        int position = holder.getAdapterPosition();
        super.onViewAttachedToWindow(holder);
        if (!videosVisible.contains(position))
            videosVisible.add(position);
        if (videoViews.indexOfKey(position) >= 0) {
            videoViews.get(position).startCam();
        }
        mHolder = holder;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        int position = holder.getAdapterPosition();
        super.onViewDetachedFromWindow(holder);

        if (videosVisible.contains(position))
            videosVisible.remove(Integer.valueOf(position));
        if (videoViews.indexOfKey(position) >= 0) {
            videoViews.get(position).stopCam();
        }
    }

    public void pauseVisibleCams() {
        for (Integer position : videosVisible) {
            int status = videoViews.get(position).getStatus();
            // Only a cam that is paused, opening, playing or buffering is stopped; any other
            // status, such as idle or stopped, is left as it is.
            if (status == VideoView.V_STATUS_PAUSED || status == VideoView.V_STATUS_OPENING || status == VideoView.V_STATUS_PLAYING || status == VideoView.V_STATUS_BUFFERING)
                videoViews.get(position).stopCam();
        }
    }

    public void resumeVisibleVideos() {
        for (Integer position : videosVisible) {
            int status = videoViews.get(position).getStatus();
            boolean isError = videoViews.get(position).hasError();
            // A cam restarts only when it is idle, paused or stopped and reports no error.
            if ((status == VideoView.V_STATUS_IDLE || status == VideoView.V_STATUS_PAUSED || status == VideoView.V_STATUS_STOPPED) && !isError) {
                videoViews.get(position).startCam();
            }
        }
    }
}
