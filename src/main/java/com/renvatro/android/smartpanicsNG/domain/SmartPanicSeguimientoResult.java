/*
 * Gson fills rows from the reply; each member's Config stays unread until parseConfig is called on
 * it.
 */
package com.renvatro.android.smartpanicsNG.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The group members search reply: {"rows":[SmartPanicSeguimiento]}.
 */
public class SmartPanicSeguimientoResult {

    @SerializedName("rows")
    private List<SmartPanicSeguimiento> rows;

    /**
     * Null when the reply has no rows key.
     */
    public List<SmartPanicSeguimiento> getRows() {
        return rows;
    }
}
