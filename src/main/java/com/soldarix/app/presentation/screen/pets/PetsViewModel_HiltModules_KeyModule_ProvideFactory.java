/*
 * Exposes KeyModule.provide as a Factory<Boolean> whose get returns the marker true every time.
 */
package com.soldarix.app.presentation.screen.pets;

import dagger.internal.Factory;

public final class PetsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PetsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PetsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * create returns this one instance, built by the JVM when the holder class is first used.
   */
  private static final class InstanceHolder {
    private static final PetsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PetsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
