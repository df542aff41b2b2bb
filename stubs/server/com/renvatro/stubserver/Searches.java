package com.renvatro.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the monitoring center's server ({@link StubServer}).
 * GET /rest/search/NAME: every search answers {"success":true,"total":n,"rows":[...]} after the
 * app's filter/sort/start/limit/page (Store.search). The rows are those of the table named below,
 * narrowed to the caller's accounts (users.cuentas; the application token sees all) and by the
 * named query parameters where the app sends them instead of a filter. A NAME that is a table
 * (e.g. t_parametros, servtec, t_tiposervicio, vehicle, p_posicionesSP, message) is searched as it
 * is.
 */
final class Searches {
    private Searches() {
    }

    static JsonObject search(Api api, Api.Req r, String name) {
        Store db = api.db();
        List<JsonObject> rows;
        String filter = r.p("filter"), sort = r.p("sort");
        switch (name) {
            case "smartpaniccuenta":
                rows = Api.where(phones(db), Api.visible(r, "CuentaId"));
                break;
            case "spcuentaseguimiento": // the group's phones that report their position
                rows = Api.where(phones(db), Api.visible(r, "CuentaId").and(p -> Login.config(p).has("trackingEnabled")
                        && Login.config(p).get("trackingEnabled").getAsInt() == 2));
                for (JsonObject p : rows) {
                    List<JsonObject> last = lastPositions(db, Store.text(p.get("Imei")), 1);
                    if (!last.isEmpty()) for (String k : new String[]{"sp_rLatitud", "sp_rLongitud", "sp_iRumbo", "sp_tfechahora"}) p.add(k, last.get(0).get(k));
                }
                break;
            case "p_posicionessp":
                rows = db.all("p_posicionessp");
                if (sort == null) sort = "[{\"property\":\"sp_tfechahora\",\"direction\":\"DESC\"}]";
                break;
            case "tgposicionesgps": // fechaDesde / fechaHasta bound the raw GPS time
                filter = filter == null ? null : filter.replace("\"fechaDesde\"", "\"gps_tRawfechahora:GE\"").replace("\"fechaHasta\"", "\"gps_tRawfechahora:LE\"");
                rows = Api.where(db.all("tgposicionesgps"), Api.visible(r, "gps_idCuenta"));
                break;
            case "cuentabydealerawcc":
                rows = Api.where(db.all("cuentas"), Api.visible(r, "Id").and(eq("Id", r.p("cuentaId"))));
                break;
            case "reportehistorico":
                rows = history(r, db);
                if (sort == null) sort = "[{\"property\":\"rec_tfechahora\",\"direction\":\"" + (String.valueOf(r.p("OrdenarFecha")).equalsIgnoreCase("DESC") ? "DESC" : "ASC") + "\"}]";
                break;
            case "awcc_imagenesdeeventos":
                rows = Api.where(db.all("imagenes_eventos"), Api.visible(r, "cue_iid").and(eq("cue_iid", r.p("cue_iid"))));
                break;
            case "vehicle":
                rows = Api.where(db.all("vehicle"), Api.visible(r, "cue_iid"));
                break;
            case "m_cuentas_video":
            case "m_cuentas_video_links":
                rows = Api.where(db.all(name), Api.visible(r, "cue_iid"));
                break;
            case "sertecCreaDesdeSp":
            case "serteccreadesdesp":
                rows = List.of(Records.createService(api, r));
                break;
            case "getsmartpanicchats":
                rows = chats(db, r);
                break;
            case "getchatmessages":
                rows = Api.where(db.all("chat_messages"), eq("chs_idKey", r.p("chatid")));
                break;
            case "geteventosmientorno":
                return environment(db, r);
            case "geteventosestoyaqui":
                rows = hereIAm(api, r);
                if (sort == null) sort = "[{\"property\":\"rec_isoFechaHora\",\"direction\":\"DESC\"}]";
                break;
            case "getmultimediaevento":
                rows = new ArrayList<>();
                for (JsonObject m : Api.where(db.all("multimedia_eventos"), eq("rec_iid", r.p("eventId")))) {
                    m.addProperty("urlMedia", r.base + "/gallery/" + Store.text(m.get("archivo")));
                    rows.add(m);
                }
                break;
            case "getcomandosremotos": // one row: the account's commands {"comandoList":[...]}
                rows = new ArrayList<>();
                List<JsonObject> cmds = Api.where(db.all("comandos"), Api.visible(r, "cuentaId").and(eq("cuentaId", r.p("cuentaId"))));
                if (!cmds.isEmpty()) {
                    JsonObject c = new JsonObject();
                    c.add("comandoList", Api.array(cmds));
                    rows.add(c);
                }
                break;
            case "enviarcomando":
                rows = List.of(Records.sendCommand(api, r));
                break;
            case "getcomandosenviados":
                rows = Api.where(db.all("comandos_enviados"), Api.visible(r, "cuentaId").and(eq("cuentaId", r.p("cuentaId"))));
                if (sort == null) sort = "[{\"property\":\"Id\",\"direction\":\"DESC\"}]";
                break;
            case "getevento":
                rows = Api.where(db.all("eventos"), Api.visible(r, "rec_iidcuenta").and(eq("Id", r.p("id"))));
                break;
            case "message": // inbox of the calling user
                rows = Api.where(db.all("messages"), m -> r.admin() || Store.eq(m.get("usu_iid"), Store.text(r.user.get("Id"))));
                if (sort == null) sort = "[{\"property\":\"dateCreated\",\"direction\":\"DESC\"}]";
                break;
            case "p_encuesta_respondidassearch":
                rows = db.all("polls");
                break;
            case "tggeofensebydealer":
                rows = db.all("geofense");
                break;
            default:
                rows = db.all(name);
                if (rows.isEmpty()) throw new Api.HttpError(404, "No search " + name);
        }
        return Store.search(rows, filter, sort, r.i("start"), r.i("limit"), r.i("page")).envelope();
    }

