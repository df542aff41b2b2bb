package com.renvatro.android.smartpanicsNG.domain.awcc;

import com.google.gson.annotations.SerializedName;

/**
 * A technical service order of an account (/Rest/search/ServTec rows): id, service type,
 * observations, state ("1" pending, "2" assigned, "3" in execution, "4" finished, "5" cancelled,
 * "6" on my way), and its creation, end and last change dates.
 */
public class ServicioTecnico {

    @SerializedName("Id")
    private String id;
    @SerializedName("tip_cdescripcion")
    private String tipo;
    @SerializedName("stc_mobservaciones")
    private String observaciones;
    @SerializedName("stc_nestado")
    private String estado;
    @SerializedName("stc_dfecha_alta")
    private String fechaAlta;
    @SerializedName("stc_dfecha_fin")
    private String fechaFin;
    @SerializedName("stc_dfecha_modificacion")
    private String fechaModificacion;

    public String getId() {
        return id;
    }

    public String getTipo() {
        return tipo;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public String getEstado() {
        return estado;
    }

    public String getFechaAlta() {
        return fechaAlta;
    }

    public String getFechaFin() {
        return fechaFin;
    }

    public String getFechaModificacion() {
        return fechaModificacion;
    }
}
