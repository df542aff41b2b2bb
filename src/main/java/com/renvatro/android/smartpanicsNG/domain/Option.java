package com.renvatro.android.smartpanicsNG.domain;

/**
 * A menu entry: its id and whether it can be chosen and is shown.
 */
public class Option {

    private int id;
    private boolean enabled;
    private boolean visible;

    public Option(int id, boolean enabled, boolean visible) {
        this.id = id;
        this.enabled = enabled;
        this.visible = visible;
    }

    public int getId() {
        return id;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
