package com.renvatro.android.smartpanicsNG.features.remotecommands.comandosenviados.model;

import com.google.gson.annotations.SerializedName;

/**
 * A command sent to an account: when ("dd/MM/yyyy HH:mm"), the observations, its state ("1"
 * pending .. "6" expired) and the user who sent it.
 */
public class ComandoEnviado {

    @SerializedName("fechaHora")
    private String fechaHora;
    @SerializedName("cmd_cObservaciones")
    private String cmdCObservaciones;
    @SerializedName("cmd_nEstado")
    private String cmdNEstado;
    @SerializedName("username")
    private String username;

    public String getFechaHora() {
        return fechaHora;
    }

    public String getCmdCObservaciones() {
        return cmdCObservaciones;
    }

    public String getCmdNEstado() {
        return cmdNEstado;
    }

    public String getUsername() {
        return username;
    }
}
