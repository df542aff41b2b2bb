/*
 * Pairs a panic button over Bluetooth LE: it asks for the needed permissions, scans for 15 seconds
 * and lists devices whose name starts with the prefix. When the user taps one, it connects through
 * the BluetoothLeHelper singleton. When a connected broadcast arrives for that address, the server
 * is asked whether the button may be paired, first by this device's IMEI and then by the button's
 * address. On acceptance the button is stored in preferences, ValrtService is started and the
 * action picker opens. pairingDevice is the shared state: pair, the connection receiver,
 * pairingRefused and onDestroy all read or reset it.
 */
package com.renvatro.android.smartpanicsNG.features.btbutton;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.base.RenvaTroActivity;
import com.renvatro.android.smartpanicsNG.features.btbutton.service.ButtonActionImpl;
import com.renvatro.android.smartpanicsNG.features.btbutton.service.ButtonActionService;
import com.renvatro.android.smartpanicsNG.features.btbutton.utils.BluetoothLeHelper;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.service.ServiceFinishedListener;
import com.renvatro.android.smartpanicsNG.sharedpreferences.btbuttonpref.BtButtonSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs a V.ALRT panic button (Settings, Bluetooth mode V.ALRT): scans for V.ALRT buttons, lists
 * them, connects to the one the user taps and asks the server whether it may belong to this
 * device, the way ConfigurationActivity does for Flic buttons. On success the button (address as
 * its UUID) is stored, ValrtService started and the action picker opened.
 */
@SuppressLint("MissingPermission")
public class ValrtScanActivity extends RenvaTroActivity {

    static final String TAG = "ValrtScanActivity";

    /**
     * Computed once when the class loads; log lines split it with substring(0,8) and
     * substring(8,14).
     */
    static String date = ToolBox.getLogDateString();

    /**
     * Results are kept only when their name begins with this text, so a device named "V.ALRT 12"
     * is listed and a device with no name is dropped.
     */
    private static final String VALRT_NAME_PREFIX = "V.ALRT";
    /**
     * 15 * 1000 = 15000 ms. startScan schedules stopScan after this delay, and stopScan cancels
     * that pending call if it runs earlier.
     */
    private static final long SCAN_PERIOD_MS = 15 * 1000;
    /**
     * Request code that onRequestPermissionsResult matches; results for any other code are left to
     * the superclass.
     */
    private static final int REQUEST_PERMISSIONS = 3;

    /**
     * Main-thread handler that carries only the delayed stopScan, which stopScan removes with
     * removeCallbacksAndMessages(null).
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Parallel to deviceNames: index i here is the row at position i in the list, so a tap on
     * position i pairs devices.get(i). The two lists must always be cleared and appended together.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private final List<String> deviceNames = new ArrayList<>();
    private ArrayAdapter<String> devicesAdapter;
    private TextView stateValrt;
    /**
     * Set by startScan and used by stopScan, which must stop the same scanner with the same
     * callback.
     */
    private BluetoothLeScanner scanner;
    /**
     * True only from startScan until stopScan or onScanFailed; stopScan calls the scanner only
     * while it is set.
     */
    private boolean scanning = false;
    /** The button being paired, null while the user has not chosen one. */
    private BluetoothDevice pairingDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // Reapplies the language the application reports as current, before the layout is
        // inflated.
        RenvaTroApplication.getAppContext().setLanguage(RenvaTroApplication.getAppContext().getLanguage());
        setContentView(R.layout.fragment_scanning_valrt);
        // Must run before any scan, because startScan and the scan callback use stateValrt and
        // devicesAdapter.
        findAndInitViews();

