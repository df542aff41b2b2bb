/*
 * Collects the app's log lines, writes them to a file, uploads the file and then sends an
 * EventPacket that names it. doWork creates two queues, a file-upload queue that uses the user
 * token and an event queue to the alarm handler, and then asks LogServiceImpl for the log lines.
 * The lines go to an AsyncLogToFileTask on the thread-pool executor, and its onFileReady callback
 * sends the file as a FilePacket on the file queue. After a completed upload, sendEvent sends the
 * event on the event queue. doWork returns success as soon as the log request is made, before any
 * of this finishes.
 */
package com.renvatro.android.smartpanicsNG.service.impl;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.helper.AsyncLogToFileInterface;
import com.renvatro.android.smartpanicsNG.helper.AsyncLogToFileTask;
import com.renvatro.android.smartpanicsNG.service.ServiceFinishedListener;
import com.renvatro.android.smartpanicsNG.service.connectivity.Packet;
import com.renvatro.android.smartpanicsNG.service.connectivity.SendPacketServiceListener;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.EventPacket;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.FilePacket;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.JsonPostFileSender;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.JsonPostPacketSender;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.SendPacketService;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SendLogsService extends Worker implements AsyncLogToFileInterface {

    private final String TAG = "@_SendLogsService";
    /**
     * Set in doWork before the log request, so they are already filled when the asynchronous
     * callbacks read them.
     */
    int packetId;
    long queueId;
    private AsyncLogToFileTask mLogToFileTask;
    long fileQueueId;
    /**
     * Id of the most recent EventPacket. It is cleared at the start of each file upload.
     */
    private String filePacketId;

    public SendLogsService(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Derives the name sent in the event by cutting the extension and then the IMEI prefix. For
     * example, "<imei>_applog.txt" splits on "." to "<imei>_applog", and removing "<imei>_" leaves
     * "applog". With several dots, only the text before the first dot is kept.
     */
    public void onFileReady(final File fileReady){

        String fileName = fileReady.getName();
        if (fileName.contains("."))
        {
            String[] fileSplit = fileName.split("\\.");

            fileName = fileSplit[0];
        }
        filePacketId = null;
        final String simpleFileName = fileName.replace(RenvaTroApplication.getAppGlobalData().getImei()+"_","");

        Log.d(TAG, "Sending file: " + simpleFileName);
        Packet packet = new FilePacket(new SendPacketServiceListener() {
            public void onSendComplete(String id, long queueId, String result) {
                sendEvent(result, simpleFileName);
                Log.d(TAG, "File sended ok: " + id);
            }

            // A failed upload is only logged, and no event is sent for that file.
            public void onSendFailed(String id, long queueId) {
                new ReadWriteLog().writeLogAndDebug("Error al enviar log via DSS: " + id);
            }

            public void onSendProgress(int progress) {

            }

            public void onSmsSend(List<String> smsParts, String smsNumber) {
                RenvaTroApplication.getAppContext().getSmsQueue().addSms(smsParts, smsNumber, true);
            }
        }, fileReady.getAbsolutePath(), "text/plain");
        // Sent on the file queue created in doWork. The upload response is passed on to sendEvent.
        SendPacketService.getInstance().sendPacket(packet, fileQueueId);
    }
    public void onError(int error){
        Log.d(TAG, "onError :" + String.valueOf(error));
    }

    /**
     * Reports one finished upload on queueId. The event reuses the packetId read in doWork and the
     * current global packet sequence, carries simpleFileName, and sets its three position strings
     * to "0".
     */
    private void sendEvent(String response, final String simpleFileName)
    {
        try
        {
            // Only send the event when the upload response is a JSON array
            new JSONArray(response);

            Packet packet = new EventPacket(new SendPacketServiceListener() {

                @Override
                public void onSendComplete(String id, long queueId, String result) {
                    new ReadWriteLog().writeLogAndDebug("Log enviado via DSS");
                    Log.d(TAG, "Log enviado via DSS");
                }

                @Override
                public void onSendFailed(String id, long queueId) {
                    new ReadWriteLog().writeLogAndDebug("Error al enviar log via DSS");
                    Log.d(TAG, "Error al enviar log via DSS");
                }

                @Override
                public void onSendProgress(int progress) {

                }

                public void onSmsSend(List<String> smsParts, String smsNumber) {
                    RenvaTroApplication.getAppContext().getSmsQueue().addSms(smsParts, smsNumber, true);
                }

            }, new Date().getTime(), "", packetId, RenvaTroApplication.getAppGlobalData().getPacketSeq(), "PLOG", RenvaTroApplication.getAppGlobalData().getImei(), "0", "0", "0", "NULL", Math.round(ToolBox.getBatteryLevel(RenvaTroApplication.getAppContext())), 0, "", simpleFileName, "", "", "", "");

            // Recorded before sending, so filePacketId names this event while it is still queued.
            filePacketId = packet.getId();
            SendPacketService.getInstance().sendPacket(packet, queueId);
        }
        catch (JSONException e)
        {

        }
    }

    @Override
    public Result doWork() {
        try {
            URLEncoder.encode("sharedimages\\postimages", "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        String awccUserToken = RenvaTroApplication.getAppConfigData().getAwccUserToken();
        // File uploads and events use separate queues, so a file upload and an event are each sent
        // on their own queue.
        fileQueueId = SendPacketService.getInstance().createQueue(
                new JsonPostFileSender("/rest/upload/new?search=renvatroMiscFile&path=sharedimages/postimages/", awccUserToken));
        queueId = SendPacketService.getInstance().createQueue(
                new JsonPostPacketSender("/handler/SmartPanicsAlarmHandler" + Util.getTimeStampParam(true)));
        // Read once per run, so every event sent by this run shares one packet id.
        packetId = RenvaTroApplication.getAppContext().getPacketid();

        new LogServiceImpl().getLog(new ServiceFinishedListener() {

            public void finished(Object output) {
                try {
                    // The listener hands back an Object that is cast to a list of log lines. A
                    // value of the wrong type lands in the catch and is only logged.
                    mLogToFileTask = new AsyncLogToFileTask((List<String>) output);
                    mLogToFileTask.setListener(SendLogsService.this);
                    // Writing runs on the shared thread pool, and the finished file arrives later
                    // in onFileReady.
                    mLogToFileTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                catch (Exception e){
                    Log.d(TAG, e.getMessage());
                    e.printStackTrace();
                }
            }

            public void error() {
                Log.d(TAG, "LogServiceImpl error");
            }
        }, -1);
        // Success is reported at once. The log fetch, file write and uploads finish after the
        // worker has returned.
        return Result.success();
    }
}
