package com.soldarix.app.presentation.screen.records;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Names RecordsViewModel, the @LazyClassKey of RecordsViewModel_HiltModules.KeyModule, so the map can be
 * looked up by class name without loading the class.
 */
@IdentifierNameString
public final class RecordsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  RecordsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.soldarix.app.presentation.screen.records.RecordsViewModel";
}
