package com.renvatro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in for the monitoring center's server ({@link StubServer}).
 * The chat hub at /sgChat/ChatHub: a minimal RFC 6455 WebSocket server for text frames. Each
 * message is one JSON text {"target":EVENT,"arguments":[...]} (a trailing 0x1E record separator,
 * SignalR style, is accepted and then used in replies; a {"protocol":...} handshake is answered
 * with {}). The connection's token (Authorization header, "OAuth_Token=<token>" or raw, or an
 * OAuth_Token / access_token query parameter) must be a stored one.
 *
 * Client → hub: SendMessage(spid, text, room, auth, join). join=true enters the room and tells it
 * "<user> se unió a <room>"; otherwise the text is stored as a message of the room (table
 * chat_messages) and passed to every client in the room as ReceiveMessage(senderId, text).
 */
public class ChatHub {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final StubServer server;
    private final List<Client> clients = new CopyOnWriteArrayList<>();

    ChatHub(StubServer server) { this.server = server; }

    class Client {
        final Socket socket;
        final OutputStream out;
        final JsonObject user;
        final Set<String> rooms = ConcurrentHashMap.newKeySet();
        volatile boolean separator;

        Client(Socket socket, JsonObject user) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
            this.user = user;
        }

        synchronized void send(String text) {
            try {
                byte[] p = (separator ? text + '\u001e' : text).getBytes(StandardCharsets.UTF_8);
                out.write(0x81);
                if (p.length < 126) out.write(p.length);
                else if (p.length < 65536) { out.write(126); out.write(p.length >> 8); out.write(p.length); }
                else { out.write(127); for (int i = 7; i >= 0; i--) out.write((int) ((long) p.length >> (8 * i))); }
                out.write(p);
                out.flush();
            } catch (IOException e) {
                drop(this);
            }
        }

