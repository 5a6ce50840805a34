package com.soldarix.app.presentation.screen.dashboard;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Names DashboardViewModel, the @LazyClassKey of DashboardViewModel_HiltModules.KeyModule, so the map can be
 * looked up by class name without loading the class.
 */
@IdentifierNameString
public final class DashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  DashboardViewModel keepFieldType;

  public static String lazyClassKeyName = "com.soldarix.app.presentation.screen.dashboard.DashboardViewModel";
}
