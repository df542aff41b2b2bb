package com.renvatro.android.smartpanicsNG.helper;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.renvatro.android.smartpanicsNG.R;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import java.util.ArrayList;

/**
 * Plays one camera stream (RTSP or another URL LibVLC opens) into a tile of the camera grid.
 * Sequence: initSurfaces attaches the video view and reports event 10; startCam then opens the
 * stream; stopCam stops it (initSurfaces again before the next startCam); releaseCam frees
 * LibVLC. State changes go to the VideoHelperInterface.
 */
public class VideoHelper implements IVLCVout.OnNewVideoLayoutListener {
    private static final String TAG = "@-VideoHelper";

    /**
     * Reported by initSurfaces: the surfaces are attached, the stream may be started.
     */
    private static final int EVENT_SURFACES_READY = 10;

    private final Context context;
    private final VideoHelperInterface listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private LibVLC libVLC;
    private MediaPlayer mediaPlayer;
    private FrameLayout surfaceFrame;
    private View videoView;
    private boolean playing = false;

    public VideoHelper(Context context, VideoHelperInterface listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Attaches the player's output to the tile and reports event 10. The video goes to
     * textureView when given; otherwise stub is inflated once, into a SurfaceView when
     * useSurfaceView is set or a TextureView when useTextureView is set (a surface view when
     * neither); with neither view nor stub, the view attached before is used again. visibility is
     * the view's visibility until the stream plays, when it is shown.
     */
    public void initSurfaces(FrameLayout surfaceFrame, TextureView textureView, ViewStub stub,
                             boolean useSurfaceView, boolean useTextureView, int visibility) {
        if (surfaceFrame != null) {
            this.surfaceFrame = surfaceFrame;
        }
        if (textureView != null) {
            videoView = textureView;
        } else if (stub != null && stub.getParent() != null) {
            stub.setLayoutResource(useTextureView && !useSurfaceView ? R.layout.vlc_texture_view : R.layout.vlc_surface_view);
            videoView = stub.inflate();
        }
        if (videoView == null) {
            Log.e(TAG, "No view to show the video in");
            listener.onMediaError();
            return;
        }
        videoView.setVisibility(visibility);

        try {
            ensurePlayer();
            IVLCVout vlcVout = mediaPlayer.getVLCVout();
            vlcVout.detachViews();
            if (videoView instanceof TextureView) {
                vlcVout.setVideoView((TextureView) videoView);
            } else {
                vlcVout.setVideoView((SurfaceView) videoView);
            }
            setWindowSize(vlcVout);
            vlcVout.attachViews(this);
        } catch (Exception e) {
            Log.e(TAG, "Cannot attach the video surfaces: " + e.getMessage());
            listener.onMediaError();
            return;
        }
        mainHandler.post(() -> listener.onMediaEvent(EVENT_SURFACES_READY));
    }

    /**
     * Opens and plays the stream at url.
     */
    public void startCam(String url) {
        if (url == null || url.trim().isEmpty()) {
            listener.onMediaError();
            return;
        }
        try {
            ensurePlayer();
            playing = false;
            Media media = new Media(libVLC, Uri.parse(url.trim()));
            // Same network options as the full-screen player (VideoCameraActivity).
            media.addOption(":network-caching=2000");
            media.addOption(":clock-jitter=0");
            media.addOption(":clock-synchro=0");
            mediaPlayer.setMedia(media);
            media.release();
            mediaPlayer.setEventListener(event -> {
                final int type = event.type;
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    onPlayerEvent(type);
                } else {
                    mainHandler.post(() -> onPlayerEvent(type));
                }
            });
            mediaPlayer.play();
        } catch (Exception e) {
            Log.e(TAG, "Cannot play " + e.getMessage());
            listener.onMediaError();
        }
    }

    public void stopCam() {
        playing = false;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * Stops and frees the player and LibVLC; initSurfaces makes new ones.
     */
    public void releaseCam() {
        playing = false;
        mainHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.setEventListener(null);
            mediaPlayer.stop();
            mediaPlayer.getVLCVout().detachViews();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (libVLC != null) {
            libVLC.release();
            libVLC = null;
        }
    }

    private void ensurePlayer() {
        if (libVLC == null) {
            ArrayList<String> options = new ArrayList<>();
            options.add("--vout=android-display");
            // RTSP over TCP, as the full-screen player does.
            options.add("--rtsp-tcp");
            options.add("--no-drop-late-frames");
            options.add("--no-skip-frames");
            libVLC = new LibVLC(context, options);
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer(libVLC);
        }
    }

    /**
     * Only the state changes are passed on: position and time ticks would overwrite the tile's
     * state, and buffering after the picture is up is not a state change for the tile.
     */
    private void onPlayerEvent(int type) {
        switch (type) {
            case MediaPlayer.Event.Opening:
            case MediaPlayer.Event.Paused:
                listener.onMediaEvent(type);
                break;
            case MediaPlayer.Event.Buffering:
                if (!playing) {
                    listener.onMediaEvent(type);
                }
                break;
            case MediaPlayer.Event.Playing:
                playing = true;
                if (videoView != null) {
                    videoView.setVisibility(View.VISIBLE);
                }
                listener.onMediaEvent(type);
                listener.onVideoLoaded();
                break;
            case MediaPlayer.Event.Stopped:
            case MediaPlayer.Event.EndReached:
                playing = false;
                listener.onMediaEvent(type);
                break;
            case MediaPlayer.Event.EncounteredError:
                playing = false;
                listener.onMediaEvent(type);
                listener.onMediaError();
                break;
            default:
                break;
        }
    }

    /**
     * The output window is the tile (the frame, else the view); LibVLC fits the picture in it.
     */
    private void setWindowSize(IVLCVout vlcVout) {
        View window = surfaceFrame != null ? surfaceFrame : videoView;
        if (window != null && window.getWidth() > 0 && window.getHeight() > 0) {
            vlcVout.setWindowSize(window.getWidth(), window.getHeight());
        }
        mediaPlayer.setAspectRatio(null);
        mediaPlayer.setScale(0f);
    }

    @Override
    public void onNewVideoLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight,
                                 int sarNum, int sarDen) {
        if (mediaPlayer != null) {
            setWindowSize(vlcVout);
        }
    }
}
