package com.soldarix.app.presentation.screen.settings;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Names SettingsViewModel, the @LazyClassKey of SettingsViewModel_HiltModules.BindsModule, so the map can be
 * looked up by class name without loading the class.
 */
@IdentifierNameString
public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  SettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.soldarix.app.presentation.screen.settings.SettingsViewModel";
}
