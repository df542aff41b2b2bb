package com.renvatro.android.smartpanicsNG.features.common.utils;

/**
 * A server address: domain (with scheme, e.g. "http://host") and port. toString() gives
 * "domain:port", the form the address comparison uses.
 */
public class IpPortModel {

    private final String domain;
    private final String port;

    public IpPortModel(String domain, String port) {
        this.domain = domain;
        this.port = port;
    }

    public String getDomain() {
        return domain;
    }

    public String getPort() {
        return port;
    }

    @Override
    public String toString() {
        return domain + ":" + port;
    }
}
