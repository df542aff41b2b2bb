/*
 * Holds one entry of a login response, which Gson fills from the Id, Nombre, Sort and Function
 * keys, with a getter and setter for each. Identity rests on Function alone: equals and hashCode
 * ignore the other three fields.
 */
package com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class FuncionesPrincipales {
    @SerializedName("Id")
    private String Id;
    @SerializedName("Nombre")
    private String Nombre;
    @SerializedName("Sort")
    private String Sort;
    @SerializedName("Function")
    private String Function;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String nombre) {
        Nombre = nombre;
    }

    public String getSort() {
        return Sort;
    }

    public void setSort(String sort) {
        Sort = sort;
    }

    public String getFunction() {
        return Function;
    }

    public void setFunction(String function) {
        Function = function;
    }

    @Override
    public String toString() {
        System.out.println("TOSTRING");
        return "FuncionesPrincipales{" +
                "Id='" + Id + '\'' +
                ", Nombre='" + Nombre + '\'' +
                ", Sort='" + Sort + '\'' +
                ", Function='" + Function + '\'' +
                '}';

    }

    /**
     * Kept consistent with equals by hashing only Function, with a null Function hashing to 0. Two
     * entries with Function "A" but Ids "1" and "2" hash alike and compare equal, so a HashSet
     * keeps one of them.
     */
    @Override
    public int hashCode() {
        return Function == null ? 0 : Function.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // Exact class match, so an instance of a subclass never equals an instance of this class.
        if (getClass() != obj.getClass())
            return false;
        FuncionesPrincipales other = (FuncionesPrincipales) obj;
        // A null Function on both sides counts as equal; null on only one side does not.
        if (Function == null) {
            if (other.Function != null)
                return false;
        } else if (!Function.equals(other.Function))
            return false;
        return true;
    }

    /**
     * Sets only Function and leaves the rest null. Since equality uses Function alone, such an
     * instance can still be used to find a matching entry with contains or indexOf.
     */
    public FuncionesPrincipales(String function) {
        Function = function;
    }
}
