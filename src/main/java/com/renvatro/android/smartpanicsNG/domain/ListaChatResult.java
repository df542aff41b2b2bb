/*
 * Holds one chat list reply: a total count, the Chat rows and a success flag, each of which is
 * null when absent.
 */
package com.renvatro.android.smartpanicsNG.domain;

import java.util.List;

public class ListaChatResult {

    Long total;
    List<Chat> rows;
    Boolean success;

    public List<Chat> getRows() {
        return rows;
    }

    public Boolean getSuccess() {
        return success;
    }

    public Long getTotal() {
        return total;
    }
}
