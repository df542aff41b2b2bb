package com.renvatro.android.smartpanicsNG.domain.awcc;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;

/**
 * One opening/closing window of an account's weekly schedule (/Rest/Cuenta/{id}/Horario): the day
 * of the week (1 Monday .. 7 Sunday) and the times from and to ("HH:mm").
 */
public class AwccHorario {

    @SerializedName("hor_ndia")
    private int dia;
    @SerializedName("hor_cdesde")
    private String desde;
    @SerializedName("hor_chasta")
    private String hasta;

    /**
     * The window of an alternative (dated) schedule, placed on the weekday of its date.
     */
    public AwccHorario(AwccHorarioAlternativo alternativo) {
        this.desde = alternativo.getDesde();
        this.hasta = alternativo.getHasta();
        Date fecha = alternativo.getFechaDate();
        if (fecha != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(fecha);
            // Calendar counts Sunday as 1; here Monday is 1 and Sunday 7.
            int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            this.dia = day == 0 ? 7 : day;
        }
    }

    public int getDia() {
        return dia;
    }

    public String getDesde() {
        return desde;
    }

    public String getHasta() {
        return hasta;
    }
}
