/*
 * Carries a list response with a success flag, a total count and rows of the domain package's
 * Evento, not the awcc Evento of the same name.
 */
package com.renvatro.android.smartpanicsNG.domain.awcc;

import java.util.List;

public class EventosResult {

    List<com.renvatro.android.smartpanicsNG.domain.Evento> rows;

    /**
     * Boxed types, so success and total read as null until they are set.
     */
    Boolean success;

    Long total;

    public List<com.renvatro.android.smartpanicsNG.domain.Evento> getRows() {
        return rows;
    }

    public Boolean getSuccess() {
        return success;
    }

    public Long getTotal() {
        return total;
    }

    public void setRows(List<com.renvatro.android.smartpanicsNG.domain.Evento> rows) {
        this.rows = rows;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
