/*
 * Holds the per-account configuration that a login response delivers and keeps it across restarts
 * as a single JSON string in the private "APP_CONFIG" preferences file. load reads that string
 * with Gson, falls back to a fresh instance when the string is absent or unparsable, attaches the
 * preferences and fills any null field, so only an instance obtained through load writes anything
 * back. setmLoginResponseRaw turns the response into a Gson tree and copies its "Config",
 * "SmartPanic" and top-level members onto fields of the same name by reflection, in that order, so
 * a later source overrides an earlier one. List fields are parsed from Config separately. Every
 * mutator ends in save, which rewrites the whole object, while the reader address getters fall
 * back to the application's server data.
 */
package com.renvatro.android.smartpanicsNG.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renvatro.android.smartpanicsNG.domain.MainTabOption;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.btnurls.UrlBtnHomeAlarm;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.btnurls.UrlBtnHomeMenu;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.Alert;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.FuncionesPrincipales;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.LoginResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The account's configuration as the server sent it in the last login: home buttons (visibility
 * 0 hidden / 1 on / 2 dimmed, color, custom name), menu and feature modes, alarm codes, account and
 * "reader" server data, and the button image urls. setmLoginResponseRaw copies the values from a
 * login response (the "Config" and "SmartPanic" objects, keys matched without regard to case); a
 * key the response lacks keeps its current value. Every change is saved to the "APP_CONFIG"
 * preferences file and restored by the constructor, so the configuration survives restarts.
 */
public class AppConfigData {
    private static final String APP_CONFIG_PREFERENCES_NAME = "APP_CONFIG";
    private static final String KEY_DATA = "DATA";

    /**
     * Main-menu tab ids (HomeViewPagerAdapter) and the Config "Funciones_principales" Function key
     * that carries each tab's sort position.
     */
    private static final Map<Integer, String> TAB_FUNCTIONS = new HashMap<>();

    static {
        // Tab ids 3, 5 and 7 have no entry here, so sortMenuOptionList gives them no sort key and
        // they always end up after the tabs that have one.
        TAB_FUNCTIONS.put(0, "FuncMisAlarmas");
        TAB_FUNCTIONS.put(1, "FuncMisCuentas");
        TAB_FUNCTIONS.put(2, "FuncMisCamaras");
        TAB_FUNCTIONS.put(4, "FuncMiGrupo");
        TAB_FUNCTIONS.put(6, "FuncMisMoviles");
        TAB_FUNCTIONS.put(8, "BtnExtras");
    }

    /**
     * Other names the login response uses for some values (lower case key -> field name): the
     * home buttons' visibility is sent as "btnHomePanico" etc. (as the heartbeat reply does).
     */
    private static final Map<String, String> ALIASES = new HashMap<>();

    static {
        // Keys are written in lower case because copyFrom lowercases each response key before
        // looking it up here. Two spellings, "btnestoyaqui" and "btnhomeestoyaqui", feed the same
        // field, so if a response carries both, the one iterated later wins.
        ALIASES.put("btnhomepanico", "btnHomePanicoVisible");
        ALIASES.put("btnhomefuego", "btnHomeFuegoVisible");
        ALIASES.put("btnhomeasistencia", "btnHomeAsistenciaVisible");
        ALIASES.put("btnhomeencamino", "btnHomeEnCaminoVisible");
        ALIASES.put("btnestoyaqui", "btnHomeEstoyAquiVisible");
        ALIASES.put("btnhomeestoyaqui", "btnHomeEstoyAquiVisible");
        ALIASES.put("groupenabled", "configureGroupEnabled");
    }

    /**
     * Transient, so Gson neither writes it into the saved JSON nor reads it back, and copyFrom
     * skips it. load re-attaches it after deserializing, and while it is null save does nothing.
     */
    private transient SharedPreferences prefs;

