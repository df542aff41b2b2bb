package com.renvatro.android.smartpanicsNG.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.AppLifecycleCallback;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.flowinit.SplashActivity;
import com.renvatro.android.smartpanicsNG.features.log.ReadWriteLog;
import com.renvatro.android.smartpanicsNG.features.talerts.AlertaComposeActivity;
import com.renvatro.android.smartpanicsNG.utils.Constants;

/**
 * Receives the clicks of the home-screen widget (WidgetProvider) and starts the chosen alarm.
 * With one of the app's screens on top, HomeActivity or LoginActivity gets it through
 * WIDGET_ALARM_BROADCAST; otherwise the app is opened through SplashActivity, which takes it past
 * the PIN screen to HomeActivity. "I am here" opens its alert screen, as the home button does.
 */
public class WidgetReceiver extends BroadcastReceiver {

    private static final String TAG = "WidgetReceiver";

    private static final String ACTION_SOS = "com.smartpanics.android.codigovioleta.action.SmartPanicsSosIntent";
    private static final String ACTION_SOS_TIMER = "com.smartpanics.android.codigovioleta.action.SmartPanicsSosTimerIntent";
    private static final String ACTION_FIRE = "com.smartpanics.android.codigovioleta.action.SmartPanicsFireIntent";
    private static final String ACTION_ASSISTANCE = "com.smartpanics.android.codigovioleta.action.SmartPanicsAssistanceIntent";
    private static final String ACTION_I_AM_HERE = "com.smartpanics.android.codigovioleta.action.SmartPanicsIamHereIntent";

    private static final String WIDGET_ALARM_BROADCAST = "com.smartpanics.android.codigovioleta.WIDGET_ALARM_BROADCAST";
    private static final String ALARM_TO_SEND = "alarm_to_send";
    private static final String NO_COUNTDOWN = "no_countdown";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String alarm;
        switch (intent.getAction()) {
            case ACTION_SOS:
                alarm = Constants.SOS;
                break;
            case ACTION_SOS_TIMER:
                alarm = Constants.SOS_TIMER;
                break;
            case ACTION_FIRE:
                alarm = Constants.FIRE;
                break;
            case ACTION_ASSISTANCE:
                alarm = Constants.ASSISTANCE;
                break;
            case ACTION_I_AM_HERE:
                openIamHere(context);
                return;
            default:
                return;
        }
        new ReadWriteLog().writeOnLog("Widget: " + alarm);
        Log.d(TAG, "Widget alarm " + alarm);

        // A countdown of 0 in the alarm settings means the alarm goes out at once, without the
        // cancel countdown (and, from Splash, without the PIN screen).
        boolean noCountdown = RenvaTroApplication.getAppGlobalData().getTimer() == 0;

        if (AppLifecycleCallback.appIsInTop) {
            // The screen on top handles the request; its eventProcessed guard takes it once.
            RenvaTroApplication.getAppContext().setEventProcessed(false);
            Intent broadcast = new Intent(WIDGET_ALARM_BROADCAST);
            broadcast.setPackage(context.getPackageName());
            broadcast.putExtra(ALARM_TO_SEND, alarm);
            broadcast.putExtra(NO_COUNTDOWN, noCountdown);
            context.sendBroadcast(broadcast);
        } else {
            RenvaTroApplication.getAppContext().setEventProcessed(false);
            Intent splash = new Intent(context, SplashActivity.class);
            splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            splash.putExtra(ALARM_TO_SEND, alarm);
            splash.putExtra(NO_COUNTDOWN, noCountdown);
            context.startActivity(splash);
        }
    }

    /**
     * Same screen as the "I am here" home button; before the phone is connected to a server the
     * app is just opened.
     */
    private void openIamHere(Context context) {
        new ReadWriteLog().writeOnLog("Widget: " + Constants.I_AM_HERE);
        Intent intent;
        if (RenvaTroApplication.getAppServerData().getIp() != null) {
            intent = new Intent(context, AlertaComposeActivity.class);
            intent.putExtra("EXTRA_NAME", context.getString(R.string.here_i_am));
            intent.putExtra("EXTRA_ALERT_CODE", "SPEA");
            intent.putExtra("EXTRA_IS_ESTOY_AQUI", true);
        } else {
            intent = new Intent(context, SplashActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
