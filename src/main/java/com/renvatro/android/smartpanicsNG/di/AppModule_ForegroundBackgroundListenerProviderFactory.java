/*
 * Dagger factory for ForegroundBackgroundListener: every get call goes through the static helper,
 * which asks the AppModule for a listener and rejects a null result with a NullPointerException.
 */
package com.renvatro.android.smartpanicsNG.di;

import com.renvatro.android.smartpanicsNG.utils.ForegroundBackgroundListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ForegroundBackgroundListenerProviderFactory implements Factory<ForegroundBackgroundListener> {
  private final AppModule module;

  public AppModule_ForegroundBackgroundListenerProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ForegroundBackgroundListener get() {
    return foregroundBackgroundListenerProvider(module);
  }

  public static AppModule_ForegroundBackgroundListenerProviderFactory create(AppModule module) {
    return new AppModule_ForegroundBackgroundListenerProviderFactory(module);
  }

  /**
   * Usable without a factory instance; get is a thin wrapper around it.
   */
  public static ForegroundBackgroundListener foregroundBackgroundListenerProvider(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.foregroundBackgroundListenerProvider());
  }
}
