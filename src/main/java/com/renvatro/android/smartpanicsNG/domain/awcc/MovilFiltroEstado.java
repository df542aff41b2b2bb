package com.renvatro.android.smartpanicsNG.domain.awcc;

/**
 * A vehicle state filter: its name and the Movil state it selects (0 moving, 1 stopped, 2 old
 * position, 3 in alarm).
 */
public class MovilFiltroEstado {

    private String name;
    private int state;

    public MovilFiltroEstado(String name, int state) {
        this.name = name;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }
}