    // Home alarm buttons
    private int btnHomePanicoVisible = 1;
    /**
     * Visibility defaults to 1, so every home button shows until a login or heartbeat says
     * otherwise. Color and name stay 0 and empty unless the response carries them.
     */
    private int btnHomePanicoColor = 0;
    private String btnHomePanicoNombre = "";
    private int btnHomeFuegoVisible = 1;
    private int btnHomeFuegoColor = 0;
    private String btnHomeFuegoNombre = "";
    private int btnHomeAsistenciaVisible = 1;
    private int btnHomeAsistenciaColor = 0;
    private String btnHomeAsistenciaNombre = "";
    private int btnHomeEnCaminoVisible = 1;
    private int btnHomeEnCaminoColor = 0;
    private String btnHomeEnCaminoNombre = "";
    private int btnHomeEstoyAquiVisible = 1;
    private int btnHomeEstoyAquiColor = 0;
    private String btnHomeEstoyAquiNombre = "";

    // Menu / feature modes
    private int btnChat = 0;
    private String btnChatNombre = "";
    private int btnEncuestas = 0;
    private int btnExtras = 0;
    private String btnExtrasNombre = "";
    private int btnMenuMisContactos = 0;
    private int btnPedirServicio = 0;
    private String btnPedirServicioNombre = "";
    private int funcBtnBluetooth = 0;
    private int modoFuncBtnBluetooth = 0;
    private int funcMiEntorno = 0;
    private int funcMiGrupo = 0;
    private int funcMisCamaras = 0;
    private int funcMisComandos = 0;
    private int funcMisCuentas = 0;
    private int funcMisMoviles = 0;
    /**
     * Unlike the other mode fields, modoBtnMisAlarmas and modoBtnIdioma start at 1, so those two
     * entries are on for a configuration that never received a login.
     */
    private int modoBtnMisAlarmas = 1;
    private int modoBtnMisMensajes = 0;
    private int modoBtnIdioma = 1;
    private int modoBtnSugerir = 0;
    private int modoVecinal = 0;
    private int configureGroupEnabled = 0;

    // Alarm codes
    private String sosAlarmCode = "";
    private String sosCancelAlarmCode = "";
    private String fireAlarmCode = "";
    private String fireCancelAlarmCode = "";
    private String assistanceAlarmCode = "";
    private String assistanceCancelAlarmCode = "";
    private String testAlarmCode = "";
    private String sosDelayedCode = "";
    private String sosDelayedRestorationCode = "";
    private String sosDelayedTimerStartCode = "";
    private String sosDelayedTimerCancelCode = "";
    private String sosDelayedTimerNowCode = "";
    private String sosDelayedTimerMinCode = "";

    // Account / server
    private String awccUserToken = "";
    private String accountId = "";
    private String accountName = "";
    private String accountPhone = "";
    private String grupoId = "";
    private String cueCLine = "";
    private String email = "";
    private String callTel = "";
    private String readerIp = "";
    private String readerPort = "";
    private String googleKey = "";
    private String licenseVersion = "";
    private int envioVideoAuto = 0;
    private int envioAudioAuto = 0;
    /**
     * copyFrom never fills this or the other list and object fields, because it only sets int and
     * String fields. They come from the Config arrays in setmLoginResponseRaw or from their own
     * setters.
     */
    private ArrayList<Alert> alerts = new ArrayList<>();
    private UrlBtnHomeAlarm urlBtnHomeAlarm;
    private UrlBtnHomeMenu urlBtnHomeMenu;
    private ArrayList<FuncionesPrincipales> funcionesPrincipales = new ArrayList<>();

    /**
     * Restores the configuration saved by an earlier run, or the defaults when there is none.
     */
    public static AppConfigData load(Context context) {
        // MODE_PRIVATE keeps the file to this app. The same file name is used for every account,
        // so a new login overwrites the previous account's data.
        SharedPreferences prefs = context.getSharedPreferences(APP_CONFIG_PREFERENCES_NAME, Context.MODE_PRIVATE);
        AppConfigData data = null;
        String json = prefs.getString(KEY_DATA, null);
        if (json != null) {
            try {
                // Any parse failure, for example text saved by a different field layout that Gson
                // cannot map, is swallowed and leads to a fresh default instance below instead of
                // a crash.
                data = new Gson().fromJson(json, AppConfigData.class);
            } catch (Exception e) {
                data = null;
            }
        }
        if (data == null) {
            data = new AppConfigData();
        }
        data.prefs = prefs;
        // Runs after deserialization as well as in the constructor, so the non-null promise of the
        // getters holds whatever the saved text contained.
        data.fillDefaults();
        return data;
    }

