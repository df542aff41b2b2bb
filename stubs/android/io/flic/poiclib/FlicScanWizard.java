/*
 * Stand-in for the Flic 1 library's FlicScanWizard (io.flic.poiclib). A scan looks at the buttons "in range" (the
 * setting described in FlicManager) every half second for up to 20 s; the first one not yet paired is reported with
 * onDiscovered, onBLEConnected, then paired and reported with onCompleted. Result codes of onFailed:
 * 0 ALREADY_SCANNING, 2 NO_BUTTONS_FOUND_DURING_SCAN. Callbacks run on the main thread.
 */
package io.flic.poiclib;

public class FlicScanWizard {

    private static final int RESULT_ALREADY_SCANNING = 0;
    private static final int RESULT_NO_BUTTONS_FOUND_DURING_SCAN = 2;
    private static final long POLL_MS = 500;
    private static final long SCAN_TIMEOUT_MS = 20000;

    private final FlicManager manager;
    private Callback callback;
    private long startedAt;

    FlicScanWizard(FlicManager manager) {
        this.manager = manager;
    }

    public void start(Callback cb) {
        manager.runOnMain(() -> {
            if (callback != null) {
                cb.onFailed(this, RESULT_ALREADY_SCANNING);
                return;
            }
            callback = cb;
            startedAt = android.os.SystemClock.uptimeMillis();
            poll();
        });
    }

    void cancel() {
        manager.runOnMain(() -> {
            callback = null;
            manager.getMainHandler().removeCallbacks(pollRunnable);
        });
    }

    private final Runnable pollRunnable = this::poll;

    private void poll() {
        Callback cb = callback;
        if (cb == null) {
            return;
        }
        for (String[] inRange : manager.buttonsInRange()) {
            if (manager.find(inRange[0]) != null) {
                continue;
            }
            cb.onDiscovered(this, inRange[0], -50, false, 0);
            if (callback != cb) return;
            cb.onBLEConnected(this, inRange[0]);
            if (callback != cb) return;
            FlicButton button = manager.pair(inRange[0], inRange[1]);
            callback = null;
            button.connect();
            cb.onCompleted(this, button);
            return;
        }
        if (android.os.SystemClock.uptimeMillis() - startedAt >= SCAN_TIMEOUT_MS) {
            callback = null;
            cb.onFailed(this, RESULT_NO_BUTTONS_FOUND_DURING_SCAN);
        } else {
            manager.getMainHandler().postDelayed(pollRunnable, POLL_MS);
        }
    }

    public abstract static class Callback {
        public abstract void onDiscovered(FlicScanWizard scanWizard, String bdAddr, int rssi, boolean isPrivateMode, int autoConnectTime);

        public abstract void onBLEConnected(FlicScanWizard scanWizard, String address);

        public abstract void onCompleted(FlicScanWizard scanWizard, FlicButton button);

        public abstract void onFailed(FlicScanWizard scanWizard, int result);
    }
}
