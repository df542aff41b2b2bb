/*
 * Robolectric tests that drive the alarm screen against the stub server. Each test raises an
 * alarm, from a Home button, a splash start or the timer dialog, and then watches the server's
 * tables for the packets and uploads it produces. The events and uploads fields hold each table's
 * row count at the moment the alarm starts. since() scans only rows past that mark, so earlier
 * rows never satisfy a wait. While it waits it keeps starting queued services and calling
 * HomeFlow.fix() as the simulated clock runs. Other helpers stand in for the hardware the screen
 * touches: touches, files on disk, cameras, the recorder's preview surface and SMS sending.
 */
package com.renvatro.android.smartpanicsNG.features.alarmiamhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.LoginResponse;
import com.renvatro.android.smartpanicsNG.features.flowinit.SplashActivity;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.home.HomeFlow;
import com.renvatro.android.smartpanicsNG.features.view.PinDialog;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.host.Gallery;
import com.renvatro.android.smartpanicsNG.service.impl.RenvaTroMessagingService;
import com.renvatro.android.smartpanicsNG.service.impl.SendPendingEventService;
import com.renvatro.android.smartpanicsNG.sharedpreferences.modulespref.ModulesSharedPreferenceRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.function.Predicate;

/**
 * The alarm screen (MapAlarmsActivity) with its engine (AlarmBackgroundService): how an alarm
 * ends, what the user sends from the screen, and what happens when the server cannot be reached.
 */
@RunWith(AppTestRunner.class)
public class MapAlarmsTest {

    /** Packets and uploads the server held when this test's alarm started. */
    private int events, uploads;

    @Test
    public void theServersStopPushEndsTheAlarmScreenAndItsService() {
        // Raises an SOS with an empty PIN, then waits for its SPSO packet so the alarm is known to
        // be running before it is stopped.
        MapAlarmsActivity map = openMap("SOS", "", 0);
        assertNotNull(event(map, e -> "SPSO".equals(text(e, "Code")), 15000));

        // A data message with action ALARM_STOP, handed straight to a freshly created messaging
        // service as a push would be.
        RemoteMessage stop = new RemoteMessage.Builder("push-ana@fcm.googleapis.com").addData("action", "ALARM_STOP").build();
        Robolectric.buildService(RenvaTroMessagingService.class).create().get().onMessageReceived(stop);

        // The stop must finish the screen, send an ALARM STOP packet back, and leave no
        // AlarmBackgroundService among the services started.
        assertTrue(map.isFinishing());
        assertNotNull("stop acknowledged", event(map, e -> "ALARM STOP".equals(text(e, "Name")), 10000));
        assertFalse(AppHost.startServices().stream().anyMatch(s -> s instanceof com.renvatro.android.smartpanicsNG.service.impl.AlarmBackgroundService));
    }

    @Test
    public void cancelAsksForThePinAWrongOneKeepsTheAlarmTheRightOneEndsIt() {
        // Applies the PIN configuration that this cancel flow depends on.
        RenvaTroApplication.getAppContext().setPinConfiguration(0, 0, 1, 0);
        // The alarm is raised with PIN 4321, the only value the dialog may accept.
        MapAlarmsActivity map = openMap("Fuego", "4321", 0);
        assertNotNull(event(map, e -> "SPFU".equals(text(e, "Code")), 15000));
        // The cancel button is not relied on being enabled at once; the test waits up to 5 s for
        // it.
        assertTrue(AppHost.runUntil(map, 5000, () -> map.findViewById(R.id.buttonCancel).isEnabled()));

        // A long press, not a tap, opens the PIN dialog.
        AppHost.longPress(map.findViewById(R.id.buttonCancel));
        PinDialog pin = (PinDialog) ShadowDialog.getLatestDialog();
        ((TextView) pin.findViewById(R.id.inputPin)).setText("1111");
        // This buttonCancel is looked up in the dialog, not on the screen, and confirms the typed
        // PIN.
        AppHost.tap(pin.findViewById(R.id.buttonCancel));
        assertFalse(map.isFinishing());
        // A wrong PIN must keep the screen open and produce no SPFC packet within 1.5 s.
        assertNull(event(map, e -> "SPFC".equals(text(e, "Code")), 1500));

        ((TextView) pin.findViewById(R.id.inputPin)).setText("4321");
        AppHost.tap(pin.findViewById(R.id.buttonCancel));
        // The right PIN finishes the screen, and the server must store a packet with code SPFC
        // named FIRE RESTORATION.
        assertTrue(map.isFinishing());
        JsonObject restoration = event(map, e -> "SPFC".equals(text(e, "Code")), 10000);
        assertNotNull("restoration stored", restoration);
        assertEquals("FIRE RESTORATION", text(restoration, "Name"));
    }

