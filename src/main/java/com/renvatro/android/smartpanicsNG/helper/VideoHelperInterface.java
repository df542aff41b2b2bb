package com.renvatro.android.smartpanicsNG.helper;

/**
 * Playback news of a VideoHelper, on the main thread.
 */
public interface VideoHelperInterface {

    /**
     * The stream shows pictures.
     */
    void onVideoLoaded();

    /**
     * The stream could not be opened or broke off.
     */
    void onMediaError();

    /**
     * A player state change, as the LibVLC MediaPlayer.Event code (258 opening, 259 buffering,
     * 260 playing, 261 paused, 262 stopped, 265 end reached, 266 error), or 10 once the surfaces
     * are attached and startCam may be called.
     */
    void onMediaEvent(int event);
}