    /**
     * An instance built here has no preferences attached, so its setters change memory only. clear
     * relies on this to build a throwaway defaults object.
     */
    AppConfigData() {
        fillDefaults();
    }

    /**
     * Gson leaves fields missing from an older save null; every getter below promises non-null.
     */
    private void fillDefaults() {
        if (btnHomePanicoNombre == null) btnHomePanicoNombre = "";
        if (btnHomeFuegoNombre == null) btnHomeFuegoNombre = "";
        if (btnHomeAsistenciaNombre == null) btnHomeAsistenciaNombre = "";
        if (btnHomeEnCaminoNombre == null) btnHomeEnCaminoNombre = "";
        if (btnHomeEstoyAquiNombre == null) btnHomeEstoyAquiNombre = "";
        if (btnChatNombre == null) btnChatNombre = "";
        if (btnExtrasNombre == null) btnExtrasNombre = "";
        if (btnPedirServicioNombre == null) btnPedirServicioNombre = "";
        if (sosAlarmCode == null) sosAlarmCode = "";
        if (sosCancelAlarmCode == null) sosCancelAlarmCode = "";
        if (fireAlarmCode == null) fireAlarmCode = "";
        if (fireCancelAlarmCode == null) fireCancelAlarmCode = "";
        if (assistanceAlarmCode == null) assistanceAlarmCode = "";
        if (assistanceCancelAlarmCode == null) assistanceCancelAlarmCode = "";
        if (testAlarmCode == null) testAlarmCode = "";
        if (sosDelayedCode == null) sosDelayedCode = "";
        if (sosDelayedRestorationCode == null) sosDelayedRestorationCode = "";
        if (sosDelayedTimerStartCode == null) sosDelayedTimerStartCode = "";
        if (sosDelayedTimerCancelCode == null) sosDelayedTimerCancelCode = "";
        if (sosDelayedTimerNowCode == null) sosDelayedTimerNowCode = "";
        if (sosDelayedTimerMinCode == null) sosDelayedTimerMinCode = "";
        if (awccUserToken == null) awccUserToken = "";
        if (accountId == null) accountId = "";
        if (accountName == null) accountName = "";
        if (accountPhone == null) accountPhone = "";
        if (grupoId == null) grupoId = "";
        if (cueCLine == null) cueCLine = "";
        if (email == null) email = "";
        if (callTel == null) callTel = "";
        if (readerIp == null) readerIp = "";
        if (readerPort == null) readerPort = "";
        if (googleKey == null) googleKey = "";
        if (licenseVersion == null) licenseVersion = "";
        if (alerts == null) alerts = new ArrayList<>();
        if (urlBtnHomeAlarm == null) urlBtnHomeAlarm = new UrlBtnHomeAlarm();
        if (urlBtnHomeMenu == null) urlBtnHomeMenu = new UrlBtnHomeMenu();
        if (funcionesPrincipales == null) funcionesPrincipales = new ArrayList<>();
    }

    /**
     * Serializes every non-transient field on each call and hands it to apply, which writes to
     * disk asynchronously. Several setters in a row therefore each rewrite the whole document.
     */
    private void save() {
        if (prefs != null) {
            prefs.edit().putString(KEY_DATA, new Gson().toJson(this)).apply();
        }
    }

