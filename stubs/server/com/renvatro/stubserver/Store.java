package com.renvatro.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stand-in for the monitoring center's database: named tables of JSON rows, one file per table
 * (tables/NAME.json, a JSON array) in the working data dir, with the ExtJS-style search the app
 * sends (filter property/value pairs with operators, sort, start/limit/page). Every row has a
 * numeric "Id". The working dir is seeded from the tracked data dir on first start and on
 * {@link #reset()}; string values of the form "@now-2d3h|PATTERN" in the seed become that date
 * (default pattern ISO) at seeding, so the data set stays recent. Every change is written back to
 * the working copy at once.
 */
public class Store {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String ISO = "yyyy-MM-dd'T'HH:mm:ss";
    static final String US = "M/d/yyyy hh:mm:ss a";

    private final Path seed, dir;
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();

    public Store(Path seed, Path dir) throws IOException {
        this.seed = seed;
        this.dir = dir;
        if (!Files.isDirectory(dir.resolve("tables"))) copySeed(seed, dir);
        load();
    }

    /** Back to the seed, as on a first start: the working dir (tables and stored files) copied again. */
    public synchronized void reset() {
        try {
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
            }
            copySeed(seed, dir);
            load();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void load() throws IOException {
        tables.clear();
        try (Stream<Path> s = Files.list(dir.resolve("tables"))) {
            for (Path p : s.filter(f -> f.toString().endsWith(".json")).sorted().collect(Collectors.toList())) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : JsonParser.parseString(Files.readString(p)).getAsJsonArray()) rows.add(e.getAsJsonObject());
                tables.put(p.getFileName().toString().replace(".json", ""), rows);
            }
        }
        Files.createDirectories(files());
    }

    public Path dir() { return dir; }

    public Path files() { return dir.resolve("files"); }

    private static void copySeed(Path seed, Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(seed)) {
            for (Path p : s.collect(Collectors.toList())) {
                Path t = dir.resolve(seed.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else if (p.getParent().getFileName().toString().equals("tables") && p.toString().endsWith(".json"))
                    Files.writeString(t, GSON.toJson(resolveDates(JsonParser.parseString(Files.readString(p)))));
                else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static final Pattern NOW = Pattern.compile("@now(?:([+-])(?:(\\d+)d)?(?:(\\d+)h)?(?:(\\d+)m)?)?(?:\\|(.*))?");

    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(resolveDates(x));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), resolveDates(x.getValue()));
            return o;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = NOW.matcher(e.getAsString());
            if (m.matches()) {
                long off = 60_000L * (60L * 24 * num(m.group(2)) + 60L * num(m.group(3)) + num(m.group(4)));
                long t = System.currentTimeMillis() + ("-".equals(m.group(1)) ? -off : off);
                return new JsonPrimitive(format(t, m.group(5) == null ? ISO : m.group(5)));
            }
        }
        return e;
    }

    private static long num(String s) { return s == null ? 0 : Long.parseLong(s); }

    public static String format(long t, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(t));
    }

    // ---- rows -------------------------------------------------------------------------------

    private List<JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** Copies of the table's rows: changing them changes nothing stored. */
    public synchronized List<JsonObject> all(String table) {
        return rows(table).stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    public synchronized JsonObject get(String table, long id) {
        return first(table, r -> r.has("Id") && r.get("Id").getAsLong() == id);
    }

    public synchronized JsonObject first(String table, Predicate<JsonObject> p) {
        return rows(table).stream().filter(p).findFirst().map(JsonObject::deepCopy).orElse(null);
    }

    public synchronized JsonObject firstBy(String table, String key, String value) {
        return value == null ? null : first(table, r -> eq(r.get(key), value));
    }

    /** Adds a row with the next free Id (an Id <= 0 or missing in the row counts as "new"). */
    public synchronized JsonObject insert(String table, JsonObject row) {
        List<JsonObject> rows = rows(table);
        long id = rows.stream().filter(r -> r.has("Id")).mapToLong(r -> r.get("Id").getAsLong()).max().orElse(0) + 1;
        row.addProperty("Id", id);
        rows.add(row.deepCopy());
        save(table);
        return row;
    }

    /** Merges the given fields into the row with this Id; the Id itself stays. */
    public synchronized JsonObject update(String table, long id, JsonObject fields) {
        JsonObject row = rows(table).stream().filter(r -> r.has("Id") && r.get("Id").getAsLong() == id).findFirst().orElse(null);
        if (row == null) return null;
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) if (!e.getKey().equals("Id")) row.add(e.getKey(), e.getValue().deepCopy());
        save(table);
        return row.deepCopy();
    }

    public synchronized boolean delete(String table, long id) {
        boolean gone = rows(table).removeIf(r -> r.has("Id") && r.get("Id").getAsLong() == id);
        if (gone) save(table);
        return gone;
    }

    public synchronized void save(String table) {
        try {
            Path t = dir.resolve("tables").resolve(table + ".json"), tmp = t.resolveSibling(table + ".json.tmp");
            Files.writeString(tmp, GSON.toJson(tables.get(table)), StandardCharsets.UTF_8);
            Files.move(tmp, t, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- search -----------------------------------------------------------------------------

    /** Result of a search: the page of rows and the count before paging. */
    public static class Page {
        public final List<JsonObject> rows;
        public final int total;

        Page(List<JsonObject> rows, int total) { this.rows = rows; this.total = total; }

        public JsonObject envelope() {
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("total", total);
            JsonArray a = new JsonArray();
            rows.forEach(a::add);
            o.add("rows", a);
            return o;
        }
    }

    /**
     * Filters (ExtJS JSON array of {property, value}; operators after ':'), sorts (JSON array of
     * {property, direction}) and pages the given rows. A filter on a property that no row of the
     * set has (and no leading-underscore variant of) is not a column and is ignored.
     */
    public static Page search(List<JsonObject> rows, String filter, String sort, Integer start, Integer limit, Integer page) {
        List<JsonObject> out = new ArrayList<>(rows);
        for (JsonObject f : objects(filter)) {
            if (!f.has("property")) continue;
            String prop = f.get("property").getAsString(), op = "";
            int c = prop.indexOf(':');
            if (c >= 0) { op = prop.substring(c + 1).toUpperCase(Locale.ROOT); prop = prop.substring(0, c); }
            String key = column(rows, prop);
            if (key == null) continue;
            JsonElement v = f.get("value");
            String value = v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
            String o = op;
            out.removeIf(r -> !matches(r.get(key), o, value));
        }
        for (JsonObject s : reversed(objects(sort))) {
            String key = column(rows, s.get("property").getAsString());
            if (key == null) continue;
            Comparator<JsonObject> cmp = (a, b) -> compare(a.get(key), b.get(key));
            if (s.has("direction") && s.get("direction").getAsString().equalsIgnoreCase("DESC")) cmp = cmp.reversed();
            out.sort(cmp);
        }
        int total = out.size();
        // The app pages with "page=N&start=0&limit=L": a page past the first counts even when start is 0.
        int from = Math.max(start != null ? start : 0, page != null && limit != null ? Math.max(0, (page - 1) * limit) : 0);
        int to = limit != null && limit > 0 ? Math.min(total, from + limit) : total;
        return new Page(from >= total ? new ArrayList<>() : new ArrayList<>(out.subList(from, to)), total);
    }

    private static String column(List<JsonObject> rows, String prop) {
        for (String k : new String[]{prop, prop.startsWith("_") ? prop.substring(1) : "_" + prop})
            for (JsonObject r : rows) for (String have : r.keySet()) if (have.equalsIgnoreCase(k)) return have;
        return null;
    }

    private static <T> List<T> reversed(List<T> l) {
        List<T> r = new ArrayList<>(l);
        java.util.Collections.reverse(r);
        return r;
    }

    static List<JsonObject> objects(String json) {
        List<JsonObject> out = new ArrayList<>();
        if (json == null || json.isBlank()) return out;
        try {
            JsonElement e = JsonParser.parseString(json.trim().startsWith("(") ? json.trim().substring(1) : json);
            if (e.isJsonObject()) out.add(e.getAsJsonObject());
            else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) out.add(x.getAsJsonObject());
        } catch (RuntimeException e) {
            // a malformed filter (the app builds some by concatenation): its {...} pieces
            Matcher m = Pattern.compile("\\{[^{}]*\\}").matcher(json);
            while (m.find()) {
                try {
                    out.add(JsonParser.parseString(m.group()).getAsJsonObject());
                } catch (RuntimeException ignored) {
                    // not an object
                }
            }
        }
        return out;
    }

    static boolean matches(JsonElement cell, String op, String value) {
        String s = text(cell);
        switch (op) {
            case "": return cell != null && eq(cell, value);
            case "NOT": case "NOTININT": case "NOTIN": return !inList(cell, value);
            case "IN": case "ININT": return inList(cell, value);
            case "LIKE": return s != null && s.toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
            case "LIKENOT": return s == null || !s.toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
            case "ISNOTNULLOREMPTYTRIM": return s != null && !s.trim().isEmpty();
            case "ISNULLOREMPTYTRIM": return s == null || s.trim().isEmpty();
            case "GT": return s != null && compare(cell, new JsonPrimitive(value)) > 0;
            case "GE": case "GTE": return s != null && compare(cell, new JsonPrimitive(value)) >= 0;
            case "LT": return s != null && compare(cell, new JsonPrimitive(value)) < 0;
            case "LE": case "LTE": return s != null && compare(cell, new JsonPrimitive(value)) <= 0;
            default: return true;
        }
    }

    private static boolean inList(JsonElement cell, String list) {
        for (String v : list.split(",")) if (eq(cell, v.trim())) return true;
        return false;
    }

    static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Loose equality: numbers by value, booleans against 1/0, text ignoring case. */
    static boolean eq(JsonElement cell, String value) {
        String s = text(cell);
        if (s == null) return value == null;
        if (value == null) return false;
        Double a = number(s), b = number(value);
        if (a != null && b != null) return a.doubleValue() == b.doubleValue();
        if (cell.isJsonPrimitive() && cell.getAsJsonPrimitive().isBoolean())
            return s.equalsIgnoreCase(value) || (cell.getAsBoolean() ? "1" : "0").equals(value);
        return s.equalsIgnoreCase(value);
    }

    static Double number(String s) {
        if (s == null || s.isBlank()) return null;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Orders dates as dates (any format the app uses), numbers as numbers, the rest as text. */
    static int compare(JsonElement a, JsonElement b) {
        String x = text(a), y = text(b);
        if (x == null || y == null) return x == null ? (y == null ? 0 : -1) : 1;
        Long dx = date(x), dy = date(y);
        if (dx != null && dy != null) return Long.compare(dx, dy);
        Double nx = number(x), ny = number(y);
        if (nx != null && ny != null) return Double.compare(nx, ny);
        return x.compareToIgnoreCase(y);
    }

    private static final Pattern MS_DATE = Pattern.compile("\\\\?/Date\\((-?\\d+)\\)\\\\?/");
    private static final String[] DATE_FORMATS = {ISO, "yyyy-MM-dd HH:mm:ss", US, "M/d/yyyy", "MM-dd-yyyy HH:mm:ss",
            "MM-dd-yyyy", "yyyy-MM-dd", "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm"};

    /**
     * Millis of a date text, or null. The app sends "\/Date(ms)\/" with the phone's zone offset
     * added (local wall time written as UTC), so that offset is taken off again.
     */
    static Long date(String s) {
        Matcher m = MS_DATE.matcher(s.trim());
        if (m.matches()) {
            long t = Long.parseLong(m.group(1));
            return t - TimeZone.getDefault().getOffset(t);
        }
        if (s.length() < 8 || !s.matches("^\\d{1,4}[-/]\\d{1,2}[-/]\\d{1,4}.*")) return null;
        try {
            return java.time.OffsetDateTime.parse(s.trim()).toInstant().toEpochMilli(); // "...Z", "...+03:00"
        } catch (java.time.format.DateTimeParseException ignored) {
            // a local date text
        }
        for (String f : DATE_FORMATS) {
            SimpleDateFormat p = new SimpleDateFormat(f, Locale.US);
            p.setLenient(false);
            java.text.ParsePosition pos = new java.text.ParsePosition(0);
            Date d = p.parse(s.trim(), pos);
            if (d != null && pos.getIndex() == s.trim().length()) return d.getTime();
        }
        return null;
    }
}
