/*
 * Keeps one GATT client per button address for the whole process and takes each link through a
 * fixed setup chain: connect, discover services, write the verification value, enable key-press
 * notifications, then mark the address ready and broadcast it. mGatts and mReady are the shared
 * state. Public methods lock the instance, while callbacks, which arrive on a binder thread, lock
 * it only around mReady. Each press is acknowledged to the button before it is broadcast, and
 * disconnect is the only call that forgets an address.
 */
package com.renvatro.android.smartpanicsNG.features.btbutton.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * GATT link to V.ALRT panic buttons, by Bluetooth address. After connecting it sends the app
 * verification the button asks for within 30 s of a connection (without it the button drops the
 * link), then subscribes to the key-press characteristic. Connection changes and key presses are
 * reported as local broadcasts (ACTION_* below, extra EXTRA_ADDRESS) to ValrtService and
 * ValrtScanActivity.
 */
@SuppressLint("MissingPermission")
public class BluetoothLeHelper {

    private static final String TAG = "BluetoothLeHelper";

    public static final String ACTION_VALRT_CONNECTED = "com.renvatro.android.smartpanicsNG.VALRT_CONNECTED";
    public static final String ACTION_VALRT_DISCONNECTED = "com.renvatro.android.smartpanicsNG.VALRT_DISCONNECTED";
    public static final String ACTION_VALRT_PRESSED = "com.renvatro.android.smartpanicsNG.VALRT_PRESSED";
    /**
     * Receivers read the button's address from this extra to tell several buttons apart.
     */
    public static final String EXTRA_ADDRESS = "address";

    /** V.ALRT simple service: key press, acknowledge and app verification. */
    private static final UUID SERVICE_VALRT = UUID.fromString("fffffff0-00f7-4000-b000-000000000000");
    private static final UUID CHAR_KEY_PRESS = UUID.fromString("fffffff4-00f7-4000-b000-000000000000");
    private static final UUID CHAR_ACK = UUID.fromString("fffffff3-00f7-4000-b000-000000000000");
    private static final UUID CHAR_VERIFICATION = UUID.fromString("fffffff5-00f7-4000-b000-000000000000");
    /**
     * Standard Client Characteristic Configuration descriptor; writing it switches the button's
     * notifications on.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Written once per connection to the verification characteristic, before the subscription.
     */
    private static final byte[] VERIFICATION_VALUE = {(byte) 0x80, (byte) 0xBE, (byte) 0xF5, (byte) 0xAC, (byte) 0xFF};
    /**
     * Written to the acknowledge characteristic after each press.
     */
    private static final byte[] RECEIVED_ACK = {(byte) 0x01};

    private static BluetoothLeHelper instance;

    private final Context mContext;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Holds one client per address. A client stays here after its link drops, so connect reuses
     * it, and only disconnect removes it.
     */
    private final Map<String, BluetoothGatt> mGatts = new HashMap<>();
    /** Addresses whose verification and key-press subscription are done. */
    private final Set<String> mReady = new HashSet<>();