    /** A square screen shows the alarm map's square layout (map_bbq), used by touch as the other. */
    @Test
    @Config(qualifiers = "w360dp-h360dp-xxhdpi")
    public void onASquareScreenTheWrittenMessageIsSentByTouch() {
        // The qualifiers make width equal to height, which selects the square layout. The SPSO
        // wait confirms the alarm runs before the message is written.
        MapAlarmsActivity map = openMap("SOS", "", 0);
        assertNotNull(event(map, e -> "SPSO".equals(text(e, "Code")), 15000));

        // writeMessage asserts the server stored this exact text, so passing shows the square
        // layout's message views work.
        writeMessage(map, "Sin bateria");
    }

    @Test
    public void messageVoiceGalleryAndCameraPhotoReachTheServerEachWithItsEvent() throws Exception {
        MapAlarmsActivity map = openMap("SOS", "", 0);
        assertNotNull(event(map, e -> "SPSO".equals(text(e, "Code")), 15000));

        // A written message first, sent through the same helper as the square-screen test.
        writeMessage(map, "Estoy en el auto gris");

        View voice = map.findViewById(R.id.buttonVoiceMessage);
        // The voice button records only while pressed: DOWN starts and UP ends. Between them the
        // test writes 2048 bytes into the file the screen records to and holds for 1.2 s.
        voice.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        write(new File(map.getVoiceMessagePath()), new byte[2048]);
        AppHost.run(map, 1200);
        voice.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        // The upload's size must equal those 2048 bytes, an event must carry an AudioFile, and the
        // server must link the two.
        JsonObject audio = upload(map, "audio/3gpp");
        assertEquals(2048, audio.get("size").getAsInt());
        assertNotNull("audio event", event(map, e -> !text(e, "AudioFile").isEmpty(), 10000));
        assertTrue("the event's audio is the uploaded file", linked(audio));

        // the gallery hands back a picture the device keeps
        Gallery.holds(new File(map.getCacheDir(), "IMG_0001.jpg"));
        // The gallery button must start an ACTION_PICK for a result. The test answers with the
        // MediaStore image URI whose last segment is 1.
        AppHost.tap(map, R.id.buttonGallery);
        Intent pick = shadowOf(map).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(map).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        // Waits for a JPEG upload, then for an event that names a PhotoFile.
        JsonObject photo = upload(map, "image/jpeg");
        assertNotNull("photo event", event(map, e -> !text(e, "PhotoFile").isEmpty(), 10000));
        assertTrue("the event's photo is the uploaded file", linked(photo));

        // the phone's camera app writes its shot where the app asked
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Registering a handler for ACTION_IMAGE_CAPTURE gives the screen a camera app to resolve
        // the intent to.
        shadowOf(map.getPackageManager()).addResolveInfoForIntent(capture, camera());
        // The marks are moved to now, so the gallery photo's upload and event cannot satisfy the
        // camera photo's waits.
        uploads = AppHost.serverRows("uploads").size();
        events = AppHost.serverRows("events_sp").size();
        AppHost.tap(map, R.id.buttonCamara);
        Intent shot = shadowOf(map).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The screen passes a content URI from its file provider in EXTRA_OUTPUT. Its path begins
        // with /external_files/, which the test maps to the app's external files dir, so stripping
        // that prefix gives the file to write.
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.smartpanics.android.codigovioleta.provider", output.getAuthority());
        try (OutputStream out = new FileOutputStream(new File(map.getExternalFilesDir(null), output.getPath().replaceFirst("^/external_files/", "")))) {
            // Writes an 800x600 JPEG at quality 90 as the camera's output.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, as when the camera writes to EXTRA_OUTPUT, so the
        // screen has to read the file it named.
        shadowOf(map).receiveResult(shot, Activity.RESULT_OK, null);
        JsonObject taken = upload(map, "image/jpeg");
        assertNotNull("camera photo event", event(map, e -> !text(e, "PhotoFile").isEmpty(), 10000));
        assertTrue("the event's photo is the camera's shot", linked(taken));
    }

    /**
     * A resolve entry naming a camera activity, returned by the package manager for the capture
     * intent.
     */
    private static android.content.pm.ResolveInfo camera() {
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.android.camera";
        info.activityInfo.name = "com.android.camera.Camera";
        return info;
    }

    @Test
    public void autoVideoRecordsATenSecondClipWithTheFrontCameraTheConfigAsksFor() throws Exception {
        // Both cameras are registered before Home opens.
        cameras();
        HomeActivity home = HomeFlow.openHome();
        // Mode 2 asks for automatic video with the front camera.
        configVideo(home, 2);
        MapAlarmsActivity map = alarm(home, "SOS", "", 0);

        // With automatic video on, the hold-to-record button is hidden.
        assertEquals(View.GONE, map.findViewById(R.id.buttonVideo).getVisibility());
        MediaRecorder recorder = recording(map);
        // Camera id 1 is the front-facing one registered by cameras(), and the clip is capped at
        // 10000 ms.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(10000, shadowOf(recorder).getMaxDuration());
        // The test writes 4096 bytes to the recorder's output path. Reporting MAX_DURATION_REACHED
        // after 1.5 s then ends the clip, as the recorder would.
        write(new File(shadowOf(recorder).getOutputPath()), new byte[4096]);
        AppHost.run(map, 1500);
        shadowOf(recorder).getInfoListener().onInfo(recorder, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);

        // The uploaded video's size must equal the 4096 bytes written.
        assertEquals(4096, upload(map, "video/mp4").get("size").getAsInt());
        assertNotNull("video event", event(map, e -> !text(e, "VideoFile").isEmpty(), 10000));
    }

    @Test
    public void holdToRecordFilmsWithTheBackCameraAndSendsTheClip() throws Exception {
        cameras();
        HomeActivity home = HomeFlow.openHome();
        // Automatic front video is on here, yet the held button must still film with camera 0.
        configVideo(home, 2);
        MapAlarmsActivity map = alarm(home, "Fuego", "", 0);

        View button = map.findViewById(R.id.buttonVideo);
        // DOWN starts recording, and UP after 1.5 s stops it and sends the clip.
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        MediaRecorder recorder = recording(map);
        assertEquals("a hand-held clip is filmed with the back camera", 0, ShadowCamera.getLastOpenedCameraId());
        write(new File(shadowOf(recorder).getOutputPath()), new byte[1024]);
        AppHost.run(map, 1500);
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));

