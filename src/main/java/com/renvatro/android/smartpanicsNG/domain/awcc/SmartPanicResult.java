package com.renvatro.android.smartpanicsNG.domain.awcc;

import com.renvatro.android.smartpanicsNG.domain.SmartPanic;
import java.util.List;

/**
 * The smartphones of an account, as parsed from the smartpaniccuenta search.
 */
public class SmartPanicResult {

    private List<SmartPanic> rows;

    public List<SmartPanic> getRows() {
        return rows;
    }

    public void setRows(List<SmartPanic> rows) {
        this.rows = rows;
    }
}
