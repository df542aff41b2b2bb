/*
 * Lets the user compose and send one alert event, with an optional message, photo, voice clip and
 * video plus the current position. onCreate reads the alert from the intent extras and creates two
 * queues on SendPacketService, one for events and one for files. It also starts a single location
 * request, whose answer fills the position fields and the address label. When Send is pressed, the
 * activity waits for that answer if needed, then uploads each attachment in turn. Only after the
 * last upload succeeds does it post the EventPacket carrying the short file names. The sending
 * flag blocks capture and further sends until a failure re-enables the controls or success
 * finishes the activity.
 */
package com.renvatro.android.smartpanicsNG.features.talerts;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.databinding.ActivityAlertaComposeBinding;
import com.renvatro.android.smartpanicsNG.features.base.MyBaseActivity;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.features.videorecord.VideoRecordFragment;
import com.renvatro.android.smartpanicsNG.features.view.CustomDialog;
import com.renvatro.android.smartpanicsNG.location.CustomLocationManager;
import com.renvatro.android.smartpanicsNG.location.LocationManagerDelegate;
import com.renvatro.android.smartpanicsNG.location.MapsUtils;
import com.renvatro.android.smartpanicsNG.service.connectivity.SendPacketServiceListener;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.EventPacket;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.FilePacket;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.JsonPostFileSender;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.JsonPostPacketSender;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.SendPacketService;
import com.renvatro.android.smartpanicsNG.utils.Constants;
import com.renvatro.android.smartpanicsNG.utils.ImageResizer;
import com.renvatro.android.smartpanicsNG.utils.ReverseGeocoder;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;
import com.renvatro.android.smartpanicsNG.utils.Util;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Composes and sends a one-time alert: an alert of the utilities tab, an alarm button configured
 * as "one-time alarm", or "I am here" (EXTRA_IS_ESTOY_AQUI, code SPEA). The user may write a
 * message and attach one photo, one voice message and one video; the current position and its
 * address are shown. Send uploads the attachments on the file queue and then sends one event with
 * the alert code (EXTRA_ALERT_CODE), the message and the file names on the alarm handler queue.
 */
