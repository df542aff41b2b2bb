package com.renvatro.android.smartpanicsNG.features.videorecord;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Preview surface of VideoRecordFragment: shows the given camera's preview while its surface
 * exists. The camera itself is opened and released by the fragment.
 */
public class MyCameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = MyCameraPreview.class.getSimpleName();

    private final Camera mCamera;

    public MyCameraPreview(Context context, Camera camera) {
        super(context);
        mCamera = camera;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.d(TAG, "Error setting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null) {
            return;
        }
        // The preview is restarted on the new surface; the fragment's own callback (added after
        // this one) then starts recording on it.
        try {
            mCamera.stopPreview();
        } catch (RuntimeException ignored) {
            // preview was not running
        }
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.d(TAG, "Error restarting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The fragment stops recording and releases the camera.
    }
}
