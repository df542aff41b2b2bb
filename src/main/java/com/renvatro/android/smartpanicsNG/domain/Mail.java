package com.renvatro.android.smartpanicsNG.domain;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A mail the server sends for the app (POST /Rest/SmartMailProgram/): recipient, HTML body and
 * subject.
 */
public class Mail {

    private final String to;
    private final String body;
    private final String subject;

    public Mail(String to, String body, String subject) {
        this.to = to;
        this.body = body;
        this.subject = subject;
    }

    /**
     * The request body: {"To":..,"Subject":..,"Body":..}.
     */
    public JSONObject getJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("To", to);
        json.put("Subject", subject);
        json.put("Body", body);
        return json;
    }
}
