package com.renvatro.android.smartpanicsNG.domain.awcc;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One window of an account's alternative schedule (/Rest/Cuenta/{id}/HorarioAlternativo): a date
 * and the times from and to ("HH:mm").
 */
public class AwccHorarioAlternativo {

    @SerializedName("hoa_dfecha")
    private String fecha;
    @SerializedName("hoa_cdesde")
    private String desde;
    @SerializedName("hoa_chasta")
    private String hasta;

    public Date getFechaDate() {
        return AwccDates.parseDate(fecha);
    }

    public String getDesde() {
        return desde;
    }

    public String getHasta() {
        return hasta;
    }
}
