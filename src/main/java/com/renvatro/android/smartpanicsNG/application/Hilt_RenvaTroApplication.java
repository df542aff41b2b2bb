package com.renvatro.android.smartpanicsNG.application;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of RenvaTroApplication (written by hand in place of Hilt's generated one): owns the
 * singleton component built by Dagger from RenvaTroApplication_HiltComponents and injects the
 * application's fields once, at the start of onCreate.
 */
public abstract class Hilt_RenvaTroApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerRenvaTroApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_RenvaTroApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      // This is a known unsafe cast, but is safe in the only correct use case:
      // RenvaTroApplication extends Hilt_RenvaTroApplication
      ((RenvaTroApplication_GeneratedInjector) generatedComponent()).injectRenvaTroApplication(UnsafeCasts.<RenvaTroApplication>unsafeCast(this));
    }
  }
}
