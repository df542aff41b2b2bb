package com.renvatro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Part of the stand-in for the monitoring center's server ({@link StubServer}).
 * The fixed outside hosts' paths (reached through the app's settings that point them here), the
 * chat hub's HTTP side, address search and the poll page.
 * <ul>
 * <li>GET /applicense/LANG/terms.json → {"TERMS":text} of table terms (404 for another language).</li>
 * <li>GET any path with "aplicaciones" (e.g. /aplicaciones/APPID/paises, or ?idApp=) → Country
 * {"aplicacionPaises":[{"idPais","idApp","pais":{"idPais","nombre"}}]} of the app's countries.</li>
 * <li>GET any path with "proveedores" (e.g. /proveedores/COUNTRYID/APPID, or ?idPais=&idApp=) →
 * [{"id","nombre","ip","puerto","dealer"}]; the ip "@self" is this server.</li>
 * <li>GET /providerImages/APPID/ID.jpeg → the data set's image.</li>
 * <li>GET /maps/api/place/autocomplete/json?input=&key=&language= and /details/json?placeid=&key=
 * → Google Places' own answer shapes from table places; a key other than t_parametros
 * KEYGOOGLEMAPS gives status REQUEST_DENIED.</li>
 * <li>GET /Rest/Search/SgGeocodeSearch?GPSLatitude=&GPSLongitude= → rows[0].ResultAddress, the
 * nearest place.</li>
 * <li>POST /sgChat/ChatHub/negotiate → SignalR negotiation (WebSockets); POST /sgChat/ChatHub/send
 * {"room","from","text"} → an operator's message into the room (stored and passed on).</li>
 * <li>GET /handler/EncuestaHTML?Id=&imei= → the poll's questions as an HTML form; its POST stores
 * the answers and marks the poll answered (enr_estado 1).</li>
 * <li>GET /handler/LandingHtml?imei= → the center's registration page for an unknown device (the
 * dealer's Config.landingMobileUrl): a form for name and phone; its POST binds the device to the
 * phone with that name and phone and calls the app's bridge Android.webViewSuccess() (unknown:
 * Android.webViewError()).</li>
 * </ul>
 */
final class Outside {
    private Outside() {
    }

    static void terms(Api api, Api.Req r, String lang) throws IOException {
        JsonObject t = api.db().firstBy("terms", "lang", lang);
        if (t == null) throw new Api.HttpError(404, "No terms for " + lang);
        JsonObject o = new JsonObject();
        o.add("TERMS", t.get("TERMS"));
        o.add("VERSION", t.get("version"));
        api.json(r, 200, o);
    }

    private static List<String> numbers(Api.Req r) {
        List<String> n = new ArrayList<>();
        for (String s : r.path.split("/")) if (s.matches("\\d+")) n.add(s);
        return n;
    }

