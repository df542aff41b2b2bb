/*
 * Drives the V.ALRT pairing and alarm path end to end under Robolectric. The center's login is set
 * to V.ALRT, a shadow Bluetooth adapter reports one scan result, and the test taps through
 * Settings to the scan screen. After the row is tapped, the test builds the button's GATT service
 * on the link the app opened and reports the connection. It then checks that the chosen action is
 * stored locally and on the stub server and that ValrtService starts. A key press is fed to the
 * app's GATT callback, and the test waits for one more alarm event on the server.
 */
package com.renvatro.android.smartpanicsNG.features.btbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.taccount.Screens;
import com.renvatro.android.smartpanicsNG.host.AppHost;
import com.renvatro.android.smartpanicsNG.host.AppTestRunner;
import com.renvatro.android.smartpanicsNG.sharedpreferences.btbuttonpref.BtButtonSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.Constants;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;

/**
 * The V.ALRT panic button, with the center in V.ALRT mode: Settings' panic button row opens the
 * scan screen, which lists the button in range; tapping it connects through BluetoothLeHelper (the
 * button's GATT service simulated by Robolectric's Bluetooth shadows), the server check passes and
 * the action is stored; the button's key press notification then becomes that alarm on the server.
 */
@RunWith(AppTestRunner.class)
public class ValrtButtonTest {

    /**
     * Bluetooth address of the simulated button; the scan list row, the stored action id and the
     * server row are all checked against it.
     */
    private static final String ADDRESS = "D0:39:72:A0:00:01";
    /**
     * Identify the service and characteristics the simulated button offers once its services are
     * discovered.
     */
    private static final UUID SERVICE = UUID.fromString("fffffff0-00f7-4000-b000-000000000000");
    private static final UUID ACK = UUID.fromString("fffffff3-00f7-4000-b000-000000000000");
    private static final UUID KEY_PRESS = UUID.fromString("fffffff4-00f7-4000-b000-000000000000");
    private static final UUID VERIFICATION = UUID.fromString("fffffff5-00f7-4000-b000-000000000000");
    /**
     * Identifies the descriptor attached to the key press characteristic, which is given write
     * permission.
     */
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * ALARM_RUNNING is a static field that outlives the test; clearing it after each test keeps a
     * later test from starting with the alarm already running.
     */
    @After
    public void theAlarmStops() {
        ValrtService.ALARM_RUNNING = false;
    }

    @Test
    public void aScannedValrtButtonIsPairedAndItsPressSendsItsAlarm() throws Exception {
        // The Config of the center's login answer is changed before the home screen opens, so the
        // app reads V.ALRT as both the function and the mode of the Bluetooth button when it logs
        // in.
        AppHost.configureCenter(login -> {
            login.getAsJsonObject("Config").addProperty("funcBtnBluetooth", Constants.BT_VALRT);
            login.getAsJsonObject("Config").addProperty("modoFuncBtnBluetooth", Constants.BT_VALRT);
        });

        // The adapter is enabled and the device named before the scan screen opens; the single
        // ScanResult (RSSI -60, no scan record) is the only entry the shadow scanner returns,
        // which is why the list below has exactly one row.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Shadows.shadowOf(adapter).setEnabled(true);
        BluetoothDevice valrt = adapter.getRemoteDevice(ADDRESS);
        Shadows.shadowOf(valrt).setName("V.ALRT 01");
        Shadows.shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(valrt, null, -60, 0));

        // Home, then the nav bar, then Settings; the 500 ms run gives the settings view looper
        // time before its panic button row is tapped.
        HomeActivity home = Screens.home();
        AppHost.tap(home, R.id.button_nav_view);
        AppHost.tap(home, R.id.llConfig);
        AppHost.run(home, 500);
        AppHost.tap(home, R.id.viewPanicBtn);
        // Waits up to 3000 ms for the next started activity; if it is not the scan screen, the
        // assertion message shows the current screen.
        Activity scan = AppHost.next(home, 3000);
        assertTrue(AppHost.screen(home), scan instanceof ValrtScanActivity);
        ListView found = scan.findViewById(R.id.managedevices_scanning_device_listview);
        assertEquals(1, found.getAdapter().getCount());
        assertTrue(String.valueOf(found.getAdapter().getItem(0)).contains(ADDRESS));

