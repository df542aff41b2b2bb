/*
 * Stand-in for the SignalR client's WebSocketHubConnectionP2 (com.smartarmenia.dotnetcoresignalrclientjava). It talks
 * to the chat hub over a plain WebSocket (OkHttp), with a simplified SignalR-like protocol instead of SignalR's
 * negotiate/handshake:
 *
 * - URL: hubUrl with http:// -> ws://, https:// -> wss:// (no scheme -> ws://), and the auth header string appended
 *   as the query: hubUrl + ("?" or "&") + authHeader. The app passes "OAuth_Token=<token>", so the chat hub is
 *   opened as  ws://<host>:<port>/sgChat/ChatHub?OAuth_Token=<token>
 * - Frames: one UTF-8 JSON text frame per message, in both directions, no record separator:
 *       {"target":"<event>","arguments":[<arg0>,<arg1>,...]}
 *   invoke(event, a, b, ...) sends {"target":event,"arguments":[a,b,...]} (each argument as Gson writes it: strings
 *   quoted, booleans/numbers bare, null as null). Each frame received with a string "target" becomes a HubMessage
 *   (arguments as JsonElements, [] when missing), passed to onMessage of every listener and to onEventMessage of the
 *   subscribers of that target. Other frames (and a trailing 0x1E) are ignored.
 * - onConnected when the WebSocket opens; onDisconnected when it closes; onError(exception) when it fails (followed
 *   by onDisconnected). Messages invoked before the socket opens are queued by OkHttp and sent on open.
 */
package com.smartarmenia.dotnetcoresignalrclientjava;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketHubConnectionP2 implements HubConnection {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .pingInterval(20, TimeUnit.SECONDS)
            .build();

    private final String url;
    private final Gson gson = new Gson();
    private final List<HubConnectionListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, List<HubEventListener>> subscribers = new HashMap<>();
    private WebSocket webSocket;

    public WebSocketHubConnectionP2(String hubUrl, String authHeader) {
        String u = hubUrl.trim();
        if (u.regionMatches(true, 0, "https://", 0, 8)) {
            u = "wss://" + u.substring(8);
        } else if (u.regionMatches(true, 0, "http://", 0, 7)) {
            u = "ws://" + u.substring(7);
        } else if (!u.regionMatches(true, 0, "ws://", 0, 5) && !u.regionMatches(true, 0, "wss://", 0, 6)) {
            u = "ws://" + u;
        }
        if (authHeader != null && !authHeader.isEmpty()) {
            u += (u.indexOf('?') < 0 ? "?" : "&") + authHeader;
        }
        this.url = u;
    }

    @Override
    public synchronized void connect() {
        if (webSocket != null) {
            return;
        }
        // OkHttp's Request wants an http(s) URL; it opens it as ws(s).
        String httpUrl = url.regionMatches(true, 0, "wss://", 0, 6) ? "https://" + url.substring(6) : "http://" + url.substring(5);
        webSocket = CLIENT.newWebSocket(new Request.Builder().url(httpUrl).build(), new Listener());
    }

    @Override
    public void disconnect() {
        WebSocket ws;
        synchronized (this) {
            ws = webSocket;
            webSocket = null;
        }
        if (ws != null) {
            ws.close(1000, null);
        }
    }

    @Override
    public void invoke(String event, Object... params) {
        JsonArray arguments = new JsonArray();
        if (params != null) {
            for (Object p : params) {
                arguments.add(gson.toJsonTree(p));
            }
        }
        JsonObject message = new JsonObject();
        message.addProperty("target", event);
        message.add("arguments", arguments);
        WebSocket ws;
        synchronized (this) {
            ws = webSocket;
        }
        if (ws == null || !ws.send(message.toString())) {
            throw new IllegalStateException("Not connected to the hub");
        }
    }

    @Override
    public void addListener(HubConnectionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(HubConnectionListener listener) {
        listeners.remove(listener);
    }

    @Override
    public synchronized void subscribeToEvent(String event, HubEventListener eventListener) {
        List<HubEventListener> list = subscribers.get(event);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subscribers.put(event, list);
        }
        list.add(eventListener);
    }

    @Override
    public synchronized void unSubscribeFromEvent(String event, HubEventListener eventListener) {
        List<HubEventListener> list = subscribers.get(event);
        if (list != null) {
            list.remove(eventListener);
        }
    }

    private void received(String text) {
        HubMessage message;
        try {
            JsonElement parsed = JsonParser.parseString(text.replace("\u001e", ""));
            if (!parsed.isJsonObject()) return;
            JsonObject o = parsed.getAsJsonObject();
            JsonElement target = o.get("target");
            if (target == null || !target.isJsonPrimitive()) return;
            JsonArray args = o.has("arguments") && o.get("arguments").isJsonArray() ? o.getAsJsonArray("arguments") : new JsonArray();
            JsonElement[] arguments = new JsonElement[args.size()];
            for (int i = 0; i < arguments.length; i++) arguments[i] = args.get(i);
            message = new HubMessage(target.getAsString(), arguments);
        } catch (RuntimeException e) {
            return;
        }
        for (HubConnectionListener l : listeners) {
            l.onMessage(message);
        }
        List<HubEventListener> subs;
        synchronized (this) {
            subs = subscribers.get(message.getTarget());
        }
        if (subs != null) {
            for (HubEventListener l : subs) {
                l.onEventMessage(message);
            }
        }
    }

    private boolean isCurrent(WebSocket ws) {
        synchronized (this) {
            return webSocket == ws;
        }
    }

    private class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket ws, Response response) {
            for (HubConnectionListener l : listeners) l.onConnected();
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            received(text);
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            synchronized (WebSocketHubConnectionP2.this) {
                if (webSocket == ws) webSocket = null;
            }
            for (HubConnectionListener l : listeners) l.onDisconnected();
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            boolean current = isCurrent(ws);
            synchronized (WebSocketHubConnectionP2.this) {
                if (webSocket == ws) webSocket = null;
            }
            if (!current) return;
            Exception e = t instanceof Exception ? (Exception) t : new Exception(t);
            for (HubConnectionListener l : listeners) l.onError(e);
            for (HubConnectionListener l : listeners) l.onDisconnected();
        }
    }
}
