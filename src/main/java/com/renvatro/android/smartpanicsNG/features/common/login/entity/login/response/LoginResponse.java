/*
 * Wraps the parsed login answer as one JsonObject and reads each value only when a getter asks for
 * it. Getters go through three shared helpers: member finds a key, text and number turn a
 * primitive into a value with a default, and object picks out a nested object. SmartPanic and
 * Config run the same helpers over their own sub-objects. The Gson Adapter, attached with
 * @JsonAdapter, builds the wrapper from any JSON object and writes that same object back, so a
 * stored answer reads back with every key it had.
 */
package com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The server's answer to a login. The whole answer is kept as received (so that it can be stored
 * and read back, and AppConfigData can copy every configuration value); the getters read it:
 * <pre>
 * {"status": "OK" | "LANDING",
 *  "SmartPanic": {"nombre", "telefono", "idcuenta", "awccusertoken"}   (absent = no account),
 *  "Config": {"AGREEMENT", "landingMobileUrl", "Funciones_principales": [FuncionesPrincipales],
 *             "BtnMisAlarmasURL", "FuncMisCuentasURL", ..., "btnConfigConexion", ...},
 *  "CIDESOS", "CIDEFIRE", "CIDEASSIST", "btnEstoyAqui", "btnHomePanico", ...,
 *  "btnHomePanicoTipo", "btnHomePanicoTelefono", "btnHomePanicoUrl", "btnHomePanicoActividad", ...}
 * </pre>
 * Keys are matched without regard to case; absent texts read as "", absent numbers as 0.
 */
@JsonAdapter(LoginResponse.Adapter.class)
public class LoginResponse {

    /**
     * Set only by the Adapter from a value that passed isJsonObject; the reference is kept as
     * given, so toString and serialize return the same tree that was parsed.
     */
    private final JsonObject json;

    /**
     * Private, so every instance comes out of Gson through the Adapter.
     */
    private LoginResponse(JsonObject json) {
        this.json = json;
    }

    /**
     * The exact get is a hash lookup and the scan runs only on a miss, returning the first key
     * equal to the asked one ignoring case; "BtnConfigConexion" thus finds "btnConfigConexion".
     * With several case variants and no exact key, the object's entry order decides. A null object
     * yields null so wrappers can pass a missing part.
     */
    private static JsonElement member(JsonObject json, String key) {
        if (json == null) {
            return null;
        }
        JsonElement exact = json.get(key);
        if (exact != null) {
            return exact;
        }
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(key)) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * Arrays, objects and JSON null read as ""; numbers and booleans come back as their text, so 5
     * reads "5" and true reads "true".
     */
    static String text(JsonObject json, String key) {
        JsonElement value = member(json, key);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString();
    }

