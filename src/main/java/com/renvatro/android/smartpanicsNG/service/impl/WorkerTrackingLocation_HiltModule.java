/*
 * Binds the assisted factory into a map of worker factories keyed by the worker's fully qualified
 * class name, so the Hilt worker factory can find it when WorkManager requests that class.
 */
package com.renvatro.android.smartpanicsNG.service.impl;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface WorkerTrackingLocation_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.renvatro.android.smartpanicsNG.service.impl.WorkerTrackingLocation")

  WorkerAssistedFactory<? extends ListenableWorker> bind(
      com.renvatro.android.smartpanicsNG.service.impl.WorkerTrackingLocation_AssistedFactory factory);
}
