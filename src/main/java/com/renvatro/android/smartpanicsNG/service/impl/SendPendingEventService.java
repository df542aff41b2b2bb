/*
 * Background service that works through the application's pending-event store one item at a time.
 * onCreate starts the loop only when a server IP is known; otherwise it asks the application to
 * schedule another run with 5 and stops. Each pass takes the first pending event and sends it
 * through SendPacketService, as a file upload or as an alarm event packet. The shared listener
 * removes the item and starts the next pass on success, or logs, reschedules and stops on failure.
 * Missing files and events that throw are logged and dropped, and the service stops once nothing
 * is pending.
 */
package com.renvatro.android.smartpanicsNG.service.impl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.PendingEvent;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.service.connectivity.SendPacketServiceListener;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.EventPacket;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.FilePacket;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.JsonPostFileSender;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.JsonPostPacketSender;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.SendPacketService;
import com.renvatro.android.smartpanicsNG.utils.Constants;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SendPendingEventService extends Service {

    private final String TAG = "@-" + SendPendingEventService.class.getSimpleName();

    /**
     * The id, kind and name of the event currently being sent. The listener callbacks read them
     * for logging and removal, and each pass overwrites them.
     */
    String dbId;
    String desc = "", name = "";
    /**
     * A value of -1 means the queue is not yet created. Each queue is created lazily once per
     * service instance and reused by later passes.
     */
    private long eventQueueId = -1;
    private long fileQueueId = -1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "Creado");

        if (RenvaTroApplication.getAppServerData().getIp() != null) {
            checkForPendingRounds();
        } else {
            RenvaTroApplication.getAppContext().scheduleSendPendingEventService(5);
            stopSelf();
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if it is killed. The sending work
        // itself starts only from onCreate.
        return START_STICKY;
    }

    private void checkForPendingRounds() {

        Log.d(TAG, "Chequeando");

        ArrayList<PendingEvent> pendingEventToSend = RenvaTroApplication.getAppContext().getPendingEventsToSend();
        Log.d(TAG, "Pendientes " + pendingEventToSend.size());

        if (pendingEventToSend.size() > 0) {

            // The head of the list is always taken. Success removes it by dbId, so the next pass
            // sees the following event.
            PendingEvent event = pendingEventToSend.get(0);
            dbId = event.getDbId();

            String logDate = ToolBox.getLogDateString();

            SendPacketServiceListener sendPacketServiceListener = new SendPacketServiceListener() {

                @Override
                public void onSmsSend(List<String> phonenumbers, String message) {
                    RenvaTroApplication.getAppContext().getSmsQueue().addSms(phonenumbers, message, true);
                }

                @Override
                public void onSendFailed(String message, long packetId) {
                    // On failure the event stays stored, so the rescheduled run retries the same
                    // head item first.
                    String logDate = ToolBox.getLogDateString();
                    // Single quotes in the name are doubled before the text goes to writeOnLog,
                    // e.g. "o'k" becomes "o''k".
                    new ReadWriteLog().writeOnLog(desc + " FROM BACKGROUND FAILED. NAME: " + name.replace("'", "''"), logDate.substring(0, 8), logDate.substring(8, 14), "", "", "");
                    RenvaTroApplication.getAppContext().scheduleSendPendingEventService(5);

                    try {
                        stopSelf();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSendComplete(String message, long packetId, String serverMessage) {
                    String logDate = ToolBox.getLogDateString();
                    new ReadWriteLog().writeOnLog(desc + " FROM BACKGROUND OK. NAME: " + name.replace("'", "''"), logDate.substring(0, 8), logDate.substring(8, 14), "", "", "");

                    // Removal comes before recursion; otherwise the next pass would pick up and
                    // resend the same event.
                    RenvaTroApplication.getAppContext().removePendingEventToSend(dbId);

                    checkForPendingRounds();
                }

                @Override
                public void onSendProgress(int progress) {
                }
            };

            try {
                if (event.getType() == Constants.FILE_EVENT) {

                    desc = "FILE";
                    FilePacket filePacket = event.parseFilePacket();
                    name = filePacket.getFile();

                    File fileUp = new File(filePacket.getFile());

                    if (fileUp.exists()) {
                        new ReadWriteLog().writeOnLog(desc + " SEND ATTEMPT. NAME: " + name.replace("'", "''"), logDate.substring(0, 8), logDate.substring(8, 14), "", "", "");
                        // SMS fallback is turned off for these resends. A failure instead
                        // reschedules the whole service.
                        filePacket.setSendSmsOnFail(false);
                        filePacket.setListener(sendPacketServiceListener);

                        if (fileQueueId == -1) {
                            String token = RenvaTroApplication.getAppConfigData().getAwccUserToken();
                            fileQueueId = SendPacketService.getInstance().createQueue(new JsonPostFileSender("/rest/upload/new?search=renvatroMiscFile&path=sharedimages%5Cpostimages", token));
                        }
                        Log.d(TAG, filePacket.getDataForSms());
                        SendPacketService.getInstance().sendPacket(filePacket, fileQueueId);

                    } else {
                        // A file that no longer exists cannot be uploaded, so its event is logged,
                        // removed and skipped.
                        new ReadWriteLog().writeOnLog(desc + " NOT FOUND. NAME: " + name.replace("'", "''"), logDate.substring(0, 8), logDate.substring(8, 14), "", "", "");
                        RenvaTroApplication.getAppContext().removePendingEventToSend(dbId);
                        checkForPendingRounds();
                    }

                } else if (event.getType() == Constants.ALARM_EVENT) {

                    desc = "EVENT";
                    EventPacket eventPacket = event.parseEventPacket();
                    name = String.valueOf(eventPacket.getAlarmName());

                    new ReadWriteLog().writeOnLog(desc + " SEND ATTEMPT. NAME: " + name.replace("'", "''"), logDate.substring(0, 8), logDate.substring(8, 14), "", "", "");
                    eventPacket.setSendSmsOnFail(false);
                    eventPacket.setUseCurrentDateTime(false); //para que mande la fecha de la alerta (por si esta en deferred, pero los eventos tienen ese dato)
                    eventPacket.setListener(sendPacketServiceListener);

                    // The alarm queue is created on the first alarm event and reused for all later
                    // ones in this service instance.
                    if (eventQueueId == -1) {
                        eventQueueId = SendPacketService.getInstance().createQueue(new JsonPostPacketSender("/handler/SmartPanicsAlarmHandler" + Util.getTimeStampParam(true)));
                    }
                    Log.d(TAG, eventPacket.getDataForSms());
                    SendPacketService.getInstance().sendPacket(eventPacket, eventQueueId);


                }
            } catch (Exception e) {
                e.printStackTrace();
                String errorMessage = String.valueOf(e.getMessage());
                // The logged error is cut to at most 50 characters, e.g. an 80-character message
                // keeps its first 50. A null message is logged as the text "null". The failing
                // event is then dropped.
                new ReadWriteLog().writeOnLog(desc + " " + errorMessage.substring(0, Math.min(50, errorMessage.length())).replace("'", "''") + ". NAME: " + name.replace("'", "''"), logDate.substring(0, 8), logDate.substring(8, 14), "", "", "");
                RenvaTroApplication.getAppContext().removePendingEventToSend(dbId);
                checkForPendingRounds();
            }
        } else {

            // An empty pending list ends the service.
            try {
                stopSelf();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "Destruido");
    }


}
