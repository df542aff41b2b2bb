/*
 * Fragment that opens the front or back camera, shows a live preview and records a 320x240 MPEG-4
 * clip (H.264 video, AAC audio) to a path given by the caller, capped at 10 seconds. newInstance
 * stores the path and camera choice as arguments, and onCreate reads them back. onCreateView
 * builds the preview, and recording starts on the first surfaceChanged callback. A Handler tick
 * updates a seconds label once per second. Results reach the host activity through
 * OnVideoFragmentListener, and onPause releases the recorder and camera and then removes the
 * fragment.
 */
package com.renvatro.android.smartpanicsNG.features.videorecord;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renvatro.android.smartpanicsNG.R;

import java.io.IOException;

public class VideoRecordFragment extends Fragment implements MediaRecorder.OnInfoListener {
    /***********
     * Constants
     ***********/
    private static final String TAG = VideoRecordFragment.class.getSimpleName();
    /**
     * These keys are written by newInstance and read by onCreate, so both must use the same
     * strings.
     */
    private static final String EXTRA_VIDEO_PATH = "VIDEOPATH";
    private static final String EXTRA_CAMERA_FRONT = "CAMERA_FRONT";
    /************
     * Variables
     ************/
    private OnVideoFragmentListener mListener;

    private Camera mCamera;
    private MyCameraPreview mPreview;
    private MediaRecorder mMediaRecorder;
    /**
     * Set only after MediaRecorder.start succeeds, and cleared by stopRecording. It decides
     * whether a stop is a real stop or a cancel before start.
     */
    boolean mIsRecording = false;

    private FrameLayout mLayCameraPreview;

    private String mPath;
    private boolean mCameraFront;

    private Context mContext;
    private Handler mRecordingTimerHandler;
    /**
     * Whole seconds counted by mRecordingTimerRunnable. stopRecording treats a value under 1 as a
     * cancel and resets it to 0 afterwards.
     */
    private int mRecordingTime = 0;
    private TextView mLabelTime;

    /**************
     * Constructors
     **************/
    public static VideoRecordFragment newInstance(String path, boolean cameraFrontOrBack) {
        VideoRecordFragment mFragment = new VideoRecordFragment();
        Bundle mArguments = new Bundle();
        mArguments.putString(EXTRA_VIDEO_PATH, path);
        mArguments.putBoolean(EXTRA_CAMERA_FRONT, cameraFrontOrBack);
        mFragment.setArguments(mArguments);
        return mFragment;
    }

    public VideoRecordFragment() {
        // Required empty public constructor
    }

    /******************
     * Super Overrides
     ******************/
    @Override
    public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
        // Only the max-duration event from the 10000 ms limit is forwarded; every other info code
        // is ignored.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {

