/*
 * Stand-in for the Flic 1 library's FlicManager (io.flic.poiclib, 50ButtonsEach's "poiclib" module, which no
 * Maven registry serves). There is no Bluetooth here: paired buttons are kept in the app's own storage and a scan
 * "finds" the buttons a setting lists.
 *
 * - Paired buttons: SharedPreferences "io.flic.poiclib" of the Context given to init, key "known_buttons"
 *   (a JSON array of {"uuid","bdAddr","name"}).
 * - Buttons in range for a scan: key "scan_buttons" of the same SharedPreferences, or else the system property
 *   "io.flic.poiclib.scan_buttons": a comma-separated list of Bluetooth addresses, each optionally followed by
 *   "|name" (e.g. "80:E4:DA:70:00:01|Flic 1"). The scan wizard pairs the first listed address not yet paired.
 * - A press: pressButton(uuid or bdAddr, hold) raises onButtonClickOrHold on the button's event listeners (the
 *   host or a test calls it). Listeners are called on the main thread.
 */
package io.flic.poiclib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FlicManager {

    static final String PREFS = "io.flic.poiclib";
    static final String KEY_KNOWN = "known_buttons";
    static final String KEY_SCAN = "scan_buttons";
    static final String PROPERTY_SCAN = "io.flic.poiclib.scan_buttons";

    private static FlicManager manager;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<FlicButton> knownButtons = new ArrayList<>();
    private FlicScanWizard scanWizard;

    private FlicManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        load();
    }

    /** Makes the manager; the credentials are only checked for presence (there is no Flic server here). */
    public static synchronized void init(Context ctx, String appId, String appSecret) {
        if (appId == null || appSecret == null) {
            throw new IllegalArgumentException("Flic app credentials missing");
        }
        // One per process; a new Application (a test's fresh app in the same JVM) is a new process.
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (manager == null || manager.context != app) {
            manager = new FlicManager(ctx);
        }
    }

    public static synchronized FlicManager getManager() {
        if (manager == null) {
            throw new IllegalStateException("FlicManager.init has not been called");
        }
        return manager;
    }

    public FlicScanWizard getScanWizard() {
        if (scanWizard == null) {
            scanWizard = new FlicScanWizard(this);
        }
        return scanWizard;
    }

    /** Ends a running scan; its callback is not called any more. */
    public void stopScan() {
        if (scanWizard != null) {
            scanWizard.cancel();
        }
    }

    public synchronized List<FlicButton> getKnownButtons() {
        return new ArrayList<>(knownButtons);
    }

    public void forgetButton(FlicButton button) {
        synchronized (this) {
            if (!knownButtons.remove(button)) {
                return;
            }
            save();
        }
        button.disconnect();
    }

    public void disconnectAll() {
        for (FlicButton button : getKnownButtons()) {
            button.disconnect();
        }
    }

    /**
     * Simulates a press of a paired button (found by uuid or Bluetooth address): its event listeners get
     * onButtonClickOrHold(button, false, 0, !hold, hold). Returns false when no such button is paired or it is not
     * connected (a real button only reports presses over a connection).
     */
    public boolean pressButton(String uuidOrBdAddr, boolean hold) {
        FlicButton button = find(uuidOrBdAddr);
        if (button == null || !button.isConnected()) {
            return false;
        }
        runOnMain(() -> button.dispatchClickOrHold(hold));
        return true;
    }

    // ----- used by FlicScanWizard / FlicButton -----

    Context getContext() {
        return context;
    }

    void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    Handler getMainHandler() {
        return mainHandler;
    }

    synchronized FlicButton find(String uuidOrBdAddr) {
        for (FlicButton b : knownButtons) {
            if (b.getButtonUuid().equalsIgnoreCase(uuidOrBdAddr) || b.getBdAddr().equalsIgnoreCase(uuidOrBdAddr)) {
                return b;
            }
        }
        return null;
    }

    /** The "name|address" entries of the scan setting, as {address, name-or-null} pairs. */
    List<String[]> buttonsInRange() {
        String list = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_SCAN, null);
        if (list == null) {
            list = System.getProperty(PROPERTY_SCAN, "");
        }
        List<String[]> result = new ArrayList<>();
        for (String entry : list.split(",")) {
            entry = entry.trim();
            if (entry.isEmpty()) continue;
            int bar = entry.indexOf('|');
            String addr = (bar < 0 ? entry : entry.substring(0, bar)).trim().toUpperCase();
            String name = bar < 0 ? null : entry.substring(bar + 1).trim();
            result.add(new String[]{addr, name});
        }
        return result;
    }

    synchronized FlicButton pair(String bdAddr, String name) {
        FlicButton existing = find(bdAddr);
        if (existing != null) {
            return existing;
        }
        String uuid = UUID.nameUUIDFromBytes(("flic1:" + bdAddr).getBytes()).toString().replace("-", "");
        if (name == null) {
            name = "F" + bdAddr.replace(":", "").substring(Math.max(0, bdAddr.replace(":", "").length() - 6));
        }
        FlicButton button = new FlicButton(this, uuid, bdAddr, name);
        knownButtons.add(button);
        save();
        return button;
    }

    private void load() {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_KNOWN, "[]");
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                knownButtons.add(new FlicButton(this, o.getString("uuid"), o.getString("bdAddr"), o.optString("name")));
            }
        } catch (JSONException e) {
            knownButtons.clear();
        }
    }

    private void save() {
        JSONArray array = new JSONArray();
        try {
            for (FlicButton b : knownButtons) {
                array.put(new JSONObject().put("uuid", b.getButtonUuid()).put("bdAddr", b.getBdAddr()).put("name", b.getName()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_KNOWN, array.toString()).apply();
    }
}
