/*
 * Stand-in for the Flic 1 library's button event listener (io.flic.poiclib). Override what is needed; presses come
 * from FlicManager.pressButton, connection changes from FlicButton.connect / FlicManager.forgetButton/disconnectAll.
 */
package io.flic.poiclib;

public abstract class FlicButtonEventListener {

    public void onConnect(FlicButton button) {
    }

    public void onDisconnect(FlicButton button) {
    }

    /** timeDiff: seconds the press was queued (0 here). */
    public void onButtonClickOrHold(FlicButton button, boolean wasQueued, int timeDiff, boolean isClick, boolean isHold) {
    }
}
