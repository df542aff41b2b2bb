package com.renvatro.android.smartpanicsNG.sharedpreferences.configuregrouppref;

import static com.renvatro.android.smartpanicsNG.sharedpreferences.configuregrouppref.GroupConfigSharedPreferenceManager.*;

/**
 * The account's group of phones: whether this phone may configure it, how many members it may
 * have and how many it has.
 */
public class GroupConfigSharedPreferenceRepository {

    public static int getConfigureGroupEnabled() {
        return getInstance().getInt(KEY_ENABLED, 0);
    }

    public static void setConfigureGroupEnabled(int enabled) {
        getInstance().put(KEY_ENABLED, enabled);
    }

    public static int getConfigureGroupLimit() {
        return getInstance().getInt(KEY_LIMIT, 0);
    }

    public static void setConfigureGroupLimit(int limit) {
        getInstance().put(KEY_LIMIT, limit);
    }

    public static int getConfigureGroupTotal() {
        return getInstance().getInt(KEY_TOTAL, 0);
    }

    public static void setConfigureGroupTotal(int total) {
        getInstance().put(KEY_TOTAL, total);
    }

    public static void clear() {
        getInstance().clear();
    }
}
