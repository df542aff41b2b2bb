package com.renvatro.android.smartpanicsNG.domain.awcc;

import com.google.gson.annotations.SerializedName;

/**
 * A phone contact of an account (/Rest/Cuenta/{id}/Telefono): name, number and call list ("001"...).
 * The natural order ranks a contact on an earlier list higher, so a reverse sort lists "001" first.
 */
public class AwccContacto implements Comparable<AwccContacto> {

    @SerializedName("tel_cnombre")
    private String nombre;
    @SerializedName("tel_ctelefono")
    private String telefono;
    @SerializedName("tel_clista")
    private String lista;

    public String getNombre() {
        return nombre;
    }

    public String getTelefono() {
        return telefono;
    }

    public String getLista() {
        return lista;
    }

    @Override
    public int compareTo(AwccContacto other) {
        return Long.compare(listNumber(other.lista), listNumber(lista));
    }

    private static long listNumber(String lista) {
        try {
            return Long.parseLong(lista.trim());
        } catch (Exception e) {
            return Long.MAX_VALUE;
        }
    }
}
