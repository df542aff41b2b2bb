package com.renvatro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the monitoring center's server ({@link StubServer}).
 * Records: /rest/TABLE/ GET = search envelope (filter/sort/paging), POST = new row (an Id <= 0
 * in the body means new), /rest/TABLE/ID GET = the bare row, PUT = fields merged into it (answer:
 * the row with "success":true), DELETE = {"success":true}. URL names map to tables as in TABLES;
 * Usuario rows are addressed by usu_idKey.
 * /rest/cuenta/ID[/Telefono|Usuario|MedicalInfo|Horario|HorarioAlternativo|Llamada|LlamadaGrabada|
 * Notificacion] answer the account (bare object) or its rows as a bare array; /rest/cuenta/ID/Panel
 * the account's alarm panel (bare object).
 */
final class Records {
    private Records() {
    }

    private static final Map<String, String> TABLES = Map.ofEntries(
            Map.entry("p_spremotebtn", "p_spremotebtn"), Map.entry("smarttrackgeofense", "smarttrackgeofense"),
            Map.entry("smartpanic", "smartpanics"), Map.entry("usuario", "users"), Map.entry("dispositivomovil", "vehicle"),
            Map.entry("p_push_queue", "p_push_queue"), Map.entry("smartmailprogram", "mails"), Map.entry("p_posicionessp", "p_posicionessp"),
            Map.entry("zona", "zonas"), Map.entry("t_medicos", "t_medicos"), Map.entry("geofense", "geofense"),
            Map.entry("message", "messages"), Map.entry("evento", "eventos"), Map.entry("dealer", "dealers"), Map.entry("terms", "terms"));

    /** Fields a client may not set. */
    private static final List<String> FIXED = List.of("Id", "token", "cuentas", "__type", "usu_iid");

    static JsonElement rest(Api api, Api.Req r, String[] seg) {
        Store db = api.db();
        String table = TABLES.get(seg[1]);
        if (table == null) throw new Api.HttpError(404, "No records " + r.path);
        String key = table.equals("users") ? "usu_idKey" : "Id";
        if (seg.length == 2) {
            if (r.method.equals("GET")) return Store.search(db.all(table), r.p("filter"), r.p("sort"), r.i("start"), r.i("limit"), r.i("page")).envelope();
            if (!r.method.equals("POST")) throw new Api.HttpError(405, r.method);
            JsonObject row = clean(r.json());
            if (table.equals("p_push_queue")) row.addProperty("ppq_tfecha", Store.format(System.currentTimeMillis(), Store.ISO));
            if (table.equals("mails")) row.addProperty("smp_tfecha", Store.format(System.currentTimeMillis(), Store.ISO));
            return done(db.insert(table, row));
        }
        JsonObject row = db.firstBy(table, key, seg[2]);
        if (row == null) throw new Api.HttpError(404, "No " + seg[1] + " " + seg[2]);
        long id = row.get("Id").getAsLong();
        switch (r.method) {
            case "GET":
                return out(table, row);
            case "PUT":
            case "POST":
                return done(out(table, db.update(table, id, clean(r.json()))));
            case "DELETE":
                db.delete(table, id);
                return Api.ok();
            default:
                throw new Api.HttpError(405, r.method);
        }
    }

    private static JsonObject clean(JsonObject body) {
        FIXED.forEach(body::remove);
        body.remove("id");
        return body;
    }

    private static JsonObject out(String table, JsonObject row) {
        if (table.equals("users")) {
            row.remove("token");
            row.remove("cuentas");
        }
        return row;
    }

    private static JsonObject done(JsonObject row) {
        row.addProperty("success", true);
        return row;
    }

    /** POST enviarComando?cuentaId= (body: the Comando): the command is sent, pending (cmd_nEstado 1), by the caller. */
    static JsonObject sendCommand(Api api, Api.Req r) {
        String account = r.p("cuentaId");
        JsonObject body = r.json();
        JsonObject cmd = api.db().first("comandos", c -> Store.eq(c.get("cuentaId"), account)
                && (Store.eq(c.get("Id"), Api.pick(body, "Id")) || Store.eq(c.get("name"), Api.pick(body, "name"))));
        if (cmd == null || !Api.visible(r, "cuentaId").test(cmd)) throw new Api.HttpError(404, "No such command for account " + account);
        JsonObject row = new JsonObject();
        row.add("cuentaId", cmd.get("cuentaId"));
        row.add("comandoId", cmd.get("Id"));
        row.add("name", cmd.get("name"));
        row.addProperty("fechaHora", Store.format(System.currentTimeMillis(), "dd/MM/yyyy HH:mm:ss"));
        row.add("cmd_cObservaciones", cmd.get("name"));
        row.addProperty("cmd_nEstado", "1");
        row.add("username", r.user.get(r.admin() ? "name" : "usu_cnombre"));
        return api.db().insert("comandos_enviados", row);
    }

