package com.renvatro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

/**
 * Part of the stand-in for the monitoring center's server ({@link StubServer}).
 * Files. POST /rest/upload/new?search=renvatroMiscFile[&path=...] takes either a
 * multipart/form-data body (every part with a filename is a file) or the raw file as the body
 * (name from the query's filename/name, the X-File-Name header or a Content-Disposition header,
 * else generated from the type). Each file is kept under its own (base) name in the working data
 * dir's files/ (table uploads describes it) and the answer is a JSON array with one
 * {"success":true,"name","path","mimetype","size","url"} per file. GET /gallery/<name>,
 * /rest/upload/get?filename=<name> serve them; /images/..., /handler/getImage?u=/images/...,
 * /providerImages/<appId>/<id>.jpeg serve the data set's images/.
 */
final class Uploads {
    private Uploads() {
    }

    static JsonArray upload(Api api, Api.Req r) throws IOException {
        String type = String.valueOf(r.ex.getRequestHeaders().getFirst("Content-Type"));
        JsonArray out = new JsonArray();
        int b = type.toLowerCase(Locale.ROOT).indexOf("boundary=");
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/") && b >= 0) {
            byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(r.body, boundary, 0);
            while (pos >= 0) {
                int start = pos + boundary.length + 2, next = indexOf(r.body, boundary, start);
                if (next < 0) break;
                int headEnd = indexOf(r.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd > 0 && headEnd < next) {
                    String head = new String(r.body, start, headEnd - start, StandardCharsets.UTF_8);
                    String name = param(head, "filename");
                    if (name != null) {
                        String mime = header(head, "content-type");
                        byte[] data = java.util.Arrays.copyOfRange(r.body, headEnd + 4, next - 2);
                        out.add(store(api, r, name, mime, data));
                    }
                }
                pos = next;
            }
        } else if (r.body.length > 0) {
            String name = Packets.first(Packets.first(r.p("filename"), r.p("name")), r.ex.getRequestHeaders().getFirst("X-File-Name"));
            String cd = r.ex.getRequestHeaders().getFirst("Content-Disposition");
            if (name == null && cd != null) name = param(cd, "filename");
            if (name == null) name = "upload-" + System.currentTimeMillis() + "." + type.replaceFirst("^.*/", "").replaceFirst(";.*", "").replace("jpeg", "jpg");
            out.add(store(api, r, name, type, r.body));
        }
        if (out.size() == 0) throw new Api.HttpError(400, "No file");
        return out;
    }

    private static JsonObject store(Api api, Api.Req r, String name, String mime, byte[] data) throws IOException {
        String base = Api.base(name);
        if (base.isBlank() || base.startsWith(".")) throw new Api.HttpError(400, "Bad file name");
        Files.write(api.db().files().resolve(base), data);
        JsonObject row = new JsonObject();
        row.addProperty("name", base);
        row.addProperty("path", Packets.first(r.p("path"), ""));
        row.addProperty("mimetype", mime);
        row.addProperty("size", data.length);
        row.addProperty("date", Store.format(System.currentTimeMillis(), Store.ISO));
        row.add("usu_iid", r.user == null ? null : r.user.get("Id"));
        api.db().insert("uploads", row);
        JsonObject o = row.deepCopy();
        o.addProperty("success", true);
        o.addProperty("url", r.base + "/gallery/" + base);
        return o;
    }

    /** Serves dir/rel (no way out of dir); 404 if absent. */
    static void file(Api api, Api.Req r, Path dir, String rel) throws IOException {
        Path f = dir.resolve(rel.replaceFirst("^/+", "")).normalize();
        if (!f.startsWith(dir.normalize()) || !Files.isRegularFile(f)) {
            // the same name in another case
            Path alt = null;
            if (f.startsWith(dir.normalize()) && Files.isDirectory(f.getParent()))
                try (var s = Files.list(f.getParent())) {
                    alt = s.filter(x -> x.getFileName().toString().equalsIgnoreCase(f.getFileName().toString())).findFirst().orElse(null);
                }
            if (alt == null) throw new Api.HttpError(404, "No file " + rel);
            api.send(r, 200, mime(alt), Files.readAllBytes(alt));
            return;
        }
        api.send(r, 200, mime(f), Files.readAllBytes(f));
    }

    private static String mime(Path f) {
        String n = f.getFileName().toString().toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".3gp") || n.endsWith(".3gpp")) return "audio/3gpp";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".txt") || n.endsWith(".log")) return "text/plain";
        return "application/octet-stream";
    }

    private static String param(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)" + key + "=\"?([^\";\r\n]*)\"?").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static String header(String head, String name) {
        for (String l : head.split("\r\n")) if (l.toLowerCase(Locale.ROOT).startsWith(name + ":")) return l.substring(name.length() + 1).trim();
        return "application/octet-stream";
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
