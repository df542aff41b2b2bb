/*
 * Gives static typed getters and setters over the Bluetooth button file. Each one calls
 * BtButtonSharedPreferenceManager.getInstance(), so all of them throw until that manager has been
 * created with a context. Setters store null as "", the same as the getters' default, so readers
 * never get null.
 */
package com.renvatro.android.smartpanicsNG.sharedpreferences.btbuttonpref;

import static com.renvatro.android.smartpanicsNG.sharedpreferences.btbuttonpref.BtButtonSharedPreferenceManager.*;

/**
 * The paired Bluetooth panic button: its action (alarm kind) and action id, its name, its id on
 * the server, and whether one is configured. Strings are "" when not set.
 */
public class BtButtonSharedPreferenceRepository {

    public static String getBtButtonAction() {
        return getInstance().getString(KEY_ACTION, "");
    }

    public static void setBtButtonAction(String action) {
        // Writes go through apply, so they reach memory at once and disk later.
        getInstance().put(KEY_ACTION, action == null ? "" : action);
    }

    public static String getBtButtonActionUuid() {
        return getInstance().getString(KEY_ACTION_UUID, "");
    }

    public static void setBtButtonActionUuid(String uuid) {
        getInstance().put(KEY_ACTION_UUID, uuid == null ? "" : uuid);
    }

    public static String getBtButtonName() {
        return getInstance().getString(KEY_NAME, "");
    }

    public static void setBtButtonName(String name) {
        getInstance().put(KEY_NAME, name == null ? "" : name);
    }

    public static String getBtButtonServerId() {
        return getInstance().getString(KEY_SERVER_ID, "");
    }

    public static void setBtButtonServerId(String serverId) {
        getInstance().put(KEY_SERVER_ID, serverId == null ? "" : serverId);
    }

    public static boolean isPanicButtonConfigured() {
        // False when the key was never written or after clear.
        return getInstance().getBoolean(KEY_PANIC_BUTTON_CONFIGURED, false);
    }

    public static void setPanicButtonConfigured(boolean configured) {
        getInstance().put(KEY_PANIC_BUTTON_CONFIGURED, configured);
    }

    public static void clear() {
        // Removes every key in the file, after which the getters return "" and false.
        getInstance().clear();
    }
}
