package com.renvatro.android.smartpanicsNG.utils;

/**
 * Base64 text of raw bytes, on one line (as an Authorization header or a log file wants it).
 */
public class Base64 {

    public static String encodeBytes(byte[] source) {
        return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
    }
}
