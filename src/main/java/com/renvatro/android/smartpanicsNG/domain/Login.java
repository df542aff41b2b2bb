/*
 * Takes a snapshot of the current tracking, group, neighbourhood, button and alert settings when
 * it is built, and a caller then overwrites it through setters with the values a reply carries.
 * Tracking values come from the tracking preferences and group values from the group preferences.
 * Neighbourhood mode and extra buttons come from the parameters preferences, and polls and alerts
 * from the app configuration data. Only tracking enabled, distance, time and speed and the group
 * enabled and limit have setters. Battery, neighbourhood mode, extra buttons, polls and alerts
 * keep the values they started with.
 */
package com.renvatro.android.smartpanicsNG.domain;

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.features.common.login.entity.login.response.Alert;
import com.renvatro.android.smartpanicsNG.sharedpreferences.configuregrouppref.GroupConfigSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.parameterspref.ParametersSharedPreferenceRepository;
import com.renvatro.android.smartpanicsNG.sharedpreferences.trackingpref.TrackingSharedPreferenceRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The login configuration values that the heartbeat reply ("Config") can change: tracking
 * (enabled 0 not offered / 1 off / 2 on, distance in metres, time, max speed, battery control),
 * group (enabled, limit), neighbourhood mode, extra buttons, polls and the extra (alert) buttons.
 * A new one starts from the phone's current settings, so the values a reply does not set keep
 * what the phone has.
 */
public class Login {

    /**
     * All of these initialisers run at construction and read the stores at that moment, so the
     * stores must be ready before a Login is created.
     */
    private int trackingEnabled = TrackingSharedPreferenceRepository.getTrackingEnabled();
    private int trackingDistance = TrackingSharedPreferenceRepository.getTrackingDistance();
    private int trackingTime = TrackingSharedPreferenceRepository.getTrackingTime();
    private int trackingSpeed = TrackingSharedPreferenceRepository.getTrackingSpeed();
    private boolean trackingBattery = TrackingSharedPreferenceRepository.getTrackingBattery();
    private int configureGroupEnabled = GroupConfigSharedPreferenceRepository.getConfigureGroupEnabled();
    private int configureGroupLimit = GroupConfigSharedPreferenceRepository.getConfigureGroupLimit();
    private int modoVecinal = ParametersSharedPreferenceRepository.getModoVecinal();
    private int btnExtras = ParametersSharedPreferenceRepository.getExtraButtons();
    private int btnEncuestas = RenvaTroApplication.getAppConfigData().getBtnEncuestas();
    /**
     * This is a new ArrayList holding the configured alerts, so adding to or removing from it does
     * not change the list in the app configuration. The Alert objects themselves are the same
     * objects in both lists.
     */
    private List<Alert> alerts = new ArrayList<>(RenvaTroApplication.getAppConfigData().getAlerts());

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

    /**
     * Returns the list itself rather than a copy, so a caller's changes go straight into this
     * Login's list.
     */
    public List<Alert> getAlerts() {
        return alerts;
    }
}
