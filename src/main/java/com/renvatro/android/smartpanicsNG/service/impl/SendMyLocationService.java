/*
 * Worker that takes one location fix and sends it as a TrackingPacket. doWork creates a
 * CurrentLocationHelper whose callback stops further updates on the first result and queues the
 * packet. It then creates the send queue and starts the updates. The callback reads mQueueId, so
 * the queue must exist before updates start. The worker returns success without waiting for the
 * fix.
 */
package com.renvatro.android.smartpanicsNG.service.impl;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.helper.CurrentLocationHelper;
import com.renvatro.android.smartpanicsNG.service.connectivity.SendPacketServiceListener;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.JsonPostPacketSender;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.SendPacketService;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.TrackingPacket;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class SendMyLocationService extends Worker {

    /**
     * Passed to CurrentLocationHelper as its update interval.
     */
    private static final long UPDATE_INTERVAL = 3000;

    private CurrentLocationHelper mCurrentLocationHelper;
    private long mQueueId;

    public SendMyLocationService(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @Override
    public Result doWork() {

        mCurrentLocationHelper = new CurrentLocationHelper(getApplicationContext(), location -> {

            new ReadWriteLog().writeOnLog("SendMyLocationService: onLocationResult");

            // Stopping on the first result means each run sends a single position.
            mCurrentLocationHelper.stopLocationUpdates();

            // The packet time is taken from a calendar in the GMT zone.
            Date date = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).getTime();
            long trackingSequence = RenvaTroApplication.getAppContext().getTrackingSequence();
            // Every packet from this worker carries the fixed flag "Test".
            String geoFlag = "Test";

            TrackingPacket packet = new TrackingPacket(location, date, trackingSequence, ToolBox.getBatteryLevel(getApplicationContext()), geoFlag, ToolBox.getDeviceImei(getApplicationContext()), "TRACKER");

            // Send results are ignored. Only SMS parts handed back are placed on the app's SMS
            // queue.
            packet.setListener(new SendPacketServiceListener() {
                public void onSendProgress(int progress) {

                }

                public void onSendFailed(String id, long queueId) {

                }

                public void onSendComplete(String id, long queueId, String result) {

                }

                public void onSmsSend(List<String> smsParts, String smsNumber) {
                    RenvaTroApplication.getAppContext().getSmsQueue().addSms(smsParts, smsNumber, true);
                }
            });

            SendPacketService.getInstance().sendPacket(packet, mQueueId);

        }, UPDATE_INTERVAL, true);

        // Created after the helper but before updates start, so mQueueId is already set when the
        // callback first reads it.
        mQueueId = SendPacketService.getInstance().createQueue(new JsonPostPacketSender("/Rest/p_posicionesSP/" + Util.getTimeStampParam(true)));

        mCurrentLocationHelper.checkPermissionsAndStartLocationUpdates();
        return Result.success();
    }
}
