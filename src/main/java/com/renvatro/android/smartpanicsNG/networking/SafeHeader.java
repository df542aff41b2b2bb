package com.renvatro.android.smartpanicsNG.networking;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Values of the signed request headers: _t (UTC timestamp), _n (nonce) and _h (signature).
 * <p>
 * The server's own signing secret is not part of this code. The signature is an HMAC-SHA256,
 * keyed with the request token, over "method\nurl\ntimestamp\nnonce", Base64 encoded without line
 * breaks. A server that knows the token can check it; a server that does not require it ignores
 * the three headers.
 */
public class SafeHeader {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final String token;
    private final String method;
    private final String url;
    private final String utcTimeStamp;
    private final String nonce;

    public SafeHeader(String token, String method, String url) {
        this.token = token == null ? "" : token;
        this.method = method == null ? "" : method.toUpperCase(Locale.US);
        this.url = url == null ? "" : url;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.utcTimeStamp = format.format(new Date());
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format(Locale.US, "%02x", b));
        }
        this.nonce = hex.toString();
    }

    public String getUtcTimeStamp() {
        return utcTimeStamp;
    }

    public String getNonce() {
        return nonce;
    }

    /**
     * Throws when the token is empty (an HMAC key cannot be empty) or HmacSHA256 is unavailable.
     */
    public String getB64Sign() throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(token.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String data = method + "\n" + url + "\n" + utcTimeStamp + "\n" + nonce;
        byte[] sign = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(sign, Base64.NO_WRAP);
    }
}
