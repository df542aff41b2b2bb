package com.renvatro.android.smartpanicsNG.domain;

/**
 * An app language: its display name and its code ("es", "en-us", "ar", "pt", "it", "ca", "fr").
 */
public class Language {

    private final String name;
    private final String code;

    public Language(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
