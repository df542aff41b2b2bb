package com.renvatro.android.smartpanicsNG.domain.awcc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the date texts of the account records.
 */
final class AwccDates {

    private AwccDates() {
    }

    /**
     * Server dates come as ISO text ("yyyy-MM-dd'T'HH:mm:ss") or as "M/d/yyyy hh:mm:ss a"; null
     * when absent or in neither form.
     */
    static Date parseDate(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "M/d/yyyy hh:mm:ss a", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(text.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
