/*
 * Stand-in for LibVLC's IVLCVout (org.videolan.libvlc, 3.2.5 API): the video output's views and surfaces. With no
 * decoding here, no video layout is ever reported to the OnNewVideoLayoutListener.
 */
package org.videolan.libvlc;

import android.graphics.SurfaceTexture;
import android.view.SurfaceView;
import android.view.TextureView;

public interface IVLCVout {

    void setVideoView(TextureView videoTextureView);

    void setVideoView(SurfaceView videoSurfaceView);

    void setVideoSurface(SurfaceTexture videoSurfaceTexture);

    void setWindowSize(int width, int height);

    void attachViews(OnNewVideoLayoutListener onNewVideoLayoutListener);

    void detachViews();

    interface OnNewVideoLayoutListener {
        void onNewVideoLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen);
    }
}
