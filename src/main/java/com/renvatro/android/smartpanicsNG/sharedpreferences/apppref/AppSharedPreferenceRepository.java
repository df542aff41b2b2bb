package com.renvatro.android.smartpanicsNG.sharedpreferences.apppref;

import static com.renvatro.android.smartpanicsNG.sharedpreferences.apppref.AppSharedPreferenceManager.*;

/**
 * App-wide user settings.
 */
public class AppSharedPreferenceRepository {

    /**
     * Code of the chosen language ("es", "en-us", ...); "" when none was chosen.
     */
    public static String getLanguage() {
        return getInstance().getString(KEY_LANGUAGE, "");
    }

    public static void setLanguage(String language) {
        getInstance().put(KEY_LANGUAGE, language == null ? "" : language);
    }
}