    /**
     * Back to the defaults (no account configured) and forgets the saved copy.
     */
    void clear() {
        // The defaults are turned into a Gson tree whose member names are the field names.
        // copyFrom then resets every int and String field to its initial value, for example
        // btnHomePanicoVisible back to 1 and accountId back to "".
        AppConfigData defaults = new AppConfigData();
        defaults.fillDefaults();
        Gson gson = new Gson();
        JsonObject tree = gson.toJsonTree(defaults).getAsJsonObject();
        copyFrom(tree);
        // Reset by hand because copyFrom skips non-primitive members, so lists and url objects
        // would otherwise keep the old account's values.
        alerts = new ArrayList<>();
        urlBtnHomeAlarm = new UrlBtnHomeAlarm();
        urlBtnHomeMenu = new UrlBtnHomeMenu();
        funcionesPrincipales = new ArrayList<>();
        if (prefs != null) {
            // Wipes the whole file, including the saved JSON. Nothing is written again until the
            // next save, so a later load before any setter returns defaults.
            prefs.edit().clear().apply();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Login response

    /**
     * Copies the configuration of a login response: the values of its "Config" object and of its
     * "SmartPanic" (account) object, then the top-level ones. Keys are matched without regard to
     * case; absent keys leave the current value.
     */
    public void setmLoginResponseRaw(LoginResponse loginResponse) {
        if (loginResponse == null) {
            return;
        }
        JsonObject root;
        try {
            // Going through a JsonObject lets the same case-insensitive copy logic serve all three
            // sources. A response that does not serialize to an object is ignored entirely.
            root = new Gson().toJsonTree(loginResponse).getAsJsonObject();
        } catch (Exception e) {
            return;
        }
        JsonObject config = child(root, "Config");
        JsonObject smartPanic = child(root, "SmartPanic");
        if (config != null) {
            copyFrom(config);
        }
        if (smartPanic != null) {
            // Account identity as the account object names it.
            accountId = str(smartPanic, "idcuenta", str(smartPanic, "cuentaId", accountId));
            accountName = str(smartPanic, "nombre", accountName);
            accountPhone = str(smartPanic, "telefono", accountPhone);
            awccUserToken = str(smartPanic, "awccusertoken", awccUserToken);
            copyFrom(smartPanic);
        }
        // Top-level members are copied last, so they override both Config and SmartPanic. For
        // instance, "email" in Config and "Email" at the top level end with the top-level text.
        copyFrom(root);
        // Codes the response carries at its top level (CIDE*) fill the configured ones when those
        // are still empty.
        if (sosAlarmCode.isEmpty()) sosAlarmCode = str(root, "CIDESOS", sosAlarmCode);
        if (fireAlarmCode.isEmpty()) fireAlarmCode = str(root, "CIDEFIRE", fireAlarmCode);
        if (assistanceAlarmCode.isEmpty()) assistanceAlarmCode = str(root, "CIDEASSIST", assistanceAlarmCode);
        if (config != null) {
            JsonElement funcs = member(config, "Funciones_principales");
            if (funcs != null && funcs.isJsonArray()) {
                try {
                    Type listType = new TypeToken<ArrayList<FuncionesPrincipales>>() {}.getType();
                    ArrayList<FuncionesPrincipales> list = new Gson().fromJson(funcs, listType);
                    // A successful parse replaces the whole list, and a JSON null array becomes an
                    // empty list. If parsing throws, the previous list stays.
                    funcionesPrincipales = list == null ? new ArrayList<>() : list;
                } catch (Exception ignored) {
                }
            }
            // The utilities tab's extra buttons (also refreshed by the heartbeat).
            JsonElement alertList = member(config, "alerts");
            if (alertList != null && alertList.isJsonArray()) {
                try {
                    // setAlerts copies the parsed list and saves on its own. The final save below
                    // writes the complete state again.
                    setAlerts(new Gson().fromJson(alertList, new TypeToken<ArrayList<Alert>>() {}.getType()));
                } catch (Exception ignored) {
                }
            }
        }
        // Reapplied because a Config or SmartPanic parse can leave object fields unset, and every
        // getter must still return non-null.
        fillDefaults();
        save();
    }

    /**
     * Sets every field whose name matches (case-insensitively) a primitive member of json.
     */
    private void copyFrom(JsonObject json) {
        // Builds a lowercase key index first, so field lookup is case-insensitive. When two keys
        // differ only in case, the one iterated later overwrites the earlier.
        Map<String, JsonElement> byKey = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            String key = e.getKey().toLowerCase(Locale.ROOT);
            byKey.put(key, e.getValue());
            String alias = ALIASES.get(key);
            if (alias != null) {
                byKey.put(alias.toLowerCase(Locale.ROOT), e.getValue());
            }
        }
        // Walks the declared fields of this class by reflection, so a new int or String field is
        // picked up from responses automatically, matched by its own name.
        for (java.lang.reflect.Field field : AppConfigData.class.getDeclaredFields()) {
            int mod = field.getModifiers();
            if (java.lang.reflect.Modifier.isStatic(mod) || java.lang.reflect.Modifier.isTransient(mod)) {
                continue;
            }
            JsonElement value = byKey.get(field.getName().toLowerCase(Locale.ROOT));
            // Arrays, objects and JSON null are skipped, so such a member never clears a field;
            // the field keeps its current value.
            if (value == null || !value.isJsonPrimitive()) {
                continue;
            }
            try {
                if (field.getType() == int.class) {
                    // Booleans map to 1 or 0. Other values are parsed as a double and truncated,
                    // so "2" or 2.0 give 2 and "1.9" gives 1. Text such as "" or "abc" throws and
                    // leaves the field unchanged.
                    field.setInt(this, value.getAsJsonPrimitive().isBoolean()
                            ? (value.getAsBoolean() ? 1 : 0) : (int) Double.parseDouble(value.getAsString().trim()));
                } else if (field.getType() == String.class) {
                    // Numbers and booleans are stored as their text, so a numeric accountId is
                    // kept as its digits.
                    field.set(this, value.getAsString());
                }
            } catch (Exception ignored) {
                // A value of the wrong shape keeps the current one.
            }
        }
    }

    /**
     * Linear, case-insensitive scan that returns the first matching member in the object's
     * iteration order, or null when none matches.
     */
    private static JsonElement member(JsonObject json, String key) {
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) {
                return e.getValue();
            }
        }
        return null;
    }

    private static JsonObject child(JsonObject json, String key) {
        JsonElement e = member(json, key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /**
     * Returns def for a missing member, an object, an array or JSON null, so callers can chain
     * lookups by passing one str result as another's default.
     */
    private static String str(JsonObject json, String key, String def) {
        JsonElement e = member(json, key);
        if (e == null || !e.isJsonPrimitive()) {
            return def;
        }
        return e.getAsString();
    }

    /**
     * Home button visibility as pushed by the server (heartbeat reply).
     */
    void setHomeButtonsVisible(int sos, int fire, int emergency, int onMyWay, int iAmHere) {
        // Values are stored as sent, without any range check. areHomeAlarmBtnsAllDisabled treats
        // anything other than 0, for example 2 for dimmed, as not hidden.
        btnHomePanicoVisible = sos;
        btnHomeFuegoVisible = fire;
        btnHomeAsistenciaVisible = emergency;
        btnHomeEnCaminoVisible = onMyWay;
        btnHomeEstoyAquiVisible = iAmHere;
        save();
    }

    void setAwccUserToken(String awccUserToken) {
        // null is stored as "" to keep the non-null rule the getters promise.
        this.awccUserToken = awccUserToken == null ? "" : awccUserToken;
        save();
    }

    // ---------------------------------------------------------------------------------------------
    // Home buttons

    public int getBtnHomePanicoVisible() { return btnHomePanicoVisible; }
    public int getBtnHomePanicoColor() { return btnHomePanicoColor; }
    public String getBtnHomePanicoNombre() { return btnHomePanicoNombre; }
    public int getBtnHomeFuegoVisible() { return btnHomeFuegoVisible; }
    public int getBtnHomeFuegoColor() { return btnHomeFuegoColor; }
    public String getBtnHomeFuegoNombre() { return btnHomeFuegoNombre; }
    public int getBtnHomeAsistenciaVisible() { return btnHomeAsistenciaVisible; }
    public int getBtnHomeAsistenciaColor() { return btnHomeAsistenciaColor; }
    public String getBtnHomeAsistenciaNombre() { return btnHomeAsistenciaNombre; }
    public int getBtnHomeEnCaminoVisible() { return btnHomeEnCaminoVisible; }
    public int getBtnHomeEnCaminoColor() { return btnHomeEnCaminoColor; }
    public String getBtnHomeEnCaminoNombre() { return btnHomeEnCaminoNombre; }
    public int getBtnHomeEstoyAquiVisible() { return btnHomeEstoyAquiVisible; }
    public int getBtnHomeEstoyAquiColor() { return btnHomeEstoyAquiColor; }
    public String getBtnHomeEstoyAquiNombre() { return btnHomeEstoyAquiNombre; }

    /**
     * True when every home alarm button is hidden (visibility exactly 0).
     */
    public boolean areHomeAlarmBtnsAllDisabled() {
        // A single button with 1 or 2 makes this false, so all five must be 0.
        return btnHomePanicoVisible == 0 && btnHomeFuegoVisible == 0 && btnHomeAsistenciaVisible == 0
                && btnHomeEnCaminoVisible == 0 && btnHomeEstoyAquiVisible == 0;
    }

    // ---------------------------------------------------------------------------------------------
    // Menu / feature modes

    public int getBtnChat() { return btnChat; }
    public String getBtnChatNombre() { return btnChatNombre; }
    public int getBtnEncuestas() { return btnEncuestas; }
    public int getBtnExtras() { return btnExtras; }
    public String getBtnExtrasNombre() { return btnExtrasNombre; }

    /**
     * True when the utilities tab has a custom name.
     */
    public boolean isBtnExtrasNombre() { return !btnExtrasNombre.trim().isEmpty(); }

    public int getBtnMenuMisContactos() { return btnMenuMisContactos; }
    public int getBtnPedirServicio() { return btnPedirServicio; }
    public String getBtnPedirServicioNombre() { return btnPedirServicioNombre; }
    public int getFuncBtnBluetooth() { return funcBtnBluetooth; }
    public int getModoFuncBtnBluetooth() { return modoFuncBtnBluetooth; }
    public int getFuncMiEntorno() { return funcMiEntorno; }
    public int getFuncMiGrupo() { return funcMiGrupo; }
    public int getFuncMisCamaras() { return funcMisCamaras; }
    public int getFuncMisComandos() { return funcMisComandos; }
    public int getFuncMisCuentas() { return funcMisCuentas; }
    public int getFuncMisMoviles() { return funcMisMoviles; }
    public int getModoBtnMisAlarmas() { return modoBtnMisAlarmas; }
    public int getModoBtnMisMensajes() { return modoBtnMisMensajes; }
    public int getModoBtnIdioma() { return modoBtnIdioma; }
    public int getModoBtnSugerir() { return modoBtnSugerir; }
    public int getModoVecinal() { return modoVecinal; }
    public int getConfigureGroupEnabled() { return configureGroupEnabled; }

    /**
     * Orders the main tabs by the "Sort" of their entry in the login's Funciones_principales. Tabs
     * without an entry (or without a numeric sort) keep their relative order after the sorted ones.
     */
    public ArrayList<MainTabOption> sortMenuOptionList(ArrayList<MainTabOption> options) {
        // Maps each option to its sort key; options missing from TAB_FUNCTIONS or
        // funcionesPrincipales keep Integer.MAX_VALUE.
        final Map<MainTabOption, Integer> keys = new HashMap<>();
        for (MainTabOption option : options) {
            int key = Integer.MAX_VALUE;
            String function = TAB_FUNCTIONS.get(option.getId());
            if (function != null) {
                // indexOf finds the entry equal to one built from the function name, so the match
                // follows FuncionesPrincipales equality. Only the first such entry counts.
                int index = funcionesPrincipales.indexOf(new FuncionesPrincipales(function));
                if (index >= 0) {
                    try {
                        // The sort text is trimmed before parsing. A null or non-numeric value
                        // throws, the exception is swallowed, and the tab keeps MAX_VALUE.
                        key = Integer.parseInt(funcionesPrincipales.get(index).getSort().trim());
                    } catch (Exception ignored) {
                    }
                }
            }
            keys.put(option, key);
        }
        ArrayList<MainTabOption> sorted = new ArrayList<>(options);
        // Collections.sort is stable, so equal keys keep the input order. Example: ids [0, 1, 3]
        // where FuncMisAlarmas has Sort "3" and FuncMisCuentas has Sort "1" give keys 3, 1, MAX
        // and the order [1, 0, 3].
        Collections.sort(sorted, (a, b) -> Integer.compare(keys.get(a), keys.get(b)));
        return sorted;
    }

    // ---------------------------------------------------------------------------------------------
    // Alarm codes

    public String getSosAlarmCode() { return sosAlarmCode; }
    public String getSosCancelAlarmCode() { return sosCancelAlarmCode; }
    public String getFireAlarmCode() { return fireAlarmCode; }
    public String getFireCancelAlarmCode() { return fireCancelAlarmCode; }
    public String getAssistanceAlarmCode() { return assistanceAlarmCode; }
    public String getAssistanceCancelAlarmCode() { return assistanceCancelAlarmCode; }
    public String getTestAlarmCode() { return testAlarmCode; }
    public String getSosDelayedCode() { return sosDelayedCode; }
    public String getSosDelayedRestorationCode() { return sosDelayedRestorationCode; }
    public String getSosDelayedTimerStartCode() { return sosDelayedTimerStartCode; }
    public String getSosDelayedTimerCancelCode() { return sosDelayedTimerCancelCode; }
    public String getSosDelayedTimerNowCode() { return sosDelayedTimerNowCode; }
    public String getSosDelayedTimerMinCode() { return sosDelayedTimerMinCode; }

    // ---------------------------------------------------------------------------------------------
    // Account / server

    public String getAwccUserToken() { return awccUserToken; }
    public String getAccountId() { return accountId; }
    public String getAccountName() { return accountName; }
    public String getAccountPhone() { return accountPhone; }
    public String getGrupoId() { return grupoId; }

    /**
     * The account's dealer line.
     */
    public String getCueCLine() { return cueCLine; }

    public String getEmail() { return email; }
    public String getCallTel() { return callTel; }

    /**
     * The server that receives alarm events; the configured server when the login named none.
     */
    public String getReaderIp() {
        if (readerIp.trim().isEmpty()) {
            // The login's value wins unless it is blank, and then the configured server's ip is
            // used. Both a missing server object and a null ip yield "".
            String ip = RenvaTroApplication.getAppServerData() == null ? null : RenvaTroApplication.getAppServerData().getIp();
            return ip == null ? "" : ip;
        }
        return readerIp;
    }

    /**
     * Port of the reader server (text, as the login sends it); the configured server's port when
     * the login named none.
     */
    public String getReaderPort() {
        if (readerPort.trim().isEmpty()) {
            // Yields "0" when there is no configured server. A login-supplied port is returned
            // trimmed, while the ip above is returned as stored.
            return RenvaTroApplication.getAppServerData() == null ? "0" : String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        }
        return readerPort.trim();
    }

    public String getGoogleKey() { return googleKey; }
    public String getLicenseVersion() { return licenseVersion; }
    public int getEnvioVideoAuto() { return envioVideoAuto; }
    public int getEnvioAudioAuto() { return envioAudioAuto; }

    /**
     * Returns the live list, so changes made through it are not written to disk until some setter
     * calls save.
     */
    public ArrayList<Alert> getAlerts() { return alerts; }

    public void setAlerts(List<Alert> alerts) {
        // Copies the given list, so later changes to the caller's list do not reach this object.
        this.alerts = alerts == null ? new ArrayList<>() : new ArrayList<>(alerts);
        save();
    }

    public UrlBtnHomeAlarm getUrlBtnHomeAlarm() { return urlBtnHomeAlarm; }

    public void setUrlBtnHomeAlarm(UrlBtnHomeAlarm urlBtnHomeAlarm) {
        // null becomes a fresh empty object, so getUrlBtnHomeAlarm never returns null. A non-null
        // argument is stored as the same reference.
        this.urlBtnHomeAlarm = urlBtnHomeAlarm == null ? new UrlBtnHomeAlarm() : urlBtnHomeAlarm;
        save();
    }

    public UrlBtnHomeMenu getUrlBtnHomeMenu() { return urlBtnHomeMenu; }

    public void setUrlBtnHomeMenu(UrlBtnHomeMenu urlBtnHomeMenu) {
        this.urlBtnHomeMenu = urlBtnHomeMenu == null ? new UrlBtnHomeMenu() : urlBtnHomeMenu;
        save();
    }
}
