package com.soldarix.app.presentation.screen.analytics;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Names AnalyticsViewModel, the @LazyClassKey of AnalyticsViewModel_HiltModules.KeyModule, so the map can be
 * looked up by class name without loading the class.
 */
@IdentifierNameString
public final class AnalyticsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  AnalyticsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.soldarix.app.presentation.screen.analytics.AnalyticsViewModel";
}
