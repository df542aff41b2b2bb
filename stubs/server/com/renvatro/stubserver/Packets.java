package com.renvatro.stubserver;

import com.google.gson.JsonObject;

/**
 * Part of the stand-in for the monitoring center's server ({@link StubServer}).
 * What the device's packet queues post (no token; the device is known by its IMEI).
 *
 * POST /handler/SmartPanicsAlarmHandler: one EventPacket as a JSON object. Field names are read
 * loosely (any case): time|date|dateTime (millis or date text), name|alarm|eventName, packetId,
 * seq|sequence, code|alarmCode|cid, imei, lat|latitude, lng|lon|longitude, accuracy,
 * method|provider|locationMethod, battery, bearing, alarmId|geofenceId, audio|audioFile,
 * photo|image|imageFile, message|text|speed, video|videoFile, geoFlag. Every packet is kept (table
 * events_sp). Unless it is a heartbeat (query data=true or name HEART_BEAT), it becomes an event
 * of the phone's account (table eventos, described by table codigos), with its position (table
 * p_posicionesSP) and media (tables imagenes_eventos, multimedia_eventos). The heartbeat answers
 * {"Config":{the phone's Config with the dealer's btnHome* flags},"Geocercas":{"rows":[the
 * phone's geofences]}}; other packets answer {"success":true,"Id":eventId}.
 *
 * POST /Rest/p_posicionesSP/: one TrackingPacket as a JSON object (same loose names plus
 * speed|velocity) → a row of p_posicionesSP.
 */
final class Packets {
    private Packets() {
    }

    static JsonObject alarm(Api api, Api.Req r) {
        Store db = api.db();
        JsonObject p = r.json();
        String imei = first(r.p("imei"), Api.pick(p, "imei", "Imei", "IMEI"));
        String name = first(Api.pick(p, "name", "alarm", "eventName", "alarma", "event"), "");
        boolean heartbeat = "true".equalsIgnoreCase(r.p("data")) || name.equalsIgnoreCase("HEART_BEAT");
        JsonObject raw = p.deepCopy();
        raw.addProperty("received", Store.format(System.currentTimeMillis(), Store.ISO));
        raw.addProperty("imei", imei);
        raw.addProperty("heartbeat", heartbeat);
        db.insert("events_sp", raw);
        JsonObject sp = imei == null ? null : db.firstBy("smartpanics", "Imei", imei);
        if (heartbeat) {
            JsonObject out = new JsonObject();
            if (sp == null) return out;
            JsonObject seen = new JsonObject();
            seen.addProperty("sp_tUltimoHB", Store.format(System.currentTimeMillis(), Store.ISO));
            db.update("smartpanics", sp.get("Id").getAsLong(), seen);
            JsonObject config = Login.config(sp);
            JsonObject login = api.dealer(null).getAsJsonObject("login");
            for (String k : new String[]{"btnHomePanico", "btnHomeFuego", "btnHomeAsistencia", "btnHomeEnCamino"})
                if (!config.has(k) && login.has(k)) config.add(k, login.get(k));
            out.add("Config", config);
            JsonObject geo = new JsonObject();
            geo.add("rows", Api.array(Api.where(db.all("smarttrackgeofense"), g -> Store.eq(g.get("Imei"), imei))));
            out.add("Geocercas", geo);
            return out;
        }
        if (sp == null) throw new Api.HttpError(404, "Unknown device " + imei);
        long time = time(Api.pick(p, "EventDate", "Date", "time", "dateTime", "fecha"));
        String code = first(Api.pick(p, "code", "alarmCode", "cid", "codigo"), "");
        JsonObject cod = db.firstBy("codigos", "cod_calarma", code);
        JsonObject user = db.get("users", sp.get("usu_iid").getAsLong());
        String lat = first(Api.pick(p, "Latitude", "lat", "latitud"), "0"), lng = first(Api.pick(p, "Longitude", "lng", "lon", "longitud"), "0");
        String message = Api.pick(p, "message", "text", "speed", "mensaje");
        JsonObject e = new JsonObject();
        e.add("rec_iidcuenta", sp.get("CuentaId"));
        e.addProperty("rec_calarma", code);
        e.addProperty("rec_tfechahora", Store.format(time, Store.US));
        e.addProperty("rec_isoFechaHora", Store.format(time, Store.ISO));
        e.addProperty("_tfechahoraOffset", Store.format(time, Store.US)); // the user's time, read as M/d/yyyy hh:mm:ss a
        e.addProperty("rec_cimei", imei);
        e.add("usu_cnombre", sp.get("Nombre"));
        e.add("Usuario_cnombre", user == null ? null : user.get("usu_cnombre"));
        e.addProperty("rec_cObservaciones", message == null || message.isBlank() ? name : name + ": " + message);
        e.addProperty("rxt_cEvento", name);
        e.addProperty("cod_cdescripcion", cod == null ? name : Store.text(cod.get("cod_cdescripcion")));
        e.add("cod_ncolor", cod == null ? null : cod.get("cod_ncolor"));
        e.add("cod_ncolorletra", cod == null ? null : cod.get("cod_ncolorletra"));
        e.addProperty("cod_nWebCliente", cod == null ? 1 : cod.get("cod_nWebCliente").getAsInt());
        e.addProperty("rec_nalerta", cod == null ? 0 : cod.get("cod_nalerta").getAsInt());
        e.addProperty("rec_ntipo", cod == null ? 1 : cod.get("cod_ntipo").getAsInt());
        e.addProperty("gps_rLatitud", lat);
        e.addProperty("gps_rLongitud", lng);
        e.addProperty("gps_rAccuracy", first(Api.pick(p, "accuracy"), "0"));
        e.addProperty("gps_cDireccion", Outside.address(db, lat, lng));
        e.addProperty("zon_cdescripcion", "SmartPanic");
        e.addProperty("_zon_cdescripcion", first(Api.pick(p, "alarmId", "geofenceId"), ""));
        e.addProperty("_Puerto", "SP");
        e.addProperty("_Origen", "SmartPanic");
        e.addProperty("rxt_nspip", 1);
        e.addProperty("rxt_nspsms", 0);
        e = db.insert("eventos", e);
        long id = e.get("Id").getAsLong();
        media(db, sp, id, "JPG", Api.pick(p, "PhotoFile", "photo", "image", "imageFile"));
        media(db, sp, id, "MP3", Api.pick(p, "audio", "audioFile", "voice"));
        media(db, sp, id, "MP4", Api.pick(p, "video", "videoFile"));
        if (Store.number(lat) != null && Store.number(lat) != 0) {
            JsonObject pos = posRow(p, imei, time);
            db.insert("p_posicionessp", pos);
        }
        JsonObject out = Api.ok();
        out.addProperty("Id", id);
        return out;
    }

