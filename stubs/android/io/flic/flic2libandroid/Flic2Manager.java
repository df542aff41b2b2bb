/*
 * Stand-in for the Flic 2 library's Flic2Manager (io.flic.flic2libandroid, io.flic:flic2lib-android, which no Maven
 * registry here serves). There is no Bluetooth here: paired buttons are kept in the app's own storage and a scan
 * "finds" the buttons a setting lists.
 *
 * - init(Context) makes the instance (the app calls it at start); getInstance() throws until then.
 * - Paired buttons: SharedPreferences "io.flic.flic2libandroid" of that Context, key "buttons" (a JSON array of
 *   {"uuid","bdAddr","name"}).
 * - Buttons in range for a scan: key "scan_buttons" of the same SharedPreferences, or else the system property
 *   "io.flic.flic2libandroid.scan_buttons": a comma-separated list of Bluetooth addresses, each optionally followed
 *   by "|name" (e.g. "80:E4:DA:78:00:01|Flic 2"). startScan reports paired ones in range with
 *   onDiscoveredAlreadyPairedButton and pairs the first new one (onDiscovered, onConnected, onComplete(0, 0, button));
 *   with none for 20 s it ends with onComplete(4 = no new buttons found, 0, null). stopScan ends a scan without a call.
 * - A press: pressButton(uuid or bdAddr, hold) raises onButtonClickOrHold on the button's listeners (the host or a
 *   test calls it); only a connected button (state 3, after connect()) reports presses.
 * Callbacks run on the main thread.
 */
package io.flic.flic2libandroid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Flic2Manager {

    static final String PREFS = "io.flic.flic2libandroid";
    static final String KEY_BUTTONS = "buttons";
    static final String KEY_SCAN = "scan_buttons";
    static final String PROPERTY_SCAN = "io.flic.flic2libandroid.scan_buttons";

    private static final int RESULT_SUCCESS = 0;
    private static final int RESULT_FAILED_NO_NEW_BUTTONS_FOUND = 4;
    private static final long POLL_MS = 500;
    private static final long SCAN_TIMEOUT_MS = 20000;

    private static Flic2Manager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Flic2Button> buttons = new ArrayList<>();
    private Flic2ScanCallback scanCallback;
    private long scanStartedAt;
    private final List<String> reportedPaired = new ArrayList<>();
    private final Runnable pollRunnable = this::pollScan;

    private Flic2Manager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        load();
    }

    public static synchronized void init(Context context) {
        // One per process; a new Application (a test's fresh app in the same JVM) is a new process.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new Flic2Manager(context);
        }
    }

    public static synchronized Flic2Manager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Flic2Manager.init has not been called");
        }
        return instance;
    }

    public synchronized List<Flic2Button> getButtons() {
        return new ArrayList<>(buttons);
    }

    public void forgetButton(Flic2Button button) {
        synchronized (this) {
            if (!buttons.remove(button)) {
                return;
            }
            save();
        }
        button.disconnect();
    }

    public void startScan(Flic2ScanCallback callback) {
        runOnMain(() -> {
            mainHandler.removeCallbacks(pollRunnable);
            scanCallback = callback;
            scanStartedAt = SystemClock.uptimeMillis();
            reportedPaired.clear();
            // As with Bluetooth, the first result comes after the scan has started, never within startScan.
            mainHandler.postDelayed(pollRunnable, POLL_MS);
        });
    }

    public void stopScan() {
        runOnMain(() -> {
            scanCallback = null;
            mainHandler.removeCallbacks(pollRunnable);
        });
    }

    /**
     * Simulates a press of a paired, connected button (found by uuid or Bluetooth address): its listeners get
     * onButtonClickOrHold(button, false, false, now, !hold, hold). Returns false if no such button is connected.
     */
    public boolean pressButton(String uuidOrBdAddr, boolean hold) {
        Flic2Button button = find(uuidOrBdAddr);
        if (button == null || button.getConnectionState() != Flic2Button.STATE_CONNECTED_READY) {
            return false;
        }
        long timestamp = System.currentTimeMillis();
        runOnMain(() -> button.dispatchClickOrHold(timestamp, hold));
        return true;
    }

    // ----- used by Flic2Button -----

    void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    synchronized boolean isPaired(Flic2Button button) {
        return buttons.contains(button);
    }

    private synchronized Flic2Button find(String uuidOrBdAddr) {
        for (Flic2Button b : buttons) {
            if (b.getUuid().equalsIgnoreCase(uuidOrBdAddr) || b.getBdAddr().equalsIgnoreCase(uuidOrBdAddr)) {
                return b;
            }
        }
        return null;
    }

    private void pollScan() {
        Flic2ScanCallback cb = scanCallback;
        if (cb == null) {
            return;
        }
        for (String entry : inRange()) {
            int bar = entry.indexOf('|');
            String addr = (bar < 0 ? entry : entry.substring(0, bar)).trim().toUpperCase();
            String name = bar < 0 ? null : entry.substring(bar + 1).trim();
            Flic2Button paired = find(addr);
            if (paired != null) {
                if (!reportedPaired.contains(addr)) {
                    reportedPaired.add(addr);
                    cb.onDiscoveredAlreadyPairedButton(paired);
                    if (scanCallback != cb) return;
                }
                continue;
            }
            cb.onDiscovered(addr);
            if (scanCallback != cb) return;
            cb.onConnected();
            if (scanCallback != cb) return;
            Flic2Button button = pair(addr, name);
            scanCallback = null;
            button.connect();
            cb.onComplete(RESULT_SUCCESS, 0, button);
            return;
        }
        if (SystemClock.uptimeMillis() - scanStartedAt >= SCAN_TIMEOUT_MS) {
            scanCallback = null;
            cb.onComplete(RESULT_FAILED_NO_NEW_BUTTONS_FOUND, 0, null);
        } else {
            mainHandler.postDelayed(pollRunnable, POLL_MS);
        }
    }

    private List<String> inRange() {
        String list = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_SCAN, null);
        if (list == null) {
            list = System.getProperty(PROPERTY_SCAN, "");
        }
        List<String> result = new ArrayList<>();
        for (String entry : list.split(",")) {
            if (!entry.trim().isEmpty()) result.add(entry.trim());
        }
        return result;
    }

    private synchronized Flic2Button pair(String bdAddr, String name) {
        String uuid = UUID.nameUUIDFromBytes(("flic2:" + bdAddr).getBytes()).toString().replace("-", "");
        Flic2Button button = new Flic2Button(this, uuid, bdAddr, name != null ? name : "");
        buttons.add(button);
        save();
        return button;
    }

    private void load() {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_BUTTONS, "[]");
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                buttons.add(new Flic2Button(this, o.getString("uuid"), o.getString("bdAddr"), o.optString("name")));
            }
        } catch (JSONException e) {
            buttons.clear();
        }
    }

    private void save() {
        JSONArray array = new JSONArray();
        try {
            for (Flic2Button b : buttons) {
                array.put(new JSONObject().put("uuid", b.getUuid()).put("bdAddr", b.getBdAddr()).put("name", b.getName()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_BUTTONS, array.toString()).apply();
    }
}
