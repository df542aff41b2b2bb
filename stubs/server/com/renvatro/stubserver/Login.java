package com.renvatro.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * Part of the stand-in for the monitoring center's server ({@link StubServer}).
 * Logins, computed from the stored phones (table smartpanics) and their users (table users).
 *
 * POST /handler/SmartPanicsLoginHandler, JSON body = the app's LoginConfig fields (Tipo, Version,
 * Modelo, Marca, ConfigVersion, Imei, pushToken, AppType, AppVersion, Dealer) plus "Nombre" and
 * "Telefono" (LoginBody) and "CuentaId", "GrupoId" (LoginBodyQR). Without name and phone the
 * phone is found by its Imei (LoginConfig). The phone matches on name (any case) and phone digits
 * (and account and group for a QR); a QR login into a group that still has free licences
 * (cuentas.cue_iLicenciasSP) registers the phone. A match binds the sending device (Imei,
 * pushToken) to the phone, and what was kept under its old IMEI follows.
 *
 * Answer (LoginResponse): {"status":"OK"|"NO_ACCOUNT"|"LANDING", "SmartPanic":{...} (absent: no
 * account), "Config":{...}, plus the dealer's fixed top-level fields (CIDESOS, CIDEFIRE,
 * CIDEASSIST, btnEstoyAqui, btnHome*...)}. SmartPanic: id, imei, nombre, telefono, idcuenta,
 * grupoId, awccusertoken, awccUserId, usuiId (the chat/inbox user id), usuIdKey, telIdKey and the
 * phone's Config values (tracking*, speedmax, group*, envio*Auto). Config: the dealer's fixed
 * configuration (AGREEMENT, landingMobileUrl ("@self" = this server; a LANDING answer adds the
 * device's ?imei=), *URL, Funciones_principales, alarm codes, button
 * names/colors/modes...) plus, computed: readerIp, readerPort (this server unless the dealer names one), imageBaseURL,
 * googleKey (t_parametros KEYGOOGLEMAPS), licenseVersion (terms), cueCLine (dealer), and for a
 * found phone userToken (the user's token), accountName, telIdKey.
 */
final class Login {
    private Login() {
    }

    static JsonObject login(Api api, Api.Req r) {
        Store db = api.db();
        JsonObject body = r.json();
        String name = Api.pick(body, "Nombre", "name", "nombre", "UserName");
        String phone = Api.pick(body, "Telefono", "phone", "telefono", "Numero");
        String account = Api.pick(body, "CuentaId", "accountId", "IdCuenta", "cuenta");
        String group = Api.pick(body, "GrupoId", "groupId", "IdGrupo", "grupo");
        String imei = Api.pick(body, "Imei");
        JsonObject dealer = api.dealer(Api.pick(body, "Dealer"));
        JsonObject sp;
        if (name != null && !name.isBlank() && phone != null && !phone.isBlank()) {
            sp = db.first("smartpanics", p -> name.trim().equalsIgnoreCase(Store.text(p.get("Nombre")))
                    && Api.digits(phone).equals(Api.digits(Store.text(p.get("Telefono"))))
                    && (account == null || account.isBlank() || Store.eq(p.get("CuentaId"), account))
                    && (group == null || group.isBlank() || Store.eq(p.get("GrupoId"), group)));
            if (sp == null && account != null && !account.isBlank() && group != null && !group.isBlank())
                sp = register(db, name.trim(), phone.trim(), account, group);
        } else {
            sp = imei == null || imei.isBlank() ? null : db.firstBy("smartpanics", "Imei", imei);
        }
        JsonObject out = copy(dealer.getAsJsonObject("login"));
        JsonObject config = out.has("Config") ? out.getAsJsonObject("Config") : new JsonObject();
        out.add("Config", config);
        if (config.has("landingMobileUrl")) config.addProperty("landingMobileUrl", Store.text(config.get("landingMobileUrl")).replace("@self", r.base));
        // the reader server: the one the dealer names, else this server
        if (!config.has("readerIp") || Store.text(config.get("readerIp")).isBlank()) {
            config.addProperty("readerIp", r.base.replaceFirst(":\\d+$", ""));
            config.addProperty("readerPort", Integer.parseInt(r.base.replaceFirst("^.*:", "")));
        }
        config.addProperty("imageBaseURL", r.base + "/images/");
        config.addProperty("cueCLine", Store.text(dealer.get("dealer")));
        JsonObject key = db.firstBy("t_parametros", "par_ccodigo", "KEYGOOGLEMAPS");
        config.addProperty("googleKey", key == null ? "" : Store.text(key.get("par_cvalor")));
        JsonObject terms = db.first("terms", t -> true);
        config.addProperty("licenseVersion", terms == null ? "" : Store.text(terms.get("version")));
        if (sp == null) {
            boolean landing = name == null && config.has("landingMobileUrl") && !Store.text(config.get("landingMobileUrl")).isBlank();
            out.addProperty("status", landing ? "LANDING" : "NO_ACCOUNT");
            // the registration page binds this device to the phone the user names there
            if (landing && imei != null && !imei.isBlank())
                config.addProperty("landingMobileUrl", Store.text(config.get("landingMobileUrl")) + "?imei=" + java.net.URLEncoder.encode(imei, java.nio.charset.StandardCharsets.UTF_8));
            return out;
        }
        JsonObject bind = new JsonObject();
        if (imei != null && !imei.isBlank()) bind.addProperty("Imei", imei);
        String push = Api.pick(body, "pushToken");
        if (push != null && !push.isBlank()) bind.addProperty("pushToken", push);
        String old = Store.text(sp.get("Imei"));
        sp = db.update("smartpanics", sp.get("Id").getAsLong(), bind);
        if (bind.has("Imei") && old != null && !old.isBlank() && !old.equals(imei)) moveDevice(db, old, imei);
        JsonObject user = db.get("users", sp.get("usu_iid").getAsLong());
        if (user == null) { // a phone with no web user (usu_iid 0): no token, the user fields its row holds
            user = new JsonObject();
            user.addProperty("token", "");
            user.add("Id", sp.get("usu_iid"));
            user.add("usu_idKey", sp.get("usu_idKey"));
        }
        JsonObject acc = db.get("cuentas", sp.get("CuentaId").getAsLong());
        JsonObject s = new JsonObject();
        s.add("id", sp.get("Id"));
        s.add("imei", sp.get("Imei"));
        s.add("nombre", sp.get("Nombre"));
        s.add("telefono", sp.get("Telefono"));
        s.add("idcuenta", sp.get("CuentaId"));
        s.add("grupoId", sp.get("GrupoId"));
        s.add("awccusertoken", user.get("token"));
        s.add("usuiId", user.get("Id"));
        s.add("usuIdKey", user.get("usu_idKey"));
        s.add("telIdKey", sp.get("tel_idKey"));
        s.add("awccUserId", user.get("Id"));
        // the phone's own settings (its Config): tracking, group, automatic media
        JsonObject c = config(sp);
        for (String k : new String[]{"trackingEnabled", "trackingDistance", "trackingTime", "speedmax", "groupEnabled", "groupMax",
                "envioAudioAuto", "envioVideoAuto"}) if (c.has(k)) s.add(k, c.get(k));
        if (c.has("battcontrol")) s.addProperty("trackingBattery", c.get("battcontrol").getAsBoolean() ? 1 : 0);
        if (c.has("HBcontrol")) s.addProperty("trackingHeartBeat", c.get("HBcontrol").getAsBoolean() ? 1 : 0);
        out.add("SmartPanic", s);
        out.addProperty("status", "OK");
        config.add("userToken", user.get("token"));
        config.addProperty("accountName", acc == null ? "" : Store.text(acc.get("cue_cnombre")));
        config.add("telIdKey", sp.get("tel_idKey"));
        return out;
    }

    /** The phone now has another device: what was kept by the old IMEI follows it. */
    static void moveDevice(Store db, String from, String to) {
        String[][] keyed = {{"smarttrackgeofense", "Imei"}, {"p_spremotebtn", "srb_spimei"}, {"polls", "enr_eprcuser"}, {"p_posicionessp", "sp_cIMEI"}, {"messages", "Imei"}};
        for (String[] k : keyed) {
            JsonObject change = new JsonObject();
            change.addProperty(k[1], to);
            for (JsonObject row : Api.where(db.all(k[0]), x -> Store.eq(x.get(k[1]), from))) db.update(k[0], row.get("Id").getAsLong(), change);
        }
    }

    /** QR login into a known group: a new phone and its user, if a licence is free. */
    private static JsonObject register(Store db, String name, String phone, String account, String group) {
        JsonObject acc = db.get("cuentas", (long) Double.parseDouble(account));
        if (acc == null) return null;
        List<JsonObject> members = Api.where(db.all("smartpanics"), p -> Store.eq(p.get("CuentaId"), account));
        if (members.stream().noneMatch(p -> Store.eq(p.get("GrupoId"), group))) return null;
        JsonElement lic = acc.get("cue_iLicenciasSP");
        if (lic == null || members.size() >= lic.getAsInt()) return null;
        JsonObject u = new JsonObject();
        u.addProperty("usu_idKey", Api.newKey());
        u.addProperty("usu_cnombre", name);
        u.addProperty("usu_cimagen", "");
        u.addProperty("token", Api.newKey());
        u.add("cuentas", Store.GSON.toJsonTree(List.of(account)));
        u = db.insert("users", u);
        JsonObject sp = copy(members.get(0));
        for (String k : new String[]{"Imei", "pushToken", "sp_tUltimoHB"}) sp.addProperty(k, "");
        sp.addProperty("Nombre", name);
        sp.addProperty("Telefono", phone);
        sp.add("usu_iid", u.get("Id"));
        sp.add("usu_idKey", u.get("usu_idKey"));
        sp.addProperty("usu_cnombre", name);
        sp.addProperty("usu_cimagen", "");
        sp.addProperty("tel_idKey", Api.newKey());
        return db.insert("smartpanics", sp);
    }

    /**
     * GET /handler/GetBtnPaths?type=alarm|menu&dealer=X: the dealer's button images, from the files
     * in images/buttons/<dealer>/ (alarm: sos, fire, hereiam, onmyway, assistance; menu: alarma,
     * cuentas, moviles, grupos, alerta, camaras), as {"urlImgBtnHomeSos": url, ...} /
     * {"urlImgBtnMenuAlarma": url, ...}; a missing image gives "".
     */
    static JsonObject buttons(Api api, Api.Req r, String kind) {
        String dealer = Store.text(api.dealer(r.p("dealer")).get("dealer"));
        Path dir = api.db().dir().resolve("images").resolve("buttons").resolve(dealer);
        String[][] names = kind.equals("menu")
                ? new String[][]{{"urlImgBtnMenuAlarma", "alarma"}, {"urlImgBtnMenuCuentas", "cuentas"}, {"urlImgBtnMenuMoviles", "moviles"},
                {"urlImgBtnMenuGrupos", "grupos"}, {"urlImgBtnMenuAlerta", "alerta"}, {"urlImgBtnMenuCamaras", "camaras"}}
                : new String[][]{{"urlImgBtnHomeSos", "sos"}, {"urlImgBtnHomeFire", "fire"}, {"urlImgBtnHereIam", "hereiam"},
                {"urlImgBtnHomeOnMyWay", "onmyway"}, {"urlImgBtnHomeAssistance", "assistance"}};
        JsonObject o = new JsonObject();
        for (String[] n : names) {
            Path f = dir.resolve(n[1] + ".png");
            o.addProperty(n[0], Files.exists(f) ? r.base + "/images/buttons/" + dealer + "/" + n[1] + ".png?v=" + new File(f.toString()).lastModified() : "");
        }
        return o;
    }

    /** The phone's Config (stored as a JSON string) as an object. */
    static JsonObject config(JsonObject sp) {
        String c = Store.text(sp.get("Config"));
        try {
            return c == null || c.isBlank() ? new JsonObject() : JsonParser.parseString(c).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static JsonObject copy(JsonObject o) { return o == null ? new JsonObject() : o.deepCopy(); }
}
