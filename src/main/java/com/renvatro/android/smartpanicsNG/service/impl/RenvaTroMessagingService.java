/*
 * Receives Firebase Cloud Messaging pushes and acts on the data payload's "action" key. Every
 * payload that has an action is first written to ReadWriteLog. Each recognised action then becomes
 * one or more of: a notification, a broadcast, a WorkManager job, a login call, or an alarm-stop
 * packet. Notifications come from NotificationHelper's event channel, and most use an id taken
 * from the current millisecond time, so successive pushes usually stack instead of replacing each
 * other. The END_CHAT branch refreshes the chat list through the static fragment manager, which
 * setFragmentManager must supply beforehand. New registration tokens go into the application's
 * global data.
 */
package com.renvatro.android.smartpanicsNG.service.impl;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentManager;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.Message;
import com.renvatro.android.smartpanicsNG.features.chat.ChatListFragment;
import com.renvatro.android.smartpanicsNG.features.flowinit.SplashActivity;
import com.renvatro.android.smartpanicsNG.features.home.HomeActivity;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.helper.AsyncLogToFileTask;
import com.renvatro.android.smartpanicsNG.helper.NotificationHelper;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.EventPacket;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.JsonPostPacketSender;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.SendPacketService;
import com.renvatro.android.smartpanicsNG.utils.AppParams;
import com.renvatro.android.smartpanicsNG.utils.NetworkUtilities;
import com.renvatro.android.smartpanicsNG.utils.ToolBox;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Listener for Firebase Cloud Messaging.
 */
public class RenvaTroMessagingService extends FirebaseMessagingService {

    private static final String TAG = "@-PUSH_SERVICE";
    /**
     * Static, so it is shared by every instance of the service and outlives it. It is written only
     * by setFragmentManager and read only by EndChat to locate the chat list fragment.
     */
    private static FragmentManager fragmentManager1;

    private AsyncLogToFileTask mLogToFileTask;
    private String filePacketId;
    long fileQueueId;

