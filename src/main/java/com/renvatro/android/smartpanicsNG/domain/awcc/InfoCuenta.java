package com.renvatro.android.smartpanicsNG.domain.awcc;

import com.google.gson.annotations.SerializedName;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One monitored account of the account list (/rest/search/cuentaByDealerAwcc rows): id, name,
 * address, type, state ("1" in alarm, "0" normal), condition, last alarm (text and date,
 * "MM/dd/yyyy hh:mm:ss a") and the text colour (decimal RGB).
 */
public class InfoCuenta {

    @SerializedName("cue_iid")
    private String id;
    @SerializedName("cue_cnombre")
    private String nombre;
    @SerializedName("cue_ccalle")
    private String calle;
    @SerializedName("cue_clocalidad")
    private String localidad;
    @SerializedName("cue_cprovincia")
    private String provincia;
    @SerializedName("cue_ccodigopostal")
    private String codigoPostal;
    @SerializedName("tip_cdescripcion")
    private String tipo;
    @SerializedName("cue_nestado")
    private String estado;
    @SerializedName("cue_ccondicion")
    private String condicion;
    @SerializedName("cod_cdescripcion")
    private String alarma;
    @SerializedName("rec_tfechahora")
    private String fechaAlarma;
    @SerializedName("cue_clinea")
    private String linea;
    @SerializedName("cue_cnumero")
    private String numeroCuenta;
    @SerializedName("cod_ncolorletra")
    private int colorLetra;

    public String getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public String getCalle() {
        return calle;
    }

    public String getLocalidad() {
        return localidad;
    }

    public String getProvincia() {
        return provincia;
    }

    public String getCodigoPostal() {
        return codigoPostal;
    }

    public String getTipo() {
        return tipo;
    }

    public String getEstado() {
        return estado;
    }

    public String getCondicion() {
        return condicion;
    }

    public String getAlarma() {
        return alarma;
    }

    public String getFechaAlarma() {
        return fechaAlarma;
    }

    public String getLinea() {
        return linea;
    }

    public String getNumeroCuenta() {
        return numeroCuenta;
    }

    public int getColorLetra() {
        return colorLetra;
    }

    /**
     * The last alarm's date, or null when there is none or it does not read as
     * "MM/dd/yyyy hh:mm:ss a".
     */
    public Date getFechaAlarmaDate() {
        if (fechaAlarma == null || fechaAlarma.trim().isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).parse(fechaAlarma.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