public class AlertaComposeActivity extends MyBaseActivity
        implements VideoRecordFragment.OnVideoFragmentListener, LocationManagerDelegate {

    private static final String TAG = AlertaComposeActivity.class.getSimpleName();

    /**
     * Intent extra keys. This class reads the name, the alert code, the color and the I-am-here
     * flag.
     */
    public static final String EXTRA_NAME = "EXTRA_NAME";
    public static final String EXTRA_ICON = "EXTRA_ICON";
    public static final String EXTRA_TYPE_ICON = "EXTRA_TYPE_ICON";
    public static final String EXTRA_ALERT_CODE = "EXTRA_ALERT_CODE";
    public static final String EXTRA_COLOR = "EXTRA_COLOR";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_ICON_RESOURCE = "EXTRA_ICON_RESOURCE";
    public static final String EXTRA_IS_ESTOY_AQUI = "EXTRA_IS_ESTOY_AQUI";

    /**
     * Request codes matched in onActivityResult and onRequestPermissionsResult.
     */
    private static final int CAMERA_REQUEST = 1001;
    private static final int PERMISSIONS_REQUEST = 1002;
    /**
     * Enforced by the input filter and shown as the limit in the counter.
     */
    private static final int MAX_MESSAGE_LENGTH = 250;
    private static final String FILE_PROVIDER_AUTHORITY = "com.smartpanics.android.codigovioleta.provider";
    /**
     * Alarm id sent with alerts, the value MapAlarmsActivity uses for every type other than SOS,
     * delayed SOS and fire.
     */
    private static final String ALERT_ALARM_ID = "3";

    private ActivityAlertaComposeBinding binding;

    /**
     * Set once from the intent extras; eventType is derived from the I-am-here flag.
     */
    private String alertName;
    private String alertCode;
    private boolean isEstoyAqui;
    private String eventType;

    /**
     * Ids returned by createQueue: events go on queueId and attachments on fileQueueId.
     */
    private long queueId;
    private long fileQueueId;

    // Position of the alert; "OFF" until the location answer arrives.
    private boolean locationReady = false;
    /**
     * Kept as strings because they are passed that way to EventPacket. They stay "0" when the
     * location request ends in an error.
     */
    private String latitude = "0";
    private String longitude = "0";
    private String accuracy = "0";
    private String method = "OFF";
    private int bearing = 0;
    /**
     * Sent with the event, and recomputed by checkGeoFlag on every answer that carries a provider.
     */
    private String geoFlag = "V";
    private ReverseGeocoder reverseGeocoder;

    // Attachments: full path on disk and the short name the event carries.
    private String photoPath;
    private String simplePhotoName;
    /**
     * The photo file and name are chosen before the camera opens. They become photoPath and
     * simplePhotoName only when the capture returns OK and the image resizes.
     */
    private File pendingPhotoFile;
    private String pendingPhotoName;
    private String voicePath;
    private String simpleVoiceName;
    /**
     * Path and name of the voice clip being recorded. They move to voicePath and simpleVoiceName
     * only when a recording of at least one timer tick stops cleanly.
     */
    private String recordingVoicePath;
    private String recordingVoiceName;
    private String videoPath;
    private String simpleVideoName;
    /**
     * Path and name of the video being recorded. onVideoRecordComplete moves them to videoPath and
     * simpleVideoName only when the file is not empty.
     */
    private String recordingVideoPath;
    private String recordingVideoName;

    /**
     * Non-null while a voice recording is being set up or running. send, onBackPressed and onPause
     * check it.
     */
    private MediaRecorder mediaRecorder;
    /**
     * Non-null while a video recording fragment is on screen, and checked the same way as
     * mediaRecorder.
     */
    private VideoRecordFragment videoRecordFragment;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int recordingSeconds = 0;
    /**
     * Ticks once a second on the main thread while the voice button is held. Example: 75 ticks
     * show "01:15".
     */
    private final Runnable recordingTimer = new Runnable() {
        @Override
        public void run() {
            recordingSeconds++;
            binding.textRecording.setText(String.format(Locale.US, "%02d:%02d", recordingSeconds / 60, recordingSeconds % 60));
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * True from send until a send fails or the activity finishes. It blocks capture and a second
     * send.
     */
    private boolean sending = false;
    /**
     * Set when Send is pressed before the position has arrived. Both location callbacks clear it
     * and start sending.
     */
    private boolean sendWhenLocated = false;
    /**
     * Pending uploads as {path, MIME type}, taken from the front by uploadNext.
     */
    private final List<String[]> uploads = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAlertaComposeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Log.d(TAG, "onCreate");

        // Missing extras are read from an empty bundle, which gives an empty name and an empty
        // code.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        alertName = extras.getString(EXTRA_NAME, "");
        alertCode = extras.getString(EXTRA_ALERT_CODE, "");
        isEstoyAqui = extras.getBoolean(EXTRA_IS_ESTOY_AQUI, false);
        // I-am-here alerts use the I_AM_HERE event type, and all other alerts use NEWS.
        eventType = isEstoyAqui ? Constants.I_AM_HERE : Constants.NEWS;

        // Both queues are created here, before any view can trigger a send, so send and uploadNext
        // can use their ids.
        queueId = SendPacketService.getInstance().createQueue(
                new JsonPostPacketSender("/handler/SmartPanicsAlarmHandler" + Util.getTimeStampParam(true)));
        String encodedPath;
        try {
            // Encodes the backslash path for the query string. The literal fallback is the same
            // text already encoded.
            encodedPath = URLEncoder.encode("sharedimages\\postimages", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedPath = "sharedimages%5Cpostimages";
        }
        fileQueueId = SendPacketService.getInstance().createQueue(new JsonPostFileSender(
                "/rest/upload/new?Oauth_Token=YOUR_OAUTH_TOKEN&search=renvatroMiscFile&path=" + encodedPath + Util.getTimeStampParam(false),
                RenvaTroApplication.getAppConfigData().getAwccUserToken()));

        findAndInitViews(extras);
        setBackgroundImage();

        // Restores finished attachments and a pending photo capture. A voice or video recording
        // still running is not restored, because onPause has already stopped it.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
            simplePhotoName = savedInstanceState.getString("simplePhotoName");
            pendingPhotoName = savedInstanceState.getString("pendingPhotoName");
            String pending = savedInstanceState.getString("pendingPhotoFile");
            pendingPhotoFile = pending != null ? new File(pending) : null;
            voicePath = savedInstanceState.getString("voicePath");
            simpleVoiceName = savedInstanceState.getString("simpleVoiceName");
            videoPath = savedInstanceState.getString("videoPath");
            simpleVideoName = savedInstanceState.getString("simpleVideoName");
            showAttachments();
        }

        // getLogDateString must be at least 14 characters long. Its first eight and next six
        // characters go to the log as separate fields.
        String date = ToolBox.getLogDateString();
        new ReadWriteLog().writeOnLog(eventType, date.substring(0, 8), date.substring(8, 14), "OPEN ALERT: " + alertName, alertCode, "");

        // The location request starts at once whether or not permission is granted.
        // onRequestPermissionsResult restarts it if the grant comes later.
        requestMissingPermissions();
        CustomLocationManager.startRetrievingCurrentLocationWithDelegate(this, null);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only paths and names are saved; the position and the sending state start over after
        // recreation.
        outState.putString("photoPath", photoPath);
        outState.putString("simplePhotoName", simplePhotoName);
        outState.putString("pendingPhotoName", pendingPhotoName);
        outState.putString("pendingPhotoFile", pendingPhotoFile != null ? pendingPhotoFile.getAbsolutePath() : null);
        outState.putString("voicePath", voicePath);
        outState.putString("simpleVoiceName", simpleVoiceName);
        outState.putString("videoPath", videoPath);
        outState.putString("simpleVideoName", simpleVideoName);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void findAndInitViews(Bundle extras) {
        binding.textTitle.setTextColor(Color.parseColor(getString(R.string.text_color)));
        // Upper-cased using the default locale.
        binding.textTitle.setText(alertName.toUpperCase());
        // The header keeps its layout color unless the caller passed one.
        if (extras.containsKey(EXTRA_COLOR)) {
            binding.header.setBackgroundColor(extras.getInt(EXTRA_COLOR));
        }

        binding.rlMap.setVisibility(View.GONE);
        binding.layoutRecording.setVisibility(View.GONE);
        binding.layoutRecordingVideo.setVisibility(View.GONE);
        binding.videoPreview.setVisibility(View.GONE);
        binding.tvDireccion.setText(getString(R.string.getting_location_android));

        // The filter cuts typed or pasted text at 250 characters, and the watcher then refreshes
        // the counter, for example "12/250".
        binding.messageEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_MESSAGE_LENGTH)});
        binding.messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateMessageLength();
            }
        });
        updateMessageLength();

        binding.btnCancelar.setOnClickListener(v -> finish());
        binding.llBackTitle.setOnClickListener(v -> finish());
        binding.sendButton.setOnClickListener(v -> send());
        binding.buttonCamara.setOnClickListener(v -> launchCamera());

        // Voice and video record while the button is held, like on the alarm screen.
        binding.buttonVoiceMessage.setOnTouchListener((v, event) -> {
            // While sending, touches are consumed and do nothing.
            if (sending) {
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startRecordingVoiceMessage();
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                stopRecordingVoiceMessage();
            }
            return true;
        });
        binding.buttonVideo.setOnTouchListener((v, event) -> {
            if (sending) {
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startVideoRecording();
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                stopVideoRecording();
            }
            return true;
        });

        checkFeatures();
    }

    private void updateMessageLength() {
        binding.labelLength.setText(binding.messageEditText.getText().length() + "/" + MAX_MESSAGE_LENGTH);
    }

    /**
     * Capture buttons are shown only while their permissions are granted (below API 33 writing
     * to storage is needed too).
     */
    private void checkFeatures() {
        // From API 33 on no storage permission is needed; below that, write access must also be
        // granted.
        boolean storage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                || isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        binding.buttonVoiceMessage.setVisibility(isGranted(Manifest.permission.RECORD_AUDIO) && storage ? View.VISIBLE : View.GONE);
        boolean camera = isGranted(Manifest.permission.CAMERA) && storage;
        binding.buttonCamara.setVisibility(camera ? View.VISIBLE : View.GONE);
        // Video needs both the camera and the microphone.
        binding.buttonVideo.setVisibility(camera && isGranted(Manifest.permission.RECORD_AUDIO) ? View.VISIBLE : View.GONE);
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestMissingPermissions() {
        List<String> missing = new ArrayList<>();
        // Location, camera and microphone are requested together in one dialog, plus storage below
        // API 33.
        String[] wanted = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        for (String permission : wanted) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSIONS_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST) {
            checkFeatures();
            // A first answer may have come without the permission; ask again now that it exists.
            if (!locationReady && isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                CustomLocationManager.startRetrievingCurrentLocationWithDelegate(this, null);
            }
        }
    }

    // region location

    @Override
    public void locationManagerFinishedWithCoords(CustomLocationManager manager, Double lon, Double lat,
                                                  float acc, String provider, float bearing, float speed) {
        // Null coordinates become 0.0, and the values are kept as strings for the event.
        latitude = String.valueOf(lat != null ? lat : 0d);
        longitude = String.valueOf(lon != null ? lon : 0d);
        accuracy = String.valueOf(acc);
        // A null provider is treated the same as the literal "OFF".
        method = provider != null ? provider : "OFF";
        this.bearing = Math.round(bearing);
        locationReady = true;

        // With no provider, neither the geofence check nor reverse geocoding runs, and geoFlag
        // keeps its current value.
        if ("OFF".equals(method)) {
            binding.tvDireccion.setText(getString(R.string.message_gps));
        } else {
            checkGeoFlag(lat != null ? lat : 0d, lon != null ? lon : 0d, acc);
            // Kept so that onDestroy can cancel it. When no address is found, the raw coordinates
            // are shown instead.
            reverseGeocoder = new ReverseGeocoder(address -> {
                if (address != null && !address.isEmpty()) {
                    binding.tvDireccion.setText(address);
                } else {
                    binding.tvDireccion.setText(latitude + ", " + longitude);
                }
            }, latitude, longitude);
            reverseGeocoder.execute();
        }

        // A send that was waiting for the position resumes here.
        if (sendWhenLocated) {
            sendWhenLocated = false;
            startSending();
        }
    }

    @Override
    public void locationManagerFinishedWithError() {
        // An error still counts as an answer, so a waiting send goes ahead with whatever position
        // is held, which is zeros and "OFF" if none arrived.
        locationReady = true;
        binding.tvDireccion.setText(getString(R.string.no_registered_location));
        if (sendWhenLocated) {
            sendWhenLocated = false;
            startSending();
        }
    }

    /**
     * "I" (outside) only when the dealer's coverage polygon exists and the position falls outside
     * it; the user is told once.
     */
    private void checkGeoFlag(double lat, double lon, float acc) {
        // A polygon needs more than two points to enclose an area; with fewer, geoFlag is set to
        // "V".
        if (RenvaTroApplication.getAppGlobalData().getGeocercaDealer() != null
                && RenvaTroApplication.getAppGlobalData().getGeocercaDealer().getGeocercaCoords().size() > 2) {
            geoFlag = MapsUtils.isValidLocation(lat, lon, acc);
        } else {
            geoFlag = "V";
        }
        if ("I".equals(geoFlag)) {
            // Only informs the user: the alert can still be sent carrying the "I" flag.
            new CustomDialog(this, null, getString(R.string.alarm_out_of_coverage_area), false, null, result -> {
            }).show();
        }
    }

    // endregion

    // region photo

    private void launchCamera() {
        if (sending) {
            return;
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can take the picture, the user gets a toast and nothing is captured.
        if (getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
            Toast.makeText(this, R.string.cant_send_image, Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = getMediaDir();
        String timeStamp = newTimeStamp();
        // The file name is the device id from ToolBox.getDeviceImei, an underscore, the
        // yyyyMMdd_HHmmss timestamp and ".jpg".
        pendingPhotoFile = new File(dir, ToolBox.getDeviceImei(this) + "_" + timeStamp + ".jpg");
        // The short name of a photo is the bare timestamp, as on the alarm screen.
        pendingPhotoName = timeStamp;
        // From API 23 on the camera app gets a content URI from the FileProvider; older versions
        // get a plain file URI.
        Uri photoUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, pendingPhotoFile)
                : Uri.fromFile(pendingPhotoFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        String date = ToolBox.getLogDateString();
        new ReadWriteLog().writeOnLog(eventType, date.substring(0, 8), date.substring(8, 14), "CLICK TAKE PICTURE", alertCode, "");
        startActivityForResult(takePictureIntent, CAMERA_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CAMERA_REQUEST) {
            return;
        }
        // The result counts only if the file was actually written, and a cancelled capture leaves
        // any earlier photo attached.
        if (resultCode == Activity.RESULT_OK && pendingPhotoFile != null && pendingPhotoFile.exists()) {
            // resize reports whether it succeeded; on failure the new photo is not attached.
            if (ImageResizer.resize(pendingPhotoFile)) {
                photoPath = pendingPhotoFile.getAbsolutePath();
                simplePhotoName = pendingPhotoName;
                String date = ToolBox.getLogDateString();
                new ReadWriteLog().writeOnLog(eventType, date.substring(0, 8), date.substring(8, 14), "PICTURE TAKEN: " + photoPath, alertCode, "");
            } else {
                Toast.makeText(this, R.string.cant_send_image, Toast.LENGTH_LONG).show();
            }
        }
        // Cleared in every case so that a later result cannot attach a stale pending file.
        pendingPhotoFile = null;
        pendingPhotoName = null;
        showAttachments();
    }

    // endregion

    // region voice

    private void startRecordingVoiceMessage() {
        // A second ACTION_DOWN during a recording is ignored.
        if (mediaRecorder != null) {
            return;
        }
        String timeStamp = newTimeStamp();
        recordingVoicePath = getMediaDir() + "/" + ToolBox.getDeviceImei(this) + "_" + timeStamp + ".mp3";
        // Only the timestamp and extension go into the event; the device id appears only in the
        // local file name.
        recordingVoiceName = timeStamp + ".mp3";

        mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setAudioSamplingRate(44100);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(recordingVoicePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            Log.e(TAG, "Voice recording could not start", e);
            // Released on any setup failure so that the next press can start over.
            mediaRecorder.release();
            mediaRecorder = null;
            Toast.makeText(this, R.string.sending_audio_error, Toast.LENGTH_LONG).show();
            return;
        }
        String date = ToolBox.getLogDateString();
        new ReadWriteLog().writeOnLog("STARTED RECORDING AUDIO", date.substring(0, 8), date.substring(8, 14), "", "", "");

        recordingSeconds = 0;
        binding.textRecording.setText("00:00");
        binding.layoutRecording.setVisibility(View.VISIBLE);
        binding.buttonVoiceMessage.setPressed(true);
        // The first tick comes after one second, so recordingSeconds counts whole seconds held.
        handler.postDelayed(recordingTimer, 1000);
    }

    /**
     * A recording shorter than a second, or one whose stop fails, is dropped.
     */
    private void stopRecordingVoiceMessage() {
        if (mediaRecorder == null) {
            return;
        }
        handler.removeCallbacks(recordingTimer);
        binding.layoutRecording.setVisibility(View.GONE);
        binding.buttonVoiceMessage.setPressed(false);
        // MediaRecorder.stop throws when nothing valid was recorded. That is caught here and
        // treated as a failed recording.
        boolean ok = true;
        try {
            mediaRecorder.stop();
        } catch (Exception e) {
            ok = false;
        }
        // Released whether stop worked or not, and nulled so that send and the next press see no
        // recording.
        mediaRecorder.release();
        mediaRecorder = null;

        String date = ToolBox.getLogDateString();
        // Example: released after 0.8 seconds, no tick has run, so recordingSeconds is 0 and the
        // file is deleted.
        if (ok && recordingSeconds > 0) {
            new ReadWriteLog().writeOnLog("STOPPED RECORDING AUDIO", date.substring(0, 8), date.substring(8, 14), "", "", "");
            voicePath = recordingVoicePath;
            simpleVoiceName = recordingVoiceName;
        } else {
            new File(recordingVoicePath).delete();
            Toast.makeText(this, R.string.alert_keep_btn_press, Toast.LENGTH_SHORT).show();
        }
        showAttachments();
    }

    // endregion

    // region video

    private void startVideoRecording() {
        // A repeated press is ignored while a recording fragment is up.
        if (videoRecordFragment != null) {
            return;
        }
        String timeStamp = newTimeStamp();
        recordingVideoPath = getMediaDir() + "/" + ToolBox.getDeviceImei(this) + "_" + timeStamp + ".mp4";
        recordingVideoName = timeStamp + ".mp4";

        // The fragment records into recordingVideoPath and reports back through the
        // OnVideoFragmentListener methods below.
        videoRecordFragment = VideoRecordFragment.newInstance(recordingVideoPath, false);
        binding.videoPreview.setVisibility(View.VISIBLE);
        binding.layoutRecordingVideo.setVisibility(View.VISIBLE);
        binding.textRecordingVideo.setText("00:00");
        // commit runs asynchronously, so the fragment starts after this method returns.
        getSupportFragmentManager().beginTransaction().replace(binding.videoPreview.getId(), videoRecordFragment).commit();
    }

    private void stopVideoRecording() {
        if (videoRecordFragment == null) {
            return;
        }
        // A commit after the state was saved throws IllegalStateException. It is swallowed so the
        // fields and views below are still reset.
        try {
            videoRecordFragment.stopRecording();
            getSupportFragmentManager().beginTransaction().remove(videoRecordFragment).commit();
        } catch (IllegalStateException ignored) {
        }
        videoRecordFragment = null;
        binding.layoutRecordingVideo.setVisibility(View.GONE);
        binding.videoPreview.setVisibility(View.GONE);
    }

    @Override
    public void onVideoRecordComplete() {
        // A missing or empty file has length 0 and is not attached.
        if (recordingVideoPath != null && new File(recordingVideoPath).length() > 0) {
            videoPath = recordingVideoPath;
            simpleVideoName = recordingVideoName;
            String date = ToolBox.getLogDateString();
            new ReadWriteLog().writeOnLog(eventType, date.substring(0, 8), date.substring(8, 14), "VIDEO RECORDED: " + videoPath, alertCode, "");
        }
        showAttachments();
    }

    @Override
    public void onVideoTimeComplete() {
        // The fragment's time limit ends the recording as if the button had been released.
        stopVideoRecording();
    }

    @Override
    public void onVideoCancelBeforeStart() {
        Toast.makeText(this, R.string.alert_keep_btn_press, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onVideoRecordError() {
        Toast.makeText(this, R.string.video_recording_error_android, Toast.LENGTH_LONG).show();
        stopVideoRecording();
    }

    // endregion

    /**
     * A captured attachment marks its button; capturing again replaces it.
     */
    private void showAttachments() {
        int attached = ContextCompat.getColor(this, R.color.lockedColor);
        binding.buttonCamara.setBackgroundColor(photoPath != null ? attached : Color.TRANSPARENT);
        binding.buttonVoiceMessage.setBackgroundColor(voicePath != null ? attached : Color.TRANSPARENT);
        binding.buttonVideo.setBackgroundColor(videoPath != null ? attached : Color.TRANSPARENT);
    }

    // region send

    /**
     * Waits for the position when it has not arrived yet; CustomLocationManager always answers
     * (at the latest after its timeout).
     */
    private void send() {
        // No send while a recording is still running or another send is in progress.
        if (sending || mediaRecorder != null || videoRecordFragment != null) {
            return;
        }
        sending = true;
        // Controls are disabled first so that nothing can change the attachments during the
        // uploads.
        setControlsEnabled(false);
        Toast.makeText(this, R.string.sending, Toast.LENGTH_SHORT).show();
        if (locationReady) {
            startSending();
        } else {
            sendWhenLocated = true;
        }
    }

    private void startSending() {
        uploads.clear();
        // Uploads go in the order photo, voice, video. Example: with only a voice clip, there is
        // one upload and then the event.
        if (photoPath != null) uploads.add(new String[]{photoPath, "image/jpeg"});
        if (voicePath != null) uploads.add(new String[]{voicePath, "audio/3gpp"});
        if (videoPath != null) uploads.add(new String[]{videoPath, "video/mp4"});
        uploadNext();
    }

    /**
     * Files go one at a time on the file queue; the server answers an upload with a JSON array.
     * The event naming them is sent only when all uploads succeeded.
     */
    private void uploadNext() {
        // When nothing is left, or nothing was attached, the event goes out.
        if (uploads.isEmpty()) {
            sendEvent();
            return;
        }
        // Taken from the front, so after a failure the later uploads remain. startSending clears
        // them before the next attempt.
        final String[] upload = uploads.remove(0);
        FilePacket filePacket = new FilePacket(new SendPacketServiceListener() {
            @Override
            public void onSendComplete(String packetId, long queueId, String response) {
                runOnUiThread(() -> {
                    try {
                        // The body only has to parse as a JSON array; its content is not used.
                        new JSONArray(response);
                        uploadNext();
                    } catch (JSONException e) {
                        // A body that is not an array counts as a failure and ends the chain, so
                        // the event is not sent.
                        onUploadFailed(upload[1]);
                    }
                });
            }

            @Override
            public void onSendFailed(String packetId, long queueId) {
                runOnUiThread(() -> onUploadFailed(upload[1]));
            }

            @Override
            public void onSendProgress(int progress) {
            }

            @Override
            public void onSmsSend(List<String> messages, String number) {
                // Messages the service passes back for SMS are added to the app's SMS queue.
                RenvaTroApplication.getAppContext().getSmsQueue().addSms(messages, number, true);
            }
        }, upload[0], upload[1]);
        // The callbacks above switch to the UI thread before touching views.
        SendPacketService.getInstance().sendPacket(filePacket, fileQueueId);
    }

    private void onUploadFailed(String mimeType) {
        int message;
        // The message is chosen by the MIME type prefix: image, audio, or otherwise video.
        if (mimeType.startsWith("image")) {
            message = R.string.sending_image_error;
        } else if (mimeType.startsWith("audio")) {
            message = R.string.sending_audio_error;
        } else {
            message = R.string.sending_video_error;
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        // Resets the flag so the user can try again. On retry, startSending rebuilds the list from
        // the paths, so files already uploaded are uploaded again.
        sending = false;
        setControlsEnabled(true);
    }

    private void sendEvent() {
        // Read at send time, after the controls were disabled, so the text shown is exactly what
        // goes out.
        String message = binding.messageEditText.getText().toString();
        // A fresh packet id from the app context is used for each event and is also written to the
        // log.
        int packetId = RenvaTroApplication.getAppContext().getPacketid();
        EventPacket event = new EventPacket(new SendPacketServiceListener() {
            @Override
            public void onSendComplete(String packetId, long queueId, String response) {
                runOnUiThread(() -> onEventSent());
            }

            @Override
            public void onSendFailed(String packetId, long queueId) {
                runOnUiThread(() -> onEventFailed());
            }

            @Override
            public void onSendProgress(int progress) {
            }

            @Override
            public void onSmsSend(List<String> messages, String number) {
                RenvaTroApplication.getAppContext().getSmsQueue().addSms(messages, number, true);
            }
        }, new Date().getTime(), eventType, packetId,
                RenvaTroApplication.getAppGlobalData().getPacketSeq(), alertCode,
                ToolBox.getDeviceImei(this), latitude, longitude, accuracy, method,
                Math.round(ToolBox.getBatteryLevel(this)), bearing, ALERT_ALARM_ID,
                simpleVoiceName != null ? simpleVoiceName : "",
                simplePhotoName != null ? simplePhotoName : "",
                message,
                simpleVideoName != null ? simpleVideoName : "",
                geoFlag);
        String date = ToolBox.getLogDateString();
        new ReadWriteLog().writeOnLog(eventType, date.substring(0, 8), date.substring(8, 14), "SEND ALERT: " + alertName, alertCode, String.valueOf(packetId));
        SendPacketService.getInstance().sendPacket(event, queueId);
    }

    private void onEventSent() {
        Toast.makeText(this, R.string.message_sent, Toast.LENGTH_LONG).show();
        // Success finishes the activity; sending stays true, so nothing else can start before it
        // closes.
        finish();
    }

    private void onEventFailed() {
        Toast.makeText(this, R.string.sent_message_error, Toast.LENGTH_LONG).show();
        sending = false;
        setControlsEnabled(true);
    }

    private void setControlsEnabled(boolean enabled) {
        binding.sendButton.setEnabled(enabled);
        // The send button's color reflects its state: lockedColor when enabled, buttonDisabled
        // otherwise.
        binding.sendButton.setCardBackgroundColor(ContextCompat.getColor(this, enabled ? R.color.lockedColor : R.color.buttonDisabled));
        binding.buttonCamara.setEnabled(enabled);
        binding.buttonVoiceMessage.setEnabled(enabled);
        binding.buttonVideo.setEnabled(enabled);
        binding.messageEditText.setEnabled(enabled);
    }

    // endregion

    private File getMediaDir() {
        // Lives under the app's external files directory and is created on first use.
        File dir = new File(getExternalFilesDir(null), "SmartPanics");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static String newTimeStamp() {
        // Format yyyyMMdd_HHmmss in local time, with Locale.US so the digits are Latin.
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    @Override
    public void onBackPressed() {
        // Back during a recording stops the recording instead of leaving; a second press leaves.
        if (mediaRecorder != null) {
            stopRecordingVoiceMessage();
            return;
        }
        if (videoRecordFragment != null) {
            stopVideoRecording();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A recording does not outlive the visible activity. A voice clip stopped here is kept if
        // at least one timer tick ran.
        if (mediaRecorder != null) {
            stopRecordingVoiceMessage();
        }
        if (videoRecordFragment != null) {
            stopVideoRecording();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the recording timer and any other posted callbacks, then stops the location
        // request and the geocoder so that none of them touches views after destruction.
        handler.removeCallbacksAndMessages(null);
        CustomLocationManager.stopRetrievingCurrentLocationWithDelegate(this);
        if (reverseGeocoder != null) {
            reverseGeocoder.cancel();
        }
        super.onDestroy();
    }
}
