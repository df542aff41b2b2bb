/*
 * Gson holder for an account's remote commands; comandoList starts empty, so a reply without that
 * key yields an empty list rather than null.
 */
package com.renvatro.android.smartpanicsNG.features.remotecommands.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The remote commands of an account: {"comandoList":[Comando]}.
 */
public class Comandos {

    @SerializedName("comandoList")
    private List<Comando> comandoList = new ArrayList<>();

    public List<Comando> getComandoList() {
        return comandoList;
    }
}
