package com.renvatro.android.smartpanicsNG.features.polls.entity;

import com.google.gson.annotations.SerializedName;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A poll sent to this phone (p_encuesta_respondidasSearch rows): its name, the date it was sent and
 * the key of the poll page.
 */
public class PollEntity {

    @SerializedName("enr_enc_name")
    private String enrEncName;
    @SerializedName("enr_fecha_alta")
    private String enrFechaAlta;
    @SerializedName("enr_enc_idKey")
    private String enrEncIdKey;

    public String getEnrEncName() {
        return enrEncName;
    }

    /**
     * The date the poll was sent (ISO text, "/Date(millis)/" or "M/d/yyyy hh:mm:ss a"); null when
     * absent or unreadable.
     */
    public Date getEnrFechaAlta() {
        if (enrFechaAlta == null || enrFechaAlta.trim().isEmpty()) {
            return null;
        }
        String text = enrFechaAlta.trim();
        if (text.startsWith("/Date(")) {
            try {
                return new Date(Long.parseLong(text.substring(6, text.indexOf(')')).replaceAll("[+-]\\d{4}$", "")));
            } catch (Exception e) {
                return null;
            }
        }
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "M/d/yyyy hh:mm:ss a"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(text);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public String getEnrEncIdKey() {
        return enrEncIdKey;
    }
}
