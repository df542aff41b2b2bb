/*
 * Gson reads only rows into an ArrayList; success and total are ignored, and rows stays null when
 * absent.
 */
package com.renvatro.android.smartpanicsNG.domain.awcc;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * The account search reply: {"success":..,"total":..,"rows":[InfoCuenta]}.
 */
public class ListaCuentasResult {

    @SerializedName("rows")
    private ArrayList<InfoCuenta> rows;

    public ArrayList<InfoCuenta> getRows() {
        return rows;
    }
}
