package com.renvatro.android.smartpanicsNG.domain.log;

/**
 * One row of the app's own event log: day (yyyyMMdd), hour (HHmmss), the action logged, the name
 * shown when there is no action, the event code, the server's acknowledgement and the JSON sent.
 */
public class Log {

    private final String day;
    private final String hour;
    private final String action;
    private final String name;
    private final String code;
    private final String ack;
    private final String json;

    public Log(String day, String hour, String action, String name, String code, String ack, String json) {
        this.day = day;
        this.hour = hour;
        this.action = action == null ? "" : action;
        this.name = name == null ? "" : name;
        this.code = code == null ? "" : code;
        this.ack = ack == null ? "" : ack;
        this.json = json == null ? "" : json;
    }

    public String getDay() {
        return day;
    }

    public String getHour() {
        return hour;
    }

    public String getAction() {
        return action;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getAck() {
        return ack;
    }

    public String getJson() {
        return json;
    }
}
