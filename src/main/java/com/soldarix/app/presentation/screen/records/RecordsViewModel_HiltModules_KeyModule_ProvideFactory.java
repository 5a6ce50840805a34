/*
 * Wraps KeyModule.provide in a Factory<Boolean>, so get returns the key-set marker true on every
 * call.
 */
package com.soldarix.app.presentation.screen.records;

import dagger.internal.Factory;

public final class RecordsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RecordsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RecordsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds the one instance create returns, built by the JVM the first time this nested class is
   * used.
   */
  private static final class InstanceHolder {
    private static final RecordsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecordsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
