/*
 * Exposes KeyModule.provide() as a Factory of Boolean: get() and the static provide() both return
 * its value, true. create() returns one shared instance instead of building a new factory on each
 * call.
 */
package com.soldarix.app.presentation.screen.analytics;

import dagger.internal.Factory;

public final class AnalyticsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AnalyticsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AnalyticsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created when create() first touches this class, and Java class
   * initialization makes that happen exactly once.
   */
  private static final class InstanceHolder {
    private static final AnalyticsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AnalyticsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
