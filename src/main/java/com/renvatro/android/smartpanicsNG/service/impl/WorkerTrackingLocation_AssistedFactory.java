/*
 * Assisted factory through which WorkerTrackingLocation is created from a context and
 * WorkerParameters.
 */
package com.renvatro.android.smartpanicsNG.service.impl;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface WorkerTrackingLocation_AssistedFactory
    extends WorkerAssistedFactory<WorkerTrackingLocation> {}
