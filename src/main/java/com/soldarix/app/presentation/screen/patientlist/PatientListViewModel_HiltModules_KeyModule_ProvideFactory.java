/*
 * Wraps KeyModule.provide in a Factory<Boolean>, so get returns the marker true on each call.
 */
package com.soldarix.app.presentation.screen.patientlist;

import dagger.internal.Factory;

public final class PatientListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PatientListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PatientListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds the single instance that create returns; the JVM builds it once, the first time this
   * nested class is used.
   */
  private static final class InstanceHolder {
    private static final PatientListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PatientListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