        upload(map, "video/mp4");
        assertNotNull("video event", event(map, e -> !text(e, "VideoFile").isEmpty(), 10000));
    }

    @Test
    public void unsentAlarmRetriesThenFallsBackToSmsAndContactsGetTheirSms() {
        HomeActivity home = HomeFlow.openHome();
        // The center cannot be reached: nothing listens on the configured port.
        RenvaTroApplication.getAppServerData().setPort(1);
        MapAlarmsActivity map = alarm(home, "SOS", "", 0);

        // The first SMS goes to the contact and carries a maps link at HomeFlow.LAT.
        String contact = sms(map, 5000);
        assertTrue(contact, contact.startsWith("5491140000100|") && contact.contains("https://maps.google.com/?q=" + HomeFlow.LAT));
        // Later messages are read, each with a wait of up to 25 s, until one carries the ;SPSO;
        // alarm code. It must arrive more than 8 s after the contact's SMS, after the retries, and
        // go to the +-prefixed number.
        long start = System.currentTimeMillis();
        String backup;
        do {
            backup = sms(map, 25000);
        } while (backup != null && !backup.contains(";SPSO;"));
        assertNotNull("alarm sent by SMS", backup);
        assertTrue("after its retries", System.currentTimeMillis() - start > 8000);
        assertTrue(backup, backup.startsWith("+5491140000100|"));
        // The screen must then show the finish_without_send text and the noAlarmSendLabel.
        assertTrue(AppHost.texts(map).contains(map.getString(R.string.finish_without_send)));
        assertEquals(View.VISIBLE, map.findViewById(R.id.noAlarmSendLabel).getVisibility());

        // The alarm is kept and goes out, with the time it happened, once the center answers again.
        assertTrue(RenvaTroApplication.getAppContext().getPendingEventsToSend().stream()
                .anyMatch(e -> e.getType() == com.renvatro.android.smartpanicsNG.utils.Constants.ALARM_EVENT));
        // The real port is restored so that the re-send can reach the server.
        RenvaTroApplication.getAppServerData().setPort(AppTestRunner.server().port());
        // Finds, among AlarmManager's scheduled alarms, the PendingIntent aimed at
        // SendPendingEventService. That service is then created from the saved intent rather than
        // waiting for the alarm to fire.
        Intent scheduled = shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.AlarmManager.class))
                .getScheduledAlarms().stream().map(a -> shadowOf(a.operation).getSavedIntent())
                .filter(i -> i.getComponent() != null && i.getComponent().getClassName().equals(SendPendingEventService.class.getName()))
                .findFirst().orElse(null);
        assertNotNull("re-send scheduled", scheduled);
        Robolectric.buildService(SendPendingEventService.class, scheduled).create();
        // The kept alarm must now arrive as an SPSO packet.
        assertNotNull(event(map, e -> "SPSO".equals(text(e, "Code")), 15000));
    }

    @Test
    public void startingTheAppWithAnAlarmLeftRunningOpensTheAlarmScreen() {
        HomeFlow.openHome();
        // What the power button leaves when it raises an SOS with the app in the background.
        ModulesSharedPreferenceRepository.setAlarmModuleInBackground(true);

        // A launcher start of the splash screen must, with the flag set, lead through the started
        // screens to the alarm map with alarm extra SOS.
        Activity screen = AppHost.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        while (screen != null && !(screen instanceof MapAlarmsActivity)) {
            screen = AppHost.next(screen, 10000);
        }
        assertNotNull("alarm screen", screen);
        assertEquals("SOS", screen.getIntent().getStringExtra("alarm"));
        assertNotNull(event(screen, e -> "SPSO".equals(text(e, "Code")), 15000));
    }

    @Test
    public void discreetCoverHidesTheAlarmUntilHeldAndTheTimerAlarmSoundsItsSiren() throws Exception {
        // the device plays the app's sounds: each lasts a minute
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        HomeActivity home = HomeFlow.openHome();
        // Timer alarm configuration with the Whistle sound.
        RenvaTroApplication.getAppContext().setTimerAlarmConfiguration(
                new com.renvatro.android.smartpanicsNG.domain.TimerAlarmConfiguration(0, "Whistle", 1));
        // Long-pressing "En camino" opens the mode dialog. Both pickers are set to 0, so no delay
        // is chosen.
        HomeFlow.longPress(home, "En camino");
        android.app.Dialog mode = ShadowDialog.getLatestDialog();
        ((android.widget.NumberPicker) mode.findViewById(R.id.dia_on_my_way_numpick_hours)).setValue(0);
        ((android.widget.NumberPicker) mode.findViewById(R.id.dia_on_my_way_numpick_minutes)).setValue(0);
        // A long press on buttonTimeMode starts timer mode, and the next screen Home starts must
        // be the alarm map.
        AppHost.longPress(mode.findViewById(R.id.buttonTimeMode));
        MapAlarmsActivity map = (MapAlarmsActivity) AppHost.next(home, 5000);

        // The cover must start visible over the map. The siren's MediaPlayer is read from the
        // private player field and must be playing, and the ON MY WAY packet must reach the
        // server.
        View cover = map.findViewById(R.id.viewBackgroundApp);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertTrue("siren playing", ((android.media.MediaPlayer) field(map, "player")).isPlaying());
        assertNotNull("delayed SOS sent", event(map, e -> "ON MY WAY".equals(text(e, "Name")), 15000));

        // A long press removes the cover, after which the map content is shown.
        AppHost.longPress(cover);
        assertEquals(View.GONE, cover.getVisibility());
        assertTrue(map.findViewById(R.id.viewMapContent).isShown());
    }

    // ---------------------------------------------------------------------------------------------

    /** Writes the message on the alarm screen and sends it: the server stores it as an event. */
    private void writeMessage(MapAlarmsActivity map, String message) {
        // Opens the message box, types, and sends. The wait uses the marks taken when the alarm
        // started.
        AppHost.tap(map, R.id.buttonWriteMessage);
        AppHost.type(map, R.id.editTextMessage, message);
        AppHost.tap(map, R.id.btnEnviar);
        assertNotNull("message event", event(map, e -> message.equals(text(e, "Message")), 10000));
    }

    /**
     * Opens a fresh Home and raises the alarm from it.
     */
    private MapAlarmsActivity openMap(String button, String pin, int background) {
        return alarm(HomeFlow.openHome(), button, pin, background);
    }

    /** Holds the home button; the short countdown runs out and the alarm screen opens. */
    private MapAlarmsActivity alarm(HomeActivity home, String button, String pin, int background) {
        // The marks are taken just before the long press, so only this alarm's rows count in later
        // waits.
        RenvaTroApplication.getAppContext().setAlarmConfiguration(pin, 1000, background, 0, 0, 0);
        events = AppHost.serverRows("events_sp").size();
        uploads = AppHost.serverRows("uploads").size();
        HomeFlow.longPress(home, button);
        // On failure the message shows which screen opened instead of the map.
        Activity map = AppHost.next(home, 10000);
        assertTrue(String.valueOf(map), map instanceof MapAlarmsActivity);
        return (MapAlarmsActivity) map;
    }

    /** A login answer whose phone settings ask for automatic video (1 back, 2 front camera). */
    private static void configVideo(HomeActivity home, int mode) {
        // after Home's own login refresh, which would bring the server's configuration back
        AppHost.runUntil(home, 10000, () -> RenvaTroApplication.getAppGlobalData().isModulesLoaded());
        // The current login response is round-tripped through Gson so that only
        // SmartPanic.envioVideoAuto changes before it is stored back.
        Gson gson = new Gson();
        JsonObject answer = gson.toJsonTree(RenvaTroApplication.getmAppLoginResponse()).getAsJsonObject();
        answer.getAsJsonObject("SmartPanic").addProperty("envioVideoAuto", mode);
        RenvaTroApplication.getAppContext().setLoginResponse(gson.fromJson(answer, LoginResponse.class), false);
    }

    /** The phone's cameras: 0 faces back, 1 faces the user. */
    private static void cameras() {
        // The facing constants are 0 (back) and 1 (front) and are used directly as camera ids, so
        // id 0 faces back and id 1 faces the user.
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
    }

    /** The preview surface becomes ready, as the system reports it; the recorder then runs. */
    private static MediaRecorder recording(MapAlarmsActivity map) throws Exception {
        // Gives the screen 300 ms to add its preview, which is then searched for inside the
        // video_preview container.
        AppHost.run(map, 300);
        SurfaceView preview = find(map.findViewById(R.id.video_preview), SurfaceView.class);
        assertNotNull("camera preview", preview);
        // Emits surfaceChanged at 320x240 on the fake holder. The recorder is then read from the
        // fragment's private mMediaRecorder and must be recording.
        shadowOf(preview).getFakeSurfaceHolder().emitSurfaceChanged(0, 320, 240);
        MediaRecorder recorder = (MediaRecorder) field(map.getSupportFragmentManager().findFragmentById(R.id.video_preview), "mMediaRecorder");
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        return recorder;
    }

    /**
     * Reads a field declared on the object's own class only; a field inherited from a superclass
     * would throw NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Depth-first search that checks the view itself first and returns the first view of the type,
     * or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the next SMS the phone sends: "number|text", or null. */
    private static String sms(Activity screen, long ms) {
        // Each poll starts queued services and calls HomeFlow.fix(). It then reads the last plain
        // or multipart SMS, joining multipart parts into one text, and clears both, so the next
        // call sees only a later message. The result is null when nothing is sent within ms.
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        String[] sent = new String[1];
        AppHost.runUntil(screen, ms, () -> {
            AppHost.startServices();
            HomeFlow.fix();
            if (sms.getLastSentTextMessageParams() != null) {
                sent[0] = sms.getLastSentTextMessageParams().getDestinationAddress() + "|" + sms.getLastSentTextMessageParams().getText();
            } else if (sms.getLastSentMultipartTextMessageParams() != null) {
                sent[0] = sms.getLastSentMultipartTextMessageParams().getDestinationAddress() + "|"
                        + String.join("", sms.getLastSentMultipartTextMessageParams().getParts());
            }
            sms.clearLastSentTextMessageParams();
            sms.clearLastSentMultipartTextMessageParams();
            return sent[0] != null;
        });
        return sent[0];
    }

    private static MotionEvent touch(int action) {
        // A single-pointer event at (10, 10) whose down time and event time are both now.
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10, 10, 0);
    }

    private static void write(File file, byte[] data) throws IOException {
        // Creates any missing parent directories, then overwrites the file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    /** Waits for an event packet since the alarm started that matches. */
    private JsonObject event(Activity screen, Predicate<JsonObject> match, long ms) {
        // Scans the server's event packets from the mark taken when the alarm started.
        return since(screen, "events_sp", events, match, ms);
    }

    /** Waits for the upload of a file of this type since the alarm started. */
    private JsonObject upload(Activity screen, String mime) {
        // Waits up to 15 s. It also checks that the stub server's data dir holds the stored file
        // under files/, named as the row says.
        JsonObject row = since(screen, "uploads", uploads, u -> mime.equals(text(u, "mimetype")), 15000);
        assertNotNull(mime + " uploaded", row);
        assertTrue(new File(System.getProperty("stubserver.data"), "files/" + text(row, "name")).isFile());
        return row;
    }

    /** The server links the file to the event just after storing the event packet: waits for it. */
    private static boolean linked(JsonObject upload) {
        // Passes once a multimedia_eventos row's archivo equals the upload's name, waiting up to 5
        // s.
        return AppHost.runUntil(null, 5000, () -> AppHost.serverRows("multimedia_eventos").stream()
                .anyMatch(m -> text(m, "archivo").equals(text(upload, "name"))));
    }

    private static JsonObject since(Activity screen, String table, int from, Predicate<JsonObject> match, long ms) {
        JsonObject[] found = new JsonObject[1];
        AppHost.runUntil(screen, ms, () -> {
            AppHost.startServices();
            HomeFlow.fix();
            List<JsonObject> rows = AppHost.serverRows(table);
            // Starts at the mark, clamped to the table size so a shorter table gives an empty
            // range instead of an exception; for example, a mark of 5 with 3 rows scans nothing.
            // The first matching row wins.
            for (JsonObject row : rows.subList(Math.min(from, rows.size()), rows.size())) {
                if (match.test(row)) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static String text(JsonObject row, String key) {
        // A missing key and a JSON null both read as "", so the predicates compare strings without
        // null checks.
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }
}
