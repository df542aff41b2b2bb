/*
 * Stand-in for the Flic 2 library's Flic2Button (io.flic.flic2libandroid; see Flic2Manager for pairing and for
 * simulating a press). Connection states as in the library: 0 disconnected, 1 connecting, 2 connected (starting),
 * 3 connected and ready. Here connect() goes straight to 3 and calls onConnect on the listeners.
 */
package io.flic.flic2libandroid;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Flic2Button {

    static final int STATE_DISCONNECTED = 0;
    static final int STATE_CONNECTED_READY = 3;

    private final Flic2Manager manager;
    private final String uuid;
    private final String bdAddr;
    private final String name;
    private final List<Flic2ButtonListener> listeners = new CopyOnWriteArrayList<>();
    private volatile int connectionState = STATE_DISCONNECTED;

    Flic2Button(Flic2Manager manager, String uuid, String bdAddr, String name) {
        this.manager = manager;
        this.uuid = uuid;
        this.bdAddr = bdAddr;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getUuid() {
        return uuid;
    }

    public int getConnectionState() {
        return connectionState;
    }

    public void connect() {
        if (!manager.isPaired(this)) {
            throw new IllegalStateException("Button is not paired");
        }
        if (connectionState == STATE_CONNECTED_READY) {
            return;
        }
        connectionState = STATE_CONNECTED_READY;
        manager.runOnMain(() -> {
            for (Flic2ButtonListener l : listeners) l.onConnect(this);
        });
    }

    public void addListener(Flic2ButtonListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Flic2ButtonListener listener) {
        listeners.remove(listener);
    }

    String getBdAddr() {
        return bdAddr;
    }

    void disconnect() {
        if (connectionState == STATE_DISCONNECTED) {
            return;
        }
        connectionState = STATE_DISCONNECTED;
        manager.runOnMain(() -> {
            for (Flic2ButtonListener l : listeners) l.onDisconnect(this);
        });
    }

    /**
     * Every press is reported as live here, with wasQueued and lastQueued false. The Flic 2
     * library also delivers presses that were buffered while the button was disconnected, and
     * marks those with wasQueued true.
     */
    void dispatchClickOrHold(long timestamp, boolean hold) {
        for (Flic2ButtonListener l : listeners) {
            l.onButtonClickOrHold(this, false, false, timestamp, !hold, hold);
        }
    }
}
