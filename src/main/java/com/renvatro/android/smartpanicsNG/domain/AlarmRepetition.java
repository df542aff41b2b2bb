package com.renvatro.android.smartpanicsNG.domain;

/**
 * One choice of the alarm sound repetition spinner: the text shown and the delay in minutes
 * between repetitions (0 = never).
 */
public class AlarmRepetition {

    private final String name;
    private final int delay;

    public AlarmRepetition(String name, int delay) {
        this.name = name;
        this.delay = delay;
    }

    public String getName() {
        return name;
    }

    public int getDelay() {
        return delay;
    }

    @Override
    public String toString() {
        return name;
    }
}
