/*
 * Builds WorkerTrackingLocation instances by combining the runtime context and parameters with the
 * app's own LocationManager type, not Android's, which comes from an injected provider.
 */
package com.renvatro.android.smartpanicsNG.service.impl;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.renvatro.android.smartpanicsNG.service.locationManager.LocationManager;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WorkerTrackingLocation_Factory {
  private final Provider<LocationManager> locationManagerProvider;

  public WorkerTrackingLocation_Factory(Provider<LocationManager> locationManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
  }

  // Reads the provider on each call, so each worker gets whatever LocationManager instance the
  // binding's scope supplies.
  public WorkerTrackingLocation get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, locationManagerProvider.get());
  }

  public static WorkerTrackingLocation_Factory create(
      Provider<LocationManager> locationManagerProvider) {
    return new WorkerTrackingLocation_Factory(locationManagerProvider);
  }

  // Static path that skips the provider, for callers that already hold a LocationManager.
  public static WorkerTrackingLocation newInstance(Context appContext, WorkerParameters params,
      LocationManager locationManager) {
    return new WorkerTrackingLocation(appContext, params, locationManager);
  }
}
