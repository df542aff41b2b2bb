/*
 * Dagger factory that supplies FirebaseCrashlytics: get passes the held AppModule to the static
 * crashlyticsProvider, which calls the module's method and throws a NullPointerException if that
 * method returned null.
 */
package com.renvatro.android.smartpanicsNG.di;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_CrashlyticsProviderFactory implements Factory<FirebaseCrashlytics> {
  private final AppModule module;

  public AppModule_CrashlyticsProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseCrashlytics get() {
    return crashlyticsProvider(module);
  }

  public static AppModule_CrashlyticsProviderFactory create(AppModule module) {
    return new AppModule_CrashlyticsProviderFactory(module);
  }

  public static FirebaseCrashlytics crashlyticsProvider(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.crashlyticsProvider());
  }
}
