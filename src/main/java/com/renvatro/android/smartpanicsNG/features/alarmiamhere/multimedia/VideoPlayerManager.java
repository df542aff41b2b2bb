package com.renvatro.android.smartpanicsNG.features.alarmiamhere.multimedia;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Owns the ExoPlayer that plays one video into a PlayerView. init builds the player (each time
 * the screen resumes) and continues from the position reached before; reset frees it while the
 * screen is paused; release frees it for good.
 */
public class VideoPlayerManager {

    private static final String TAG = VideoPlayerManager.class.getSimpleName();

    private final Uri videoUri;
    private ExoPlayer player;
    private PlayerView playerView;
    private long playbackPosition = 0;
    private boolean playWhenReady = true;

    public VideoPlayerManager(Context context, Uri videoUri) {
        this.videoUri = videoUri;
        Log.d(TAG, "Video player for " + (videoUri != null ? videoUri.getLastPathSegment() : "null"));
    }

    public void init(Context context, PlayerView playerView) {
        this.playerView = playerView;
        if (player == null) {
            player = new ExoPlayer.Builder(context).build();
            player.setMediaItem(MediaItem.fromUri(videoUri));
            player.seekTo(playbackPosition);
            player.setPlayWhenReady(playWhenReady);
            player.prepare();
        }
        playerView.setPlayer(player);
    }

    /**
     * Remembers where playback was and frees the player; the next init resumes from there.
     */
    public void reset() {
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            playWhenReady = player.getPlayWhenReady();
            if (playerView != null) {
                playerView.setPlayer(null);
            }
            player.release();
            player = null;
        }
    }

    public void release() {
        reset();
        playbackPosition = 0;
        playerView = null;
    }
}
