package com.renvatro.android.smartpanicsNG.helper;

import android.os.AsyncTask;
import android.util.Log;

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Writes the app's event log to a text file in the cache directory, in the background, so it can
 * be uploaded to the server (SendLogsService). One row per entry, lines ending in "\r" as in the
 * diagnostics export of TermsActivity.
 */
public class AsyncLogToFileTask extends AsyncTask<Void, Void, File> {
    private static final String TAG = "@-AsyncLogToFileTask";

    private static final int ERROR_EMPTY_LOG = 1;
    private static final int ERROR_WRITE = 2;

    /**
     * Declared as text rows, as SendLogsService passes them, but LogServiceImpl hands over
     * domain.log.Log entries; each element is written by rowOf, whichever it is.
     */
    private final List<?> logs;
    private AsyncLogToFileInterface listener;
    private int error = 0;

    public AsyncLogToFileTask(List<String> logs) {
        this.logs = logs;
    }

    public void setListener(AsyncLogToFileInterface listener) {
        this.listener = listener;
    }

    @Override
    protected File doInBackground(Void... voids) {
        if (logs == null || logs.isEmpty()) {
            error = ERROR_EMPTY_LOG;
            return null;
        }
        String imei = RenvaTroApplication.getAppGlobalData().getImei();
        String stamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        File file = new File(RenvaTroApplication.getAppContext().getCacheDir(), imei + "_" + stamp + ".txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (Object entry : logs) {
                out.write((rowOf(entry) + "\r").getBytes("UTF-8"));
            }
            out.flush();
            return file;
        } catch (IOException e) {
            Log.e(TAG, "Cannot write log file: " + e.getMessage());
            error = ERROR_WRITE;
            return null;
        }
    }

    /**
     * A log entry as "day hour action code ack json" (the name stands in for an empty action);
     * any other element as its text.
     */
    private static String rowOf(Object entry) {
        if (entry instanceof com.renvatro.android.smartpanicsNG.domain.log.Log) {
            com.renvatro.android.smartpanicsNG.domain.log.Log log = (com.renvatro.android.smartpanicsNG.domain.log.Log) entry;
            String action = log.getAction();
            return log.getDay()
                    + " " + log.getHour()
                    + " " + (action == null || action.equals("") ? log.getName() : action)
                    + " " + log.getCode()
                    + " " + log.getAck()
                    + " " + log.getJson();
        }
        return String.valueOf(entry);
    }

    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        if (listener == null) {
            return;
        }
        if (file != null) {
            listener.onFileReady(file);
        } else {
            listener.onError(error);
        }
    }
}
