package com.renvatro.android.smartpanicsNG.domain.login;

import com.google.gson.annotations.SerializedName;

/**
 * A country the app is offered in: the country id, the app id and the country
 * ({"idPais":..,"idApp":..,"pais":{"nombre":..}}).
 */
public class AplicacionPais {

    @SerializedName("idPais")
    private int idPais;
    @SerializedName("idApp")
    private int idApp;
    @SerializedName("pais")
    private Pais pais;

    public int getIdPais() {
        return idPais;
    }

    public int getIdApp() {
        return idApp;
    }

    public Pais getPais() {
        return pais;
    }

    /**
     * The placeholder row shown first in the country spinner (ids 0).
     */
    public static AplicacionPais getFirstRow(String placeholder) {
        AplicacionPais row = new AplicacionPais();
        row.pais = new Pais();
        row.pais.nombre = placeholder;
        return row;
    }

    /**
     * A country: its name.
     */
    public static class Pais {
        @SerializedName("nombre")
        private String nombre;

        public String getNombre() {
            return nombre;
        }
    }
}
