package com.renvatro.android.smartpanicsNG.features.tvehicles.model;

import com.renvatro.android.smartpanicsNG.domain.awcc.Movil;

import java.io.Serializable;

/**
 * A vehicle of the vehicle filter list and whether it is shown (visibility, a View value: 0 =
 * VISIBLE, the default).
 */
public class MovilSeleccionado implements Serializable {

    private Movil movil;
    private int visibility;

    public MovilSeleccionado(Movil movil) {
        this.movil = movil;
        this.visibility = 0;
    }

    public Movil getMovil() {
        return movil;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }
}