    static JsonObject countries(Api api, Api.Req r) {
        List<String> n = numbers(r);
        String app = Packets.first(Packets.first(r.p("idApp"), r.p("appId")), n.isEmpty() ? null : n.get(0));
        JsonArray a = new JsonArray();
        for (JsonObject c : Api.where(api.db().all("countries"), Searches.eq("idApp", app))) {
            JsonObject o = new JsonObject(), pais = new JsonObject();
            o.add("idPais", c.get("idPais"));
            o.add("idApp", c.get("idApp"));
            pais.add("idPais", c.get("idPais"));
            pais.add("nombre", c.get("nombre"));
            o.add("pais", pais);
            a.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("aplicacionPaises", a);
        return out;
    }

    static JsonArray providers(Api api, Api.Req r) {
        List<String> n = numbers(r);
        String country = Packets.first(Packets.first(r.p("idPais"), r.p("countryId")), n.isEmpty() ? null : n.get(0));
        String app = Packets.first(Packets.first(r.p("idApp"), r.p("appId")), n.size() < 2 ? null : n.get(1));
        JsonArray a = new JsonArray();
        for (JsonObject p : Api.where(api.db().all("providers"), Searches.eq("idPais", country).and(Searches.eq("idApp", app)))) {
            if ("@self".equals(Store.text(p.get("ip")))) {
                p.addProperty("ip", r.base.replaceFirst(":\\d+$", ""));
                p.addProperty("puerto", Integer.parseInt(r.base.replaceFirst("^.*:", "")));
            }
            p.add("id", p.remove("Id"));
            a.add(p);
        }
        return a;
    }

    static JsonObject places(Api api, Api.Req r, String kind) {
        JsonObject out = new JsonObject();
        JsonObject key = api.db().firstBy("t_parametros", "par_ccodigo", "KEYGOOGLEMAPS");
        if (key == null || !Store.text(key.get("par_cvalor")).equals(r.p("key"))) {
            out.addProperty("status", "REQUEST_DENIED");
            out.addProperty("error_message", "The provided API key is invalid.");
            if (kind.equals("autocomplete")) out.add("predictions", new JsonArray());
            return out;
        }
        if (kind.equals("autocomplete")) {
            // Google reads the query form-encoded: a '+' in the input is a space.
            String in = String.valueOf(r.p("input")).replace('+', ' ').toLowerCase(Locale.ROOT).trim();
            JsonArray a = new JsonArray();
            for (JsonObject p : api.db().all("places")) {
                String d = Store.text(p.get("description"));
                if (in.isEmpty() || !d.toLowerCase(Locale.ROOT).contains(in)) continue;
                JsonObject o = new JsonObject(), f = new JsonObject();
                // Google Places Autocomplete predictions also carry fields such as
                // matched_substrings, terms and types, and its matching is not a plain substring
                // test; this stub builds only description, place_id and structured_formatting, and
                // an empty input yields no predictions at all.
                o.add("description", p.get("description"));
                o.add("place_id", p.get("place_id"));
                f.add("main_text", p.get("name"));
                f.addProperty("secondary_text", d.substring(Math.min(d.length(), Store.text(p.get("name")).length())).replaceFirst("^,\\s*", ""));
                o.add("structured_formatting", f);
                a.add(o);
            }
            out.add("predictions", a);
            out.addProperty("status", a.size() == 0 ? "ZERO_RESULTS" : "OK");
            return out;
        }
        JsonObject p = api.db().firstBy("places", "place_id", r.p("placeid"));
        if (p == null) {
            out.addProperty("status", "NOT_FOUND");
            return out;
        }
        // Google's Place Details answer carries more fields by default, such as
        // address_components; this stub fills only place_id, name, formatted_address and geometry.
        JsonObject res = new JsonObject(), geo = new JsonObject(), vp = new JsonObject();
        res.add("place_id", p.get("place_id"));
        res.add("name", p.get("name"));
        res.add("formatted_address", p.get("description"));
        geo.add("location", latLng(p.get("lat"), p.get("lng")));
        // The viewport is a fixed box of 0.005 degrees each way around the stored point, rounded
        // to six decimals by num, unlike Google Places, which returns the place's own viewport.
        double d = 0.005;
        vp.add("northeast", latLng(num(p.get("lat"), d), num(p.get("lng"), d)));
        vp.add("southwest", latLng(num(p.get("lat"), -d), num(p.get("lng"), -d)));
        geo.add("viewport", vp);
        res.add("geometry", geo);
        out.add("result", res);
        out.addProperty("status", "OK");
        return out;
    }

    private static JsonElement num(JsonElement e, double add) {
        return new com.google.gson.JsonPrimitive(Math.round((e.getAsDouble() + add) * 1e6) / 1e6);
    }

    private static JsonObject latLng(JsonElement lat, JsonElement lng) {
        JsonObject o = new JsonObject();
        o.add("lat", lat);
        o.add("lng", lng);
        return o;
    }

    static JsonObject geocode(Api api, Api.Req r) {
        JsonObject row = new JsonObject();
        row.addProperty("ResultAddress", address(api.db(), r.p("GPSLatitude"), r.p("GPSLongitude")));
        JsonArray a = new JsonArray();
        a.add(row);
        JsonObject o = Api.ok();
        o.addProperty("total", 1);
        o.add("rows", a);
        return o;
    }

    /** The nearest stored place within 5 km, else the coordinates themselves. */
    static String address(Store db, String lat, String lng) {
        Double a = Store.number(lat), b = Store.number(lng);
        if (a == null || b == null) return "N/A";
        JsonObject best = null;
        double bestD = 5000;
        for (JsonObject p : db.all("places")) {
            double d = metres(a, b, p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
            if (d <= bestD) {
                bestD = d;
                best = p;
            }
        }
        return best != null ? Store.text(best.get("description")) : String.format(Locale.US, "%.5f, %.5f", a, b);
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    static JsonObject chat(Api api, Api.Req r, String what) {
        if (what.equals("negotiate")) {
            JsonObject o = new JsonObject(), t = new JsonObject();
            String id = Api.newKey();
            // connectionToken is sent alongside negotiateVersion 0, while ASP.NET Core SignalR
            // adds that field only from negotiate version 1; the generated id is kept nowhere, so
            // ChatHub.connect accepts a socket whatever id it names, where SignalR rejects an
            // unknown one.
            o.addProperty("connectionId", id);
            o.addProperty("connectionToken", id);
            o.addProperty("negotiateVersion", 0);
            t.addProperty("transport", "WebSockets");
            t.add("transferFormats", Store.GSON.toJsonTree(List.of("Text", "Binary")));
            JsonArray a = new JsonArray();
            a.add(t);
            o.add("availableTransports", a);
            return o;
        }
        if (!what.equals("send") || !r.method.equals("POST")) throw new Api.HttpError(404, "No hub call " + what);
        JsonObject b = r.json();
        JsonObject row = api.server().hub.post(Api.pick(b, "room"), Packets.first(Api.pick(b, "from"), "0"), "OP",
                Packets.first(Api.pick(b, "username"), "Operador"), Api.pick(b, "text"));
        if (row == null) throw new Api.HttpError(404, "No room");
        return row;
    }

    static void poll(Api api, Api.Req r) throws IOException {
        Store db = api.db();
        JsonObject poll = db.first("polls", p -> Store.eq(p.get("enr_enc_idKey"), r.p("Id")) && Store.eq(p.get("enr_eprcuser"), r.p("imei")));
        if (poll == null) throw new Api.HttpError(404, "No poll " + r.p("Id"));
        JsonObject enc = db.firstBy("encuestas", "enc_idKey", r.p("Id"));
        JsonArray questions = enc == null ? new JsonArray() : enc.getAsJsonArray("preguntas");
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(Store.text(poll.get("enr_enc_name")))).append("</title></head><body><h1>").append(esc(Store.text(poll.get("enr_enc_name")))).append("</h1>");
        if (r.method.equals("POST")) {
            JsonObject answers = new JsonObject();
            for (JsonElement q : questions) {
                String id = Store.text(q.getAsJsonObject().get("id"));
                answers.addProperty(id, r.p("q_" + id));
            }
            JsonObject c = new JsonObject();
            c.addProperty("enr_estado", 1);
            c.add("respuestas", answers);
            c.addProperty("enr_fecha_respuesta", Store.format(System.currentTimeMillis(), Store.ISO));
            db.update("polls", poll.get("Id").getAsLong(), c);
            h.append("<p id=\"done\">¡Gracias! Respuestas recibidas.</p>");
        } else if (Store.eq(poll.get("enr_estado"), "1")) {
            h.append("<p id=\"done\">Encuesta ya respondida.</p>");
        } else {
            h.append("<form method=\"post\"><input type=\"hidden\" name=\"Id\" value=\"").append(esc(r.p("Id")))
                    .append("\"><input type=\"hidden\" name=\"imei\" value=\"").append(esc(r.p("imei")))
                    .append("\"><input type=\"hidden\" name=\"oauth_token\" value=\"").append(esc(r.token)).append("\">");
            for (JsonElement q : questions) {
                JsonObject o = q.getAsJsonObject();
                String id = Store.text(o.get("id"));
                h.append("<p>").append(esc(Store.text(o.get("texto")))).append("</p>");
                for (JsonElement opt : o.getAsJsonArray("opciones"))
                    h.append("<label><input type=\"radio\" name=\"q_").append(id).append("\" value=\"").append(esc(opt.getAsString()))
                            .append("\">").append(esc(opt.getAsString())).append("</label><br>");
            }
            h.append("<button type=\"submit\">Enviar</button></form>");
        }
        api.send(r, 200, "text/html; charset=utf-8", h.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    static void landing(Api api, Api.Req r) throws IOException {
        Store db = api.db();
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Registro</title></head><body><h1>")
                .append(esc(Store.text(api.dealer(null).get("name")))).append("</h1>");
        String call = "webViewLoaded";
        if (r.method.equals("POST")) {
            String name = r.p("Nombre"), phone = r.p("Telefono"), imei = r.p("imei");
            JsonObject sp = name == null || imei == null || imei.isBlank() ? null : db.first("smartpanics", p -> name.trim().equalsIgnoreCase(Store.text(p.get("Nombre")))
                    && !Api.digits(phone).isEmpty() && Api.digits(phone).equals(Api.digits(Store.text(p.get("Telefono")))));
            if (sp == null) {
                h.append("<p id=\"error\">No encontramos ese nombre y teléfono.</p>");
                call = "webViewError";
            } else {
                String old = Store.text(sp.get("Imei"));
                JsonObject bind = new JsonObject();
                bind.addProperty("Imei", imei);
                db.update("smartpanics", sp.get("Id").getAsLong(), bind);
                if (old != null && !old.isBlank() && !old.equals(imei)) Login.moveDevice(db, old, imei);
                h.append("<p id=\"done\">Registro completo.</p>");
                call = "webViewSuccess";
            }
        } else {
            h.append("<form method=\"post\"><input type=\"hidden\" name=\"imei\" value=\"").append(esc(r.p("imei")))
                    .append("\"><input name=\"Nombre\"><input name=\"Telefono\" type=\"tel\"><button type=\"submit\">Registrarme</button></form>");
        }
        h.append("<script>if (window.Android) Android.").append(call).append("();</script></body></html>");
        api.send(r, 200, "text/html; charset=utf-8", h.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