    public final static String ACTION_INBOX = "com.commonsware.android.downloader.action.COMPLETE";
    /**
     * Broadcast action sent by EndChat. Receivers register for this exact string to learn that the
     * chat was closed.
     */
    public final static String END_CHAT = "com.renvatro.android.smartpanicsNG.features.chat.ENDCHAT";
    /**
     * Queue id and packet id of the most recent alarm-stop packet. Each ALARM_STOP push that finds
     * an alarm activity overwrites them.
     */
    long queueId;
    int packetId;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // A push carrying only a notification part skips the whole dispatch and reaches only the
        // debug log at the end of the method.
        if (remoteMessage.getData().size() > 0) {

            Log.i(TAG, "Message data payload: " + remoteMessage.getData());

            if (remoteMessage.getData().containsKey("action")) {
                String action = remoteMessage.getData().get("action");


                // The 14-character stamp is split into its first eight characters (year, month,
                // day) and last six (hour, minute, second). These fill the date and time columns
                // of the log entry.
                String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
                        .format(new Date());
                new ReadWriteLog().writeOnLog("Server Push received " + action, timeStamp.substring(0, 8), timeStamp.substring(8, 14), action, "", "");

                // Actions not listed below get only the log entry written above.
                switch (action) {
                    case "SURVEY":
                        // A survey push without "id_survey" is ignored, because the survey URL is
                        // built from that id.
                        if (remoteMessage.getData().containsKey("id_survey")) {
                            sendSurveyNotification(remoteMessage.getData());
                            HomeActivity.checkNotif();
                        }
                        break;
                    case "START_CHAT":
                        //inicia servicio de CHAT
                        startChat("Operador inicio chat", remoteMessage.getData());
                        HomeActivity.checkNotif();
                        break;
                    case "END_CHAT":

                        //termina servicio de CHAT
                        EndChat();
                        HomeActivity.checkNotif();
                        break;
                    case "INBOX_MESSAGE":

                        //New Message
                        new Handler(Looper.getMainLooper()).post(() -> {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.unread_messages_android).replace("{count}", "1"), Toast.LENGTH_LONG).show();
                        });

                        // The unread counter lives in "PREF_INBOX" and grows by one per
                        // INBOX_MESSAGE push. apply() writes it asynchronously, and a missing
                        // value starts from 0.
                        SharedPreferences settings = getSharedPreferences("PREF_INBOX", 0);
                        int count = settings.getInt("INBOX_UNREAD", 0);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("INBOX_UNREAD", count + 1);
                        editor.apply();

                        // An empty Message is posted on the default EventBus so that subscribers
                        // can react to the new inbox item.
                        EventBus.getDefault().post(new Message());

                        String newMessageSound = "notification_push";
                        // An absent or empty "sound" keeps the bundled default. Otherwise the name
                        // is normalised, e.g. "Alert-Tone.MP3" becomes "alert-tone" here and
                        // "alert_tone" at the lookup below, matching raw resource naming.
                        if (remoteMessage.getData().containsKey("sound") && !remoteMessage.getData().get("sound").isEmpty()) {
                            newMessageSound = remoteMessage.getData().get("sound");
                            newMessageSound = newMessageSound.toLowerCase().replace(".mp3", "").replace(".wav", "");
                        }

                        int resID2 = getResources().getIdentifier(newMessageSound.toLowerCase().replace("-", "_"), "raw", getPackageName());
                        // A sound the app does not have plays the default one.
                        if (resID2 == 0) resID2 = R.raw.notification_push;
                        MediaPlayer mMediaPlayer = MediaPlayer.create(getApplicationContext(), resID2);
                        // The new-message notification is posted only after the sound finishes
                        // playing, and the player is released in the same callback.
                        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                showNewMessaggeNotification(remoteMessage.getData());
                                mp.release();
                            }
                        });

                        // A failure inside checkNotif is caught so that the sound below still
                        // starts.
                        try {
                            HomeActivity.checkNotif();
                        } catch (Exception e) {
                            Log.i(TAG, "ERROR");
                        }
                        mMediaPlayer.start();
                        break;
                    case "UPDATE_LOCATION": {
                        // The location send is handed to WorkManager with a connected-network
                        // constraint, so it waits until a network is available instead of failing
                        // now.
                        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
                        OneTimeWorkRequest.Builder workRequest =
                                new OneTimeWorkRequest.Builder(SendMyLocationService.class)
                                        .setConstraints(constraints);
                        WorkManager
                                .getInstance(this)
                                .enqueue(workRequest.build());

                        break;
                    }
                    case "SENDLOG":
                        sendLog();
                        break;
                    case "UPDATE_LOGIN":
                        RenvaTroApplication.getAppContext().doLogin();
                        break;
                    case "EVENT_IM_HERE":
                        // Marks the "here" notification unread and broadcasts NOTIFICATION_FILTER
                        // with showBadge, so listening components can show a badge.
                        RenvaTroApplication.getAppContext().setHereNotificationUnread(true);
                        Intent intent9 = new Intent("NOTIFICATION_FILTER");
                        intent9.putExtra("showBadge", true);
                        getApplication().sendBroadcast(intent9);

                        Intent intentNotification1 = new Intent(getApplicationContext(), SplashActivity.class);
                        intentNotification1.putExtra(AppParams.EXTRA_FROM_NOTIFICATION, true);
                        intentNotification1.putExtra("action", remoteMessage.getData().get("action"));
                        // Request code 2 differs from those used for new messages (0), surveys (1)
                        // and chat (3). PendingIntents to the same activity that differ only in
                        // extras would otherwise be treated as the same one.
                        PendingIntent contentIntent1 = PendingIntent.getActivity(this,2,intentNotification1,PendingIntent.FLAG_IMMUTABLE);
                        Uri defaultSoundUri1= RingtoneManager. getDefaultUri(RingtoneManager. TYPE_NOTIFICATION);
                        NotificationHelper notificationHelper1 = new NotificationHelper(this);
                        NotificationCompat.Builder builder1 = notificationHelper1.getEventNotificationChannel(remoteMessage.getData().get("title"), remoteMessage.getData().get("body"));
                        builder1.setSmallIcon(R.drawable.ic_notif_estoy_aqui).setSound(defaultSoundUri1).setContentIntent(contentIntent1);
                        NotificationManager notificationManager1 = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        // The notification id is the last five digits of the millisecond clock,
                        // e.g. a time ending in ...12345 gives id 12345. Ids therefore stay within
                        // 0 to 99999 and repeat only when those digits coincide.
                        String s1 = String.valueOf(new Date().getTime());
                        notificationManager1.notify(Integer.valueOf(s1.substring(s1.length() - 5)), builder1.build());
                        break;
                    case "UPDATE_IP_PORT":

                        // Without "ConfigIP" the push is ignored and no login happens.
                        if (remoteMessage.getData().containsKey("ConfigIP")) {
                            String ip = remoteMessage.getData().get("ConfigIP");
                            RenvaTroApplication.getAppContext().doLogin(ip);

                        }
                        break;
                    case "ALARM_STOP":
                        // The background alarm service is stopped unconditionally. The stop packet
                        // below is sent only when an alarm activity is currently registered.
                        RenvaTroApplication.getAppContext().stopAlarmBackgroundService();
                        try {
                            RenvaTroApplication.AlarmActivityInterface currentActivity = RenvaTroApplication.getAppContext().getCurrentAlarmActivity();

                            if (currentActivity != null) {

                                currentActivity.onForceStopRequested();

                                // Each alarm-stop push creates a new queue on the alarm handler
                                // path before sending.
                                queueId = SendPacketService.getInstance().createQueue(new JsonPostPacketSender("/handler/SmartPanicsAlarmHandler" + Util.getTimeStampParam(true)));
                                packetId = RenvaTroApplication.getAppContext().getPacketid();
                                // The packet carries the current time, the application's packet
                                // id, the device IMEI and the battery level rounded to a whole
                                // number. The remaining fields are fixed values.
                                EventPacket eventPacket = new EventPacket(null, new Date().getTime(), "ALARM STOP", packetId,
                                        0, "SPAC", ToolBox.getDeviceImei(this), "0", "0",
                                        "0", "OFF", Math.round(ToolBox.getBatteryLevel(getApplicationContext())),
                                        0, "5", "", "", "", "", "");

                                SendPacketService.getInstance().sendPacket(eventPacket, queueId);

                            }
                        } catch (Exception e) {
                        }

                        break;


                }
            }
        }
        // The notification part of a push is only logged here, and this method builds nothing from
        // it.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

        }
    }

    private void playRingtone(String notification) {
        int resID2 = getResources().getIdentifier(notification, "raw", getPackageName());
        MediaPlayer mMediaPlayer = MediaPlayer.create(getApplicationContext(), resID2);
        mMediaPlayer.start();
    }

    /**
     * Uses the fixed id 1102, so each new-message notification replaces the previous one instead
     * of stacking. The push title becomes the content text. The same PendingIntent serves both tap
     * and full-screen launch.
     */
    private void showNewMessaggeNotification(Map<String, String> data) {

        Intent intentNotification1 = new Intent(getApplicationContext(), SplashActivity.class);
        intentNotification1.putExtra("action", data.get("action"));
        PendingIntent contentIntent1 = PendingIntent.getActivity(this, 0, intentNotification1, PendingIntent.FLAG_IMMUTABLE);

        NotificationHelper notificationHelper = new NotificationHelper(this);
        NotificationCompat.Builder builder = notificationHelper.getEventNotificationChannel(RenvaTroApplication.getAppContext().getString(R.string.app_name), RenvaTroApplication.getAppContext().getString(R.string.new_message));
        builder.setSmallIcon(R.drawable.icon_messages)
                .setContentIntent(contentIntent1)
                .setFullScreenIntent(contentIntent1, true)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setShowWhen(true)
                .setPriority(0)
                .setContentText(data.get("title"));
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(1102, builder.build());
    }


    /**
     * Create and show a simple notification containing the received FCM message.
     */
    private void sendSurveyNotification(Map<String, String> data) {

        Log.d(TAG, "sendSurveyNotification: EntreACA");
        // Broadcasts NOTIFICATION_FILTER with poll_id set to true before the notification is
        // built.
        Intent intent = new Intent("NOTIFICATION_FILTER");
        intent.putExtra("poll_id", true);
        getApplication().sendBroadcast(intent);

        // A missing title or body leaves that text empty rather than null.
        String title = "";
        if (data.containsKey("title")) {
            title = data.get("title");
        }

        String body = "";
        if (data.containsKey("body")) {
            body = data.get("body");
        }

        // The survey page URL combines the server base URL with the survey id, the stored IMEI and
        // the user's token. SplashActivity receives it as EXTRA_URL.
        String url = NetworkUtilities.getBaseUrl() + String.format("/handler/EncuestaHTML?Id=%s&imei=%s&oauth_token=%s",
                data.get("id_survey"),
                RenvaTroApplication.getAppGlobalData().getImei(),
                RenvaTroApplication.getAppConfigData().getAwccUserToken());

        Intent intent1 = new Intent(getApplicationContext(), SplashActivity.class);
        intent1.putExtra("from_activity", "act_notification_poll");
        intent1.putExtra("EXTRA_URL", url);
        intent1.putExtra("action", data.get("action"));

        // Creates an intent for the notification
        PendingIntent pending = PendingIntent.getActivity(this, 1, intent1, PendingIntent.FLAG_IMMUTABLE);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationHelper notificationHelper = new NotificationHelper(this);
        NotificationCompat.Builder builder = notificationHelper.getEventNotificationChannel(title, body);


        // The notification is ongoing, so the user cannot swipe it away.
        builder.setSmallIcon(R.drawable.icon_polls_list)
                .setSound(defaultSoundUri)
                .setOngoing(true)
                .setContentIntent(pending);


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String s1 = String.valueOf(new Date().getTime());
        notificationManager.notify(Integer.valueOf(s1.substring(s1.length() - 5)), builder.build());


    }


    /**
     * Queues a one-time SendLogsService job that runs only while a network is connected. It uses
     * the application context, not the service.
     */
    private void sendLog() {

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        OneTimeWorkRequest.Builder workRequest =
                new OneTimeWorkRequest.Builder(SendLogsService.class)
                        .setConstraints(constraints);
        WorkManager
                .getInstance(RenvaTroApplication.getAppContext())
                .enqueue(workRequest.build());

    }

    /**
     * There are two scenarios when onNewToken is called:
     * 1) When a new token is generated on initial app startup
     * 2) Whenever an existing token is changed
     * Under #2, there are three scenarios when the existing token is changed:
     * A) App is restored to a new device
     * B) User uninstalls/reinstalls the app
     * C) User clears app data
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        Log.d("PUSH", "Refreshed token: " + token);

        // The refreshed token replaces the one held in the application's global data.
        RenvaTroApplication.getAppGlobalData().setPushToken(token);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    // CHAT
    private void EndChat() {

        // Closing a chat runs in this order: broadcast END_CHAT, post a "chat closed"
        // notification, drop any foreground state, then refresh the chat list if it is showing.
        Intent endChatIntent = new Intent();
        endChatIntent.setAction(END_CHAT); //<------- action you can receive in your activity
        sendBroadcast(endChatIntent);

        showNotificationInADialog("Chat Cerrado", "El chat fue cerrado por el operador");

        // Passing true also removes the notification tied to this service's foreground state, if
        // there is one.
        stopForeground(true);
        try {
            // Errors here are caught and ignored: an unset fragment manager, or a fragment of
            // another type in flFunciones. In those cases only the refresh is skipped.
            ChatListFragment fragment = (ChatListFragment) fragmentManager1.findFragmentById(R.id.flFunciones);
            if (fragment != null) {
                fragment.actualizarFragmento();
            }
        } catch (Exception e) {
        }

    }


    // seteo el fragmentManager1 // CHAT
    public static void setFragmentManager(FragmentManager fm) {
        // Must be called before END_CHAT pushes arrive for the chat list to refresh. The reference
        // is static and is replaced on every call.
        RenvaTroMessagingService.fragmentManager1 = fm;
    }

    // CHAT
    private void showNotificationInADialog(String titulo, String texto) {

        // Posts an auto-cancelling chat notification with the given title and text. It uses a
        // time-derived id like the other stacking notifications.
        NotificationHelper notificationHelper = new NotificationHelper(this);
        NotificationCompat.Builder builder = notificationHelper.getEventNotificationChannel(titulo, texto);

        builder.setSmallIcon(R.drawable.ic_chat)
                .setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String s1 = String.valueOf(new Date().getTime());
        notificationManager.notify(Integer.valueOf(s1.substring(s1.length() - 5)), builder.build());


    }

    // CHAT
    private void startChat(String status, Map<String, String> data) {


        // Tapping the notification opens SplashActivity with the push action. The notification
        // title is fixed and its text is empty.
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        intent.putExtra("action", data.get("action"));
        PendingIntent pending = PendingIntent.getActivity(this, 3, intent, PendingIntent.FLAG_IMMUTABLE);


        NotificationHelper notificationHelper = new NotificationHelper(this);
        NotificationCompat.Builder builder = notificationHelper.getEventNotificationChannel("Nuevo chat", "");

        builder.setSmallIcon(R.drawable.ic_chat)
                .setContentIntent(pending);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String s1 = String.valueOf(new Date().getTime());
        notificationManager.notify(Integer.valueOf(s1.substring(s1.length() - 5)), builder.build());

    }
    // FIN  chat


}
