/*
 * Stand-in for the SignalR client's HubConnectionListener (com.smartarmenia.dotnetcoresignalrclientjava). Called on
 * the WebSocket's thread (OkHttp), not on the main thread.
 */
package com.smartarmenia.dotnetcoresignalrclientjava;

public interface HubConnectionListener {

    void onConnected();

    void onDisconnected();

    void onMessage(HubMessage message);

    void onError(Exception exception);
}
