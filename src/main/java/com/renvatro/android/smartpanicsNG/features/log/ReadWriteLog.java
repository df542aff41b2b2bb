package com.renvatro.android.smartpanicsNG.features.log;

import android.util.Log;

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes rows to the app's event log (LogDatabase), read back by LogServiceImpl for the log
 * screen and the diagnostics export. Rows carry day (yyyyMMdd), hour (HHmmss), action, name,
 * code, ack and json; the forms below fill what they know.
 */
public class ReadWriteLog {
    private static final String TAG = "ReadWriteLog";

    /**
     * A plain event text, stamped now.
     */
    public void writeOnLog(String text) {
        String[] now = now();
        write(now[0], now[1], text, "", "", "", "");
    }

    /**
     * An event with a body (e.g. a server answer), stamped now.
     */
    public void writeOnLog(String title, String body) {
        String[] now = now();
        write(now[0], now[1], title, "", "", "", body);
    }

    /**
     * An alarm event: the alarm's name, the day/hour the caller took, what happened (action), the
     * event code and the acknowledgement (packet id).
     */
    public void writeOnLog(String name, String day, String hour, String action, String code, String ack) {
        write(day, hour, action, name, code, ack, "");
    }

    /**
     * As the six-argument form, with the data sent or received (json).
     */
    public void writeOnLog(String name, String day, String hour, String action, String code, String ack, String json) {
        write(day, hour, action, name, code, ack, json);
    }

    /**
     * Writes to the log and to logcat.
     */
    public void writeLogAndDebug(String text) {
        Log.d(TAG, text == null ? "null" : text);
        writeOnLog(text);
    }

    public void logClickAlarm(String name, String code, String packetId) {
        String[] now = now();
        write(now[0], now[1], "CLICK ALARM", name, code, packetId, "");
    }

    public void logClickCancelAlarm(String name, String cancelCode, String packetId) {
        String[] now = now();
        write(now[0], now[1], "CLICK CANCEL ALARM", name, cancelCode, packetId, "");
    }

    public void logGoogleApiKey(String key) {
        String[] now = now();
        write(now[0], now[1], "GOOGLE API KEY", "", "", "", key);
    }

    private static String[] now() {
        String stamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        return new String[]{stamp.substring(0, 8), stamp.substring(8, 14)};
    }

    private static void write(String day, String hour, String action, String name, String code, String ack, String json) {
        RenvaTroApplication app = RenvaTroApplication.getAppContext();
        if (app == null) {
            Log.d(TAG, action + " " + name);
            return;
        }
        try {
            LogDatabase.getInstance(app).insert(day, hour, action, name, code, ack, json);
        } catch (Exception e) {
            Log.w(TAG, "log write failed: " + e.getMessage());
        }
    }
}
