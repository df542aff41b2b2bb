/*
 * Drives one camera tile: it keeps the tile's widgets and its Video, gives a VideoHelper a
 * callback listener, and prepares the playback surface on either a TextureView or a ViewStub,
 * depending on which constructor was used. The helper reports back through that listener. Event 10
 * triggers initPlay, which hands the Video's stream to the helper; any other event is stored as
 * the current status; an error shows the retry button. Tapping the tile opens VideoCameraActivity
 * only while the status is V_STATUS_PLAYING. stopCam and releaseCam forward to the helper.
 */
package com.renvatro.android.smartpanicsNG.domain.video;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.renvatro.android.smartpanicsNG.features.taccount.cameras.VideoCameraActivity;
import com.renvatro.android.smartpanicsNG.helper.VideoHelper;
import com.renvatro.android.smartpanicsNG.helper.VideoHelperInterface;

public class VideoView {

    private static final String TAG = "@-"+"VideoView";

    /**
     * videoStatus holds whatever non-10 event code the helper sends, or V_STATUS_ERROR after
     * onMediaError. The only comparison made against these values here is with V_STATUS_PLAYING in
     * the tile click handler.
     */
    public static final int V_STATUS_IDLE = 0;
    public static final int V_STATUS_OPENING = 258;
    public static final int V_STATUS_BUFFERING = 259;
    public static final int V_STATUS_PLAYING = 260;
    public static final int V_STATUS_PAUSED = 261;
    public static final int V_STATUS_STOPPED = 262;
    public static final int V_STATUS_END = 265;
    public static final int V_STATUS_ERROR = 266;


    private VideoHelperInterface mListener;
    private TextView camName;
    private FrameLayout frmLy;
    private TextureView mTextureView;
    private ViewStub stub;
    private ProgressBar pb;
    private AppCompatImageButton retry;
    private Video video;
    private VideoHelper vh;
    private Context ctx;
    private int videoStatus = V_STATUS_IDLE;
    /**
     * Set to true by onMediaError and not reset by startCam or by any other method in this class,
     * so it stays true after a later retry.
     */
    private boolean hasError = false;
    private LinearLayout llView;
    private int cols;

    public VideoView(FrameLayout frmLy,
                     TextureView mTextureView,
                     ProgressBar pb,
                     AppCompatImageButton retry,
                     TextView camName,
                     Context context,
                     Video video,
                     LinearLayout llView,
                     int cols) {
        this.frmLy = frmLy;
        this.mTextureView = mTextureView;
        this.pb = pb;
        this.retry = retry;
        this.video = video;
        this.camName = camName;
        // Reads the Video's package-private name field directly; getName returns the same field.
        this.camName.setText(this.video.name);
        this.llView = llView;
        this.ctx = context;
        this.cols = cols;

        this.retry.setVisibility(View.GONE);
        this.pb.setVisibility(View.VISIBLE);

        // setListener must run before the VideoHelper is built, because mListener is passed to the
        // helper's constructor and would otherwise be null. It also needs retry and llView to be
        // assigned already, since it sets click listeners on them.
        setListener();

        this.vh = new VideoHelper(ctx, mListener);
        this.initVideoHelper(this.cols, false);

    }

    /**
     * Same setup as the TextureView constructor, but the surface is prepared through the ViewStub
     * and mTextureView stays null.
     */
    public VideoView(FrameLayout frmLy,
                     ViewStub stub,
                     ProgressBar pb,
                     AppCompatImageButton retry,
                     TextView camName,
                     Context context,
                     Video video,
                     LinearLayout llView,
                     int cols) {
        this.frmLy = frmLy;
        this.stub = stub;
        this.pb = pb;
        this.retry = retry;
        this.video = video;
        this.camName = camName;
        this.camName.setText(this.video.name);
        this.llView = llView;
        this.ctx = context;
        this.cols = cols;

        this.retry.setVisibility(View.GONE);
        this.pb.setVisibility(View.VISIBLE);

        setListener();

        this.vh = new VideoHelper(ctx, mListener);
        this.initVideoHelper(this.cols, true);

    }

    /**
     * Chooses the initSurfaces arguments. On the stub path, a single column passes true, false and
     * View.VISIBLE, while several columns pass false, true and View.INVISIBLE. On the TextureView
     * path both flags are false and only the visibility follows cols == 1.
     */
    private void initVideoHelper(int cols, boolean stub) {
        if (stub) {
            if (cols == 1) {
                this.vh.initSurfaces(frmLy, null, this.stub, true, false, View.VISIBLE);
            } else {
                this.vh.initSurfaces(frmLy, null, this.stub, false, true, View.INVISIBLE);
            }
        } else {
            if (cols == 1) {
                this.vh.initSurfaces(frmLy, mTextureView, null, false, false, View.VISIBLE);
            } else {
                this.vh.initSurfaces(frmLy, mTextureView, null, false, false, View.INVISIBLE);
            }
        }
    }

    private void setListener() {
        mListener = new VideoHelperInterface() {
            @Override
            public void onVideoLoaded() {
                pb.setVisibility(View.GONE);
                retry.setVisibility(View.GONE);
            }

            @Override
            public void onMediaError() {
                pb.setVisibility(View.GONE);
                retry.setVisibility(View.VISIBLE);
                videoStatus = V_STATUS_ERROR;
                hasError = true;
            }

            @Override
            public void onMediaEvent(int event) {
                // Logs the status held before this event updates it.
                Log.d(TAG, "Status("+video.getVideoUid()+") - "+" status="+videoStatus);
                // event 10 signals that playback can be started
                if(event != 10) {
                    videoStatus = event;
                } else {
                    // Playback is started only from here, and event 10 leaves the stored status
                    // unchanged.
                    initPlay();
                }
            }
        };

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry re-runs the surface setup; the stream is started again only once the
                // helper reports event 10.
                startCam();
            }
        });

        llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored unless the last stored event was V_STATUS_PLAYING, so a loading
                // or failed tile does not open the full-screen view.
                if(videoStatus == V_STATUS_PLAYING) {
                    showVideo();
                }
            }
        });
    }

    private void showVideo() {
        // The full-screen activity receives the stream under EXTRA_LINK_RTSP whatever the camera
        // type, including an HTTP stream built by setDGuardValues.
        Intent videoC = new Intent(ctx, VideoCameraActivity.class);
        videoC.putExtra("EXTRA_LINK_RTSP", this.video.getStream());
        videoC.putExtra("EXTRA_CAMERA_NAME", this.video.getName());
        videoC.putExtra("EXTRA_CAMERA_DESC", this.video.getDescription());
        ctx.startActivity(videoC);
    }

    public void startCam() {
        this.pb.setVisibility(View.VISIBLE);
        this.retry.setVisibility(View.GONE);
        // Always passes false for stub, so it takes the TextureView branch whichever constructor
        // built this tile.
        this.initVideoHelper(this.cols, false);
    }

    private void initPlay() {
        this.pb.setVisibility(View.VISIBLE);
        this.retry.setVisibility(View.GONE);
        vh.startCam(this.video.getStream());
    }

    public void stopCam() {
        if (vh != null) {
            vh.stopCam();
        }
    }

    public void releaseCam() {
        if (vh != null) {
            vh.releaseCam();
        }
    }

    /**
     * Returns the last non-10 event code from the helper, V_STATUS_ERROR after an error, or
     * V_STATUS_IDLE before any event arrives.
     */
    public int getStatus() {
        return this.videoStatus;
    }

    public boolean hasError() {
        return this.hasError;
    }
}
