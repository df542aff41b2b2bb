package com.renvatro.android.smartpanicsNG.utils;

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;

/**
 * Address of the configured server, the base of the handler and search URLs.
 */
public class NetworkUtilities {

    /**
     * The server as the user configured it: ip (which carries the scheme) + ":" + port, without a
     * trailing slash. For example "http://server.example:8080".
     */
    public static String getBaseUrl() {
        return RenvaTroApplication.getAppServerData().getIp() + ":"
                + RenvaTroApplication.getAppServerData().getPort();
    }
}
