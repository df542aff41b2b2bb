/*
 * Full-screen camera scanner that returns the text of the first QR code it reads to the calling
 * activity. onResume starts a decode HandlerThread and opens the back camera once CAMERA
 * permission is granted. The preview starts when the camera is open and the surface exists,
 * whichever of the two happens last. onPreviewFrame hands at most one frame at a time to the
 * decode thread, and a successful decode posts returnCode to the main thread. onPause releases the
 * camera and quits the decode thread, so each onResume recreates both.
 */
package com.renvatro.android.smartpanicsNG.features.connection.qr;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.renvatro.android.smartpanicsNG.R;

import java.io.IOException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Camera QR scanner of the connection screens, started for result. The back camera's preview
 * frames are decoded with ZXing's QR reader, one frame at a time off the UI thread; the first code
 * read is returned with RESULT_OK in the String extra "code". Back, or no camera permission,
 * returns RESULT_CANCELED.
 */
public class QrScannerActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "QrScannerActivity";
    private static final String EXTRA_CODE = "code";
    private static final int REQUEST_CAMERA = 1;

    private SurfaceView surfaceView;
    private Camera camera;
    private boolean surfaceReady = false;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    /**
     * Built with the looper of the thread that creates the activity, the main thread, so
     * returnCode posted here runs on the UI thread.
     */
    private final Handler mainHandler = new Handler();
    private final QRCodeReader reader = new QRCodeReader();
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    /**
     * Volatile because onPreviewFrame and the decode thread both read and write these flags.
     */
    private volatile boolean decoding = false;
    private volatile boolean done = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.read_qr);
        // TRY_HARDER makes ZXing spend more time on each frame looking for a code, trading speed
        // for more successful reads.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);

        FrameLayout root = new FrameLayout(this);
        surfaceView = new SurfaceView(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        surfaceView.getHolder().addCallback(this);
        // Set first, so leaving by Back or any finish without a code reports RESULT_CANCELED.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        decodeThread = new HandlerThread("qr-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            // The camera is then opened in onRequestPermissionsResult; a denial shows a toast and
            // finishes with RESULT_CANCELED.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onPause() {
        releaseCamera();
        if (decodeThread != null) {
            // quitSafely lets a decode that was already posted finish; the null handler makes
            // onPreviewFrame drop frames from then on.
            decodeThread.quitSafely();
            decodeThread = null;
            decodeHandler = null;
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, getString(R.string.permission_denied_android), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    private void openCamera() {
        // Both onResume and the permission result call this method, so a camera that is already
        // open is kept.
        if (camera != null) {
            return;
        }
        try {
            int backCamera = -1;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    backCamera = i;
                    break;
                }
            }
            // Uses the first back-facing camera found; with none, Camera.open() is tried, and it
            // can return null.
            camera = backCamera >= 0 ? Camera.open(backCamera) : Camera.open();
        } catch (RuntimeException e) {
            Log.w(TAG, "Camera not available: " + e.getMessage());
            camera = null;
        }
        // A null camera or a failed open shows the camera message and finishes with
        // RESULT_CANCELED.
        if (camera == null) {
            Toast.makeText(this, getString(R.string.camera), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Rotates only the on-screen preview by 90 degrees for portrait; the frames passed to
        // onPreviewFrame stay unrotated.
        camera.setDisplayOrientation(90);
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is set only when supported; otherwise the default mode stays, and a
            // failure to set it is only logged.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "Focus mode not set: " + e.getMessage());
        }
        // If the surface already exists, its callback has already run with no camera, so the
        // preview must start here.
        if (surfaceReady) {
            startPreview(surfaceView.getHolder());
        }
    }

    private void startPreview(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Preview not started: " + e.getMessage());
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // preview was not running
            }
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // Records the surface for openCamera in case the camera is not open yet, in which case
        // startPreview returns at once.
        surfaceReady = true;
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        surfaceReady = false;
    }

    /**
     * Preview frames are NV21: the first width*height bytes are the luminance plane ZXing reads.
     * Frames arriving while one is being decoded are dropped.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Drops the frame while a decode is pending, after a code was read, or once the decode
        // thread is gone.
        if (decoding || done || decodeHandler == null || data == null) {
            return;
        }
        Camera.Size size;
        try {
            size = camera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        final int width = size.width;
        final int height = size.height;
        // Set before posting so that frames arriving during this decode are dropped; the decode
        // thread clears it whether or not a code was found.
        decoding = true;
        decodeHandler.post(() -> {
            String text = decode(data, width, height);
            decoding = false;
            // done is checked and set here, so only the first code read is returned even if
            // returnCode runs later.
            if (text != null && !done) {
                done = true;
                mainHandler.post(() -> returnCode(text));
            }
        });
    }

    private String decode(byte[] data, int width, int height) {
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            // The single reader is reused for every frame, so it is reset after each attempt.
            reader.reset();
        }
    }

    private void returnCode(String code) {
        Intent data = new Intent();
        data.putExtra(EXTRA_CODE, code);
        setResult(RESULT_OK, data);
        finish();
    }
}
