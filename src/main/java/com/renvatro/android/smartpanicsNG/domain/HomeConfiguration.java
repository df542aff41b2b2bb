/*
 * Holds the visibility values the home screen reads for each button. Four of them have getters and
 * setters, while the I-am-here value is fixed when the object is created and has no setter.
 */
package com.renvatro.android.smartpanicsNG.domain;

import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;

/**
 * Visibility of the five home alarm buttons (0 hidden, 1 shown, 2 dimmed). The first four start
 * shown; I-am-here starts as the phone has it.
 */
public class HomeConfiguration {

    private int sosButtonVisible = 1;
    private int fireButtonVisible = 1;
    private int emergencyButtonVisible = 1;
    private int onMyWayButtonVisible = 1;
    /**
     * Read from the app configuration data when the object is constructed, so that data must be
     * available before any instance is made. A later change to it does not reach an instance that
     * already exists.
     */
    private int iAmHereButtonVisible = RenvaTroApplication.getAppConfigData().getBtnHomeEstoyAquiVisible();

    public int getSosButtonVisible() {
        return sosButtonVisible;
    }

    public void setSosButtonVisible(int sosButtonVisible) {
        this.sosButtonVisible = sosButtonVisible;
    }

    public int getFireButtonVisible() {
        return fireButtonVisible;
    }

    public void setFireButtonVisible(int fireButtonVisible) {
        this.fireButtonVisible = fireButtonVisible;
    }

    public int getEmergencyButtonVisible() {
        return emergencyButtonVisible;
    }

    public void setEmergencyButtonVisible(int emergencyButtonVisible) {
        this.emergencyButtonVisible = emergencyButtonVisible;
    }

    public int getOnMyWayButtonVisible() {
        return onMyWayButtonVisible;
    }

    public void setOnMyWayButtonVisible(int onMyWayButtonVisible) {
        this.onMyWayButtonVisible = onMyWayButtonVisible;
    }

    public int getiAmHereButtonVisible() {
        return iAmHereButtonVisible;
    }
}
