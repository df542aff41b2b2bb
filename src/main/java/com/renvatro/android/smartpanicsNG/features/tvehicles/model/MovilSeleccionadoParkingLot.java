/*
 * Serializable wrapper that pairs one MovilParkinglot with an int visibility value, which the
 * constructor sets to 0 and only setVisibility changes.
 */
package com.renvatro.android.smartpanicsNG.features.tvehicles.model;

import com.renvatro.android.smartpanicsNG.domain.awcc.MovilParkinglot;

import java.io.Serializable;

public class MovilSeleccionadoParkingLot implements Serializable {

    private MovilParkinglot movil;
    private int visibility;

    public MovilSeleccionadoParkingLot(MovilParkinglot movil){
        this.movil = movil;
        this.visibility = 0;
    }

    public MovilParkinglot getMovil() {
        return movil;
    }

    /**
     * Despite its name, this replaces the whole MovilParkinglot reference rather than an id.
     */
    public void setMovilId(MovilParkinglot movilParkinglot) {
        this.movil = movilParkinglot;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }
}
