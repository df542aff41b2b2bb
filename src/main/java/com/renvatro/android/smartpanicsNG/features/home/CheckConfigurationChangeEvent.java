package com.renvatro.android.smartpanicsNG.features.home;

/**
 * EventBus event that asks the home screen to check whether the login configuration has changed.
 * It carries no data.
 */
public class CheckConfigurationChangeEvent {
}
