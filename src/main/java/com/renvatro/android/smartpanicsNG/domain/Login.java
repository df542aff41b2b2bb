package com.renvatro.android.smartpanicsNG.domain;

import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.Alert;

import java.util.ArrayList;
import java.util.List;

/**
 * The login configuration values that the heartbeat reply ("Config") can change: tracking
 * (enabled 0 not offered / 1 off / 2 on, distance in metres, time, max speed, battery control),
 * group (enabled, limit), neighbourhood mode, extra buttons, polls and the extra (alert) buttons.
 */
public class Login {

    private int trackingEnabled;
    private int trackingDistance;
    private int trackingTime;
    private int trackingSpeed;
    private boolean trackingBattery;
    private int configureGroupEnabled;
    private int configureGroupLimit;
    private int modoVecinal;
    private int btnExtras;
    private int btnEncuestas;
    private List<Alert> alerts = new ArrayList<>();

    public int getTrackingEnabled() {
        return trackingEnabled;
    }

    public void setTrackingEnabled(int trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    public int getTrackingDistance() {
        return trackingDistance;
    }

    public void setTrackingDistance(int trackingDistance) {
        this.trackingDistance = trackingDistance;
    }

    public int getTrackingTime() {
        return trackingTime;
    }

    public void setTrackingTime(int trackingTime) {
        this.trackingTime = trackingTime;
    }

    public int getTrackingSpeed() {
        return trackingSpeed;
    }

    public void setTrackingSpeed(int trackingSpeed) {
        this.trackingSpeed = trackingSpeed;
    }

    public boolean isTrackingBattery() {
        return trackingBattery;
    }

    public int getConfigureGroupEnabled() {
        return configureGroupEnabled;
    }

    public void setConfigureGroupEnabled(int configureGroupEnabled) {
        this.configureGroupEnabled = configureGroupEnabled;
    }

    public int getConfigureGroupLimit() {
        return configureGroupLimit;
    }

    public void setConfigureGroupLimit(int configureGroupLimit) {
        this.configureGroupLimit = configureGroupLimit;
    }

    public int getModoVecinal() {
        return modoVecinal;
    }

    public int getBtnExtras() {
        return btnExtras;
    }

    public int getBtnEncuestas() {
        return btnEncuestas;
    }

    public List<Alert> getAlerts() {
        return alerts;
    }
}
