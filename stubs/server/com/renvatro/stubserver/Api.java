/*
 * Serves every request of the stub server. handle turns the exchange into a Req and resolves the
 * caller's token, then route picks an endpoint class from the lower-case path. Endpoint classes
 * get this object and the Req, read the shared Store through db(), use the static helpers below,
 * and answer through json or send. An HttpError becomes its status with an error body; any other
 * runtime failure becomes 500.
 */
package com.renvatro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Part of the stand-in for the monitoring center's server ({@link StubServer}).
 * The server's HTTP endpoints (the app's side: its callers under src/main/java). Paths are matched
 * without regard to case ("/Rest/" and "/rest/" both occur) and "_dc" is ignored.
 *
 * Tokens: a request may carry one in the Authorization header (raw or "OAuth_Token=<token>") or
 * an Oauth_Token / oauth_token query parameter; it must be a stored user's token (table users) or
 * the dealer's application token (dealers.appToken). A request without one is served only on the
 * open paths (login, server test, alarm/position packets from the device, images, terms,
 * countries/providers, places); anything else answers 401 {"success":false,"message":...}.
 */
class Api implements HttpHandler {
    private final StubServer server;
    private final Store db;

    Api(StubServer server) {
        this.server = server;
        this.db = server.store;
    }

    /** One request: method, path, case-insensitive query, body, and the caller (null = none). */
    static class Req {
        /**
         * path keeps its case for file names and record ids; lower is only for matching routes and
         * open paths.
         */
        String method, path, lower;
        /**
         * Keys ignore case, so Oauth_Token and oauth_token are one entry; it is filled from the
         * URI query, then the path suffix, then a form body, and a later value for a key replaces
         * an earlier one.
         */
        final Map<String, String> q = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        byte[] body;
        HttpExchange ex;
        String token;
        JsonObject user;
        String base;

        String p(String k) { return q.get(k); }

        /**
         * intValue cuts toward zero, so a value Store.number reads as 12.9 gives 12; a null from
         * Store.number gives null.
         */
        Integer i(String k) {
            Double d = Store.number(q.get(k));
            return d == null ? null : d.intValue();
        }

        String text() { return new String(body, StandardCharsets.UTF_8); }

        /**
         * Never returns null: an unparsable or empty body, or JSON that is not an object, gives an
         * empty object.
         */
        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(text());
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        /** Last path segment (record id or file name). */
        String last() { return path.substring(path.lastIndexOf('/') + 1); }

        /**
         * True when the caller's row has an appToken field, as the dealer row found by the
         * application token does; accounts() then sets no limit.
         */
        boolean admin() { return user != null && user.has("appToken"); }
    }

