/*
 * Static getters and setters over the LOGIN singleton, one pair per key of
 * LoginSharedPreferenceManager (IP, PORT, USER, NUMBER), each value kept as a string. Every call
 * goes through the no-argument getInstance, so each method throws IllegalArgumentException until
 * getInstance(Context) has run once in the process.
 */
package com.renvatro.android.smartpanicsNG.sharedpreferences.loginpref;

/**
 * Server address and account name/number typed on the connection screens (the login client
 * builds its base url from them first). Getters return "" when nothing was stored.
 */
public class LoginSharedPreferenceRepository {

    public static String getIp() {
        return LoginSharedPreferenceManager.getInstance().getString(LoginSharedPreferenceManager.KEY_IP, "");
    }

    public static void setIp(String ip) {
        // A null ip is stored as "", so getIp cannot tell a value set to null from one never
        // written; the other setters map null the same way.
        LoginSharedPreferenceManager.getInstance().put(LoginSharedPreferenceManager.KEY_IP, ip == null ? "" : ip);
    }

    public static String getPort() {
        return LoginSharedPreferenceManager.getInstance().getString(LoginSharedPreferenceManager.KEY_PORT, "");
    }

    public static void setPort(String port) {
        LoginSharedPreferenceManager.getInstance().put(LoginSharedPreferenceManager.KEY_PORT, port == null ? "" : port);
    }

    public static String getUser() {
        return LoginSharedPreferenceManager.getInstance().getString(LoginSharedPreferenceManager.KEY_USER, "");
    }

    public static void setUser(String user) {
        LoginSharedPreferenceManager.getInstance().put(LoginSharedPreferenceManager.KEY_USER, user == null ? "" : user);
    }

    public static String getNumber() {
        return LoginSharedPreferenceManager.getInstance().getString(LoginSharedPreferenceManager.KEY_NUMBER, "");
    }

    public static void setNumber(String number) {
        LoginSharedPreferenceManager.getInstance().put(LoginSharedPreferenceManager.KEY_NUMBER, number == null ? "" : number);
    }

    public static void clear() {
        // Afterwards each getter returns its "" default for every key that clear removed.
        LoginSharedPreferenceManager.getInstance().clear();
    }
}
