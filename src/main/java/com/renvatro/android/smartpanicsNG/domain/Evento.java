/*
 * Maps one event record, whose JSON keys are bound by SerializedName, and derives display values
 * from its raw strings. Dates stay as text in the M/d/yyyy hh:mm:ss a pattern and are parsed on
 * demand, with the offset field preferred. Color fields hold decimal integers in blue-green-red
 * byte order and become Android color ints by swapping the red and blue bytes. The header flag and
 * the long-based constructor let the same type also stand for rows built in code rather than
 * parsed.
 */
package com.renvatro.android.smartpanicsNG.domain;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Evento {

    @SerializedName("rec_tfechahora")
    String fechaHora;
    @SerializedName("_tfechahoraOffset")
    String fechaHoraOffset;
    @SerializedName("usu_cnombre")
    String usuario;
    @SerializedName("rec_cObservaciones")
    String cObservaciones;
    @SerializedName("cod_cdescripcion")
    String descripcion;
    @SerializedName("rxt_cEvento")
    String codigo;
    @SerializedName("cod_ncolor")
    String backgroundColor;
    @SerializedName("cod_ncolorletra")
    String textColor;
    @SerializedName("gps_rLatitud")
    String latitud;
    @SerializedName("gps_rLongitud")
    String longitud;
    @SerializedName("zon_cdescripcion")
    String zona;
    @SerializedName("_zon_cdescripcion")
    String zonaAlt;
    @SerializedName("_Puerto")
    String puerto;
    @SerializedName("_Origen")
    String origen;
    @SerializedName("cod_nWebCliente")
    int webCliente;
    @SerializedName("Usuario_cnombre")
    String usuarioNombre;

    boolean header = false;

    /**
     * Both patterns use Locale.US so the AM/PM marker and digits stay the same on every device;
     * formatDay writes day and month with two digits each.
     */
    private static final SimpleDateFormat format = new SimpleDateFormat("M/d/yyyy hh:mm:ss a", Locale.US);
    private static final SimpleDateFormat formatDay = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    /**
     * Formats the epoch milliseconds into fechaHora with the parsing pattern, so that getFechaHora
     * and getDay can read it back.
     */
    public Evento(long dateTime, boolean header) {
        setFechaHora(dateTime);
        this.header = header;
    }

    public String getcObservaciones() {
        return cObservaciones;
    }

    public Date getFechaHora() {
        if (fechaHoraOffset != null && !fechaHoraOffset.isEmpty()) {
            return fechaToDate(fechaHoraOffset);
        } else {
            return fechaToDate(fechaHora);
        }
    }

    private Date fechaToDate(String date) {
        // Starts as the current time, so a string the pattern cannot parse yields now instead of
        // throwing.
        Date _date = new Date();
        try {
            _date = format.parse(date);
        } catch (ParseException ex) {
        }
        return _date;
    }

    public String getDay(){
        try {
            // Reads fechaHora only and ignores the offset field; any failure, including a null
            // string, gives an empty string.
            return formatDay.format(format.parse(fechaHora));
        } catch (Exception e){
            return "";
        }
    }

    public void setFechaHora(long dateTime) {
        this.fechaHora = format.format(new Date(dateTime));
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public int getBackgroundColor() {
        try {
            // Example: "255" has only the low byte set, so red is 0, green 0 and blue 255, and the
            // result puts 255 in the red slot, giving 16711680. The alpha byte stays 0, and
            // unparsable or null input returns 0.
            int backColor = Integer.parseInt(backgroundColor);
            long red = (backColor >> 16) & 0xFF,
                    green = (backColor >> 8) & 0xFF,
                    blue = (backColor >> 0) & 0xFF;
            return ((int) red) << 0 | ((int) blue) << 16 | ((int) green) << 8;
        } catch (Exception e) {
        }

        return 0;
    }

    public int getColorLetra() {
        int color;
        try {
            color = Integer.parseInt(textColor);
            // Convert RRGGBB to opaque BBGGRR
            long red = (color >> 16) & 0xFF,
                    green = (color >> 8) & 0xFF,
                    blue = (color >> 0) & 0xFF;
            int bbgrr = (int) (red << 0 | green << 8 | blue << 16);
            String hex = Integer.toHexString(bbgrr);
            // Subtracting 16777216 (0x1000000) from a value below it sets all alpha bits. For
            // example, "255" swaps to 16711680, which becomes -65536, opaque red, and "0" becomes
            // -16777216, opaque black; the hex round trip returns the same number.
            return Integer.parseInt(hex, 16) - 16777216;
        } catch (Exception ex) {
        }
        return 0;
    }

    public String getLatitud() {
        return latitud;
    }

    public void setLatitud(String latitud) {
        this.latitud = latitud;
    }

    public String getLongitud() {
        return longitud;
    }

    public void setLongitud(String longitud) {
        this.longitud = longitud;
    }

    public String getZona() {
        return zona;
    }

    public String getPuerto() {
        return puerto;
    }

    public String getOrigen() {
        return origen;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public int getWebCliente() {
        return webCliente;
    }

    public void setWebCliente(int webCliente) {
        this.webCliente = webCliente;
    }

    public String getUsuarioNombre() {
        return usuarioNombre;
    }

    public void setUsuarioNombre(String usuarioNombre) {
        this.usuarioNombre = usuarioNombre;
    }

    public String getCnombreOrUsuarioNombre() {
        // Falls back to usuario when usuarioNombre is null or empty; the result can still be null
        // if both are missing.
        if (usuarioNombre == null || usuarioNombre.equals("")) {
            return usuario;
        } else {
            return usuarioNombre;
        }
    }

    public String getZonaAlt() {
        return zonaAlt;
    }

    public void setZonaAlt(String zonaAlt) {
        this.zonaAlt = zonaAlt;
    }

    public void setZona(String zona) {
        this.zona = zona;
    }
}
