package com.renvatro.android.smartpanicsNG.domain;

/**
 * An image to download: a name, the local path it is saved to, the url it comes from and its type
 * (0 = JPEG, otherwise PNG).
 */
public class SPImage {

    private final String name;
    private final String path;
    private final String url;
    private final int type;

    public SPImage(String name, String path, String url, int type) {
        this.name = name;
        this.path = path;
        this.url = url;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
