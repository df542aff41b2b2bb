package com.renvatro.android.smartpanicsNG.service.impl;

import android.os.Handler;
import android.os.Looper;

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.log.Log;
import com.renvatro.android.smartpanicsNG.features.log.LogDatabase;
import com.renvatro.android.smartpanicsNG.service.ServiceFinishedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the event log back, off the main thread; the listener gets a List of domain.log.Log
 * (oldest first) on the main thread, or error().
 */
public class LogServiceImpl {
    /**
     * limit < 0 reads every row, otherwise the newest limit rows.
     */
    public void getLog(final ServiceFinishedListener listener, final int limit) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                List<String[]> rows = LogDatabase.getInstance(RenvaTroApplication.getAppContext()).read(limit);
                final List<Log> logs = new ArrayList<>();
                for (String[] row : rows) {
                    logs.add(new Log(row[0], row[1], row[2], row[3], row[4], row[5], row[6]));
                }
                main.post(() -> listener.finished(logs));
            } catch (final Exception e) {
                main.post(listener::error);
            }
        }, "LogServiceImpl").start();
    }
}
