/*
 * Exercises the admin's member screens against the test server and reads the results back from
 * server tables through AppHost.serverRows. member reaches a member's card through the group tab,
 * the member list and a row tap. The other screens open from that card or from the group tab
 * through click, which taps and then drains the main looper so the tap's effects are in place on
 * return. row finds a table row by one field, and config parses the JSON held in a row's Config
 * field, where the tracking and device settings are checked. One test points the server port at an
 * unreachable one and sets it back; another waits for a second phone's login to end.
 */
package com.renvatro.android.smartpanicsNG.features.tgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.CompoundButton;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.home.fragments.group.GroupFragment;
import com.renvatro.android.smartpanicsNG.features.home.fragments.group.GroupListFragment;
import com.renvatro.android.smartpanicsNG.features.taccount.Screens;
import com.renvatro.android.smartpanicsNG.features.tgroup.location.LocationFragment;
import com.renvatro.android.smartpanicsNG.features.tgroup.photodevice.PhotoDeviceFragment;
import com.renvatro.android.smartpanicsNG.features.tgroup.settingsdevice.SettingsDeviceFragment;
import com.renvatro.android.smartpanicsNG.features.tgroup.tracking.SeguimientoFragment;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.util.List;

/**
 * The members of Ana's group, as their admin sees them: a member's card, his tracking settings
 * (saved to the server, his phone told through the push queue), his last position, history, an
 * update request, street view and "include me", a member's device settings and photo, and a new member's QR
 * code read by his phone.
 */
@RunWith(AppTestRunner.class)
public class GroupMemberTest {

    /**
     * Changes a member's tracking settings on his card and checks both the config saved on the
     * server and a new message in the push queue.
     */
    @Test
    public void memberCardAndTrackingSettingsSavedAndPushedToHisPhone() {
        HomeActivity home = Screens.home();
        GroupMemberActivity card = member(home, "Bruno Gómez");
        List<String> shown = Screens.texts(card.getView());
        assertTrue(shown.toString(), shown.contains("Bruno Gómez") && shown.contains("+5491160000002"));

        click(card.getView(), R.id.btnControles);
        SeguimientoFragment tracking = Screens.find(home, SeguimientoFragment.class);
        View screen = tracking.getView();
        assertTrue(AppHost.runUntil(home, 10000, () -> screen.findViewById(R.id.llOptions).getVisibility() == View.VISIBLE));
        // Loaded from the server: on, every 500 m (high), 100 km/h, both controls on.
        assertTrue(((CompoundButton) screen.findViewById(R.id.seguimientoToggle)).isChecked());
        // Index 2 is the frequency loaded from the server.
        assertEquals(2, ((Spinner) screen.findViewById(R.id.sFrecuencias)).getSelectedItemPosition());
        click(screen, R.id.llTracking);
        // the loaded high frequency is no choice of the user: no warning pops up
        AppHost.settle(screen);
        // An empty child fragment list shows that no warning dialog was added.
        assertTrue(tracking.getChildFragmentManager().getFragments().isEmpty());
        ((Spinner) screen.findViewById(R.id.sFrecuencias)).setSelection(1);
        ((SeekBar) screen.findViewById(R.id.seekBarSpeedMax)).setProgress(8);
        ((CompoundButton) screen.findViewById(R.id.bateriaToggle)).setChecked(false);
        // Counted before saving, so the wait below can tell a new push from earlier ones.
        int pushes = AppHost.serverRows("p_push_queue").size();
        click(screen, R.id.btnAceptar);

        assertTrue(AppHost.runUntil(home, 10000, () -> AppHost.serverRows("p_push_queue").size() > pushes));
        JsonObject config = config(row("smartpanics", "Nombre", "Bruno Gómez"));
        // The toggle is still on and is stored as 2.
        assertEquals(2, config.get("trackingEnabled").getAsInt());
        // Spinner index 1 is stored as a distance of 1500 and a time of 15.
        assertEquals(1500, config.get("trackingDistance").getAsInt());
        assertEquals(15, config.get("trackingTime").getAsInt());
        // Seek bar progress 8 is stored as 80.
        assertEquals(80, config.get("speedmax").getAsInt());
        assertEquals(false, config.get("battcontrol").getAsBoolean());
        // The heartbeat control, left untouched, stays on.
        assertEquals(true, config.get("HBcontrol").getAsBoolean());
        List<JsonObject> queue = AppHost.serverRows("p_push_queue");
        String push = queue.get(queue.size() - 1).get("ppq_msg").getAsString();
        // The newest queue row must be an UPDATE_LOGIN addressed to the member's push token.
        assertTrue(push, push.contains("UPDATE_LOGIN") && push.contains("\"to\":\"push-bruno\""));
    }