            try{
                mListener.onVideoTimeComplete();
            }catch(NullPointerException e){
                mListener.onVideoRecordError();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // Without arguments, mPath stays null and mCameraFront stays false, so the back camera is
        // requested.
        if (getArguments() != null) {
            mPath = getArguments().getString(EXTRA_VIDEO_PATH);
            mCameraFront = getArguments().getBoolean(EXTRA_CAMERA_FRONT);
        }
        // A no-op when mCamera is null, as it is for a new instance.
        releaseCamera();
        // The no-argument Handler binds to the thread that runs onCreate, so timer ticks run on
        // that thread and can update the label.
        mRecordingTimerHandler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mInflatedView = inflater.inflate(R.layout.fragment_video_record, container, false);

        mLayCameraPreview = mInflatedView.findViewById(R.id.fra_videorecord_camera_preview);
        mLayCameraPreview.setVisibility(View.VISIBLE);

        // This must run after mLayCameraPreview is assigned, because startCamera adds the preview
        // view to it.
        startCamera();

        // The label is found in the host activity's layout, not in this fragment's view, so the
        // activity must contain textRecordingVideo for the timer to show anything.
        mLabelTime = getActivity().findViewById(R.id.textRecordingVideo);
        return mInflatedView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

        try {
            // A host that does not implement the listener fails here, at attach time, with a
            // RuntimeException naming the context.
            mListener = (OnVideoFragmentListener) context;
        } catch (ClassCastException ex) {
            throw new RuntimeException(context.toString()
                    + " must implement OnVideoFragmentListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void startCamera() {
        mCamera = getCameraInstance();
        if (mCamera != null) {
            // Rotates only the preview display by 90 degrees; no orientation is set for the
            // recorded video.
            mCamera.setDisplayOrientation(90);
            mPreview = new MyCameraPreview(mContext, mCamera);
            mLayCameraPreview.addView(mPreview);

            mPreview.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {}

                // surfaceChanged can fire more than once, and the null check keeps a second
                // recorder from being created while one exists.
                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
                    // Recording starts once the preview surface is ready
                    if (mMediaRecorder == null)
                        startRecording();
                }
            });
        } else if (mListener != null) {
            // Reached when findCamera matched no camera or Camera.open threw.
            mListener.onVideoRecordError();
        }
    }

    public Camera getCameraInstance() {
        Camera c = null;

        try {
            // The camera the caller asked for (front or back).
            int cId = findCamera(mCameraFront);
            // findCamera returns -1 when nothing matches, which leaves c null without raising an
            // exception.
            if (cId >= 0) {
                c = Camera.open(cId);
            }
        } catch (Exception e) {
            if (mListener != null)
                mListener.onVideoRecordError();
            // Camera is not available (in use or does not exist)
        }
        return c; // returns null if camera is unavailable
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        stopTimerHandler();
        super.onDestroyView();
    }

    private int findCamera(boolean cameraFrontFacing) {
        // -1 means no camera matched, and stays the result when the device reports zero cameras.
        int cameraId = -1;
        //Search for the camera facing the requested side, or the only camera there is
        int numberOfCameras = Camera.getNumberOfCameras();
        // Cameras are scanned in id order and the first match wins. With back=0 and front=1, a
        // back request returns 0. A front request skips 0 (not the only camera, not front-facing)
        // and returns 1. With exactly one camera, 0 is returned whichever side was asked for.
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK && !cameraFrontFacing) {
                cameraId = i;
                break;
            } else if (numberOfCameras == 1) {
                cameraId = i;
                break;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT && cameraFrontFacing) {
                cameraId = i;
                break;
            }
        }

        return cameraId;
    }

    @Override
    public void onPause() {
        // The recorder is released before the camera because releaseMediaRecorder calls
        // mCamera.lock(), which needs mCamera still set.
        super.onPause();

        // if we are using MediaRecorder, release it first
        releaseMediaRecorder();

        // release the camera immediately on pause event
        releaseCamera();

        // The fragment removes itself on every pause, so it never resumes, and a later recording
        // needs a new instance.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .remove(VideoRecordFragment.this)
                .commit();
    }

    public void startRecording(){
        // initialize video camera
        if (prepareMediaRecorder()) {
            // Camera is available and unlocked, MediaRecorder is prepared,
            // now you can start recording
            try{
                mMediaRecorder.start();
                mIsRecording = true;
                // The first tick comes one second after start, so the label reads 00:01 after one
                // recorded second.
                mRecordingTimerHandler.postDelayed(mRecordingTimerRunnable, 1000);
            }catch(Exception e){
                e.printStackTrace();
                // Releasing here also re-locks the camera that prepareMediaRecorder unlocked.
                releaseMediaRecorder();
                if (mListener != null)
                    mListener.onVideoRecordError();
            }
        } else {
            // prepare didn't work, release the camera
            releaseMediaRecorder();
            if (mListener != null)
                mListener.onVideoRecordError();
        }
    }

    public void stopRecording(){
        // When recording never started, only onVideoCancelBeforeStart is sent.
        if (mIsRecording) {
            stopTimerHandler();

            // stop recording and release camera
            try{
                // MediaRecorder.stop throws when no valid data was captured, such as a stop right
                // after start. That case is reported as a cancel, and all recording state is
                // reset.
                mMediaRecorder.stop(); // stop the recording
            }catch (Exception e){
             if (mListener != null)
                 mListener.onVideoCancelBeforeStart();
             releaseMediaRecorder();
             mIsRecording = false;
             mRecordingTime = 0;
             return;
            }

            releaseMediaRecorder(); // release the MediaRecorder object
            mCamera.lock();         // take camera access back from MediaRecorder

            // inform the user that recording has stopped
            mIsRecording = false;
            // Under one full second means no timer tick has run yet, and that counts as a cancel
            // rather than a finished clip.
            if (mRecordingTime >= 1)
                mListener.onVideoRecordComplete();
            else
                mListener.onVideoCancelBeforeStart();


            // Reset the timer
            mRecordingTime = 0;
        } else {
            if (mListener != null)
                mListener.onVideoCancelBeforeStart();
        }
    }

    private void releaseMediaRecorder() {
        if (mMediaRecorder != null) {
            // reset clears the configuration and release frees the native recorder; nulling the
            // field lets surfaceChanged and the other null checks see that no recorder exists.
            mMediaRecorder.reset();     // clear recorder configuration
            mMediaRecorder.release();   // release the recorder object
            mMediaRecorder = null;
            // Requires mCamera to be non-null, which is why callers release the recorder before
            // the camera.
            mCamera.lock();             // lock camera for later use
        }
    }

    private boolean prepareMediaRecorder() {
        if (mCamera != null) {
            // The camera must be unlocked before setCamera so that MediaRecorder can use it;
            // releaseMediaRecorder locks it again.
            mCamera.unlock();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setCamera(mCamera);
            // Setter order follows MediaRecorder's state machine: sources first, then output
            // format, then size and encoders. Calling them out of order throws
            // IllegalStateException.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

            mMediaRecorder.setVideoSize(320,240);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);

            // 10000 ms is 10 s. Reaching it calls onInfo with
            // MEDIA_RECORDER_INFO_MAX_DURATION_REACHED.
            mMediaRecorder.setMaxDuration(10000);

            // Step 4: Set the output file
            mMediaRecorder.setOutputFile(mPath);

            // Step 5: Set the preview output
            mMediaRecorder.setPreviewDisplay(mPreview.getHolder().getSurface());

            // Lets onInfo receive the max-duration event.
            mMediaRecorder.setOnInfoListener(this);

            // Step 6: Prepare configured MediaRecorder
            try {
                // On IOException the recorder is released and false is returned, so startRecording
                // reports onVideoRecordError.
                mMediaRecorder.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                releaseMediaRecorder();
                return false;
            }
            return true;
        } else return false;
    }

    private void releaseCamera() {
        if (mCamera != null){
            // The preview is stopped before release so the camera is fully idle when it is handed
            // back.
            mCamera.stopPreview();
            mCamera.release();        // release the camera for other applications
            mCamera = null;
        }
    }

    public void stopTimerHandler(){
        // Passing null removes every pending callback and message on this handler, which ends the
        // per-second ticks.
        mRecordingTimerHandler.removeCallbacksAndMessages(null);
    }

    private Runnable mRecordingTimerRunnable = new Runnable() {
        @Override
        public void run() {
            mRecordingTime++;
            // The seconds wrap at 60 behind a fixed "00:" minute prefix. For example, 7 ticks show
            // 00:07 and 12 ticks show 00:12.
            long second = (mRecordingTime % 60);
            mLabelTime.setText("00:" + (second > 9 ? second : "0"+second));

            // Reposts itself every second until stopTimerHandler clears the handler.
            mRecordingTimerHandler.postDelayed(mRecordingTimerRunnable, 1000);
        }
    };

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */

    public interface OnVideoFragmentListener {
        /**
         * Sent by stopRecording when a clip of at least one timer tick stopped cleanly.
         */
        void onVideoRecordComplete();

        /**
         * Sent from onInfo when the 10-second limit is reached; this fragment does not stop the
         * recorder itself at that point.
         */
        void onVideoTimeComplete();

        /**
         * Sent when a stop comes before recording started, when MediaRecorder.stop throws, or when
         * less than one second was recorded.
         */
        void onVideoCancelBeforeStart();

        /**
         * Sent when no camera opens, when prepare fails or when MediaRecorder.start throws.
         */
        void onVideoRecordError();
    }
}