    /**
     * Accepts numbers, numeric strings and booleans: "12.7" gives 12 because the cast cuts toward
     * zero, " 3 " gives 3 after trim, and "abc" gives 0. A value past the int range is clamped by
     * the cast, so 1e10 gives 2147483647. Since absent also gives 0, a caller cannot tell a sent 0
     * from a missing key.
     */
    static int number(JsonObject json, String key) {
        JsonElement value = member(json, key);
        if (value == null || !value.isJsonPrimitive()) {
            return 0;
        }
        try {
            // Checked first because getAsString on true yields "true", which parseDouble rejects;
            // without this branch true would read as 0 instead of 1.
            if (value.getAsJsonPrimitive().isBoolean()) {
                return value.getAsBoolean() ? 1 : 0;
            }
            return (int) Double.parseDouble(value.getAsString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Anything but a JSON object, including a string or JSON null, counts as absent.
     */
    private static JsonObject object(JsonObject json, String key) {
        JsonElement value = member(json, key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    /**
     * The account the phone logged in to, or null when the server knows no account for it.
     */
    public SmartPanic getSmartPanic() {
        // Each call wraps the live sub-object in a new SmartPanic; nothing is cached, so two calls
        // give distinct wrappers over the same data.
        JsonObject smartPanic = object(json, "SmartPanic");
        return smartPanic == null ? null : new SmartPanic(smartPanic);
    }

    /**
     * The account configuration, or null when the answer has none.
     */
    public Config getConfig() {
        // Like getSmartPanic, a new Config over the stored sub-object on every call.
        JsonObject config = object(json, "Config");
        return config == null ? null : new Config(config);
    }

    public String getStatus() {
        return text(json, "status");
    }

    public String getCIDESOS() {
        return text(json, "CIDESOS");
    }

    public String getCIDEFIRE() {
        return text(json, "CIDEFIRE");
    }

    public String getCIDEASSIST() {
        return text(json, "CIDEASSIST");
    }

    /**
     * All int getters share number, so 0 stands for both a sent 0 and a missing key.
     */
    public int getBtnEstoyAqui() {
        return number(json, "btnEstoyAqui");
    }

    public int getBtnHomePanico() {
        return number(json, "btnHomePanico");
    }

    public int getBtnHomeFuego() {
        return number(json, "btnHomeFuego");
    }

    public int getBtnHomeAsistencia() {
        return number(json, "btnHomeAsistencia");
    }

    public int getBtnHomeEnCamino() {
        return number(json, "btnHomeEnCamino");
    }

    public int getBtnHomePanicoTipo() {
        return number(json, "btnHomePanicoTipo");
    }

    public String getBtnHomePanicoTelefono() {
        return text(json, "btnHomePanicoTelefono");
    }

    public String getBtnHomePanicoUrl() {
        return text(json, "btnHomePanicoUrl");
    }

    public String getBtnHomePanicoActividad() {
        return text(json, "btnHomePanicoActividad");
    }

    public int getBtnHomeFuegoTipo() {
        return number(json, "btnHomeFuegoTipo");
    }

    public String getBtnHomeFuegoTelefono() {
        return text(json, "btnHomeFuegoTelefono");
    }

    public String getBtnHomeFuegoUrl() {
        return text(json, "btnHomeFuegoUrl");
    }

    public String getBtnHomeFuegoActividad() {
        return text(json, "btnHomeFuegoActividad");
    }

    public int getBtnHomeAsistenciaTipo() {
        return number(json, "btnHomeAsistenciaTipo");
    }

    public String getBtnHomeAsistenciaTelefono() {
        return text(json, "btnHomeAsistenciaTelefono");
    }

    public String getBtnHomeAsistenciaUrl() {
        return text(json, "btnHomeAsistenciaUrl");
    }

    public String getBtnHomeAsistenciaActividad() {
        return text(json, "btnHomeAsistenciaActividad");
    }

    /**
     * The stored tree as compact JSON, the same content serialize writes, so the string can be
     * stored and parsed back through Gson into an equal answer.
     */
    @Override
    public String toString() {
        return json.toString();
    }

    /**
     * The account of the answer: name, phone, account id and the user token.
     */
    public static class SmartPanic {

        /**
         * Read with the same helpers as the outer answer, so its getters return "" rather than
         * null when a key is missing.
         */
        private final JsonObject json;

        /**
         * Package-private: built only by getSmartPanic around an object already checked by
         * object().
         */
        SmartPanic(JsonObject json) {
            this.json = json;
        }

        public String getNombre() {
            return text(json, "nombre");
        }

        public String getTelefono() {
            return text(json, "telefono");
        }

        public String getIdcuenta() {
            return text(json, "idcuenta");
        }

        public String getAwccusertoken() {
            return text(json, "awccusertoken");
        }
    }

    /**
     * The account configuration of the answer: terms text, landing page, main functions, the urls
     * of the web tabs and the modes of the settings entries.
     */
    public static class Config {

        private final JsonObject json;

        Config(JsonObject json) {
            this.json = json;
        }

        /**
         * The terms text to accept; blank when there is none.
         */
        public String getAGREEMENT() {
            return text(json, "AGREEMENT");
        }

        public String getLandingMobileUrl() {
            return text(json, "landingMobileUrl");
        }

        /**
         * A missing or non-array value gives a new empty list. Otherwise a fresh Gson maps each
         * element to FuncionesPrincipales, and the list is rebuilt on every call, so changing it
         * leaves the stored answer as it was.
         */
        public List<FuncionesPrincipales> getFunciones_principales() {
            JsonElement value = member(json, "Funciones_principales");
            if (value == null || !value.isJsonArray()) {
                return new ArrayList<>();
            }
            // The anonymous TypeToken keeps the element type, so Gson builds FuncionesPrincipales
            // objects rather than generic maps.
            Type listType = new TypeToken<ArrayList<FuncionesPrincipales>>() {}.getType();
            List<FuncionesPrincipales> list = new Gson().fromJson(value, listType);
            return list == null ? new ArrayList<>() : list;
        }

        public String getFuncMisMovilesURL() {
            return text(json, "FuncMisMovilesURL");
        }

        public String getFuncMisCuentasURL() {
            return text(json, "FuncMisCuentasURL");
        }

        public String getFuncMisCamarasURL() {
            return text(json, "FuncMisCamarasURL");
        }

        public String getFuncMisAlertasURL() {
            return text(json, "FuncMisAlertasURL");
        }

        public String getFuncMiGrupoURL() {
            return text(json, "FuncMiGrupoURL");
        }

        public String getBtnMisMensajesURL() {
            return text(json, "BtnMisMensajesURL");
        }

        public String getBtnMisAlarmasURL() {
            return text(json, "BtnMisAlarmasURL");
        }

        public int getBtnConfigMisAlarmas() {
            return number(json, "BtnConfigMisAlarmas");
        }

        public int getBtnConfigConexion() {
            return number(json, "BtnConfigConexion");
        }
    }

    /**
     * deserialize turns a top-level array, string or number into a JsonParseException, which comes
     * out of Gson's fromJson as the login error.
     */
    static class Adapter implements JsonDeserializer<LoginResponse>, JsonSerializer<LoginResponse> {
        @Override
        public LoginResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            if (!json.isJsonObject()) {
                throw new JsonParseException("LoginResponse: not an object");
            }
            return new LoginResponse(json.getAsJsonObject());
        }

        @Override
        public JsonElement serialize(LoginResponse src, Type typeOfSrc, JsonSerializationContext context) {
            // Returns the stored tree itself, so keys that no getter reads still survive a write
            // and read back.
            return src.json;
        }
    }
}
