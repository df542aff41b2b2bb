/*
 * Dagger factory for LocationManager: get resolves a Context from contextProvider, then the static
 * helper calls the AppModule's locationManagerProvider with it and throws a NullPointerException
 * on a null result.
 */
package com.renvatro.android.smartpanicsNG.di;

import android.content.Context;

import com.renvatro.android.smartpanicsNG.service.locationManager.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_LocationManagerProviderFactory implements Factory<LocationManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_LocationManagerProviderFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    // The Context is fetched anew and the module method is called again on each get, so this
    // factory keeps no instance between calls.
    return locationManagerProvider(module, contextProvider.get());
  }

  public static AppModule_LocationManagerProviderFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_LocationManagerProviderFactory(module, contextProvider);
  }

  public static LocationManager locationManagerProvider(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.locationManagerProvider(context));
  }
}
