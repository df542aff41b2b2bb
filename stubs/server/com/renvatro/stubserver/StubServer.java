package com.renvatro.stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the monitoring center's server (and for the fixed outside hosts the app names:
 * provider/country lists, terms.json, provider images, Google Places), on loopback.
 *
 * Settings (system properties): stubserver.port (default 8089), stubserver.data (working data
 * dir, default target/stub-server-data; seeded from stubserver.seed, default stubs/server/data,
 * on first start and on {@link #reset()}). Start in-process with {@code StubServer.start()} /
 * {@code stop()}, or on its own with {@link #main}.
 *
 * One listening socket: requests for the chat hub (/sgChat/ChatHub, WebSocket upgrade) go to
 * {@link ChatHub}; every other connection is handed to the JDK HttpServer on an inner loopback
 * port ({@link Api} has the endpoints), one request per connection.
 */
public class StubServer {
    private static StubServer running;

    final Store store;
    final ChatHub hub;
    private final ServerSocket front;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });

    public StubServer(int port, Path seed, Path dataDir) throws IOException {
        store = new Store(seed, dataDir);
        hub = new ChatHub(this);
        InetAddress lo = InetAddress.getLoopbackAddress();
        front = new ServerSocket();
        front.setReuseAddress(true);
        front.bind(new InetSocketAddress(lo, port));
        http = HttpServer.create(new InetSocketAddress(lo, 0), 50);
        http.createContext("/", new Api(this));
        http.setExecutor(pool);
        http.start();
        pool.execute(this::accept);
    }

    public int port() { return front.getLocalPort(); }

    /** The server's own address as the app stores it: scheme and host, no port. */
    public String ip() { return "http://127.0.0.1"; }

    public String base() { return ip() + ":" + port(); }

    /** Starts the server once per process from the settings; later calls return the running one. */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            running = new StubServer(Integer.getInteger("stubserver.port", 8089),
                    Paths.get(System.getProperty("stubserver.seed", "stubs/server/data")),
                    Paths.get(System.getProperty("stubserver.data", "target/stub-server-data")));
        }
        return running;
    }

    /** Back to the seed data, with no chat hub client left connected (a test's start, as on a first start). */
    public void reset() {
        hub.close();
        store.reset();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.close();
            running = null;
        }
    }

    public void close() {
        try {
            front.close();
        } catch (IOException ignored) {
        }
        hub.close();
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start();
        System.out.println("Stub server on " + s.base() + ", data in " + s.store.dir().toAbsolutePath());
        Thread.currentThread().join();
    }

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket c = front.accept();
                pool.execute(() -> serve(c));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try {
            InputStream in = client.getInputStream();
            byte[] head = readHead(in);
            if (head == null) {
                client.close();
                return;
            }
            String text = new String(head, StandardCharsets.ISO_8859_1);
            String lower = text.toLowerCase(Locale.ROOT);
            String target = text.split(" ", 3).length > 1 ? text.split(" ", 3)[1] : "";
            if (target.toLowerCase(Locale.ROOT).startsWith("/sgchat/chathub") && lower.contains("\nupgrade: websocket")) {
                hub.connect(client, text);
                return;
            }
            // one request per connection: the inner server closes after its reply
            String forwarded = text.replaceAll("(?im)^connection:.*\r\n", "").replaceFirst("\r\n", "\r\nConnection: close\r\n");
            if (!target.isEmpty()) forwarded = forwarded.replaceFirst(java.util.regex.Pattern.quote(target), java.util.regex.Matcher.quoteReplacement(escape(target)));
            try (Socket inner = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort())) {
                OutputStream up = inner.getOutputStream();
                up.write(forwarded.getBytes(StandardCharsets.ISO_8859_1));
                up.flush();
                pool.execute(() -> pipe(in, up));
                inner.getInputStream().transferTo(client.getOutputStream());
            }
            client.close();
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void pipe(InputStream in, OutputStream out) {
        try {
            in.transferTo(out);
        } catch (IOException ignored) {
            // either side closed
        }
    }

    /**
     * The app puts some filters into URLs unencoded ({, [, "), which the JDK server refuses: every
     * character a java.net.URI may not hold is percent-encoded (the head is read as ISO-8859-1,
     * so each char is one byte).
     */
    static String escape(String target) {
        StringBuilder b = new StringBuilder();
        for (char c : target.toCharArray()) {
            if (c < 128 && (Character.isLetterOrDigit(c) || "-._~:/?#@!$&'()*+,;=%".indexOf(c) >= 0)) b.append(c);
            else b.append(String.format("%%%02X", (int) c & 0xff));
        }
        return b.toString();
    }

    /** Reads up to and including the blank line that ends the request head. */
    static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c, state = 0;
        while ((c = in.read()) >= 0) {
            b.write(c);
            state = (c == '\r' && (state == 0 || state == 2)) ? state + 1 : (c == '\n' && (state == 1 || state == 3)) ? state + 1 : 0;
            if (state == 4) return b.toByteArray();
            if (b.size() > 65536) return null;
        }
        return null;
    }
}