        // The user picks it: BluetoothLeHelper opens the link; the button answers as a V.ALRT does.
        Screens.tapRow(found, 0);
        // Tapping the row makes the app open a GATT link to the device, so the shadow device holds
        // a BluetoothGatt; index 0 is that link.
        BluetoothGatt gatt = Shadows.shadowOf(valrt).getBluetoothGatts().get(0);
        ShadowBluetoothGatt link = Shadows.shadowOf(gatt);
        // The service is built after the link exists and before the connection is reported, so
        // service discovery on that link finds it.
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic keyPress = new BluetoothGattCharacteristic(KEY_PRESS,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        keyPress.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(keyPress);
        service.addCharacteristic(new BluetoothGattCharacteristic(VERIFICATION,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(new BluetoothGattCharacteristic(ACK,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        // addDiscoverableService offers the service to discovery, and
        // allowCharacteristicNotification lets the app enable notifications on the key press
        // characteristic. notifyConnection then reports the link as connected to the app's
        // callback, and idling the main looper runs what that callback posted.
        link.addDiscoverableService(service);
        link.allowCharacteristicNotification(keyPress);
        link.notifyConnection(ADDRESS);
        ShadowLooper.idleMainLooper();

        // Connected and the server agrees: the action screen, then the action stored on the server.
        Activity select = AppHost.next(scan, 10000);
        assertTrue(AppHost.screen(scan), select instanceof SelectActionBtActivity);
        assertEquals(ADDRESS, BtButtonSharedPreferenceRepository.getBtButtonActionUuid());
        Spinner actions = select.findViewById(R.id.sAlarmas);
        // Position 0 of the spinner holds the panic action, labelled with the app's panic string;
        // that entry is selected before finishing.
        assertEquals(select.getString(R.string.panic), String.valueOf(actions.getItemAtPosition(0)));
        actions.setSelection(0);
        AppHost.tap(select, R.id.btnFinish);
        // The action screen finishing marks the save as done. The server row is then looked up by
        // the device's IMEI, and orElseThrow fails the test if no row has it.
        assertTrue(AppHost.runUntil(select, 10000, select::isFinishing));
        String imei = ToolBox.getDeviceImei(home);
        JsonObject row = AppHost.serverRows("p_spremotebtn").stream()
                .filter(r -> imei.equals(text(r, "srb_spimei"))).findFirst().orElseThrow(AssertionError::new);
        assertEquals(ADDRESS, text(row, "srb_button_uuid"));
        // One of the services the app started must be a ValrtService, the one that listens to the
        // paired button.
        assertTrue(AppHost.startServices().stream().anyMatch(s -> s instanceof ValrtService));

        // The button's alarm: a key press notification, acknowledged, becomes the panic alarm.
        String sos = RenvaTroApplication.getAppConfigData().getSosAlarmCode();
        long before = alarms(imei, sos);
        // The value 1 is set on the characteristic and handed to the app's GATT callback as the
        // notified bytes, as the link would deliver a press.
        keyPress.setValue(new byte[]{1});
        link.getGattCallback().onCharacteristicChanged(gatt, keyPress, new byte[]{1});
        ShadowLooper.idleMainLooper();
        // The first byte the app last wrote on the link must be 1, its acknowledgement of the
        // press.
        assertEquals(1, link.getLatestWrittenBytes()[0]);
        // startServices runs again, so a service started by the press is created before waiting up
        // to 20 s for the event.
        AppHost.startServices();
        assertTrue(AppHost.runUntil(home, 20000, () -> alarms(imei, sos) == before + 1));
    }

    /**
     * Counts the server's eventos rows whose IMEI and alarm code both match; calling equals on the
     * known non-null value keeps rows with a missing field out instead of throwing.
     */
    private static long alarms(String imei, String code) {
        return AppHost.serverRows("eventos").stream()
                .filter(e -> imei.equals(text(e, "rec_cimei")) && code.equals(text(e, "rec_calarma"))).count();
    }


    /**
     * Returns the field as a string, or null when the key is absent or JSON null, so the filters
     * above never fail on incomplete rows.
     */
    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
    }
}
