/*
 * Stand-in for the Flic 1 library's FlicButton (io.flic.poiclib; see FlicManager for how buttons are paired and how a
 * press is simulated). A paired button: uuid, name, Bluetooth address, a connected flag and its event listeners.
 */
package io.flic.poiclib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FlicButton {

    private final FlicManager manager;
    private final String uuid;
    private final String bdAddr;
    private final String name;
    private final List<FlicButtonEventListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean connected;

    FlicButton(FlicManager manager, String uuid, String bdAddr, String name) {
        this.manager = manager;
        this.uuid = uuid;
        this.bdAddr = bdAddr;
        this.name = name;
    }

    public String getButtonUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    /** For the Flic 1 button service (FlicButtonService, the twin of Flic2ButtonService). */
    public void addEventListener(FlicButtonEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeEventListener(FlicButtonEventListener listener) {
        listeners.remove(listener);
    }

    /** Connects a paired button: listeners get onConnect on the main thread. */
    public void connect() {
        if (connected || manager.find(uuid) != this) {
            return;
        }
        connected = true;
        manager.runOnMain(() -> {
            for (FlicButtonEventListener l : listeners) l.onConnect(this);
        });
    }

    String getBdAddr() {
        return bdAddr;
    }

    boolean isConnected() {
        return connected;
    }

    void disconnect() {
        if (!connected) {
            return;
        }
        connected = false;
        manager.runOnMain(() -> {
            for (FlicButtonEventListener l : listeners) l.onDisconnect(this);
        });
    }

    void dispatchClickOrHold(boolean hold) {
        for (FlicButtonEventListener l : listeners) {
            l.onButtonClickOrHold(this, false, 0, !hold, hold);
        }
    }
}
