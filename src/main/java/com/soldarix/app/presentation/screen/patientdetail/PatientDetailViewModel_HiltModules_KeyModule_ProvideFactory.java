/*
 * Exposes KeyModule.provide as a Factory<Boolean> whose get returns the key-set marker true on
 * every call.
 */
package com.soldarix.app.presentation.screen.patientdetail;

import dagger.internal.Factory;

public final class PatientDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PatientDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PatientDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers creating the one shared instance until create is first called, since the JVM
   * initializes this nested class only once, on first use.
   */
  private static final class InstanceHolder {
    private static final PatientDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PatientDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
