package com.soldarix.app.presentation.screen.upgrade;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Names UpgradeViewModel, the @LazyClassKey of UpgradeViewModel_HiltModules.BindsModule, so the map can be
 * looked up by class name without loading the class.
 */
@IdentifierNameString
public final class UpgradeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  UpgradeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.soldarix.app.presentation.screen.upgrade.UpgradeViewModel";
}
