/*
 * Gson-mapped holder for a polls reply: the server's count goes in total and the poll rows go in
 * polls, which stays an empty list when the reply has no rows key.
 */
package com.renvatro.android.smartpanicsNG.features.polls.entity;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * The polls reply: {"success":..,"total":n,"rows":[PollEntity]}.
 */
public class PollsEntity {

    @SerializedName("total")
    private int total;
    @SerializedName("rows")
    private ArrayList<PollEntity> polls = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public ArrayList<PollEntity> getPolls() {
        return polls;
    }
}
