package com.renvatro.android.smartpanicsNG.domain.awcc;

/**
 * A state filter of the technical service list: its name, the state id it matches ("1".."6")
 * and whether it is on (1) or off (0).
 */
public class ServicioTecnicoFiltro {

    private String name;
    private String id;
    private int enabled;

    public ServicioTecnicoFiltro(String name, String id, int enabled) {
        this.name = name;
        this.id = id;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }
}
