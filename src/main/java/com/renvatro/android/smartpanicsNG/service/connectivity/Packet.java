package com.renvatro.android.smartpanicsNG.service.connectivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Something SendPacketService delivers to the server: its body (getData(), JSON), the short text
 * sent by SMS when it cannot be delivered (getDataForSms()), how many times a failed send is
 * retried and who hears the outcome.
 */
public abstract class Packet {

    /**
     * Attempts after the first one when nothing else is set.
     */
    public static final int DEFAULT_RETRIES = 3;

    private static final AtomicLong SEQUENCE = new AtomicLong(System.currentTimeMillis());

    private final String id = String.valueOf(SEQUENCE.incrementAndGet());
    private SendPacketServiceListener listener;
    private boolean sendSmsOnFail = true;
    private int retries = DEFAULT_RETRIES;

    protected Packet(SendPacketServiceListener listener) {
        this.listener = listener;
    }

    /**
     * Unique within this run of the app; the listener gets it back.
     */
    public String getId() {
        return id;
    }

    /**
     * The request body (JSON text).
     */
    public abstract String getData();

    /**
     * The SMS text used when the packet cannot be delivered.
     */
    public abstract String getDataForSms();

    public SendPacketServiceListener getListener() {
        return listener;
    }

    public void setListener(SendPacketServiceListener listener) {
        this.listener = listener;
    }

    public boolean isSendSmsOnFail() {
        return sendSmsOnFail;
    }

    public void setSendSmsOnFail(boolean sendSmsOnFail) {
        this.sendSmsOnFail = sendSmsOnFail;
    }

    public int getRetries() {
        return retries;
    }

    public void setRetries(int retries) {
        this.retries = Math.max(0, retries);
    }

    /**
     * ISO-8601 UTC text of a time, the date format of every packet body ("2024-05-01T13:45:10Z").
     */
    protected static String isoUtc(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /**
     * Compact UTC time for SMS texts ("20240501134510").
     */
    protected static String smsUtc(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    protected static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
