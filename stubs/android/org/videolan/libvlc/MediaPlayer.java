/*
 * Stand-in for LibVLC's MediaPlayer (org.videolan.libvlc, 3.2.5 API). No decoding: play() reports Opening, then checks
 * that the media can be reached on a background thread (a file: it exists and can be read; rtsp/http/https: a TCP
 * connection to its host and port opens within 5 s; any other scheme can't be reached) and reports Playing, or
 * EncounteredError. stop() reports Stopped. Events carry the library's type codes and are sent on the main thread.
 */
package org.videolan.libvlc;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Play state lives in the opening and playing flags and a session counter. play() takes a new
 * session number and starts a daemon thread to probe the media; the thread posts its answer to the
 * main handler, which applies it only if the session is unchanged and the player is not released.
 * stop(), setMedia and release each raise the session, so an older answer is dropped. Stopped is
 * posted only when a flag was set. Posted events reach whichever listener is set when they run, so
 * none arrive after release.
 */
public class MediaPlayer {

    private static final int CONNECT_TIMEOUT_MS = 5000;

    private final LibVLC libVLC;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final VLCVout vout = new VLCVout();
    private Media media;
    private EventListener eventListener;
    private String aspectRatio;
    private float scale;
    private volatile boolean playing;
    private boolean opening;
    /** Bumped by play/stop/setMedia/release, so a late reachability answer of an older play() is dropped. */
    private int session;
    private boolean released;

    public MediaPlayer(LibVLC libVLC) {
        this.libVLC = libVLC;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        // a player still opening its last media drops it too (else play() would wait on it forever)
        if (playing || opening) stop();
        session++;
        this.media = media;
    }

    public boolean hasMedia() {
        return media != null;
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        if (released || media == null || playing || opening) {
            return;
        }
        int mySession = ++session;
        opening = true;
        Uri uri = media.getUri();
        post(Event.Opening);
        Thread check = new Thread(() -> {
            boolean ok = reachable(uri);
            mainHandler.post(() -> {
                if (mySession != session || released) return;
                opening = false;
                if (ok) {
                    playing = true;
                    dispatch(Event.Playing);
                } else {
                    playing = false;
                    dispatch(Event.EncounteredError);
                }
            });
        }, "libvlc-stand-in-open");
        check.setDaemon(true);
        check.start();
    }

    public void stop() {
        if (released) return;
        session++;
        boolean wasActive = playing || opening;
        playing = false;
        opening = false;
        if (wasActive) {
            post(Event.Stopped);
        }
    }

    public void release() {
        if (released) return;
        stop();
        released = true;
        eventListener = null;
        media = null;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(String aspect) {
        aspectRatio = aspect;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    private void post(int type) {
        mainHandler.post(() -> dispatch(type));
    }

    private void dispatch(int type) {
        EventListener listener = eventListener;
        if (listener != null) {
            listener.onEvent(new Event(type));
        }
    }

    private static boolean reachable(Uri uri) {
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        switch (scheme) {
            case "file": {
                String path = uri.getPath();
                File file = path == null ? null : new File(path);
                return file != null && file.isFile() && file.canRead();
            }
            case "rtsp":
            case "http":
            case "https": {
                String host = uri.getHost();
                if (host == null || host.isEmpty()) return false;
                int port = uri.getPort();
                if (port < 0) port = scheme.equals("rtsp") ? 554 : scheme.equals("http") ? 80 : 443;
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
            default:
                return false;
        }
    }

    public static class Event {
        public static final int Opening = 0x102;
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;

        public final int type;

        Event(int type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    /** The video output: keeps the views and window size it is given. */
    private static final class VLCVout implements IVLCVout {
        private View videoView;
        private SurfaceTexture videoSurface;
        private int width;
        private int height;
        private OnNewVideoLayoutListener layoutListener;
        private boolean attached;

        @Override
        public void setVideoView(TextureView videoTextureView) {
            videoView = videoTextureView;
        }

        @Override
        public void setVideoView(SurfaceView videoSurfaceView) {
            videoView = videoSurfaceView;
        }

        @Override
        public void setVideoSurface(SurfaceTexture videoSurfaceTexture) {
            videoSurface = videoSurfaceTexture;
        }

        @Override
        public void setWindowSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public void attachViews(OnNewVideoLayoutListener onNewVideoLayoutListener) {
            if (videoView == null && videoSurface == null) {
                throw new IllegalStateException("You should set a video view or surface before attaching views");
            }
            layoutListener = onNewVideoLayoutListener;
            attached = true;
        }

        @Override
        public void detachViews() {
            attached = false;
            layoutListener = null;
            videoView = null;
            videoSurface = null;
        }
    }
}
