/*
 * Plain mutable holder for one account note. Each of the three text fields has a getter and a
 * setter, and nothing checks or converts the values, so a null set stays null.
 */
package com.renvatro.android.smartpanicsNG.domain.awcc;

/**
 * One observation of an account: date, user and comment.
 */
public class Observaciones {

    /**
     * Kept as the text received; no date parsing happens here.
     */
    private String fecha;
    private String usuario;
    private String comentario;

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getComentario() {
        return comentario;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }
}
