package com.renvatro.android.smartpanicsNG.domain;

/**
 * Settings of the delayed SOS alarm: the countdown (as set in settings), the ringtone played while
 * it runs, and whether it runs in the background (1) or on screen (0).
 */
public class TimerAlarmConfiguration {

    private final int secons;
    private final String sound;
    private final int background;

    public TimerAlarmConfiguration(int secons, String sound, int background) {
        this.secons = secons;
        this.sound = sound;
        this.background = background;
    }

    public int getSecons() {
        return secons;
    }

    public String getSound() {
        return sound;
    }

    public int getBackground() {
        return background;
    }
}
