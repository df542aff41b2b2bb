/*
 * Stand-in for the SignalR client's HubConnection (com.smartarmenia:dotnetcoresignalrclientjava, which no Maven
 * registry here serves). The one implementation is WebSocketHubConnectionP2; its comment gives the wire format.
 */
package com.smartarmenia.dotnetcoresignalrclientjava;

public interface HubConnection {

    void connect();

    void disconnect();

    /** Sends one message to the hub; throws if the connection is closed or failed. */
    void invoke(String event, Object... params);

    void addListener(HubConnectionListener listener);

    void removeListener(HubConnectionListener listener);

    void subscribeToEvent(String event, HubEventListener eventListener);

    void unSubscribeFromEvent(String event, HubEventListener eventListener);
}
