package com.renvatro.android.smartpanicsNG.features.common.login.entity.login;

import com.renvatro.android.smartpanicsNG.utils.Constants;
import com.renvatro.android.smartpanicsNG.utils.Util;

import java.util.HashMap;

/**
 * The connection data a QR code carries ("protocol://host[:port]/name/phone/accountId/grupoId"):
 * protocol, host, port (443 for https, 80 otherwise when absent), name, phone, account and group.
 * Missing parts are empty, never null.
 */
public class LoginParams {

    private final String protocol;
    private final String ip;
    private final String port;
    private final String name;
    private final String phone;
    private final String accountId;
    private final String groupId;

    private LoginParams(HashMap<String, String> data) {
        protocol = value(data, "protocol");
        ip = value(data, "ip");
        port = value(data, "port");
        name = value(data, "name");
        phone = value(data, "phone");
        accountId = value(data, "accountId");
        groupId = value(data, "grupoId");
    }

    private static String value(HashMap<String, String> data, String key) {
        String value = data.get(key);
        return value == null ? "" : value;
    }

    public static LoginParams parseCode(String qr) {
        return new LoginParams(Util.parseQRData(qr));
    }

    /**
     * True when the code names an http or https server with a numeric port, and a name and phone.
     */
    public static boolean isValidQr(String qr) {
        LoginParams params = parseCode(qr);
        if (!params.protocol.equals(Constants.PROTOCOL_HTTP) && !params.protocol.equals(Constants.PROTOCOL_HTTPS)) {
            return false;
        }
        if (params.ip.isEmpty() || params.name.isEmpty() || params.phone.isEmpty()) {
            return false;
        }
        try {
            int port = Integer.parseInt(params.port);
            return port > 0 && port <= 65535;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public String getProtocol() {
        return protocol;
    }

    public String getIp() {
        return ip;
    }

    public String getPort() {
        return port;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getGroupId() {
        return groupId;
    }
}