    static Predicate<JsonObject> eq(String key, String value) {
        return row -> value == null || value.isBlank() || Store.eq(row.get(key), value);
    }

    /** The phones with their user's name and picture (users table). */
    static List<JsonObject> phones(Store db) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : db.all("smartpanics")) {
            JsonObject row = p.deepCopy(), u = db.get("users", p.get("usu_iid").getAsLong());
            if (u != null) {
                row.add("usu_cimagen", u.get("usu_cimagen"));
                row.add("usu_cnombre", u.get("usu_cnombre"));
            }
            out.add(row);
        }
        return out;
    }

    /** ReporteHistorico: events of the accounts in Cuentas, in [FechaDesde, FechaHasta], of the Alertas/Tipos asked. */
    private static List<JsonObject> history(Api.Req r, Store db) {
        List<String> accounts = Api.list(r.p("Cuentas"));
        Set<String> visible = Api.accounts(r);
        Long from = day(r.p("FechaDesde"), false), to = day(r.p("FechaHasta"), true);
        List<String> types = Api.list(r.p("Tipos"));
        String alerts = r.p("Alertas");
        return Api.where(db.all("eventos"), e -> {
            String acc = Store.text(e.get("rec_iidcuenta"));
            if (!accounts.isEmpty() && accounts.stream().noneMatch(a -> Store.eq(e.get("rec_iidcuenta"), a))) return false;
            if (visible != null && !visible.contains(acc)) return false;
            Long t = Store.date(Store.text(e.get("rec_isoFechaHora")));
            if (from != null && (t == null || t < from) || to != null && (t == null || t > to)) return false;
            if (!types.isEmpty() && types.stream().noneMatch(x -> Store.eq(e.get("rec_ntipo"), x))) return false;
            return alerts == null || alerts.isBlank() || Store.eq(e.get("rec_nalerta"), alerts);
        });
    }

    /** A date bound; a date without a time means the whole day. */
    private static Long day(String s, boolean end) {
        if (s == null || s.isBlank()) return null;
        Long t = Store.date(s.trim());
        if (t != null && end && !s.trim().contains(":")) t += 86_400_000L - 1;
        return t;
    }

    private static List<JsonObject> chats(Store db, Api.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Api.where(db.all("chats"), eq("spid", r.p("spid")).and(eq("chs_status", r.p("status"))))) {
            List<JsonObject> msgs = Api.where(db.all("chat_messages"), eq("chs_idKey", Store.text(c.get("chs_idKey"))));
            if (!msgs.isEmpty()) msgs.get(msgs.size() - 1).entrySet().stream().filter(e -> e.getKey().startsWith("cms_") || e.getKey().equals("username"))
                    .forEach(e -> c.add(e.getKey(), e.getValue()));
            out.add(c);
        }
        return out;
    }

    /** Events around the phone's last position (radius: t_parametros DISTANCIAENTORNO, metres). */
    private static JsonObject environment(Store db, Api.Req r) {
        JsonObject sp = db.firstBy("smartpanics", "Imei", r.p("imei"));
        List<JsonObject> rows = new ArrayList<>();
        if (sp != null) {
            List<JsonObject> last = lastPositions(db, r.p("imei"), 1);
            JsonObject par = db.firstBy("t_parametros", "par_ccodigo", "DISTANCIAENTORNO");
            double radius = par == null ? 5000 : par.get("par_ivalor").getAsDouble();
            if (!last.isEmpty()) {
                double lat = last.get(0).get("sp_rLatitud").getAsDouble(), lng = last.get(0).get("sp_rLongitud").getAsDouble();
                rows = Api.where(db.all("eventos"), e -> {
                    Double a = Store.number(Store.text(e.get("gps_rLatitud"))), b = Store.number(Store.text(e.get("gps_rLongitud")));
                    return a != null && b != null && (a != 0 || b != 0) && Outside.metres(lat, lng, a, b) <= radius;
                });
            }
        }
        JsonObject out = Store.search(rows, null, "[{\"property\":\"rec_isoFechaHora\",\"direction\":\"DESC\"}]", r.i("start"), r.i("limit"), r.i("page")).envelope();
        out.addProperty("success", "true");
        out.addProperty("total", String.valueOf(out.get("total").getAsInt()));
        return out;
    }

    static List<JsonObject> lastPositions(Store db, String imei, int n) {
        return Store.search(Api.where(db.all("p_posicionessp"), eq("sp_cIMEI", imei == null ? "-" : imei)), null,
                "[{\"property\":\"sp_tfechahora\",\"direction\":\"DESC\"}]", 0, n, null).rows;
    }

    /** "I am here" events (the dealer's imHereAlarmCode) of the caller's phone's account. */
    private static List<JsonObject> hereIAm(Api api, Api.Req r) {
        Store db = api.db();
        JsonObject sp = r.p("imei") != null ? db.firstBy("smartpanics", "Imei", r.p("imei"))
                : r.user == null ? null : db.firstBy("smartpanics", "usu_iid", Store.text(r.user.get("Id")));
        if (sp == null) return new ArrayList<>();
        String code = Store.text(api.dealer(null).getAsJsonObject("login").getAsJsonObject("Config").get("imHereAlarmCode"));
        return Api.where(db.all("eventos"), e -> Store.eq(e.get("rec_iidcuenta"), Store.text(sp.get("CuentaId"))) && Store.eq(e.get("rec_calarma"), code));
    }
}