        // Registered before permissions are requested, since that request can lead straight to a
        // scan and a pairing. It is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(connectionReceiver, connectionFilter());
        // Either starts the scan now, or leaves that to onRequestPermissionsResult.
        requestBluetoothPermissions();
    }

    @Override
    protected void findAndInitViews() {
        stateValrt = findViewById(R.id.stateValrt);
        TextView explanation = findViewById(R.id.textViewExplicacionPair);
        explanation.setText(getString(R.string.bt_btn_valrt_test_instructions));

        ListView list = findViewById(R.id.managedevices_scanning_device_listview);
        devicesAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, deviceNames);
        list.setAdapter(devicesAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> pair(devices.get(position)));
    }

    private void requestBluetoothPermissions() {
        String[] permissions;
        // From Android 12 (API 31), scanning and connecting need the two Bluetooth runtime
        // permissions; earlier versions need fine location to get scan results.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        } else {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        }
        for (String permission : permissions) {
            // One missing permission is enough to request the whole set; the scan then starts from
            // onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
                return;
            }
        }
        startScan();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            // Any denied entry shows a toast and closes the screen; the scan starts only when
            // every result is granted.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, getString(R.string.permission_denied_android), Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
            }
            startScan();
        }
    }

    private void startScan() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        // With no adapter, or with Bluetooth turned off, only the state text changes; no scan and
        // no timeout are started.
        if (adapter == null || !adapter.isEnabled()) {
            stateValrt.setText("BLUETOOTH_OFF");
            return;
        }
        scanner = adapter.getBluetoothLeScanner();
        // Android returns no LE scanner while Bluetooth is off, so this is handled the same way.
        if (scanner == null) {
            stateValrt.setText("BLUETOOTH_OFF");
            return;
        }
        writeLog("V start scan");
        // Each new scan empties both lists and refreshes the view, which keeps list positions
        // aligned with devices.
        devices.clear();
        deviceNames.clear();
        devicesAdapter.notifyDataSetChanged();
        stateValrt.setText(getString(R.string.bt_btn_syncing));
        scanning = true;
        // The scan has no filter; onScanResult filters by name.
        scanner.startScan(scanCallback);
        // Ends the scan after SCAN_PERIOD_MS even if the user never taps a device.
        mHandler.postDelayed(this::stopScan, SCAN_PERIOD_MS);
    }

    private void stopScan() {
        // Drops the pending timeout, so a stop from pair or onDestroy is not followed by a second
        // stop.
        mHandler.removeCallbacksAndMessages(null);
        if (scanning && scanner != null) {
            try {
                // Exceptions from the scanner are only logged, so scanning is still set to false
                // below.
                scanner.stopScan(scanCallback);
            } catch (IllegalStateException | SecurityException e) {
                Log.w(TAG, "stopScan: " + e.getMessage());
            }
        }
        scanning = false;
        // The "not found" text appears only if nothing was found and no pairing is under way, so
        // it does not replace the pairing state shown by pair.
        if (devices.isEmpty() && pairingDevice == null) {
            stateValrt.setText(getString(R.string.bt_btn_not_found));
        }
    }

    /**
     * Adds each newly seen, matching device to both lists and updates the state text. A failed
     * scan marks scanning false and shows the failure text.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            // Prefers the name in the advertisement record and falls back to the device's own
            // name.
            String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
            if (name == null) {
                name = device.getName();
            }
            if (name == null || !name.startsWith(VALRT_NAME_PREFIX)) {
                return;
            }
            // A device advertises repeatedly, so comparing addresses keeps one entry per button.
            for (BluetoothDevice known : devices) {
                if (known.getAddress().equals(device.getAddress())) {
                    return;
                }
            }
            devices.add(device);
            // Row label: the name followed by the address in parentheses, e.g. "V.ALRT 12
            // (AA:BB:CC:DD:EE:FF)".
            deviceNames.add(name + " (" + device.getAddress() + ")");
            devicesAdapter.notifyDataSetChanged();
            stateValrt.setText(getString(R.string.bt_btn_found));
        }

        @Override
        public void onScanFailed(int errorCode) {
            writeLog("V scan failed " + errorCode);
            // Cleared so that the later timeout does not ask the scanner to stop a scan that never
            // started.
            scanning = false;
            stateValrt.setText(getString(R.string.sync_fail));
        }
    };

    /**
     * Connects to the chosen button; the server check runs once the button is verified and
     * listening (ACTION_VALRT_CONNECTED).
     */
    private void pair(BluetoothDevice device) {
        // Stops the scan first; this also cancels the pending timeout.
        stopScan();
        // Choosing a different button drops the connection to the previous choice; tapping the
        // same button again only reconnects.
        if (pairingDevice != null && !pairingDevice.getAddress().equals(device.getAddress())) {
            BluetoothLeHelper.getInstance(this).disconnect(pairingDevice.getAddress());
        }
        pairingDevice = device;
        // Stays false until the server accepts. onDestroy relies on it to release a button that
        // was left half-paired.
        BtButtonSharedPreferenceRepository.setPanicButtonConfigured(false);
        stateValrt.setText(getString(R.string.bt_btn_syncing));
        writeLog("V pair " + device.getAddress());
        BluetoothLeHelper helper = BluetoothLeHelper.getInstance(this);
        // The helper is initialized before connect on every pairing attempt.
        helper.initialize();
        helper.connect(device.getAddress());
    }

    private static IntentFilter connectionFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothLeHelper.ACTION_VALRT_CONNECTED);
        filter.addAction(BluetoothLeHelper.ACTION_VALRT_DISCONNECTED);
        return filter;
    }

    /**
     * Reacts only to connection events for the chosen button. A connected event starts the server
     * check; a disconnected event shows the failure text.
     */
    private final BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String address = intent.getStringExtra(BluetoothLeHelper.EXTRA_ADDRESS);
            // Events for other addresses are ignored, and so are all events while no button is
            // chosen, as after a refusal.
            if (pairingDevice == null || address == null || !address.equals(pairingDevice.getAddress())) {
                return;
            }
            if (BluetoothLeHelper.ACTION_VALRT_CONNECTED.equals(intent.getAction())) {
                stateValrt.setText(getString(R.string.bt_btn_connected));
                checkButtonOnServer(pairingDevice);
            } else {
                stateValrt.setText(getString(R.string.sync_fail));
            }
        }
    };

    /**
     * Same rules as the Flic wizard: a button already registered for this IMEI must be this one;
     * otherwise the button must be unregistered or registered to this IMEI.
     */
    private void checkButtonOnServer(BluetoothDevice device) {
        // The Bluetooth address serves as the button's UUID, both on the server and in
        // preferences.
        final String uuid = device.getAddress();
        // If the device reports no name, the prefix is stored as the name.
        final String name = device.getName() != null ? device.getName() : VALRT_NAME_PREFIX;
        final String imei = ToolBox.getDeviceImei(this);
        final ButtonActionService buttonService = new ButtonActionImpl();
        buttonService.getActionByImei(new ServiceFinishedListener() {
            @Override
            public void finished(Object output) {
                try {
                    JSONObject response = new JSONObject((String) output);
                    // If any button is registered for this IMEI, only the first row is compared. A
                    // matching UUID copies that row's action and server id and accepts; any other
                    // UUID refuses.
                    if (response.getInt("total") > 0) {
                        JSONObject row = response.getJSONArray("rows").getJSONObject(0);
                        if (row.getString("srb_button_uuid").equals(uuid)) {
                            BtButtonSharedPreferenceRepository.setBtButtonAction(row.getString("srb_action"));
                            // The server id is read as an int and stored as text, e.g. 42 becomes
                            // "42".
                            BtButtonSharedPreferenceRepository.setBtButtonServerId(String.valueOf(row.getInt("Id")));
                            pairingAccepted(uuid, name);
                        } else {
                            pairingRefused("Ya tiene otro boton registrado anteriormente. Por favor, contacte al administrador.");
                        }
                    } else {
                        // No button is registered for this IMEI yet, so the next step asks who
                        // owns this button.
                        checkButtonAssociation(buttonService, uuid, name, imei);
                    }
                } catch (Exception e) {
                    pairingRefused("No se pudo obtener informacion de su dispositivo. Por favor, reintente.");
                }
            }

            @Override
            public void error() {
                pairingRefused("No se pudo obtener informacion de su dispositivo. Por favor, reintente.");
            }
        }, RenvaTroApplication.getAppServerData().getIp(), RenvaTroApplication.getAppServerData().getPort(), imei, "");
    }

    private void checkButtonAssociation(ButtonActionService buttonService, String uuid, String name, String imei) {
        buttonService.getButtonAssociation(new ServiceFinishedListener() {
            @Override
            public void finished(Object output) {
                try {
                    JSONObject response = new JSONObject((String) output);
                    // The button is free when the server has no row for its UUID, or when the
                    // first row's owner IMEI equals this device's. For example, total 1 with owner
                    // equal to imei is accepted; a different owner is refused.
                    boolean free = response.getInt("total") == 0;
                    if (!free) {
                        JSONArray rows = response.getJSONArray("rows");
                        String owner = rows.getJSONObject(0).getString("srb_spimei");
                        free = owner != null && owner.equals(imei);
                    }
                    if (free) {
                        pairingAccepted(uuid, name);
                    } else {
                        pairingRefused("El botón ya se encuentra emparejado a otro dispositivo.");
                    }
                } catch (Exception e) {
                    pairingRefused("No se pudo obtener información del botón a emparejar. Reintente.");
                }
            }

            @Override
            public void error() {
                pairingRefused("No se pudo obtener información del botón a emparejar. Reintente.");
            }
        }, RenvaTroApplication.getAppServerData().getIp(), RenvaTroApplication.getAppServerData().getPort(), uuid, "");
    }

    private void pairingAccepted(String uuid, String name) {
        writeLog("V paired " + uuid);
        // The flag and the address are stored before the service starts, because its connectButton
        // reads both.
        BtButtonSharedPreferenceRepository.setPanicButtonConfigured(true);
        BtButtonSharedPreferenceRepository.setBtButtonActionUuid(uuid);
        BtButtonSharedPreferenceRepository.setBtButtonName(name);
        stateValrt.setText(getString(R.string.sync_ok));
        ContextCompat.startForegroundService(this, new Intent(this, ValrtService.class));
        startActivity(new Intent(this, SelectActionBtActivity.class));
        // Since the configured flag is now true, onDestroy keeps the connection open.
        finish();
    }

    private void pairingRefused(String message) {
        writeLog("V pairing refused: " + message);
        // Disconnects and clears the choice, so later events for this button are ignored and the
        // user can tap again.
        if (pairingDevice != null) {
            BluetoothLeHelper.getInstance(this).disconnect(pairingDevice.getAddress());
        }
        pairingDevice = null;
        stateValrt.setText(getString(R.string.sync_fail));
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        // Also cancels any pending scan timeout.
        stopScan();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectionReceiver);
        // A button left half-paired (closed before the server answered) is let go.
        if (pairingDevice != null && !BtButtonSharedPreferenceRepository.isPanicButtonConfigured()) {
            BluetoothLeHelper.getInstance(this).disconnect(pairingDevice.getAddress());
        }
        super.onDestroy();
    }

    private void writeLog(String text) {
        // Splits the date captured when the class loaded into characters 0–7 and 8–13; the string
        // must be at least 14 characters long.
        new ReadWriteLog().writeOnLog(text, date.substring(0, 8), date.substring(8, 14), "", "", "");
    }
}