    /**
     * Makes a member admin with automatic video, checks a failed save, then takes and picks her
     * photo and checks the uploads and the link to her user.
     */
    @Test
    public void memberMadeAdminWithAutomaticVideoAndHerPhotoUploadedAndLinked() throws Exception {
        HomeActivity home = Screens.home();
        click(member(home, "Carla Gómez").getView(), R.id.btnEditar);
        SettingsDeviceFragment settings = Screens.find(home, SettingsDeviceFragment.class);
        View screen = settings.getView();
        CompoundButton admin = screen.findViewById(R.id.btn_admin);
        // She is not admin before the tap.
        assertTrue(!admin.isChecked());
        AppHost.tap(admin);
        click(screen, R.id.llAudioVideoOption);
        ((Spinner) screen.findViewById(R.id.sAudioVideo)).setSelection(2);
        click(screen, R.id.btnSave);
        // groupEnabled "1" in her config is the saved admin flag; waiting for it shows that the
        // save reached the server.
        assertTrue(AppHost.runUntil(home, 10000, () -> "1".equals(config(row("smartpanics", "Nombre", "Carla Gómez")).get("groupEnabled").getAsString())));
        JsonObject config = config(row("smartpanics", "Nombre", "Carla Gómez"));
        // Spinner index 2 is stored as automatic video 2 and automatic audio 0.
        assertEquals(2, config.get("envioVideoAuto").getAsInt());
        assertEquals(0, config.get("envioAudioAuto").getAsInt());
        // After the save, the admin switch stops taking clicks.
        assertTrue(AppHost.runUntil(home, 2000, () -> !admin.isClickable()));
        // A save that cannot reach the server puts the last saved choice back, still on offer.
        RenvaTroApplication.getAppServerData().setPort(1);
        Spinner audioVideo = screen.findViewById(R.id.sAudioVideo);
        audioVideo.setSelection(1);
        click(screen, R.id.btnSave);
        // The failed save puts the spinner back at index 2, the last choice that was saved.
        assertTrue(AppHost.runUntil(home, 10000, () -> audioVideo.getSelectedItemPosition() == 2));
        assertEquals(View.VISIBLE, audioVideo.getVisibility());
        RenvaTroApplication.getAppServerData().setPort(AppTestRunner.server().port());

        // Her photo, taken with the camera: uploaded, then linked to her user.
        click(screen, R.id.llSelImage);
        PhotoDeviceFragment photo = Screens.find(home, PhotoDeviceFragment.class);
        // A camera activity is registered for ACTION_IMAGE_CAPTURE in the shadow package manager,
        // so the app finds something to take the picture with.
        android.content.ComponentName camera = new android.content.ComponentName("com.android.camera", "com.android.camera.Camera");
        android.content.IntentFilter capturing = new android.content.IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        click(photo.getView(), R.id.llCamara);
        // The capture intent the app started for a result; it is answered below as the camera
        // would answer it.
        Intent capture = shadowOf(home).getNextStartedActivityForResult().intent;
        // The camera app writes its photo where the app asked it to.
        try (OutputStream out = new java.io.FileOutputStream((String) org.robolectric.util.ReflectionHelpers.getField(photo, "mPhotoPath"))) {
            // Writes a real 640 by 480 JPEG to the path read by reflection from the fragment's
            // mPhotoPath, before the result is delivered.
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with no data intent, since the photo is already at the path the app gave.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        // The stored image name in her user row must match the name found among the server's
        // uploads.
        assertTrue(AppHost.runUntil(home, 15000, () -> "100_3.jpg".equals(row("users", "usu_idKey", "usr-carla").get("usu_cimagen").getAsString())));
        assertTrue(AppHost.serverRows("uploads").stream().anyMatch(u -> u.toString().contains("100_3.jpg")));

        // Another, picked from the gallery: uploaded as well.
        int uploads = AppHost.serverRows("uploads").size();
        com.renvatro.android.smartpanicsNG.host.Gallery.holds(new java.io.File(home.getCacheDir(), "carla.jpg"));
        click(photo.getView(), R.id.llGaleria);
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        // The gallery's answer carries a content URI as the result's data.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/external/images/media/9")));
        // For the gallery photo only a growth in the uploads table is checked.
        assertTrue(AppHost.runUntil(home, 15000, () -> AppHost.serverRows("uploads").size() > uploads));
    }

    /**
     * Shows a member's last position and its details, opens and closes street view there, requests
     * a location update through the push queue, and adds this phone's own position to the map.
     */
    @Test
    public void memberLastPositionShownInStreetViewUpdateRequestedThroughThePushQueueAndMeIncluded() {
        HomeActivity home = Screens.home();
        GroupMemberActivity card = member(home, "Bruno Gómez");
        // His last reported position (15 minutes ago: 9 km/h, battery 74%) is written on his card.
        assertTrue(AppHost.runUntil(home, 10000, () -> Screens.texts(card.getView()).stream().anyMatch(t -> t.endsWith(": 74%"))));
        assertTrue(Screens.texts(card.getView()).toString(), Screens.texts(card.getView()).stream().anyMatch(t -> t.endsWith(": 9 Km/h")));
        // Street view opens on that position, in place of the map's buttons, and closes again.
        click(card.getView(), R.id.ivStreetView);
        assertTrue(card.getView().findViewById(R.id.streetviewpanorama).isShown());
        assertFalse(card.getView().findViewById(R.id.ivActualizarUbicacion).isShown());
        Object panorama = ReflectionHelpers.getField(Screens.find(home, LocationFragment.class), "panorama");
        // The panorama's position field, read by reflection, must equal the member's last
        // position.
        assertEquals(new LatLng(-34.6059, -58.3694), ReflectionHelpers.getField(panorama, "position"));
        click(card.getView(), R.id.ivStreetView);
        assertFalse(card.getView().findViewById(R.id.streetviewpanorama).isShown());

        // Counted before the request, so a new queue row can be told apart.
        int pushes = AppHost.serverRows("p_push_queue").size();
        click(card.getView(), R.id.ivActualizarUbicacion);
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Confirming the dialog is what queues the request.
        AppHost.tap(confirm.findViewById(R.id.btnConfirmDialog));
        // Queued for his phone, then sent by the server's push handler.
        assertTrue(AppHost.runUntil(home, 10000, () -> {
            List<JsonObject> queue = AppHost.serverRows("p_push_queue");
            // A new row is not enough: its ppq_estado must also be 1.
            return queue.size() > pushes && queue.get(queue.size() - 1).get("ppq_estado").getAsInt() == 1;
        }));
        List<JsonObject> queue = AppHost.serverRows("p_push_queue");
        String push = queue.get(queue.size() - 1).get("ppq_msg").getAsString();
        assertTrue(push, push.contains("UPDATE_LOCATION") && push.contains("\"to\":\"push-bruno\""));

        // Include me: this phone's own position (from its GPS) joins his on the map.
        AppHost.grantPermissions();
        shadowOf((android.location.LocationManager) home.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        click(card.getView(), R.id.ivUbicacionPropia);
        com.renvatro.android.smartpanicsNG.features.tgroup.location.LocationFragment location =
                Screens.find(home, com.renvatro.android.smartpanicsNG.features.tgroup.location.LocationFragment.class);
        assertTrue(AppHost.runUntil(home, 10000, () -> {
            // HomeFlow.fix is called on every poll; the marker must match HomeFlow.LAT and LON by
            // exact equality.
            com.renvatro.android.smartpanicsNG.features.home.HomeFlow.fix();
            return com.renvatro.android.smartpanicsNG.features.tvehicles.VehiclesTest.markers(location).stream().anyMatch(m ->
                    m.getPosition().latitude == com.renvatro.android.smartpanicsNG.features.home.HomeFlow.LAT
                            && m.getPosition().longitude == com.renvatro.android.smartpanicsNG.features.home.HomeFlow.LON);
        }));
    }

    /**
     * Builds a new member's QR code, decodes it from the shown image, then feeds it to a fresh
     * connection screen and checks the fields and extras it fills.
     */
    @Test
    public void newMemberQrCodeCarriesTheServerAndGroupToHisPhone() throws Exception {
        HomeActivity home = Screens.home();
        Screens.tab(home, R.string.groups);
        click(Screens.find(home, GroupFragment.class).getView(), R.id.btnAddMember);
        View screen = Screens.find(home, ConfigureGroupActivity.class).getView();
        click(screen, R.id.btnComenzar);
        ((android.widget.EditText) screen.findViewById(R.id.inputName)).setText("Diego Gómez");
        ((android.widget.EditText) screen.findViewById(R.id.inputTelefono)).setText("+5491160000004");
        click(screen, R.id.btnSiguiente);
        // The pixels of the shown image are decoded with ZXing, so the check covers the QR image
        // itself and not only the text it was built from.
        Bitmap qr = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) screen.findViewById(R.id.ivQR)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String code = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // Slash-separated: server base, name, phone, then 100 and 1, which come back below as the
        // accountId and grupoId extras.
        assertEquals("/" + AppTestRunner.server().base() + "/Diego Gómez/+5491160000004/100/1", code);

        // Diego's phone reads it: the connection screen's scanner answers with the code.
        AppHost.grantPermissions();
        // Starts the connection screen on its own, as the new member's phone would.
        Activity first = AppHost.start(com.renvatro.android.smartpanicsNG.features.connection.connectionfirststep.ConnectionFirstStepActivity.class, new Intent());
        AppHost.tap(first, R.id.buttonReadQR);
        Activity scanner = AppHost.next(first, 5000);
        // The scanner's result is answered with the decoded text in the code extra.
        shadowOf(first).receiveResult(scanner.getIntent(), Activity.RESULT_OK, new Intent().putExtra("code", code));
        Activity data = AppHost.next(first, 5000);
        assertEquals("Diego Gómez", ((android.widget.TextView) data.findViewById(R.id.textName)).getText().toString());
        assertEquals("+5491160000004", ((android.widget.TextView) data.findViewById(R.id.textPhone)).getText().toString());
        assertEquals("100", data.getIntent().getStringExtra("accountId"));
        assertEquals("1", data.getIntent().getStringExtra("grupoId"));
        // The port extra must be the test server's port.
        assertEquals(String.valueOf(AppTestRunner.server().port()), data.getIntent().getStringExtra("port"));
        // his phone logs in with the code at once; that login ends here, not in the next test
        assertTrue(AppHost.runUntil(data, 30000, () -> data.findViewById(R.id.view_loading).getVisibility() != View.VISIBLE));
    }

    /**
     * Filters a member's history between two dates picked in the dialogs, then moves the position
     * bar and checks the label and the marker.
     */
    @Test
    public void memberHistoryBetweenTwoDatesAndThePositionPickedOnTheBar() {
        HomeActivity home = Screens.home();
        member(home, "Bruno Gómez");
        com.renvatro.android.smartpanicsNG.features.tgroup.location.LocationFragment location =
                Screens.find(home, com.renvatro.android.smartpanicsNG.features.tgroup.location.LocationFragment.class);
        View screen = location.getView();
        click(screen, R.id.iv_filter);
        ((CompoundButton) screen.findViewById(R.id.rbEntreFechas)).setChecked(true);
        // Around his second and third positions (15 minutes apart).
        List<Long> times = new java.util.ArrayList<>();
        // Collects, from the server table, the times of the positions stored under this IMEI.
        for (JsonObject p : AppHost.serverRows("p_posicionessp")) {
            if (p.get("sp_cIMEI").getAsString().equals("356938035643810")) times.add(time(p.get("sp_tfechahora").getAsString()));
        }
        // Sorted oldest first, so indexes 1 and 2 are the second and third oldest times.
        java.util.Collections.sort(times);
        click(screen, R.id.date_from);
        // Seven minutes, 420000 ms, before the second time; the end of the range below is the same
        // margin after the third.
        pick(home, times.get(1) - 7 * 60000);
        click(screen, R.id.date_to);
        pick(home, times.get(2) + 7 * 60000);
        click(screen, R.id.cvAceptarEntreFechas);
        SeekBar bar = screen.findViewById(R.id.seekBarPos);
        // A bar max of 2 is awaited as the sign that the filtered history has loaded.
        assertTrue(AppHost.runUntil(home, 10000, () -> bar.getMax() == 2));

        // The user moves the bar to the second one and back to the first (the newest, 30 minutes ago).
        key(bar, android.view.KeyEvent.KEYCODE_DPAD_RIGHT);
        key(bar, android.view.KeyEvent.KEYCODE_DPAD_RIGHT);
        // Right, right, left leaves progress 1, as checked below.
        key(bar, android.view.KeyEvent.KEYCODE_DPAD_LEFT);
        AppHost.run(home, 500);
        assertEquals(1, bar.getProgress());
        String shown = ((android.widget.TextView) screen.findViewById(R.id.frag_ubi_txt_filter)).getText().toString();
        // The label must contain " 1 " and end with " 2", the same numbers as the bar's progress
        // and max.
        assertTrue(shown, shown.contains(" 1 ") && shown.endsWith(" 2"));
        List<com.google.android.gms.maps.model.Marker> markers = com.renvatro.android.smartpanicsNG.features.tvehicles.VehiclesTest.markers(location);
        // One marker must sit exactly at the position the bar points to.
        assertTrue(markers.toString(), markers.stream().anyMatch(m -> m.getPosition().latitude == -34.6067 && m.getPosition().longitude == -58.37));
    }

    private static void key(SeekBar bar, int code) {
        // The key-down goes straight to the bar; the looper is drained after it so the progress
        // changes before the next key.
        bar.onKeyDown(code, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, code));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Parses the zone-less date-time text in the JVM's default time zone; text that does not parse
     * fails the test.
     */
    private static long time(String iso) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US).parse(iso).getTime();
        } catch (java.text.ParseException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks this time in the date, then the time, dialog. */
    private static void pick(HomeActivity home, long millis) {
        // Also uses the default zone, so the dialogs get the same clock values that time parsed.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(millis);
        AppHost.run(home, 100);
        // The click before this call must have opened a DatePickerDialog as the latest dialog; its
        // positive button then opens the time dialog.
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        date.updateDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH));
        AppHost.tap(date.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        AppHost.run(home, 100);
        android.app.TimePickerDialog time = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        time.updateTime(c.get(java.util.Calendar.HOUR_OF_DAY), c.get(java.util.Calendar.MINUTE));
        AppHost.tap(time.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        AppHost.run(home, 100);
    }

    /** Group tab → members → this member's card. */
    static GroupMemberActivity member(HomeActivity home, String name) {
        Screens.tab(home, R.string.groups);
        click(Screens.find(home, GroupFragment.class).getView(), R.id.btnGrupos);
        View members = Screens.find(home, GroupListFragment.class).getView().findViewById(R.id.listDispositivos);
        // The rows are awaited, and so laid out, before the children are searched.
        Screens.awaitRows(home, members);
        ViewGroup list = (ViewGroup) members;
        // The child index is passed as the row position, which holds while the first child is the
        // list's first row.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(name)) {
                Screens.tapRow(members, i);
                return Screens.find(home, GroupMemberActivity.class);
            }
        }
        throw new AssertionError("no member " + name + " in " + Screens.rows(members));
    }

    private static JsonObject row(String table, String key, String value) {
        for (JsonObject r : AppHost.serverRows(table)) {
            // Returns the first row whose field, read as a string, equals the value; rows without
            // the field are skipped, and no match fails the test.
            if (r.has(key) && value.equals(r.get(key).getAsString())) return r;
        }
        throw new AssertionError("no " + value + " in " + table);
    }

    private static JsonObject config(JsonObject phone) {
        // Config holds JSON as a string, so it is parsed a second time.
        return JsonParser.parseString(phone.get("Config").getAsString()).getAsJsonObject();
    }

    private static void click(View root, int id) {
        // The looper is drained after the tap, so the fragments and views the tap opens exist when
        // click returns.
        AppHost.tap(root.findViewById(id));
        ShadowLooper.idleMainLooper();
    }
}
