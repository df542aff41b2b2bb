/*
 * Dagger factory for the settings SharedPreferences: get takes a Context from contextProvider and
 * hands it, with the AppModule, to the static helper. That helper calls
 * settingsSharedPreferenceProvider and turns a null result into a NullPointerException.
 */
package com.renvatro.android.smartpanicsNG.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_SettingsSharedPreferenceProviderFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_SettingsSharedPreferenceProviderFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Nothing is cached here; each get repeats both the Context lookup and the module call.
    return settingsSharedPreferenceProvider(module, contextProvider.get());
  }

  public static AppModule_SettingsSharedPreferenceProviderFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_SettingsSharedPreferenceProviderFactory(module, contextProvider);
  }

  public static SharedPreferences settingsSharedPreferenceProvider(AppModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.settingsSharedPreferenceProvider(context));
  }
}
