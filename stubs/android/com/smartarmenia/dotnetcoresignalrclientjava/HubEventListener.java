/*
 * Stand-in for the SignalR client's HubEventListener (com.smartarmenia.dotnetcoresignalrclientjava): gets the
 * messages whose target is the event it subscribed to, on the WebSocket's thread.
 */
package com.smartarmenia.dotnetcoresignalrclientjava;

public interface HubEventListener {

    void onEventMessage(HubMessage message);
}
