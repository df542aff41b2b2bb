/*
 * Stand-in for the Flic 2 library's Flic2ButtonListener (io.flic.flic2libandroid): a class whose callbacks do nothing
 * unless overridden. Presses come from Flic2Manager.pressButton.
 */
package io.flic.flic2libandroid;

public class Flic2ButtonListener {

    public void onButtonClickOrHold(Flic2Button button, boolean wasQueued, boolean lastQueued, long timestamp, boolean isSingleClick, boolean isHold) {
    }

    public void onConnect(Flic2Button button) {
    }

    public void onDisconnect(Flic2Button button) {
    }
}
