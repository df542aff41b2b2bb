package com.renvatro.android.smartpanicsNG.application;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The monitoring center's server this phone is registered on: address (with its scheme, e.g.
 * "https://host"), port, and the name and phone the account logged in with. Every setter writes
 * through to the "SERVER" preferences file, so the values survive a restart; a null ip means no
 * server is configured yet.
 */
public class AppServerData {
    private static final String SERVER_PREFERENCES_NAME = "SERVER";
    private static final String KEY_IP = "IP";
    private static final String KEY_PORT = "PORT";
    private static final String KEY_NAME = "NAME";
    private static final String KEY_PHONE = "PHONE";

    private final SharedPreferences prefs;

    private String ip;
    private int port;
    private String name;
    private String phone;

    public AppServerData(Context context) {
        prefs = context.getSharedPreferences(SERVER_PREFERENCES_NAME, Context.MODE_PRIVATE);
        ip = prefs.getString(KEY_IP, null);
        port = prefs.getInt(KEY_PORT, 0);
        name = prefs.getString(KEY_NAME, null);
        phone = prefs.getString(KEY_PHONE, null);
    }

    public String getIp() {
        return ip;
    }

    /**
     * A null or empty ip removes the stored address, so getIp() reports "not configured".
     */
    public void setIp(String ip) {
        this.ip = (ip == null || ip.isEmpty()) ? null : ip;
        if (this.ip == null) {
            prefs.edit().remove(KEY_IP).apply();
        } else {
            prefs.edit().putString(KEY_IP, this.ip).apply();
        }
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
        prefs.edit().putInt(KEY_PORT, port).apply();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        prefs.edit().putString(KEY_NAME, name).apply();
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        prefs.edit().putString(KEY_PHONE, phone).apply();
    }

    /**
     * Forgets the server and the account name/phone (memory and preferences).
     */
    public void clear() {
        ip = null;
        port = 0;
        name = null;
        phone = null;
        prefs.edit().clear().apply();
    }
}
