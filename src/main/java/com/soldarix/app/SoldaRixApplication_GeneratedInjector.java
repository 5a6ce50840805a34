/*
 * Installed in the singleton component, so Hilt_SoldaRixApplication can cast its generated
 * component to this interface and call injectSoldaRixApplication to fill SoldaRixApplication's
 * @Inject fields.
 */
package com.soldarix.app;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_SoldaRixApplication injects the application's fields.
 */
@OriginatingElement(
    topLevelClass = SoldaRixApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface SoldaRixApplication_GeneratedInjector {
  void injectSoldaRixApplication(SoldaRixApplication soldaRixApplication);
}
