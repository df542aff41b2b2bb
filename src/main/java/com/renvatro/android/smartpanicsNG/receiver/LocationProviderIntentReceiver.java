package com.renvatro.android.smartpanicsNG.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.util.Log;

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.service.connectivity.SendPacketServiceListener;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.EventPacket;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.SendPacketService;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;

import java.util.Date;
import java.util.List;

/**
 * Registered by HomeActivity for android.location.PROVIDERS_CHANGED. When the user turns the GPS
 * off or back on, the monitoring center is told with an event on the queue given to getInstance,
 * since alarms sent meanwhile carry no precise position. Other provider changes are ignored.
 */
public class LocationProviderIntentReceiver extends BroadcastReceiver {

    private static final String TAG = "LocationProviderReceiver";

    private static final String EVENT_GPS_OFF = "GPS OFF";
    private static final String EVENT_GPS_ON = "GPS ON";
    private static final String CODE_GPS_OFF = "SPGF";
    private static final String CODE_GPS_ON = "SPGN";

    private static LocationProviderIntentReceiver instance;

    private long queueId;
    /** Last GPS state reported (or seen when the receiver was created); null until known. */
    private Boolean gpsEnabled;

    private LocationProviderIntentReceiver() {
    }

    /**
     * One receiver per process; a new HomeActivity hands over its own queue.
     */
    public static synchronized LocationProviderIntentReceiver getInstance(long queueId) {
        if (instance == null) {
            instance = new LocationProviderIntentReceiver();
        }
        instance.queueId = queueId;
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gpsEnabled != null && gpsEnabled == enabled) {
            return;
        }
        gpsEnabled = enabled;
        // Without a server there is nobody to tell.
        if (RenvaTroApplication.getAppServerData().getIp() == null) {
            return;
        }
        sendGpsEvent(context, enabled);
    }

    private void sendGpsEvent(Context context, boolean enabled) {
        String name = enabled ? EVENT_GPS_ON : EVENT_GPS_OFF;
        String code = enabled ? CODE_GPS_ON : CODE_GPS_OFF;
        String date = ToolBox.getLogDateString();
        new ReadWriteLog().writeOnLog(name, date.substring(0, 8), date.substring(8, 14), code, "", "");
        Log.d(TAG, name);

        EventPacket packet = new EventPacket(new SendPacketServiceListener() {
            @Override
            public void onSendComplete(String packetId, long queueId, String response) {
            }

            @Override
            public void onSendFailed(String packetId, long queueId) {
                new ReadWriteLog().writeOnLog(name + " not sent");
            }

            @Override
            public void onSendProgress(int progress) {
            }

            @Override
            public void onSmsSend(List<String> smsParts, String smsNumber) {
                // A GPS state change is not worth an SMS.
            }
        }, new Date().getTime(), name, RenvaTroApplication.getAppContext().getPacketid(), 0, code,
                ToolBox.getDeviceImei(context), "0", "0", "0", enabled ? "" : "OFF",
                Math.round(ToolBox.getBatteryLevel(context)), 0, "0", "", "", "", "", "V");
        packet.setSendSmsOnFail(false);
        SendPacketService.getInstance().sendPacket(packet, queueId);
    }
}
