package com.renvatro.android.smartpanicsNG.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Wraps a base context so its resources resolve in the language chosen in the app, whatever the
 * device language is.
 */
public class LocalWrapper {

    /**
     * language is an app language code such as "es", "pt" or "en-us" (language and region joined
     * by '-' or '_'). A null or empty code returns the context unchanged, so the device language
     * applies.
     */
    public static Context wrap(Context context, String language) {
        if (context == null || language == null || language.trim().isEmpty()) {
            return context;
        }
        Locale locale = toLocale(language.trim());
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    private static Locale toLocale(String code) {
        String[] parts = code.split("[-_]");
        if (parts.length > 1) {
            return new Locale(parts[0].toLowerCase(Locale.US), parts[1].toUpperCase(Locale.US));
        }
        return new Locale(parts[0].toLowerCase(Locale.US));
    }
}
