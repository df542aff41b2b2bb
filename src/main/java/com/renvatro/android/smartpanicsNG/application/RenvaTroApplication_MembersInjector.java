/*
 * Copies dependencies from providers into the application object's fields in a fixed order:
 * lifecycle listener, crash reporter, location manager, then worker factory.
 */
package com.renvatro.android.smartpanicsNG.application;

import androidx.hilt.work.HiltWorkerFactory;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renvatro.android.smartpanicsNG.service.locationManager.LocationManager;
import com.renvatro.android.smartpanicsNG.utils.ForegroundBackgroundListener;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * This injector fills RenvaTroApplication's four injected fields. Each provider is queried once
 * per injectMembers call.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RenvaTroApplication_MembersInjector implements MembersInjector<RenvaTroApplication> {
  // Held as providers rather than resolved at construction, so nothing is obtained until
  // injectMembers runs.
  private final Provider<ForegroundBackgroundListener> lifecycleListenerProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public RenvaTroApplication_MembersInjector(
      Provider<ForegroundBackgroundListener> lifecycleListenerProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.lifecycleListenerProvider = lifecycleListenerProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  // Static factory taking the same argument order as the constructor; because all four Provider
  // types differ, passing them in the wrong positions fails to compile.
  public static MembersInjector<RenvaTroApplication> create(
      Provider<ForegroundBackgroundListener> lifecycleListenerProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new RenvaTroApplication_MembersInjector(lifecycleListenerProvider, crashlyticsProvider, locationManagerProvider, workerFactoryProvider);
  }

  // If any get() throws, the fields before it are already set and the ones after it stay
  // unassigned, so the instance can be left partly injected.
  @Override
  public void injectMembers(RenvaTroApplication instance) {
    injectLifecycleListener(instance, lifecycleListenerProvider.get());
    injectCrashlytics(instance, crashlyticsProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  // Writes the field directly, so the field must stay non-private in RenvaTroApplication, which
  // shares this package. The static form also lets a caller set one field with a value of its own
  // choosing.
  public static void injectLifecycleListener(RenvaTroApplication instance,
      ForegroundBackgroundListener lifecycleListener) {
    instance.lifecycleListener = lifecycleListener;
  }

  public static void injectCrashlytics(RenvaTroApplication instance,
      FirebaseCrashlytics crashlytics) {
    instance.crashlytics = crashlytics;
  }

  public static void injectLocationManager(RenvaTroApplication instance,
      LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectWorkerFactory(RenvaTroApplication instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
