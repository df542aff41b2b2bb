package com.renvatro.android.smartpanicsNG.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One private preferences file, read and written by key. The managers of each package extend it
 * and keep a single instance; their repositories offer the typed, named values.
 */
public class SharedPreferencesBase {
    private final SharedPreferences preferences;

    public SharedPreferencesBase(Context context, String fileName) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public boolean exist(String key) {
        return preferences.contains(key);
    }

    /**
     * Returns null when the key is absent.
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * Removes every key of this file.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