    static class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * The body is read and the caller resolved before routing. A token matching no user or dealer
     * gets 401 even on an open path; a missing token gets 401 only off the open paths. An
     * IOException while writing leaves handle uncaught.
     */
    @Override
    public void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String raw = ex.getRequestURI().getRawPath();
        // one call builds "/rest/smarttrackgeofense/limit=1000&filter=..." without '?'
        int amp = raw.indexOf('&');
        String extra = null;
        // Example: in "/rest/smarttrackgeofense/limit=1000&filter=x" the segment before '&' is
        // "limit=1000", which holds '=', so extra is "limit=1000&filter=x" and raw ends at the
        // last slash; a segment without '=' leaves raw as it is.
        if (amp >= 0 && raw.substring(raw.lastIndexOf('/', amp) + 1, amp).contains("=")) {
            extra = raw.substring(raw.lastIndexOf('/', amp) + 1);
            raw = raw.substring(0, raw.lastIndexOf('/', amp) + 1);
        }
        // Turning '+' into %2B first keeps it from decoding to a space; dropping trailing slashes
        // makes "/rest/x/" route like "/rest/x", and "/" becomes empty, which open and route read
        // as "/".
        r.path = URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8).replaceAll("/+$", "");
        r.lower = r.path.toLowerCase(Locale.ROOT);
        query(r, ex.getRequestURI().getRawQuery());
        query(r, extra);
        r.body = ex.getRequestBody().readAllBytes();
        // String.valueOf turns a missing Content-Type into "null", which fails the prefix test
        // instead of throwing.
        if (r.body.length > 0 && String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded"))
            query(r, r.text().replace("+", "%20")); // a browser's form: '+' is a space
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = host == null ? server.base() : "http://" + host;
        ex.getResponseHeaders().set("Connection", "close");
        try {
            r.token = token(r);
            r.user = r.token == null ? null : user(db, r.token);
            if (r.token != null && r.user == null) throw new HttpError(401, "Invalid token");
            if (r.user == null && !open(r)) throw new HttpError(401, "Token required");
            route(r);
        } catch (HttpError e) {
            json(r, e.code, error(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            json(r, 500, error(String.valueOf(e)));
        }
    }

    /**
     * Splits on '&' and on the first '=' only: "a=b=c" gives a = "b=c" and a bare "flag" gives "".
     * A '+' stays '+' in a value but becomes a space in a key. A malformed escape such as "%zz"
     * makes URLDecoder throw, and the pair is stored undecoded.
     */
    private static void query(Req r, String raw) {
        if (raw == null) return;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            String[] p = kv.split("=", 2);
            try {
                r.q.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1].replace("+", "%2B"), StandardCharsets.UTF_8) : "");
            } catch (IllegalArgumentException e) {
                r.q.put(p[0], p.length > 1 ? p[1] : "");
            }
        }
    }

    /**
     * The header wins over the query parameter. An "OAuth_Token=" prefix and then a "Bearer "
     * prefix are cut, ignoring case, so "OAuth_Token=abc" gives "abc"; a blank value gives null.
     */
    private static String token(Req r) {
        String t = r.ex.getRequestHeaders().getFirst("Authorization");
        if (t == null || t.isBlank()) t = r.p("Oauth_Token");
        if (t == null || t.isBlank()) return null;
        t = t.trim();
        if (t.regionMatches(true, 0, "OAuth_Token=", 0, 12)) t = t.substring(12);
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7);
        return t.trim();
    }

    /** The stored user with this token, or the dealer row for the application token. */
    static JsonObject user(Store db, String token) {
        if (token == null) return null;
        // The prefix is cut again so a value still carrying it matches. Users are tried before
        // dealers, so a user holding the same token wins.
        String t = token.replaceFirst("(?i)^OAuth_Token=", "").trim();
        JsonObject u = db.firstBy("users", "token", t);
        return u != null ? u : db.firstBy("dealers", "appToken", t);
    }

    /**
     * These paths must match the lower-case path exactly; open() adds prefix and substring
     * matches.
     */
    private static final List<String> OPEN = Arrays.asList("/", "/test", "/handler/smartpanicsloginhandler", "/handler/smartpanicsalarmhandler",
            "/rest/p_posicionessp", "/handler/getimage", "/handler/landinghtml", "/maps/api/place/autocomplete/json", "/maps/api/place/details/json");

    /**
     * The contains tests open any path holding "aplicaciones" or "proveedores" anywhere in it.
     */
    private static boolean open(Req r) {
        String l = r.lower.isEmpty() ? "/" : r.lower;
        return OPEN.contains(l) || l.startsWith("/gallery/") || l.startsWith("/images/") || l.startsWith("/providerimages/")
                || l.startsWith("/applicense/") || l.contains("aplicaciones") || l.contains("proveedores");
    }

    // ---- routing ------------------------------------------------------------------------------

    private void route(Req r) throws IOException {
        // The first matching branch wins. The geocode search and /rest/cuenta therefore come
        // before the generic /rest branches. The images branch cuts the 8 characters of "/images/"
        // from the case-kept path.
        String l = r.lower.isEmpty() ? "/" : r.lower;
        String[] seg = l.substring(1).split("/");
        // && binds tighter than ||, so only the alarm handler needs GET here; its other methods
        // reach Packets.alarm, while "/" and "/test" answer for any method.
        if (l.equals("/") || l.equals("/test") || l.equals("/handler/smartpanicsalarmhandler") && r.method.equals("GET")) {
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("name", Store.text(dealer(null).get("name")));
            o.addProperty("time", Store.format(System.currentTimeMillis(), Store.ISO));
            json(r, 200, o);
        } else if (l.equals("/handler/smartpanicsloginhandler")) json(r, 200, Login.login(this, r));
        else if (l.equals("/handler/getbtnpaths")) json(r, 200, Login.buttons(this, r, String.valueOf(r.p("type"))));
        else if (l.equals("/handler/smartpanicsalarmhandler")) json(r, 200, Packets.alarm(this, r));
        else if (l.equals("/rest/p_posicionessp") && r.method.equals("POST")) json(r, 200, Packets.position(this, r));
        else if (l.equals("/rest/upload/new")) json(r, 200, Uploads.upload(this, r));
        else if (l.equals("/rest/upload/get")) Uploads.file(this, r, db.files(), base(r.p("filename")));
        else if (seg[0].equals("gallery")) Uploads.file(this, r, db.files(), base(r.path));
        else if (seg[0].equals("images")) Uploads.file(this, r, db.dir().resolve("images"), r.path.substring(8));
        else if (l.equals("/handler/getimage")) Uploads.file(this, r, db.dir().resolve("images"), String.valueOf(r.p("u")).replaceFirst("^/?images/", ""));
        else if (seg[0].equals("providerimages")) Uploads.file(this, r, db.dir().resolve("images"), r.path.substring(1));
        else if (seg[0].equals("applicense")) Outside.terms(this, r, seg[1]);
        else if (l.contains("aplicaciones")) json(r, 200, Outside.countries(this, r));
        else if (l.contains("proveedores")) json(r, 200, Outside.providers(this, r));
        else if (l.startsWith("/maps/api/place/")) json(r, 200, Outside.places(this, r, seg[3]));
        else if (l.equals("/rest/search/sggeocodesearch")) json(r, 200, Outside.geocode(this, r));
        else if (l.startsWith("/sgchat/chathub/")) json(r, 200, Outside.chat(this, r, seg[2]));
        else if (l.equals("/handler/encuestahtml")) Outside.poll(this, r);
        else if (l.equals("/handler/landinghtml")) Outside.landing(this, r);
        else if (l.equals("/handler/sendpushfromqueue")) json(r, 200, Records.sendPushes(this));
        else if (l.equals("/handler/searchpost")) json(r, 200, Records.searchPost(this, r));
        else if (l.startsWith("/rest/security/modules")) json(r, 200, Records.modules(this, r, seg));
        else if (seg[0].equals("rest") && seg.length >= 3 && seg[1].equals("search")) json(r, 200, Searches.search(this, r, seg[2]));
        else if (seg[0].equals("rest") && seg.length >= 2 && seg[1].equals("cuenta")) json(r, 200, Records.account(this, r, seg));
        else if (seg[0].equals("rest") && seg.length >= 2) json(r, 200, Records.rest(this, r, seg));
        else throw new HttpError(404, "No endpoint " + r.path);
    }

    // ---- helpers shared by the endpoint classes ------------------------------------------------

    Store db() { return db; }

    StubServer server() { return server; }

    /**
     * A null, blank or unknown code falls back to the first dealers row; with no dealers, get(0)
     * throws and handle answers 500.
     */
    JsonObject dealer(String code) {
        JsonObject d = code == null || code.isBlank() ? null : db.firstBy("dealers", "dealer", code);
        return d != null ? d : db.all("dealers").get(0);
    }

    /** Account ids the caller may see, or null for all (application token). */
    static Set<String> accounts(Req r) {
        // null means no limit, which holds for no caller, for the application token, and for a
        // user row without a "cuentas" array.
        if (r.user == null || r.admin() || !r.user.has("cuentas")) return null;
        Set<String> s = new HashSet<>();
        for (JsonElement e : r.user.getAsJsonArray("cuentas")) s.add(e.getAsString());
        return s;
    }

    static Predicate<JsonObject> visible(Req r, String accountKey) {
        Set<String> a = accounts(r);
        // A trailing ".0" is dropped before the lookup, so a value read as "12.0" matches account
        // "12"; a null from Store.text becomes "null".
        return row -> a == null || a.contains(String.valueOf(Store.text(row.get(accountKey))).replaceAll("\\.0$", ""));
    }

    /**
     * Backslashes also count as separators, so "C:\dir\a.jpg" gives "a.jpg"; null gives "".
     */
    static String base(String path) {
        if (path == null) return "";
        String p = path.replace('\\', '/');
        return p.substring(p.lastIndexOf('/') + 1);
    }

    static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    /** First present value among candidate keys (any case). */
    static String pick(JsonObject o, String... keys) {
        // Candidate keys are tried in the order given, each against every entry ignoring case, and
        // JSON nulls are skipped: ("name","nombre") on {"NAME":null,"nombre":"x"} gives "x".
        for (String k : keys) for (Map.Entry<String, JsonElement> e : o.entrySet())
            if (e.getKey().equalsIgnoreCase(k) && !(e.getValue() instanceof JsonNull)) return Store.text(e.getValue());
        return null;
    }

    /**
     * "+54 (11) 555" gives "5411555"; null gives "" rather than null.
     */
    static String digits(String s) { return s == null ? "" : s.replaceAll("\\D", ""); }

    void json(Req r, int code, JsonElement body) throws IOException {
        send(r, code, "application/json; charset=utf-8", Store.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    void send(Req r, int code, String type, byte[] body) throws IOException {
        r.ex.getResponseHeaders().set("Content-Type", type);
        // HttpExchange reads -1 as no response body, so an empty body sends none; otherwise the
        // exact length is announced before writing.
        r.ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = r.ex.getResponseBody()) {
            o.write(body);
        }
    }

    static List<JsonObject> where(List<JsonObject> rows, Predicate<JsonObject> p) {
        return rows.stream().filter(p).collect(Collectors.toList());
    }

    static String newKey() { return UUID.randomUUID().toString(); }

    static List<String> list(String csv) {
        List<String> l = new ArrayList<>();
        // Items are trimmed and blank ones skipped: " a, ,b" gives [a, b]; null gives an empty
        // list.
        if (csv != null) for (String s : csv.split(",")) if (!s.isBlank()) l.add(s.trim());
        return l;
    }
}