    private BluetoothLeHelper(Context context) {
        // The application context is kept so the singleton never holds an Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; the argument of any later call is ignored.
     */
    public static synchronized BluetoothLeHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothLeHelper(context);
        }
        return instance;
    }

    /**
     * Looks up the Bluetooth adapter; false when the device has none.
     */
    public boolean initialize() {
        // The adapter is looked up until one is found and is then cached for later calls.
        if (mBluetoothAdapter == null) {
            BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                mBluetoothAdapter = manager.getAdapter();
            }
        }
        return mBluetoothAdapter != null;
    }

    /**
     * True when the button at this address is connected and listening for presses.
     */
    public synchronized boolean checkConnectionState(String address) {
        // True only after the descriptor write has succeeded, not merely while a link is up; any
        // disconnect event clears it.
        return address != null && mReady.contains(address);
    }

    /**
     * Connects (and keeps reconnecting, autoConnect) to the button at this address. A link already
     * open is reused.
     */
    public synchronized void connect(String address) {
        // Invalid input returns silently. checkBluetoothAddress wants upper-case, colon-separated
        // hex, so aa:bb:cc:dd:ee:ff is rejected while AA:BB:CC:DD:EE:FF passes.
        if (address == null || address.isEmpty() || !initialize() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return;
        }
        try {
            BluetoothGatt gatt = mGatts.get(address);
            if (gatt != null) {
                // Reusing the stored client avoids opening a second GATT client for the same
                // button.
                gatt.connect();
                return;
            }
            BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
            // With autoConnect set to true, the stack connects whenever the button comes in range,
            // and again after each drop, until the client is closed.
            gatt = device.connectGatt(mContext, true, mGattCallback);
            if (gatt != null) {
                mGatts.put(address, gatt);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // A failure is only logged and nothing is stored, so a later connect call tries again
            // from scratch.
            log("V connect " + address + ": " + e.getMessage());
        }
    }

    /**
     * Closes the link to the button at this address; it is not reconnected.
     */
    public synchronized void disconnect(String address) {
        if (address == null) {
            return;
        }
        // Cleared first so checkConnectionState reports false at once; close releases the client,
        // which ends reconnection.
        mReady.remove(address);
        BluetoothGatt gatt = mGatts.remove(address);
        if (gatt != null) {
            try {
                gatt.disconnect();
                gatt.close();
            } catch (SecurityException e) {
                log("V disconnect " + address + ": " + e.getMessage());
            }
        }
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String address = gatt.getDevice().getAddress();
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                log("V connected " + address);
                // A link alone is not ready: readiness waits for discovery, verification and the
                // descriptor write.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                log("V disconnected " + address + " status " + status);
                synchronized (BluetoothLeHelper.this) {
                    // Locked because this runs on the callback thread while public methods may
                    // change mReady from other threads.
                    mReady.remove(address);
                }
                // Sent on every drop, including drops autoConnect will recover from; the client
                // stays in mGatts.
                broadcast(ACTION_VALRT_DISCONNECTED, address);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(SERVICE_VALRT);
            // On failure the chain stops here: the link stays up but the address is never marked
            // ready.
            if (status != BluetoothGatt.GATT_SUCCESS || service == null) {
                log("V service not found on " + gatt.getDevice().getAddress());
                return;
            }
            // GATT operations go one at a time: verification first, the subscription once the
            // write is confirmed.
            BluetoothGattCharacteristic verification = service.getCharacteristic(CHAR_VERIFICATION);
            if (verification != null) {
                verification.setValue(VERIFICATION_VALUE);
                verification.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                gatt.writeCharacteristic(verification);
            } else {
                // Without a verification characteristic, setup skips straight to the subscription.
                enableKeyPressNotification(gatt);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Acknowledge writes also land here; only the verification write moves setup forward.
            if (CHAR_VERIFICATION.equals(characteristic.getUuid())) {
                enableKeyPressNotification(gatt);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Only a successful configuration write marks the button ready; a failed one leaves it
            // unready and sends no broadcast.
            if (CLIENT_CHARACTERISTIC_CONFIG.equals(descriptor.getUuid()) && status == BluetoothGatt.GATT_SUCCESS) {
                String address = gatt.getDevice().getAddress();
                synchronized (BluetoothLeHelper.this) {
                    mReady.add(address);
                }
                log("V ready " + address);
                broadcast(ACTION_VALRT_CONNECTED, address);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (!CHAR_KEY_PRESS.equals(characteristic.getUuid())) {
                return;
            }
            // Example: a value of {0x01} is acknowledged and broadcast, while {0x00}, an empty
            // array or null is ignored.
            byte[] value = characteristic.getValue();
            // A zero value is the release / cancel of the event; anything else is a press.
            if (value == null || value.length == 0 || value[0] == 0) {
                return;
            }
            String address = gatt.getDevice().getAddress();
            log("V pressed " + address);
            acknowledge(gatt);
            broadcast(ACTION_VALRT_PRESSED, address);
        }
    };

    private void enableKeyPressNotification(BluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(SERVICE_VALRT);
        BluetoothGattCharacteristic keyPress = service != null ? service.getCharacteristic(CHAR_KEY_PRESS) : null;
        if (keyPress == null) {
            log("V key press characteristic not found");
            return;
        }
        // This only enables delivery on the phone; the button starts sending notifications once
        // the descriptor below is written.
        gatt.setCharacteristicNotification(keyPress, true);
        BluetoothGattDescriptor descriptor = keyPress.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        // Without the descriptor nothing is written, so onDescriptorWrite never fires and the
        // address never becomes ready.
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }
    }

    /**
     * Tells the button the press was received, so it stops signalling it.
     */
    private void acknowledge(BluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(SERVICE_VALRT);
        BluetoothGattCharacteristic ack = service != null ? service.getCharacteristic(CHAR_ACK) : null;
        if (ack != null) {
            ack.setValue(RECEIVED_ACK);
            gatt.writeCharacteristic(ack);
        }
    }

    private void broadcast(String action, String address) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_ADDRESS, address);
        // A local broadcast reaches only receivers registered inside this app's process.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    private void log(String text) {
        Log.d(TAG, text);
        new ReadWriteLog().writeOnLog(text);
    }
}