    static JsonElement account(Api api, Api.Req r, String[] seg) {
        Store db = api.db();
        if (seg.length < 3) throw new Api.HttpError(404, "No account");
        JsonObject acc = db.firstBy("cuentas", "Id", seg[2]);
        if (acc == null || !Api.visible(r, "Id").test(acc)) throw new Api.HttpError(404, "No account " + seg[2]);
        if (seg.length == 3) return acc;
        String table, key;
        switch (seg[3]) {
            case "telefono": table = "telefonos"; key = "tel_iidcuenta"; break;
            case "usuario": table = "usuarios_cuenta"; key = "usu_iidcuenta"; break;
            case "medicalinfo": table = "info_medica"; key = "inm_iidcuenta"; break;
            case "horario": table = "horarios"; key = "hor_iidcuenta"; break;
            case "horarioalternativo": table = "horarios_alt"; key = "hoa_iidcuenta"; break;
            case "llamada": table = "llamadas"; key = "lla_iidcuenta"; break;
            case "llamadagrabada": table = "llamadas_grabadas"; key = "llg_iidcuenta"; break;
            case "notificacion": table = "notificaciones"; key = "not_iidcuenta"; break;
            case "panel": table = "paneles"; key = "pan_iidcuenta"; break;
            default: throw new Api.HttpError(404, "No " + seg[3]);
        }
        List<JsonObject> rows = Api.where(db.all(table), x -> Store.eq(x.get(key), seg[2]));
        if (table.equals("paneles")) { // the account's one panel
            if (rows.isEmpty()) throw new Api.HttpError(404, "No panel for account " + seg[2]);
            return rows.get(0);
        }
        Integer page = r.i("page");
        return Api.array(Store.search(rows, r.p("filter"), r.p("sort"), r.i("start"), r.i("limit"), page != null && page > 0 ? page : null).rows);
    }

    /**
     * /Rest/Security/Modules/ID/Security: the account views ({profile, view, text}); /Rest/Security/Modules:
     * the server modules the app may use ({Name: AWCC|VIDEO|MOVILES}). Both as "rows" and "modules".
     */
    static JsonObject modules(Api api, Api.Req r, String[] seg) {
        String module = seg.length > 3 ? seg[3] : "0";
        JsonObject o = Api.ok();
        JsonArray rows = Api.array(Api.where(api.db().all("security_modules"), m -> Store.eq(m.get("moduleId"), module)));
        o.addProperty("total", rows.size());
        o.add("rows", rows);
        o.add("modules", rows);
        return o;
    }

    /** GET /handler/sendPushFromQueue: the queued pushes (ppq_estado 0) are sent (1). */
    static JsonObject sendPushes(Api api) {
        Store db = api.db();
        int n = 0;
        for (JsonObject p : Api.where(db.all("p_push_queue"), p -> Store.eq(p.get("ppq_estado"), "0"))) {
            JsonObject s = new JsonObject();
            s.addProperty("ppq_estado", 1);
            s.addProperty("ppq_tenviado", Store.format(System.currentTimeMillis(), Store.ISO));
            db.update("p_push_queue", p.get("Id").getAsLong(), s);
            n++;
        }
        JsonObject o = Api.ok();
        o.addProperty("total", n);
        return o;
    }

    /** POST /handler/SearchPost?search=AltaMascotaCuenta {geoFenseId, cuentaId}: the vehicle geofence is given to the account. */
    static JsonObject searchPost(Api api, Api.Req r) {
        if (!"AltaMascotaCuenta".equalsIgnoreCase(r.p("search"))) throw new Api.HttpError(404, "No search " + r.p("search"));
        JsonObject b = r.json();
        String geo = Api.pick(b, "geoFenseId", "GeoFenseId"), acc = Api.pick(b, "cuentaId", "CuentaId");
        JsonObject g = api.db().firstBy("geofense", "Id", geo);
        if (g == null || acc == null) throw new Api.HttpError(404, "No geofence " + geo);
        JsonObject c = new JsonObject();
        c.addProperty("cuentaId", Store.number(acc).longValue());
        JsonObject o = done(api.db().update("geofense", g.get("Id").getAsLong(), c));
        o.addProperty("Id", geo);
        return o;
    }

    /** sertecCreaDesdeSp: a technical-service request of the account, open, from the caller's phone contact. */
    static JsonObject createService(Api api, Api.Req r) {
        Store db = api.db();
        JsonObject type = db.firstBy("t_tiposervicio", "tip_idKey", r.p("tip_idKey"));
        if (type == null || r.p("stc_iid_cuenta") == null) throw new Api.HttpError(400, "Service type and account required");
        JsonObject row = new JsonObject();
        row.addProperty("stc_iid_cuenta", Store.number(r.p("stc_iid_cuenta")).longValue());
        row.addProperty("tel_iid", r.p("tel_iid"));
        row.add("tip_idKey", type.get("tip_idKey"));
        row.add("tip_cdescripcion", type.get("tip_cdescripcion"));
        row.addProperty("stc_ccontacto", r.p("stc_ccontacto"));
        row.addProperty("stc_mobservaciones", r.p("stc_mobservaciones"));
        row.addProperty("stc_nestado", 1);
        row.addProperty("stc_cestado", "Pendiente");
        String now = Store.format(System.currentTimeMillis(), Store.ISO);
        row.addProperty("stc_dfecha_alta", now);
        row.addProperty("stc_dfecha_modificacion", now);
        row = db.insert("servtec", row);
        row.add("id", row.get("Id"));
        return row;
    }
}
