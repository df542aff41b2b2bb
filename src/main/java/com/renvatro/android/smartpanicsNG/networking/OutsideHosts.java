package com.renvatro.android.smartpanicsNG.networking;

/**
 * The fixed outside hosts that the code names: the provider directory and its images, the licence
 * terms and Google Places. A setting, the system property smartpanics.outside.host (for example
 * "http://127.0.0.1:8089"), points all of them at another server; runs and tests point them at the
 * stub server. Without it the given hosts stay.
 */
public final class OutsideHosts {

    public static final String PROPERTY = "smartpanics.outside.host";

    private static final String[] HOSTS = {"https://terms.example", "https://licenses.example",
            "https://images.example", "https://maps.googleapis.com", "http://test-server.example"};

    private OutsideHosts() {
    }

    public static String url(String url) {
        String target = System.getProperty(PROPERTY);
        if (target == null || target.isEmpty() || url == null) {
            return url;
        }
        for (String host : HOSTS) {
            if (url.startsWith(host)) {
                return target + url.substring(host.length());
            }
        }
        return url;
    }
}
