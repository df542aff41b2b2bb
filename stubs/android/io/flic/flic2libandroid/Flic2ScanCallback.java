/*
 * Stand-in for the Flic 2 library's scan callback (io.flic.flic2libandroid); see Flic2Manager.startScan.
 * onComplete result 0 means a new button was paired.
 */
package io.flic.flic2libandroid;

public interface Flic2ScanCallback {

    void onDiscoveredAlreadyPairedButton(Flic2Button button);

    void onDiscovered(String bdAddr);

    void onConnected();

    void onComplete(int result, int subCode, Flic2Button button);
}