        void event(String target, Object... args) {
            JsonObject m = new JsonObject();
            m.addProperty("type", 1);
            m.addProperty("target", target);
            m.add("arguments", Store.GSON.toJsonTree(args));
            send(m.toString());
        }
    }

    /** Takes over a socket whose request head (already read) asks for the WebSocket upgrade. */
    void connect(Socket socket, String head) throws IOException {
        // The upgrade is granted without reading Sec-WebSocket-Version, whereas RFC 6455 has a
        // server answer any version other than 13 with 426 and the versions it supports.
        String key = header(head, "sec-websocket-key");
        JsonObject user = Api.user(server.store, token(head));
        OutputStream out = socket.getOutputStream();
        if (key == null || user == null) {
            out.write(("HTTP/1.1 " + (key == null ? "400 Bad Request" : "401 Unauthorized")
                    + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            socket.close();
            return;
        }
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key.trim() + GUID).getBytes(StandardCharsets.ISO_8859_1)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        Client c = new Client(socket, user);
        clients.add(c);
        try {
            read(c);
        } finally {
            drop(c);
        }
    }

    private void read(Client c) throws IOException {
        DataInputStream in = new DataInputStream(c.socket.getInputStream());
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        while (true) {
            int b0 = in.read();
            if (b0 < 0) return;
            int b1 = in.readUnsignedByte(), op = b0 & 0x0f;
            long len = b1 & 0x7f;
            if (len == 126) len = in.readUnsignedShort();
            else if (len == 127) len = in.readLong();
            byte[] mask = new byte[4];
            // An unmasked client frame is accepted here, since the mask array then stays unfilled
            // and the XOR leaves the payload as it came; RFC 6455 instead requires a server to
            // close the connection when a client frame arrives without a mask.
            if ((b1 & 0x80) != 0) in.readFully(mask);
            byte[] p = new byte[(int) len];
            in.readFully(p);
            for (int i = 0; i < p.length; i++) p[i] ^= mask[i % 4];
            if (op == 8) {
                synchronized (c) {
                    c.out.write(new byte[]{(byte) 0x88, 0});
                }
                return;
            } else if (op == 9) {
                synchronized (c) {
                    c.out.write(0x8A);
                    c.out.write(p.length);
                    c.out.write(p);
                }
            } else if (op == 0 || op == 1) {
                message.write(p);
                if ((b0 & 0x80) != 0) {
                    String text = message.toString(StandardCharsets.UTF_8);
                    message.reset();
                    for (String record : text.split("\u001e")) if (!record.isBlank()) {
                        if (text.endsWith("\u001e")) c.separator = true;
                        onMessage(c, record);
                    }
                }
            }
        }
    }

    private void onMessage(Client c, String text) {
        JsonObject m;
        try {
            m = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        if (m.has("protocol")) {
            c.send("{}");
            return;
        }
        if (m.has("type") && m.get("type").getAsInt() == 6) {
            c.send("{\"type\":6}");
            return;
        }
        JsonArray a = m.has("arguments") ? m.getAsJsonArray("arguments") : new JsonArray();
        if (!"SendMessage".equalsIgnoreCase(text(m.get("target"))) || a.size() < 3) return;
        String spid = text(a.get(0)), body = text(a.get(1)), room = text(a.get(2));
        boolean join = a.size() > 4 && a.get(4).isJsonPrimitive() && a.get(4).getAsBoolean();
        JsonObject chat = server.store.firstBy("chats", "chs_idKey", room);
        if (chat == null) return;
        if (join) {
            c.rooms.add(room);
            String name = Store.text(c.user.get("usu_cnombre"));
            to(room, spid, (name == null ? spid : name) + " se unió a " + room);
            if ("2".equals(text(chat.get("chs_status")))) c.event("ReceiveMessage", "0", "El chat fue cerrado por el operador");
        } else {
            c.rooms.add(room);
            post(room, spid, "SP", Store.text(c.user.get("usu_cnombre")), body);
        }
    }

    /** Stores a message of the room and passes it to the room's clients. */
    public JsonObject post(String room, String from, String fromType, String username, String text) {
        JsonObject chat = server.store.firstBy("chats", "chs_idKey", room);
        if (chat == null) return null;
        String now = Store.format(System.currentTimeMillis(), Store.US);
        JsonObject row = new JsonObject();
        row.addProperty("chs_idKey", room);
        row.addProperty("cms_idKey", java.util.UUID.randomUUID().toString());
        row.addProperty("cms_dateCreated", now);
        row.addProperty("cms_fromObjectId", from);
        row.addProperty("cms_fromObjectType", fromType);
        row.addProperty("username", username);
        row.addProperty("cms_status", "1");
        row.addProperty("cms_message", text);
        server.store.insert("chat_messages", row);
        JsonObject change = new JsonObject();
        change.addProperty("chs_lastModification", now);
        if ("El chat fue cerrado por el operador".equals(text)) change.addProperty("chs_status", "2");
        server.store.update("chats", chat.get("Id").getAsLong(), change);
        to(room, from, text);
        return row;
    }

    private void to(String room, String from, String text) {
        for (Client c : clients) if (c.rooms.contains(room)) c.event("ReceiveMessage", from, text);
    }

    private void drop(Client c) {
        clients.remove(c);
        try {
            c.socket.close();
        } catch (IOException ignored) {
        }
    }

    void close() {
        clients.forEach(this::drop);
    }

    private static String text(JsonElement e) {
        String s = Store.text(e);
        return s == null ? "" : s;
    }

    private static String header(String head, String name) {
        for (String line : head.split("\r\n")) {
            int c = line.indexOf(':');
            if (c > 0 && line.substring(0, c).trim().equalsIgnoreCase(name)) return line.substring(c + 1).trim();
        }
        return null;
    }

    private static String token(String head) {
        String auth = header(head, "authorization");
        if (auth != null) return auth;
        String target = head.split(" ", 3)[1];
        int q = target.indexOf('?');
        if (q >= 0) for (String kv : target.substring(q + 1).split("&")) {
            String[] p = kv.split("=", 2);
            String k = p[0].toLowerCase(Locale.ROOT);
            if (p.length == 2 && (k.equals("oauth_token") || k.equals("access_token") || k.equals("token")))
                return URLDecoder.decode(p[1], StandardCharsets.UTF_8);
        }
        return null;
    }
}