    private static void media(Store db, JsonObject sp, long event, String type, String file) {
        if (file == null || file.isBlank()) return;
        String name = Api.base(file);
        // The phone uploads its file as IMEI_<name> and names it in the event by the short name
        // (a photo's without its .jpg): the event's media is that stored file.
        String stored = Store.text(sp.get("Imei")) + "_" + name + (type.equals("JPG") && !name.contains(".") ? ".jpg" : "");
        if (java.nio.file.Files.isRegularFile(db.files().resolve(stored))) name = stored;
        JsonObject m = new JsonObject();
        m.addProperty("rec_iid", event);
        m.addProperty("rxi_cTipo", type);
        m.addProperty("archivo", name);
        db.insert("multimedia_eventos", m);
        if (type.equals("JPG")) {
            JsonObject i = new JsonObject();
            i.add("cue_iid", sp.get("CuentaId"));
            i.addProperty("rec_iid", event);
            i.addProperty("carpeta", "postimages");
            i.addProperty("archivo", name.replaceFirst("(?i)\\.jpe?g$", ""));
            db.insert("imagenes_eventos", i);
        }
    }

    static JsonObject position(Api api, Api.Req r) {
        JsonObject p = r.json();
        String imei = first(r.p("imei"), Api.pick(p, "imei", "Imei", "IMEI"));
        if (imei == null || api.db().firstBy("smartpanics", "Imei", imei) == null) throw new Api.HttpError(404, "Unknown device " + imei);
        JsonObject row = api.db().insert("p_posicionessp", posRow(p, imei, time(Api.pick(p, "Date", "time", "dateTime", "fecha"))));
        JsonObject out = Api.ok();
        out.add("Id", row.get("Id"));
        return out;
    }

    private static JsonObject posRow(JsonObject p, String imei, long time) {
        JsonObject pos = new JsonObject();
        pos.addProperty("sp_cIMEI", imei);
        pos.addProperty("sp_tfechahora", Store.format(time, Store.ISO));
        pos.addProperty("sp_rLatitud", num(Api.pick(p, "Latitude", "lat", "latitud")));
        pos.addProperty("sp_rLongitud", num(Api.pick(p, "Longitude", "lng", "lon", "longitud")));
        pos.addProperty("sp_rAccuracy", num(Api.pick(p, "Accuracy")));
        pos.addProperty("sp_iVelocidad", num(Api.pick(p, "Speed", "velocity", "velocidad")));
        pos.addProperty("sp_iBateria", num(Api.pick(p, "Battery", "bateria")));
        pos.addProperty("sp_iRumbo", num(Api.pick(p, "Bearing", "rumbo")));
        pos.addProperty("sp_iSecuencia", num(Api.pick(p, "Sequence", "seq", "PacketSeq")));
        pos.addProperty("sp_cGeoFlag", Api.pick(p, "GeoFlag"));
        return pos;
    }

    private static double num(String s) {
        Double d = Store.number(s);
        return d == null ? 0 : d;
    }

    /** Millis from a number (millis) or date text; now if absent. */
    static long time(String s) {
        Double d = Store.number(s);
        if (d != null && d > 1e11) return d.longValue();
        Long t = s == null ? null : Store.date(s);
        return t != null ? t : System.currentTimeMillis();
    }

    static String first(String a, String b) { return a != null && !a.isBlank() ? a : b; }
}
