/*
 * Implements the assisted factory by handing each create call to WorkerTrackingLocation_Factory,
 * which adds the injected dependency.
 */
package com.renvatro.android.smartpanicsNG.service.impl;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WorkerTrackingLocation_AssistedFactory_Impl implements WorkerTrackingLocation_AssistedFactory  {
  private final WorkerTrackingLocation_Factory delegateFactory;

  WorkerTrackingLocation_AssistedFactory_Impl(WorkerTrackingLocation_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Each call builds a new worker from the context and parameters that WorkManager supplies.
   */
  @Override
  public WorkerTrackingLocation create(Context appContext, WorkerParameters params) {
    return  delegateFactory.get(appContext, params);
  }

  /**
   * Wraps a single instance in an InstanceFactory, so the graph can hand it out as a Provider.
   */
  public static Provider<WorkerTrackingLocation_AssistedFactory> create(
      WorkerTrackingLocation_Factory delegateFactory) {
    return InstanceFactory.create(new WorkerTrackingLocation_AssistedFactory_Impl(delegateFactory));
  }
}
