package com.renvatro.android.smartpanicsNG.application;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point the singleton component implements to inject the application (written by hand in
 * place of Hilt's generated one: the build runs only dagger-compiler over the committed holder).
 */
@OriginatingElement(
    topLevelClass = RenvaTroApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface RenvaTroApplication_GeneratedInjector {
  void injectRenvaTroApplication(RenvaTroApplication renvaTroApplication);
}
