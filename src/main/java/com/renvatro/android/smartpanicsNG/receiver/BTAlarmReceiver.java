package com.renvatro.android.smartpanicsNG.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.btbutton.ValrtService;
import com.renvatro.android.smartpanicsNG.features.btbutton.service.Flic2ButtonService;
import com.renvatro.android.smartpanicsNG.features.btbutton.service.FlicButtonService;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.sharedpreferences.btbuttonpref.BtButtonSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.utils.Constants;

/**
 * Woken by HomeActivity's repeating alarm (every 15 minutes). Keeps the Bluetooth panic button
 * listening: when a button is configured and Bluetooth is on, the button service of the configured
 * kind (Flic / Flic 2, or V.ALRT) is started again if the system stopped it. A start of a running
 * service only refreshes its button listeners / connection.
 */
public class BTAlarmReceiver extends BroadcastReceiver {

    private static final String TAG = "BTAlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!BtButtonSharedPreferenceRepository.isPanicButtonConfigured()) {
            return;
        }
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        if (btAdapter == null || !btAdapter.isEnabled()) {
            return;
        }
        int mode = RenvaTroApplication.getAppConfigData().getFuncBtnBluetooth();
        if (mode == Constants.BT_FLIC) {
            startService(context, FlicButtonService.class);
            startService(context, Flic2ButtonService.class);
        } else if (mode == Constants.BT_VALRT) {
            startService(context, ValrtService.class);
        }
    }

    private void startService(Context context, Class<?> serviceClass) {
        try {
            ContextCompat.startForegroundService(context, new Intent(context, serviceClass));
        } catch (RuntimeException e) {
            // From the background, Android 12+ may refuse a foreground start; the next alarm or
            // the next app start tries again.
            new ReadWriteLog().writeOnLog("BT check: " + serviceClass.getSimpleName() + " not started: " + e.getMessage());
            Log.w(TAG, e);
        }
    }
}
